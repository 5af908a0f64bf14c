/*
 * Runs a face liveness and identity check by posting a document image together with the recorded
 * face video to the identityVerification.json endpoint. The document image comes either from a
 * caller path or from the scan's stored images. With no path, ImageFetcher is asked for the front
 * image, then the back, then the face-document image; the first one returned is decoded from
 * Base64 and saved as a PNG before the upload starts. The reply is handled on the supplied
 * Handler's thread, where it becomes a validation state for the ValidationCheckListener and,
 * optionally, a face image for the FaceAcquisitorListener. The ids, video path and
 * documentImageFile stay in fields between these asynchronous steps, and temporary files are
 * deleted once a verification reply or transport error arrives.
 */
package com.renrolia.mobbscan.api.services;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanAPIErrorCode;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.face.MobbScanFaceValidationMode;
import com.renrolia.mobbscan.api.face.listener.FaceAcquisitorListener;
import com.renrolia.mobbscan.api.listener.ValidationCheckListener;
import com.renrolia.mobbscan.api.rest.ApiErrorParser;
import com.renrolia.mobbscan.api.rest.ImagesResponseListener;
import com.renrolia.mobbscan.api.rest.ScanImageUtils;
import com.renrolia.mobbscan.api.rest.VideoResultParser;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;
import com.renrolia.mobbscan.api.result.MobbScanValidationVideoResultData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import renrolia.http.renrolia.MobbRestClient;
import renrolia.http.renrolia.http.HttpHandler;
import renrolia.http.renrolia.http.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceValidator {

    private FaceAcquisitorListener faceAcquisitorListener;
    private ImageFetcher imageFetcher;
    /**
     * Callbacks from the verification request are posted here, so listeners run on this Handler's
     * thread.
     */
    private Handler handler;
    private Logger logger = LoggerFactory.getLogger(FaceValidator.class);
    /**
     * Document image sent with the verification. It is set from the caller's path or by
     * createFrontImageFile, and read later by buildValidationParams.
     */
    private File documentImageFile;
    private String baseUrl;
    /**
     * Only ever switched to true, so once a call asks for face images, later calls on this
     * instance ask for them too.
     */
    private boolean returnFaceImages = false;
    private String licenseId;
    private String scanId;
    private String videoPath;
    private ValidationCheckListener validationListener;
    private MobbScanFaceValidationMode validationMode;

    public FaceValidator(String baseUrl, Handler handler, ValidationCheckListener validationListener, FaceAcquisitorListener faceAcquisitorListener) {
        this.baseUrl = baseUrl;
        this.handler = handler;
        this.validationListener = validationListener;
        this.imageFetcher = new ImageFetcher(baseUrl);
        this.faceAcquisitorListener = faceAcquisitorListener;
    }

    /**
     * Builds FRONT_<yyyyMMdd_HHmmss>.png in the parent of the face-video folder, which is where
     * deleteTemporaryFiles looks for FRONT_ files. The stamp is to the second, so two saves within
     * one second share a name.
     */
    private void createFrontImageFile() {
        File videoDirectory = new File(MobbScanAPI.getInstance().getUserDataDirectoryPath("face-video"));

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        documentImageFile = new File(videoDirectory.getParent() + File.separator + "FRONT_" + timeStamp + ".png");
    }

    /**
     * On a transport error the listener gets NOT_CHECKED with CONNECTION_ERROR. On a reply, a
     * liveness error gives NOT_VALID with that error, a parsed result gives its face-matching
     * state, and unparseable JSON gives NOT_CHECKED with CONNECTION_ERROR.
     */
    private HttpHandler createValidationHandler() {
        return new HttpHandler() {

            @Override
            public void onError(IOException e) {
                Log.e("Error: ", e.getMessage());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.CONNECTION_ERROR);
                        validationListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
                    }
                });
                // Runs on the HTTP callback thread right after posting, so the files may already
                // be gone when the listener runs.
                deleteTemporaryFiles();
            }

            @Override
            public void onSuccess(final String response, int code) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ApiErrorParser parser = new ApiErrorParser();
                        try {
                            JSONObject objResponse = new JSONObject(response);
                            MobbScanAPIError error = parser.parseVideoLivenessError(objResponse);
                            if (error == null)
                            {
                                MobbScanValidationVideoResultData videoResult = VideoResultParser.parseVideoResult(objResponse);
                                // The face-acquired callback gets a one-item list holding the
                                // current face image, and it fires before the validation callback.
                                if (faceAcquisitorListener != null) {
                                    ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
                                    bitmapList.add(videoResult.getImageFaceNow());
                                    faceAcquisitorListener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, new MobbScanFaceAcquisitorData(bitmapList), null);
                                }
                                validationListener.onValidationChecked(videoResult.getFaceMatchingValidation(), videoResult, null);
                            }
                            else
                            {
                                validationListener.onValidationChecked(MobbScanValidationState.NOT_VALID, null, error);
                            }
                        } catch (JSONException e) {
                            logger.error("Error handling liveness video response.");
                            e.printStackTrace();
                            MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.CONNECTION_ERROR);
                            validationListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
                        }
                        // Here deletion runs after the listeners, inside the posted task.
                        deleteTemporaryFiles();
                    }
                });
            }
        };
    }

    /**
     * Reads the fields that startValidation and the image listener set, so documentImageFile must
     * already point at the image to upload.
     */
    private void sendIdentityVerification() {
        HttpParams params = buildValidationParams(licenseId, scanId, videoPath, returnFaceImages, validationMode);

        MobbRestClient.getInstance(90, 90, 90).post(baseUrl + "identityVerification.json", params, createValidationHandler());
    }

    /**
     * With no documentImagePath, the front image is downloaded and saved first, and the request is
     * sent only after that. With a documentImagePath, that path is used as the document image and is
     * sent at once.
     */
    public void startValidation(String licenseId, String scanId, String videoPath, String documentImagePath, List<MobbScanImageType> imagesToReturn, MobbScanFaceValidationMode validationMode) {
        this.licenseId = licenseId;
        this.scanId = scanId;
        this.videoPath = videoPath;
        this.validationMode = validationMode;

        // A null list, or one without FACE_DOCUMENT or FACE_NOW, leaves the flag as it was.
        updateReturnFaceImages(imagesToReturn);

        if (documentImagePath == null) {
            imageFetcher.getFrontImages(licenseId, scanId, createImageListener(MobbScanImageType.FRONT));
        } else {
            documentImageFile = new File(documentImagePath);
            sendIdentityVerification();
        }
    }

    /**
     * Deletes every entry in the face-video folder and every file in its parent whose name
     * contains FRONT_. A caller-supplied document image is removed only if it sits in that parent
     * and has FRONT_ in its name. Subfolders that still hold files are left in place, since
     * File.delete fails on a non-empty directory.
     */
    private void deleteTemporaryFiles() {
        File videoFile = new File(MobbScanAPI.getInstance().getUserDataDirectoryPath("face-video"));

        File[] videoFiles = videoFile.listFiles();
        if (videoFiles != null) {
            for (File file : videoFiles) {
                file.delete();
            }
        }

        // Document front image files stored next to the video folder
        File[] frontFiles = videoFile.getParentFile().listFiles();
        if (frontFiles != null) {
            for (File file : frontFiles) {
                if (file.getName().contains("FRONT_")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Adds licenseId, scanId when not null, returnFaceImages and the liveness method, then the
     * document image and video files.
     */
    private HttpParams buildValidationParams(String licenseId, String scanId, String videoPath, boolean returnFaceImages, MobbScanFaceValidationMode validationMode) {
        HttpParams params = new HttpParams();
        params.put("licenseId", licenseId);

        if (scanId != null) {
            params.put("scanId", scanId);
        }

        params.put("returnFaceImages", returnFaceImages);
        int method = getLivenessMethod(validationMode);
        params.put("livenessMethod", method);

        // If either file put throws, the error is only logged and the parameters are returned
        // without the files not yet added, so the request still goes out.
        try {
            params.put("documentImage", documentImageFile);
            File videoFile = new File(videoPath);
            params.put("video", videoFile);
        } catch (FileNotFoundException e) {
            logger.error("Could not load video file or document front image");
            e.printStackTrace();
        }

        return params;
    }

    // Every validation mode uses liveness method 0
    private int getLivenessMethod(MobbScanFaceValidationMode validationMode) {
        // A null mode makes this switch throw NullPointerException.
        switch (validationMode) {
            case LIVENESS_VIDEO_HEAD_MOVEMENT:
            default:
                return 0;
        }
    }

    /**
     * Builds the listener for one image type. Each failure chains to the next type in the order
     * FRONT, BACK, FACE_DOCUMENT, and a failure on FACE_DOCUMENT ends the chain with NOT_CHECKED
     * and CONNECTION_ERROR.
     */
    private ImagesResponseListener createImageListener(final MobbScanImageType imageType) {
        return new ImagesResponseListener() {

            @Override
            public void onGetImageError() {
                if (imageType == MobbScanImageType.FRONT) {
                    logger.warn("Front document image not found, trying with back image");
                    imageFetcher.getBackImages(licenseId, scanId, createImageListener(MobbScanImageType.BACK));
                }
                else if (imageType == MobbScanImageType.BACK) {
                    logger.warn("Front document image not found, trying with back image");
                    imageFetcher.getFaceDocumentImages(licenseId, scanId, createImageListener(MobbScanImageType.FACE_DOCUMENT));
                } else {
                    MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.CONNECTION_ERROR);
                    validationListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
                }
            }

            @Override
            public void onGetImagesFinished(JSONObject objResponse) {
                // A reply without an image counts as a failure for this type, so the chain moves
                // on to the next type.
                String frontImageBase64 = ScanImageUtils.getImageBase64(objResponse);
                if (frontImageBase64 != null) {

                    byte[] decodedFrontString = Base64.decode(frontImageBase64, Base64.DEFAULT);
                    Bitmap frontBitmap = BitmapFactoryInstrumentation.decodeByteArray(decodedFrontString, 0, decodedFrontString.length);

                    // The image is written to disk first because the verification request uploads
                    // it as a file.
                    saveBitmapToFile(frontBitmap);

                    sendIdentityVerification();
                } else {
                    onGetImageError();
                }
            }
        };
    }

    /**
     * Creates a fresh timestamped file and writes the bitmap as PNG, where the quality of 100 has
     * no effect because PNG is lossless. The stream is closed even when compression throws, and an
     * IOException is only printed, leaving documentImageFile pointing at whatever was written.
     */
    private void saveBitmapToFile(Bitmap frontBitmap) {
        try {
            createFrontImageFile();
            FileOutputStream out = new FileOutputStream(documentImageFile);
            try {
                frontBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateReturnFaceImages(List<MobbScanImageType> imagesToReturn) {
        if(imagesToReturn != null &&
                (imagesToReturn.contains(MobbScanImageType.FACE_DOCUMENT) || imagesToReturn.contains(MobbScanImageType.FACE_NOW))) {
            this.returnFaceImages = true;
        }
    }
}
