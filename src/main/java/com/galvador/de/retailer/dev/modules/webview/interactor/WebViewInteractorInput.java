/*
 * Declares the single request the presenter makes, getUrl, whose result arrives later through
 * WebViewInteractorOutput.urlGenerated.
 */
package com.galvador.de.retailer.dev.modules.webview.interactor;

import com.renrolia.mca.interfaces.InteractorInput;

/**
 * Input intreface for {@link com.galvador.de.retailer.dev.modules.webview.presenter.WebViewPresenter}
 */
public interface WebViewInteractorInput extends InteractorInput {

	void getUrl(String msisdn, String language);
}
