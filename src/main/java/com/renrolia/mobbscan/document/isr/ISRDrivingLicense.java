package com.renrolia.mobbscan.document.isr;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Class (POJO) to represent the ISR Driving License business entity.
 * 
 */
public class ISRDrivingLicense extends IDDocument {

	/**
	 * Starts as an empty list in the constructor, but the setter can replace it with null;
	 * getDrivingLicenseTypesAsString checks for null before reading it.
	 */
	protected List<String> drivingLicenseTypes;
	protected String dateOfIssuing;
	protected MobbScanValidationState validationDateOfIssuing;

	public ISRDrivingLicense() {
		super();
		drivingLicenseTypes = new ArrayList<String>();
	}
	
	/**
	 * Gets the drivingLicenseTypes value for this ISRDrivingLicense.
	 * 
	 * @return drivingLicenseTypes
	 */
	public List<String> getDrivingLicenseTypes() {
		return drivingLicenseTypes;
	}

	/**
	 * Sets the drivingLicenseTypes value for this ISRDrivingLicense.
	 * 
	 * @param drivingLicenseTypes 
	 */
	public void setDrivingLicenseTypes(List<String> drivingLicenseTypes) {
		this.drivingLicenseTypes = drivingLicenseTypes;
	}

	/**
	 * Gets the dateOfIssuing value for this ISRDrivingLicense.
	 * 
	 * @return dateOfIssuing
	 */
	public String getDateOfIssuing() {
		return dateOfIssuing;
	}

	/**
	 * Sets the dateOfIssuing value for this ISRDrivingLicense.
	 * 
	 * @param dateOfIssuing 
	 */
	public void setDateOfIssuing(String dateOfIssuing) {
		this.dateOfIssuing = dateOfIssuing;
	}

	/**
	 * Gets the validationDateOfIssuing value for this ISRDrivingLicense.
	 * 
	 * @return validationDateOfIssuing
	 */
	public MobbScanValidationState getValidationDateOfIssuing() {
		return validationDateOfIssuing;
	}

	/**
	 * Sets the validationDateOfIssuing value for this ISRDrivingLicense.
	 * 
	 * @param validationDateOfIssuing 
	 */
	public void setValidationDateOfIssuing(MobbScanValidationState validationDateOfIssuing) {
		this.validationDateOfIssuing = validationDateOfIssuing;
	}
	
	/**
	 * Joins the types with commas and no spaces, so ["A1","B"] gives "A1,B". A null or empty list
	 * gives "", never null.
	 */
	public String getDrivingLicenseTypesAsString() {
		String returnValue = "";

		if (drivingLicenseTypes != null && drivingLicenseTypes.size() > 0) {
			returnValue = drivingLicenseTypes.get(0);
			for (int i = 1; i < drivingLicenseTypes.size(); i++) {
				returnValue += "," + drivingLicenseTypes.get(i);
			}
		}

		return returnValue;
	}
	
	/**
	 * Always true for this document type, whether or not a personal number has been read.
	 */
	@Override
	public boolean hasPersonalNumber() {
		return true;
	}
	
}
