/*
 * Holds the identity card data plus the result of comparing the personal number read from the
 * front and the back. setValidationPersonalNumberBothSides decides whether the two numbers match,
 * tolerating common OCR digit confusions and small edit distances.
 * setValidationBothSidesMatchFromDocument and getValidationBothSidesScore then read that stored
 * state, so they must be called after it. The front and back fields let one card hold references
 * to its two side readings.
 */
package com.renrolia.mobbscan.document.gtm.idcard;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.MobbScanValidationUtils;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GTMIDCard extends IDDocument {
    /**
     * The score is kept as text and stays "0" until a score is stored.
     */
    private String validationBothSidesMatchScore = "0";
    /**
     * Stays NOT_CHECKED until setValidationPersonalNumberBothSides runs.
     */
    private MobbScanValidationState validationPersonalNumberBothSidesMatch = MobbScanValidationState.NOT_CHECKED;

    private String cui;
    private String munOfBirth;
    private String dptOfBirth;

    private GTMIDCard front;
    private GTMIDCard back;

    public String getCui() {
        return cui;
    }

    public void setCui(String cui) {
        this.cui = cui;
    }

    public String getMunOfBirth() {
        return munOfBirth;
    }

    public void setMunOfBirth(String munOfBirth) {
        this.munOfBirth = munOfBirth;
    }

    public String getDptOfBirth() {
        return dptOfBirth;
    }

    public void setDptOfBirth(String dptOfBirth) {
        this.dptOfBirth = dptOfBirth;
    }

    public String getValidationBothSidesMatchScore() {
        return validationBothSidesMatchScore;
    }

    public void setValidationBothSidesMatchScore(String validationBothSidesMatchScore) {
        this.validationBothSidesMatchScore = validationBothSidesMatchScore;
    }

    public MobbScanValidationState getValidationPersonalNumberBothSidesMatch() {
        return validationPersonalNumberBothSidesMatch;
    }

    public void setValidationPersonalNumberBothSidesMatch(MobbScanValidationState validationPersonalNumberBothSidesMatch) {
        this.validationPersonalNumberBothSidesMatch = validationPersonalNumberBothSidesMatch;
    }

    public GTMIDCard getFront() {
        return front;
    }

    public void setFront(GTMIDCard front) {
        this.front = front;
    }

    public GTMIDCard getBack() {
        return back;
    }

    public void setBack(GTMIDCard back) {
        this.back = back;
    }

    public void setValidationPersonalNumberBothSides(IDDocument idDocument2) {
        MobbScanValidationState validationPersonalNumberBothSidesMatch = MobbScanValidationUtils
                .getValidationPeronalNumberBothSides(this, idDocument2);

        // Tolerance is tried only when the utility found no match and at least one side's own
        // personal number is VALID. Otherwise the utility result is stored unchanged.
        if (!validationPersonalNumberBothSidesMatch.equals(MobbScanValidationState.VALID) 
            && (getValidationPersonalNumber().equals(MobbScanValidationState.VALID) 
                || idDocument2.getValidationPersonalNumber().equals(MobbScanValidationState.VALID))) {
            String id1 = this.getPersonalNumber();
            String id2 = idDocument2.getPersonalNumber();
            if (id1 != null && id2 != null) {
                // Letters are replaced by digits first, so both comparison paths below work on the
                // converted strings.
                id1 = StringCorrections.replaceLetterByNumber(id1);
                id2 = StringCorrections.replaceLetterByNumber(id2);

                if (id1.length() == id2.length()) {
                    // same length: accept differences that are common Tesseract confusions
                    // (5/6, 6/8, 1/7, 5/8, 2/5) or only a few differing digits
                    List<Integer[]> differentNumbers = this.getDifferentNumbers(id1, id2);

                    // Because && binds before ||, a match needs either at most 6 differences that
                    // are all common confusions, or fewer than 5 differences of any kind. For
                    // example, 5 differences that are all 5/6 match, while 5 differences that
                    // include a 3/9 do not.
                    if (differentNumbers.size() <= 6 && allAreTesseractCommonConfusions(differentNumbers) || differentNumbers.size() < 5) {
                        validationPersonalNumberBothSidesMatch = MobbScanValidationState.VALID;
                    }
                } else {
                    // Numbers of different lengths fall back to edit distance: 1234 against 12345
                    // has distance 1 and matches.
                    int distance = StringUtils.getLevenshteinDistance(id1, id2);
                    if (distance < 5) {
                        validationPersonalNumberBothSidesMatch = MobbScanValidationState.VALID;
                    }
                }

            }
        }

        this.setValidationPersonalNumberBothSidesMatch(validationPersonalNumberBothSidesMatch);

    }

    /**
     * Stores the percentage of the both sides CUI number that match.
     */
    public void setValidationBothSidesMatchFromDocumentScore(IDDocument idDocument2) {
        // Relies on setValidationPersonalNumberBothSides having run first, since a VALID result
        // there forces the score to 100.
        String validationBothSidesScore = getValidationBothSidesScore(idDocument2);
        this.setValidationBothSidesMatchScore(validationBothSidesScore);
    }

    /**
     * Percentage of the both sides CUI number that match.
     */
    public String getValidationBothSidesScore(IDDocument idDocument2) {
        // The other document must be a GTMIDCard, otherwise this throws ClassCastException.
        GTMIDCard docBack = (GTMIDCard) idDocument2;
        int CUI_LENGTH = 13;
        float sameNumbers = 0f;

        float score;
        // A number that already matches scores 100, whatever its digits.
        if (this.getValidationPersonalNumberBothSidesMatch() != null && this.getValidationPersonalNumberBothSidesMatch().equals(MobbScanValidationState.VALID)) {
            score = 100f;
        } else {
            if ((docBack.getPersonalNumber() != null && this.getPersonalNumber() != null) && docBack.getPersonalNumber().length() == this.getPersonalNumber().length()) {
                char[] cuiBack = docBack.getPersonalNumber().toCharArray();
                char[] cuiFront = this.getPersonalNumber().toCharArray();
                for (int i = 0; i < cuiBack.length; i++) {
                    if (cuiBack[i] == cuiFront[i]) {
                        sameNumbers++;
                    }
                }

                // The divisor stays 13 whatever the numbers' length, and the raw numbers are
                // compared without letter replacement. For example, 10 equal characters give
                // 10/13*100 = 76.9, which rounds to 77 and is returned as "77.0".
                score = (float) Math.round((sameNumbers / CUI_LENGTH) * 100);
            } else {
                // A missing number or unequal lengths give a score of 0.
                score = 0f;
            }
        }

        return String.valueOf(score);
    }
    /**
     * Both strings must be equal in length, which the only caller checks. Each pair holds the
     * first argument's numeric value, then the second's.
     */
    private List<Integer[]> getDifferentNumbers(String cuiBack, String cuiFront) {
        List<Integer[]> differentNumbers = new ArrayList<Integer[]>();
        char[] cuiBackArray = cuiBack.toCharArray();
        char[] cuiFrontArray = cuiFront.toCharArray();
        for (int i = 0; i < cuiBackArray.length; i++) {
            if (cuiBackArray[i] != cuiFrontArray[i]) {
                differentNumbers.add(new Integer[] {Character.getNumericValue(cuiBackArray[i]), Character.getNumericValue(cuiFrontArray[i])});
            }
        }
        return differentNumbers;
    }

    /**
     * Each pair must be one of 5/6, 6/8, 1/7, 5/8 or 2/5, in either order. An empty list gives
     * true.
     */
    private boolean allAreTesseractCommonConfusions(List<Integer[]> differentNumbers) {
        boolean allCommon = true;
        for(Integer[] aux : differentNumbers) {
            Integer interpreted = aux[0];
            Integer formatedBySide = aux[1];

            // any pair that is not a common confusion makes the result false
            if (!((interpreted == 5 && formatedBySide == 6) || (interpreted == 6 && formatedBySide == 5)
            || (interpreted == 6 && formatedBySide == 8) || (interpreted == 8 && formatedBySide == 6)
            || (interpreted == 7 && formatedBySide == 1) || (interpreted == 1 && formatedBySide == 7)
            || (interpreted == 8 && formatedBySide == 5) || (interpreted == 5 && formatedBySide == 8)
            || (interpreted == 2 && formatedBySide == 5) || (interpreted == 5 && formatedBySide == 2)
            )) {
                allCommon = false;
            }
        }

        return allCommon;
    }

    @Override
    public void setValidationBothSidesMatchFromDocument(IDDocument idDocument2) {
        // A null other side leaves both documents untouched.
        if (idDocument2 != null) {
            // Copies the personal-number match onto both cards, so any state other than VALID,
            // including NOT_CHECKED, marks both NOT_VALID.
            if (this.getValidationPersonalNumberBothSidesMatch() != null && this.getValidationPersonalNumberBothSidesMatch().equals(MobbScanValidationState.VALID)) {
                this.setValidationBothSidesMatch(MobbScanValidationState.VALID);
                idDocument2.setValidationBothSidesMatch(MobbScanValidationState.VALID);
            } else {
                this.setValidationBothSidesMatch(MobbScanValidationState.NOT_VALID);
                idDocument2.setValidationBothSidesMatch(MobbScanValidationState.NOT_VALID);
            }
        }
    }

    @Override
    public boolean hasPersonalNumber() {
        // Always true: this card type carries a personal number.
        return true;
    }
}
