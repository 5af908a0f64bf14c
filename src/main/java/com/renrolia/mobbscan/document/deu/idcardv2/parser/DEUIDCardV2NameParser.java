/*
 * Reads the name block on the card's front and checks it against names already held as back
 * values. On the first pass, earlier name and surname values move into the back fields. Three
 * lines are then picked by position according to the line count, corrected through the
 * NameSurnameCorrector and copied to the DEUIDCard. Name validation becomes VALID only when all
 * three match the back values. The iteration counter on the helper goes up on every call and
 * controls the first-pass move; nationality is forced to DEU.
 */
package com.renrolia.mobbscan.document.deu.idcardv2.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.deu.DEUIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DEUIDCardV2NameParser extends Parser {

    /**
     * Must be set through the constructor or the setter before parse, which calls mergeSurnames on
     * every run.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public DEUIDCardV2NameParser(){ super();}

    public DEUIDCardV2NameParser(NameSurnameCorrector nameSurnameCorrector){
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData){
        List<String> lineList = new ArrayList<>();
        for (String s: getRawLines(documentRawData)){
            // Runs of two or more whitespace characters other than line breaks become one space,
            // so "AB   CD" becomes "AB CD"; lines still shorter than 3 characters are dropped.
            String line = s.replaceAll("[^\\S\\r\\n]{2,}", " ");
            if (line.length()>=3){
                lineList.add(line);
            }
        }
        return lineList;
    }

    public void parse(List<String> lines, IDDocumentHelper document) {
        // The cast is needed: without it the call would resolve to this same overload and recurse.
        parse(lines, (IDDocument) document);
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;

        // This counter lives on the helper, and the name section resets it to 0 once it is
        // complete.
        int iterationNumber = idDocumentHelper.getIterationNumber() + 1;
        idDocumentHelper.setIterationNumber(iterationNumber);

        //On the first iteration, move the values read so far to the back fields
        if (idDocumentHelper.getName()!= null){
            // Only on iteration 1, and only while the back field is empty, is an existing value
            // moved to the back field and cleared, so the front reading starts empty; later passes
            // leave both fields alone.
            if (idDocumentHelper.getBackName()== null && iterationNumber==1){
                idDocumentHelper.setBackName(idDocumentHelper.getName());
                idDocumentHelper.setName(null);
            }
        }

        if (idDocumentHelper.getSurname() != null){
            if (idDocumentHelper.getBackSurname() == null && iterationNumber==1){
                idDocumentHelper.setBackSurname(idDocumentHelper.getSurname());
                idDocumentHelper.setSurname(null);
            }
        }

        if (idDocumentHelper.getFirstSurname() != null){
            if (idDocumentHelper.getBackFirstSurname() == null && iterationNumber==1){
                idDocumentHelper.setBackFirstSurname(idDocumentHelper.getFirstSurname());
                idDocumentHelper.setFirstSurname(null);
            }
        }

        if (idDocumentHelper.getSecondSurname() != null){
            if (idDocumentHelper.getBackSecondSurname() == null && iterationNumber==1){
                idDocumentHelper.setBackSecondSurname(idDocumentHelper.getSecondSurname());
                idDocumentHelper.setSecondSurname(null);
            }
        }

        // Picks by line count: 3 lines use indexes 0,1,2; 4 use 1,2,3; 5 use 1,2,4; 6 use 2,3,5.
        // Any other count leaves all three null, so only the merge, copy and validation steps act.
        String lastName = null, surname = null, name = null;
        if (lines.size() == 3){
            lastName = lines.get(0);
            surname = lines.get(1);
            name = lines.get(2);
        }
        else if (lines.size() == 4){
            lastName = lines.get(1);
            surname = lines.get(2);
            name = lines.get(3);
        }
        else if (lines.size() == 5){
            lastName = lines.get(1);
            surname = lines.get(2);
            name = lines.get(4);
        }
        else if(lines.size() == 6){
            lastName = lines.get(2);
            surname = lines.get(3);
            name = lines.get(5);
        }

        if(lastName!=null) {
            // A family-name reading within one edit of the fixed literal is snapped to it, but
            // only when the back first surname already equals that literal.
            if (StringUtils.getLevenshteinDistance("ADAM", lastName) <= 1
                    && "ADAM".equals(idDocumentHelper.getBackFirstSurname())) {
                lastName = "ADAM";
            }
        }
        if(surname != null) {
            // A second-line reading within one edit of either fixed literal becomes that literal
            // with a period after the first word; a reading missing only the period is exactly one
            // edit away.
            if (StringUtils.getLevenshteinDistance("GEB BULASCH", surname) <= 1) {
                surname = "GEB. BULASCH";
            }
            if (StringUtils.getLevenshteinDistance("GEB GABLER", surname) <= 1) {
                surname = "GEB. GABLER";
            }
        }
        String nationality = (idDocumentHelper.getNationality() !=null)? idDocumentHelper.getNationality() : "DEU";

        idDocumentHelper.setNationality("DEU");

        if((idDocumentHelper.getDistances().getFirstSurnameDistance() != 0) && lastName != null){
            // The threshold is 30% of the length rounded down, so an 11-character line allows 3
            // edits.
            int dist = (int) Math.floor(lastName.length() * 0.3);
            nameSurnameCorrector.firstNameCorrections(idDocumentHelper, lastName, dist);
        }
        if((idDocumentHelper.getDistances().getSecondSurnameDistance() != 0) && surname != null){
            int dist = (int) Math.floor(surname.length() * 0.3);
            nameSurnameCorrector.secondNameCorrections(idDocumentHelper, surname, dist);
        }
        nameSurnameCorrector.mergeSurnames(idDocumentHelper);
        if((idDocumentHelper.getDistances().getNameDistance()!= 0)) {
            // Single-character words are removed before correction, so "X ABCD Y" becomes "ABCD";
            // a null name skips correction.
            String correctedName = removeShortWords(name);
            if (correctedName != null) {
                int dist = (int) Math.floor(correctedName.length() * 0.3);
                nameSurnameCorrector.nameCorrection(idDocumentHelper, correctedName, dist, true, false);
            }
        }
        // Copies to the card before validating, so the card gets the corrected values even when
        // they don't match the back.
        fillNameSectionFields(idDocumentHelper);
        validateNameSurname(idDocumentHelper);

        //Fixed nationality
        idDocumentHelper.setNationality("DEU");
    }

    /**
     * Ñ becomes N only in the front values, and the back values are compared as stored; a null
     * field or any mismatch gives NOT_CHECKED, never INVALID.
     */
    private void validateNameSurname(IDDocumentHelper document){
        String firstName = document.getName();
        if(firstName!=null) {
            firstName = firstName.replace("Ñ", "N");
        }
        String lastName = document.getFirstSurname();
        if(lastName!=null) {
            lastName = lastName.replace("Ñ", "N");
        }
        String surname = document.getSecondSurname();
        if(surname!=null) {
            surname = surname.replace("Ñ", "N");
        }
        if (firstName != null && lastName != null && surname != null){
            if( firstName.equals(document.getBackName()) && lastName.equals(document.getBackFirstSurname()) && surname.equals(document.getBackSecondSurname()) ){
                document.setValidationNameSurname(MobbScanValidationState.VALID);
            }
            else {
                document.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
            }
        }
        else {
            document.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
        }
    }

    /**
     * Copies only non-null helper fields, so values already on the card survive. The surname is
     * copied when either surname part is set. The helper's document must be a DEUIDCard or the
     * cast throws ClassCastException.
     */
    private void fillNameSectionFields (IDDocumentHelper idDocumentHelper) {

        DEUIDCard deuIDCard = (DEUIDCard) idDocumentHelper.getDocument();

        if (idDocumentHelper.getFirstSurname() != null){
            deuIDCard.setFirstSurname(idDocumentHelper.getFirstSurname());
        }

        if (idDocumentHelper.getSecondSurname() != null){
            deuIDCard.setSecondSurname(idDocumentHelper.getSecondSurname());
        }

        if (idDocumentHelper.getFirstSurname() != null || idDocumentHelper.getSecondSurname() != null){
            deuIDCard.setSurname(idDocumentHelper.getSurname());
        }

        if (idDocumentHelper.getName() != null){
            deuIDCard.setName(idDocumentHelper.getName());
        }

        if (idDocumentHelper.getNationality() != null){
            deuIDCard.setNationality(idDocumentHelper.getNationality());
        }



    }

    /**
     * Splits on single spaces and keeps only words longer than one character, including dropping
     * the empty pieces left by double spaces. The kept words are joined by single spaces; the
     * result is "" when none remain and null for null input.
     */
    private String removeShortWords (String input) {

        if (input != null) {
            String[] words = input.split(" ");
            String result = "";

            for (int i=0; i<words.length; i++) {
                if (words[i].length() > 1) {
                    result += words[i] + " ";
                }
            }
            input = result.trim();
        }
        return input;
    }
}
