/*
 * Reads identity data from OCR text lines after getLines removes periods. parse, only for an
 * IDDocumentHelper, looks for a personal number and an expiry date unless each is already VALID.
 * It always tries to find surname and name by fixed line layouts. Names are corrected with
 * nationality and issuing state temporarily set to "ITA". An exception during parsing is printed
 * and swallowed, so fields already set stay on the document.
 */
package com.renrolia.mobbscan.document.ita.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ITAIDCardV1BackParser extends Parser {

    private static final String CARTA_LEGEND = "CARTA D'IDENTITA";
    private static final String DI_LEGEND = "DI";
    /**
     * Two letters then seven digits, matched after spaces are removed and the line is upper-cased.
     */
    private static final String PERSONAL_NUMBER_PATTERN = "[A-Z]{2}[0-9]{7}";
    private static final String DATE_PATTERN = "[0-9]{2}[/. ][0-9]{2}[/. ][0-9]{4}";
    /**
     * Used by both setNameSurname paths whenever a name and surname were found; the no-argument
     * constructor leaves it unset.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public ITAIDCardV1BackParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public ITAIDCardV1BackParser() {

    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {

        List<String> lines = new ArrayList<>();

        for (String line : getRawLines(documentRawData)) {
            // Only periods are removed; spaces stay, because the layout checks in setNameSurname
            // compare raw lines.
            lines.add(line.replace(".", ""));
        }

        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (document instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) document;
            try {
                if (lines.size() > 0) {

                    if (!documentHelper.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
                        setPersonalNumber(lines, documentHelper);
                    }

                    if (!documentHelper.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID)) {
                        setDateOfExpiry(lines, documentHelper);
                    }

                    setNameSurname(lines, documentHelper);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * True when value is a substring of lineStr or within one edit of it. Callers pass the legend
     * first, so "CARTAD'IDENTITA" matches despite the missing space, and any fragment of a legend,
     * including an empty line, also matches.
     */
    private boolean contains(String lineStr, String value) {
        return lineStr.contains(value) || StringUtils.getLevenshteinDistance(lineStr, value) <= 1;

    }

    private void setPersonalNumber(List<String> lines, IDDocumentHelper helper) {
        Pattern pattern = Pattern.compile(PERSONAL_NUMBER_PATTERN);
        Matcher matcher;
        String lineStr;
        String personalNumber = null;

        for (int i = 0; i < lines.size(); i++) {
            lineStr = lines.get(i);
            lineStr = lineStr.replaceAll(" ", "");
            lineStr = lineStr.toUpperCase();

            matcher = pattern.matcher(lineStr);
            if (matcher.find()) {
                personalNumber = lineStr.substring(matcher.start(), matcher.end());

                //Extract name and surname
                if (i > 0 && i < lines.size() - 1) {
                    String lineBeforeStr = lines.get(i - 1);
                    String lineAfterStr = lines.get(i + 1);
                    lineBeforeStr = lineBeforeStr.replaceAll(" ", "");
                    lineBeforeStr = lineBeforeStr.toUpperCase();

                    lineAfterStr = lineAfterStr.replaceAll(" ", "");
                    lineAfterStr = lineAfterStr.toUpperCase();

                    // Layout: legend just before the number and "DI" just after; the surname is
                    // two lines below the number and the name three lines below.
                    if (lines.size() >= 5 && contains(CARTA_LEGEND, lineBeforeStr) && contains(DI_LEGEND,
                            lineAfterStr)) {
                        setNameSurname(helper, lines.get(i + 3), lines.get(i + 2));

                    }
                }

                // Only the first line with a match is used, whether or not names were found.
                break;
            }


        }

        // An existing personal number becomes VALID only if it equals the one found. An absent one
        // is filled in without validation, and a differing one is left as it is.
        if (helper.getPersonalNumber() != null && helper.getPersonalNumber().equals(personalNumber)) {
            helper.setValidationPersonalNumber(MobbScanValidationState.VALID);
        }

        if (helper.getPersonalNumber() == null && personalNumber != null) {
            helper.setPersonalNumber(personalNumber);
        }
    }

    private void setNameSurname(IDDocumentHelper documentHelper, String name, String surname) {

        // Both values are restored after the corrector calls, even when they were null.
        String cachedNationality = documentHelper.getNationality();
        String cachedIssuingState = documentHelper.getIssuingState();

        documentHelper.setNationality("ITA");
        documentHelper.setIssuingState("ITA");

        if (name != null && surname != null) {
            // Maximum distance is 30% of the length rounded up, so "MARIO" allows 2 and a single
            // character allows 1.
            nameSurnameCorrector.nameCorrection(documentHelper, name, (int) Math.ceil(name.length() * 0.3), true, true);
            nameSurnameCorrector.firstNameCorrections(documentHelper, surname, (int) Math.ceil(surname.length() * 0.3),
                    true);

            nameSurnameCorrector.mergeSurnames(documentHelper);
        }

        documentHelper.setNationality(cachedNationality);
        documentHelper.setIssuingState(cachedIssuingState);
    }

    private void setNameSurname(List<String> lines, IDDocumentHelper helper) {
        String surname = null;
        String name = null;

        if (lines.size() == 5 && contains(CARTA_LEGEND, lines.get(0)) &&
                contains(DI_LEGEND, lines.get(2))) {
            surname = lines.get(3);
            name = lines.get(4);

        } else if (lines.size() == 4 && contains(CARTA_LEGEND, lines.get(0)) &&
                !contains(DI_LEGEND, lines.get(2))) {
            String lineCheck = lines.get(1).replace(" ", "");
            if (lineCheck.startsWith("NAY")) {
                surname = lines.get(2);
                name = lines.get(3);
            }

        }

        setNameSurname(helper, name, surname);
    }

    private void setDateOfExpiry(List<String> lines, IDDocumentHelper helper) {
        Pattern pattern = Pattern.compile(DATE_PATTERN);
        Matcher matcher;
        String lineStr;
        String dateExpirationStr;
        String format = "dd/MM/yyyy";
        for (String line : lines) {
            lineStr = line.replaceAll(" ", "");
            lineStr = lineStr.toLowerCase();
            matcher = pattern.matcher(lineStr);
            if (matcher.find()) {
                dateExpirationStr = lineStr.substring(matcher.start(), matcher.end());
                // A match that fails dd/MM/yyyy validation is ignored and the search goes on.
                if (StringCorrections.isDateValidFormat(dateExpirationStr, format)) {
                    helper.setDateOfExpiry(dateExpirationStr);
                    helper.setValidationDateOfExpiry(MobbScanValidationState.VALID);

                    // Verify if the document is expired; an expired date keeps the search going
                    if (checkExpiryDate(dateExpirationStr)) {
                        helper.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
                        break;
                    } else {
                        // A later valid date overwrites the expiry date and both states. So an
                        // expired date followed by a future one ends with the future date marked
                        // not expired.
                        helper.setValidationDocumentNotExpired(MobbScanValidationState.NOT_VALID);

                    }
                }
            }

        }

    }

    private boolean checkExpiryDate(String dateExpiration) {
        boolean isNotExpired = false;

        // Reorders dd/MM/yyyy into yyyy/MM/dd by fixed positions, taking the separators at indices
        // 2 and 5. A parse failure is printed and counts as expired.
        String strExpiryDate = dateExpiration.substring(6) + "/" + dateExpiration.substring(3, 5) + "/" +
                        dateExpiration
                                .substring(0, 2);

        try {
            Date expiryDate = new SimpleDateFormat("yyyy/MM/dd").parse(strExpiryDate);
            // The date parses to midnight, so an expiry date equal to today is already before now
            // and counts as expired.
            if (expiryDate.after(new Date()))
                isNotExpired = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNotExpired;
    }

}
