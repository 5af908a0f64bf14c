package com.renrolia.mobbscan.document.deu.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD2;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the section Parser MRZ on the DEUIDCardV1 card document. It extends
 * from the MRZParser class.
 *
 * @see MRZParser
 */
public class DEUIDCardV1MRZParser extends MRZParser {

    private NameSurnameCorrector nameSurnameCorrector;

    public DEUIDCardV1MRZParser() {

    }

    public DEUIDCardV1MRZParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Returns the MRZ lines present on the DEU_ID rawData list.
     *
     * @param rawData The DEU_ID rawData object.
     *
     * @return The DEU_ID MRZ lines.
     *
     * @see DocumentRawData
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {
        // Lines that do not reach 36 characters once spaces are removed are dropped. The result
        // may be empty.
        List<String> mrzLines = new ArrayList<String>();

        List<String> lines = getRawLines(rawData);

        for (String line : lines) {
            // Spaces inside the line are removed before the length check, so OCR gaps do not
            // change the count.
            line = line.replace(" ","").trim();
            // Only lines of exactly 36 characters are kept, the TD2 line length.
            if (line.length() == 36) {
                mrzLines.add(line);
            }
        }
        return mrzLines;
    }

    /**
     * Parses the DEUIDCardV1 MRZ lines detected on the current rawData and push their content
     * on the corresponding DEUIDCardV1 fields.
     *
     * @param lines The DEUIDCardV1 MRZ lines.
     * @param document The current DEUIDCardV1 document.
     *
     * @see DEUIDCard
     */
    @Override
    public void parse(List<String> lines, IDDocument document) {
        // Any exception, including a failed cast of document, is printed and swallowed. The
        // document may then be left partly filled, with gender still "<".
        try {
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper) document;

            // Gender is set to "<" before TD2 parsing and reset to null afterwards. This card's
            // value is never kept, and its validation is marked NOT_CHECKED.
            idDocumentHelper.setGender("<");

            MRZParserTD2.parseMRZTD2(idDocumentHelper, lines);

            idDocumentHelper.setGender(null);
            idDocumentHelper.setValidationGender(MobbScanValidationState.NOT_CHECKED);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
