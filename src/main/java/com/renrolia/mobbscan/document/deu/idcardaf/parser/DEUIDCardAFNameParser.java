/*
 * Reads first surname, second surname and given names from the visual name block and compares them
 * with values already held by the helper. Each parse call increments the helper's iteration
 * counter; on the first iteration, name fields already filled are moved into the empty Back* slots
 * and cleared so that correction writes fresh values. Lines are picked by position, corrected
 * through the NameSurnameCorrector, copied to the DEUIDCard, and then compared with the Back*
 * values to set the name validation state. While correcting, nationality is held at "ESP" and then
 * restored to the earlier value, or "DEU" if none was set.
 */
package com.renrolia.mobbscan.document.deu.idcardaf.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.deu.DEUIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class DEUIDCardAFNameParser extends Parser {

    private NameSurnameCorrector nameSurnameCorrector;

    /**
     * Leaves the corrector null; parse always calls mergeSurnames on it, so the setter must be
     * used before parse.
     */
    public DEUIDCardAFNameParser() {
    }

    public DEUIDCardAFNameParser(NameSurnameCorrector nsc) {
        super();
        nameSurnameCorrector = nsc;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nsc) {
        nameSurnameCorrector = nsc;
    }


    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> list = new ArrayList<>();
        for (String l : getRawLines(rawData)) {
            // Collapses runs of two or more spaces or tabs (not line breaks) to one space, e.g.
            // "ERIKA   MARIA" becomes "ERIKA MARIA"; lines shorter than three characters are then
            // dropped.
            l = l.replaceAll("[^\\S\\r\\n]{2,}", " ");
            if (l.length() >= 3) {
                list.add(l);
            }
        }
        return list;
    }

    @Override
    public void parse(List<String> lines, IDDocument doc) {
        String firstLine = "";
        String secondLine = "";
        String thirdLine = "";
        IDDocumentHelper documentHelper = (IDDocumentHelper) doc;
        // The counter lives on the helper and persists across calls, so the moves below happen
        // only on the first call.
        int iterationNumber = documentHelper.getIterationNumber();
        iterationNumber++;
        documentHelper.setIterationNumber(iterationNumber);

        // A value is moved only when its Back* slot is empty, so an existing Back* value is never
        // overwritten.
        if (documentHelper.getName() != null && documentHelper.getBackName() == null && iterationNumber == 1) {
            documentHelper.setBackName(documentHelper.getName());
            documentHelper.setName(null);
        }
        if (documentHelper.getSurname() != null && documentHelper.getBackSurname() == null && iterationNumber == 1) {
            documentHelper.setBackSurname(documentHelper.getSurname());
            documentHelper.setSurname(null);
        }
        if (documentHelper.getFirstSurname() != null && documentHelper.getBackFirstSurname() == null && iterationNumber == 1) {
            documentHelper.setBackFirstSurname(documentHelper.getFirstSurname());
            documentHelper.setFirstSurname(null);
        }
        if (documentHelper.getSecondSurname() != null && documentHelper.getBackSecondSurname() == null && iterationNumber == 1) {
            documentHelper.setBackSecondSurname(documentHelper.getSecondSurname());
            documentHelper.setSecondSurname(null);
        }

        if (lines.size() == 3) {
            firstLine = lines.get(0);
            secondLine = lines.get(1);
            thirdLine = lines.get(2);
        } else if (lines.size() == 4) {
            firstLine = lines.get(1);
            secondLine = lines.get(2);
            thirdLine = lines.get(3);
        } else if (lines.size() == 5) {
            firstLine = lines.get(1);
            secondLine = lines.get(2);
            thirdLine = lines.get(3);
        }

        String nationality = "";

        // Keeps the helper's nationality, or "DEU" when none is set, so it can be restored after
        // correction.
        if(documentHelper.getNationality() != null){
            nationality = documentHelper.getNationality();
        }else {
            nationality = "DEU";
        }
        
        // The corrector sees "ESP" as the nationality for every correction call below.
        documentHelper.setNationality("ESP");

        //first surname
        if (documentHelper.getDistances().getFirstSurnameDistance() != 0 && firstLine != null) {
            int tolerance = (int) Math.floor(firstLine.length() * 0.3);
            nameSurnameCorrector.firstNameCorrections(documentHelper, firstLine, tolerance);
        }
        //second surname
        if (documentHelper.getDistances().getSecondSurnameDistance() != 0 && secondLine != null) {
            int tolerance = (int) Math.floor(secondLine.length() * 0.3);
            nameSurnameCorrector.secondNameCorrections(documentHelper, secondLine, tolerance);
        }
        //surname
        nameSurnameCorrector.mergeSurnames(documentHelper);
        //Name
        if (documentHelper.getDistances().getNameDistance() != 0 && thirdLine != null) {
            // Words of one character are dropped first: "ERIKA M MARIA" becomes "ERIKA MARIA",
            // giving tolerance floor(11 * 0.3) = 3.
            thirdLine = removeShortWords(thirdLine);
            int tolerance = (int) Math.floor(thirdLine.length() * 0.3);
            nameSurnameCorrector.nameCorrection(documentHelper, thirdLine, tolerance, true, false);
        }


        // Restored before filling, so the card receives the saved nationality rather than "ESP".
        documentHelper.setNationality(nationality);
        fillNameSectionFields(documentHelper);

        validateNameSurname(documentHelper);

        documentHelper.setNationality(nationality);
    }

    /**
     * VALID only when all three current values equal their Back* values after replacing Ñ with N,
     * so "PEÑA" matches "PENA"; any mismatch gives NOT_CHECKED, and if any of the three is null
     * the state is left untouched.
     */
    private void validateNameSurname(IDDocumentHelper documentHelper){
        if (documentHelper.getName() != null && documentHelper.getFirstSurname() != null && documentHelper.getSecondSurname() != null){
            String replacedName = documentHelper.getName().replace("Ñ", "N");
            String replacedFirstNameSurname = documentHelper.getFirstSurname().replace("Ñ", "N");
            String replacedSecondNameSurname = documentHelper.getSecondSurname().replace("Ñ", "N");
            if (replacedName.equals(documentHelper.getBackName()) && replacedFirstNameSurname.equals(documentHelper.getBackFirstSurname()) && replacedSecondNameSurname.equals(documentHelper.getBackSecondSurname())){
                documentHelper.setValidationNameSurname(MobbScanValidationState.VALID);
            }else{
                documentHelper.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
            }
        }
    }

    private void fillNameSectionFields(IDDocumentHelper documentHelper) {
        DEUIDCard deuIdentificationDocument = (DEUIDCard) documentHelper.getDocument();
        if (documentHelper.getFirstSurname() != null) {
            deuIdentificationDocument.setFirstSurname(documentHelper.getFirstSurname());
        }
        if (documentHelper.getSecondSurname() != null) {
            deuIdentificationDocument.setSecondSurname(documentHelper.getSecondSurname());
        }
        // The combined surname is copied whenever either surname part exists, even if the helper's
        // combined surname is null.
        if (documentHelper.getFirstSurname() != null || documentHelper.getSecondSurname() != null) {
            deuIdentificationDocument.setSurname(documentHelper.getSurname());
        }
        if (documentHelper.getName() != null) {
            deuIdentificationDocument.setName(documentHelper.getName());
        }
        if (documentHelper.getNationality() != null) {
            deuIdentificationDocument.setNationality(documentHelper.getNationality());
        }
    }

    /**
     * Keeps words longer than one character joined by single spaces; empty tokens from repeated
     * spaces are dropped as well, and null is returned unchanged.
     */
    private String removeShortWords(String str) {
        if (str != null) {
            String[] splittedString = str.split(" ");
            String result = "";
            for (int i = 0; i < splittedString.length; i++) {
                if (splittedString[i].length() > 1) {
                    result += splittedString[i] + " ";
                }
            }
            return result.trim();
        }
        return str;
    }

}
