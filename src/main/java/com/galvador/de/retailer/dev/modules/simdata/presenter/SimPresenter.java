/*
 * Drives the SIM entry screen: it collects an ICCID together with an MSISDN or a PUK, from typed
 * input or barcode scans, and sends them for validation. Scan results pile up in the iccid,
 * msisdn, fullIccid and puk fields across calls until a camera permission grant clears them. The
 * view is filled once a complete pair is known. onValidateResponse either saves the activation or
 * maps the status code to an alert. A successful save then routes to the summary or to the next
 * module, depending on how the screen was entered.
 */
package com.galvador.de.retailer.dev.modules.simdata.presenter;

import android.Manifest;
import android.net.Uri;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.ValidateSIM;
import com.galvador.de.retailer.dev.modules.simdata.interactor.SimInteractorInput;
import com.galvador.de.retailer.dev.modules.simdata.interactor.SimInteractorOutput;
import com.galvador.de.retailer.dev.modules.simdata.view.SimViewInterface;
import com.galvador.de.retailer.dev.modules.simdata.wireframe.SimWireframe;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.renrolia.mca.BasePresenter;

import java.util.Locale;

public class SimPresenter extends BasePresenter<SimViewInterface, SimInteractorInput, SimWireframe> implements SimPresenterInterface, SimInteractorOutput {

    private static final String TAG = "SimPresenter";
    /**
     * Set in viewIsCreated from the input map and read in onSaveDataSuccess to choose where to
     * navigate.
     */
    boolean isFromSummary = false;
    private String iccid;
    private String msisdn;
    private String fullIccid;
    private String puk;
    /**
     * Ten-character prefix that is stripped from ICCIDs before they are shown and added back in
     * validateSimData, so the user only types the remainder.
     */
    private static String kFullIccidPrefix = "8949430000";

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();

        // Reset first so that a screen opened without an input map never routes back to the
        // summary.
        this.isFromSummary = false;

        getUserInterface().showNewSIM();

        if (getInputMap() != null) {
            // Unboxed directly, so whenever an input map exists it has to contain this key.
            isFromSummary = (boolean) getInputMap().get("SUMMARY_FLAG"); // Comes from summary

            if (isFromSummary) {
                getUserInterface().showButtonReturnSummary();
                Activation activation = (Activation) getInputMap().get("ACTIVATION_PARAMETER");
                String iccid = activation.getIccid();

                // Example: a stored ICCID made of the prefix followed by 1234567890 is shown as
                // 1234567890; an ICCID without the prefix is shown unchanged.
                if (iccid != null && iccid.startsWith(kFullIccidPrefix)) {
                    iccid = iccid.substring(kFullIccidPrefix.length());
                }
                getUserInterface().showNewSimData(iccid, activation.getPuk());
            } else {
                // A fresh start clears any activation left over from an earlier run before new
                // data is entered.
                getInteractor().deleteDataFromOldActivation();
            }
        }
    }

    @Override
    public void validateSimData(String iccid, String msisdn) {
        // checkNewSIM returns true when it has shown an error, so validation starts only when both
        // fields are filled.
        if (!checkNewSIM(iccid, msisdn)) {
            getUserInterface().showSpinnerLoading();     // Visible loader
            // The prefix is added back here, and the second field is sent as the PUK, so this path
            // always uses new-SIM validation.
            getInteractor().validateNewSimNumber(kFullIccidPrefix + iccid, msisdn);
        }
    }

    /**
     * Reports only the first empty field: an empty ICCID hides a missing PUK until the next
     * attempt.
     */
    private boolean checkNewSIM(String iccid, String puk) {
        if (Strings.isNullOrEmpty(iccid)) {
            getUserInterface().showInputSimEmptyError();     // Error on input fields
            return true;
        } else if (Strings.isNullOrEmpty(puk)) {
            getUserInterface().showInputHandyEmptyError();
            return true;
        }
        return false;
    }

    @Override
    public void presentContact() {
        getWireframe().presentContact();  // Present  contact
    }


    // Results of Scanning
    @Override
    public void checkScanResult(BarcodeFormat format, String rawResult) {
        // Each branch overwrites only the fields it finds, so earlier scans stay in place until
        // checkCameraPermission resets them; for example, a 20-character barcode followed by a
        // 12-character one yields both iccid and msisdn.
        if (rawResult != null) {
            if (format == BarcodeFormat.QR_CODE) {
                if (rawResult.contains("http")) {
                    // The whole string is lowercased before parsing, so parameter names in any
                    // case still match and the values are lowercased too; an absent parameter sets
                    // its field to null.
                    Uri uri = Uri.parse(rawResult.toLowerCase(Locale.ROOT));
                    this.msisdn = uri.getQueryParameter("msisdn");
                    this.iccid = uri.getQueryParameter("iccid");
                    this.fullIccid = uri.getQueryParameter("fulliccid");


                    // Only fullIccid loses the prefix; the plain iccid parameter is kept as given.
                    if ((fullIccid != null) && fullIccid.startsWith(kFullIccidPrefix)) {
                        int prefixLength = kFullIccidPrefix.length();
                        fullIccid = fullIccid.substring(prefixLength);
                    }
                    this.puk = uri.getQueryParameter("puk");

                } else {
                    // QR content that is not a URL is read as MSISDN and ICCID joined by a plus
                    // sign, so A+B gives msisdn A and iccid B; without a plus sign nothing
                    // changes.
                    String[] parts = rawResult.split("\\+");
                    if (parts.length >= 2) {
                        this.msisdn = parts[0];
                        this.iccid = parts[1];
                    }
                }
            } else if (rawResult.length() == 20) {
                // A 20-character non-QR code keeps only its last four characters, positions 16 to
                // 19, as the ICCID.
                iccid = rawResult.substring(16, 20);
            } else if (rawResult.length() == 12) {
                msisdn = rawResult;
            }
        }

        // The view gets fullIccid and puk when both were found, otherwise iccid and msisdn.
        if (!Strings.isNullOrEmpty(fullIccid) && !Strings.isNullOrEmpty(puk)) {
            // The scanner is hidden only once a complete pair is known, so a partial scan leaves
            // it open for the next code.
            getUserInterface().hideScanBarcode();
            getUserInterface().showNewSimData(fullIccid, this.puk); // Caso SIM nueva mostrar ICCID y puk
        } else if (!Strings.isNullOrEmpty(iccid) && !Strings.isNullOrEmpty(msisdn)) {
            getUserInterface().hideScanBarcode();
            getUserInterface().showSimData(iccid, msisdn);
        }

    }

    @Override
    public void checkCameraPermission(DexterBuilder.Permission permission) {
        permission.withPermission((Manifest.permission.CAMERA)).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // Clearing the scan state makes each scanning session start empty, so codes from
                // an earlier session cannot combine with new ones.
                iccid = null;
                msisdn = null;
                fullIccid = null;
                puk = null;
                getUserInterface().showScanBarcode();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // The request continues without a custom explanation, so the system permission
                // dialog appears again.
                token.continuePermissionRequest();
            }
        }).check();


    }

    @Override
    public void onDecodingImageSuccess(Result[] results) {
        // These locals leave the scan fields untouched. A missing code is shown as an empty
        // string, when several codes share a length the last one wins, and null results show two
        // empty values.
        String scannedIccid = "";
        String scannedMsisdn = "";
        if (results != null) {
            for (Result result : results) {
                if (result.getText().length() == 20) {
                    scannedIccid = result.getText().substring(16, 20);
                } else if (result.getText().length() == 12) {
                    scannedMsisdn = result.getText();
                }
            }
        }
        getUserInterface().showSimData(scannedIccid, scannedMsisdn);
    }

    @Override
    public void onDecodingImageFailed() {

    }

    // Success - Failed on Validate Sims
    @Override
    public void onValidateResponse(ValidateSIM validateSIM, String simNumber, String msisdnNumber) {
        //Handle validate SIM response
        if (validateSIM != null) {
            // simNumber already carries the prefix added in validateSimData, and the third
            // argument holds the PUK, so the saved activation has the full ICCID and the PUK.
            if (validateSIM.isAllowed()) {
                Activation activation = new Activation();
                activation.setIccid(simNumber);
                activation.setPuk(msisdnNumber);
                getInteractor().saveSimData(activation);
            } else {
                Log.d(TAG, "onValidateResponse:validateSIMStatusCode:" + validateSIM.getCode());
                // Each known status code picks its own alert. ALREADY_ACTIVATED and the six codes
                // from ACTIVE to POOLED share the already-active alert, and only VALIDATION_ERROR
                // and unmatched codes are logged.
                switch (validateSIM.getCode()) {
                    case "ERROR_FIELD_REQUIRED":
                        getUserInterface().showFieldRequiredAlert();
                        break;
                    case "RISK_FREE_CHECK_FAILED":
                        getUserInterface().showValidationRiskFreeCheckAlert();
                        break;
                    case "ICCID_DO_NOT_MATCH":
                        getUserInterface().showValidationNotMatchAlert();
                        break;
                    case "SUBSCRIPTION_NOT_EXIST":
                        getUserInterface().showValidationNotExistAlert();
                        break;
                    case "ALREADY_ACTIVATED":
                        getUserInterface().showValidationAlreadyActiveAlert();
                        break;
                    case "DORMANT_EXPIRED":
                        getUserInterface().showValidationDormantExpiredAlert();
                        break;
                    case "VALIDATION_ERROR":
                        NewRelicLog.logToNewRelic("validateSimError", "Error code", validateSIM.getCode());
                        getUserInterface().showValidationErrorAlert();
                        break;
                    case "ACTIVE":
                    case "HRL_MSISDN_NOT_FOUND":
                    case "EXPIRED":
                    case "IDLE":
                    case "SUSPENDED":
                    case "POOLED":
                        getUserInterface().showValidationAlreadyActiveAlert();
                        break;
                    case "ICCID_NOT_FOUND_HLR":
                        getUserInterface().showICCIDNotFoundhAlert();
                        break;
                    case "PUK_CODE_DO_NOT_MATCH":
                        getUserInterface().showPukDoNotMatchAlert();
                        break;
                    default:
                        NewRelicLog.logToNewRelic("validateSimError", "Error code", validateSIM.getCode());
                        getUserInterface().showValidationFailedAlertError();
                        break;
                }
            }
        } else {
            // A null model is logged with a fixed message and gets the same generic alert as an
            // unknown code.
            NewRelicLog.logToNewRelic("validateSimError", "Error code", "Response object on validate sim is null");
            getUserInterface().showValidationFailedAlertError();
        }
    }


    @Override
    public void showErrorTokenAlert() {
        // Reached from the interactor when the validation call answers with 401.
        getUserInterface().showErrorTokenAlert();
    }

    @Override
    public void onValidateFailed() {
        // Reached when the validation call itself fails with a status other than 401, as opposed
        // to a response that carries a rejecting code.
        getUserInterface().showValidationFailedAlertError();
    }

    @Override
    public void onSaveDataSuccess() {
        // Even after a successful save, an empty user field shows the token alert instead of
        // moving on.
        if (Galvador.isAnyUserFieldEmpty()) {
            getUserInterface().showErrorTokenAlert();
        } else {
            // A screen opened from the summary returns there; otherwise the next module becomes
            // the new root.
            if (isFromSummary) {
                getWireframe().presentSummary();
            } else {
                getWireframe().presentNextModuleAsRoot();
            }
        }
    }

    @Override
    public void onSaveDataFailed() {
    }

    @Override
    public void resetProcess() {
        getWireframe().resetProcess();
    }


    // Get the list view
    @Override
    public void presentList() {
        getWireframe().presentList();
    }

}
