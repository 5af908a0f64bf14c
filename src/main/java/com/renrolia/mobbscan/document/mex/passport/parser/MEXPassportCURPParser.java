/*
 * Finds the CURP on a Mexican passport and sets it, the RFC and a CURP validation state. The first
 * 18-character run of digits and uppercase letters is checked against the check digit computed by
 * the corrector. A matching digit followed by no change from correctCURP and
 * replaceForbiddenWordCurp gives VALID. A matching digit with changes gives VALID or NOT_CHECKED,
 * based on the check digit of a merge of both versions. A failing digit is corrected and gives
 * NOT_CHECKED or NOT_VALID. A candidate whose length differs from CURP_LENGTH is rebuilt from
 * other document fields as NOT_CHECKED. Any exception is logged and swallowed, and fields already
 * set stay set.
 */
package com.renrolia.mobbscan.document.mex.passport.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentConstants;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.mex.passport.MEXPassport;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mexican Passport CURP Parser
 */
public class MEXPassportCURPParser extends IDDocumentParser {

    final Logger LOG = LoggerFactory.getLogger(MEXPassportCURPParser.class);

    /**
     * IDCard Document Corrections
     */
    protected MEXIDDocumentCorrector documentCorrectionsMEXID;

    public MEXIDDocumentCorrector getDocumentCorrectionsMEXID() { return documentCorrectionsMEXID; }

    /**
     * The corrector must be set before parse is called. Otherwise the null dereference is caught
     * and only logged.
     */
    public void setDocumentCorrectionsMEXID(MEXIDDocumentCorrector documentCorrectionsMEXID) {
        this.documentCorrectionsMEXID = documentCorrectionsMEXID;
    }

    @Override
    public void parse(List<String> list, IDDocument document) {
        try {
            IDDocumentHelper documentHelper = (IDDocumentHelper) document;
            MEXPassport idCard = (MEXPassport) documentHelper.getDocument();

            String curp = null;
            Matcher matcher;
            Pattern pattern = Pattern.compile("[0-9A-Z]{18}");

            for (String line : list) {
                line = line.replaceAll(" ", "");
                // Remove accents
                line = StringUtils.removeWrittenAccents(line);

                matcher = pattern.matcher(line);
                // Only the first line with a match is used. A longer run such as 22 letters yields
                // just its first 18 characters.
                if (matcher.find()) {
                    curp = line.substring(matcher.start(), matcher.end());
                    break;
                }
            }

            if (curp != null) {
                if (curp.length() == IDDocumentConstants.CURP_LENGTH) {
                    String curpCorrected = documentCorrectionsMEXID.simpleCURPvalidation(curp, documentHelper);
                    int digitControlCURP = documentCorrectionsMEXID.computeCURPDigitControl(curpCorrected);
                    // Index 17 is the check character, compared as the decimal string of the
                    // computed digit.
                    if (curpCorrected.substring(17).equals(String.valueOf(digitControlCURP))) {
                        String curpWithCorrections = documentCorrectionsMEXID.correctCURP(curpCorrected, documentHelper);
                        String curpfinal = documentCorrectionsMEXID.replaceForbiddenWordCurp(curpWithCorrections, "CURP");
                        if (curpfinal.equals(curpCorrected)) {
                            fillCurpField(curpCorrected, idCard);
                            idCard.setValidationCurp(MobbScanValidationState.VALID);
                        } else {
                            // The merged value keeps the corrected text only when the first
                            // difference lies in positions 4 to 12.
                            String mixedCurpCorrected = selectCorrectCurp(curpfinal, curpCorrected);
                            digitControlCURP = documentCorrectionsMEXID.computeCURPDigitControl(mixedCurpCorrected);
                            fillCurpField(mixedCurpCorrected, idCard);
                            if (mixedCurpCorrected.substring(17).equals(String.valueOf(digitControlCURP))) {
                                idCard.setValidationCurp(MobbScanValidationState.VALID);
                            } else {
                                idCard.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
                            }
                        }
                    } else {
                        curpCorrected = documentCorrectionsMEXID.correctCURP(curpCorrected, documentHelper);
                        String curpfinal = documentCorrectionsMEXID.replaceForbiddenWordCurp(curpCorrected, "CURP");
                        digitControlCURP = documentCorrectionsMEXID.computeCURPDigitControl(curpfinal);
                        fillCurpField(curpfinal, idCard);
                        // Even a matching digit here stays NOT_CHECKED, because the scanned value
                        // failed its own check.
                        if (curpfinal.substring(17).equals(String.valueOf(digitControlCURP))) {
                            idCard.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
                        } else {
                            idCard.setValidationCurp(MobbScanValidationState.NOT_VALID);
                        }
                    }
                } else {
                    // The regex match is always 18 characters, so whether this branch runs depends
                    // on CURP_LENGTH.
                    curp = documentCorrectionsMEXID.buildCURPFromScratch(documentHelper);
                    curp = documentCorrectionsMEXID.replaceForbiddenWordCurp(curp, "CURP");
                    fillCurpField(curp, idCard);
                    idCard.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
                }
            }
        } catch (Exception e) {
            LOG.error("Error parsing MEXPassportCUPRSection: " + e.getMessage());
        }

    }

    /**
     * The RFC is the first 13 characters of the CURP. A shorter value throws, and parse catches
     * it.
     */
    private void fillCurpField(String curp, MEXPassport idCard) {
        idCard.setCurp(curp);
        idCard.setRfc(curp.substring(0, 13));
    }

    /**
     * Example: a first difference at index 5 returns auxCurp, and one at index 2 or 14 keeps curp.
     */
    private String selectCorrectCurp(String auxCurp, String curp) {
        String result = curp;
        int indIni = StringUtils.indexOfDifference(auxCurp, curp);
        if (indIni >= 4 && indIni <= 12)
            result = auxCurp;

        return result;
    }
}
