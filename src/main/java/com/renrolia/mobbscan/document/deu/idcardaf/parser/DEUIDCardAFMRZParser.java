package com.renrolia.mobbscan.document.deu.idcardaf.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD1;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

public class DEUIDCardAFMRZParser extends IDDocumentMRZTD1Parser {

    private NameSurnameCorrector nameSurnameCorrector;

    public DEUIDCardAFMRZParser() {
        super();
    }

    public DEUIDCardAFMRZParser(NameSurnameCorrector nsc) {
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
        List<String> lines = new ArrayList<>();
        for (String l : getRawLines(rawData)) {
            // OCR can insert spaces inside MRZ lines; removing them first lets the length test
            // judge the real character count, and longer lines are kept at full length.
            l = l.replace(" ", "");
            if (l.length() >= MRZ_LINE_LENGTH) {
                lines.add(l);
            }
        }

        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument doc) {
        try {
            MRZParserTD1.parseMRZTD1((IDDocumentHelper) doc, lines);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        return false;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line1) {
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line2) {
    }

    @Override
    protected void afterValidateMRZ(IDDocumentHelper documentHelper) {
        // No separate personal-number check digit is read here; its validation state is taken from
        // the composite check result.
        documentHelper.setValidationPersonalNumber(documentHelper.getValidationMRZCheckComposite());
    }

    @Override
    protected void parseLine3(IDDocumentHelper documentHelper, String l) {
        // The truncation flag is computed from the whole raw line before it is split.
        documentHelper.setNameTruncated(StringCorrections.checkTruncatedName(l));

        // "<<" separates surnames from given names: "MUSTERMANN<<ERIKA<<<<" gives ["MUSTERMANN",
        // "ERIKA"] because split drops trailing empty strings, while "MUSTERMANN<<<<" gives one
        // element and nothing is parsed.
        String[] fieldLine3 = l.split("<<");
        if (fieldLine3.length >= 2) {
            //surnames
            if (documentHelper.getDistances().getSurnameDistance() != 0) {
                // Single "<" fillers inside the surname become spaces and digits become look-alike
                // letters.
                String surnamesRaw = StringCorrections.replaceNumberByLetter(fieldLine3[0].replace("<", " "));
                String[] splitSurname = surnamesRaw.split(" ");
                // Exactly two words are taken as first and second surname; one word, or three or
                // more, are passed whole as the first surname.
                if (splitSurname.length == 2) {
                    //first surname
                    if(documentHelper.getDistances().getFirstSurnameDistance() != 0){
                        // Tolerance is 30% of the word length rounded down, e.g. "GABLER" (6)
                        // gives 1.
                        int tolerance = (int) Math.floor(splitSurname[0].length() * 0.3);
                        nameSurnameCorrector.firstNameCorrections(documentHelper, splitSurname[0], tolerance);
                    }
                    //second surname
                    if(documentHelper.getDistances().getSecondSurnameDistance() != 0){
                        int tolerance = (int) Math.floor(splitSurname[1].length() * 0.3);
                        nameSurnameCorrector.secondNameCorrections(documentHelper, splitSurname[1], tolerance);
                    }
                    //Surname
                    nameSurnameCorrector.mergeSurnames(documentHelper);
                }else{
                    surnamesRaw = surnamesRaw.trim();
                    //first surname
                    if(documentHelper.getDistances().getFirstSurnameDistance() != 0){
                        int tolerance = (int) Math.floor(surnamesRaw.length() * 0.3);
                        nameSurnameCorrector.firstNameCorrections(documentHelper, surnamesRaw, tolerance);
                    }
                    //Surname
                    nameSurnameCorrector.mergeSurnames(documentHelper);
                }
            }
            //Name
            if(documentHelper.getDistances().getNameDistance() != 0){
                // Given names joined by "<" become space-separated, e.g. "ERIKA<MARIA" becomes
                // "ERIKA MARIA".
                String nameRaw = StringCorrections.replaceNumberByLetter(fieldLine3[1].replace("<"," "));
                nameRaw = StringCorrections.removeShortWords(nameRaw);
                // Tolerance is taken after short words are removed, so it reflects the shortened
                // text.
                int tolerance = (int) Math.floor(nameRaw.length() * 0.3);
                nameSurnameCorrector.nameCorrection(documentHelper, nameRaw, tolerance, true, false);
            }
        }

    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line2, StringBuffer sb) {
        //upper implementation not needed
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line1, StringBuffer sb) {
        //upper implementation not needed
    }


}
