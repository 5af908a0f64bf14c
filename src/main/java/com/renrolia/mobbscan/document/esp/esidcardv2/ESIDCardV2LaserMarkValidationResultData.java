package com.renrolia.mobbscan.document.esp.esidcardv2;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.result.MobbScanValidationResultData;

/**
 * ESIDCardV2LaserMarkValidationResultData This class contains the ESIDCardV2 result data for
 * the laser mark validation step, like an expedition date image and a video of the capture
 * process. It could contain as well the expedition date and the initials obtained with OCR.
 */

public class ESIDCardV2LaserMarkValidationResultData extends MobbScanValidationResultData {

    /**
     * Images and OCR strings are independent; the OCR fields may stay null even when the images
     * are set.
     */
    private Bitmap expeditionDateImage;
    private Bitmap initialsImage;
    private String videoPath;
    /**
     * Kept as the raw OCR string, with no date parsing or format check here.
     */
    private String expeditionDate;
    /**
     * Raw OCR text of the initials, stored unchanged.
     */
    private String initials;

    public String getExpeditionDate() {
        return expeditionDate;
    }

    public Bitmap getExpeditionDateImage() {
        return expeditionDateImage;
    }

    public String getInitials() {
        return initials;
    }

    public Bitmap getInitialsImage() {
        return initialsImage;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setExpeditionDate(String expeditionDate) {
        this.expeditionDate = expeditionDate;
    }

    public void setExpeditionDateImage(Bitmap expeditionDateImage) {
        this.expeditionDateImage = expeditionDateImage;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setInitialsImage(Bitmap initialsImage) {
        this.initialsImage = initialsImage;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
