/*
 * Builds the result of a European driving licence scan by merging front and back side documents
 * into one EURDrivingLicense held by the instance, and maps that licence to and from JSON. Side
 * fills take values either from an EURDrivingLicense or from one wrapped in an IDDocumentHelper.
 * Front fills only set fields that are still empty, while back fills replace the per-licence
 * validity map. When a previous side is merged, fillBothSidesValidations runs first. While the
 * stored validity map is still keyed by position ("0", "1", ...), matchLicensesValidity re-keys it
 * by licence type using the other side's expiry date, birth date and nationality.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.eur.EURDrivingLicense;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResultEURDrivingLicense extends ResultIDCard {

    /**
     * JSON keys for the licence-only fields, written by appendSpecificFields2JsonDocument and read
     * back by fillWithJSONObject.
     */
    public static final String FIELD_DATE_OF_ISSUING = "dateOfIssuing";
    public static final String FIELD_DRIVING_LICENSE_TYPES = "drivingLicenseTypes";
    public static final String FIELD_DRIVING_LICENSE_VALIDITY = "drivingLicenseValidity";
    public static final String FIELD_VALIDATION_DATE_OF_ISSUING = "validationDateOfIssuing";

    /**
     * Starts as an empty licence so the fill methods can call getters on it without a null check;
     * every fill merges into this instance.
     */
    private EURDrivingLicense document = new EURDrivingLicense();

    public ResultEURDrivingLicense() {
    }

    /**
     * A null document, or a side that is neither BACK nor FRONT, leaves the empty licence. The
     * fill methods do their own unwrapping of IDDocumentHelper.
     */
    public ResultEURDrivingLicense(IDDocument document, MobbScanDocumentSide side) {
        super();
        if (document != null) {
            if (document instanceof EURDrivingLicense) {
                EURDrivingLicense eurDrivingLicense = (EURDrivingLicense) document;
            } else if (document instanceof IDDocumentHelper) {
                IDDocumentHelper documentHelper = (IDDocumentHelper) document;
                EURDrivingLicense documentResult = (EURDrivingLicense) documentHelper.getDocument();
            }

            if (side == MobbScanDocumentSide.BACK) {
                fillDocumentWithBackSide(document);
            } else if (side == MobbScanDocumentSide.FRONT) {
                fillDocumentWithFrontSide(document);
            }
        }
    }

    @Override
    public EURDrivingLicense getDocument() {
        return document;
    }

    public void setDocument(EURDrivingLicense document) {
        this.document = document;
    }

    /**
     * Cross-side matching runs before the front fill, so it sees the stored validity map together
     * with the previous front's types and dates. fillBothSidesValidations casts its argument, so
     * the previous front must be an EURDrivingLicense itself, not a helper.
     */
    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument documentFront) {
        if (documentFront != null) {
            fillBothSidesValidations(documentFront);
            fillDocumentWithFrontSide(documentFront);
        }
    }

    /**
     * After the inherited front fill, a field is copied only when the held one is empty and the
     * incoming one is not, so the first non-empty value seen for each field wins.
     */
    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        super.fillDocumentWithFrontSide(documentFront);
        EURDrivingLicense eurDrivingLicense = null;

        if (documentFront instanceof EURDrivingLicense) {
            eurDrivingLicense = (EURDrivingLicense) documentFront;
        } else if (documentFront instanceof IDDocumentHelper) {
            // The helper's own values are first copied onto its wrapped licence, so the merge
            // below reads them from that object; this changes the wrapped licence in place.
            IDDocumentHelper documentHelper = (IDDocumentHelper) documentFront;
            eurDrivingLicense = (EURDrivingLicense) documentHelper.getDocument();
            eurDrivingLicense.setName(documentFront.getName());
            eurDrivingLicense.setSurname(documentFront.getSurname());
            eurDrivingLicense.setFirstSurname(documentFront.getFirstSurname());
            eurDrivingLicense.setSecondSurname(documentFront.getSecondSurname());
            eurDrivingLicense.setDateOfBirth(documentFront.getDateOfBirth());
            eurDrivingLicense.setDateOfExpiry(documentFront.getDateOfExpiry());
            eurDrivingLicense.setDateOfIssuing(documentHelper.getDateOfIssuing());
            eurDrivingLicense.setNationality(documentFront.getNationality());
            eurDrivingLicense.setIssuingState(documentFront.getIssuingState());
            eurDrivingLicense.setPersonalNumber(documentFront.getPersonalNumber());
            eurDrivingLicense.setValidationIssuingState(documentFront.getValidationIssuingState());
            eurDrivingLicense.setValidationPersonalNumber(documentFront.getValidationPersonalNumber());
            eurDrivingLicense.setValidationDateOfIssuing(documentHelper.getValidationDateOfIssuing());
        }
        if (eurDrivingLicense != null) {

            if (isEmpty(getDocument().getName()) && !isEmpty(eurDrivingLicense.getName())) {
                getDocument().setName(eurDrivingLicense.getName());
            }

            if (isEmpty(getDocument().getSurname()) && !isEmpty(eurDrivingLicense.getSurname())) {
                getDocument().setSurname(eurDrivingLicense.getSurname());
            }

            if (isEmpty(getDocument().getFirstSurname()) && !isEmpty(eurDrivingLicense.getFirstSurname())) {
                getDocument().setFirstSurname(eurDrivingLicense.getFirstSurname());
            }

            if (isEmpty(getDocument().getSecondSurname()) && !isEmpty(eurDrivingLicense.getSecondSurname())) {
                getDocument().setSecondSurname(eurDrivingLicense.getSecondSurname());
            }

            if (isEmpty(getDocument().getNationality()) && !isEmpty(eurDrivingLicense.getNationality())) {
                getDocument().setNationality(eurDrivingLicense.getNationality());
            }

            if (isEmpty(getDocument().getIssuingState()) && !isEmpty(eurDrivingLicense.getIssuingState())) {
                getDocument().setIssuingState(eurDrivingLicense.getIssuingState());
            }

            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(eurDrivingLicense.getDateOfExpiry())) {
                getDocument().setDateOfExpiry(eurDrivingLicense.getDateOfExpiry());
            }

            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(eurDrivingLicense.getDateOfBirth())) {
                getDocument().setDateOfBirth(eurDrivingLicense.getDateOfBirth());
            }

            if (isEmpty(getDocument().getDateOfIssuing()) && !isEmpty(eurDrivingLicense.getDateOfIssuing())) {
                getDocument().setDateOfIssuing(eurDrivingLicense.getDateOfIssuing());
            }

            if (isEmpty(getDocument().getPersonalNumber()) && !isEmpty(eurDrivingLicense.getPersonalNumber())) {
                getDocument().setPersonalNumber(eurDrivingLicense.getPersonalNumber());
            }

            // Validation states and licence types are copied unconditionally, so a later front
            // fill replaces them, even with null.
            getDocument().setValidationIssuingState(eurDrivingLicense.getValidationIssuingState());
            getDocument().setValidationPersonalNumber(eurDrivingLicense.getValidationPersonalNumber());
            getDocument().setDrivingLicenseTypes(eurDrivingLicense.getDrivingLicenseTypes());
            getDocument().setValidationDateOfIssuing(eurDrivingLicense.getValidationDateOfIssuing());
        }
    }

    /**
     * Common fields are read by the inherited helper, which returns the JSON object holding the
     * licence-only fields. The document must be an EURDrivingLicense or the casts throw
     * ClassCastException. The validity value must be a HashMap, which a json-simple JSONObject is.
     */
    @Override
    public void fillWithJSONObject(JSONObject result, IDDocument document) {
        JSONObject jsonDocument = fillCommonBackFieldsWithJSONObject(document, result);
        ((EURDrivingLicense) document).setDateOfIssuing((String) jsonDocument.get(FIELD_DATE_OF_ISSUING));
        ((EURDrivingLicense) document).setValidationDateOfIssuing(MobbScanValidationState.getMobbScanValidationState((String) jsonDocument.get(FIELD_VALIDATION_DATE_OF_ISSUING)));
        ((EURDrivingLicense) document).setDrivingLicenseTypes((List<String>) jsonDocument.get(FIELD_DRIVING_LICENSE_TYPES));
        ((EURDrivingLicense) document).setDrivingLicenseValidity((HashMap<String, List<String>>) jsonDocument.get(FIELD_DRIVING_LICENSE_VALIDITY));
    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
        jsonDocument.put(FIELD_DATE_OF_ISSUING, getDocument().getDateOfIssuing());
        // A missing validation state is stored back into the document as NOT_CHECKED, so toString
        // below never runs on null and the held document changes as a side effect.
        if (getDocument().getValidationDateOfIssuing() == null) {
            getDocument().setValidationDateOfIssuing(MobbScanValidationState.NOT_CHECKED);
        }
        jsonDocument.put(FIELD_VALIDATION_DATE_OF_ISSUING, getDocument().getValidationDateOfIssuing().toString());
        jsonDocument.put(FIELD_DRIVING_LICENSE_TYPES, getDocument().getDrivingLicenseTypes());
        jsonDocument.put(FIELD_DRIVING_LICENSE_VALIDITY, getDocument().getDrivingLicenseValidity());
    }

    /**
     * Only the validity map comes from the back side, and it replaces the held map wholesale,
     * including with null.
     */
    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        super.fillDocumentWithBackSide(documentBack);
        EURDrivingLicense eurDrivingLicense = null;

        if (documentBack instanceof EURDrivingLicense) {
            eurDrivingLicense = (EURDrivingLicense) documentBack;
        } else if (documentBack instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) documentBack;
            eurDrivingLicense = (EURDrivingLicense) documentHelper.getDocument();
        }
        if (eurDrivingLicense != null) {
            getDocument().setDrivingLicenseValidity(eurDrivingLicense.getDrivingLicenseValidity());
        }
    }

    /**
     * Same order as the previous-front case: matching reads the stored map before the back fill
     * changes it.
     */
    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument documentBack) {
        if (documentBack != null) {
            fillBothSidesValidations(documentBack);
            fillDocumentWithBackSide(documentBack);
        }
    }

    /**
     * newBack must be an EURDrivingLicense and the stored validity map must be non-null. Key "0"
     * marks a map still indexed by position; once re-keyed by licence type, this step is skipped.
     * A ParseException from any date is printed and the stored map stays as it was.
     */
    @Override
    public void fillBothSidesValidations(IDDocument newBack) {
        EURDrivingLicense eurNewDrivingLicense = (EURDrivingLicense) newBack;
        try {
            if (getDocument().getDrivingLicenseValidity().containsKey("0")) {
                HashMap<String, List<String>> validity = matchLicensesValidity(eurNewDrivingLicense.getDrivingLicenseTypes(), getDocument().getDrivingLicenseValidity(), eurNewDrivingLicense.getDateOfExpiry(), eurNewDrivingLicense.getDateOfBirth(), eurNewDrivingLicense.getNationality());
                getDocument().setDrivingLicenseValidity(validity);
            }

        } catch (ParseException p) {
            p.printStackTrace();
        }
    }

    /**
     * Chooses a pairing strategy by comparing the count of types with the count of position-keyed
     * entries. Unless the nationality is GBR, it then drops entries that lack exactly two dates or
     * whose first date is under 14 years after birth. Dates use dd/MM/yyyy; an unparseable one,
     * including an empty string, throws ParseException out of the whole match. The passed map may
     * lose keys.
     */
    private HashMap<String, List<String>> matchLicensesValidity(List<String> licenseTypes, HashMap<String, List<String>> licensesValidity, String dateOfExpiry, String dateOfBirth, String nationality) throws ParseException {

        HashMap<String, List<String>> result = new HashMap<>();
        // Equal, non-zero counts pair entry i with type i by position.
        if (licenseTypes.size() == licensesValidity.size() && licensesValidity.size() > 0) {
            //There is one of the following:
            //1.- Only empty strings
            //2.- Only one license is detected
            //3.- One date is dateOfExpiry and the other one is dateOfIssuing
            //4.- 1.-2.- and 3.- combined.
            //5.- The number of dates is the same than the number of license types

            for (int i = 0; i < licenseTypes.size(); i++) {
                List<String> dates = licensesValidity.get(String.valueOf(i));
                // A single date plus a known expiry is read as the issue date. Example: types [B],
                // entries {"0": ["01/02/2010"]} and expiry "01/02/2030" give B = ["01/02/2010",
                // "01/02/2030"]. If the expiry is not after that date, the type gets no entry.
                // Null or multi-date entries pass through unchanged for the final filter.
                if (dates != null && dates.size() == 1 && dateOfExpiry != null) {
                    //Control dateOfExpiry and dateOfIssuing to know who is who
                    Date doe = new SimpleDateFormat("dd/MM/yyyy").parse(dateOfExpiry);
                    Date doi = new SimpleDateFormat("dd/MM/yyyy").parse(dates.get(0));

                    if (doe.after(doi)) {
                        //dateOfExpiry is greater than dateOfIssuing
                        List<String> actualDates = new ArrayList<>();
                        actualDates.add(dates.get(0));
                        actualDates.add(dateOfExpiry);
                        result.put(licenseTypes.get(i), actualDates);
                    }

                } else {
                    //This should be empty strings
                    result.put(licenseTypes.get(i), dates);
                }
            }
            if (result.size() == 1 && result.containsKey("B")) {
                //This is when we have only "B" in the document
                if (result.get("B") != null && result.get("B").size() == 1 && dateOfExpiry != null) {
                    //Control dateOfExpiry and dateOfIssuing to know who is who
                    Date doe = new SimpleDateFormat("dd/MM/yyyy").parse(dateOfExpiry);
                    Date doi = new SimpleDateFormat("dd/MM/yyyy").parse(result.get("B").get(0));
                    if (doe.after(doi)) {
                        //dateOfExpiry is greater than dateOfIssuing
                        List<String> actualDates = new ArrayList<>();
                        actualDates.add(result.get("B").get(0));
                        actualDates.add(dateOfExpiry);
                        result.put("B", actualDates);
                    }
                }
            }
        } else {
            // With more types than entries, entries are popped from the highest index: B first,
            // but only when it is the last type listed, then A, A2, A1 and AM in that order. Each
            // pop removes the key, so the next type takes the next lower index. Example: types
            // [A1, A, B], entries {"0": x, "1": y} give B = y, A = x, and A1 looks up "-1" and
            // gets null, which the final filter removes.
            if (licenseTypes.size() > licensesValidity.size()) {
                if (licenseTypes.contains("B")) {
                    // With no entries and a non-empty expiry, B gets an empty issue date followed
                    // by the expiry.
                    if ((licensesValidity.isEmpty() || licensesValidity == null) && dateOfExpiry != null && !dateOfExpiry.isEmpty()) {
                        //No dates detected
                        List<String> dates = new ArrayList<>();
                        dates.add("");
                        dates.add(dateOfExpiry);
                        result.put("B", dates);
                    }
                    if (licenseTypes.indexOf("B") == licenseTypes.size() - 1) {
                        result.put("B", licensesValidity.get(String.valueOf(licensesValidity.size() - 1)));
                        licensesValidity.remove(String.valueOf(licensesValidity.size() - 1));
                    }
                }
                if (licenseTypes.contains("A")) {
                    result.put("A", licensesValidity.get(String.valueOf(licensesValidity.size() - 1)));
                    licensesValidity.remove(String.valueOf(licensesValidity.size() - 1));
                }
                if (licenseTypes.contains("A2")) {
                    result.put("A2", licensesValidity.get(String.valueOf(licensesValidity.size() - 1)));
                    licensesValidity.remove(String.valueOf(licensesValidity.size() - 1));
                }
                if (licenseTypes.contains("A1")) {
                    result.put("A1", licensesValidity.get(String.valueOf(licensesValidity.size() - 1)));
                    licensesValidity.remove(String.valueOf(licensesValidity.size() - 1));
                }
                if (licenseTypes.contains("AM")) {
                    result.put("AM", licensesValidity.get(String.valueOf(licensesValidity.size() - 1)));
                    licensesValidity.remove(String.valueOf(licensesValidity.size() - 1));
                }
            } else if (licenseTypes.size() < licensesValidity.size()) {
                // With twice as many entries as types, entries 2i and 2i+1 form the pair for type
                // i, and only the first date of each entry is used, earlier date first. Example:
                // types [A], entries {"0": ["03/04/2035"], "1": ["03/04/2015"]} give A =
                // ["03/04/2015", "03/04/2035"].
                if (licenseTypes.size() * 2 == licensesValidity.size()) {
                    for (int i = 0; i < licenseTypes.size(); i++) {
                        List<String> dates = new ArrayList<>();
                        String firstDate = licensesValidity.get(String.valueOf(i * 2)).get(0);
                        String secondDate = licensesValidity.get(String.valueOf((i * 2) + 1)).get(0);
                        Date date = new SimpleDateFormat("dd/MM/yyyy").parse(firstDate);
                        Date date2 = new SimpleDateFormat("dd/MM/yyyy").parse(secondDate);
                        if (date2.after(date)) {
                            dates.add(firstDate);
                            dates.add(secondDate);
                        } else {
                            dates.add(secondDate);
                            dates.add(firstDate);
                        }
                        result.put(licenseTypes.get(i), dates);
                    }
                } else if (licenseTypes.size() == 1 && licenseTypes.contains("B") && dateOfExpiry != null) {
                    // For a lone B with two entries, entry "1" counts as a misread of the expiry
                    // when its Levenshtein distance to the expiry is 2 or less. For example,
                    // "12/05/2031" against "12/05/2081" gives 1. Entry "0" then becomes the issue
                    // date if the expiry is after it.
                    if (licensesValidity.size() == 2) {
                        int distance = StringUtils.getLevenshteinDistance(dateOfExpiry, licensesValidity.get("1").get(0));
                        if (distance <= 2) {
                            //The values differ in two characters or less
                            List<String> dates = new ArrayList<>();
                            //Control dateOfExpiry and dateOfIssuing to know who is who
                            Date doe = new SimpleDateFormat("dd/MM/yyyy").parse(dateOfExpiry);
                            Date doi = new SimpleDateFormat("dd/MM/yyyy").parse(licensesValidity.get("0").get(0));
                            if (doe.after(doi)) {
                                //dateOfExpiry is greater than dateOfIssuing
                                dates.add(licensesValidity.get("0").get(0));
                                dates.add(dateOfExpiry);
                                result.put("B", dates);
                            }
                        }
                    }
                }
            }
        }

        //SPECIFIC CASE: Some documents from GBR do not specify which license pertains to each validity date.
        //Returning unmodified list in this case.
        if (nationality != null && nationality.equals("GBR")) {
            return result;
        }

        // Without a birth date, every two-date entry fails the age check below and is removed.
        Date birthDate = null;
        if (dateOfBirth != null) {
            birthDate = new SimpleDateFormat("dd/MM/yyyy").parse(dateOfBirth);
        }

        // Removing through the iterator filters the map in place without a
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<String, List<String>>> it = result.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, List<String>> entry = it.next();
            if (entry.getValue() != null) {
                if (entry.getValue().size() == 2) {
                    Date date = new SimpleDateFormat("dd/MM/yyyy").parse(entry.getValue().get(0));
                    // getYear counts years since 1900, so the difference is in whole calendar
                    // years with no month or day check. Born 31/12/2000 and issued 01/01/2014
                    // gives 2014 - 2000 = 14, so that entry is kept.
                    if (birthDate != null && (date.getYear() - birthDate.getYear()) >= 14) {
                        //No error
                    } else {
                        //Issuing date is less than 14 years after birth (or birth unknown), delete this entry
                        it.remove();
                    }
                } else {
                    //Not two dates, never should reach there
                    it.remove();
                }
            } else {
                //Null value, never should reach there
                it.remove();
            }
        }
        // On this path, every entry left holds exactly two dates, with a first date at least 14
        // calendar years after birth.
        return result;
    }
}
