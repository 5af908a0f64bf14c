/*
 * Builds the client-side result object for a validation step from captured image files, and later
 * derives that step's state from a server response. createValidationResult decodes every path in
 * order, then places the bitmaps by position into a result class chosen by validation type.
 * resolveValidationState hands face results to ESPIDCardParser and reports NOT_CHECKED for the
 * rest.
 */
package com.renrolia.mobbscan.api.rest;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.MobbScanValidationType;
import com.renrolia.mobbscan.api.result.MobbScanValidationResultData;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCardV2FaceValidationResultData;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCardV2KinegramValidationResultData;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCardV2LaserMarkValidationResultData;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ValidationResultFactory {

    public static MobbScanValidationResultData createValidationResult(
            final MobbScanValidationType validationType,
            final List<String> imagesPaths,
            final String kinegramAutoDetectInitials,
            final String kinegramAutoDetectDate) {

        // Whatever the decoder returns is added without checks, so list positions stay aligned
        // with the given paths.
        final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (final String imagePath : imagesPaths) {
            final Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(imagePath);
            bitmaps.add(bitmap);
        }

        MobbScanValidationResultData validationResultData = null;

        // Image positions carry meaning. For the face types, index 0 is the live face and index 1
        // the document face. For kinegram, 0 is visible and 1 invisible. For laser mark, 0 is the
        // expedition-date image and 1 the initials image.
        if (MobbScanValidationType.ESPIDCardV2_FACE == validationType) {
            final ESIDCardV2FaceValidationResultData esIdCardV2Face = new ESIDCardV2FaceValidationResultData();
            esIdCardV2Face.setMobbScanValidationType(MobbScanValidationType.ESPIDCardV2_FACE);
            esIdCardV2Face.setImageFaceNow(pickBitmap(bitmaps, 0));
            esIdCardV2Face.setImageFaceDocument(pickBitmap(bitmaps, 1));

            validationResultData = esIdCardV2Face;


        } else if (MobbScanValidationType.FACE == validationType) {
            // FACE reuses the ESPIDCardV2 face result class with only the type tag changed, which
            // also sends it through face parsing in resolveValidationState.
            final ESIDCardV2FaceValidationResultData face = new ESIDCardV2FaceValidationResultData();
            face.setMobbScanValidationType(MobbScanValidationType.FACE);
            face.setImageFaceNow(pickBitmap(bitmaps, 0));
            face.setImageFaceDocument(pickBitmap(bitmaps, 1));

            validationResultData = face;


        } else if (MobbScanValidationType.ESPIDCardV2_KINEGRAM == validationType) {
            final ESIDCardV2KinegramValidationResultData esIdCardV2Kinegram = new ESIDCardV2KinegramValidationResultData();
            esIdCardV2Kinegram.setMobbScanValidationType(MobbScanValidationType.ESPIDCardV2_KINEGRAM);
            esIdCardV2Kinegram.setImageKinegramVisible(pickBitmap(bitmaps, 0));
            esIdCardV2Kinegram.setImageKinegramInvisible(pickBitmap(bitmaps, 1));

            validationResultData = esIdCardV2Kinegram;


        } else if (MobbScanValidationType.ESPIDCardV2_LASER_MARK == validationType) {
            final ESIDCardV2LaserMarkValidationResultData esIdCardV2LaserMark = new ESIDCardV2LaserMarkValidationResultData();
            esIdCardV2LaserMark.setMobbScanValidationType(MobbScanValidationType.ESPIDCardV2_LASER_MARK);
            // The laser-mark result takes its date and initials text from the kinegramAutoDetect
            // parameters; the other types ignore both strings.
            esIdCardV2LaserMark.setExpeditionDate(kinegramAutoDetectDate);
            esIdCardV2LaserMark.setExpeditionDateImage(pickBitmap(bitmaps, 0));
            esIdCardV2LaserMark.setInitials(kinegramAutoDetectInitials);
            esIdCardV2LaserMark.setInitialsImage(pickBitmap(bitmaps, 1));

            validationResultData = esIdCardV2LaserMark;
        }

        // Null for any validation type not handled above, although the images have still been
        // decoded.
        return validationResultData;
    }

    /**
     * Out-of-range indices give null instead of throwing, so a short list leaves later images
     * unset: with one path, index 1 yields null.
     */
    private static Bitmap pickBitmap(final List<Bitmap> bitmaps, final int index) {
        return bitmaps.size() > index ? bitmaps.get(index) : null;
    }

    public static MobbScanValidationState resolveValidationState(
            final MobbScanValidationResultData validationResultData,
            final JSONObject jsonObject) {

        // Defaults to NOT_CHECKED and only face results, from either face type, are parsed, so
        // kinegram, laser-mark and null inputs return NOT_CHECKED unchanged.
        MobbScanValidationState validationState = MobbScanValidationState.NOT_CHECKED;

        if (validationResultData instanceof ESIDCardV2FaceValidationResultData) {
            validationState = ESPIDCardParser.parseFaceValidation(
                    validationResultData,
                    jsonObject);
        }

        return validationState;
    }
}
