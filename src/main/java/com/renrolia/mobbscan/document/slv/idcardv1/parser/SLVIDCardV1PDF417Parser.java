/*
 * Turns the PDF417 barcode on an ID card section into document fields. getLines decodes the
 * section image into at most one string. parse splits that string on "||", stores the fields in a
 * new SLVIDCardPDF417, attaches it to the helper and to its SLVIDCardV1, then copies the non-null
 * values onto the document. Until a decoder is set through setPdf417Decoder, getLines returns an
 * empty list and parse then does nothing. parse casts the document to IDDocumentHelper and its
 * inner document to SLVIDCardV1, so any other type throws a ClassCastException.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardPDF417;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.PDF417Decoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class: SLVIDCardV1PDF417Parser
 *
 * <p>SLVIDCardV1PDF417Parser is a class to extract data from SLV_ID_CARD_V1 PDF417
 */
public class SLVIDCardV1PDF417Parser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(SLVIDCardV1PDF417Parser.class);

    /**
     * Null until setPdf417Decoder is called, and getLines checks for that before using it.
     */
    private PDF417Decoder pdf417Decoder;

    /**
     * Method getLines
     *
     * @param rawData contains image section to parse
     * @return list of string with decoded barcode
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {

        List<String> dataLines = new ArrayList<>();

        if (pdf417Decoder != null) {
            // Assumes rawData is an IDDocumentRawData; any other DocumentRawData throws a
            // ClassCastException here.
            MobbScanImage croppedImage = ((IDDocumentRawData) rawData).getSectionImage();
            String decodedResult = pdf417Decoder.decode(croppedImage);

            // A failed decode gives null and leaves the list empty, so parse skips the document.
            if (decodedResult != null) {
                dataLines.add(decodedResult);
            }
        }
        return dataLines;
    }

    /**
     * Method parse
     *
     * @param lines    contains data section lines
     * @param document contains the document to save data.
     *                 setting the decoded data into the pdf417 document and then
     *                 fill
     *                 the document object
     */
    @Override
    public void parse(List<String> lines, IDDocument document) {

        IDDocumentHelper slvIdCardV1Doc;

        // Only the first line is read, and getLines never puts more than one there.
        if (lines.size() > 0) {
            slvIdCardV1Doc = (IDDocumentHelper) document;

            String decoded = lines.get(0);
            // Barcode fields are separated by "||"
            String[] parsedData = decoded.split("\\|\\|");
            // Missing trailing fields are read as null
            parsedData = Arrays.copyOf(parsedData, Math.max(parsedData.length, 13));

            // For example, "123||DOE||JOHN" splits into three fields and is padded to thirteen, so
            // state, city, gender, dates, zip code and NIT are all null here. String.split also
            // drops trailing empty fields, so a string ending in "||" is padded the same way.
            SLVIDCardPDF417 slvIdCardPDF417 = new SLVIDCardPDF417();

            // Indexes 3, 4 and 7 are not read.
            slvIdCardPDF417.setDocumentNumber(parsedData[0]);
            slvIdCardPDF417.setSurname(parsedData[1]);
            slvIdCardPDF417.setName(parsedData[2]);
            slvIdCardPDF417.setState(parsedData[5]);
            slvIdCardPDF417.setCity(parsedData[6]);
            slvIdCardPDF417.setGender(parsedData[8]);
            slvIdCardPDF417.setDateOfBirth(parsedData[9]);
            slvIdCardPDF417.setDateOfExpiry(parsedData[10]);
            slvIdCardPDF417.setZipCode(parsedData[11]);
            slvIdCardPDF417.setNit(parsedData[12]);

            slvIdCardV1Doc.setIdDocumentPDF417(slvIdCardPDF417);

            // Must come after setIdDocumentPDF417, because fillSLVIDCardV1PDF417 reads the PDF417
            // object back from the helper.
            fillSLVIDCardV1PDF417(document);
            fillDocumentFields(document, slvIdCardV1Doc);
        }
    }

    /*
     * Method fillSLVIDCardV1PDF417
     * @param document contains the document where to save data.
     * Filling the pdf417 object into the document
     */
    private void fillSLVIDCardV1PDF417(IDDocument document) {

        IDDocumentHelper slvIdCardV1Doc = (IDDocumentHelper) document;
        SLVIDCardV1 idCard = (SLVIDCardV1) slvIdCardV1Doc.getDocument();
        idCard.setPdf417((SLVIDCardPDF417) slvIdCardV1Doc.getIdDocumentPDF417());
    }

    /**
     * Each value is copied only when it is non-null, so a field missing from the barcode never
     * clears a value already set. In parse, both arguments are the same helper object.
     */
    private void fillDocumentFields(IDDocument document, IDDocumentHelper slvIdCardV1DocPDF417) {

        if (slvIdCardV1DocPDF417.getState() != null) {
            ((IDDocumentHelper) document).setState(slvIdCardV1DocPDF417.getState());
        }

        if (slvIdCardV1DocPDF417.getZipCode() != null) {
            ((IDDocumentHelper) document).setZipCode(slvIdCardV1DocPDF417.getZipCode());
        }

        if (slvIdCardV1DocPDF417.getCity() != null) {
            ((IDDocumentHelper) document).setCity(slvIdCardV1DocPDF417.getCity());
        }

        if (slvIdCardV1DocPDF417.getNit() != null) {
            ((IDDocumentHelper) document).setNit(slvIdCardV1DocPDF417.getNit());
        }

        if (slvIdCardV1DocPDF417.getName() != null) {
            ((IDDocumentHelper) document).setName(slvIdCardV1DocPDF417.getName());
        }

        if (slvIdCardV1DocPDF417.getSurname() != null) {
            ((IDDocumentHelper) document).setSurname(slvIdCardV1DocPDF417.getSurname());
        }

        if (slvIdCardV1DocPDF417.getDateOfBirth() != null) {
            ((IDDocumentHelper) document).setDateOfBirth(slvIdCardV1DocPDF417.getDateOfBirth());
        }

        if (slvIdCardV1DocPDF417.getGender() != null) {
            ((IDDocumentHelper) document).setGender(slvIdCardV1DocPDF417.getGender());
        }
        if (slvIdCardV1DocPDF417.getDocumentNumber() != null) {
            ((IDDocumentHelper) document).setDocumentNumber(slvIdCardV1DocPDF417.getDocumentNumber());
        }
    }

    /**
     * setPDF417Decoder method
     * pdf417Decoder is the implementation of the pdf417 parser
     */
    public void setPdf417Decoder(PDF417Decoder pdf417Decoder) {
        // Replaces any decoder set earlier; passing null turns off barcode decoding in getLines.
        this.pdf417Decoder = pdf417Decoder;
    }
}
