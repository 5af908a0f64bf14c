/*
 * Pulls date of birth, gender and name from the OCR lines of an Indonesian ID card section and
 * stores them on the document. Each line is tried in turn as a date, then as a gender, then as a
 * name, skipping fields already read. Each setter returns whether it claimed the line. A line
 * taken as the date or the gender is not tried further, and the scan stops once all three fields
 * are read.
 */
package com.renrolia.mobbscan.document.idn.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for the IDNIDCard name, gender and date of birth section
 */
public class IDNIDCardNameGenderDateOfBirthParser extends IDDocumentParser {
    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)idDocument;
        if(!lines.isEmpty()) {
            boolean dateOfBirthRead = false;
            boolean genderRead = false;
            boolean nameRead = false;

            for(String line : lines) {
                if (!dateOfBirthRead) {
                    dateOfBirthRead = setDateOfBirth(line, idDocumentHelper);

                    // Continuing here keeps a date line from also being taken as the name, since a
                    // line with no lower-case letters, digits included, would pass setName.
                    if(dateOfBirthRead) {
                        continue;
                    }
                }

                if(!genderRead) {
                    genderRead = setGender(line, idDocumentHelper);

                    // Gender words are upper case, so without this continue a line such as
                    // LAKI-LAKI would also be stored as the name.
                    if(genderRead) {
                        continue;
                    }
                }

                if(!nameRead) {
                    nameRead = setName(line, idDocumentHelper);
                }

                if(dateOfBirthRead && genderRead && nameRead){
                    break;
                }
            }
        }
    }

    private boolean setName(String line, IDDocumentHelper idDocumentHelper) {
        // Punctuation and hyphens are dropped but spaces and digits stay. The line is accepted
        // when it has no lower-case letters and more than five characters after stripping, so an
        // all upper-case line passes while a mixed-case label line does not.
        line = line.replaceAll("[:,./-]", "");

        if(line.equals(line.toUpperCase()) && line.length() > 5) {
            idDocumentHelper.setName(line);
            return true;
        }

        return false;
    }

    private boolean setGender(String line, IDDocumentHelper idDocumentHelper) {
        // Spaces and punctuation are removed but hyphens are kept, so LAKI LAKI becomes LAKILAKI,
        // one edit from LAKI-LAKI; a distance below 4 allows up to three edits. Male is checked
        // first, so a line within range of both words is stored as M.
        line = line.replaceAll("[ :,./]", "");

        String male = "LAKI-LAKI";
        int scoreMale = StringUtils.getLevenshteinDistance(line, male);

        if(scoreMale < 4) {
            idDocumentHelper.setGender("M");
            return true;
        }

        String female = "PEREMPUAN";
        int scoreFemale = StringUtils.getLevenshteinDistance(line, female);

        if(scoreFemale < 4) {
            idDocumentHelper.setGender("F");
            return true;
        }

        return false;
    }

    private boolean setDateOfBirth(String line, IDDocumentHelper idDocumentHelper) {
        String regex = "[0-9]{2}[ -][0-9]{2}[ -][0-9]{4}";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(line);

        // Returns true whenever the pattern matches, even if formatDate rejects the date, so that
        // line counts as the date line and later lines are not tried for a date.
        if (matcher.find()) {
            String dateString = line.substring(matcher.start(), matcher.end()).replaceAll("[ -]", "");
            String formattedDate = formatDate(dateString);
            if (formattedDate != null) {
                idDocumentHelper.setDateOfBirth(formattedDate);
                idDocumentHelper.setValidationDateOfBirth(MobbScanValidationState.VALID);
            }

            return true;
        }

        return false;
    }

    /**
     * Format date string. It will format string like 01121999 into a date format 01/12/1999
     * It will check if the string is a valid format after the formatting
     * @param dateString
     * @return null if the date is not in a valid format
     */
    private String formatDate(String dateString) {
        // The eight digits come from the matched pattern; for example, 05081990 becomes 05/08/1990
        // before the format check.
        String formattedDate = dateString.substring(0, 2) + "/" + dateString.substring(2, 4) + "/" + dateString.substring(4,8);

        if(StringCorrections.isDateValidFormat(formattedDate, "dd/MM/yyyy")) {
            return formattedDate;
        }

        return null;
    }
}
