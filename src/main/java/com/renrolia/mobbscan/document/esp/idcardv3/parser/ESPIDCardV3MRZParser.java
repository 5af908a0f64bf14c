package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentNumberCorrections;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.LevenshteinSurnames;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

/**
 * Parser MRZ DNI esp.
 *
 */
public class ESPIDCardV3MRZParser extends IDDocumentMRZTD1Parser {
    private static final int PERSONAL_NUMBER_START_POSITION = 15;

    private static final int PERSONAL_NUMBER_END_POSITION = PERSONAL_NUMBER_START_POSITION + 8;

    // Name and surname corrector.
    private NameSurnameCorrector nameSurnameCorrector;

    public ESPIDCardV3MRZParser() {

    }

    public ESPIDCardV3MRZParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper idDocumentHelper, String line1) {
        DocumentNumberCorrections.validateDocumentNumberFormat(idDocumentHelper, line1);
        // Validate only if the personal number is not valid or was manually corrected
        if (idDocumentHelper.getValidationPersonalNumber() != MobbScanValidationState.VALID
                || idDocumentHelper.isManualCorrectionOnPersonalNumber()) {

            // Only the text before the first < is used, and it needs at least 24 characters to
            // hold the number and its check character.
            String[] optionalData = line1.split("<");
            if (optionalData.length >= 1) {
                String optionalDataStr = optionalData[0];
                if (optionalDataStr.length() >= PERSONAL_NUMBER_END_POSITION + 1) {
                    String extractedPersonalNumber = optionalDataStr.substring(PERSONAL_NUMBER_START_POSITION,
                            PERSONAL_NUMBER_END_POSITION);
                    String checkDigit = optionalDataStr.substring(PERSONAL_NUMBER_END_POSITION,
                            PERSONAL_NUMBER_END_POSITION + 1);

                    PersonalNumberCorrections.validatePersonalNumberFormat(idDocumentHelper, extractedPersonalNumber,
                            checkDigit);

                    // Letters in the number are mapped to digits, while the check character is
                    // mapped from digits to letters. isCheckDigitOk is true only when that mapping
                    // leaves the check character unchanged.
                    String newEspDni = StringCorrections.replaceLetterByNumber(extractedPersonalNumber);
                    String dniNotChanged = StringCorrections.replaceNumberByLetter(checkDigit);
                    boolean isCheckDigitOk = dniNotChanged.equals(checkDigit);

                    // The flag from validateESPNIF is set first, and the next step can only raise
                    // it to true, never clear it.
                    idDocumentHelper.setManualCorrectionOnPersonalNumber(PersonalNumberCorrections.validateESPNIF(
                            idDocumentHelper, newEspDni, checkDigit, line1, false).isManualCorrection());

                    if (!isCheckDigitOk) {
                        idDocumentHelper
                                .setManualCorrectionOnPersonalNumber(!isCheckDigitOk);
                    }

                }

            }
        }
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        // Tells the base parser that the document number is not all digits.
        return false;
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper idDocumentHelper, String line2) {
        // No optional data elements to parse in line 2
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line1,
            StringBuffer newLine1) {
        // Writes the personal number, or nine ? placeholders when none is known (eight characters
        // plus the check character). It records the number as the upper line's optional data only
        // when known.
        String personalNumber = "?????????";
        if (documentHelper.getPersonalNumber() != null) {
            personalNumber = documentHelper.getPersonalNumber();
            documentHelper.setMrzOptionalDataElementsUpplerLine(personalNumber);
        }
        newLine1.append(personalNumber);
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line2,
            StringBuffer newLine2) {
        // No optional data elements to compose in line 2
    }

    @Override
    protected void parseLine3(IDDocumentHelper documentHelper, String line3) {
        // Dots are removed before the truncation test. The name counts as truncated when the line
        // does not end in <; an empty line comes out not truncated, since both sides are -1.
        line3 = line3.replace(".", "");
        if ((line3.lastIndexOf("<")) != (line3.length() - 1)) {
            documentHelper.setNameTruncated(true);
        } else {
            documentHelper.setNameTruncated(false);
        }

        // Surname and given names are separated by <<, so GARCIA<LOPEZ<<JUAN followed by padding <
        // gives GARCIA<LOPEZ and JUAN, and split drops trailing empty pieces.
        String[] names = line3.split("<<");
        if (names.length >= 2) {
            documentHelper.setValidationNameNotEmpty(MobbScanValidationState.VALID);
            documentHelper.setValidationSurnameNotEmpty(MobbScanValidationState.VALID);
            // Parse name.
            String name = names[1];
            name = name.replace("<", " ");
            name = getIdCardsCorrections()
                    .replaceNumberByLetter(name);

            LevenshteinResult nameCorrected = getIdCardsCorrections()
                    .nameCorrections(name, documentHelper.getGender(), documentHelper.isNameTruncated());
            // A stored name distance of 0 locks the name. Otherwise the candidate wins on a
            // smaller distance, or on an equal distance with a smaller ranking.
            if (documentHelper.getDistances().getNameDistance() != 0
                    && (nameCorrected.getDistance() < documentHelper.getDistances().getNameDistance()
                    || (nameCorrected.getDistance() == documentHelper.getDistances().getNameDistance()
                    && nameCorrected.getRanking() < documentHelper.getDistances()
                    .getNameRanking()))) {

                documentHelper.setName(nameCorrected.getResult());
                // A truncated last word that is contained in the correction lowers the distance
                int nameDistance = nameCorrected.getDistance();
                // For a read of JUAN CARL against the correction JUAN CARLOS, CARL is inside
                // CARLOS, so the distance drops by 6 minus 4, that is 2.
                if (documentHelper.isNameTruncated() && nameCorrected.getResult() != null) {
                    String[] nameParsed = name.split(" ");
                    String[] nameCorrectedParsed = nameCorrected.getResult().split(" ");
                    if (nameParsed.length > 1 && nameCorrectedParsed.length > 1) {
                        String nameParsedLast = nameParsed[nameParsed.length - 1];
                        String nameCorrectedLast = nameCorrectedParsed[nameCorrectedParsed.length - 1];

                        if (nameCorrectedLast.contains(nameParsedLast)) {
                            nameDistance -= Math.abs(nameCorrectedLast.length() - nameParsedLast.length());
                        }
                    }
                } else if (documentHelper.isNameTruncated() && name.length() == 1
                        && line3.lastIndexOf('<') == (line3.length() - 2)) {
                    documentHelper.setName(name);
                }

                documentHelper.getDistances().setNameDistance(nameDistance);
                documentHelper.getDistances().setNameRanking(nameCorrected.getRanking());

                // Penalize lines that are not 30 characters long
                if (line3.length() != MRZ_LINE_LENGTH) {
                    documentHelper.getDistances()
                            .setNameDistance(documentHelper.getDistances().getNameDistance() + 1);
                }

                // If nameNotFoundOnDB reports the correction as missing and the name is still
                // empty, the raw text from the zone is kept.
                if (nameNotFoundOnDB(nameCorrected) && StringUtils.isEmpty(documentHelper.getName())) {
                    documentHelper.setName(name);
                }
            }

            // A stored surname distance of 0 locks the surname.
            if (documentHelper.getDistances().getSurnameDistance() != 0) {
                // Then parse the surname
                String surname = names[0];
                surname = surname.replace("<", " ");
                surname = getIdCardsCorrections()
                        .replaceNumberByLetter(surname);
                LevenshteinSurnames surnameCorrected = getIdCardsCorrections()
                        .surnameCorrections(surname);

                // A correction for a surname part longer than two characters is dropped when its
                // edit distance exceeds 30% of the input length. For a five-letter input the limit
                // is 1.5, so two edits revert the part to its input with ranking -1 and distance
                // 100.
                if (surnameCorrected.getFirstSurname().getInput() != null
                        && surnameCorrected.getFirstSurname().getResult() != null
                        && surnameCorrected.getFirstSurname().getInput().length() > 2
                        && surnameCorrected.getFirstSurname().getResult().length() > 2) {
                    double error = StringUtils.getLevenshteinDistance(
                        surnameCorrected.getFirstSurname().getInput(),
                        surnameCorrected.getFirstSurname().getResult()
                    );
                    if (error > surnameCorrected.getFirstSurname().getInput().length() * 0.3) {
                        surnameCorrected.getFirstSurname().setResult(surnameCorrected.getFirstSurname().getInput());
                        surnameCorrected.getFirstSurname().setRanking(-1);
                        surnameCorrected.getFirstSurname().setDistance(100);
                    }
                }
                // Same check for the second surname part.
                if (surnameCorrected.getSecondSurname().getInput() != null
                        && surnameCorrected.getSecondSurname().getResult() != null
                        && surnameCorrected.getSecondSurname().getInput().length() > 2
                        && surnameCorrected.getSecondSurname().getResult().length() > 2) {
                    double error = StringUtils.getLevenshteinDistance(
                        surnameCorrected.getSecondSurname().getInput(),
                        surnameCorrected.getSecondSurname().getResult()
                    );
                    if (error > surnameCorrected.getSecondSurname().getInput().length() * 0.3) {
                        surnameCorrected.getSecondSurname().setResult(surnameCorrected.getSecondSurname().getInput());
                        surnameCorrected.getSecondSurname().setRanking(-1);
                        surnameCorrected.getSecondSurname().setDistance(100);
                    }
                }
                surnameCorrected.getSurname().setResult(surnameCorrected.getMergeSurname());
                // The combined distance and ranking are sums of the two parts, capped at 100 and
                // floored at -1. One reverted part (100) plus a distance of 1 gives 100, and two
                // rankings of -1 give -1.
                surnameCorrected.getSurname().setDistance(surnameCorrected.getFirstSurname().getDistance()
                        + surnameCorrected.getSecondSurname().getDistance());
                surnameCorrected.getSurname().setRanking(surnameCorrected.getFirstSurname().getRanking()
                        + surnameCorrected.getSecondSurname().getRanking());

                if (surnameCorrected.getSurname().getDistance() > 100) {
                    surnameCorrected.getSurname().setDistance(100);
                }
                if (surnameCorrected.getSurname().getRanking() < -1) {
                    surnameCorrected.getSurname().setRanking(-1);
                }

                // These measure how far this line and the stored best line are from full MRZ
                // length; a line one character short scores 1 against 0 for a stored full-length
                // line.
                int currentDistanceLength = Math.abs(MRZ_LINE_LENGTH - line3.length());
                int previousDistanceLength = Math.abs(MRZ_LINE_LENGTH - documentHelper.getDistances().getMrzLine3Length());

                // A non-empty surname wins on a smaller distance. On an equal distance it also
                // needs a smaller ranking and a line no further from full length than the stored
                // one.
                if (!StringUtils.isEmpty(surnameCorrected.getSurname().getResult())
                        && (surnameCorrected.getSurname().getDistance() < documentHelper.getDistances()
                        .getSurnameDistance()
                        || (surnameCorrected.getSurname().getDistance() == documentHelper.getDistances()
                        .getSurnameDistance()
                        && surnameCorrected.getSurname().getRanking() < documentHelper.getDistances()
                        .getSurnameRanking() && currentDistanceLength <= previousDistanceLength))) {

                    documentHelper.setSurname(surnameCorrected.getSurname().getResult());
                    documentHelper.getDistances().setSurnameDistance(surnameCorrected.getSurname().getDistance());
                    documentHelper.getDistances().setSurnameRanking(surnameCorrected.getSurname().getRanking());
                    documentHelper.setFirstSurname(surnameCorrected.getFirstSurname().getResult());
                    documentHelper.setSecondSurname(surnameCorrected.getSecondSurname().getResult());

                    // Stores this line's length for the next read's length comparison.
                    documentHelper.getDistances().setMrzLine3Length(line3.length());

                    // Penalize lines that are not 30 characters long
                    if (line3.length() != MRZ_LINE_LENGTH) {
                        documentHelper.getDistances()
                                .setSurnameDistance(documentHelper.getDistances().getSurnameDistance() + 1);
                    }
                }
            }
        } else {
            // Without a << separator, name and surname are both marked not valid and neither is
            // set.
            documentHelper.setValidationNameNotEmpty(MobbScanValidationState.NOT_VALID);
            documentHelper.setValidationSurnameNotEmpty(MobbScanValidationState.NOT_VALID);
        }
    }
}
