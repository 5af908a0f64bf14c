package com.renrolia.mobbscan.document.esp.esidcardv2;

import com.renrolia.mobbscan.tools.MobbScanOCREntry;

import java.util.HashMap;
import java.util.Map;

/**
 * The front of the Spanish ID card version 2: the person's data, the distance of each OCR read to
 * the value kept, and a vote map per field. Each pass of the OCR puts its read into the map, and
 * the read seen most often wins.
 */
public class ESIDCard2Front extends ESIDCardV2Front {

    /**
     * Only a getter is declared for laserMark, so nothing in this class assigns it.
     */
    private String laserMark;

    /**
     * Created with the object, so getDistances never returns null. Callers change it through its
     * setters.
     */
    private Distances distances = new Distances();

    /**
     * Each vote map is keyed by read text, with the vote count as value. Being a HashMap, it
     * iterates in hash order, not in the order reads arrived.
     */
    private Map<String, Integer> namesMap = new HashMap<>();
    private Map<String, Integer> firstSurnamesMap = new HashMap<>();
    private Map<String, Integer> secondSurnamesMap = new HashMap<>();
    private Map<String, Integer> dobMap = new HashMap<>();
    private Map<String, Integer> doeMap = new HashMap<>();
    /**
     * This map has no getter. It is filled by saveDocumentNumberCandidate and read by
     * getDocumentNumberCandidate.
     */
    private Map<String, Integer> documentNumbersMap = new HashMap<>();

    public String getLaserMark() {
        return laserMark;
    }

    public Distances getDistances() {
        return distances;
    }

    public Map<String, Integer> getNamesMap() {
        return namesMap;
    }

    public Map<String, Integer> getFirstSurnamesMap() {
        return firstSurnamesMap;
    }

    public Map<String, Integer> getSecondSurnamesMap() {
        return secondSurnamesMap;
    }

    public Map<String, Integer> getDobMap() {
        return dobMap;
    }

    public Map<String, Integer> getDoeMap() {
        return doeMap;
    }

    /**
     * Adds one vote for the candidate, or two when it comes from a better read.
     */
    public void putCandidate(Map<String, Integer> map, String candidate, boolean better) {
        // A better read weighs double. For example, one better read of A (2) ties with two plain
        // reads of B (1 + 1).
        int votes = better ? 2 : 1;
        Integer current = map.get(candidate);
        map.put(candidate, current == null ? votes : current + votes);
    }

    /**
     * Returns the candidate with the most votes and its count, or null when the map is empty. On a
     * tie the first one met in map order wins.
     */
    public Map.Entry<String, Integer> getCandidateFromMap(Map<String, Integer> map) {
        Map.Entry<String, Integer> candidate = null;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // The strict comparison keeps the first entry met on a tie. In a HashMap that is hash
            // order, so the winner of a tie does not depend on which read came first.
            if (candidate == null || entry.getValue() > candidate.getValue()) {
                candidate = entry;
            }
        }
        return candidate;
    }

    /**
     * A document number read as it is counts as a better read than one whose characters had to be
     * corrected.
     */
    public void saveDocumentNumberCandidate(String documentNumber, boolean corrected) {
        // A read that needed no correction gets 2 votes; a corrected read gets 1.
        putCandidate(documentNumbersMap, documentNumber, !corrected);
    }

    public MobbScanOCREntry<String, Integer> getDocumentNumberCandidate() {
        Map.Entry<String, Integer> candidate = getCandidateFromMap(documentNumbersMap);
        // The key and count are copied into a new entry so the caller does not hold the map's own
        // entry. This is null when no number was saved.
        return candidate == null ? null : new MobbScanOCREntry<>(candidate.getKey(), candidate.getValue());
    }

    /**
     * Every field distance starts at 100 and the total at 100 * 10 until a parser stores a measured
     * value; the text values are the reads those distances belong to.
     */
    public class Distances {

        /**
         * The total is stored on its own. Setting a field distance does not change it, and setting
         * the total does not change the fields.
         */
        private int accumDistances = (100 * 10);
        private int distanceName = 100;
        private int distanceSurname1 = 100;
        private int distanceSurname2 = 100;
        private int distanceGender = 100;
        private int distanceNationality = 100;
        private int distanceDateOfBirth = 100;
        private int distanceDateValidTo = 100;
        private int distanceIDNumber = 100;
        private String name;
        private String surname1;
        private String surname2;
        private String gender;
        private String dateOfBirth;
        private String dateOfExpiry;
        /**
         * Nationality has a setter but no getter here.
         */
        private String nationality;

        public int getAccumDistances() {
            return accumDistances;
        }

        public void setAccumDistances(int accumDistances) {
            this.accumDistances = accumDistances;
        }

        public int getDistanceName() {
            return distanceName;
        }

        public void setDistanceName(int distanceName) {
            this.distanceName = distanceName;
        }

        public int getDistanceSurname1() {
            return distanceSurname1;
        }

        public void setDistanceSurname1(int distanceSurname1) {
            this.distanceSurname1 = distanceSurname1;
        }

        public int getDistanceSurname2() {
            return distanceSurname2;
        }

        public void setDistanceSurname2(int distanceSurname2) {
            this.distanceSurname2 = distanceSurname2;
        }

        public int getDistanceGender() {
            return distanceGender;
        }

        public void setDistanceGender(int distanceGender) {
            this.distanceGender = distanceGender;
        }

        public int getDistanceNationality() {
            return distanceNationality;
        }

        public void setDistanceNationality(int distanceNationality) {
            this.distanceNationality = distanceNationality;
        }

        public int getDistanceDateOfBirth() {
            return distanceDateOfBirth;
        }

        public void setDistanceDateOfBirth(int distanceDateOfBirth) {
            this.distanceDateOfBirth = distanceDateOfBirth;
        }

        public int getDistanceDateValidTo() {
            return distanceDateValidTo;
        }

        public void setDistanceDateValidTo(int distanceDateValidTo) {
            this.distanceDateValidTo = distanceDateValidTo;
        }

        public int getDistanceIDNumber() {
            return distanceIDNumber;
        }

        public void setDistanceIDNumber(int distanceIDNumber) {
            this.distanceIDNumber = distanceIDNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSurname1() {
            return surname1;
        }

        public void setSurname1(String surname1) {
            this.surname1 = surname1;
        }

        public String getSurname2() {
            return surname2;
        }

        public void setSurname2(String surname2) {
            this.surname2 = surname2;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getDateOfExpiry() {
            return dateOfExpiry;
        }

        public void setDateOfExpiry(String dateOfExpiry) {
            this.dateOfExpiry = dateOfExpiry;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }
    }
}
