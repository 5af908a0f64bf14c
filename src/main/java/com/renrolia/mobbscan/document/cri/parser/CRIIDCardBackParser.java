/*
 * Reads the back of a CRI ID card from recognised text lines into an IDDocumentHelper. getLines
 * strips a label ending in ':' from each raw line. parse then scans the lines once: the first 'd
 * dddd dddd' match becomes the document number, the first accepted 'dd dd dddd' date the birth
 * date and the second the expiry date. The indexes of those two date lines anchor the other
 * fields: the address is the line after the birth date, the place of birth is the line before the
 * expiry date, and gender is sought on the line after it. findGender and findMotherAndFatherName
 * are hooks that the V2 subclass overrides.
 */
package com.renrolia.mobbscan.document.cri.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CRIIDCardBackParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(CRIIDCardBackParser.class);

    /**
     * Drops the text up to the first ':' or ': ' and joins the remaining pieces with single
     * spaces, so 'Lugar: San Jose: Centro' becomes 'San Jose Centro'. A line with no separator is
     * kept whole, and 'Nombre:' keeps 'Nombre' because split drops trailing empty pieces. A line
     * made only of separators splits into an empty array and is skipped.
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {
        String line;
        List<String> lines = new ArrayList<>();
        for( String elem: this.getRawLines(rawData)) {
            line = null;
            String[] separattedLine = elem.split(": |:");
            if(separattedLine.length == 1) {
                line = separattedLine[0];
            } else if(separattedLine.length > 1) {
                line = separattedLine[1];
                for(int i = 2; i< separattedLine.length; i++) {
                    line += " " + separattedLine[i];
                }
            }
            if(line != null) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument doc) {
        if (!lines.isEmpty()) {
            try {
                IDDocumentHelper helper = (IDDocumentHelper) doc;
                int countLines = 0;
                // -2 means 'not found' and keeps the +1 and -1 neighbour indexes negative (-1 and
                // -3), so the range checks below reject them.
                int addressPosition = -2;
                int dateExpirationPosition = -2;

                // A document number is one digit, then two groups of four, separated by single
                // spaces: '1 2345 6789' is stored as '123456789'. A date is 'dd dd dddd': '01 02
                // 1990' is passed to formatDate as '01021990'.
                Pattern patternDocNumber = Pattern.compile("[0-9][ ][0-9]{4}[ ][0-9]{4}");
                Pattern patternDate = Pattern.compile("[0-9]{2}[ ][0-9]{2}[ ][0-9]{4}");

                Boolean hasDocNumber = false;
                Boolean hasDob = false;
                Boolean hasDate = false;

                while (countLines < lines.size()) {
                    String line = lines.get(countLines);
                    // Only the first document-number match is used. Because of the else-if, that
                    // line is not also tested for a date, while later document-number lines are.
                    if (!hasDocNumber && patternDocNumber.matcher(line).find()) {
                        Matcher matcherDoc = patternDocNumber.matcher(line);
                        matcherDoc.find();
                        String docNumber = line.substring(matcherDoc.start(), matcherDoc.end());
                        helper.setDocumentNumber(docNumber.replaceAll(" ", ""));
                        hasDocNumber = true;
                    } else if (patternDate.matcher(line).find()) {
                        Matcher matcherDate = patternDate.matcher(line);
                        matcherDate.find();
                        String aux = line.substring(matcherDate.start(), matcherDate.end());
                        String date =  StringUtils.formatDate(aux.replaceAll(" ", ""));
                        // A date that formatDate rejects with null is ignored and does not use up
                        // the birth or expiry slot. The first accepted date is the birth date and
                        // the second the expiry date; any further dates are ignored.
                        if(date != null) {
                            if (!hasDob) {
                                helper.setDateOfBirth(date);
                                if(StringUtils.checkDateOfBirth(date)) {
                                    helper.setValidationDateOfBirth(MobbScanValidationState.VALID);
                                } else {
                                    helper.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
                                }
                                addressPosition = countLines;
                                hasDob = true;
                            } else if (!hasDate) {
                                helper.setDateOfExpiry(date);
                                if(StringUtils.checkDateOfExpiry(date)) {
                                    helper.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                                } else {
                                    helper.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                                }
                                dateExpirationPosition = countLines;
                                hasDate = true;
                            }
                        }
                    }
                    countLines++;
                }
                String address, placeOfBirth;
                // The address is the line right after the birth date, cut after its first
                // separator when it still has one. Unlike getLines, this drops any pieces after
                // the second one.
                if (hasDob && (addressPosition + 1) < lines.size() && (addressPosition + 1) >= 0) {
                    String aux = lines.get(addressPosition + 1);
                    String[] firstLine = aux.split(": |:");
                    address = null;
                    if (firstLine.length == 1) {
                        address = firstLine[0];
                    } else if (firstLine.length > 1) {
                        address = firstLine[1];
                    }
                    helper.setAddress(address);
                } else {
                    // Reached when no birth date was found or it was on the last line. In the
                    // latter case this replaces the VALID or NOT_VALID state set during the scan.
                    helper.setValidationDateOfBirth(MobbScanValidationState.NOT_CHECKED);
                }

                if(hasDate) {
                    // The place of birth is the line right before the expiry date, so an expiry on
                    // the first line leaves it unset.
                    if((dateExpirationPosition - 1) < lines.size() && (dateExpirationPosition - 1) >= 0) {
                        placeOfBirth = lines.get(dateExpirationPosition - 1);
                        String[] placeBirth = placeOfBirth.split(": |:");
                        placeOfBirth = null;
                        if(placeBirth.length == 1) {
                            placeOfBirth = placeBirth[0];
                        } else if(placeBirth.length > 1) {
                            placeOfBirth = placeBirth[1];
                        }
                        helper.setPlaceOfBirth(placeOfBirth);
                    }
                    findGender(lines, helper, dateExpirationPosition);
                } else {
                    helper.setValidationDateOfExpiry(MobbScanValidationState.NOT_CHECKED);
                    helper.setValidationGender(MobbScanValidationState.NOT_CHECKED);
                }
                // Called even when no dates were found, with -2 positions in that case.
                findMotherAndFatherName(lines, helper, dateExpirationPosition, addressPosition);
            } catch (Exception e) {
                // Any failure is only logged, and fields already set on the helper stay set.
                LOG.error("Error parsing CRIIDCardBackSection: " + e.getMessage());
            }
        }
    }

    /**
     * Looks at the line after the expiry date. 'F' is tested before 'M', so a line containing both
     * gives F, and the match is case-sensitive. An out-of-range index or neither letter leaves
     * gender unset and marks it NOT_CHECKED.
     */
    protected void findGender(List<String> lines, IDDocumentHelper helper, int dateExpirationPosition) {

        if((dateExpirationPosition + 1) >= 0 && (dateExpirationPosition + 1) < lines.size()) {
            String aux = lines.get(dateExpirationPosition + 1);
            if(aux.contains("F")) {
                helper.setGender("F");
                helper.setValidationGender(MobbScanValidationState.VALID);
            } else if(aux.contains("M")) {
                helper.setGender("M");
                helper.setValidationGender(MobbScanValidationState.VALID);
            } else {
                helper.setValidationGender(MobbScanValidationState.NOT_CHECKED);
            }
        } else {
            helper.setValidationGender(MobbScanValidationState.NOT_CHECKED);
        }
    }

    /**
     * Does nothing here, so no parent names are set.
     */
    protected void findMotherAndFatherName(List<String> lines, IDDocumentHelper helper, int dateExpirationPosition, int addressPosition) {
        /*
         * For CRIIDCard version 1.
         */
    }
}
