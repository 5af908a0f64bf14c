package com.renrolia.mobbscan.document.passport.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD3;
import com.renrolia.mobbscan.document.passport.PassportConstants;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser for country passports. Lines are accepted at MRZ length or longer, and parsing is left to
 * the shared TD3 parser.
 */
public class CountryPassportMRZParser extends MRZParser {

    /**
     * The name surname corrector used by the parser.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    /**
     * Creates the parser with the given name surname corrector.
     */
    public CountryPassportMRZParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Returns the name surname corrector used by the parser.
     */
    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    /**
     * Sets the name surname corrector used by the parser.
     *
     * @param nameSurnameCorrector The name surname corrector.
     */
    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Creates the parser with the default MRZParser configuration.
     */
    public CountryPassportMRZParser() {
        super();
    }

    /**
     * Creates the parser with the given corrections.
     *
     * @param mrzCorrections The corrections applied by the parser.
     */
    public CountryPassportMRZParser(IDDocumentCorrections mrzCorrections) {
        super(mrzCorrections);
    }

    /**
     * Returns the OCR lines, without spaces, that are at least as long as an MRZ line.
     */
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> mrzLines = new ArrayList<>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String currentLine : rawLines) {
            // Spaces inside an OCR line are removed before the length check.
            String newCurrentLine = currentLine.replace(" ", "");
            // Longer lines are kept here, unlike PassportMRZParser, which keeps only lines of
            // exactly 44 characters.
            if (newCurrentLine.length() >= PassportConstants.MRZ_LINE_LENGTH) {
                mrzLines.add(newCurrentLine);
            }
        }
        return mrzLines;
    }

    @Override
    public void parse(List<String> lines, IDDocument iDDocument) {
        try {
            MRZParserTD3.parseMRZTD3((IDDocumentHelper) iDDocument, lines);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
