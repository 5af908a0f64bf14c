/*
 * Holds the outcome of classifying a document: its type, its side and the score of that
 * classification, each set and read through plain accessors.
 */
package com.renrolia.mobbscan.pojos;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;

public class ClassificationResult {

	/**
	 * A primitive, so it reads 0.0 until set, while type and side read null.
	 */
	private double classificationScore;
	private MobbScanDocumentSide documentSide;
	private MobbScanDocumentType documenType;

	public MobbScanDocumentType getDocumenType() {
		return documenType;
	}
	public void setDocumenType(MobbScanDocumentType documenType) {
		this.documenType = documenType;
	}
	public MobbScanDocumentSide getDocumentSide() {
		return documentSide;
	}
	public void setDocumentSide(MobbScanDocumentSide documentSide) {
		this.documentSide = documentSide;
	}
	public double getClassificationScore() {
		return classificationScore;
	}
	public void setClassificationScore(double classificationScore) {
		this.classificationScore = classificationScore;
	}


}
