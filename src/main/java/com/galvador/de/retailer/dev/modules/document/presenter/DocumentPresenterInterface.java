/*
 * Declares what the document screen's view can ask of its presenter: choosing a document type,
 * starting a front or back capture with a Dexter permission builder, delivering a taken picture,
 * continuing, and opening contact, camera, list or a process reset.
 */
package com.galvador.de.retailer.dev.modules.document.presenter;

import android.graphics.Bitmap;

import com.karumi.dexter.DexterBuilder;
import com.galvador.de.retailer.dev.modules.document.interactor.DocumentInteractorInput;
import com.galvador.de.retailer.dev.modules.document.view.DocumentViewInterface;
import com.galvador.de.retailer.dev.modules.document.wireframe.DocumentWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface DocumentPresenterInterface extends PresenterInterface<DocumentViewInterface, DocumentInteractorInput, DocumentWireframe> {

    void onButtonContinueClicked();

    void showBackDocumentScan(DexterBuilder.Permission dexter);

    void showFrontDocumentScan(DexterBuilder.Permission dexter);

    void onPictureOtherTakenResult(Bitmap imageBitmap);

    void presentContact();

    void presentCamera();

    void resetProcess();

    void presentList();

    void onDocumentTypeSelected(String documentName, String documentType);
}
