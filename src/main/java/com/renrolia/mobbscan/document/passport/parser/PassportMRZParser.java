/*
 * Parses a passport's TD3 machine-readable zone from OCR text into an IDDocumentHelper. getLines
 * keeps raw lines that are exactly 44 characters once spaces are removed, and parse hands them to
 * parseMRZ. parseMRZ sorts each line into name line or data line by its padding and digit counts.
 * The name line is handled here: issuing state repair and lookup, the truncation flag, and surname
 * and name corrections through the NameSurnameCorrector. The data line, line composition and final
 * validation are left to MRZParserTD3.
 */
package com.renrolia.mobbscan.document.passport.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD3;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserUtils;
import com.renrolia.mobbscan.document.passport.PassportConstants;
import com.renrolia.mobbscan.document.passport.PassportUtilCommons;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PassportMRZParser extends MRZParser {

    /**
     * The name surname corrector used by the parser.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    /**
     * Creates the parser with the given name surname corrector.
     */
    public PassportMRZParser(NameSurnameCorrector nameSurnameCorrector) {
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
    public PassportMRZParser() {
        super();
    }

    /**
     * Creates the parser with the given corrections.
     *
     * @param mrzCorrections The corrections applied by the parser.
     */
    public PassportMRZParser(IDDocumentCorrections mrzCorrections) {
        super(mrzCorrections);
    }

    /**
     * Returns the OCR lines, without spaces, whose length is exactly that of an MRZ line.
     */
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> mrzLines = new ArrayList<>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String currentLine : rawLines) {
            String newCurrentLine = currentLine.replace(" ", "");
            // Length is measured after spaces are removed, so gaps in the OCR text do not
            // disqualify a line; any other length is discarded rather than repaired.
            if (newCurrentLine.length() == PassportConstants.MRZ_LINE_LENGTH) {
                mrzLines.add(newCurrentLine);
            }
        }
        return mrzLines;
    }

    @Override
    public void parse(List<String> lines, IDDocument iDDocument) {
        // Any exception is printed and swallowed, including a failed cast when the document is not
        // an IDDocumentHelper, so the document keeps whatever fields were set before the failure.
        try {
            parseMRZ((IDDocumentHelper) iDDocument, lines);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Passport extraction and parsing of the MRZ information.
     *
     * @param docResult The result object containing the data of the recognized document. The information will be add as long as it will be processing.
     * @param mrzLines  The MRZ lines information obtain by the OCR.
     */
    public IDDocumentHelper parseMRZ(IDDocumentHelper docResult, List<String> mrzLines) throws Exception {
        // Only one or two lines are handled; an empty list or three or more lines return docResult
        // untouched, without composition or validation.
        if (mrzLines.size() == 2) {
            if (validLength(mrzLines.get(1), PassportConstants.MRZ_LINE_LENGTH)) {
                if (!PassportUtilCommons.checkIsFirstLine(mrzLines.get(1))) {
                    docResult = MRZParserTD3.parseMRZTD3Line2(docResult, mrzLines.get(1));
                } else {
                    docResult = parseMRZLine1(docResult, mrzLines.get(1));
                }
            }
            if (validLength(mrzLines.get(0), PassportConstants.MRZ_LINE_LENGTH)) {
                if (PassportUtilCommons.checkIsFirstLine(mrzLines.get(0))) {
                    docResult = parseMRZLine1(docResult, mrzLines.get(0));
                } else {
                    docResult = MRZParserTD3.parseMRZTD3Line2(docResult, mrzLines.get(0));
                }
            }
            // Composition and validation run even when neither line passed validLength, working on
            // whatever docResult already holds.
            MRZParserTD3.composeMRZTD3Lines(docResult);
            MRZParserTD3.validateMRZTD3(docResult);
        } else if (mrzLines.size() == 1) {
            // With one line, classification comes before the length test; a line that fails
            // validLength is skipped, but composition and validation still run.
            if (PassportUtilCommons.checkIsFirstLine(mrzLines.get(0))) {
                if (validLength(mrzLines.get(0), PassportConstants.MRZ_LINE_LENGTH)) {
                    // Digits in a lone name line become letters before parsing, whereas the
                    // two-line path passes the name line as read.
                    String line = StringCorrections.replaceNumberByLetter(mrzLines.get(0));
                    docResult = parseMRZLine1(docResult, line);
                }
            } else {
                if (validLength(mrzLines.get(0), PassportConstants.MRZ_LINE_LENGTH)) {
                    docResult = MRZParserTD3.parseMRZTD3Line2(docResult, mrzLines.get(0));
                }
            }
            MRZParserTD3.composeMRZTD3Lines(docResult);
            MRZParserTD3.validateMRZTD3(docResult);
        }
        return docResult;
    }

    /**
     * Parse the first line of the MRZ.
     *
     * @param docResult The result object where the parsed information is stored.
     * @param line      The MRZ line 1 information obtain by the OCR.
     */
    private IDDocumentHelper parseMRZLine1(IDDocumentHelper docResult, String line) throws Exception {
        String issuingState;
        //issuingState
        if (!docResult.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {
            // Per the MRZ layout, characters 2 to 4 follow the document code and hold the issuing
            // state; digits in them are mapped to letters first.
            issuingState = StringCorrections.replaceNumberByLetter(line.substring(2, 5));
            LevenshteinResult notValidIssuingState;
            // Known misreads are mapped to a listed code before lookup, for example "IMD" becomes
            // "IND" and "HEX" becomes "MEX"; unlisted values pass through unchanged.
            if (issuingState.equals("D<<")) {
                issuingState = "DEU";
            } else if (issuingState.equals("D<<")) {
                issuingState = "DEU";
            } else if (issuingState.equals("<D<")) {
                issuingState = "DEU";
            } else if (issuingState.equals("IMD")) {
                issuingState = "IND";
            } else if (issuingState.equals("KUT")) {
                issuingState = "KWT";
            } else if (issuingState.equals("KHT")) {
                issuingState = "KWT";
            } else if (issuingState.equals("ARH")) {
                issuingState = "ARM";
            } else if (issuingState.equals("HNE")) {
                issuingState = "MNE";
            } else if (issuingState.equals("VNH")) {
                issuingState = "VNM";
            } else if (issuingState.equals("SHE")) {
                issuingState = "SWE";
            } else if (issuingState.equals("HEX")) {
                issuingState = "MEX";
            } else if (issuingState.equals("REX")) {
                issuingState = "MEX";
            } else if (issuingState.equals("HYS")) {
                issuingState = "MYS";
            } else if (issuingState.equals("RYS")) {
                issuingState = "MYS";
            }
            // The state is stored even without an exact match; only a distance of 0 from
            // nationalityByDistance marks it VALID, and any other distance marks it NOT_VALID.
            notValidIssuingState = StringCorrections.nationalityByDistance(issuingState);
            docResult.setIssuingState(issuingState);
            if (notValidIssuingState.getDistance() == 0) {
                docResult.setValidationIssuingState(MobbScanValidationState.VALID);
            } else {
                docResult.setValidationIssuingState(MobbScanValidationState.NOT_VALID);
            }
        }
        // The truncation flag is recomputed from the full line on every call, whatever happened to
        // the issuing state.
        docResult.setNameTruncated(PassportUtilCommons.checkTruncatedName(line));

        // Everything after the issuing state is the name field. split("<<") drops trailing empty
        // pieces, so "SMITH<<JOHN<<<<" gives ["SMITH", "JOHN"], while single '<' stay inside a
        // piece.
        String nameAndSurname = line.substring(5, line.length());
        String[] nameAndSurnames = nameAndSurname.split("<<");
        String surname = "";
        String name = "";
        // When isMYSPassport holds, the first piece becomes the name and the surname stays empty;
        // otherwise at least two pieces are needed, and with only one piece both stay empty.
        if (nameAndSurnames.length >= 1 && MRZParserUtils.isMYSPassport(docResult)) {
            name = nameAndSurnames[0];
        } else if (nameAndSurnames.length >= 2) {
            surname = nameAndSurnames[0];
            name = nameAndSurnames[1];
        }
        // Surname corrections run only while the stored surname distance is nonzero and a surname
        // was found; they need nameSurnameCorrector set, which the no-argument and corrections
        // constructors leave null.
        if (docResult.getDistances().getSurnameDistance() != 0) {
            if (!StringUtils.isEmpty(surname)) {
                // Inner '<' become spaces, so a compound surname splits into words, for example
                // "GARCIA<LOPEZ" gives "GARCIA" and "LOPEZ".
                String surnameSinTokens = StringCorrections.replaceNumberByLetter(nameAndSurnames[0].replace("<", " ")).trim();
                String[] surnames = surnameSinTokens.split(" ");

                if (surnames.length == 2) {
                    if (docResult.getDistances().getFirstSurnameDistance() != 0) {
                        // The tolerance is 30% of the word length, rounded down, so "GARCIA" (6)
                        // allows 1 and "LOPEZ" (5) allows 1.
                        int firstNameWorkingTolerance = (int) Math.floor(surnames[0].length() * 0.3d);
                        nameSurnameCorrector.firstNameCorrections(docResult, surnames[0], firstNameWorkingTolerance);
                    }
                    if (docResult.getDistances().getSecondSurnameDistance() != 0) {
                        int secondNameWorkingTolerance = (int) Math.floor(surnames[1].length() * 0.3d);
                        nameSurnameCorrector.secondNameCorrections(docResult, surnames[1], secondNameWorkingTolerance);
                    }
                    nameSurnameCorrector.mergeSurnames(docResult);
                } else {
                    if (docResult.getDistances().getFirstSurnameDistance() != 0) {
                        // Any word count other than two corrects the whole string with a 25%
                        // tolerance, so "SMITH" (5) allows 1 and "DE LA TORRE" (11) allows 2.
                        int pad = (int) Math.floor(surnameSinTokens.length() * 0.25);
                        nameSurnameCorrector.firstNameCorrections(docResult, surnameSinTokens, pad);
                    }
                    nameSurnameCorrector.mergeSurnames(docResult);
                }
            }
        }

        // Name corrections follow the same guard: a nonzero name distance and a non-empty name.
        if (docResult.getDistances().getNameDistance() != 0) {
            if (!StringUtils.isEmpty(name)) {
                String nameSinTokens = StringCorrections.replaceNumberByLetter(name.replace("<", " "));
                String nameClean = PassportUtilCommons.removeShortWords(nameSinTokens);
                // One-letter words are removed before measuring, so "JOHN<A<PAUL" becomes "JOHN
                // PAUL", 9 characters with a tolerance of 2.
                int pad = (int) Math.floor(nameClean.length() * 0.3);
                nameSurnameCorrector.nameCorrection(docResult, nameClean, pad, true, false);
            }
        }


        MRZParserTD3.composeMRZTD3Line1(docResult, line);

        return docResult;
    }
}
