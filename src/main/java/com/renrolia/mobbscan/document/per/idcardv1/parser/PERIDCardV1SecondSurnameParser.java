/*
 * Extracts the second surname from OCR lines, corrects it with the NameSurnameCorrector, and then
 * merges the surnames on the IDDocumentHelper. getLines collapses runs of spaces or tabs, empties
 * lines that hold more than one single-character word, and keeps lines of two or more characters.
 * parse corrects the only line, or the second line when there are several. If that still leaves a
 * nonzero distance, it tries the first line on a cloned helper and adopts that result only when it
 * matches exactly.
 */
package com.renrolia.mobbscan.document.per.idcardv1.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

/**
 * Second surname parser for Peruvian documents version 1.
 */
public class PERIDCardV1SecondSurnameParser extends Parser {

    private NameSurnameCorrector nameSurnameCorrector;

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String line : rawLines) {
            // The pattern matches two or more whitespace characters other than line breaks, so
            // "AAA   BBB" becomes "AAA BBB".
            line = line.replaceAll("[^\\S\\r\\n]{2,}", " ");
            // An emptied line is then dropped by the length test.
            if(detectIncorrectLines(line)){
                line = "";
            }
            if (line.length()>=2) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Returns true when two or more words are exactly one character long, so "A BB C" counts 2 and
     * is rejected while "BB C" counts 1 and passes.
     */
    boolean detectIncorrectLines(String line) {
        String[] split = line.split(" ");
        int count = 0;
        for (String shortWord : split) {
            if (shortWord.length() == 1) {
                count++;
            }
        }
        if (count > 1) {
            return true;
        }
        return false;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (lines.size() >= 1) {
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
            String rawSecondSurname = null;
            String secondSurnamePenultimate = null;
            if (lines.size() == 1) {
                rawSecondSurname = lines.get(0);
            } else if (lines.size() < 2) {
                secondSurnamePenultimate = null;
            } else {
                secondSurnamePenultimate = lines.get(0);   // Penultimate
                rawSecondSurname = lines.get(1);    // Last
            }

            // Cleanup runs in this order: trailing single character, then digits mapped to
            // letters, then leading single character.
            rawSecondSurname = removeLastSingleCharacter(rawSecondSurname);
            rawSecondSurname = StringCorrections.replaceNumberByLetter(rawSecondSurname);
            rawSecondSurname = removeFirstSingleCharacter(rawSecondSurname);
            // A fixed substitution turns "FEUX", in any letter case, into "FELIX".
            if (rawSecondSurname.equalsIgnoreCase("FEUX")) {
                rawSecondSurname="FELIX";
            }
            nameSurnameCorrector.addOCRValueToHelper(rawSecondSurname, idDocumentHelper.getDistances());
            if (rawSecondSurname != null && idDocumentHelper.getDistances().getSecondSurnameDistance() != 0) {
                double p = 0.3;
                int distance = 0;
                // The distance is floor(30% of the length), so "FELIX" of 5 characters gives
                // floor(1.5) = 1.
                distance = (int) Math.floor(rawSecondSurname.length() * p);
                // The final flag is true only when exactly two lines were read.
                nameSurnameCorrector.secondNameCorrections(idDocumentHelper, rawSecondSurname, distance,lines.size()==2);
                // A nonzero distance after correction means no exact match was found, so the
                // reserved first line is tried next.
                if (idDocumentHelper.getDistances().getSecondSurnameDistance()>0){//detect possible surname composed in penultimate line
                    // The first line is corrected on a clone of the helper, reusing the distance
                    // computed from the other line's length. The result is copied back, with the
                    // distance set to 0, only when the clone reaches distance 0.
                    if (secondSurnamePenultimate!=null) {
                        //additional second surname Added to surname
                        IDDocumentHelper idDocumentHelperSecondNamePenultimate =
                                (IDDocumentHelper) idDocumentHelper.clone();
                        nameSurnameCorrector.secondNameCorrections(idDocumentHelperSecondNamePenultimate,
                                secondSurnamePenultimate, distance,lines.size()==2);
                        if (idDocumentHelperSecondNamePenultimate.getDistances().getSecondSurnameDistance()==0) {//Additional Second name added
                            idDocumentHelper.getDistances().setSecondSurnameDistance(0);
                            idDocumentHelper.setSecondSurname(idDocumentHelperSecondNamePenultimate.getSecondSurname());
                        }
                    }
                }
            }
            // The surnames are merged whether or not a correction was attempted.
            nameSurnameCorrector.mergeSurnames(idDocumentHelper);
        }
    }

}
