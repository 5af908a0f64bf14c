/*
 * Turns the PDF417 barcode on the back of a Colombian ID card into a COLIDCardV3PDF417 record.
 * getLines decodes the section image with the injected decoder. parse cuts the decoded text at
 * fixed character positions into number, names, gender and birth date, puts the record on the
 * IDDocumentHelper, and then copies it onto the COLIDCardV3 the helper wraps. Without a decoder
 * the list is empty and parse only copies whatever record the helper already holds.
 */
package com.renrolia.mobbscan.document.col.idcardv3.parser;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3PDF417;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.PDF417Decoder;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser for document sections with PDF417 data.
 *
 */
public class COLIDCardV3PDF417Parser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(COLIDCardV3PDF417Parser.class);

    private PDF417Decoder pdf417Decoder;

    @Override
    public List<String> getLines(DocumentRawData raw) {
        List<String> list = new ArrayList<>();
        if (pdf417Decoder != null) {
            // The raw data must be IDDocumentRawData; only its section image is decoded.
            MobbScanImage backImage = ((IDDocumentRawData) raw).getSectionImage();
            long time = System.currentTimeMillis();
            String pdf417 = pdf417Decoder.decode(backImage);
            LOG.debug("PDF417 decoder tooks " + (System.currentTimeMillis() - time) + " ms.");
            // A null decode leaves the list empty, so parse builds no new record.
            if (pdf417 != null) {
                list.add(pdf417);
                LOG.debug("PDF417 decoder result = " + pdf417);
            } else {
                LOG.debug("PDF417 decoder without result");
            }
        }
        return list;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (lines.size() > 0) {
            IDDocumentHelper helper = IDDocumentHelper.class.cast(document);

            COLIDCardV3PDF417 pdf417 = new COLIDCardV3PDF417();
            String iDpdf = lines.get(0);

            // Fixed positions: the decoded text needs at least 160 characters or substring throws;
            // the document number is characters 1 to 9, the personal number 48 to 57.
            String documentNumberString = iDpdf.substring(1, 10).trim();
            String personalNumber = iDpdf.substring(48, 58).trim();

            // The grouping separator is forced to '.' so output does not follow the default
            // locale, e.g. "0012345678" parses to 12345678 and prints as "12.345.678"; non-digit
            // text makes parseLong throw.
            DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
            otherSymbols.setGroupingSeparator('.');

            DecimalFormat formatter = new DecimalFormat("###,###.###", otherSymbols);
            String d = formatter.format(Long.parseLong(personalNumber));

            String firstSurname = iDpdf.substring(58, 80).trim();
            String secondSurname = iDpdf.substring(81, 103).trim();
            // Two name fields join with one space, so an empty second field leaves a trailing
            // space.
            String names = iDpdf.substring(104, 126).trim() + " " + iDpdf.substring(127, 149).trim();
            String gender = iDpdf.substring(151, 152).trim();
            String dateOfBirth = iDpdf.substring(152, 160).trim();

            // Only the document number goes onto the helper itself; the other fields live only in
            // the PDF417 record.
            if (documentNumberString != null) {
                helper.setDocumentNumber(documentNumberString);
                pdf417.setDocumentNumber(documentNumberString);
            }

            if (d != null) {
                pdf417.setPersonalNumber(d);
            }

            if (firstSurname != null) {
                pdf417.setFirstSurname(firstSurname);
            }
            if (secondSurname != null) {
                pdf417.setSecondSurname(secondSurname);
            }

            if (names != null) {
                pdf417.setName(names);
            }

            if (gender != null) {
                pdf417.setGender(gender);
            }
            // clean date of birth format
            if (dateOfBirth != null) {
                // yyyyMMdd becomes dd/MM/yyyy, e.g. "19800115" gives "15/01/1980".
                pdf417.setDateOfBirth(StringCorrections.changeDateFormat(dateOfBirth, "yyyyMMdd", "dd/MM/yyyy"));
            }

            helper.setIdDocumentPDF417(pdf417);

        }
        // Runs even with no lines, and needs the helper's document to be a COLIDCardV3 or the cast
        // throws.
        fillCOLIDCardV3PDF417(document);
    }

    /**
     * Import PDF 417 data into Colombian ID card document
     */
    private void fillCOLIDCardV3PDF417(IDDocument document) {
        IDDocumentHelper helper = IDDocumentHelper.class.cast(document);

        COLIDCardV3 iDCardV3 = (COLIDCardV3) helper.getDocument();

        iDCardV3.setPdf417((COLIDCardV3PDF417) helper.getIdDocumentPDF417());

    }

    /**
     * Sets the object that decode the document PDF417 information.
     *
     * @param pdf417Decoder PDF417 decoder object.
     */
    public void setPdf417Decoder(PDF417Decoder pdf417Decoder) {
        this.pdf417Decoder = pdf417Decoder;
    }
}
