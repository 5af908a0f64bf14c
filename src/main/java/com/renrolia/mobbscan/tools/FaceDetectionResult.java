/*
 * Mutable holder pairing candidate face rectangles with the rotated OpenCV image they were found
 * in. Both fields stay null until set.
 */
package com.renrolia.mobbscan.tools;

import java.util.List;

public class FaceDetectionResult {

	private List<Rect> possibleMatches;
	private OpenCVImage selectedRotationImage;

	public List<Rect> getPossibleMatches() {
		return possibleMatches;
	}

	public void setPossibleMatches(List<Rect> possibleMatches) {
		this.possibleMatches = possibleMatches;
	}

	public OpenCVImage getSelectedRotationImage() {
		return selectedRotationImage;
	}

	public void setSelectedRotationImage(OpenCVImage selectedRotationImage) {
		this.selectedRotationImage = selectedRotationImage;
	}

}
