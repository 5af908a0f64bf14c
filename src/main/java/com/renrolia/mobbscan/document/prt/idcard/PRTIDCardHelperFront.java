/*
 * Describes the front side of this ID card. It extends ESIDCardV2Front with two image strings, one
 * for the holder's photo and one for the signature, plus a Distances object. Distances keeps an
 * integer score and a string value for each of six fields, along with a running total. Nothing in
 * this class computes or compares those values. Callers fetch the single Distances instance with
 * getDistances and update it in place through its setters.
 */
package com.renrolia.mobbscan.document.prt.idcard;

import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCardV2Front;

import java.io.Serializable;

public class PRTIDCardHelperFront extends ESIDCardV2Front implements
        Serializable {

    /**
     * Null until setImagePhoto is called; no default is assigned.
     */
    private String imagePhoto;

    /**
     * Created eagerly and never replaced, since there is no setter, so getDistances never returns
     * null and always hands back the same object for callers to mutate.
     */
    private Distances distances = new Distances();
    private String imageSignature;

    //<editor-fold desc="Get/Set">
    public Distances getDistances() {
        return distances;
    }

    public String getImagePhoto() {
        return imagePhoto;
    }

    public void setImagePhoto(String imagePhoto) {
        this.imagePhoto = imagePhoto;
    }

    public String getImageSignature() {
        return imageSignature;
    }

    public void setImageSignature(String imageSignature) {
        this.imageSignature = imageSignature;
    }
    //</editor-fold>

    //<editor-fold desc="Inner Classes">
    public class Distances implements Serializable {

        /**
         * Starts at 1000, which is ten times the per-field starting value of 100. Nothing here
         * recomputes it from the six field distances; only setAccumDistances changes it.
         */
        private int accumDistances = (100 * 10);

        /**
         * Each per-field distance starts at 100 and changes only through its setter.
         */
        private int distanceGender = 100;
        private int distanceNationality = 100;
        private int distanceName = 100;

        private int distanceDateOfBirth = 100;
        private int distanceDateValidTo = 100; 
        private int distanceIDNumber = 100; 
 
        /**
         * The string value recorded for each field; all are null until set.
         */
        private String gender ;
        private String name ;
        private String dateOfBirth ;
        private String dateOfExpiry ;
        private String nationality ;
        private String idNumber;

        public int getAccumDistances() {
            return accumDistances;
        }

        public void setAccumDistances(int accumDistances) {
            this.accumDistances = accumDistances;
        }

        public int getDistanceGender() {
            return distanceGender;
        }

        public void setDistanceGender(int distanceGender) {
            this.distanceGender = distanceGender;
        }

        public int getDistanceName() {
            return distanceName;
        }

        public void setDistanceName(int distanceName) {
            this.distanceName = distanceName;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public int getDistanceNationality() {
            return distanceNationality;
        }

        public void setDistanceNationality(int distanceNationality) {
            this.distanceNationality = distanceNationality;
        }
    }
//</editor-fold>
}
