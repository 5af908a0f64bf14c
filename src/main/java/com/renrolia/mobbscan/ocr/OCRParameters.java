/*
 * Groups the settings passed to an OCRService: page segmentation mode, language, a batching flag,
 * a type string and optional per-section coordinates. The coordinates can only be set through the
 * five-argument constructor.
 */
package com.renrolia.mobbscan.ocr;

import java.util.Map;

public class OCRParameters {
    /**
     * Held as an Integer, so it may be null. The Calamari engine passes null here.
     */
    private Integer psm;
    private String language;
    private boolean nobatch;
    private String type;
    /**
     * Each value is an int array of left, top, width, height and a data type code, keyed by
     * section name.
     */
    private Map<String, int[]> coordinates;

    public OCRParameters(Integer psm, String language, boolean nobatch, String type, Map<String, int[]> coordinates) {
        this.psm = psm;
        this.language = language;
        this.nobatch = nobatch;
        this.type = type;
        this.coordinates = coordinates;
    }

    /**
     * Leaves coordinates null, so getCoordinates returns null for parameters built this way.
     */
    public OCRParameters(Integer psm, String language, boolean nobatch, String type) {
        this.psm = psm;
        this.language = language;
        this.nobatch = nobatch;
        this.type= type;
    }

    public Map<String, int[]> getCoordinates() {
        return coordinates;
    }

    public Integer getPsm() {
        return psm;
    }

    public void setPsm(Integer psm) {
        this.psm = psm;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isNobatch() {
        return nobatch;
    }

    public void setNobatch(boolean nobatch) {
        this.nobatch = nobatch;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
