package com.renrolia.mobbscan.document.ita.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ITAIDCardMRZParser extends IDDocumentMRZTD1Parser {

    /**
     * Only the one-argument constructor or the setter assigns this, and parseLine3 dereferences it
     * whenever a surname or name distance is non-zero.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public ITAIDCardMRZParser() {
        super();
    }

    public ITAIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;

    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();

        for (String line : getRawLines(documentRawData)) {

            // Spaces are stripped first so OCR gaps do not change the length; lines of any other
            // length are dropped, so the result can hold fewer lines than the input.
            String newLine = line.replace(" ", "");


            if (newLine.length() == MRZ_LINE_LENGTH) {
                lines.add(newLine);
            }
        }

        return lines;

    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    protected boolean isDocumentNumberNumeric() {
        return false;
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper document, String inputLine, StringBuffer
            outputLine) {
        //NA
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper document, String inputLine, StringBuffer
            outputLine) {
        //NA
    }


    @Override
    protected void parseLine3(IDDocumentHelper document, String inputLine) {

        // Truncation is judged on the raw line: a full-length line whose last character is not '<'
        // counts as truncated.
        document.setNameTruncated(checkTruncatedName(inputLine));


        String firstName;
        String surname;
        // Example: "ROSSI<BIANCHI<<MARIA<ANNA<<<<" yields "ROSSI<BIANCHI" and "MARIA<ANNA"; a line
        // without "<<" gives one piece and is skipped entirely.
        String[] names = inputLine.split("<<");

        if (names.length >= 2) {

            // While the surname distance is zero, no surname correction runs and surname stays
            // empty.
            if (document.getDistances().getSurnameDistance() != 0) {
                surname = StringCorrections.replaceNumberByLetter(names[0].replace("<", " "));

                String[] surnames = surname.split(" ");

                // "ROSSI<BIANCHI" becomes "ROSSI BIANCHI", so two words are corrected separately
                // as first and second surname.
                if (surnames.length == 2) {
                    if (document.getDistances().getFirstSurnameDistance() != 0) {
                        // The allowed edit distance is 30% of the word length rounded down:
                        // "ROSSI" gives 1.5, so 1, and words of three letters or fewer get 0.
                        double maxDistance = surnames[0].length() * 0.3;
                        nameSurnameCorrector.firstNameCorrections(document, surnames[0], (int) Math.floor(maxDistance));
                    }

                    if (document.getDistances().getSecondSurnameDistance() != 0) {
                        double maxDistance = surnames[1].length() * 0.3;
                        nameSurnameCorrector.secondNameCorrections(document, surnames[1], (int) Math.floor(maxDistance));
                    }

                    // Join firstSurname & secondSurname into one surname
                    nameSurnameCorrector.mergeSurnames(document);

                } else {
                    // Any other word count, such as one or three, is corrected as a single first
                    // surname from the whole trimmed text.
                    surname = surname.trim();
                    if (document.getDistances().getFirstSurnameDistance() != 0) {
                        double maxDistance = surname.length() * 0.3;
                        nameSurnameCorrector.firstNameCorrections(document, surname, (int) Math.floor(maxDistance));
                    }
                    // Join firstSurname & secondSurname into one surname
                    nameSurnameCorrector.mergeSurnames(document);

                }

            } else {
                surname = "";
            }

            if (document.getDistances().getNameDistance() != 0) {
                firstName = StringCorrections.replaceNumberByLetter(names[1].replace("<", " "));
                // One-letter words are dropped before the distance is computed, so "MARIA K"
                // becomes "MARIA" with a maximum distance of 1.
                firstName = removeShortWords(firstName);
                double maxDistance = firstName.length() * 0.3;
                nameSurnameCorrector.nameCorrection(document, firstName, (int) Math.floor(maxDistance), true, false);

            }


            // The check runs after the corrections, so it sees the corrected names. The first
            // surname takes the parsed text, which is empty when surname correction was skipped.
            if (isSpecimen(document)) {
                document.setDocumentNumber("0198720AA");
                document.setMrzDocumentNumber("0198720AA");

                document.setMrzLine1(document.getMrzLine1().replaceAll("OI98720AA", "0198720AA"));

                document.setName("ANNA");
                document.setSurname("MACEDONIA");
                document.setFirstSurname(surname);
                document.setSecondSurname(null);
                document.getDistances().setFirstSurnameDistance(0);
                document.getDistances().setSecondSurnameDistance(0);
            }

        }
    }

    @Override
    public void validateMRZ(IDDocumentHelper document) {


        // An already VALID document keeps its state. Otherwise the composite digit is recomputed,
        // and overall validity also needs a non-empty nationality and all three per-field checks;
        // afterValidateMRZ runs in every case.
        if (document.getValidationMRZ() != MobbScanValidationState.VALID) {
            //Check data to validate the check digit composite.
            boolean isComposite = controlDigitIsCorrect(document.getMrzDocumentNumber() + document
                    .getCheckDocumentNumber() + document.getMrzDob() + document.getCheckDateOfBirth() + document
                    .getMrzDoe() + document.getCheckDateOfExpiry(), document.getCheckComposite());
            document.setValidationMRZCheckComposite(isComposite ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID);

            //Control Validate the composite mrz.
            if (isComposite
                    && !isEmpty(document.getNationality())
                    && document.getValidationMRZCheckDocumentNumber() == MobbScanValidationState.VALID
                    && document.getValidationMRZCheckDateOfBirth() == MobbScanValidationState.VALID
                    && document.getValidationMRZCheckDateOfExpiry() == MobbScanValidationState.VALID) {
                document.setValidationMRZ(MobbScanValidationState.VALID);
            } else {
                document.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            }
        }

        afterValidateMRZ(document);


    }

    private boolean checkTruncatedName(String inputLine) {
        return inputLine.length() == MRZ_LINE_LENGTH &&
                (inputLine.lastIndexOf("<") != inputLine.length() - 1 ||
                        inputLine.substring(0, MRZ_LINE_LENGTH).lastIndexOf("<") != inputLine.length() - 1);
    }

    /**
     * Keeps words longer than one character, joined by single spaces; null passes through, and
     * all-short input yields an empty string.
     */
    private String removeShortWords(String name) {
        if (name != null) {
            String[] newName = name.split(" ");
            String newNameStr = "";
            for (int i = 0; i < newName.length; i++) {
                if (newName[i].length() > 1) {
                    newNameStr = newNameStr + newName[i] + " ";
                }
            }
            name = newNameStr.trim();
        }
        return name;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper document, String inputLine) {
        //NA
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper document, String inputLine) {
        //NA
    }

    /**
     * Needs non-null surname and number, an exact number match, and at most two edits between
     * "surname name" and "MACEDONIA ANNA".
     */
    private boolean isSpecimen(IDDocumentHelper document) {
        return document.getSurname() != null && document.getDocumentNumber() != null &&
                StringUtils.getLevenshteinDistance(document.getSurname() + " " + document.getName(), "MACEDONIA " +
                        "ANNA") <= 2 && document.getDocumentNumber().equals("OI98720AA");
    }
}
