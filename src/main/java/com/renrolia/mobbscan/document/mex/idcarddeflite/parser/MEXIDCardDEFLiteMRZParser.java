package com.renrolia.mobbscan.document.mex.idcarddeflite.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.mex.MEXIDCardLite;
import com.renrolia.mobbscan.tools.StringCorrections;

public class MEXIDCardDEFLiteMRZParser extends IDDocumentMRZTD1Parser {

    private NameSurnameCorrector nameSurnameCorrector;

    /**
     * Position in the MRZ where the issue number begins.
     */
    private static final int ISSUE_NUMBER_START_POSITION = 19;

    /**
     * Position in the MRZ where the issue number ends.
     */
    private static final int ISSUE_NUMBER_END_POSITION = 21;

    /**
     * Position in the MRZ where the FUAR begins.
     */
    private static final int FUAR_START_POSITION = 23;

    /**
     * Position in the MRZ where the FUAR ends.
     */
    private static final int FUAR_END_POSITION = 28;

    /**
     * Initializes a new instance of the MEXIDCardDEFLiteMRZParser class.
     */
    public MEXIDCardDEFLiteMRZParser() {
    }

    /**
     * Initializes a new instance of the MEXIDCardDEFLiteMRZParser class.
     *
     * @param nameSurnameCorrector The corrector for name and surname.
     */
    public MEXIDCardDEFLiteMRZParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Gets the corrector for name and surname.
     *
     * @return The corrector for name and surname.
     */
    public NameSurnameCorrector getNameSurnameCorrector() {
        return this.nameSurnameCorrector;
    }

    /**
     * Sets the corrector for name and surname.
     *
     * @param nameSurnameCorrector The corrector for name and surname.
     */
    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected void afterValidateMRZ(IDDocumentHelper helper) {
        // No separate check is made for the personal number, so its validation state follows the
        // composite check result.
        helper.setValidationPersonalNumber(helper.getValidationMRZCheckComposite());
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line1) {
        MEXIDCardLite card = (MEXIDCardLite) helper.getDocument();
        if (helper.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID){
            String documentNumberCheck  = StringCorrections.replaceLetterByNumber(line1.substring(14, 15));
            if (helper.getDocumentNumber() != null) {
                helper.setMrzDocumentNumber(helper.getDocumentNumber());
                helper.setCheckDocumentNumber(documentNumberCheck);
                if (this.controlDigitIsCorrect(helper.getDocumentNumber(), documentNumberCheck)) {
                    helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                } else {
                    helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
                }
            }
        }
        // Only a full-length line is read, since shorter OCR output would shift these offsets:
        // section is indices 17 to 20, personal number everything from index 21.
        if (line1.length() == MRZ_LINE_LENGTH) {
            card.setSection(line1.substring(17, 21));
            card.setPersonalNumber(line1.substring(21));
        }
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line2) {
        MEXIDCardLite card = (MEXIDCardLite) helper.getDocument();
        // Values already on the card are kept. End offsets are exclusive, so the issue number is
        // two characters (19-20) and FUAR five (23-27), the widths of the '??' and '?????'
        // placeholders used when composing.
        if (card.getIssueNumber() == null) {
            card.setIssueNumber(StringCorrections.replaceLetterByNumber(line2.substring(ISSUE_NUMBER_START_POSITION, ISSUE_NUMBER_END_POSITION)));
        }
        if (card.getFuar() == null) {
            card.setFuar(StringCorrections.replaceLetterByNumber(line2.substring(FUAR_START_POSITION, FUAR_END_POSITION)));
        }
        
    }

    @Override
    protected boolean isDocumentNumberNumeric(){
        return false;
    }

    @Override
    protected void parseLine3(IDDocumentHelper helper, String line3) {
        // Nationality is ESP while names are parsed, so calls in between, such as mergeSurnames,
        // see ESP; it becomes MEX at the end.
        helper.setNationality("ESP");
        helper.setNameTruncated(checkTruncatedName(line3));
        // '<<' separates surnames from names, e.g. 'SURA<SURB<<NAMEA' gives 'SURA<SURB' and
        // 'NAMEA'; with no '<<' nothing is set.
        String[] nameAndSurnames = line3.split("<<");

        if (nameAndSurnames.length >= 2) {
            // Fields with distance 0 are left as they are; only nonzero-distance fields are
            // overwritten from the MRZ.
            if(helper.getDistances().getSurnameDistance() != 0) {
                String surnames = StringCorrections.replaceNumberByLetter(nameAndSurnames[0].replace("<", " "));
                String[] surnamesArray = surnames.split(" ");
                // Exactly two words become first and second surname, e.g. 'SURA SURB'; any other
                // count goes whole into the first surname.
                if (surnamesArray.length == 2) {
                    if(helper.getDistances().getFirstSurnameDistance() != 0) {
                        helper.setFirstSurname(surnamesArray[0]);
                    }
                    if(helper.getDistances().getSecondSurnameDistance() != 0) {
                        helper.setSecondSurname(surnamesArray[1]);
                    }
                    nameSurnameCorrector.mergeSurnames(helper);
                } else {
                    surnames = surnames.trim();
                    if(helper.getDistances().getFirstSurnameDistance() != 0) {
                        helper.setFirstSurname(surnames);
                    }
                    nameSurnameCorrector.mergeSurnames(helper);
                }
            }
            if(helper.getDistances().getNameDistance() != 0) {
                // 'NAMEA<B<NAMEC' becomes 'NAMEA B NAMEC', then 'NAMEA NAMEC' once one-letter
                // words are dropped.
                helper.setName(removeShortWords(StringCorrections.replaceNumberByLetter(nameAndSurnames[1].replace("<", " "))));
            }

        }

        helper.setNationality("MEX");
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line1, StringBuffer line) {
        // The upper-line optional data string gets only known values appended after '<<', while
        // the composed line gets '?' fillers for missing ones.
        helper.setMrzOptionalDataElementsUpplerLine("<<");
        MEXIDCardLite card = (MEXIDCardLite) helper.getDocument();
        String section;

        if (card.getSection() != null) {
            section = card.getSection();
            helper.setMrzOptionalDataElementsUpplerLine(helper.getMrzOptionalDataElementsUpplerLine() + section);
        } else {
            section = "????";
        }

        line.append("<<" + section);

        String personalNumber;

        if (card.getPersonalNumber() != null) {
            personalNumber = card.getPersonalNumber();
            helper.setMrzOptionalDataElementsUpplerLine(helper.getMrzOptionalDataElementsUpplerLine() + personalNumber);
            helper.setPersonalNumber(card.getPersonalNumber());
        } else {
            personalNumber = "?????????";
        }
        // OCR is set only when both parts are known, as section followed by personal number.
        if (card.getSection() != null && card.getPersonalNumber() != null) {
            card.setOcr(card.getSection() + card.getPersonalNumber());
        }

        line.append(personalNumber);
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line2, StringBuffer line) {
        MEXIDCardLite card = (MEXIDCardLite) helper.getDocument();
        StringBuffer middleLineOptionalDataElements = new StringBuffer();
        String issueNumber = null;
        if(card.getIssueNumber() != null) {
            issueNumber = card.getIssueNumber();
        } else {
            issueNumber = "??";
        }
        // Both buffers get the same eleven characters; placed from index 18 they put the issue
        // number at 19-20 and FUAR at 23-27, matching the parse offsets.
        middleLineOptionalDataElements.append("<").append(issueNumber).append("<").append("<");
        line.append("<");
        line.append(issueNumber);
        line.append("<");
        line.append("<");
        String fuar = null;
        if(card.getFuar()!= null) {
            fuar = card.getFuar();
        } else {
            fuar = "?????" ;
        }
        middleLineOptionalDataElements.append(fuar).append("<");
        line.append(fuar);
        line.append("<");
        helper.setMrzOptionalDataElementsMiddleLine(middleLineOptionalDataElements.toString());
    }

    /**
     * Only a full-length line can be truncated: it is when its last character is not '<', meaning
     * the name ran to the line's end.
     */
    private boolean checkTruncatedName(String inputLine) {
        if(inputLine.length() == MRZ_LINE_LENGTH) {
            if(inputLine.lastIndexOf("<") == inputLine.length()-1 &&
                    inputLine.substring(0,MRZ_LINE_LENGTH).lastIndexOf("<") == inputLine.length()-1) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops words of one character or less, including empty pieces from repeated spaces; null is
     * returned unchanged.
     */
    private String removeShortWords(String text) {

        if(text != null) {
            String[] words = text.split(" ");
            text = "";
            for (int i = 0; i < words.length; i++) {
                if (words[i].length() > 1) {
                    text += words[i] + " ";
                }
            }
            text = text.trim();
        }
        return text;
    }
}
