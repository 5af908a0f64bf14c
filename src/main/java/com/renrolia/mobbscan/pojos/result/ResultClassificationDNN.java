/*
 * Holds a DNN classification outcome: a result code plus a ranking of ClassificationResult entries
 * keyed by String.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.pojos.ClassificationResult;

import java.util.HashMap;

public class ResultClassificationDNN {
	
	
	private String classificationResultCode;
    private HashMap<String, ClassificationResult> classificationResultRanking;

    /**
     * Starting with an empty map means the getter returns null only if null is passed to the
     * setter.
     */
    public ResultClassificationDNN(){
    	classificationResultRanking = new HashMap<String, ClassificationResult>();
    }
    
	public String getClassificationResultCode() {
		return classificationResultCode;
	}

	public void setClassificationResultCode(String classificationResultCode) {
		this.classificationResultCode = classificationResultCode;
	}

	/**
	 * Returns the stored map itself, so changes made by the caller show up in this result.
	 */
	public HashMap<String, ClassificationResult> getClassificationResultRanking() {
		return classificationResultRanking;
	}

	public void setClassificationResultRanking(HashMap<String, ClassificationResult> classificationResultRanking) {
		this.classificationResultRanking = classificationResultRanking;
	}
	
	
    
    
    

}
