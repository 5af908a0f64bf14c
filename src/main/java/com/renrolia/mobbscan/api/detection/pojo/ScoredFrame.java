/*
 * Frame bytes with their width and height, an optional score and face/document flags. compareTo
 * orders frames by score, so sorting a list puts the lowest score first.
 */
package com.renrolia.mobbscan.api.detection.pojo;

public class ScoredFrame implements Comparable<ScoredFrame> {
    private byte[] imageData;
    /**
     * Boxed and null until setScore runs.
     */
    private Double score;
    private int frameWidth;
    private int frameHeight;
    private boolean hasFace;
    private boolean hasDocument;

    /**
     * Leaves imageData null and both dimensions 0 until setFrame fills them.
     */
    public ScoredFrame() {
    }

    public void setHasFace(boolean hasFace){
        this.hasFace = hasFace;
    }

    public void setHasDocument(boolean hasDocument){
        this.hasDocument = hasDocument;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public boolean isHasFace(){
        return hasFace;
    }

    public boolean isHasDocument(){
        return hasDocument;
    }
    public ScoredFrame(byte[] imageData, int frameWidth, int frameHeight) {
        this.imageData = imageData;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getScore() {
        return this.score;
    }

    public byte[] getImageData() {
        return imageData;
    }

    /**
     * Sets bytes and both dimensions in one call so they always describe the same frame, with the
     * same effect as the three-argument constructor.
     */
    public void setFrame(byte[] imageData, int frameWidth, int frameHeight) {
        this.imageData = imageData;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    public int compareTo(ScoredFrame o) {
        // Ascending by score. For example, 0.4 against 0.9 gives -1, so the 0.4 frame sorts first.
        // Unboxing a null score here throws NullPointerException, so every frame being sorted
        // needs setScore first.
        return Double.compare(this.getScore(), o.getScore());
    }

    public void setSpecialCode(String specialCodeContent) {

    }

    public void setFlagged(boolean flagged) {
    }
}
