/*
 * Keeps the scoring and voting state for one document across repeated reads. Distances and
 * rankings start at high defaults and are read and replaced through getters and setters. Two kinds
 * of vote tally collect candidate strings. ocrValue1 and ocrValue2 count each sighting once and
 * report their top entry through getOcrBestValue1/2. The names and surnames maps are filled by
 * putCandidate, which weights a betterOCR sighting double, and are read back by
 * getCandidateFromMap. Getters hand out the live arrays and maps, so callers change this object
 * directly; clone is the way to get an independent snapshot.
 */
package com.renrolia.mobbscan.document;

import java.util.HashMap;
import java.util.Map;

/**
 * Apart from the vote helpers and clone, every member is a plain field accessor with no
 * validation.
 */
public class IDDocumentHelperDistances implements Cloneable {

    /**
     * Seven slots in the constructor, matched by index with namesDistance and namesRanking; the
     * array setters accept any length, so keeping the three aligned is up to callers.
     */
    private String[] names;
    private int[] namesDistance;
    private int nameDistance;
    private int surnameDistance;
    private int firstSurnameDistance;
    private int SecondSurnameDistance;
    private int nationalityDistance;
    private int genderDistance;
    private int adFirstLevelDistance;
    private int adSecondLevelDistance;
    private int adThirdLevelDistance;
    private int adFourthLevelDistance;
    private int addressDistance;

    private int[] namesRanking;
    private int nameRanking;
    private int surnameRanking;
    private int firstSurnameRanking;
    private int SecondSurnameRanking;

    /**
     * Not set in the constructor, so it stays 0 until setMrzLine3Length is called.
     */
    private int mrzLine3Length;
    private int datesDistance;
    private int documentNumberDistance;

    /**
     * Maps each OCR reading to the number of times it was added; ocrValue2 works the same way on a
     * separate tally.
     */
    private HashMap<String, Integer> ocrValue1;
    private HashMap<String, Integer> ocrValue2;


    /**
     * Candidate-to-weight tallies filled by putCandidate; each key's weight grows by 1 or 2 per
     * call.
     */
    private Map<String, Integer> namesMap;
    private Map<String, Integer> firstSurnamesMap;
    private Map<String, Integer> secondSurnamesMap;

    public IDDocumentHelperDistances() {
        // Every name slot starts as an empty string with distance 100 and ranking 50000.
        names = new String[]{"", "", "", "", "", "", ""};
        namesDistance = new int[]{100, 100, 100, 100, 100, 100, 100};
        //defaultDistance
        nameDistance = 100;
        surnameDistance = 100;
        firstSurnameDistance = 100;
        SecondSurnameDistance = 100;
        nationalityDistance = 100;
        // Gender starts at 2 and document number at 9, unlike the 100 used for the other
        // distances.
        genderDistance = 2;
        adFirstLevelDistance = 100;
        adSecondLevelDistance = 100;
        adThirdLevelDistance = 100;
        adFourthLevelDistance = 100;
        addressDistance = 100;
        datesDistance = 100;
        documentNumberDistance = 9;

        //defaultRanking
        namesRanking = new int[]{50000, 50000, 50000, 50000, 50000, 50000, 50000};
        nameRanking = 50000;
        surnameRanking = 50000;
        // Both surname rankings start at 25976 rather than the 50000 used for the other rankings.
        firstSurnameRanking = 25976;
        SecondSurnameRanking = 25976;

        ocrValue1 = new HashMap<>();
        ocrValue2 = new HashMap<>();

        namesMap = new HashMap<>();
        firstSurnamesMap = new HashMap<>();
        secondSurnamesMap = new HashMap<>();
    }

    /**
     * Returns the stored array itself, so writes through it change this object.
     */
    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public int[] getNamesDistance() {
        return namesDistance;
    }

    public void setNamesDistance(int[] namesDistance) {
        this.namesDistance = namesDistance;
    }

    public int getNameDistance() {
        return nameDistance;
    }

    public void setNameDistance(int nameDistance) {
        this.nameDistance = nameDistance;
    }

    public int getNameRanking() {
        return nameRanking;
    }

    public void setNameRanking(int nameRanking) {
        this.nameRanking = nameRanking;
    }

    public int getSurnameDistance() {
        return surnameDistance;
    }

    public void setSurnameDistance(int surnameDistance) {
        this.surnameDistance = surnameDistance;
    }

    public int getSurnameRanking() {
        return surnameRanking;
    }

    public void setSurnameRanking(int surnameRanking) {
        this.surnameRanking = surnameRanking;
    }

    public int getFirstSurnameDistance() {
        return firstSurnameDistance;
    }

    public void setFirstSurnameDistance(int firstSurnameDistance) {
        this.firstSurnameDistance = firstSurnameDistance;
    }

    public int getFirstSurnameRanking() {
        return firstSurnameRanking;
    }

    public void setFirstSurnameRanking(int firstSurnameRanking) {
        this.firstSurnameRanking = firstSurnameRanking;
    }

    public int getSecondSurnameDistance() {
        return SecondSurnameDistance;
    }

    public void setSecondSurnameDistance(int secondSurnameDistance) {
        SecondSurnameDistance = secondSurnameDistance;
    }

    public int getSecondSurnameRanking() {
        return SecondSurnameRanking;
    }

    public void setSecondSurnameRanking(int secondSurnameRanking) {
        SecondSurnameRanking = secondSurnameRanking;
    }

    public int getNationalityDistance() {
        return nationalityDistance;
    }

    public void setNationalityDistance(int nationalityDistance) {
        this.nationalityDistance = nationalityDistance;
    }

    public int getGenderDistance() {
        return genderDistance;
    }

    public void setGenderDistance(int genderDistance) {
        this.genderDistance = genderDistance;
    }

    public int getAdFirstLevelDistance() {
        return adFirstLevelDistance;
    }

    public void setAdFirstLevelDistance(int adFirstLevelDistance) {
        this.adFirstLevelDistance = adFirstLevelDistance;
    }

    public int getAdSecondLevelDistance() {
        return adSecondLevelDistance;
    }

    public void setAdSecondLevelDistance(int adSecondLevelDistance) {
        this.adSecondLevelDistance = adSecondLevelDistance;
    }

    public int getAdThirdLevelDistance() {
        return adThirdLevelDistance;
    }

    public void setAdThirdLevelDistance(int adThirdLevelDistance) {
        this.adThirdLevelDistance = adThirdLevelDistance;
    }

    public int getAdFourthLevelDistance() {
        return adFourthLevelDistance;
    }

    public void setAdFourthLevelDistance(int adFourthLevelDistance) {
        this.adFourthLevelDistance = adFourthLevelDistance;
    }

    public int getAddressDistance() {
        return addressDistance;
    }

    public void setAddressDistance(int addressDistance) {
        this.addressDistance = addressDistance;
    }

    public int[] getNamesRanking() {
        return namesRanking;
    }

    public void setNamesRanking(int[] namesRanking) {
        this.namesRanking = namesRanking;
    }

    public HashMap<String, Integer> getOcrValue1() {
        return ocrValue1;
    }

    public void setOcrValue1(HashMap<String, Integer> ocrValue) {
        this.ocrValue1 = ocrValue;
    }

    public HashMap<String, Integer> getOcrValue2() {
        return ocrValue2;
    }

    public void setOcrValue2(HashMap<String, Integer> ocrValue2) {
        this.ocrValue2 = ocrValue2;
    }

    /**
     * Keeps the entry with the strictly highest count and returns null when the tally is empty.
     * With {"A"=2, "B"=3} the result is B. On a tie the first entry in HashMap iteration order
     * wins, and that order is not defined.
     */
    public Map.Entry<String, Integer> getOcrBestValue1() {
        Map.Entry<String, Integer> bestValue = null;
        for (Map.Entry<String, Integer> entry : getOcrValue1().entrySet()) {
            if (bestValue == null || entry.getValue().compareTo(bestValue.getValue()) > 0) {
                bestValue = entry;
            }
        }

        return bestValue;
    }

    /**
     * Same scan as getOcrBestValue1, over ocrValue2.
     */
    public Map.Entry<String, Integer> getOcrBestValue2() {
        Map.Entry<String, Integer> bestValue = null;
        for (Map.Entry<String, Integer> entry : getOcrValue2().entrySet()) {
            if (bestValue == null || entry.getValue().compareTo(bestValue.getValue()) > 0) {
                bestValue = entry;
            }
        }

        return bestValue;
    }

    public int getMrzLine3Length() {
        return mrzLine3Length;
    }

    public void setMrzLine3Length(int mrzLine3Length) {
        this.mrzLine3Length = mrzLine3Length;
    }

    public int getDatesDistance() {
        return datesDistance;
    }

    public void setDatesDistance(int datesDistance) {
        this.datesDistance = datesDistance;
    }

    public Map<String, Integer> getNamesMap() {
        return namesMap;
    }

    public void setNamesMap(Map<String, Integer> namesMap) {
        this.namesMap = namesMap;
    }

    public Map<String, Integer> getFirstSurnamesMap() {
        return firstSurnamesMap;
    }

    public void setFirstSurnamesMap(Map<String, Integer> firstSurnamesMap) {
        this.firstSurnamesMap = firstSurnamesMap;
    }

    public Map<String, Integer> getSecondSurnamesMap() {
        return secondSurnamesMap;
    }

    public void setSecondSurnamesMap(Map<String, Integer> secondSurnamesMap) {
        this.secondSurnamesMap = secondSurnamesMap;
    }


    public int getDocumentNumberDistance() {
        return documentNumberDistance;
    }


    public void setDocumentNumberDistance(int documentNumberDistance) {
        this.documentNumberDistance = documentNumberDistance;
    }


    /**
     * The counter starts at 0 and the test is strictly greater, so an empty map, or one with no
     * count above 0, returns "". With {"X"=1, "Y"=2} the counter moves to 2 and "Y" is returned.
     * Ties go to whichever key the map iterates first.
     */
    public String getCandidateFromMap(Map<String, Integer> map) {
        String candidate = "";
        int consensusCounter = 0;
        for (String name : map.keySet()) {
            if (map.get(name) > consensusCounter) {
                consensusCounter = map.get(name);
                candidate = name;
            }
        }

        return candidate;
    }

    /**
     * A betterOCR sighting adds 2 and any other adds 1. "ANA" added once plain and once with
     * betterOCR ends at 3. A key mapped to null counts as absent and is reset to the weight.
     */
    public void putCandidate(Map<String, Integer> map, String candidate, boolean betterOCR) {
        int value = 1;
        if (betterOCR) {
            value = 2;
        }
        if (map.get(candidate) == null) {
            map.put(candidate, value);
        } else {
            map.put(candidate, map.get(candidate) + value);
        }
    }

    /**
     * The first sighting of a reading is stored as 1 and each repeat adds 1; ocrValue2 has the
     * same counter.
     */
    public void addOCRValue1Candidate(String ocrValue) {
        if (getOcrValue1().containsKey(ocrValue)) {
            getOcrValue1().put(ocrValue, getOcrValue1().get(ocrValue) + 1);
        } else {
            getOcrValue1().put(ocrValue, 1);
        }
    }

    public void addOCRValue2Candidate(String ocrValue) {
        if (getOcrValue2().containsKey(ocrValue)) {
            getOcrValue2().put(ocrValue, getOcrValue2().get(ocrValue) + 1);
        } else {
            getOcrValue2().put(ocrValue, 1);
        }
    }

    /**
     * A copy with its own arrays and maps, so changes to the copy leave this object as it was.
     */
    @Override
    public IDDocumentHelperDistances clone() {
        // super.clone copies every primitive field; the arrays and maps are then replaced. The map
        // keys are String and the values Integer, both immutable, so copying the entries is enough
        // to separate the copy.
        try {
            IDDocumentHelperDistances copy = (IDDocumentHelperDistances) super.clone();
            copy.names = names.clone();
            copy.namesDistance = namesDistance.clone();
            copy.namesRanking = namesRanking.clone();
            copy.ocrValue1 = new HashMap<>(ocrValue1);
            copy.ocrValue2 = new HashMap<>(ocrValue2);
            copy.namesMap = new HashMap<>(namesMap);
            copy.firstSurnamesMap = new HashMap<>(firstSurnamesMap);
            copy.secondSurnamesMap = new HashMap<>(secondSurnamesMap);
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw; reaching this line is
            // treated as an assertion failure.
            throw new AssertionError(e);
        }
    }
}
