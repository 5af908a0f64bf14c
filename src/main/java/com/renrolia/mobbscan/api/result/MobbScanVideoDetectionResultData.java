package com.renrolia.mobbscan.api.result;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocument;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores all the information related to a video recording session.
 */
public class MobbScanVideoDetectionResultData {

    /**
     * A HashMap holds one image per type, so adding a second image of the same type replaces the
     * first.
     */
    private Map<MobbScanImageType, Bitmap> images = new HashMap<MobbScanImageType, Bitmap>();
    private IDDocument idDocument;
    /**
     * Defaults to 0.0 until setScore is called.
     */
    private double score;

    public MobbScanVideoDetectionResultData() {
    }

    /**
     * Adds an image to the results for this session
     *
     * @param mobbScanImageType type of the image
     * @param bitmap Image to add
     */
    public void addImage(MobbScanImageType mobbScanImageType, Bitmap bitmap) {
        // A null bitmap is stored as a value, so callers may find the key present with no image.
        images.put(mobbScanImageType, bitmap);
    }

    /**
     * Gets the IDDocument captured during the session
     *
     * @return IDDocument
     */
    public IDDocument getIdDocument() {
        return idDocument;
    }

    /**
     * Gets the images captured during the session
     *
     * @return Map of images where the key of the map is the image type
     */
    public Map<MobbScanImageType, Bitmap> getImages() {
        // The live map is returned, not a copy; changes by the caller change this result.
        return images;
    }

    /**
     * Gets the score of the recording session
     *
     * @return score of the recording session
     */
    public double getScore() {
        return score;
    }

    /**
     * Sets the {@link IDDocument} of the recording session
     *
     * @param idDocument IDDocument entity capture
     */
    public void setIdDocument(IDDocument idDocument) {
        this.idDocument = idDocument;
    }

    /**
     * Sets the images captured during the recording session
     *
     * @param images Map containing the images captured
     */
    public void setImages(Map<MobbScanImageType, Bitmap> images) {
        // Replaces the whole map, and the map given is kept rather than copied. Passing null makes
        // addImage throw afterwards.
        this.images = images;
    }

    /**
     * Sets the score obtained during the recording session
     *
     * @param score score of the recording session
     */
    public void setScore(double score) {
        this.score = score;
    }
}
