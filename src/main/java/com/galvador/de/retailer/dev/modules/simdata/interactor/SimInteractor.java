/*
 * Carries out the SIM screen's background work for its output listener: reading barcodes from an
 * image file, validating SIM data through the data manager, and saving or deleting activation
 * data. Each data-manager call is asynchronous. An anonymous callback turns the manager's answer
 * into a single output call, so results reach the listener only through those callbacks.
 * scanBarcodesInFile decodes the file into a bitmap and hands it to scanQRImage, which returns the
 * raw barcode results.
 */
package com.galvador.de.retailer.dev.modules.simdata.interactor;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.ValidateSIM;
import com.galvador.de.retailer.dev.modules.simdata.datamanager.SimDataManagerInterface;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.renrolia.mca.BaseInteractor;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

public class SimInteractor extends BaseInteractor<SimInteractorOutput> implements SimInteractorInput {

    /**
     * Set through setDataManager; all validation, save and delete work is delegated to it.
     */
    private SimDataManagerInterface mSimDataManager;

    /**
     * Must be called before any other method; every call dereferences mSimDataManager without a null
     * check.
     */
    public void setDataManager(SimDataManagerInterface dataManager) {
        this.mSimDataManager = dataManager;
    }

    @Override
    public void deleteDataFromOldActivation() {
        // Both callbacks are empty, so the output is never told how the delete turned out.
        mSimDataManager.deleteActivationData(new SimDataManagerInterface.OnDeleteActivationDataCallback() {
            @Override
            public void onDeleteActivationSuccess() {
            }

            @Override
            public void onDeleteActivationFailed() {
            }
        });
    }

    /**
     * A missing file, or a file that exists but does not decode, reaches onDecodingImageFailed;
     * only a decoded bitmap goes to scanQRImage.
     */
    @Override
    public void scanBarcodesInFile(String imagePath) {
        try {
            File imageFile = new File(imagePath);
            // The stream is never closed here, and an undecodable file gives a null bitmap.
            Bitmap imageBitmap = BitmapFactoryInstrumentation.decodeStream(new BufferedInputStream(new FileInputStream(imageFile)));
            if (imageBitmap == null) {
                getOutput().onDecodingImageFailed();
                return;
            }
            // scanQRImage returns null when it finds nothing, and that null is still passed on as
            // a success; the presenter then shows empty values.
            Result[] barcodes = scanQRImage(imageBitmap);
            getOutput().onDecodingImageSuccess(barcodes);
        } catch (FileNotFoundException e) {
            getOutput().onDecodingImageFailed();
        }
    }

    /**
     * Converts the bitmap to a luminance image and searches it for several barcodes at once. The
     * reader is not limited to QR codes. Returns null when no code is found or decoding throws.
     */
    private Result[] scanQRImage(Bitmap bMap) {
        Result[] results = null;
        // Holds one ARGB int per pixel, row by row, with the stride equal to the width; a 1000 x
        // 800 image needs 800,000 entries.
        int[] intArray = new int[bMap.getWidth() * bMap.getHeight()];
        bMap.getPixels(intArray, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray);
        // HybridBinarizer turns luminance into black and white using local thresholds, which copes
        // with uneven lighting across a photo.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        // The multiple reader runs the single reader again on sub-regions, so several codes in one
        // image come back together.
        GenericMultipleBarcodeReader qrReader = new GenericMultipleBarcodeReader(reader);
        try {
            // decodeMultiple throws NotFoundException when nothing is found; the catch turns that,
            // and any other failure, into a null result.
            results = qrReader.decodeMultiple(bitmap);
        } catch (Exception e) {
        }

        return results;
    }

    @Override
    public void validateSimNumber(final String iccid, final String msisdn) {
        // Both branches forward the model as received, including null, and the presenter treats
        // null as a failed validation.
        mSimDataManager.validateSim(iccid, msisdn, new SimDataManagerInterface.OnValidateSimResponseCallback() {
            @Override
            public void onValidateSimResponse(ValidateSIM validateSIMModel) {
                if (validateSIMModel != null) {
                    getOutput().onValidateResponse(validateSIMModel, iccid, msisdn);
                } else {
                    getOutput().onValidateResponse(null, iccid, msisdn);
                }
            }

            @Override
            public void onValidateSimResponseFailed(int code) {
                // A 401 status goes to the token alert instead of the general failure path; every
                // other code is logged to New Relic first.
                if (code == 401) {
                    NewRelicLog.logToNewRelic("validateSIMTokenError", "Response code", Integer.toString(code));
                    getOutput().showErrorTokenAlert();
                } else {
                    NewRelicLog.logToNewRelic("validateSimError", "error", Integer.toString(code));
                    getOutput().onValidateFailed();
                }
            }
        });
    }

    @Override
    public void validateNewSimNumber(final String iccid, final String puk) {
        // Same handling as validateSimNumber, with its own New Relic event names. The PUK travels
        // as the output's third argument, which the presenter stores as the activation's PUK.
        mSimDataManager.validateNewSim(iccid, puk, new SimDataManagerInterface.OnValidateSimResponseCallback() {
            @Override
            public void onValidateSimResponse(ValidateSIM validateSIMModel) {
                if (validateSIMModel != null) {
                    getOutput().onValidateResponse(validateSIMModel, iccid, puk);
                } else {
                    getOutput().onValidateResponse(null, iccid, puk);
                }
            }

            @Override
            public void onValidateSimResponseFailed(int code) {
                if (code == 401) {
                    NewRelicLog.logToNewRelic("validateNewSIMTokenError", "Response code", Integer.toString(code));
                    getOutput().showErrorTokenAlert();
                } else {
                    NewRelicLog.logToNewRelic("validateNewSimError", "error", Integer.toString(code));
                    getOutput().onValidateFailed();
                }
            }
        });
    }

    @Override
    public void saveSimData(final Activation activation) {
        //Create timestamp
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // getTimeInMillis counts milliseconds since the epoch whatever the time zone, so the
        // stored activation time is that count as a decimal string.
        long currentTimeInMillis = calendar.getTimeInMillis();
        Timestamp currentTimeStamp = new Timestamp(currentTimeInMillis);
        //Set timestamp to Activation
        activation.setActivationTime(String.valueOf(currentTimeStamp.getTime()));

        // Success and failure map one-to-one onto onSaveDataSuccess and onSaveDataFailed.
        mSimDataManager.saveActivationData(activation, new SimDataManagerInterface.OnSaveDocumentDataCallback() {
            @Override
            public void onSaveActivationSuccess() {
                getOutput().onSaveDataSuccess();
            }

            @Override
            public void onSaveActivationFailed() {
                getOutput().onSaveDataFailed();
            }
        });
    }
}
