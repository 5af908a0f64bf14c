/*
 * Runs the document-capture screen. It reacts to the user choosing a document type, asks for
 * camera and storage permissions, then opens either the MRZ scanner or the plain camera, and turns
 * each capture or scan result into ticks, previews and the state of the continue button. The front
 * and back flags, the scan id and the saved image paths are shared fields. Each callback updates
 * them, and saveIDDocument copies them into the IDDocument it hands to the interactor. MRZ results
 * are copied only after expiry and minimum-age checks, and the continue button leads either back
 * to the summary or on to the next module.
 */
package com.galvador.de.retailer.dev.modules.document.presenter;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.common.base.Strings;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.model.Document;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.helpers.CheckerHelper;
import com.galvador.de.retailer.dev.modules.document.interactor.DocumentInteractorInput;
import com.galvador.de.retailer.dev.modules.document.interactor.DocumentInteractorOutput;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.modules.document.view.DocumentViewInterface;
import com.galvador.de.retailer.dev.modules.document.wireframe.DocumentWireframe;
import com.galvador.de.retailer.dev.utils.DocumentSelector;
import com.renrolia.mca.BasePresenter;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Serves both as the view's presenter and as the interactor's output listener, so the interactor's
 * asynchronous results arrive through the callbacks below.
 */
public class DocumentPresenter extends BasePresenter<DocumentViewInterface, DocumentInteractorInput, DocumentWireframe> implements DocumentPresenterInterface, DocumentInteractorOutput {

    private static final String TAG = "DocumentPresenter";
    private static final int REQUEST_IMAGE_FRONT_DOCUMENT = 1996;
    private static final int REQUEST_IMAGE_BACK_DOCUMENT = 1997;
    /**
     * Read from the "SUMMARY_FLAG" input entry; when true, continue returns to the summary instead
     * of the next module.
     */
    private boolean isFromSummary = false;
    /**
     * Set by onDocumentTypeSelected and read without null checks by the capture, scan and save
     * paths, so a document type must be chosen before any of them run.
     */
    private Document mDocumentSelected;
    private boolean isFrontDetected = false;
    private boolean isBackDetected = false;
    /**
     * Scan id from onScanIsReady or an accepted MRZ scan; once it is non-null, a captured front is
     * enough to enable continue.
     */
    private String mScanID = null;

    /**
     * Paths reported by the interactor for saved images; every saveIDDocument call stamps them
     * onto the stored document.
     */
    private String mDocumentFrontPath = null;
    private String mDocumentBackPath = null;
    private int mRequestCode = 0;

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();
        if (null != getInputMap()) {
            // The cast unboxes the map value, so the input map must hold a Boolean under
            // "SUMMARY_FLAG".
            isFromSummary = (Boolean) getInputMap().get("SUMMARY_FLAG");
            if (isFromSummary) {
                // Coming back from the summary means every side was already captured, so all ticks
                // show and continue is enabled; getDocumentData later answers through
                // onDocumentReceived.
                getUserInterface().showButtonReturnSummary();
                getUserInterface().activeButtonContinue();
                getUserInterface().showSuccessTick(DocumentActivity.DocumentSide.PASSPORT);
                getUserInterface().showSuccessTick(DocumentActivity.DocumentSide.DOCUMENT_BACK);
                getUserInterface().showSuccessTick(DocumentActivity.DocumentSide.DOCUMENT_FRONT);
                getInteractor().getDocumentData();

            }
        }
    }

    @Override
    public void onDocumentTypeSelected(String documentName, String documentType) {
        // Starts a fresh shared validation map so results from an earlier scan do not carry over
        // to the new selection.
        Galvador.validationHashList = new HashMap<>();
        // The lookup always uses OTH_PASSPORT as the type, so only documentName changes which
        // Document is returned.
        Document.DocumentType documentIdType = Document.DocumentType.OTH_PASSPORT;
        resetCurentDocument();

        mDocumentSelected = DocumentSelector.getInstance().getDocumentType(documentIdType, documentName);
        currentDocument.setDocumentTypeMobbScan(DocumentSelector.getInstance().getDocumentType(documentIdType, documentName).getMobbscanDocumentType());
        // Allows onScanIsReady to enable continue from now on.
        mContinueIsReadyToActive = true;

        getUserInterface().hideSuccessTick(DocumentActivity.DocumentSide.DOCUMENT_BACK);
        getUserInterface().hideSuccessTick(DocumentActivity.DocumentSide.DOCUMENT_FRONT);

        getUserInterface().showInputDocument();
        getUserInterface().showImagesDocument(mDocumentSelected.getImageFront(), mDocumentSelected.getImageBack());
        // A new selection forgets both captured sides, and continue stays disabled until fresh
        // captures arrive.
        isFrontDetected = false;
        isBackDetected = false;
        getUserInterface().deactivateButtonContinue();

        // MRZ documents start front-only; onIDDocumentScanResponse reveals the back side later if
        // the scanned format needs it.
        if (documentName.equals(com.galvador.de.retailer.dev.modules.document.view.DocumentActivity.ID_DOCUMENT_MRZ)) {
            getUserInterface().setMRZTitles();
            getUserInterface().hideBackSide();
        } else {
            getUserInterface().setOtherPassportTitles();
            getUserInterface().showBackSide();
        }

    }

    @Override
    public void onButtonContinueClicked() {
        getUserInterface().showLoadingSpinner();
        goNextStep();
    }

    @Override
    public void showBackDocumentScan(DexterBuilder.Permission permission) {
        requestForCameraPermissions(permission, false);
    }

    @Override
    public void showFrontDocumentScan(DexterBuilder.Permission permission) {
        requestForCameraPermissions(permission, true);
    }

    /**
     * Requests camera, write-storage and read-storage together and acts only if all three are
     * granted; otherwise nothing opens. The front of a document whose country is ID_DOCUMENT_MRZ
     * goes to the MRZ scanner, and every other capture goes to the camera. isDetectingFrontSide is
     * recorded first because the later picture and scan callbacks use it to decide which side they
     * received.
     */
    private void requestForCameraPermissions(DexterBuilder.Permission dexter, final boolean isFrontImage) {
        dexter.withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).
                withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (mDocumentSelected.getCountry().equals(DocumentActivity.ID_DOCUMENT_MRZ) && isFrontImage ) {
                                isDetectingFrontSide = isFrontImage;
                                getWireframe().presentMRZScan();
                                getUserInterface().hideBackSide();
                            } else {
                                isDetectingFrontSide = isFrontImage;
                                presentCamera();
                            }

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the system request without showing any rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Becomes true after a document type is chosen; until then onScanIsReady never enables
     * continue.
     */
    private boolean mContinueIsReadyToActive = false;
    /**
     * Side of the capture in progress, set in the permission callback and read when a picture, a
     * compressed bitmap or a scan response comes back.
     */
    private boolean isDetectingFrontSide = false;

    /**
     * Runs on the UI thread. A portrait picture (height greater than width) is rotated before
     * compression, and the compressed copy is requested from the interactor, whose
     * onCompressedBitmapCreated runs the side handler again. The unrotated original also goes to
     * the side handler straight away, so one picture can reach that handler twice.
     */
    @Override
    public void onPictureOtherTakenResult(final Bitmap imageBitmap) {
        getUserInterface().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageBitmap.getHeight() > imageBitmap.getWidth()) {
                    Matrix matrix = new Matrix();
                    // Turns portrait into landscape; for example a 1080x1920 picture becomes
                    // 1920x1080.
                    matrix.postRotate(270);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(imageBitmap,
                            0,
                            0,
                            imageBitmap.getWidth(),
                            imageBitmap.getHeight(),
                            matrix,
                            true);
                    getInteractor().getCompressedBitmap(rotatedBitmap);
                } else {
                    getInteractor().getCompressedBitmap(imageBitmap);
                }

                if (isDetectingFrontSide) {
                    onIDDocumentFrontDetected(imageBitmap);
                } else {
                    onIDDocumentBackDetected(imageBitmap);
                }
            }
        });
    }

    @Override
    public void presentContact() {
        getWireframe().presentContact();
    }

    @Override
    public void presentCamera() {
        getWireframe().presentCamera();
    }

    /**
     * Stops with the login-expired alert when any stored user field is empty. Otherwise it opens
     * the summary when entered from it, or the next module as the new root.
     */
    public void goNextStep() {
        if (Galvador.isAnyUserFieldEmpty()) {
            getUserInterface().showLoginExpiredAlert();
            return;
        }

        if(isFromSummary) {
            getWireframe().presentSummary();
        } else {
            getWireframe().presentNextModuleAsRoot();
        }
    }

    @Override
    public void resetProcess() {
        getWireframe().resetProcess();
    }

    @Override
    public void presentList() {
        getWireframe().presentList();
    }

    /**
     * "ID Card" or "Ausweis" selects view type 1 and the ID layout; any other type string selects
     * type 2 and the passport layout.
     */
    @Override
    public void onDocumentReceived(IDDocument document, Bitmap documentFront, Bitmap documentBack) {
        IDDocumentViewModel model = new IDDocumentViewModel();
        model.setDocumentFront(documentFront);
        model.setDocumentBack(documentBack);
        if (document.getDocumentType().equals("ID Card") || document.getDocumentType().equals("Ausweis")) {
            model.setDocumentType(1);
            getUserInterface().showDocumentData(model);
        } else {
            model.setDocumentType(2);
            getUserInterface().showPassportData(model);
        }
    }

    /**
     * The id is always stored, but continue is enabled only after a document type has been
     * selected.
     */
    @Override
    public void onScanIsReady(String scanId) {
        mScanID = scanId;
        if (mContinueIsReadyToActive) {
            getUserInterface().activeButtonContinue();
        }
    }

    @Override
    public void onImageFrontSaved(String documentFrontPath) {
        mDocumentFrontPath = documentFrontPath;
    }

    @Override
    public void onImageBackSaved(String documentBackPath) {
        mDocumentBackPath = documentBackPath;
    }

    /**
     * Saves the image as the front, shows the tick and a downscaled preview, then re-saves
     * currentDocument so it picks up the current scan id and paths.
     */
    @Override
    public void onIDDocumentFrontDetected(Bitmap imageBitmap) {
        getInteractor().saveImageDocument(imageBitmap, true) ;
        getUserInterface().showSuccessTick(DocumentActivity.DocumentSide.DOCUMENT_FRONT);
        getUserInterface().showDetectedFrontDocument(getCompressedBitmap(imageBitmap));
        isFrontDetected = true;
        saveIDDocument(currentDocument);
    }

    @Override
    public void onIDDocumentBackDetected(Bitmap imageBitmap) {
        getInteractor().saveImageDocument(imageBitmap, false) ;
        saveIDDocument(currentDocument);
        // Passports, and the two card types matched by name below, show a back-handler image in
        // the PASSPORT slot. For those two card types it also sets the front flag, so a single
        // image completes them.
        if (mDocumentSelected.getIdType() == Document.DocumentType.PASSPORT) {
            getUserInterface().showSuccessTick(DocumentActivity.DocumentSide.PASSPORT);
            getUserInterface().showDetectedPassport(getCompressedBitmap(imageBitmap));
        } else {
            if (mDocumentSelected.getMobbscanDocumentType().equals("DEUIDCardV1")
                    || mDocumentSelected.getMobbscanDocumentType().equals("ROUIDCard")) {

                getUserInterface().showSuccessTick(DocumentActivity.DocumentSide.PASSPORT);
                getUserInterface().showDetectedPassport(getCompressedBitmap(imageBitmap));
                isFrontDetected = true;

            } else {
                getUserInterface().showSuccessTick(DocumentActivity.DocumentSide.DOCUMENT_BACK);
                getUserInterface().showDetectedBackDocument(getCompressedBitmap(imageBitmap));
                isBackDetected = true;
            }
        }

        // With the front captured, continue is enabled if a scan id exists or both sides are
        // captured. Otherwise an OTH_PASSPORT document saves an empty IDDocument carrying only the
        // scan id and paths.
        if (isFrontDetected) {
            if (mScanID != null || checkOtherDocumentType()) {
                getUserInterface().activeButtonContinue();
            } else if(mDocumentSelected.getCountry().equals(DocumentActivity.OTH_PASSPORT)) {
                saveIDDocument(new IDDocument());
            }
        }
    }

    /**
     * For OTH_PASSPORT only, the image is re-encoded as JPEG at quality 80 and decoded as RGB_565
     * (2 bytes per pixel instead of 4 for ARGB_8888) before resizing. Other documents are resized
     * directly.
     */
    private Bitmap getCompressedBitmap(Bitmap image) {
        if (mDocumentSelected.getCountry().equals(DocumentActivity.OTH_PASSPORT)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            InputStream is = new ByteArrayInputStream(byteArray);
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            bfo.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactoryInstrumentation.decodeStream(is, null, bfo);

            return getResizedBitmap(bitmap);
        } else {
            return getResizedBitmap(image);
        }
    }

    /**
     * Fits a preview into half of a screen area shrunk by 30% of the screen width on both axes. On
     * a 1080x1920 screen, reqWidth is 756 and reqHeight is 1596. A 4000x3000 image then becomes
     * 378x283, and a 3000x4000 image becomes 598x798.
     */
    private Bitmap getResizedBitmap(Bitmap image) {

        // Relies on the static DocumentActivity.context being set before any preview is built.
        WindowManager wm = (WindowManager) DocumentActivity.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        int reqHeight = displayMetrics.heightPixels - ((30 * displayMetrics.widthPixels) / 100);
        int reqWidth = displayMetrics.widthPixels - ((30 * displayMetrics.widthPixels) / 100);

        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / height;
        // A square image has a ratio of exactly 1 and takes the height-driven branch.
        if (bitmapRatio > 1) {
            width = reqWidth / 2;
            height = (int) (width / bitmapRatio);
        } else {
            height = reqHeight / 2;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    @Override
    public void onIDDocumentScanResponse(final IDDocumentMRZ document, String scanID) {
        // A front scan that returns no data reveals the back side and tags the document with the
        // OTH_PASSPORT entry's scan type. Every other response tags it as IDDocumentMRZ.
        if (isDetectingFrontSide && document == null) {
            if (isDetectingFrontSide) {
                getUserInterface().showBackSide();
            } else {
                if (mDocumentSelected.getMobbscanDocumentType().equals(MobbScanDocumentType.IDDocumentMRZ.toString())) {
                    getUserInterface().activeButtonContinue();
                }
            }
            currentDocument.setDocumentTypeMobbScan(DocumentSelector.getInstance().
                    getDocumentType(Document.DocumentType.OTH_PASSPORT,
                    DocumentActivity.OTH_PASSPORT).getMobbscanDocumentType());
        } else {
            currentDocument.setDocumentTypeMobbScan(MobbScanDocumentType.IDDocumentMRZ.toString());
        }

        // Fields are copied only for a present, unexpired document whose holder passes the age
        // check; isOlderThanYears also shows the under-age notice.
        if (document != null && isValidExpiryDate(document) && isOlderThanYears(document)) {

            // This local shadows the field; saveIDDocument below makes it the new currentDocument.
            IDDocument currentDocument = new IDDocument();

            if (!Strings.isNullOrEmpty(document.getDocumentNumber())) {
                currentDocument.setPersonalNumber(document.getDocumentNumber());
            }

            if (!Strings.isNullOrEmpty(document.getName())) {
                currentDocument.setName(document.getName());
                currentDocument.setNameMobbScan(document.getName());
            }
            if (!Strings.isNullOrEmpty(document.getSurname())) {
                currentDocument.setSurname(document.getSurname());
                currentDocument.setSurnameMobbScan(document.getSurname());
            }
            // When the scan has no issuing state, the selected document's country is used instead.
            if (!Strings.isNullOrEmpty(document.getIssuingState())) {
                currentDocument.setCountryDocumentType(document.getIssuingState());
            } else {
                currentDocument.setCountryDocumentType(mDocumentSelected.getCountry());
            }

            // TD3 maps to "passport", and TD1 or TD2 to "id_card". Any other non-empty format
            // leaves the type unset, and an empty format stores a single space.
            if (!Strings.isNullOrEmpty(document.getIcaoDocumentType())) {
                if (document.getIcaoDocumentType().equalsIgnoreCase("TD3")) {
                    currentDocument.setDocumentType("passport");
                } else if (document.getIcaoDocumentType().equalsIgnoreCase("TD1") || document.getIcaoDocumentType().equalsIgnoreCase("TD2")) {
                    currentDocument.setDocumentType("id_card");
                }
            } else {
                currentDocument.setDocumentType(" ");
            }

            // The interactor builds the validation map from this scan, replacing the shared one.
            Galvador.validationHashList = getInteractor().getValidationsMap(document);

            mScanID = scanID;
            // These setters run unconditionally after the guarded copies above, so the final name,
            // surname and number are the scan's values even when empty.
            currentDocument.setDateOfBirth(document.getDateOfBirth());
            currentDocument.setName(document.getName());
            currentDocument.setMrz(document.getMrz());
            currentDocument.setSurname(document.getSurname());
            currentDocument.setIdIssueState(document.getIssuingState());
            currentDocument.setPersonalNumber(document.getDocumentNumber());
            currentDocument.setDocumentTypeMobbScan(MobbScanDocumentType.IDDocumentMRZ.toString());
            saveIDDocument(currentDocument);

            // Two-sided formats reveal the back side and keep continue disabled until the back is
            // captured.
            if (checkDocumentBothSides(document)) {
                getUserInterface().showBackSide();
                getUserInterface().setMRZTitles();
                getUserInterface().deactivateButtonContinue();
            } else {
                getUserInterface().hideBackSide();
            }
        }

        // Every non-null response recomputes the continue state and shows the expiry notice if
        // needed. A null response enables continue only when both sides are already captured.
        if (document != null) {
            if (checkEnableContinueButton(document)) {
                getUserInterface().activeButtonContinue();
            } else {
                getUserInterface().deactivateButtonContinue();
            }
            if (!isValidExpiryDate(document)) {
                getUserInterface().documentExpired();
            }
        }else if(checkOtherDocumentType()){
            getUserInterface().activeButtonContinue();
        }
    }

    /**
     * TD1 is always two-sided; TD2 is two-sided unless the issuing state is "ROU".
     */
    private boolean checkDocumentBothSides(IDDocumentMRZ document) {
        return checkDocumentTypeTD1(document) || (checkDocumentTypeTD2(document) && !checkRouDocument(document));
    }

    /**
     * An expired document never enables continue. Two-sided formats need both sides, and others
     * need only the front.
     */
    private boolean checkEnableContinueButton(IDDocumentMRZ document) {
        if (!isValidExpiryDate(document)) {
            return false;
        } else if (checkDocumentBothSides(document)) {
            return isBackDetected && isFrontDetected;
        } else {
            return isFrontDetected;
        }
    }

    private boolean checkOtherDocumentType(){
        return isFrontDetected && isBackDetected;
    }

    private boolean checkDocumentTypeTD1(IDDocumentMRZ document) {
        return document.getIcaoDocumentType() != null &&
                document.getIcaoDocumentType().equalsIgnoreCase(TD1_LITERAL.toString());
    }

    private boolean checkDocumentTypeTD2(IDDocumentMRZ document) {
        return document.getIcaoDocumentType() != null &&
                document.getIcaoDocumentType().equalsIgnoreCase(MobbScanDocumentType.TD2.toString());
    }

    private boolean checkRouDocument(IDDocumentMRZ document) {
        return document.getIssuingState() != null &&
                document.getIssuingState().equalsIgnoreCase("ROU");
    }

    /**
     * Only an explicit NOT_VALID counts as expired, so any other validation state passes.
     */
    private boolean isValidExpiryDate(IDDocumentMRZ document) {
        return document.getValidationDocumentNotExpired() != MobbScanValidationState.NOT_VALID;
    }

    /**
     * Age is checked only when both birth-date validations are VALID, and any other state passes.
     * A result of 15 years shows the under-age notice and returns false, while 16 passes.
     */
    private boolean isOlderThanYears(com.renrolia.mobbscan.document.IDDocument document) {
        if (document.getValidationDateOfBirth() == MobbScanValidationState.VALID &&
                document.getValidationMRZCheckDateOfBirth() == MobbScanValidationState.VALID) {
            int diffYears = CheckerHelper.getDiffYears(CheckerHelper.formatStringToDate(document.getDateOfBirth()), Calendar.getInstance().getTime());
            if (diffYears < 16) {
                getUserInterface().documentUnderAge();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onIDDocumentScanFailed() {
        getUserInterface().showAlertNetworkError();
    }

    /**
     * Remembers the new file's path for the chosen side, then opens the camera in both cases.
     */
    @Override
    public void onCreateDocumentFileSuccess(boolean isFrontDocument, File photoFile) {
        if (isFrontDocument) {
            mDocumentFrontPath = photoFile.getPath();
            presentCamera();
        } else {
            mDocumentBackPath = photoFile.getPath();
            presentCamera();
        }
    }

    /**
     * Routes the compressed copy to the front or back handler on the UI thread, using the side
     * recorded when capture began.
     */
    @Override
    public void onCompressedBitmapCreated(final Bitmap compressedBitmap) {
        getUserInterface().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDetectingFrontSide) {
                    onIDDocumentFrontDetected(compressedBitmap);
                } else {
                    onIDDocumentBackDetected(compressedBitmap);
                }
            }
        });

    }

    /**
     * The document most recently handed to saveIDDocument. resetCurentDocument blanks it in place,
     * and the scan response and detection handlers re-save it.
     */
    IDDocument currentDocument = new IDDocument();

    /**
     * A failed compression changes nothing on screen; the preview from the original picture stays.
     */
    @Override
    public void onCompressedBitmapFailedCreate() {
    }

    /**
     * Replaces null with a new IDDocument and ensures the shared validation map exists. It clears
     * the front path for PASSPORT types, so only the back path is stored for them. It then stamps
     * the current scan id and both paths, keeps the result as currentDocument and passes it to the
     * interactor.
     */
    public void saveIDDocument(IDDocument iddocument) {

        if(null == iddocument){
            iddocument = new IDDocument();
        }

        if (mDocumentSelected.getIdType() == Document.DocumentType.PASSPORT) {
            mDocumentFrontPath = null;
        }

        if(null == Galvador.validationHashList){
            Galvador.validationHashList = new HashMap<>();
        }

        iddocument.setScanId(mScanID);
        iddocument.setDocumentFrontPath(mDocumentFrontPath);
        iddocument.setDocumentBackPath(mDocumentBackPath);

        currentDocument = iddocument;

        getInteractor().saveDocumentData(iddocument);

    }

    /**
     * Blanks the text and validation fields with empty strings. The scan id and paths are left
     * alone because saveIDDocument overwrites them on the next save.
     */
    private void resetCurentDocument(){
        currentDocument.setDateOfBirth("");
        currentDocument.setIdIssueState("");
        currentDocument.setPersonalNumber("");
        currentDocument.setCountryDocumentType("");
        currentDocument.setName("");
        currentDocument.setSurname("");
        currentDocument.setDocumentType("");
        currentDocument.setNameMobbScan("");
        currentDocument.setSurnameMobbScan("");
        currentDocument.setDocumentTypeMobbScan("");
        currentDocument.setValidationFailed("");
        currentDocument.setValidationNotChecked("");
        currentDocument.setValidationSucess("");
    }

    /**
     * Compared case-insensitively against the scan's ICAO format in checkDocumentTypeTD1.
     */
    private String TD1_LITERAL = "TD1";

}
