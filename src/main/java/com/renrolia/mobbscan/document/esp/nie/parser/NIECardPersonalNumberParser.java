/*
 * Reads the personal number printed on the front of the card from OCR text. getLines keeps lines
 * longer than one character with spaces and hyphens removed. parse checks the first of those lines
 * against the number-and-control rules, then copies the result onto the card's front side.
 */
package com.renrolia.mobbscan.document.esp.nie.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.IDCardFrontIDNumberParser;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class NIECardPersonalNumberParser extends IDCardFrontIDNumberParser{
    
    public NIECardPersonalNumberParser() {
        super();
    }
    
    public NIECardPersonalNumberParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> recognizedFrontLines = new ArrayList<String>();
        for(String line : getRawLines(documentRawData)){
            if (line.length() > 1) {
                String cleanline = line.replace(" ", "").replace("-", "").trim();
                recognizedFrontLines.add(cleanline);
            }
        }
        return recognizedFrontLines;
    }

    @Override
    public void parse(List<String> rawLines, IDDocument document) {
        NIECard2 nieCard = (NIECard2) document;
        // Runs only when no personal number has been set yet, such as by the MRZ, and only the
        // first line is tried.
        if(document.getPersonalNumber() == null && rawLines.size() >= 1){
            String idNumber = rawLines.get(0);
            if(idNumber.length() >=9){
                // validate NIF/CIF/NIE
                PersonalNumberCorrections.validateNIF(nieCard, idNumber.substring(1, idNumber.length() - 1), idNumber.substring(idNumber.length() - 1, idNumber.length()), idNumber, true);
                // Copies whatever personal number validateNIF left on the card, which may still be
                // null.
                nieCard.getFront().setPersonalNumber(nieCard.getPersonalNumber());
            }
        }
    }
}
