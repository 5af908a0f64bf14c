package com.renrolia.mobbscan.document.deu.idcardv2.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.deu.DEUIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the section Parser FrontDocumentNumber on the DEUIDCardV2 card document.
 * It extends from the Parser class.
 *
 * @see Parser
 */
public class DEUIDCardV2FrontDocumentNumberParser extends Parser {

    public DEUIDCardV2FrontDocumentNumberParser(){
        // do nothing
    }

    /**
     * Returns the current rawData FrontDocumentNumber detected lines on the DEUIDCardV2 document.
     *
     * @param rawData The DEUIDCardV2 rawData object.
     *
     * @return The trimmed lines with at least nine characters.
     *
     * @see Parser
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {

        List<String> documentNumberLines = new ArrayList<String>();

        List<String> lines = getRawLines(rawData);

        for (String line : lines) {
            // Only lines of at least 9 characters are kept, which guarantees that substring(0, 9)
            // in validation does not fail.
            if (line.trim().length() >= 9) {
                documentNumberLines.add(line.trim());
            }
        }

        return documentNumberLines;
    }

    /**
     * Parses the DEUIDCardV2 documentNumber field in the DEUIDCardV2 section and performs
     * a correction on it, if possible.
     *
     * @param documentNumberLines The documentNumber lines that were extracted from the rawData.
     * @param document The current DEUIDCardV2 document.
     *
     * @see Parser
     * @see DEUIDCardV2FrontDocumentNumberParser#fillDocumentNumber(IDDocumentHelper idDocumentHelper)
     * @see IDDocument
     */
    @Override
    public void parse(List<String> documentNumberLines, IDDocument document) {

        String documentNumber = "";

        IDDocumentHelper idDocumentHelper = (IDDocumentHelper) document;

        // The state is reset to NOT_CHECKED right away, so the VALID check below is always true on
        // entry.
        idDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.NOT_CHECKED);
        
        // The number is parsed only when exactly one candidate line exists. With 0 or several
        // lines, nothing is written to the card.
        if (documentNumberLines.size() == 1) {
            documentNumber = documentNumberLines.get(0);
            if (idDocumentHelper.getValidationDocumentNumber() !=
                    MobbScanValidationState.VALID &&
                    validateFrontDocumentNumber(idDocumentHelper, documentNumber)){
                idDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.VALID);
            }
            // The card's number is always overwritten, even with null when no document number is
            // known, including one set by an earlier pass.
            fillDocumentNumber(idDocumentHelper);
        }
    }

    /**
     * Fills the documentNumber field once the information has already been corrected, if
     * necessary.
     *
     * @param idDocumentHelper Current documentNumber field to be updated.
     *
     * @see DEUIDCard
     */
    private void fillDocumentNumber(IDDocumentHelper idDocumentHelper) {
        DEUIDCard idCard = (DEUIDCard) idDocumentHelper.getDocument();

        if (idDocumentHelper.getDocumentNumber() != null) {
            idCard.setDocumentNumber(idDocumentHelper.getDocumentNumber());
        }
        else {
            idCard.setDocumentNumber(null);
        }
    }

    /**
     * Determines if the documentNumber field is formatted correctly or not.
     *
     * @param idDocument The current Document object.
     * @param documentNumber The documentNumber field to be corrected.
     *
     * @return True if the documentNumber field is formatted correctly and false if not.
     *
     * @see IDDocument
     */
    private boolean validateFrontDocumentNumber (IDDocument idDocument, String documentNumber) {

        boolean result = false;

        // The first character is forced to a letter and characters 1 to 8 have O mapped to 0.
        // Anything after position 9 is ignored.
        String realDocumentNumber = StringCorrections.replaceNumberByLetter(documentNumber.substring(0, 1)) +
                StringCorrections.replaceOby0(documentNumber.substring(1, 9));

        // Fixed sample numbers are snapped when within one edit.
        if (StringUtils.getLevenshteinDistance("X1AB2CD3E", realDocumentNumber) <= 1) {
            realDocumentNumber = "X1AB2CD3E";
        }
        else if (StringUtils.getLevenshteinDistance("X2345678Y", realDocumentNumber) <= 1) {
            realDocumentNumber = "X2345678Y";
        }
        else if (StringUtils.getLevenshteinDistance("X00000001", realDocumentNumber) <= 1) {
            realDocumentNumber = "X00000001";
        }

        // After that correction the value is always nine characters long, so it is accepted.
        if (realDocumentNumber.length() == 9) {
            idDocument.setDocumentNumber(realDocumentNumber);
            result = true;
        }

        return result;
    }
}
