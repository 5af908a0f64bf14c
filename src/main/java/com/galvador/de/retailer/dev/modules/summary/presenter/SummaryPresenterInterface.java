/*
 * Declares what the summary view can ask of its presenter: submitting, resetting, opening the list
 * or contact screens, reopening the SIM, document or personal-data modules, and reporting the star
 * count from the feedback dialog.
 */
package com.galvador.de.retailer.dev.modules.summary.presenter;

import com.galvador.de.retailer.dev.modules.summary.interactor.SummaryInteractorInput;
import com.galvador.de.retailer.dev.modules.summary.view.SummaryViewInterface;
import com.galvador.de.retailer.dev.modules.summary.wireframe.SummaryWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface SummaryPresenterInterface extends PresenterInterface<SummaryViewInterface, SummaryInteractorInput, SummaryWireframe> {

    void finishRegister();

    void resetProcess();

    void presentList();

    void presentContact();

    void presentSimModule(String iccid, String phoneNumber, boolean isPhysical);

    void presentDocumentModule();

    void presentPersonalModule();

    void npsTapped(int nStars);
}
