package com.renrolia.mobbscan.document.per.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

/**
 * MRZ parser for Peruvian documents version 1.
 */
public class PERIDCardV1MRZParser extends IDDocumentMRZTD1Parser {

    private static final int ISSUING_STATE_START_POSITION = 2;
    private static final int ISSUING_STATE_END_POSITION = 5;
    private static final int NATIONALITY_START_POSITION = 15;
    private static final int NATIONALITY_END_POSITION = 18;

    private NameSurnameCorrector nameSurnameCorrector;

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public PERIDCardV1MRZParser() {
        super();
    }

    public PERIDCardV1MRZParser(IDDocumentCorrections documentCorrections) {
        super(documentCorrections);
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper idDocumentHelper, String line) {
        // The document number is copied as the personal number, together with its VALID state,
        // only when its MRZ check digit validated.
        if (idDocumentHelper.getValidationMRZCheckDocumentNumber() == MobbScanValidationState.VALID) {
            idDocumentHelper.setPersonalNumber(idDocumentHelper.getDocumentNumber());
            idDocumentHelper.setValidationMRZCheckPersonalNumber(idDocumentHelper.getValidationMRZCheckDocumentNumber());
        }
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        return true;
    }

    @Override
    protected void afterValidateMRZ(IDDocumentHelper idDocumentHelper) {
        // Only a NOT_VALID personal-number check is propagated; any other state leaves the
        // document-number and MRZ validation as they were.
        if (idDocumentHelper.getValidationMRZCheckPersonalNumber() == MobbScanValidationState.NOT_VALID) {
            idDocumentHelper.setValidationDocumentNumber(idDocumentHelper.getValidationMRZCheckPersonalNumber());
            idDocumentHelper.setValidationMRZCheckDocumentNumber(idDocumentHelper.getValidationMRZCheckPersonalNumber());
            idDocumentHelper.setValidationMRZ(idDocumentHelper.getValidationMRZCheckPersonalNumber());
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper idDocumentHelper, String line, StringBuffer sbLine1) {
        // Runs only while no issuing state has been set.
        if (idDocumentHelper.getIssuingState() == null) {
            String rawCountryISOCOde = line.substring(ISSUING_STATE_START_POSITION, ISSUING_STATE_END_POSITION);
            String correctionIssuingState = rawCountryISOCOde;
            // A raw code within Levenshtein distance 1 of "PER", such as "PFR", becomes "PER";
            // anything further away is kept as read.
            if (StringUtils.getLevenshteinDistance(rawCountryISOCOde, "PER") < 2) {
                correctionIssuingState = "PER";
            }
            // The state and its VALID flag are stored only when the nationality lookup finds an
            // exact match at distance 0; otherwise the issuing state stays null.
            if (StringCorrections.nationalityByDistance(correctionIssuingState).getDistance() == 0) {
                idDocumentHelper.setIssuingState(correctionIssuingState);
                idDocumentHelper.setValidationIssuingState(MobbScanValidationState.VALID);
            }
        }

        // Fills the personal number from the document number only when none is set, so an existing
        // value is kept.
        if (idDocumentHelper.getDocumentNumber() != null) {

            if (idDocumentHelper.getPersonalNumber() == null) {
                idDocumentHelper.setPersonalNumber(idDocumentHelper.getDocumentNumber());
            }
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper idDocumentHelper, String line, StringBuffer sbLine2) {

    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper idDocumentHelper, String line) {
        // Skips the correction once the nationality is already VALID.
        if (!idDocumentHelper.getValidationNationality().equals(MobbScanValidationState.VALID)) {
            /* Get Nationality */
            String rawNationality = line.substring(NATIONALITY_START_POSITION, NATIONALITY_END_POSITION);
            // Digits are mapped to letters first, because a three-letter nationality code holds
            // only letters.
            rawNationality = StringCorrections.replaceNumberByLetter(rawNationality);
            String correctionNationality = rawNationality;
            // Snapping to "PER" needs both an issuing state of "PER" and a raw value within
            // distance 2, which is looser than the under-2 bound used for the issuing state; for
            // example, "PFB" becomes "PER" only on a card issued by "PER".
            if (idDocumentHelper.getIssuingState() != null
                    && idDocumentHelper.getIssuingState().equals("PER")
                    && StringUtils.getLevenshteinDistance(rawNationality, "PER") <= 2) {
                correctionNationality = "PER";
            }
            // The nationality is stored even when it does not match; the validation state records
            // whether it matched a known code exactly.
            idDocumentHelper.setNationality(correctionNationality);
            if (StringCorrections.nationalityByDistance(correctionNationality).getDistance() == 0) {
                idDocumentHelper.setValidationNationality(MobbScanValidationState.VALID);
            } else {
                idDocumentHelper.setValidationNationality(MobbScanValidationState.NOT_VALID);
            }
        }
    }

    @Override
    protected void parseLine3(IDDocumentHelper idDocumentHelper, String inputLine) {
        // The nationality is saved here and, when it is "PER", set to "ESP" while the name
        // corrections run; it is restored on the last line of the method, so the corrector calls
        // see "ESP" for Peruvian holders.
        String inputNationality = null;
        if (idDocumentHelper.getNationality() != null) {
            inputNationality = idDocumentHelper.getNationality();
        }

        if (inputNationality != null && inputNationality.equals("PER")) {
            idDocumentHelper.setNationality("ESP");
        }
        idDocumentHelper.setNameTruncated(checkTruncatedName(inputLine));
        // Surnames come before the first "<<" and given names after it, so "AAA<BBB<<CCC<DDD"
        // gives ["AAA<BBB", "CCC<DDD"]; with fewer than two parts no name correction runs.
        String[] namesDoubleAs = inputLine.split("<<");
        if (namesDoubleAs.length >= 2) {
            // Surname correction is skipped when the surname distance is already 0.
            if (idDocumentHelper.getDistances().getSurnameDistance() != 0) {
                String rawSurnames = namesDoubleAs[0].replace("<", " ");
                rawSurnames = StringCorrections.replaceNumberByLetter(rawSurnames);
                // Exactly two space-separated words are treated as first and second surname; any
                // other word count is corrected as a single first surname.
                String[] splitNameSurnames = rawSurnames.split(" ");
                //Correct the surnames
                if (splitNameSurnames.length == 2) {
                    //First surname
                    if (idDocumentHelper.getDistances().getFirstSurnameDistance() != 0) {
                        double p = 0.3;
                        int distance = 0;
                        // The distance is 30% of the word length rounded down: 7 letters give
                        // floor(2.1) = 2, and 3 letters give 0.
                        distance = (int) Math.floor(splitNameSurnames[0].length() * p);
                        nameSurnameCorrector.firstNameCorrections(idDocumentHelper, splitNameSurnames[0], distance);
                    }
                    if (idDocumentHelper.getDistances().getSecondSurnameDistance() != 0) {
                        //Second surname
                        double p = 0.3;
                        int distance = 0;
                        distance = (int) Math.floor(splitNameSurnames[1].length() * p);
                        nameSurnameCorrector.secondNameCorrections(idDocumentHelper, splitNameSurnames[1], distance);
                    }
                    nameSurnameCorrector.mergeSurnames(idDocumentHelper);
                } else {
                    // Trimming removes spaces left by "<" at either end, which would otherwise add
                    // to the length-based distance.
                    rawSurnames = rawSurnames.trim();
                    //First surname
                    if (idDocumentHelper.getDistances().getFirstSurnameDistance() != 0) {
                        double p = 0.3;
                        int distance = 0;
                        distance = (int) Math.floor(rawSurnames.length() * p);
                        nameSurnameCorrector.firstNameCorrections(idDocumentHelper, rawSurnames, distance);
                    }
                    nameSurnameCorrector.mergeSurnames(idDocumentHelper);
                }

            }
            if (idDocumentHelper.getDistances().getNameDistance() != 0) {
                String rawNames = namesDoubleAs[1].replace("<", " ");
                rawNames = StringCorrections.replaceNumberByLetter(rawNames);
                // Single-letter words are dropped before the distance is computed, so "CCC D"
                // becomes "CCC", length 3, which gives distance 0.
                rawNames = removeShortWords(rawNames);
                double p = 0.3;
                int distance = (int) Math.floor(rawNames.length() * p);
                nameSurnameCorrector.nameCorrection(idDocumentHelper, rawNames, distance, true, false);
            }
        }
        // Restores the nationality saved at the start, including null.
        idDocumentHelper.setNationality(inputNationality);
    }

    /**
     * Reports a truncated name only when the line is exactly MRZ_LINE_LENGTH long and its last
     * character is not "<"; a shorter or longer line is never flagged.
     */
    private boolean checkTruncatedName(String inputLine) {
        if (inputLine.length() == MRZ_LINE_LENGTH &&
                (inputLine.lastIndexOf("<") != inputLine.length() - 1 ||
                        inputLine.substring(0, MRZ_LINE_LENGTH).lastIndexOf("<") != inputLine.length() - 1)) {
            return true;
        }
        return false;
    }

    /**
     * Splits on single spaces and keeps words of two or more characters, joined by one space and
     * trimmed, so "A  BB C" gives "BB". Null is returned unchanged.
     */
    private String removeShortWords(String inText) {
        if (inText != null) {
            String outText = "";
            String[] textArray = inText.split(" ");
            for (int countInex = 0; countInex < textArray.length; countInex++) {
                if (textArray[countInex].length() > 1) {
                    outText += textArray[countInex] + " ";
                }
            }
            inText = outText.trim();
        }
        return inText;
    }

}
