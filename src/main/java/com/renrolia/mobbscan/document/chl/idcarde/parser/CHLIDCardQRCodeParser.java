/*
 * Reads the first line of a scanned QR code, which holds a URL, and copies the personal number,
 * document serial, birth and expiry dates and their check digits onto the document through its
 * IDDocumentHelper view. The text is first cut to what follows the last ".cl" plus one character.
 * Each field is then found by the last occurrence of its query key and taken as a fixed-length
 * slice. Dates come from fixed offsets inside the value after "mrz=" and are rewritten from YYMMDD
 * to DD/MM/YYYY. A field is set only when its slice passes StringUtils.isNumeric.
 */
package com.renrolia.mobbscan.document.chl.idcarde.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.QRCodeParser;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;

/**
 * Parser of the QR of Chilean ID Card E document.
 **/
public class CHLIDCardQRCodeParser extends QRCodeParser {

    private static final String HOST = ".cl";
    /**
     * Every key is looked up with lastIndexOf, so a repeated key resolves to its last occurrence.
     * An absent key gives -1, so the slice starts at the key's length minus one.
     */
    private static final String URL_PERSONAL_NUM = "RUN=";
    private static final String URL_DOCUMENT_NUM = "serial=";
    private static final String URL_MRZ = "mrz=";
    /**
     * Slice bounds are start-inclusive and end-exclusive, giving 8 characters for the personal
     * number and 9 for the serial.
     */
    private static final int PERSONAL_NUM_INDEX_START = 0;
    private static final int PERSONAL_NUM_INDEX_END = 8;
    private static final int URL_DOCUMENT_INDEX_START = 0;
    private static final int URL_DOCUMENT_INDEX_END = 9;
    /**
     * These are the positions of YY, MM and DD inside a six-digit YYMMDD date.
     */
    private static final int DATE_YEAR_INDEX_START = 0;
    private static final int DATE_YEAR_INDEX_END = 2;
    private static final int DATE_MONTH_INDEX_START = 2;
    private static final int DATE_MONTH_INDEX_END = 4;
    private static final int DATE_DAY_INDEX_START = 4;
    private static final int DATE_DAY_INDEX_END = 6;
    /**
     * These are offsets inside the text after "mrz=": the birth date at 10 to 15, its check digit
     * at 16, the expiry at 17 to 22 and its check digit at 23. The MRZ value therefore needs at
     * least 24 characters.
     */
    private static final int DATE_OF_BIRTH_INDEX_START = 10;
    private static final int DATE_OF_BIRTH_INDEX_END = 16;
    private static final int CHECK_NUMBER_BIRTH_INDEX_START = 16;
    private static final int CHECK_NUMBER_BIRTH_INDEX_END = 17;
    private static final int DATE_OF_EXPIRY_INDEX_START = 17;
    private static final int DATE_OF_EXPIRY_INDEX_END = 23;
    private static final int CHECK_NUMBER_EXPIRY_INDEX_START = 23;
    private static final int CHECK_NUMBER_EXPIRY_INDEX_END = 24;
    /**
     * Does nothing for an empty list, and only lines.get(0) is read. The cast below requires
     * iDDocument to be an IDDocumentHelper, otherwise it throws ClassCastException.
     */
    @Override
    public void parse(final List<String> lines, final IDDocument iDDocument) {

        if(!lines.isEmpty()) {

            IDDocumentHelper iDDocumentHelper = (IDDocumentHelper) iDDocument;

            // URL of QR
            String qrCodeInfo = lines.get(0);

            // The +1 skips the one character after the host, so text ending "x.cl/abc" leaves
            // "abc". If ".cl" is missing, -1 + 3 + 1 = 3 and only the first three characters are
            // dropped.
            int indexEndHost = qrCodeInfo.lastIndexOf(HOST) + HOST.length() + 1;
            qrCodeInfo = qrCodeInfo.substring(indexEndHost);

            // PERSONAL NUMBER OF DOCUMENT
            int indexStartPersonalNum = qrCodeInfo.lastIndexOf(URL_PERSONAL_NUM) + URL_PERSONAL_NUM.length();
            // Takes the eight characters after "RUN=". If fewer than eight remain, substring
            // throws StringIndexOutOfBoundsException, which parse does not catch.
            String personalNumber = qrCodeInfo.substring(indexStartPersonalNum).substring(PERSONAL_NUM_INDEX_START, PERSONAL_NUM_INDEX_END);
            int indexSeparator = personalNumber.indexOf('-');
            // A shorter number carries the dash and the character after it inside the slice, so it
            // is cut at the dash: "1234567-" becomes "1234567". A slice like "12345678" has no
            // dash and is kept whole.
            if(indexSeparator >= 0) {
                personalNumber = personalNumber.substring(PERSONAL_NUM_INDEX_START, indexSeparator);
            }
            if(StringUtils.isNumeric(personalNumber)){
                iDDocumentHelper.setPersonalNumber(personalNumber);
            }

            // DOCUMENT NUMBER
            int indexStartDocumentNum = qrCodeInfo.lastIndexOf(URL_DOCUMENT_NUM) + URL_DOCUMENT_NUM.length();
            String documentNumber = qrCodeInfo.substring(indexStartDocumentNum).substring(URL_DOCUMENT_INDEX_START, URL_DOCUMENT_INDEX_END);
            if(StringUtils.isNumeric(documentNumber)) {
                iDDocumentHelper.setDocumentNumber(documentNumber);
            }

            // The MRZ text runs to the end of the remaining string, so it also includes anything
            // that follows it.
            int indexStartMRZ = qrCodeInfo.lastIndexOf(URL_MRZ) + URL_MRZ.length();
            String mrz = qrCodeInfo.substring(indexStartMRZ);

            // DATES
            // Date of birth
            String dateOfBirth = mrz.substring (DATE_OF_BIRTH_INDEX_START, DATE_OF_BIRTH_INDEX_END);
            // For example, if MRZ characters 10 to 15 are "900115", this stores "15/01/1990".
            if(StringUtils.isNumeric(dateOfBirth)) {
                dateOfBirth = formatDateString(dateOfBirth);
                iDDocumentHelper.setDateOfBirth(dateOfBirth);
            }

            String dateOfBirthCheckNumber = mrz.substring(CHECK_NUMBER_BIRTH_INDEX_START, CHECK_NUMBER_BIRTH_INDEX_END);
            if(StringUtils.isNumeric(dateOfBirthCheckNumber)) {
                iDDocumentHelper.setCheckDateOfBirth(dateOfBirthCheckNumber);
            }

            // Expiry date
            String dateOfExpiry = mrz.substring (DATE_OF_EXPIRY_INDEX_START, DATE_OF_EXPIRY_INDEX_END);
            if(StringUtils.isNumeric(dateOfExpiry)) {
                // Expiry dates always get century 20, unlike birth dates, so "300115" becomes
                // "15/01/2030".
                dateOfExpiry = formatExpiryDateString(dateOfExpiry);
                iDDocumentHelper.setDateOfExpiry(dateOfExpiry);
            }

            String dateOfExpCheckNumber = mrz.substring(CHECK_NUMBER_EXPIRY_INDEX_START, CHECK_NUMBER_EXPIRY_INDEX_END);
            if(StringUtils.isNumeric(dateOfExpCheckNumber)) {
                iDDocumentHelper.setCheckDateOfExpiry(dateOfExpCheckNumber);
            }

        }

    }

    /**
     * Turns YYMMDD into DD/MM/YYYY using a pivot: two-digit years below 30 get "20" and the rest
     * get "19". So "250301" gives "01/03/2025" and "850301" gives "01/03/1985". The input needs at
     * least six characters, and the caller passes a six-character slice.
     */
    private String formatDateString(String dateOfExpiry) {
        String year = dateOfExpiry.substring(DATE_YEAR_INDEX_START, DATE_YEAR_INDEX_END);
        String month = dateOfExpiry.substring(DATE_MONTH_INDEX_START, DATE_MONTH_INDEX_END);
        String day = dateOfExpiry.substring(DATE_DAY_INDEX_START, DATE_DAY_INDEX_END);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(day).append("/").append(month).append("/");
        if(Integer.parseInt(year) < 30) {
            stringBuilder.append("20").append(year);
        } else {
            stringBuilder.append("19").append(year);
        }
        return stringBuilder.toString();
    }

    /**
     * Turns an expiry YYMMDD into DD/MM/20YY.
     */
    private String formatExpiryDateString(String dateOfExpiry) {
        return dateOfExpiry.substring(DATE_DAY_INDEX_START, DATE_DAY_INDEX_END) + "/"
                + dateOfExpiry.substring(DATE_MONTH_INDEX_START, DATE_MONTH_INDEX_END) + "/20"
                + dateOfExpiry.substring(DATE_YEAR_INDEX_START, DATE_YEAR_INDEX_END);
    }

}
