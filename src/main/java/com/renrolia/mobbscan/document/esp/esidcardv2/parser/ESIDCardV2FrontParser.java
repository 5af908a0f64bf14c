/*
 * Turns OCR text lines from an identity card front into gender, nationality, document number,
 * birth date and expiry date on an ESIDCard2, and scores each field by how much correction it
 * needed. getLines filters the raw lines first. parse then finds each field by a content search,
 * or, when that fails, by a fixed line index that depends on how many lines were read. Whenever
 * parse gets past its line-count check it ends with corrections, which validates the stored dates
 * and number, records candidates, resets per-field distances and sums them into an accumulated
 * distance.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserUtils;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ESIDCardV2FrontParser extends ESIDCardsParser {

    /**
     * Document number regex
     */
    public static final String DOCUMENT_NUMBER_PATTERN = "[A-Z]{3}[0-9]{6}";

    /**
     * Class constructor
     */
    public ESIDCardV2FrontParser() {
        super();
    }

    public ESIDCardV2FrontParser(IDDocumentCorrections documentCorrections) {
        super(documentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        List<String> tempLines = getRawLines(documentRawData);

        for (String line : tempLines) {
            if (line.length() > 0) {
                String auxLine = line.replace(" ", "").trim();
                // A line is kept only when it has more than two characters once all spaces are
                // removed, so one- or two-character OCR fragments are dropped; kept lines are
                // trimmed but keep their inner spaces, e.g. " M ESP " is kept as "M ESP".
                if (auxLine.length() > 2) {
                    lines.add(line.trim());
                }
            }
        }

        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        // Math.round(3.5f) is 4, so parsing stops only when fewer than four lines arrive: sizes 4
        // and 5 pass the second test and sizes of 6 or more pass the first. The fixed fallback
        // indexes below rely on this minimum.
        if ((lines.size() + 1) < 7 && !(lines.size() == Math.round(3.5f) || lines.size() == Math
                .round(3.5f) + 1)) {
            return;
        }

        // Cast from IDDocument to ESIDCard2
        ESIDCard2 esIdCard2 = (ESIDCard2) document;

        // Fallback indexes for six or more lines: the document number comes from index 5, and
        // gender/nationality from index 1 and then index 2, when the content searches find
        // nothing.
        int linePositionOfFields = 5;
        int linePositionOfDocument = 1;

        // Get gender and nationality
        if (lines.size() == Math.round(3.5f) || lines.size() == Math.round(3.5f) + 1) {
            // With four or five lines the fallbacks move to indexes 2 and 0; indexes 0 to 2 all
            // exist because at least four lines are present.
            linePositionOfFields = 2;
            linePositionOfDocument = 0;
        }
        String fieldForGenderNationality = searchGenderNationality(lines);

        int genderLevenshtein = esIdCard2.getFront().getDistances().getDistanceGender();
        int nationalityLevenshtein = esIdCard2.getFront().getDistances().getDistanceNationality();

        // Gender and nationality are reworked only when an earlier pass left a nonzero distance
        // for either; a document already scored 0 on both keeps its values.
        if (genderLevenshtein != 0 || nationalityLevenshtein != 0) {
            // Search for gender and nationality
            if (StringUtils.isEmpty(fieldForGenderNationality)) {
                // No four-character line resembling a gender letter plus ESP was found, so the
                // line at the document index is used, with digits mapped to letters.
                fieldForGenderNationality = getIdCardsCorrections()
                        .replaceNumberByLetter(lines.get(linePositionOfDocument).trim());
            }

            if (fieldForGenderNationality.length() > 6
                    && !containsGenderAndNationality(fieldForGenderNationality)) {
                // A long candidate without MESP or FESP is treated as a whole text line. The line
                // at the document index is tried, then the next one, and the first that contains
                // the pair is kept; otherwise the original candidate stays.
                String tempFieldForGenderNationality = getIdCardsCorrections()
                        .replaceNumberByLetter(lines.get(linePositionOfDocument).trim());
                if (containsGenderAndNationality(tempFieldForGenderNationality)) {
                    fieldForGenderNationality = tempFieldForGenderNationality;
                } else {
                    tempFieldForGenderNationality = getIdCardsCorrections()
                            .replaceNumberByLetter(lines.get(linePositionOfDocument + 1).trim());
                    if (containsGenderAndNationality(tempFieldForGenderNationality)) {
                        fieldForGenderNationality = tempFieldForGenderNationality;
                    }
                }
            }

            fieldForGenderNationality = fieldForGenderNationality.replace(".", "");

            if (!StringUtils.isEmpty(fieldForGenderNationality)) {
                // The first character is taken as the gender and the rest, spaces removed, as the
                // nationality; e.g. "MESP" gives M and ESP.
                String gender = fieldForGenderNationality.substring(0, 1);
                String nationality = fieldForGenderNationality
                        .substring(1, fieldForGenderNationality.length()).replace(" ", "");

                // A nationality still longer than six characters without the pair counts as
                // unusable: both distances are set to 1 and neither value is written.
                if (nationality.length() > 6
                        && !containsGenderAndNationality(fieldForGenderNationality)) {
                    esIdCard2.getFront().getDistances().setDistanceGender(1);
                    esIdCard2.getFront().getDistances().setDistanceNationality(1);
                } else {
                    if (genderLevenshtein != 0) {
                        String tempGender = getIdCardsCorrections().genderCorrection(gender);

                        if (tempGender != null) {
                            esIdCard2.getFront().setGender(tempGender);
                            esIdCard2.getFront().getDistances().setGender(tempGender);

                            // Distance 0 when the correction left the letter unchanged (ignoring
                            // case), 1 when it replaced it; if genderCorrection returns null,
                            // nothing is stored and the old distance stays.
                            if (gender.equalsIgnoreCase(tempGender)) {
                                esIdCard2.getFront().getDistances().setDistanceGender(0);
                            } else {
                                esIdCard2.getFront().getDistances().setDistanceGender(1);
                            }
                        }
                    }

                    if (nationalityLevenshtein != 0) {
                        // NATIONALITY
                        LevenshteinResult auxLevenshteinResult = getIdCardsCorrections()
                                .nationalityCorrection(nationality);

                        // The corrected nationality replaces the stored one only if it is closer
                        // than the current distance and within 3 edits; e.g. with a stored
                        // distance of 2, a result at distance 1 is taken and a result at distance
                        // 4 is not.
                        if (esIdCard2.getFront().getDistances().getDistanceNationality()
                                > auxLevenshteinResult.getDistance()
                                && auxLevenshteinResult.getDistance() <= 3) {
                            esIdCard2.getFront().setNationality(auxLevenshteinResult.getResult());
                            esIdCard2.getFront().getDistances()
                                    .setNationality(auxLevenshteinResult.getResult());
                            esIdCard2.getFront().getDistances()
                                    .setDistanceNationality(auxLevenshteinResult.getDistance());
                        }
                    }
                }
            }
        }

        // DOCUMENT NUMBER
        String fieldForDocumentNumber = searchDocumentNumber(lines);
        if (StringUtils.isEmpty(fieldForDocumentNumber)) {
            // No line matched the number pattern, so the fixed line is used with dots removed and
            // marked with distance 1; corrections may still repair it.
            fieldForDocumentNumber = lines.get(linePositionOfFields).trim();
            fieldForDocumentNumber = fieldForDocumentNumber.replace(".", "");
            esIdCard2.getFront().getDistances().setDistanceIDNumber(1);
        }

        esIdCard2.getFront().setDocumentNumber(fieldForDocumentNumber);

        // dates[0] becomes the birth date and dates[1] the expiry date. Either may be null or
        // empty, and corrections then skips that field because it checks for null and for length
        // 8.
        String[] dates = searchCandiDatesFromLines(lines);
        esIdCard2.getFront().setDateOfBirth(dates[0]);
        esIdCard2.getFront().setDateOfExpiry(dates[1]);

        corrections(document);
    }

    /**
     * Returns the first line that, with spaces removed and every H read as M, has four characters
     * and ends within one edit of ESP; e.g. "H E5P" becomes "ME5P" and is returned. Returns an
     * empty string when no line qualifies.
     */
    protected String searchGenderNationality(List<String> lines) {
        String fieldGenderNationality = "";

        for (String line : lines) {
            line = line.replaceAll(" ", "");
            line = line.replaceAll("H", "M");
            if (line.length() == 4) {
                String nationality = line.substring(1, 4);
                int levenshteinDistance = StringUtils.getLevenshteinDistance("ESP", nationality);
                if (levenshteinDistance <= 1) {
                    fieldGenderNationality = line;
                    break;
                }
            }
        }

        return fieldGenderNationality;
    }

    /**
     * Returns the first line that is nine characters long once spaces are removed and that fits
     * the pattern after its first three characters are repaired as letters and its last six as
     * digits. The repaired text, not the raw line, is returned, and an empty string means no
     * match.
     */
    protected String searchDocumentNumber(List<String> lines) {
        String fieldDocumentNumber = "";

        for (String line : lines) {
            line = line.replaceAll(" ", "");
            if (line.length() == 9) {
                String documentNumber = getIdCardsCorrections()
                        .replaceNumberByLetter(line.substring(0, 3));

                documentNumber += getIdCardsCorrections()
                        .replaceLetterByNumber(line.substring(3, 9), false);

                if (documentNumber.matches(DOCUMENT_NUMBER_PATTERN)) {
                    fieldDocumentNumber = documentNumber;
                    break;
                }
            }
        }

        return fieldDocumentNumber;
    }

    /**
     * Collects, in reading order, the first two lines that are eight digits after spaces are
     * removed and capital O is read as zero, e.g. "1234 56O8" becomes "12345608".
     */
    protected String[] searchCandiDatesFromLines(List<String> lines) {
        String[] dates = new String[2];

        int d = 0;
        for (String line : lines) {
            line = line.replaceAll(" ", "");
            line = line.replaceAll("O", "0");
            if (line.length() == 8 && line.matches("[0-9]+")) {
                dates[d] = line;
                d += 1;
                if (d == 2) {
                    break;
                }
            }
        }

        // If the expiration date is detected as day of birth.
        if (!StringUtils.isEmpty(dates[0]) && StringUtils.isEmpty(dates[1])) {
            // With only one date found, its year part (characters 4 to 8 of ddMMyyyy) decides: a
            // year not before the current one cannot be a birth date, so the value moves to the
            // expiry slot and the birth slot is set to an empty string.
            if (Integer.valueOf(dates[0].substring(4, 8))
                    >= Calendar.getInstance().get(Calendar.YEAR)) {
                dates[1] = dates[0];
                dates[0] = "";
            }
        }

        return dates;
    }

    /**
     * This method checks if gender and nationality are present in this line
     *
     * @param line line to be analyzed
     * @return true if there is and false otherwise
     */
    private boolean containsGenderAndNationality(String line) {
        line = line.replaceAll(" ", "");
        // Spaces are removed first, so "M ESP" counts, but only the exact pairs match: "HESP" does
        // not.
        return line.contains("MESP") || line.contains("FESP");
    }

    /**
     * This method applies the corrections needed for the provided document
     *
     * @param document document to be corrected
     */
    private void corrections(IDDocument document) {

        // Today's date
        Calendar calendar = Calendar.getInstance();
        // Each year check below compares against the current calendar year, so the same input can
        // be accepted or rejected depending on when the code runs.
        int todaysYear = calendar.get(Calendar.YEAR);

        ESIDCard2 idCard2 = (ESIDCard2) document;

        // Distances ref
        int dateValidDistance = idCard2.getFront().getDistances().getDistanceDateValidTo();
        // These locals start from the stored distances and are lowered to 0 only for fields that
        // pass validation. The final sum uses these locals, while the gender and nationality
        // distances are read back from the document.
        int idNumDistance = idCard2.getFront().getDistances().getDistanceIDNumber();
        int dateOfBirthDistance = idCard2.getFront().getDistances().getDistanceDateOfBirth();

        // DATE OF BIRTH CORRECTION
        if (idCard2.getFront().getDateOfBirth() != null
                && idCard2.getFront().getDateOfBirth().length() == 8
                && idCard2.isThisDateValid(idCard2.getFront().getDateOfBirth(), "ddMMyyyy")) {

            // The year is characters 4 to 8 of ddMMyyyy. If the current year is Y, birth years
            // from Y-99 up to 2999 are accepted; a year of exactly Y-100 keeps the old distance.
            int dobYear = Integer
                    .parseInt(idCard2.getFront().getDateOfBirth().substring(4, 8));

            // Accept birth years within the last hundred years and below 3000
            if (dobYear + 100 > todaysYear && dobYear < 3000) {
                String dobYearStr = idCard2.getFront().getDateOfBirth().substring(4, 8);
                String dobMonthStr = idCard2.getFront().getDateOfBirth().substring(2, 4);
                // Stored as dd/MM/yyyy and registered as a birth-date candidate.
                idCard2.getFront().getDistances().setDateOfBirth(
                        idCard2.getFront().getDateOfBirth().substring(0, 2)
                                + "/" + dobMonthStr + "/" + dobYearStr);
                idCard2.getFront().getDistances().setDistanceDateOfBirth(0);
                dateOfBirthDistance = 0;
                idCard2.getFront().putCandidate(idCard2.getFront().getDobMap(),
                        idCard2.getFront().getDistances().getDateOfBirth(), false);
            }
        }

        // VALID TO DATE CORRECTION
        if (idCard2.getFront().getDateOfExpiry() != null
                && idCard2.getFront().getDateOfExpiry().length() == 8
                && idCard2.isThisDateValid(idCard2.getFront().getDateOfExpiry(), "ddMMyyyy")) {
            // If the current year is Y, expiry years from Y-14 to Y+10 are accepted, plus 9999;
            // any other year leaves the date and its distance untouched.
            int validToYear = Integer
                    .parseInt(idCard2.getFront().getDateOfExpiry().substring(4, 8));

            // Accept 9999 or years from 15 years ago up to 10 years ahead
            if (validToYear == 9999 || validToYear > (todaysYear - 15)) {
                // Valid date
                if (validToYear == 9999 || validToYear <= todaysYear + 10) {
                    String expYearStr = idCard2.getFront().getDateOfExpiry().substring(4, 8);
                    String expMonthStr = idCard2.getFront().getDateOfExpiry().substring(2, 4);

                    idCard2.getFront().getDistances().setDateOfExpiry(
                            idCard2.getFront().getDateOfExpiry().substring(0, 2)
                                    + "/" + expMonthStr + "/" + expYearStr);
                    idCard2.getFront().getDistances().setDistanceDateValidTo(0);

                    idCard2.getFront().putCandidate(idCard2.getFront().getDoeMap(),
                            idCard2.getFront().getDistances().getDateOfExpiry(), false);

                    // Expiry status is evaluated only for an accepted expiry date.
                    MRZParserUtils.checkDocumentExpired(document);
                    dateValidDistance = 0;
                }
            }
        }

        // ID NUMBER
        if (!StringUtils.isEmpty(idCard2.getFront().getDocumentNumber())) {
            String idNumber = idCard2.getFront().getDocumentNumber();
            // A number that already matches the pattern is saved as an uncorrected candidate with
            // distance 0; otherwise repair is attempted.
            if (!idNumber.matches(DOCUMENT_NUMBER_PATTERN)) {

                // Shorter numbers keep their previous distance
                if (idNumber.length() >= 9) {
                    boolean isCorrected = false;

                    // First try with all of them according to position
                    String letters = getIdCardsCorrections()
                            .replaceNumberByLetter(idNumber.substring(0, 3));
                    String numbers = getIdCardsCorrections()
                            .replaceLetterByNumber(idNumber.substring(3, 9), false);

                    // Corrected??
                    if (!letters.equals(idNumber.substring(0, 3))
                            || !numbers
                            .equals(idNumber.substring(3, 9))) {
                        isCorrected = true;
                    }

                    // Still not ok? (for example numbers appear here)
                    if (letters.matches("[a-zA-Z]+") && numbers.matches("[\\d]+")) {
                        idCard2.getFront()
                                .saveDocumentNumberCandidate(letters + numbers, isCorrected);
                        idNumDistance = isCorrected ? 1 : 0;
                    }
                }
            } else {
                idCard2.getFront().saveDocumentNumberCandidate(idNumber, false);
                idNumDistance = 0;
            }
            idCard2.getFront().getDistances().setDistanceIDNumber(idNumDistance);
        }

        // ACUM DISTANCES
        final int accumDistances = idCard2.getFront().getDistances().getDistanceGender()
                + idCard2.getFront().getDistances().getDistanceNationality()
                + dateOfBirthDistance
                + dateValidDistance
                + idNumDistance;

        // Sum of the five field distances, where each is 0 or the value the document already held;
        // a lower total means fewer fields needed correction.
        idCard2.getFront().getDistances().setAccumDistances(accumDistances);
    }

}
