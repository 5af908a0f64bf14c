/*
 * Extends the front data with the holder's region, city and address, a nationality validation
 * state and a nested set of per-field OCR distances. The distances object is created with the
 * front and lives as long as it; callers update it in place through getDistances. The nationality
 * state starts at NOT_CHECKED and changes only through its setter.
 */
package com.renrolia.mobbscan.document.esp.nie;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCardV2Front;

/**
 * The front of a foreigner's identity card (NIE/TIE): the person's data with the region and city
 * of the address, and the distance of each OCR read to the value kept.
 */
public class NIECardFront extends ESIDCardV2Front {

    /**
     * Region and city are plain strings with no link to the region and distance values inside
     * Distances; updating one does not update the other.
     */
    private String region;
    private String city;
    private String address;
    /**
     * Defaults to NOT_CHECKED, so a front whose nationality was never validated still holds a
     * defined state rather than null.
     */
    private MobbScanValidationState validationNationality = MobbScanValidationState.NOT_CHECKED;
    /**
     * Created eagerly with the front, so getDistances never returns null; as a non-static inner
     * class, the instance is bound to this front.
     */
    private Distances distances = new Distances();

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setValidationNationality(MobbScanValidationState validationNationality) {
        this.validationNationality = validationNationality;
    }

    public Distances getDistances() {
        return distances;
    }

    /**
     * Every field distance starts at 100 and the total at 100 * 10 until a parser stores a measured
     * value; the text values are the reads those distances belong to.
     */
    public class Distances {

        /**
         * The total starts at 100 * 10 = 1000 and setAccumDistances stores whatever it is given;
         * nothing here recomputes it from the field distances, so a caller that changes one field
         * distance must update the total itself.
         */
        private int accumDistances = (100 * 10);
        private int distanceName = 100;
        private int distanceSurname1 = 100;
        private int distanceSurname2 = 100;
        private int distanceGender = 100;
        private int distanceNationality = 100;
        private int distanceRegion = 100;
        private int distanceCity = 100;
        private int distanceIDNumber = 100;
        /**
         * A null read marks a field whose text no parser has set, while its distance may still be
         * the starting 100.
         */
        private String name;
        private String surname1;
        private String surname2;
        private String gender;
        private String region;
        private String idNumber;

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

        public int getDistanceRegion() {
            return distanceRegion;
        }

        public void setDistanceRegion(int distanceRegion) {
            this.distanceRegion = distanceRegion;
        }

        public int getDistanceCity() {
            return distanceCity;
        }

        public void setDistanceCity(int distanceCity) {
            this.distanceCity = distanceCity;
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

        public void setRegion(String region) {
            this.region = region;
        }

        /**
         * Setting the ID number distance or its read changes only that one value; the other value
         * and the total stay as they were, so keep both in step when recording a new read.
         */
        public int getDistanceIDNumber() {
            return distanceIDNumber;
        }

        public void setDistanceIDNumber(int distanceIDNumber) {
            this.distanceIDNumber = distanceIDNumber;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }
    }
}
