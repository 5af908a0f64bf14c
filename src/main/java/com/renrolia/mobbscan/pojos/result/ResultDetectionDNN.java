/*
 * Mutable holder for a DNN detection outcome: a result string, description, timestamp, quality
 * score, corner and coordinate maps, and an image string.
 */
package com.renrolia.mobbscan.pojos.result;

import java.util.Map;

public class ResultDetectionDNN {

	protected String detectionResult;
	protected String description;
    protected String timestamp;
    protected float imageQualityScore;
    protected Map<String,Object> documentCorners;
    protected Map<String,Object> Coordinates;
	protected String document_img;


    /**
     * Only detectionResult starts non-null (empty); the maps and strings start null and
     * imageQualityScore starts at 0.
     */
    public ResultDetectionDNN(){
    	detectionResult = "";
    }
    
    
	public String getDetectionResult() {
		return detectionResult;
	}

	public void setDetectionResult(String detectionResult) {
		this.detectionResult = detectionResult;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public float getImageQualityScore() {
		return imageQualityScore;
	}

	public void setImageQualityScore(float imageQualityScore) {
		this.imageQualityScore = imageQualityScore;
	}

	public Map<String, Object> getDocumentCorners() {
		return documentCorners;
	}

	public void setDocumentCorners(Map<String, Object> documentCorners) {
		this.documentCorners = documentCorners;
	}

	public Map<String, Object> getCoordinates() {
		return Coordinates;
	}

	public void setCoordinates(Map<String, Object> coordinates) {
		Coordinates = coordinates;
	}
	
	/**
	 * No map is created here, so setCoordinates must be called first or this throws
	 * NullPointerException; the parameter shadows the field, and "this." selects the field.
	 */
	public void putCoordinates(String name, Map<String, Object> Coordinates) {
		this.Coordinates.put(name, Coordinates);
	}
	/**
	 * Stored in document_img, so these accessors are the only way to reach that field.
	 */
	public void setDocumentIMG(String documentIMG) {
		this.document_img = documentIMG;
	}
	
	public String getDocumentIMG() {
		return this.document_img;
	}
}
