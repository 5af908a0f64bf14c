package com.renrolia.mobbscan.document.deu.idcardv2.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD1;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

public class DEUIDCardV2MRZParser extends IDDocumentMRZTD1Parser {

    /**
     * Set only by the one-argument constructor or the setter; parseLine3 calls it directly, so it
     * must be set before a third line with a "<<" separator is parsed.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public DEUIDCardV2MRZParser(){ super();}

    public DEUIDCardV2MRZParser(NameSurnameCorrector nameSurnameCorrector){
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        return false;
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper document, String line2) {
        //Do nothing
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper document, String line1) {
        //Do nothing
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper document, String line2, StringBuffer sb) {
        //Do nothing
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper document, String line1, StringBuffer sb) {
        //Do nothing
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData){
        // All spaces are removed first, so a line the OCR broke up with gaps can still pass the
        // length test; lines shorter than MRZ_LINE_LENGTH are then dropped, and longer ones are
        // kept whole.
        List<String> result = new ArrayList<>();
        for(String l : getRawLines(documentRawData)){
            String lineWithoutSpaces = l.replace(" ", "");
            if(lineWithoutSpaces.length() >= MRZ_LINE_LENGTH) {
                result.add(lineWithoutSpaces);
            }
        }

        return result;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        try {
            IDDocumentHelper idDocument = (IDDocumentHelper)document;
            // Gender holds "<" only while the TD1 parser runs and is cleared straight after, so
            // the finished document has no gender and its validation is NOT_CHECKED.
            idDocument.setGender("<");
            MRZParserTD1.parseMRZTD1(idDocument, lines);
            idDocument.setGender(null);
            idDocument.setValidationGender(MobbScanValidationState.NOT_CHECKED);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void afterValidateMRZ(IDDocumentHelper idDocument) {
        // Personal-number validation takes the composite check-digit result, and gender validation
        // is set back to NOT_CHECKED once the MRZ is validated.
        idDocument.setValidationPersonalNumber(idDocument.getValidationMRZCheckComposite());
        idDocument.setValidationGender(MobbScanValidationState.NOT_CHECKED);
    }

    @Override
    protected void parseLine3(IDDocumentHelper idDocumentHelper, String line3) {
        //Keep the gender aside while the names are corrected and restore it afterwards
        String gender = null;
        if(idDocumentHelper.getGender()!=null) {
            gender = idDocumentHelper.getGender();
        }
        idDocumentHelper.setGender(null);
        idDocumentHelper.setNameTruncated(StringCorrections.checkTruncatedName(line3));
        // Example: "ABC<DEF<<GHI<JK<<<" splits into "ABC<DEF" and "GHI<JK", because String.split
        // drops trailing empty parts; this gives surnames ABC and DEF and the name "GHI JK".
        String [] arr = line3.split("<<");
        if (arr.length >= 2) { // Name(s) and surname(s)
            if((idDocumentHelper.getDistances().getSurnameDistance() != 0)){
                String surnames = arr[0].replace("<", " ");
                surnames = StringCorrections.replaceNumberByLetter(surnames);
                String[] surnamesArr = surnames.split(" ");

                if(surnamesArr.length == 2) { //First and Second surname
                    if((idDocumentHelper.getDistances().getFirstSurnameDistance() != 0)){
                        // The edit threshold is 30% of the length rounded down: a 10-letter
                        // surname allows 3, a 3-letter one allows 0.
                        int dist = (int) Math.floor(surnamesArr[0].length() * 0.3);
                        nameSurnameCorrector.firstNameCorrections(idDocumentHelper, surnamesArr[0], dist);
                    }
                    if((idDocumentHelper.getDistances().getSecondSurnameDistance() != 0)){
                        int dist = (int) Math.floor(surnamesArr[1].length() * 0.3);
                        nameSurnameCorrector.secondNameCorrections(idDocumentHelper, surnamesArr[1], dist);
                    }
                    nameSurnameCorrector.mergeSurnames(idDocumentHelper);
                }else {
                    // With one surname or more than two, the whole trimmed surname string goes to
                    // the first surname.
                    surnames = surnames.trim();
                    if((idDocumentHelper.getDistances().getFirstSurnameDistance() != 0)){
                        int dist = (int) Math.floor(surnames.length() * 0.3);
                        nameSurnameCorrector.firstNameCorrections(idDocumentHelper, surnames, dist);
                    }
                    nameSurnameCorrector.mergeSurnames(idDocumentHelper);
                }
            }
            if((idDocumentHelper.getDistances().getNameDistance() != 0)){
                String name = arr[1].replace("<", " ");
                name = StringCorrections.replaceNumberByLetter(name);
                name = StringCorrections.removeShortWords(name);
                int dist = (int) Math.floor(name.length() * 0.3);
                nameSurnameCorrector.nameCorrection(idDocumentHelper, name, dist,true,false);
            }
        }
        // Restores the gender saved at entry, so name correction runs with gender null.
        idDocumentHelper.setGender(gender);
    }
}
