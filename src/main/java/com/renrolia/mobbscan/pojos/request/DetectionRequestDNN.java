/*
 * Carries the inputs for one detection call: the scan and license identifiers, a document type and
 * side held as plain strings, the image as an object or as a Base64 string, three flags for extra
 * outputs, and a service address and timeout. Each field is set and read only through its own
 * getter and setter. There are no checks and no defaults beyond Java's own, so a caller must fill
 * what the reader of the request needs before passing it on.
 */
package com.renrolia.mobbscan.pojos.request;

import com.renrolia.mobbscan.api.MobbScanImage;

public class DetectionRequestDNN {
    private String ScanId;
    private String licenseId;
    private String documentType;
    private MobbScanImage image;
    /**
     * The image can also be given as Base64 text. The class does not require either form or check
     * that only one is set.
     */
    private String imageBase64;
    /**
     * The three return flags default to false. The cropped image, MRZ coordinates and face
     * coordinates are therefore left off unless set.
     */
    private boolean returnCroppedImage;
    private boolean returnMRZCoordinates;
    private boolean returnFaceCoordinates;
    private String serviceURL;
    /**
     * Stays 0 when never set. Its unit is whatever the code reading the request applies.
     */
    private int serviceTimeout;
    /**
     * The side is a free string here, while the verification request holds it as an enum.
     */
    private String documentSide;

    public String getScanId() {
        return ScanId;
    }

    public void setScanId(String scanId) {
        ScanId = scanId;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }
    
    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public boolean isReturnCroppedImage() {
        return returnCroppedImage;
    }

    public void setReturnCroppedImage(boolean returnCroppedImage) {
        this.returnCroppedImage = returnCroppedImage;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public MobbScanImage getImage() {
        return image;
    }

    public void setImage(MobbScanImage image) {
        this.image = image;
    }

	public boolean isReturnMRZCoordinates() {
		return returnMRZCoordinates;
	}

	public void setReturnMRZCoordinates(boolean returnMRZCoordinates) {
		this.returnMRZCoordinates = returnMRZCoordinates;
	}
	
	public boolean isReturnFaceCoordinates() {
		return returnFaceCoordinates;
	}

	public void setReturnFaceCoordinates(boolean returnFaceCoordinates) {
		this.returnFaceCoordinates = returnFaceCoordinates;
	}

	/**
	 * @return the serviceURL
	 */
	public String getServiceURL() {
		return serviceURL;
	}

	/**
	 * @param serviceURL the serviceURL to set
	 */
	public void setServiceURL(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	/**
	 * @return the serviceTimeout
	 */
	public int getServiceTimeout() {
		return serviceTimeout;
	}

	/**
	 * @param serviceTimeout the serviceTimeout to set
	 */
	public void setServiceTimeout(int serviceTimeout) {
		this.serviceTimeout = serviceTimeout;
	}

	/**
	 * @return the documentSide
	 */
	public String getDocumentSide() {
		return documentSide;
	}

	/**
	 * @param documentSide the documentSide to set
	 */
	public void setDocumentSide(String documentSide) {
		this.documentSide = documentSide;
	}
}
