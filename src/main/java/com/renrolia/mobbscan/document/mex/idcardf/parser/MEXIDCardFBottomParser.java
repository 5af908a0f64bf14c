/*
 * Pulls the state of birth and the date of expiry from the bottom text lines of the card. getLines
 * keeps only lines with more than two words. parseImplementation finds label words by fuzzy match
 * to decide which line holds the issuing authority and which holds the place of birth, and falls
 * back to the line count when no label is usable. The state of birth goes through the static
 * corrector, so setDocumentCorrectionsMEXID must run before parsing. Each value is written only
 * when the helper has none yet.
 */
package com.renrolia.mobbscan.document.mex.idcardf.parser;

import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MEXIDCardFBottomParser extends Parser {
    /**
     * Static, so it is shared by every instance, and the last setter call wins for all of them.
     */
    private static MEXIDDocumentCorrector documentCorrectionsMEXID;

    public void setDocumentCorrectionsMEXID(MEXIDDocumentCorrector documentCorrections) {
        MEXIDCardFBottomParser.documentCorrectionsMEXID = documentCorrections;
    }

    /**
     * {@inheritDoc}
     *
     * Filters by word count &gt; 2; more than three matching lines yield an empty list.
     */
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            line.replace("\\s+[a-zA-Z]\\s+", " ");
            if (line.split(" ").length > 2) {
                lines.add(line);
            }
        }
        // More than three candidate lines empties the list, and parseImplementation does nothing
        // with fewer than two lines.
        return lines.size() > 3 ? new ArrayList<String>() : lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        parseImplementation(lines, document);
    }


    public static void parseImplementation(List<String> lines, IDDocument document) {
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;
        if (lines.size() > 1) {
            String placeOfBirthField = null;
            String issuingAuthorityField = null;
            int placeOfBirthFieldIndex = -1;
            int issuingAuthorityFieldIndex = -1;
            for (String line : lines) {
                // Single letters standing between spaces are removed before splitting, so "LUGAR y
                // FECHA" gives the words LUGAR and FECHA; the break below leaves only the word
                // loop, so a match on a later line overwrites an earlier one.
                String[] linearray = line.replaceAll("\\s+[a-zA-Z]\\s+", " ").split(" ");
                for (int i = 0; i < linearray.length; i++) {
                    if (StringUtils.getLevenshteinDistance("LUGAR", linearray[i].toUpperCase()) <= 2
                            || StringUtils.getLevenshteinDistance("LUGAR", linearray[i].toUpperCase()) <= 2
                            || StringUtils.getLevenshteinDistance("PLACE", linearray[i].toUpperCase()) <= 2
                            || StringUtils.getLevenshteinDistance("BIRTH", linearray[i].toUpperCase()) <= 2) {
                        placeOfBirthFieldIndex = i + 1;
                        issuingAuthorityFieldIndex = i;
                        break;
                    }
                    if (StringUtils.getLevenshteinDistance("ESTADO", linearray[i].toUpperCase()) <= 2
                            || StringUtils.getLevenshteinDistance("STATE", linearray[i].toUpperCase()) <= 2
                            || StringUtils.getLevenshteinDistance("EMISION", linearray[i].toUpperCase()) <= 2
                            || StringUtils.getLevenshteinDistance("ISSUE", linearray[i].toUpperCase()) <= 2
                            || StringUtils.getLevenshteinDistance("VIGENCIA", linearray[i].toUpperCase()) <= 2
                            || StringUtils.getLevenshteinDistance("EXPIRY", linearray[i].toUpperCase()) <= 2) {
                        // A state, issue or expiry label at word i makes line i the place line and
                        // line i-1 the authority line; at word 0 the authority index becomes -1
                        // and the fallback below is used.
                        placeOfBirthFieldIndex = i;
                        issuingAuthorityFieldIndex = i - 1;
                        break;
                    }
                }
            }
            if (issuingAuthorityFieldIndex != -1 && issuingAuthorityFieldIndex < lines.size()) {
                // The index came from a word position, so it is only used when it falls within
                // lines.
                issuingAuthorityField = lines.get(issuingAuthorityFieldIndex);
            } else if (lines.size() == 2) {
                issuingAuthorityField = lines.get(0);
            } else if (lines.size() == 3) {
                issuingAuthorityField = lines.get(1);
            }
            if (placeOfBirthFieldIndex != -1 && placeOfBirthFieldIndex < lines.size()) {
                placeOfBirthField = lines.get(placeOfBirthFieldIndex);
            } else if (lines.size() == 2) {
                placeOfBirthField = lines.get(1);
            } else if (lines.size() == 3) {
                placeOfBirthField = lines.get(2);
            }
            String stateOfBirth = parseStateOfBirth(issuingAuthorityField, placeOfBirthField, documentHelper);
            // The check for an existing value keeps whatever an earlier parse already stored.
            if (stateOfBirth != null && documentHelper.getStateOfBirth() == null) {
                documentHelper.setStateOfBirth(stateOfBirth);
            }
            String dateOfExpiry = parseDateOfExpiry(placeOfBirthField);
            if (dateOfExpiry != null && documentHelper.getDateOfExpiry() == null) {
                documentHelper.setDateOfExpiry(dateOfExpiry);
                document.setDateOfExpiry(documentHelper.getDateOfExpiry());
            }
        }
    }

    /**
     * Prefixes "31/12/" to the year, so "2030" becomes "31/12/2030"; only a ten-character result
     * is returned, otherwise null.
     */
    private static String completeDateOfExpiry(String dateOfExpiry) {
        String result = null;
        if (dateOfExpiry != null) {
            dateOfExpiry = "31/12/" + dateOfExpiry;
        } else {
            dateOfExpiry = null;
        }
        if (dateOfExpiry.length() == 10) {
            result = dateOfExpiry;
        }
        return result;
    }

    private static String parseStateOfBirth(String lineWithIssuingAuthority, String lineWithPlaceOfBirth,
            IDDocumentHelper documentHelper) {
        String stateOfBirth = null;
        String placeOfBirthWords[] = lineWithPlaceOfBirth.split(" ");
        String toAnalyse = "";
        String numericalCode = null;
        String abb1 = null;
        String abb2 = null;
        // The second word of the place line, after replaceOby0, is used only if it is a two-digit
        // number; the corrector turns it into abb1, and abb1 is then turned into abb2.
        if (placeOfBirthWords.length > 1 && StringUtils.isNumeric(numericalCode = StringCorrections.replaceOby0(placeOfBirthWords[1]))
                && numericalCode.length() == 2) {
            abb1 = documentCorrectionsMEXID.parseStateOfBirthFromNumericalCode(numericalCode, documentHelper);
            abb2 = documentCorrectionsMEXID.parseStateOfBirthFromAbb1Result(abb1, documentHelper);
        }
        String issuingAuthorityWords[] = lineWithIssuingAuthority.split(" ");
        if (issuingAuthorityWords.length > 1) {
            // The last word of the authority line, with digits mapped to letters, is compared to
            // abb2. An edit distance under 3 keeps abb2; otherwise the corrector parses that word.
            // An authority line of a single word gives null.
            toAnalyse = StringCorrections.replaceNumberByLetter(issuingAuthorityWords[issuingAuthorityWords.length - 1]);
            if (abb2 != null && StringUtils.getLevenshteinDistance(abb2, toAnalyse) < 3) {
                stateOfBirth = abb2;
            } else {
                abb2 = documentCorrectionsMEXID.parseStateOfBirthFromAd(toAnalyse);
                stateOfBirth = abb2;
            }
        }
        return stateOfBirth;
    }

    private static String parseDateOfExpiry(String lineWithPlaceOfBirth) {
        String dateOfExpiry = null;
        // Years before the current calendar year are skipped, and the first qualifying word wins;
        // in 2024 the words "2019 2029" give "31/12/2029".
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (String line : lineWithPlaceOfBirth.split(" ")) {
            String candidate = StringCorrections.replaceLetterByNumber(line);
            if (candidate != null
                    && StringUtils.isNumeric(candidate) && candidate.length() == 4
                    && Integer.parseInt(candidate) >= currentYear) {
                dateOfExpiry = completeDateOfExpiry(candidate);
                break;
            }
        }
        return dateOfExpiry;
    }
}
