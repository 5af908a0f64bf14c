package com.renrolia.mobbscan.document.col.idcardv3.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for Colombian IDCard section related with names and surnames.
 *
 */
public class COLIDCardV3NameSurnameParser extends Parser {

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

    /**
     * Gets data lines related with name and surname that are on a
     * document raw input.
     *
     * @param raw Document raw data.
     *
     * @return Data lines related with name and surname.
     */
    @Override
    public List<String> getLines(DocumentRawData raw) {

        List<String> subList = new ArrayList<>();
        List<String> list = getRawLines(raw);

        for (String cad : list) {
            cad = cad.replaceAll("[^\\S\\r\\n]{2,}", " ");
            if (cad.length() >= 3) {
                subList.add(cad);
            }
        }
        return subList;
    }

    /**
     * Parses data lines related with name and surname and sets
     * the corresponding value in the document helper.
     * <p>
     * This method first checks the disposition of the read data in the lines
     * in order to retrieve the important information.
     *
     * @param lines Data lines with name and surname information.
     * @param document Document helper used in the parsing process that also stores the result of the parsing.
     */
    @Override
    public void parse(List<String> lines, IDDocument document) {

        IDDocumentHelper helper = IDDocumentHelper.class.cast(document);
        Boolean needsGuess=false;

        helper.setNationality("COL");

        String firstNameLine = "", secondNameLine = "";

        // Same layout choice as the front parser, but with six or more lines the name rows stay
        // empty.
        if (lines.size() == 3 ) {
            firstNameLine = lines.get(1);
            secondNameLine = lines.get(2);
        } else if (lines.size() == 4 || (lines.size() > 4 && personalNumberInOneLine(lines.get(0)))) {
            firstNameLine = lines.get(1);
            secondNameLine = lines.get(3);
        } else if (lines.size() == 5 ) {
            firstNameLine = lines.get(2);
            secondNameLine = lines.get(4);
        }

        //SURNAME
        if (helper.getDistances().getSurnameDistance() != 0) {
            String surnameCorrected = StringCorrections.replaceNumberByLetter(firstNameLine);

            surnameCorrected = surnameCorrected.replaceAll("\\.", "");
            surnameCorrected = surnameCorrected.trim();
            surnameCorrected = StringCorrections.removeShortWords(surnameCorrected);
            String surnameParts[] = surnameCorrected.split(" ");
            if (surnameParts.length == 1) {
                // One surname and no name
                double tolerance =  0.3 * surnameParts[0].length();
                nameSurnameCorrector.firstNameCorrections(helper, surnameParts[0], ((int) Math.floor(tolerance) + 1), needsGuess);
            } else if (surnameParts.length >= 2) {
                // Surname 1 & surname 2 (name part of surname is missing)
                double tolerance1 = 0.3 * surnameParts[0].length(); // round up with ceil and add 1 to the result
                // Two-surname tolerances round up, e.g. 7 letters give ceil(2.1)+1 = 4, one more
                // than the single-surname case.
                nameSurnameCorrector.firstNameCorrections(helper, surnameParts[0], ((int) Math.ceil(tolerance1) + 1), needsGuess);
                double tolerance2 = 0.3 * surnameParts[1].length();
                nameSurnameCorrector.secondNameCorrections(helper, surnameParts[1], ((int) Math.ceil(tolerance2) + 1), needsGuess);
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
            // The name tolerance has no extra allowance, e.g. 10 characters give 3.
            nameSurnameCorrector.nameCorrection(helper, nameCorrected, (int) Math.floor(tolerance1), needsGuess, true);
        }
    }


    private boolean personalNumberInOneLine(String line) {
        line = fixPersonalNumber(line);
        Pattern pattern = Pattern.compile("NUMERO [0-9]");
        Matcher matcher = pattern.matcher(line);
        if (matcher.find())
            return true;
        return false;
    }


    private String fixPersonalNumber(String line){

        //Remove short words
        line = StringCorrections.removeShortWords(line);

        line = line.replaceAll("NUMER0", "NUMERO");
        line = line.replaceAll("NUMERD", "NUMERO");
        Pattern pattern = Pattern.compile("NUMERO[0-9]");
        Matcher matcher = pattern.matcher(line);

        if (matcher.find()){
            line = line.replaceAll("NUMERO", "NUMERO ");
        }
        return line;
    }
}
