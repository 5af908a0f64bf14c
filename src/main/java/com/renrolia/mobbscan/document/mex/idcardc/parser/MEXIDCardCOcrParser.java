/*
 * Extracts a single fixed-length code from raw OCR text and stores it, together with its leading
 * section, on the document helper and, when not yet set, on the MEXIDCard. getLines keeps raw
 * lines at least OCR_LENGTH long and passes them on only when there is at most one. parse then
 * accepts that line as is, or searches it for a 13-digit run. It finishes by calling fillOcrField
 * and fillSectionField, which copy the helper values to the card.
 */
package com.renrolia.mobbscan.document.mex.idcardc.parser;

import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentConstants;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MEXIDCardCOcrParser extends Parser {

    /**
     * Set only when the constructor receives an IDCardsCorrections, or through the setter;
     * otherwise it stays null.
     */
    private IDCardsCorrections idCardsCorrections;

    public MEXIDCardCOcrParser() {

    }

    public MEXIDCardCOcrParser(final IDDocumentCorrections idDocumentCorrections) {

        // instanceof is false for null and for other IDDocumentCorrections types, so those leave
        // the field unset.
        if (idDocumentCorrections instanceof IDCardsCorrections) {
            this.setIdCardsCorrections((IDCardsCorrections)idDocumentCorrections);
        }
    }

    public IDCardsCorrections getIdCardsCorrections() {
        return this.idCardsCorrections;
    }

    public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections) {
        this.idCardsCorrections = idCardsCorrections;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {

        List<String> ocrLines = new ArrayList<>();
        // Raw lines come from the inherited Parser.getRawLines.
        List<String> rawLines = this.getRawLines(documentRawData);

        for (String line : rawLines) {
            int lineLength = line.length();
            // Lines shorter than OCR_LENGTH are dropped; longer ones are kept so parse can search
            // inside them.
            if (lineLength >= 0 && lineLength >= IDDocumentConstants.OCR_LENGTH) {
                ocrLines.add(line);
            }
        }

        // Two or more candidates yield an empty list, so parse's single-line branch does not run
        // for that input.
        return ocrLines.size() > 1 ? new ArrayList<String>() : ocrLines;
    }

    @Override
    public void parse(final List<String> docLines, final IDDocument idDocument) {
        // The cast requires idDocument to be an IDDocumentHelper, otherwise a ClassCastException
        // is thrown.
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)idDocument;

        // Only single-line input is handled; an empty or multi-line list leaves both helper and
        // card untouched.
        if (docLines.size() == 1) {
            String ocr = docLines.get(0);
            if (ocr != null && ocr.length() == IDDocumentConstants.OCR_LENGTH) {
                // At exactly OCR_LENGTH the whole line is kept after letters are mapped to digits,
                // with no digit-only check.
                ocr = StringCorrections.replaceLetterByNumber(ocr);
                idDocumentHelper.setOcr(ocr);
                // The section is the first SECTION_LENGTH characters of the stored code.
                String section = ocr.substring(0, IDDocumentConstants.SECTION_LENGTH);
                idDocumentHelper.setSection(section);
                fillOcrField(ocr, idDocumentHelper);
                fillSectionField(section, idDocumentHelper);

            } else if(ocr != null && ocr.length() > IDDocumentConstants.OCR_LENGTH){
                // Try to find 13 consecutive digits inside the line
                Pattern patternNum = Pattern.compile("[0-9]{13}");
                // The first 13-digit run wins, e.g. "AB1234567890123X" yields the characters at
                // positions 2 to 14.
                Matcher matcherNum = patternNum.matcher(ocr);
                if (matcherNum.find()) {
                    ocr = ocr.substring(matcherNum.start(), matcherNum.end());
                    idDocumentHelper.setOcr(ocr);
                    String section = ocr.substring(0, IDDocumentConstants.SECTION_LENGTH);
                    idDocumentHelper.setSection(section);
                    fillOcrField(ocr, idDocumentHelper);
                    fillSectionField(section, idDocumentHelper);
                }else{
                    // Convert to numbers and select if 13 together
                    String ocrWithoutLetters = StringCorrections.replaceLetterByNumber(ocr);
                    // The second search runs on the letter-to-digit corrected line, so a run split
                    // by misread letters can still match. If neither search matches, nothing is
                    // stored.
                    matcherNum = patternNum.matcher(ocrWithoutLetters);
                    if (matcherNum.find()) {
                        ocr = ocrWithoutLetters.substring(matcherNum.start(), matcherNum.end());
                        idDocumentHelper.setOcr(ocr);
                        String section = ocr.substring(0, IDDocumentConstants.SECTION_LENGTH);
                        idDocumentHelper.setSection(section);
                        fillOcrField(ocr, idDocumentHelper);
                        fillSectionField(section, idDocumentHelper);
                    }
                }
            }
        }
    }

    /**
     * Copies helper.getOcr(), which parse sets just before, only when the card has no OCR yet, so
     * the first accepted value is kept. If the 13-digit match differs from OCR_LENGTH, the card is
     * not updated.
     */
    private void fillOcrField(String ocr, IDDocumentHelper idDocumentHelper) {
        MEXIDCard mexIDCard = (MEXIDCard) idDocumentHelper.getDocument();
        if (mexIDCard.getOcr() == null && ocr.length() == IDDocumentConstants.OCR_LENGTH) {
            mexIDCard.setOcr(idDocumentHelper.getOcr());
        }
    }

    /**
     * Mirrors fillOcrField for the section: the card keeps its first section of exactly
     * SECTION_LENGTH characters.
     */
    private void fillSectionField(String section, IDDocumentHelper idDocumentHelper) {
        MEXIDCard mexIDCard = (MEXIDCard) idDocumentHelper.getDocument();
        if (mexIDCard.getSection() == null && section.length() == IDDocumentConstants.SECTION_LENGTH) {
            mexIDCard.setSection(idDocumentHelper.getSection());
        }
    }
}
