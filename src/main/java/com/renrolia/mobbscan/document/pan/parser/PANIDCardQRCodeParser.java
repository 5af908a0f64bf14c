/*
 * Decodes Panamanian QR code text into a PANIDCardQRCode and attaches it to the PANIDCard wrapped
 * by the helper. The lines are joined and split on '|', and blank fields are dropped before values
 * are picked by fixed position. The helper's own fields are not changed.
 */
package com.renrolia.mobbscan.document.pan.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.pan.PANIDCard;
import com.renrolia.mobbscan.document.pan.PANIDCardQRCode;
import com.renrolia.mobbscan.parser.QRCodeParser;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * QR Code parser extension for Panamanian document
 */
public class PANIDCardQRCodeParser  extends QRCodeParser {

    static final Logger LOG = LoggerFactory.getLogger(PANIDCardQRCodeParser.class);

    /**
     * Positions count fields after empty ones are removed; position 7 is not read.
     */
    private int INDEX_DOCUMENT_NUMBER = 0;
    private int INDEX_NAME = 1;
    private int INDEX_SURNAME = 2;
    private int INDEX_GENDER = 3;
    private int INDEX_PLACE_OF_BIRTH = 4;
    private int INDEX_DATE_OF_BIRTH = 5;
    private int INDEX_NATIONALITY = 6;
    private int INDEX_DATE_OF_ISSUING = 8;
    private int INDEX_DATE_OF_EXPIRY = 9;
    private int INDEX_PERSONAL_NUMBER = 10;

    @Override
    public void parse(List<String> qrCodeLines, IDDocument document) {
        try {
            if(!qrCodeLines.isEmpty()) {
                // Lines are concatenated with no separator, so a field broken across two lines is
                // rejoined.
                String line = getAllInOneLine(qrCodeLines);
                // '|' is escaped because it is the regex alternation operator.
                String[] qrFieldArray = line.split("\\|");
                List<String> qrFields = removeEmptyFields(qrFieldArray);
                // With fewer than eleven remaining fields a get call throws; the exception is
                // logged and no QR object is attached.
                if(!qrFields.isEmpty()) {
                    IDDocumentHelper documentHelper = (IDDocumentHelper) document;
                    PANIDCardQRCode panidCardQRCode = new PANIDCardQRCode();
                    panidCardQRCode.setDocumentNumber(qrFields.get(INDEX_DOCUMENT_NUMBER));
                    panidCardQRCode.setName(qrFields.get(INDEX_NAME));
                    panidCardQRCode.setSurname(qrFields.get(INDEX_SURNAME));
                    panidCardQRCode.setGender(qrFields.get(INDEX_GENDER));
                    panidCardQRCode.setPlaceOfBirth(qrFields.get(INDEX_PLACE_OF_BIRTH));
                    panidCardQRCode.setDateOfBirth(qrFields.get(INDEX_DATE_OF_BIRTH));
                    panidCardQRCode.setNationality(qrFields.get(INDEX_NATIONALITY));
                    panidCardQRCode.setDateOfIssuing(qrFields.get(INDEX_DATE_OF_ISSUING));
                    panidCardQRCode.setDateOfExpiry(qrFields.get(INDEX_DATE_OF_EXPIRY));
                    panidCardQRCode.setPersonalNumber(qrFields.get(INDEX_PERSONAL_NUMBER));
                    ((PANIDCard)documentHelper.getDocument()).setPanidCardQRCode(panidCardQRCode);
                }
            }
        } catch (Exception e) {
            LOG.error("Error parsing Panamanian QR code information: " + e.getMessage());
        }
    }


    private String getAllInOneLine(List<String> qrCodeLines){
        StringBuilder builder = new StringBuilder();
        for (String line: qrCodeLines) {
            builder.append(line);
        }
        return builder.toString();
    }

    private List<String> removeEmptyFields(String [] fields) {
        List<String> filtered = new ArrayList<>();
        for (String value: fields) {
            // Drops empty strings and a lone space; other values are trimmed and upper-cased, so "
            // a " becomes "A".
            if(!value.isEmpty() && !(value.length() <= 1 && value.equals(" "))) {
                filtered.add(value.trim().toUpperCase());
            }
        }
        return filtered;
    }
}
