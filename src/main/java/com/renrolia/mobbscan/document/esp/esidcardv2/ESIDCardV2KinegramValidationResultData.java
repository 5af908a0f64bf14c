package com.renrolia.mobbscan.document.esp.esidcardv2;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.result.MobbScanValidationResultData;

/**
 * ESIDCardV2KinegramValidationResultData This class contains the ESIDCardV2 result data for the
 * kinegram validation step, like an image of the kinegram and a video of the capture process
 */

public class ESIDCardV2KinegramValidationResultData extends MobbScanValidationResultData {

    /**
     * Both kinegram images are only stored here; nothing in this class fills them, so either may
     * be null until a setter is called.
     */
    private Bitmap imageKinegramVisible;
    private Bitmap imageKinegramInvisible;
    /**
     * Path to the capture video as given; nothing here checks that the file exists.
     */
    private String videoPath;

    public Bitmap getImageKinegramInvisible() {
        return imageKinegramInvisible;
    }

    public Bitmap getImageKinegramVisible() {
        return imageKinegramVisible;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setImageKinegramInvisible(Bitmap imageKinegramInvisible) {
        this.imageKinegramInvisible = imageKinegramInvisible;
    }

    public void setImageKinegramVisible(Bitmap imageKinegramVisible) {
        this.imageKinegramVisible = imageKinegramVisible;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
