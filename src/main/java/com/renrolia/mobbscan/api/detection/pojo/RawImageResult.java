/*
 * Document result that keeps image bytes in its own field and also stores an MRZ string with a
 * validity flag.
 */
package com.renrolia.mobbscan.api.detection.pojo;

import com.renrolia.mobbscan.api.detection.pojo.document.DocumentResult;

public class RawImageResult extends DocumentResult{

    private byte[] imageBytes;
    private boolean validMrz;
    private String mrz;

    /**
     * Reads imageBytes rather than the inherited field, so this getter and the overridden setter
     * below must be used together.
     */
    @Override
    public byte[] getImageData() {
        return imageBytes;
    }

    @Override
    public void setImageData(byte[] imageData) {
        imageBytes = imageData;
    }

    public void setValidMrz(boolean validMrz) {
        this.validMrz = validMrz;
    }

    public void setMrz(String mrz) {
        this.mrz = mrz;
    }
}
