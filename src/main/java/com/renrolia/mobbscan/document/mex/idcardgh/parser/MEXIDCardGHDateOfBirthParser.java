/*
 * Reads the date of birth and the section number from the line that follows a NACIMIENTO or
 * SECCION label. Lines are first filtered to those longer than three characters, and the label
 * line is found by fuzzy matching. The next line is split into words and scanned from the right.
 * The first four-digit word that is not a full date becomes the section on a MEXIDCard, and a
 * dd/mm/yyyy word that lies in the past becomes the validated birth date.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MEXIDCardGHDateOfBirthParser extends Parser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> resultList = new ArrayList<>();
        List<String> lines = getRawLines(documentRawData);
        for (String line : lines) {

            // Only lines longer than three characters are kept, so the indexes used in parse count
            // within this filtered list, not within the raw OCR lines.
            if (!(line.isEmpty()) && line.length() > 3) {
                resultList.add(line);
            }

        }

        return resultList;
    }

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        if (idDocument instanceof IDDocumentHelper) {


            IDDocumentHelper documentHelper = (IDDocumentHelper) idDocument;
            int lineIndex = -1;
            boolean foundDateOfBirth = false;
            boolean foundSection = false;
            // An 11-character window is compared with NACIMIENTO within distance 3; otherwise an
            // 8-character window is compared with SECCION within distance 2. A label on the last
            // line is ignored and the search goes on.
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                char[] temp = line.toCharArray();
                for (int j = 0; j < temp.length; j++) {
                    if (j + 10 < temp.length &&
                            StringUtils.getLevenshteinDistance(line.substring(j, j + 11), "NACIMIENTO") <= 3) {
                        if (i + 1 < lines.size()) {
                            lineIndex = i + 1;
                            foundDateOfBirth = true;
                            break;
                        }
                    } else if (j + 7 < temp.length &&
                            StringUtils.getLevenshteinDistance(line.substring(j, j + 8), "SECCION") <= 2) {
                        if (i + 1 < lines.size()) {
                            lineIndex = i + 1;
                            foundDateOfBirth = true;
                            break;
                        }
                    }
                }
                if (foundDateOfBirth) {
                    break;
                }
            }

            if (lineIndex != -1) {
                String stringLine = lines.get(lineIndex);
                // Spaced dates are joined first: "12 34 5678 0456" becomes "12/34/5678 0456",
                // which splits into one date word and one four-digit word.
                String listaElementos[] = stringLine
                        .replaceAll("\\b([0-9]{2}) ([0-9]{2}) ([0-9]{4})\\b", "$1/$2/$3").split(" ");
                Pattern patternYear = Pattern.compile("[0-9]{4}");
                Pattern patternDateLong = Pattern.compile("[0-9]{2}[/ ][0-9]{2}[/ ][0-9]{4}");
                boolean checkDateOfBirth = false;
                // Scanning right to left, "0456" is taken as the section first. Because the
                // branches are exclusive, a word used as the section is never tested as a date,
                // and only the rightmost qualifying word becomes the section.
                for (int i = listaElementos.length-1;i >= 0; i--){
                    String elem = listaElementos[i];
                    Matcher matcherYear;
                    if (!foundSection && !patternDateLong.matcher(elem).find()
                            && (matcherYear = patternYear.matcher(elem)).find()
                            && documentHelper.getDocument() instanceof MEXIDCard) {
                        String section = elem.substring(matcherYear.start(),
                                matcherYear.end());
                        ((MEXIDCard) documentHelper.getDocument()).setSection(section);
                        foundSection = true;
                    }else if(!checkDateOfBirth){
                        //Look for long dates
                        Matcher matcherDateLong = patternDateLong.matcher(elem);
                        if (matcherDateLong.find()) {
                            String dateOfBirth = elem.substring(matcherDateLong.start(),
                                    matcherDateLong.end());
                            if (checkDateOfBirth(dateOfBirth)) {
                                documentHelper.setDateOfBirth(dateOfBirth);
                                documentHelper.setValidationDateOfBirth(MobbScanValidationState.VALID);
                                checkDateOfBirth = true;
                            } else {
                                // A date that fails the check marks validation NOT_CHECKED, but
                                // the flag stays false, so a word further left can still set a
                                // VALID date.
                                documentHelper.setValidationDateOfBirth(MobbScanValidationState.NOT_CHECKED);
                            }
                        }
                    }
                }

            }

        }

    }

    /**
     * Accepts exactly 10 characters only, reorders dd/mm/yyyy into yyyy/mm/dd by fixed positions,
     * and parses the result; it returns true only when that date is before now. The characters at
     * positions 2 and 5 are dropped without being checked.
     */
    private boolean checkDateOfBirth(String dateOfBirth) {

        if (dateOfBirth.length() == 10) {
            String dateStr = dateOfBirth.substring(6)
                    + "/" + dateOfBirth.substring(3, 5)
                    + "/" + dateOfBirth.substring(0, 2);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            Date dateOfBirthDate;
            try {
                dateOfBirthDate = sdf.parse(dateStr);
                Date utilDateNow = new Date();
                return dateOfBirthDate.before(utilDateNow);
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
        return false;


    }
}
