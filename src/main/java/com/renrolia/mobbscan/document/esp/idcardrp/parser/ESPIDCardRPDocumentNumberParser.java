/*
 * Finds the document number as "E" followed by eight digits in the OCR lines and records whether
 * one was found.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardDocumentNumberParser;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESPIDCardRPDocumentNumberParser extends NIECardDocumentNumberParser {

    @Override
    protected void setDocumentNumber(List<String> stringList, IDDocument idDocument) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)idDocument;
        for(String line : stringList) {

            Pattern pattern = Pattern.compile("[E][0-9]{8}");
            Matcher matcher = pattern.matcher(line);

            if(matcher.find()){
                String documentNumber = line.substring(matcher.start(), matcher.end());
                // Removes commas, hyphens, dots, slashes and spaces from the matched text before
                // storing it.
                documentNumber = documentNumber.replaceAll("[,-./ ]","");
                idDocumentHelper.setDocumentNumber(documentNumber);
                idDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.VALID);
                break;
            } else {
                idDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
            }
        }
    }

}
