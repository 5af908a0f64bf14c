/*
 * Bundles the inputs for an identity check built from a video and two face images. These are the
 * scan and license identifiers, raw and preprocessed video paths, the face from the ID and a
 * selfie face, a numeric liveness method, a flag for returning face pictures, and a storage path
 * for samples. It also holds separate addresses for the matching, liveness and best-selfie
 * services. Each field has one getter and one setter that store and return the value unchanged,
 * with no validation, so nulls and zeros pass straight through to whatever reads the request.
 */
package com.renrolia.mobbscan.pojos.request;

import com.renrolia.mobbscan.api.MobbScanImage;

public class IdentityVerificationRequest {
    private String scanId;
    private String licenseId;
    /**
     * The raw and the preprocessed video are kept as two separate paths so each can be supplied on
     * its own.
     */
    private String videoPath;
    private String preprocessedVideoPath;
    private MobbScanImage faceID;
    private MobbScanImage faceSelfie;
    /**
     * A numeric code that defaults to 0. This class gives its values no meaning; that is left to
     * the reader of the request.
     */
    private int livenessMethod;
    /**
     * False by default, so face pictures are only returned when this is set.
     */
    private boolean returnFacePictures;
    private String samplesStoragePath;
    /**
     * Matching, liveness and best-selfie each have their own address, so the three calls can go to
     * different endpoints.
     */
    private String matchingServiceURL;
    private String livenesServiceURL;
    private String bestSelfieServiceURL;
    

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    /**
	 * @return the matchingServiceURL
	 */
	public String getMatchingServiceURL() {
		return matchingServiceURL;
	}

	/**
	 * @param matchingServiceURL the matchingServiceURL to set
	 */
	public void setMatchingServiceURL(String matchingServiceURL) {
		this.matchingServiceURL = matchingServiceURL;
	}

	/**
	 * @return the livenesServiceURL
	 */
	public String getLivenesServiceURL() {
		return livenesServiceURL;
	}

	/**
	 * @param livenesServiceURL the livenesServiceURL to set
	 */
	public void setLivenesServiceURL(String livenesServiceURL) {
		this.livenesServiceURL = livenesServiceURL;
	}

	/**
	 * @return the bestSelfieServiceURL
	 */
	public String getBestSelfieServiceURL() {
		return bestSelfieServiceURL;
	}

	/**
	 * @param bestSelfieServiceURL the bestSelfieServiceURL to set
	 */
	public void setBestSelfieServiceURL(String bestSelfieServiceURL) {
		this.bestSelfieServiceURL = bestSelfieServiceURL;
	}

	public String getSamplesStoragePath() {
		return samplesStoragePath;
	}

	public void setSamplesStoragePath(String samplesStoragePath) {
		this.samplesStoragePath = samplesStoragePath;
	}

	public int getLivenessMethod() {
		return livenessMethod;
	}

	public void setLivenessMethod(int livenessMethod) {
		this.livenessMethod = livenessMethod;
	}

	public boolean isReturnFacePictures() {
		return returnFacePictures;
	}

	public void setReturnFacePictures(boolean returnFacePictures) {
		this.returnFacePictures = returnFacePictures;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getPreprocessedVideoPath() {
		return preprocessedVideoPath;
	}

	public void setPreprocessedVideoPath(String preprocessedVideoPath) {
		this.preprocessedVideoPath = preprocessedVideoPath;
	}

	public MobbScanImage getFaceID() {
		return faceID;
	}

	public void setFaceID(MobbScanImage faceID) {
		this.faceID = faceID;
	}

	public MobbScanImage getFaceSelfie() {
		return faceSelfie;
	}

	public void setFaceSelfie(MobbScanImage faceSelfie) {
		this.faceSelfie = faceSelfie;
	}
}
