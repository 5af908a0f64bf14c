/*
 * Carries out the summary screen's work between the presenter-facing output and the data and
 * network layers. getDocumentData and getDocumentImages read the stored activation and its scanned
 * document files through the injected data manager and pass them on as an Activation and two
 * Bitmaps. checkRechaptcha obtains a SafetyNet reCAPTCHA token and, when it is non-empty, calls
 * registerData. registerData fills the activation with retailer, device and app details, attaches
 * base64 JPEG images, submits it and maps the backend result onto one output callback.
 * setDataManager must be called before the data methods run.
 */
package com.galvador.de.retailer.dev.modules.summary.interactor;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.Register;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;
import com.galvador.de.retailer.dev.modules.summary.datamanager.SummaryDataManagerInterface;
import com.galvador.de.retailer.dev.modules.summary.service.SummaryServiceInterface;
import com.galvador.de.retailer.dev.modules.summary.service.network.SummaryNetworkService;
import com.galvador.de.retailer.dev.modules.summary.view.SummaryActivity;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.renrolia.mca.BaseInteractor;
import com.renrolia.mobbscan.api.MobbScanAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SummaryInteractor extends BaseInteractor<SummaryInteractorOutput> implements SummaryInteractorInput{

    private static final String TAG = "SummaryInteractor";

    private static final String PUBLIC_KEY_NAME = "PUBLIC_KEY_NAME";

    // ----------------------------------------------------------------------
    // region Variables ----
    // ----------------------------------------------------------------------

    private SummaryDataManagerInterface mDataManager;

    // endregion
    // ----------------------------------------------------------------------
    // region Public Methods ----
    // ----------------------------------------------------------------------

    public void setDataManager(SummaryDataManagerInterface dataManager) {
        // Set by SummaryDependencies.configureContext; getDocumentData, getDocumentImages and the
        // successful submit path all dereference it.
        this.mDataManager = dataManager;
    }
    // endregion

    // ----------------------------------------------------------------------
    // region Interface Implementation ----
    // ----------------------------------------------------------------------

    // region SummaryInteractorInput Implementation ---

    @Override
    public void getDocumentData() {
        // Both callbacks end in onDocumentDataReceived, so when no activation is stored the output
        // gets null rather than a separate error call.
        mDataManager.getActivationData(new SummaryDataManagerInterface.OnGetActivationDataCallback() {
            @Override
            public void onActivationDataReceived(Activation activation) {
                getOutput().onDocumentDataReceived(activation);
            }

            @Override
            public void onActivationDataNotReceived() {
                getOutput().onDocumentDataReceived(null);
            }
        });
    }

    @Override
    public void getDocumentImages() {
        mDataManager.getDocumentImages(new SummaryDataManagerInterface.OnGetDocumentImageCallback() {
            @Override
            public void onDocumentImageReceived(File imageFront, File imageBack) {
                // A missing file leaves its side null, and BitmapFactory.decodeFile also returns
                // null for an unreadable file, so the output must accept null for either image.
                Bitmap resultFront = null;
                Bitmap resultBack = null;
                if (imageFront!=null) {
                    resultFront = BitmapFactory.decodeFile(imageFront.getPath());
                }
                if (imageBack!=null) {
                    resultBack = BitmapFactory.decodeFile(imageBack.getPath());
                }
                getOutput().onDocumentImagesReceived(resultFront, resultBack);
            }

            @Override
            public void onDocumentImageNotReceived() {
                // Not required
            }
        });
    }

    /**
     * Maps a displayed salutation title to its code by walking the salutation and salutation_codes
     * arrays in step, pairing entry i of one with entry i of the other; e.g. a title equal to the
     * second salutation entry yields the second code. Null, empty or unmatched titles give "", and
     * if several entries match, the last one wins. Resources are read through the static
     * SummaryActivity.context, which must already be set.
     */
    private String getSalutationCode(String salutationTitle){
        String salutationCode = "";
        if(!Strings.isNullOrEmpty(salutationTitle)){
            Iterator<String> iteratorTitle = Arrays.asList(
                    SummaryActivity.context.getResources().getStringArray(R.array.salutation)).iterator();

            Iterator<String> iteratorCode = Arrays.asList(SummaryActivity.context.getResources().getStringArray(R.array.salutation_codes)).iterator();
            while(iteratorTitle.hasNext()){
                String title = iteratorTitle.next();
                // salutation_codes must be at least as long as salutation, or this next() throws
                // NoSuchElementException.
                String code = iteratorCode.next();
                if(salutationTitle.equals(title)){
                    salutationCode = code;
                }
            }
            return salutationCode;
        }
        return salutationCode;
    }

    @Override
    public void checkRechaptcha(Activity activity, final Activation activation) {
        // The listeners are registered with the activity, so Play services removes them once that
        // activity stops and no result reaches the interactor after that.
        SafetyNet.getClient(activity).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener(activity,
                    new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                        @Override
                        public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                            // Indicates communication with reCAPTCHA service was
                            // successful.
                            String userResponseToken = response.getTokenResult();
                            // Only a non-empty token is stored on the activation, which carries it
                            // into the submitted Register body through registerData.
                            if (!userResponseToken.isEmpty()) {
                                // Validate the user response token.
                                activation.setRecaptchaToken(userResponseToken);
                                Log.d("TOKEN", "Success response from recaptcha");
                                registerData(activation);
                            }
                        }
                    })
            .addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.d("TOKEN", "Unknown type of error: " + e.getMessage());
                    // Every failure closes the checking dialog first; the ApiException branch only
                    // adds the readable status name from CommonStatusCodes to the log.
                    getOutput().hideCheckingDialog();
                    if (e instanceof ApiException) {
                        // An error occurred when communicating with the
                        // reCAPTCHA service. Refer to the status code to
                        // handle the error appropriately.
                        ApiException apiException = (ApiException) e;
                        int statusCode = apiException.getStatusCode();
                        Log.d("TOKEN", "Error message: " +
                                CommonStatusCodes.getStatusCodeString(statusCode));
                    } else {
                        // A different, unknown type of error occurred.
                        Log.d("TOKEN", "Unknown type of error: " + e.getMessage());

                    }
                }
            });
    }

    @Override
    public void registerData(final Activation activation) {
        Register registerInfo = new Register();

        // registerData changes the passed activation in place, so the caller's object holds the
        // converted salutation, language, retailer and client fields afterwards.
        activation.setToken(Galvador.KEY_USER_TOKEN); //Add the token to the activation body
        String salutationCode = getSalutationCode(activation.getDocument().getSalutation());
        activation.getDocument().setSalutation(salutationCode);
        // toLow runs before the comparisons below, so "ENGLISCH" becomes "Englisch" and is then
        // rewritten to "English", and "DEUTSCH" likewise ends up as "German"; any other value
        // keeps its normalized form.
        activation.setLanguage(toLow(activation.getLanguage()));
        activation.setRetailerId(Galvador.KEY_RETAILER_ID);
        activation.setRetailerName(Galvador.KEY_RETAILER_NAME);
        activation.setPubicIpAddress(SummaryActivity.ipAddress);
        // Client info joins the MobbScan client version, a rooted flag and the app version name in
        // that order; e.g. for client version C on a non-rooted device with version name V it
        // reads C_RootedNO_SIMIDCheckin_VersionV.
        String moduleVersion = MobbScanAPI.getInstance().getClientVersion();
        if(Galvador.KEY_ROOTED_DEVICE){
            moduleVersion += "_RootedYES";
        }
        else{
            moduleVersion += "_RootedNO";
        }
        moduleVersion += "_SIMIDCheckin_Version"+getVersionName();
        activation.setClientInfo(moduleVersion);
        if(activation.getLanguage().equals("Englisch")){
            activation.setLanguage("English");
        }
        else if(activation.getLanguage().equals("Deutsch")){
            activation.setLanguage("German");
        }

        // Images are attached only when a path is set; an unreadable file makes
        // encodeBitmapToBase64 return null, so no image is attached.
        if (!Strings.isNullOrEmpty(activation.getDocument().getDocumentFrontPath())){
            registerInfo.setImageFrontBase64(encodeBitmapToBase64(activation.getDocument().getDocumentFrontPath()));
        }
        if (!Strings.isNullOrEmpty(activation.getDocument().getDocumentBackPath())){
            registerInfo.setImageBackBase64(encodeBitmapToBase64(activation.getDocument().getDocumentBackPath()));
        }

        registerInfo.setActivation(activation);
        new Gson().toJson(registerInfo);

        // A new network service is created for each submit; every path in the callback below ends
        // in exactly one output call.
        SummaryServiceInterface service = new SummaryNetworkService();

        service.submitData(registerInfo, new SummaryServiceInterface.OnSubmitResponseCallback() {
            @Override
            public void onSubmitResponse(Register.RegisterResponse response) {
                if (response != null) {
                    Log.d(TAG, "submitRegisterData:onResponse:successful:timeToWait:" + response.getTimeToWait());
                    Log.d(TAG, "submitRegisterData:onResponse:successful:statusCode:" + response.getCode());
                    switch (response.getCode()) {
                        case "SIM_ACTIVATION_OK":
                            // On success the stored activation data is deleted before the output
                            // is told, and the msisdn comes from the response; the pending and
                            // rejected paths report the msisdn held on the activation.
                            mDataManager.deleteActivationData(null);
                            getOutput().onDocumentRegisterSuccess(activation.getActivationId(), response.getMsisdn());
                            break;
                        case "SIM_ACTIVATION_PENDING":
                            getOutput().onDocumentRegisterPending(activation.getActivationId(), activation.getMsisdn());
                            break;
                        case "SIM_ACTIVATION_REJECTED": // Either a technical error (reason ERROR_TECHNICAL_PROBLEMS) or a rejected check
                            // Only the reason ERROR_TECHNICAL_PROBLEMS is logged and treated as a
                            // technical problem; any other reason, including null or empty, is
                            // passed on as a rejection.
                            if(!Strings.isNullOrEmpty(response.getReason()) && response.getReason().equals("ERROR_TECHNICAL_PROBLEMS")){
                                Map<String, String> errorAttributes = new HashMap<>();
                                errorAttributes.put("Response code", response.getCode());
                                errorAttributes.put("Error code", response.getCode());
                                NewRelicLog.logToNewRelic("submitErrorSending", errorAttributes);
                                getOutput().onDocumentRegisterTechnicalProblem();
                            }else {
                                getOutput().onDocumentRegisterRejected(activation.getActivationId(), activation.getMsisdn(), response.getReason());
                            }
                            break;
                        default: // Unknown Status Code from Backend
                            NewRelicLog.logToNewRelic("submitUnknownStatusCode", "Status code", response.getCode());
                            getOutput().onDocumentRegisterTechnicalProblem();
                            break;
                    }
                } else {
                    // A null response body counts as a failed submit and is not logged.
                    getOutput().onDocumentRegisterFailed();
                }
            }

            @Override
            public void onSubmitResponseFailed(int responseCode) {
                switch(responseCode){
                    case 0: // Nothing is logged for this case
                        getOutput().onDocumentRegisterFailed();
                        break;
                    case 401: //Token Error case
                        NewRelicLog.logToNewRelic("submitTokenError", "Response code", Integer.toString(responseCode));
                        getOutput().showErrorTokenAlert();
                        break;
                    // Every other code, e.g. 500, is logged under the same event name as the 401
                    // case and then shown as a general failure.
                    default:
                        NewRelicLog.logToNewRelic("submitTokenError", "Response code", Integer.toString(responseCode));
                        getOutput().onDocumentRegisterFailed();
                        break;
                }
            }
        });

    }
    //endregion

    private String toLow(String msg) {
        // Keeps the first character as it is and lowercases the rest, so "DEUTSCH" gives
        // "Deutsch"; null or empty input is returned unchanged.
        if (!Strings.isNullOrEmpty(msg))
            return msg.substring(0, 1) + msg.substring(1).toLowerCase();
        else
            return msg;
    }

    // ----------------------------------------------------------------------
    // region Additional Methods ----
    // ----------------------------------------------------------------------

    private String encodeBitmapToBase64(String imagePath) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // decodeFile returns null when the path is missing or is not an image, and the caller then
        // stores null as the image field.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        // The float is rounded to the integer JPEG quality 70 out of 100.
        float compressRatio = 70;
        bitmap.compress(Bitmap.CompressFormat.JPEG,
                Math.round(compressRatio), byteArrayOutputStream);
        // The bitmap is recycled as soon as its bytes are written, since only the compressed bytes
        // are needed; it must not be used after this.
        bitmap.recycle();
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT pads the output and inserts line breaks every 76 characters; e.g. a
        // 3000-byte JPEG becomes 4000 characters plus those breaks.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    private String storePublicKey() throws IOException {
        InputStream inputStream = LoginActivity.context.getAssets().open("publicwatermark.pem");
        File publicKeyFile = new File(LoginActivity.context.getExternalFilesDir(null),
                "publicwatermark.pem");
        OutputStream output = new FileOutputStream(publicKeyFile);
        copyFile(inputStream, output);
        inputStream.close();
        output.flush();
        output.close();
        return publicKeyFile.getPath();
    }

    /**
     * Copies in 1 KB chunks until read returns -1, writing only the bytesRead bytes of each chunk
     * so a short final read adds no stale buffer bytes; it closes neither stream, which is left to
     * the caller.
     */
    private void copyFile(InputStream inputStream, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while (true) {
            bytesRead = inputStream.read(buffer);
            if (bytesRead == -1) {
                break;
            }
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Reads the versionName of this app's own package through the static LoginActivity.context and
     * returns "" if the lookup throws NameNotFoundException, so the client info then ends in
     * "_Version".
     */
    private String getVersionName(){
        String versionName = "";
        try {
            PackageInfo pInfo = LoginActivity.context
                    .getPackageManager()
                    .getPackageInfo(LoginActivity.context.getPackageName(), 0);

            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    // endregion
}
