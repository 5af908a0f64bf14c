/*
 * Lists the calls the presenter makes on the list verification view: one to show the fetched list,
 * and one each to report a fetch failure, a sent mail and a failed mail.
 */
package com.galvador.de.retailer.dev.modules.listverification.view;

import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.modules.listverification.presenter.ListVerificationPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface ListVerificationViewInterface extends ViewInterface<ListVerificationPresenter> {

    void inflateListVerification(ListVerification listVerification);

    void errorInflatingListVerification();

    void sendMailSuccessfull();

    void sendMailSuccessFailed();
}
