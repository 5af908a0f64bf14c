package com.renrolia.mobbscan.api.event;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.face.FaceAcquisitionError;

import java.util.ArrayList;

/**
 * Event raised when a face is captured.
 */

public class BitmapFaceCapturedEvent {

    /**
     * Meaningful only when isError() returns true.
     */
    FaceAcquisitionError errorCode;
    boolean error;
    /**
     * The list is held by reference, not copied. It may be null when no faces were captured.
     */
    private ArrayList<Bitmap> faceBitmap;

    /**
     * Obtains information about the detection error when an errors is raised in the face verification process.
     * @return {@link FaceAcquisitionError} Error with information about the capture error
     */
    public FaceAcquisitionError getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the images corresponding to the face detected.
     * @return the list with the face images corresponding to the face detected
     */
    public ArrayList<Bitmap> getFaceBitmap() {
        return faceBitmap;
    }

    /**
     * True if an error is detected in the face verification process.
     * @return boolean True if an error is raised in the face verification process.
     */
    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setErrorCode(FaceAcquisitionError errorCode) {
        this.errorCode = errorCode;
    }

    public void setFaceBitmap(ArrayList<Bitmap> faceBitmap) {
        this.faceBitmap = faceBitmap;
    }
}
