/*
 * Groups an OpenCV rectangle, a detection detail and a list of float scores for one face region,
 * each stored and returned as given. The DetectionResult2 used here is imported from the
 * segmentation package, not the same-named class in this package.
 */
package com.renrolia.mobbscan.api.detection.pojo;

import java.util.List;

import org.opencv.core.Rect;

import com.renrolia.mobbscan.api.segmentation.DetectionResult2;

/**
 * A class to represent a region of an image.
 * @hide
 */
public class FaceRegion {

    private Rect bounds;
    private DetectionResult2 detectionDetail;
    /**
     * Null until setScores is called.
     */
    private List<Float> scores;

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
    public List<Float> getScores() {
        return scores;
    }

    public Rect getBounds() {
        return bounds;
    }

    public DetectionResult2 getDetectionDetail() {
        return detectionDetail;
    }

    public void setDetectionDetail(DetectionResult2 detectionDetail) {
        this.detectionDetail = detectionDetail;
    }

    public void setScores(List<Float> scores) {
        this.scores = scores;
    }
}
