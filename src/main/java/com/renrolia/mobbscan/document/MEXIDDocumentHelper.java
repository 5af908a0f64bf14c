/*
 * Extends IDDocumentHelper with a separate set of personal fields (dates of birth and expiry, both
 * surnames, name and gender) kept as strings, plus a MobbScanValidationState for codOcupacional.
 * Each accessor reads or writes one field with no checks, and every field is null until it is set.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanValidationState;

public class MEXIDDocumentHelper extends IDDocumentHelper
{

	private String dateOfBirthBack;

	private String dateOfExpiryBack;

	private String firstSurnameBack;

	private String secondSurnameBack;

	private String nameBack;

	private String genderBack;

	private MobbScanValidationState codOcupacionalIsValid;

	/**
	 * The document goes straight to the base helper, and none of the added fields is set here.
	 */
	public MEXIDDocumentHelper(IDDocument document)
	{
		super(document);
	}

	public String getDateOfBirthBack()
	{
		return dateOfBirthBack;
	}

	public void setDateOfBirthBack(String dateOfBirthBack)
	{
		this.dateOfBirthBack = dateOfBirthBack;
	}

	public String getDateOfExpiryBack()
	{
		return dateOfExpiryBack;
	}

	public void setDateOfExpiryBack(String dateOfExpiryBack)
	{
		this.dateOfExpiryBack = dateOfExpiryBack;
	}

	public String getFirstSurnameBack()
	{
		return firstSurnameBack;
	}

	public void setFirstSurnameBack(String firstSurnameBack)
	{
		this.firstSurnameBack = firstSurnameBack;
	}

	public String getSecondSurnameBack()
	{
		return secondSurnameBack;
	}

	public void setSecondSurnameBack(String secondSurnameBack)
	{
		this.secondSurnameBack = secondSurnameBack;
	}

	public String getNameBack()
	{
		return nameBack;
	}

	public void setNameBack(String nameBack)
	{
		this.nameBack = nameBack;
	}

	public String getGenderBack()
	{
		return genderBack;
	}

	public void setGenderBack(String genderBack)
	{
		this.genderBack = genderBack;
	}

	public MobbScanValidationState getCodOcupacionalIsValid()
	{
		return codOcupacionalIsValid;
	}

	public void setCodOcupacionalIsValid(MobbScanValidationState codOcupacionalIsValid)
	{
		this.codOcupacionalIsValid = codOcupacionalIsValid;
	}
}
