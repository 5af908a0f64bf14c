/*
 * Wraps an IDDocument and carries the extra values a scan collects that IDDocument has no place
 * for: administrative division levels and their raw text, MRZ lines and check digits,
 * country-specific identifiers, back-side names, per-field validation states and a distances
 * object. Parsers and sections cast the IDDocument they receive to this class, read and write
 * these fields, and reach the wrapped document through getDocument. Validation states all start as
 * NOT_CHECKED. The name-truncation flag is a tally of true and false votes, not a single value.
 * clone gives each copy its own vote tally and distances.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.pdf417.IDDocumentPDF417;
import com.renrolia.mobbscan.tools.ImageConversion;

import java.util.HashMap;

public class IDDocumentHelper extends IDDocument implements Cloneable
{
	/**
	 * The wrapped document passed to a constructor. Parsers read values such as the second
	 * administrative level from it through getDocument.
	 */
	private IDDocument document;
	/**
	 * Per-field match distances kept apart from the field values. clone calls distances.clone(),
	 * so this must not be null when a helper is cloned; both constructors set it, but
	 * setDistances(null) would make clone throw NullPointerException.
	 */
	private IDDocumentHelperDistances distances;

	/**
	 * Each of the first three administrative division levels has a matching raw field; the fourth
	 * level has only a value. A fourth-level section clears it to null before each scan.
	 */
	private String adFirstLevel;
	private String adFirstLevelRaw;
	private String adSecondLevel;
	private String adSecondLevelRaw;
	private String adThirdLevel;
	private String adThirdLevelRaw;
	private String adFourthLevel;

	private String curp;
	private String checkDocumentNumber;
	private String checkDateOfBirth;
	private String checkDateOfExpiry;
	private String checkPersonalNumber;
	private String checkComposite;
	private String mrzLine1;
	private String mrzLine2;
	private String mrzLine3;
	private String mrzPersonalNumber;
	private String mrzDocumentNumber;
	private String mrzDob;
	private String mrzDoe;
	/**
	 * These two start as empty strings while most other String fields start null, so their getters
	 * return a non-null value until a setter stores null.
	 */
	private String mrzOptionalDataElementsUpplerLine = "";
	private String mrzOptionalDataElementsMiddleLine = "";
	/**
	 * Vote counter keyed by true and false. Both constructors seed both keys with 0;
	 * isNameTruncated and setNameTruncated unbox the stored Integer, so a missing key would throw
	 * NullPointerException.
	 */
	private HashMap<Boolean, Integer> nameTruncated = new HashMap<>();
	/**
	 * Validation states start as NOT_CHECKED until a check stores another state.
	 */
	private MobbScanValidationState mrzOutputCondition = MobbScanValidationState.NOT_CHECKED;
	private MobbScanValidationState validationCurp = MobbScanValidationState.NOT_CHECKED;
	private MobbScanValidationState validationCodOcupacional = MobbScanValidationState.NOT_CHECKED;

	private MobbScanValidationState validationClaveElector = MobbScanValidationState.NOT_CHECKED;
	private String claveElector;
	private String ocr;
	private String issueNumber;
	private String rfc;
	private String dptOfBirth;
	private String munOfBirth;
	private String cui;

	/**
	 * The misspelled name is the one used by the getter and setter below.
	 */
	private MobbScanValidationState validtionStateOfBirth = MobbScanValidationState.NOT_CHECKED;
	private String stateOfBirth;
	private MobbScanValidationState validationNameSurname = MobbScanValidationState.NOT_CHECKED;
	private String backName = null;
	private String backSurname = null;
	private String backFirstSurname = null;
	private String backSecondSurname = null;
	private String address;
	private String section;

	private String issuingState;
	private MobbScanValidationState validationState = MobbScanValidationState.NOT_CHECKED;
	private String state;

	private MobbScanValidationState validationCity = MobbScanValidationState.NOT_CHECKED;
	/**
	 * Protected, unlike most fields here, so subclasses and classes in the same package can read
	 * and write them directly.
	 */
	protected String dateOfIssuing;
	protected String icaoDocumentType;

	private String city;
	private String zipCode = null;
	private MobbScanValidationState validationDateOfIssuing = MobbScanValidationState.NOT_CHECKED;
	private String nit;
	private MobbScanValidationState validationNIT = MobbScanValidationState.NOT_CHECKED;

	/**
	 * Stays false unless setSpecimen(true) is called.
	 */
	private boolean isSpecimen = false;

	private String cnp = null;
	private String documentCode;
	/**
	 * Starts at 0 and changes only through setIterationNumber; nothing in this class counts
	 * iterations.
	 */
	private int iterationNumber = 0;

	/**
	 * Both manual-correction flags start false and change only through their setters.
	 */
	private boolean manualCorrectionOnPersonalNumber = false;
	private boolean manualCorrectionOnDateOfExpiry = false;
	private IDDocumentPDF417 idDocumentPDF417;
	private String placeOfBirth;
	private MobbScanValidationState validationPlaceOfBirth = MobbScanValidationState.NOT_CHECKED;


	/**
	 * Passes the document to the IDDocument constructor, so inherited state is built from it
	 * there, and also keeps a reference for getDocument.
	 */
	public IDDocumentHelper(IDDocument document )
	{
		super(document);
		this.document = document;
		this.distances = new IDDocumentHelperDistances();
		nameTruncated.put(true, 0);
		nameTruncated.put(false, 0);
	}

	/**
	 * Calls no explicit superclass constructor, so Java runs IDDocument's no-argument constructor
	 * and inherited fields are not taken from the given document. Only the wrapped reference, the
	 * distances and the three back-side names are set, along with the vote tally.
	 */
	public IDDocumentHelper(IDDocument document, String backFirstSurname, String backSecondSurname, String backName )
	{
		this.document = document;
		this.distances = new IDDocumentHelperDistances();
		this.backFirstSurname = backFirstSurname;
		this.backSecondSurname = backSecondSurname;
		this.backName = backName;
		nameTruncated.put(true, 0);
		nameTruncated.put(false, 0);
	}

	/**
	 * Other fields are copied as by Object.clone, so String and enum values and the PDF417 object
	 * are shared. If super.clone throws CloneNotSupportedException, the exception is swallowed and
	 * the method returns null.
	 */
	@Override
	public Object clone()
	{
		Object clone = null;
		try
		{
			// Object.clone copies fields shallowly, so the clone shares the wrapped document with
			// the original. The nameTruncated map and the distances are copied here.
			clone = super.clone();
			((IDDocumentHelper) clone).nameTruncated = new HashMap<>(nameTruncated);
			((IDDocumentHelper) clone).distances = distances.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return clone;
	}

	/**
	 * Returns the wrapped document, not this helper, even though this helper is itself an
	 * IDDocument.
	 */
	public IDDocument getDocument()
	{
		return document;
	}

	public void setDocument(IDDocument document)
	{
		this.document = document;
	}

	public IDDocumentHelperDistances getDistances()
	{
		return distances;
	}

	public void setDistances(IDDocumentHelperDistances distances)
	{
		this.distances = distances;
	}

	public String getCurp()
	{
		return curp;
	}

	public void setCurp(String curp)
	{
		this.curp = curp;
	}

	public String getStateOfBirth()
	{
		return stateOfBirth;
	}

	public void setStateOfBirth(String stateOfBirth)
	{
		this.stateOfBirth = stateOfBirth;
	}

	public String getDocumentCode()
	{
		return documentCode;
	}

	public void setDocumentCode(String documentCode)
	{
		this.documentCode = documentCode;
	}

	/**
	 * Overrides the IDDocument accessors so that reads and writes through a helper use this
	 * class's own issuingState field.
	 */
	@Override
	public String getIssuingState()
	{
		return issuingState;
	}

	@Override
	public void setIssuingState(String issuingState)
	{
		this.issuingState = issuingState;
	}

	public String getCheckDocumentNumber()
	{
		return checkDocumentNumber;
	}

	public void setCheckDocumentNumber(String checkDocumentNumber)
	{
		this.checkDocumentNumber = checkDocumentNumber;
	}

	public String getCheckDateOfBirth()
	{
		return checkDateOfBirth;
	}

	public void setCheckDateOfBirth(String checkDateOfBirth)
	{
		this.checkDateOfBirth = checkDateOfBirth;
	}

	public String getCheckDateOfExpiry()
	{
		return checkDateOfExpiry;
	}

	public void setCheckDateOfExpiry(String checkDateOfExpiry)
	{
		this.checkDateOfExpiry = checkDateOfExpiry;
	}

	public String getCheckPersonalNumber()
	{
		return checkPersonalNumber;
	}

	public void setCheckPersonalNumber(String checkPersonalNumber)
	{
		this.checkPersonalNumber = checkPersonalNumber;
	}

	public String getCheckComposite()
	{
		return checkComposite;
	}

	public void setCheckComposite(String checkComposite)
	{
		this.checkComposite = checkComposite;
	}

	public String getMrzLine1()
	{
		return mrzLine1;
	}

	public void setMrzLine1(String mrzLine1)
	{
		this.mrzLine1 = mrzLine1;
	}

	public String getMrzLine2()
	{
		return mrzLine2;
	}

	public void setMrzLine2(String mrzLine2)
	{
		this.mrzLine2 = mrzLine2;
	}

	public String getMrzLine3()
	{
		return mrzLine3;
	}

	public void setMrzLine3(String mrzLine3)
	{
		this.mrzLine3 = mrzLine3;
	}

	public String getMrzPersonalNumber()
	{
		return mrzPersonalNumber;
	}

	public void setMrzPersonalNumber(String mrzPersonalNumber)
	{
		this.mrzPersonalNumber = mrzPersonalNumber;
	}

	public String getMrzDocumentNumber()
	{
		return mrzDocumentNumber;
	}

	public void setMrzDocumentNumber(String mrzDocumentNumber)
	{
		this.mrzDocumentNumber = mrzDocumentNumber;
	}

	public String getMrzDob()
	{
		return mrzDob;
	}

	public void setMrzDob(String mrzDob)
	{
		this.mrzDob = mrzDob;
	}

	public String getMrzDoe()
	{
		return mrzDoe;
	}

	public void setMrzDoe(String mrzDoe)
	{
		this.mrzDoe = mrzDoe;
	}

	/**
	 * Returns an empty string, not null, if no setter has run.
	 */
	public String getMrzOptionalDataElementsUpplerLine()
	{
		return mrzOptionalDataElementsUpplerLine;
	}

	public void setMrzOptionalDataElementsUpplerLine(String mrzOptionalDataElementsUpplerLine)
	{
		this.mrzOptionalDataElementsUpplerLine = mrzOptionalDataElementsUpplerLine;
	}

	public String getMrzOptionalDataElementsMiddleLine()
	{
		return mrzOptionalDataElementsMiddleLine;
	}

	public void setMrzOptionalDataElementsMiddleLine(String mrzOptionalDataElementsMiddleLine)
	{
		this.mrzOptionalDataElementsMiddleLine = mrzOptionalDataElementsMiddleLine;
	}

	/**
	 * Majority vote over all setNameTruncated calls. Example: two calls with true and one with
	 * false give 2 > 1, so true; one of each gives 1 > 1, false, so a tie counts as not truncated.
	 */
	public boolean isNameTruncated()
	{
		return nameTruncated.get(true) > nameTruncated.get(false);
	}

	/**
	 * Adds one vote for the given value instead of overwriting. A later false does not cancel an
	 * earlier true; it only offsets it in the comparison.
	 */
	public void setNameTruncated(boolean nameTruncated)
	{
		this.nameTruncated.put(nameTruncated,this.nameTruncated.get(nameTruncated)+1);
	}

	/**
	 * The first three administrative levels are raw values without a distance here; the fourth
	 * level's distance lives in the distances object.
	 */
	public String getAdFirstLevel() {
		return adFirstLevel;
	}

	public void setAdFirstLevel(String adFirstLevel) {
		this.adFirstLevel = adFirstLevel;
	}

	public String getAdSecondLevel() {
		return adSecondLevel;
	}

	public void setAdSecondLevel(String adSecondLevel) {
		this.adSecondLevel = adSecondLevel;
	}

	public String getAdThirdLevel() {
		return adThirdLevel;
	}

	public void setAdThirdLevel(String adThirdLevel) {
		this.adThirdLevel = adThirdLevel;
	}

	/**
	 * Read by the fourth-level parser as the field it checks; the fourth-level section sets it to
	 * null before scanning.
	 */
	public String getAdFourthLevel()
	{
		return adFourthLevel;
	}

	public void setAdFourthLevel(String adFourthLevel)
	{
		this.adFourthLevel = adFourthLevel;
	}

	public String getAdFirstLevelRaw() {
		return adFirstLevelRaw;
	}

	public void setAdFirstLevelRaw(String adFirstLevelRaw) {
		this.adFirstLevelRaw = adFirstLevelRaw;
	}

	public String getAdSecondLevelRaw() {
		return adSecondLevelRaw;
	}

	public void setAdSecondLevelRaw(String adSecondLevelRaw) {
		this.adSecondLevelRaw = adSecondLevelRaw;
	}

	/**
	 * Compares the inherited validationMRZ with VALID using ==, which is exact for enum constants.
	 * NOT_CHECKED or any other state gives false.
	 */
	public boolean isMRZValid()
	{
		return MobbScanValidationState.VALID == validationMRZ;
	}

	/**
	 * Uses no helper state; it only passes the image to the given converter and returns its Base64
	 * text.
	 */
	public String getBase64Image(ImageConversion imageConversion, MobbScanImage image)
	{
		return imageConversion.imageFileToStringBase64(image);
	}

	public MobbScanValidationState getValidationCurp()
	{
		return validationCurp;
	}

	public void setValidationCurp(MobbScanValidationState validationCurp)
	{
		this.validationCurp = validationCurp;
	}

	public MobbScanValidationState getValidtionStateOfBirth()
	{
		return validtionStateOfBirth;
	}

	public void setValidtionStateOfBirth(MobbScanValidationState validtionStateOfBirth)
	{
		this.validtionStateOfBirth = validtionStateOfBirth;
	}

	public String getAdThirdLevelRaw() {
		return adThirdLevelRaw;
	}

	public void setAdThirdLevelRaw(String adThirdLevelRaw) {
		this.adThirdLevelRaw = adThirdLevelRaw;
	}

	public MobbScanValidationState getValidationNameSurname()
	{
		return validationNameSurname;
	}

	public void setValidationNameSurname(MobbScanValidationState validationNameSurname)
	{
		this.validationNameSurname = validationNameSurname;
	}

	public MobbScanValidationState getValidationNIT()
	{
		return validationNIT;
	}

	public void setValidationNIT(MobbScanValidationState validationNIT)
	{
		this.validationNIT = validationNIT;
	}

	public String getBackName()
	{
		return backName;
	}

	public void setBackName(String backName)
	{
		this.backName = backName;
	}

	public String getBackFirstSurname()
	{
		return backFirstSurname;
	}

	public void setBackFirstSurname(String backFirstSurname)
	{
		this.backFirstSurname = backFirstSurname;
	}

	public String getBackSecondSurname()
	{
		return backSecondSurname;
	}

	public void setBackSecondSurname(String backSecondSurname)
	{
		this.backSecondSurname = backSecondSurname;
	}

	public MobbScanValidationState getValidationState()
	{
		return validationState;
	}

	public void setValidationState(MobbScanValidationState validationState)
	{
		this.validationState = validationState;
	}

	public MobbScanValidationState getValidationCity()
	{
		return validationCity;
	}

	public void setValidationCity(MobbScanValidationState validationCity)
	{
		this.validationCity = validationCity;
	}

	public String getZipCode()
	{
		return zipCode;
	}

	public void setZipCode(String zipCode)
	{
		this.zipCode = zipCode;
	}

	public String getBackSurname()
	{
		return backSurname;
	}

	public void setBackSurname(String backSurname)
	{
		this.backSurname = backSurname;
	}

	/**
	 * The helper only stores this number; no method shown here increments it.
	 */
	public int getIterationNumber()
	{
		return iterationNumber;
	}

	public void setIterationNumber(int iterationNumber)
	{
		this.iterationNumber = iterationNumber;
	}

	public String getCnp()
	{
		return cnp;
	}

	public void setCnp(String cnp)
	{
		this.cnp = cnp;
	}

	/**
	 * Overrides the IDDocument accessors but uses the inherited validationDocumentNumber field, so
	 * the value is the same one IDDocument holds.
	 */
	@Override
	public MobbScanValidationState getValidationDocumentNumber()
	{
		return validationDocumentNumber;
	}

	@Override
	public void setValidationDocumentNumber(MobbScanValidationState validationDocumentNumber)
	{
		this.validationDocumentNumber = validationDocumentNumber;
	}

	public MobbScanValidationState getValidationClaveElector()
	{
		return validationClaveElector;
	}

	public void setValidationClaveElector(MobbScanValidationState validationClaveElector)
	{
		this.validationClaveElector = validationClaveElector;
	}

	public String getClaveElector()
	{
		return claveElector;
	}

	public void setClaveElector(String claveElector)
	{
		this.claveElector = claveElector;
	}

	public String getOcr()
	{
		return ocr;
	}

	public void setOcr(String ocr)
	{
		this.ocr = ocr;
	}

	public String getIssueNumber()
	{
		return issueNumber;
	}

	public void setIssueNumber(String issueNumber)
	{
		this.issueNumber = issueNumber;
	}

	public String getRfc()
	{
		return rfc;
	}

	public void setRfc(String rfc)
	{
		this.rfc = rfc;
	}

	public String getDptOfBirth()
	{
		return dptOfBirth;
	}

	public void setDptOfBirth(String dptOfBirth)
	{
		this.dptOfBirth = dptOfBirth;
	}

	public String getMunOfBirth()
	{
		return munOfBirth;
	}

	public void setMunOfBirth(String munOfBirth)
	{
		this.munOfBirth = munOfBirth;
	}

	public String getCui()
	{
		return cui;
	}

	public void setCui(String cui)
	{
		this.cui = cui;
	}

	public String getIcaoDocumentType()
	{
		return icaoDocumentType;
	}

	public void setIcaoDocumentType(String icaoDocumentType)
	{
		this.icaoDocumentType = icaoDocumentType;
	}

	/**
	 * Starts as NOT_CHECKED, like the other validation states.
	 */
	public MobbScanValidationState getMrzOutputCondition() {
		return mrzOutputCondition;
	}

	public void setMrzOutputCondition(MobbScanValidationState mrzOutputCondition) {
		this.mrzOutputCondition = mrzOutputCondition;
	}

	public String getSection()
	{
		return section;
	}

	public void setSection(String section)
	{
		this.section = section;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public MobbScanValidationState getValidationCodOcupacional()
	{
		return validationCodOcupacional;
	}

	public void setValidationCodOcupacional(MobbScanValidationState validationCodOcupacional)
	{
		this.validationCodOcupacional = validationCodOcupacional;
	}

	/**
	 * Holds whatever PDF417 object was set; it stays null until setIdDocumentPDF417 is called and
	 * is shared by clones.
	 */
	public IDDocumentPDF417 getIdDocumentPDF417()
	{
		return idDocumentPDF417;
	}

	public void setIdDocumentPDF417(IDDocumentPDF417 idDocumentPDF417)
	{
		this.idDocumentPDF417 = idDocumentPDF417;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNit()
	{
		return nit;
	}

	public void setNit(String nit)
	{
		this.nit = nit;
	}

	public String getDateOfIssuing()
	{
		return dateOfIssuing;
	}

	public void setDateOfIssuing(String dateOfIssuing)
	{
		this.dateOfIssuing = dateOfIssuing;
	}

	public MobbScanValidationState getValidationDateOfIssuing()
	{
		return validationDateOfIssuing;
	}

	public void setValidationDateOfIssuing(MobbScanValidationState validationDateOfIssuing)
	{
		this.validationDateOfIssuing = validationDateOfIssuing;
	}

	/**
	 * Reads the isSpecimen field, which starts false.
	 */
	public boolean isSpecimen()
	{
		return isSpecimen;
	}

	public void setSpecimen(boolean specimen)
	{
		isSpecimen = specimen;
	}

	public boolean isManualCorrectionOnPersonalNumber()
	{
		return manualCorrectionOnPersonalNumber;
	}

	public void setManualCorrectionOnPersonalNumber(boolean manualCorrectionOnPersonalNumber)
	{
		this.manualCorrectionOnPersonalNumber = manualCorrectionOnPersonalNumber;
	}

	public boolean isManualCorrectionOnDateOfExpiry()
	{
		return manualCorrectionOnDateOfExpiry;
	}

	public void setManualCorrectionOnDateOfExpiry(boolean manualCorrectionOnDateOfExpiry)
	{
		this.manualCorrectionOnDateOfExpiry = manualCorrectionOnDateOfExpiry;
	}

	public String getPlaceOfBirth()
	{
		return placeOfBirth;
	}

	public void setPlaceOfBirth(String placeOfBirth)
	{
		this.placeOfBirth = placeOfBirth;
	}

	/**
	 * Starts as NOT_CHECKED like the other validation fields; placeOfBirth itself starts null.
	 */
	public MobbScanValidationState getValidationPlaceOfBirth()
	{
		return validationPlaceOfBirth;
	}

	public void setValidationPlaceOfBirth(MobbScanValidationState validationPlaceOfBirth)
	{
		this.validationPlaceOfBirth = validationPlaceOfBirth;
	}
}
