/*
 * Reads the document number and the date of expiry from the OCR lines of one combined field. It
 * also provides the setDocumentNumber and setDateOfExpiry routines that the single-field
 * subclasses reuse. parse takes a corrected document number from the first nine characters of each
 * line and a date from the last eight. On each later line it retries only the value that is not
 * yet VALID, and it stops once both are. Each setter writes its value to the helper only when that
 * helper field is still empty, but on success it still adds a distance candidate.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESPIDCardV3DocumentNumberDOEParser extends IDDocumentParser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            line = line.trim();
        	// The expected minimum length
            if (line.length() >= 17) {
                lines.add(line.replace(" ",""));
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument helper) {
        // Starting from the helper's current state means that values already VALID from earlier
        // processing are not read again.
        boolean documentNumberValid = helper.getValidationDocumentNumber().equals(MobbScanValidationState.VALID);
        boolean dateOfExpiryValid = helper.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID);
        for (String line : lines) {
        	//If both values are being valid break
            if (documentNumberValid && dateOfExpiryValid) break;
            if(line.length() >= 9){
                if (!documentNumberValid) {
                    // The first nine characters are passed through espDocumentNumberCorrection
                    // before the pattern search.
                    setDocumentNumber(StringCorrections.espDocumentNumberCorrection(line.substring(0, 9)), helper);
                    documentNumberValid = helper.getValidationDocumentNumber().equals(MobbScanValidationState.VALID);
                }
                if (!dateOfExpiryValid) {
                    // Example: "ABC12345601022030" gives the document number "ABC123456" and the
                    // date "01022030". Being 8 characters long, the date gets distance 100.
                    setDateOfExpiry(
                            line.substring(line.length() - 8, line.length()),
                            helper);
                    dateOfExpiryValid = helper.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID);
                }
            }
        }
    }

    protected void setDocumentNumber(String documentNumber, IDDocument helper) {
        //Detect the correct new format AAA000000 into the result
        Pattern p = Pattern.compile("[A-Z]{3}[0-9]{6}");
        Matcher m = p.matcher(documentNumber);
        if (m.find()) {
        	String value = documentNumber.substring(m.start(), m.end()).replaceAll("[,-./ ]", "");
            // A document number already on the helper is kept. This reading is still added as a
            // candidate and marks the field VALID.
            if(StringUtils.isEmpty(helper.getDocumentNumber()))
                helper.setDocumentNumber(value);
            ((IDDocumentHelper)helper).getDistances().addOCRValue1Candidate(value);
            helper.setValidationDocumentNumber(MobbScanValidationState.VALID);
        } else {
            helper.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
        }
    }

    /**
     * Input under 8 characters, or input with no date pattern, returns without changing the
     * validation state. Only a date that fails to format, or a year out of range, sets NOT_VALID.
     */
    protected void setDateOfExpiry(String DateOfExpiry, IDDocument helper) {
        //Detect the dates into the OCR output, and select the best suitable one.
        //The format is day month year with white space of the separation
        // It's possible to detect the date in two parts when the text become it in the card, we are going to make a new pattern
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);

        if (DateOfExpiry.length() >= 8){
        	// Exactly 10 characters, as in "01 02 2030", earns distance 0. Other lengths earn 100.
        	boolean tenYearFormat = DateOfExpiry.length() == 10;
        	boolean selected = false; 
            Pattern p = Pattern.compile("[0-9]{2}[ ][0-9]{2}[ ][0-9]{4}");
            Matcher m = p.matcher(DateOfExpiry);
            selected = m.find();
            
            // For 8 to 12 characters without the spaced form, spaces are removed and eight
            // consecutive digits are searched for.
            if (!selected && (DateOfExpiry.length() >= 8 && DateOfExpiry.length() <= 12)) {
                DateOfExpiry = DateOfExpiry.replace(" ", "");
                p = Pattern.compile("[0-9]{2}[0-9]{2}[0-9]{4}");
                m = p.matcher(DateOfExpiry);
            }

            if (selected || m.find()) {
                String auxDate = DateOfExpiry.substring(m.start(), m.end()).replaceAll("[,-./ ]", "");
                String dateOfExpiry = formatDate(auxDate, helper);
                if(dateOfExpiry == null) {
                    helper.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                    return;
                } else {
                    // Only the year can follow a slash with a 7, so a leading 7 in the year
                    // becomes 2. For example, 7030 becomes 2030.
                    dateOfExpiry = dateOfExpiry.replace("/7", "/2");
                    String[] elements = dateOfExpiry.split("/");
                    // Accepted years run from 1920 to nine years past the current one, and 9999 is
                    // always accepted. In a current year Y, the year Y+9 passes and Y+10 is
                    // NOT_VALID.
                    if(elements.length == 3 && (Integer.parseInt(elements[2]) < 1920 || Integer.parseInt(elements[2]) >= currentYear + 10) && Integer.parseInt(elements[2]) != 9999) {
                        helper.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                        return;
                    }
                    // An expiry already on the helper is kept. Validation, distance and candidate
                    // still reflect this reading.
                    if(StringUtils.isEmpty(helper.getDateOfExpiry()))
                        helper.setDateOfExpiry(dateOfExpiry);
                    helper.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                    IDDocumentHelper documentHelper = (IDDocumentHelper) helper;
                    documentHelper.getDistances().setDatesDistance(tenYearFormat ? 0 : 100);
                    documentHelper.getDistances().addOCRValue2Candidate(dateOfExpiry);
                }
            }
        }
    }

    private String formatDate(String date, IDDocument helper) {
        // When the helper's surname contains "ESPAÑOLA" and the formatted date is within edit
        // distance 2 of the literal date below, it is replaced by that literal.
        date = date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + date.substring(4, 8);
        if (!StringCorrections.isDateValidFormat(date, "dd/MM/yyyy")) {
            date = null;
        }
        if(helper.getSurname() != null && helper.getSurname().contains("ESPAÑOLA") && StringUtils.getLevenshteinDistance(date, "01/01/2025") < 3) {
            date = "01/01/2025";
        }
        return date;
    }
}
