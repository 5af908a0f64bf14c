/*
 * Routes navigation requests from the summary screen to the callback given at construction. Each
 * public method forwards its arguments unchanged to the matching SummaryWireframeCallback method,
 * reached through getCallback(). The class declares no fields, so what each presentation does
 * depends wholly on the callback implementation.
 */
package com.galvador.de.retailer.dev.modules.summary.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

import java.util.Map;

public class SummaryWireframe extends BaseWireframe<SummaryWireframe.SummaryWireframeCallback> {

	public SummaryWireframe(WireframeCallback callback) {
		super(callback);
	}

	/**
	 * isFromRegister is a boxed Boolean passed through as is, so a null value reaches the callback
	 * unchanged.
	 */
	public void presentSimData(Map<String, Object> inputParameters, Boolean isFromRegister) {
		getCallback().presentSimModule(inputParameters, isFromRegister);
	}

	public void presentDocument(Map<String, Object> inputParameters) {
		getCallback().presentDocumentModule(inputParameters);
	}

	public void presentPersonalData(Map<String, Object> inputParameters) {
		getCallback().presentPersonalDataModule(inputParameters);
	}

	public void presentContact() {
		getCallback().presentContactModule();
	}

	public void resetProcess() {
		getCallback().resetProcess();
	}

	public void presentList() {
		getCallback().presentListModule();
	}

	/**
	 * The host of this wireframe implements these methods; each matches one forwarding method
	 * above.
	 */
	public interface SummaryWireframeCallback extends WireframeCallback {
		void presentContactModule();

		void resetProcess();

		void presentListModule();

		void presentDocumentModule(Map<String, Object> inputParameters);

		void presentPersonalDataModule(Map<String, Object> inputParameters);

		void presentSimModule(Map<String, Object> inputParameters, Boolean isFromRegister);
	}
}
