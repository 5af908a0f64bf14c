package com.renrolia.mobbscan.api.event;

import com.renrolia.mobbscan.api.MobbScanValidationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class containing information about the completed validation.
 */

public class ValidationFinishedEvent {

    private MobbScanValidationType mobbScanValidationType;
    private String scanId;
    /**
     * Starts empty rather than null, but setImagesPath can replace it with null.
     */
    private List<String> imagesPath = new ArrayList<>();
    /**
     * -1 is the sentinel for "no score". A real score must not use -1.
     */
    private double score = -1;

    /**
     * Retrieves the path to the stored images.
     * @return A list with the paths to the images.
     */
    public List<String> getImagesPath() {
        // Returns the live list, so changes made by the caller affect this event.
        return imagesPath;
    }

    /**
     * Retrieves the type of the validation that has finished
     * @return The validation type that has finished
     */
    public MobbScanValidationType getMobbScanValidationType() {
        return mobbScanValidationType;
    }

    /**
     * Retrieves the unique identifier of the scan of which validation has finished
     * @return The unique identifier
     */
    public String getScanId() {
        return scanId;
    }

    /**
     * Retrieves the score of the validation.
     * @return The score, or -1 if none was set
     */
    public double getScore() {
        return score;
    }

    public void setImagesPath(List<String> imagesPath) {
        this.imagesPath = imagesPath;
    }

    public void setMobbScanValidationType(MobbScanValidationType mobbScanValidationType) {
        this.mobbScanValidationType = mobbScanValidationType;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
