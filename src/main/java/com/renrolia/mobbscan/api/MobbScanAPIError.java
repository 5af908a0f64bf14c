/*
 * A serializable error value that pairs an error code with an optional map of string details. Both
 * fields can be changed after construction, which lets callers rewrite an error in place, as the
 * face acquisition path does when it turns an antispoofing error into a capture error.
 */
package com.renrolia.mobbscan.api;

import java.io.Serializable;
import java.util.Map;

/**
 * {@link MobbScanAPIError} represents an error 
 */
public class MobbScanAPIError implements Serializable {
	
	/**
	 * This is the map key for the readable detail message, for example an IOException message.
	 */
	public static final String ERROR_KEY = "errorDetails";

	private MobbScanAPIErrorCode errorCode;
	
	/**
	 * This stays null when the single-argument constructor is used, and toString then prints no
	 * braces.
	 */
	private Map<String, String> extraInfo;
	
	/**
	 * 
	 * @param errorCode The {@link MobbScanAPIErrorCode} error code
	 */
	public MobbScanAPIError(MobbScanAPIErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}

	/**
	 * 
	 * @param errorCode The {@link MobbScanAPIErrorCode} error code
	 * @param extraInfo Mapping with extra information
	 */
	public MobbScanAPIError(MobbScanAPIErrorCode errorCode,
			Map<String, String> extraInfo) {
		super();
		this.errorCode = errorCode;
		this.extraInfo = extraInfo;
	}

	public MobbScanAPIErrorCode getErrorCode() {
		return errorCode;
	}

	public Map<String, String> getExtraInfo() {
		return extraInfo;
	}

	public void setErrorCode(MobbScanAPIErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * The given map is stored as a reference, and getExtraInfo returns that same map.
	 */
	public void setExtraInfo(Map<String, String> extraInfo) {
		this.extraInfo = extraInfo;
	}

	@Override
	public String toString() {
        // The text comes from the code's description, so for example UNATTENDED_VIDEO_TIMEOUT with
        // {errorDetails=x} prints "TIMEOUT_ERROR { (errorDetails=x)}". A null code throws
        // NullPointerException here.
        String ret = this.errorCode.toString();
        if (this.extraInfo != null) {
            ret += " {";
            // Entries appear in whatever order the map iterates them.
            for (Map.Entry<String, String> entry : this.extraInfo.entrySet()) {
                ret += " (" + entry.getKey() + "=" + entry.getValue() + ")";
            }
            ret += "}";
        }
		return ret;
	}
}
