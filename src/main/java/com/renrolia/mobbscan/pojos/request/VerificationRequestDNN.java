/*
 * Holds the inputs for one verification call. These are the identifiers, document type and side as
 * enums, the image as an object or a Base64 string, a list of configuration parameter strings, and
 * a service address and timeout. Access is through plain getters and setters with no checks. The
 * parameter list is stored and returned as the same reference, so changes the caller makes after
 * setting it are seen by anyone who reads it.
 */
package com.renrolia.mobbscan.pojos.request;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;

import java.util.List;

public class VerificationRequestDNN {
    private String scanId;
    private String licenseId;
    private MobbScanDocumentType documentType;
    private MobbScanDocumentSide documentSide;
    private MobbScanImage image;
    private String imageBase64;

    /**
     * Has no access modifier, unlike the other fields, so classes in this package can read it
     * directly as well as through the getter.
     */
    List<String> configurationParameters;
    
    private String serviceURL;
    /**
     * Defaults to 0 when never set.
     */
    private int serviceTimeout;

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

    public MobbScanDocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(MobbScanDocumentType documentType) {
        this.documentType = documentType;
    }

    public MobbScanDocumentSide getDocumentSide() {
        return documentSide;
    }

    public void setDocumentSide(MobbScanDocumentSide documentSide) {
        this.documentSide = documentSide;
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

    public List<String> getConfigurationParameters() {
        return configurationParameters;
    }

    public void setConfigurationParameters(List<String> configurationParameters) {
        this.configurationParameters = configurationParameters;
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
}
