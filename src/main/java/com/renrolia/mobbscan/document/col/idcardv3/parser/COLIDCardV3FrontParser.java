/*
 * Reads the front of a Colombian ID card from OCR lines: the personal number row, the surname row
 * and the given-name row. getLines tidies the raw lines. parse picks the rows by how many lines
 * there are, then checks the number against the label "NUMERO" and a digit test. It hands the
 * surname and name text to the NameSurnameCorrector, which writes results into the
 * COLIDCardHelper, so the corrector must be set before parse runs on a helper whose surname or
 * name distance is not 0.
 */
package com.renrolia.mobbscan.document.col.idcardv3.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.COLIDCardHelper;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for data of Colombian document front.
 *
 *
 */
public class COLIDCardV3FrontParser extends Parser {

    // Name surname corrector
    private NameSurnameCorrector nameSurnameCorrector;

    /**
     * Get name surname corrector
     *
     * @return Name surname corrector
     */
    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    /**
     * Sets name surname corrector
     *
     * @param nameSurnameCorrector
     */
    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData raw) {

        List<String> subList = new ArrayList<>();
        List<String> list = getRawLines(raw);

        for (String cad : list) {
            // Runs of two or more blanks other than CR or LF shrink to one space, then lines under
            // 3 characters are dropped as noise.
            cad = cad.replaceAll("[^\\S\\r\\n]{2,}", " ");
            if (cad.length() >= 3) {
                subList.add(cad);
            }
        }

        return subList;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {

        COLIDCardHelper helper = COLIDCardHelper.class.cast(document);
        // Passed as false to every corrector call in this method.
        Boolean needsGuess=false;

        helper.setNationality("COL");

        String personalNumberLine = "", firstNameLine = "", secondNameLine = "";

        // The number of lines decides where the number, surname and name rows sit; a list with
        // fewer than three lines leaves the rows empty.
        if (lines.size() == 3 ) {
            personalNumberLine = lines.get(0);
            firstNameLine = lines.get(1);
            secondNameLine = lines.get(2);
        } else if (lines.size() == 4 || (lines.size() > 3 && personalNumberInOneLine(lines.get(0)))) {
            // Reached for 4 lines, or for any longer list whose first line matches "NUMERO
            // <digit>", so 5 or 6 lines with the label on the first line never reach the branches
            // below.
            personalNumberLine = lines.get(0);
            firstNameLine = lines.get(1);
            secondNameLine = lines.get(3);
        } else if (lines.size() == 5 ) {
            personalNumberLine = lines.get(0);
            firstNameLine = lines.get(2);
            secondNameLine = lines.get(4);
        } else if (lines.size() == 6 ) {
            personalNumberLine = lines.get(0);
            firstNameLine = lines.get(2);
            secondNameLine = "";
        }

        //PERSONAL NUMBER
        personalNumberLine=fixPersonalNumber(personalNumberLine);
        // After fixPersonalNumber a labelled row has the form "NUMERO <digits>", so a space marks
        // the label, while a bare row of digits and dots passes the second test.
        if (personalNumberLine.indexOf(" ") != -1 || containsOnlyNumbersAndPoints(personalNumberLine)) {

            if (personalNumberLine.indexOf(" ") != -1) {

                int whiteSpace = personalNumberLine.indexOf(" ");
                String firstWord = personalNumberLine.substring(0, whiteSpace).replace(" ", "");
                String secondWord = personalNumberLine.substring(whiteSpace, personalNumberLine.length()).replace(" ", "");

                //LEVENSHTEIN
                int levenshtein = 0;
                String expectedWord = "NUMERO";
                levenshtein = StringUtils.getLevenshteinDistance(expectedWord, firstWord);
                secondWord = secondWord.replace(".", "");

                // The label may differ from NUMERO by one edit, and the part after the space needs
                // more than 6 digits once dots are removed: "NUMERO 1.234.567" gives "1234567", 7
                // digits, and is stored.
                if (levenshtein <= 1 && containsOnlyNumbersAndPoints(personalNumberLine.substring(whiteSpace, personalNumberLine.length()).replace(" ", "")) && secondWord.length() > 6) {

                        helper.setPersonalNumber(StringCorrections.formatDecimalNumber(personalNumberLine.substring(whiteSpace, personalNumberLine.length()).replace(" ", "")));
                        helper.addPersonalNumber(helper.getPersonalNumber());

                }
            }

            // Finds the first line of the whole list that is digits once dots and spaces are
            // dropped, and its length counts the dots, so "12.345" (6 characters) fails; the value
            // stored is still the number row, and when both tests pass this is the later of the
            // two sets.
            String amountNumber=containsOnlyNumbersAndPoints(lines);
            if (amountNumber!=null && amountNumber.length()>6){

                    helper.setPersonalNumber(StringCorrections.formatDecimalNumber(personalNumberLine));
                    helper.addPersonalNumber(helper.getPersonalNumber());

            }
        }

        //SURNAME
        if (helper.getDistances().getSurnameDistance() != 0) {
            // Skipped when the helper's surname distance is already 0; the row is cleaned of digit
            // misreads, dots and short words before it is split into surnames.
            String surnameCorrected = StringCorrections.replaceNumberByLetter(firstNameLine);

            surnameCorrected = surnameCorrected.replaceAll("\\.", "");
            surnameCorrected = surnameCorrected.trim();
            surnameCorrected = StringCorrections.removeShortWords(surnameCorrected);
            String surnameParts[] = surnameCorrected.split(" ");
            if (surnameParts.length == 1) {
                // One surname and no name
                double tolerance1 =  0.3 * surnameParts[0].length();
                // Each surname may differ by floor(0.3 × length) + 1 edits, e.g. a 9-letter word
                // gives 2.7, floored to 2, plus 1 = 3.
                nameSurnameCorrector.firstNameCorrections(helper, surnameParts[0], ((int) Math.floor(tolerance1) + 1), needsGuess);
            } else if (surnameParts.length >= 2) {
                // Surname 1 & surname 2 (name part of surname is missing)
                double tolerance1 = 0.3 * surnameParts[0].length(); // round down with floor and add 1 to the result
                nameSurnameCorrector.firstNameCorrections(helper, surnameParts[0], ((int) Math.floor(tolerance1) + 1), needsGuess);
                double tolerance2 = 0.3 * surnameParts[1].length();
                nameSurnameCorrector.secondNameCorrections(helper, surnameParts[1], ((int) Math.floor(tolerance2) + 1), needsGuess);
            }
            nameSurnameCorrector.mergeSurnames(helper);
        }

        //NAMES
        if (helper.getDistances().getNameDistance() != 0) {
            String nameCorrected = StringCorrections.replaceNumberByLetter(secondNameLine);
            nameCorrected = nameCorrected.replaceAll("\\.", "");
            nameCorrected = nameCorrected.trim();
            nameCorrected = StringCorrections.removeShortWords(nameCorrected);
            double tolerance1 =  0.3 * nameCorrected.length();
            // Unlike the surnames the name tolerance has no +1: a 10-character row allows
            // floor(3.0) = 3 edits, and the whole row goes to one nameCorrection call.
            nameSurnameCorrector.nameCorrection(helper, nameCorrected, (int) Math.floor(tolerance1), needsGuess, true);
        }

    }

    /**
     * True when the repaired line has the label, a space and a digit, the shape fixPersonalNumber
     * gives a labelled number.
     */
    private boolean personalNumberInOneLine(String line) {

        line = fixPersonalNumber(line);
        Pattern pattern = Pattern.compile("NUMERO [0-9]");
        Matcher matcher = pattern.matcher(line);
        if (matcher.find())
            return true;

        return false;
    }

    private String fixPersonalNumber(String line){
        line = line.replaceAll("NUMER0", "NUMERO");
        line = line.replaceAll("NUMERD", "NUMERO");
        line = line.replaceAll("NUMERID", "NUMERO");
        line = line.replaceAll("NUMERO 1 .", "NUMERO 1.");
        line = line.replaceAll("NUMERO.", "NUMERO");
        line = StringCorrections.removeShortWords(line, true);
        line = line.replaceAll(" ", "");
        line = line.replaceAll("I", "");
        Pattern pattern = Pattern.compile("NUMERO[0-9]");
        Matcher matcher = pattern.matcher(line);
        if (matcher.find()){
            line = line.replaceAll("NUMERO", "NUMERO ");
        }
        return line;
    }

    /**
     * Returns the first entry that passes the digit test, or null when none does.
     */
    private String containsOnlyNumbersAndPoints(List<String> list) {
        String result = null;
        for (String candidate:list){
            if (containsOnlyNumbersAndPoints(candidate)){
                result = candidate;
                break;
            }
        }
        return result;

    }

    /**
     * Drops dots and spaces and asks Long.parseLong: an empty string, letters or a value beyond
     * the long range give false, while a leading sign such as "-5" gives true.
     */
    private boolean containsOnlyNumbersAndPoints(String str){
        str=str.replace(".","");
        str=str.replace(" ","");
        boolean isOnlyNumberAndPoints=false;
        try {
            Long.parseLong(str);
            isOnlyNumberAndPoints=true;
        } catch (NumberFormatException e) {
            //if the string does not contain only numbers it throws an exception and the default value is returned
        }
        return isOnlyNumberAndPoints;
    }

}
