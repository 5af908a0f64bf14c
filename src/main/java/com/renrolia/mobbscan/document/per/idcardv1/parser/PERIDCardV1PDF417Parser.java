/*
 * Reads the card's PDF417 barcode through an injected PDF417Decoder and maps its text to document
 * number, personal number, surnames and name. getLines decodes the detected document image into at
 * most one line. parse splits that line on runs of two or more spaces and builds a
 * PERIDCardV1PDF417. It stores this on the IDDocumentHelper, attaches it to the PERIDCardV1 and
 * copies the helper's fields onto the document. Without a decoder, getLines returns an empty list
 * and parse does nothing.
 */
package com.renrolia.mobbscan.document.per.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1PDF417;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.PDF417Decoder;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF417 parser for Peruvian documents version 1.
 */
public class PERIDCardV1PDF417Parser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(PERIDCardV1PDF417Parser.class);

    private PDF417Decoder pdf417Decoder;

    public PERIDCardV1PDF417Parser() {
        super();
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        // If setPdf417Decoder was never called, no barcode is read.
        if (this.pdf417Decoder != null) {
            // Assumes the raw data is an IDDocumentRawData, and passes the whole detected document
            // image to the decoder.
            MobbScanImage pdf417Image = ((IDDocumentRawData) documentRawData)
                    .getDetectedDocumentImage();
            // The elapsed time is used only in the debug log.
            long init = System.currentTimeMillis();
            String pdf417line = null;
            pdf417line = this.pdf417Decoder.decode(pdf417Image);
            LOG.debug("PDF417 decoder tooks " + (System.currentTimeMillis() - init) + " ms.");

            // A null decode result leaves the list empty, which parse treats as nothing to do.
            if (pdf417line != null) {
                lines.add(pdf417line);
                LOG.debug("PDF417 decoder result = " + pdf417line);
            } else {
                LOG.debug("PDF417 decoder without result");
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (lines.size() > 0) {
            IDDocumentHelper documentHelper = (IDDocumentHelper)document;
            String rawLineSplit = lines.get(0);
            // Fields are separated by two or more spaces; at least three fields are needed, or
            // nothing is parsed.
            String[] rawSurnamesNames = rawLineSplit.split("\\s{2,}");
            if (rawSurnamesNames.length < 3) {
                return;
            }
            PERIDCardV1PDF417 idCardV1PDF417 = new PERIDCardV1PDF417();
            // Field 0 carries the document number and the first surname together; it is parsed
            // twice, once for digits and once for the rest.
            String firstSurnerDocumentNumber = rawSurnamesNames[0].trim();
            String documentNumberParsed = parseDocumentNumer(firstSurnerDocumentNumber);
            idCardV1PDF417.setDocumentNumber(documentNumberParsed);
            // The same parsed value, possibly null, becomes both the document number and the
            // personal number.
            idCardV1PDF417.setPersonalNumber(documentNumberParsed);
            String name = rawSurnamesNames[2].trim();
            idCardV1PDF417.setFirstSurname(parseFirstSurname(firstSurnerDocumentNumber));
            // Field 1 becomes the second surname and field 2 the name; fields after index 2 are
            // ignored.
            String secondSurname = rawSurnamesNames[1].trim();
            idCardV1PDF417.setSecondSurname(parseSecondSurname(secondSurname));
            idCardV1PDF417.setName(parseName(name));
            // fillPERIDCardV1PDF417 reads the object back from the helper, so it must be stored
            // here first.
            documentHelper.setIdDocumentPDF417(idCardV1PDF417);
            fillPERIDCardV1PDF417(document);
            fillDocumentFields(document, documentHelper);
        }
    }

    /**
     * The casts require the helper to wrap a PERIDCardV1 and to hold a PERIDCardV1PDF417.
     */
    private void fillPERIDCardV1PDF417(IDDocument document) {
        IDDocumentHelper documentHelper = (IDDocumentHelper)document;
        PERIDCardV1 idCard = (PERIDCardV1)documentHelper.getDocument();
        idCard.setPdf417((PERIDCardV1PDF417) documentHelper.getIdDocumentPDF417());
    }

    private String parseDocumentNumer(String rawDocumentNumber) {
        if (rawDocumentNumber != null) {
            String documentNumber = null;
            rawDocumentNumber = rawDocumentNumber.replaceAll("[^\\d.]", "");//Leave only the digits and dots
            // Returns null if fewer than two digits or dots remain.
            if (rawDocumentNumber.length() < 2) {
                return null;
            }
            // The first two remaining characters are dropped and the rest must pass
            // StringUtils.isNumber, so "0112345678" gives "12345678"; a candidate that fails the
            // check returns null.
            String documentNumberCandidate = rawDocumentNumber.substring(2);
            if (StringUtils.isNumber(documentNumberCandidate)) {
                documentNumber = documentNumberCandidate;
            }
            return documentNumber;
        }
        return null;
    }

    private String parseFirstSurname(String rawFirstSurname) {
        if (rawFirstSurname != null) {
            String firstSurname = null;
            // With the digits removed, "0112345678AAA" leaves "AAA"; a result that
            // StringUtils.isNumeric accepts is returned as null instead.
            rawFirstSurname = rawFirstSurname.replaceAll("\\d", "");//Remove the digits
            if (!StringUtils.isNumeric(rawFirstSurname)) {
                firstSurname = rawFirstSurname;
            }
            return firstSurname;
        }
        return null;
    }

    /**
     * Returns the already trimmed field as given; null stays null.
     */
    private String parseName(String rawName) {
        String name = null;
        if (rawName != null) {
            name = rawName;
        }
        return name;
    }

    private String parseSecondSurname(String rawSecondSurname) {
        String secondSurname = null;
        if (rawSecondSurname != null) {
            secondSurname = rawSecondSurname;
        }
        return secondSurname;
    }

    /**
     * Copies each non-null helper value onto the document, so a missing value never overwrites an
     * existing one. The helper's surname is first rebuilt from the first surname, plus a space and
     * the second surname when both exist, so "AAA" and "BBB" give "AAA BBB". If the first surname
     * is null, the helper's surname is left as it was.
     */
    private void fillDocumentFields(IDDocument iddocument, IDDocumentHelper iddocumentHelper) {
        if (iddocumentHelper.getFirstSurname() != null) {
            iddocument.setFirstSurname(iddocumentHelper.getFirstSurname());
        }
        if (iddocumentHelper.getSecondSurname() != null) {
            iddocument.setSecondSurname(iddocumentHelper.getSecondSurname());
        }
        if (iddocumentHelper.getFirstSurname() != null) {
            iddocumentHelper.setSurname(iddocumentHelper.getFirstSurname());
            if (iddocumentHelper.getSecondSurname() != null) {
                iddocumentHelper.setSurname(iddocumentHelper.getSurname() + " " + iddocumentHelper.getSecondSurname());
            }
        }
        if (iddocumentHelper.getSurname() != null) {
            iddocument.setSurname(iddocumentHelper.getSurname());
        }
        if (iddocumentHelper.getSurname() != null) {
            iddocument.setSurname(iddocumentHelper.getSurname());
        }

        if (iddocumentHelper.getDocumentNumber() != null) {
            iddocument.setDocumentNumber(iddocumentHelper.getDocumentNumber());
        }
        if (iddocumentHelper.getPersonalNumber() != null) {
            iddocument.setPersonalNumber(iddocumentHelper.getPersonalNumber());
        }
    }

    /**
     * Sets the PDF417 decoder.
     *
     * @param pdf417Decoder The PDF417 decoder.
     */
    public void setPdf417Decoder(PDF417Decoder pdf417Decoder) {
        this.pdf417Decoder = pdf417Decoder;
    }

}
