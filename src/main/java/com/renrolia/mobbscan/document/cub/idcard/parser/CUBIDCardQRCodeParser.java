/*
 * Fills the name, surname, personal number and document number from a decoded QR code whose first
 * four lines each read 'label:value'. The values are treated as settled: the name and surname
 * distances are set to 0, which makes the MRZ parser skip correcting them, and both numbers are
 * marked VALID.
 */
package com.renrolia.mobbscan.document.cub.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.parser.QRCodeParser;

import java.util.List;

public class CUBIDCardQRCodeParser extends QRCodeParser {

    @Override
    public void parse (List<String> lines, IDDocument doc) {

        if (lines.size() > 0) {
            IDDocumentHelper documentHelper = (IDDocumentHelper)doc;
            IDDocumentHelperDistances distances = documentHelper.getDistances();

            // Takes the text between the first and second ':', trimmed. A line without ':', or
            // fewer than four lines, throws, and nothing in this method catches it.
            String name = lines.get(0).split(":")[1].trim();
            documentHelper.setName(name);
            distances.setNameDistance(0);

            String surname = lines.get(1).split(":")[1].trim();
            documentHelper.setSurname(surname);
            distances.setSurnameDistance(0);

            String[] surnames_parts = surname.split(" ");
            // The surname is split into first and second surname only when it has exactly two
            // space-separated words.
            if(surnames_parts.length == 2) {
                documentHelper.setFirstSurname(surnames_parts[0]);
                distances.setFirstSurnameDistance(0);
                documentHelper.setSecondSurname(surnames_parts[1]);
                distances.setSecondSurnameDistance(0);
            }
            documentHelper.setDistances(distances);

            String personalNumber = lines.get(2).split(":")[1].trim();
            documentHelper.setPersonalNumber(personalNumber);
            documentHelper.setValidationPersonalNumber(MobbScanValidationState.VALID);
            String documentNumber = lines.get(3).split(":")[1].trim();
            documentHelper.setDocumentNumber(documentNumber);
            documentHelper.setValidationDocumentNumber(MobbScanValidationState.VALID);
        }
    }
}
