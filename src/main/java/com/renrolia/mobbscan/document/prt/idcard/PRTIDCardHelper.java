/*
 * Holds everything gathered while reading a PRT ID card: front text fields, three MRZ lines with
 * their check values, image paths, scan flags, validation state and match distances. It extends
 * IDDocument and overrides the name, surname, gender, nationality, birth-date and MRZ accessors,
 * so those values live in this class's own fields. Apart from plain accessors, validate() and
 * isThisDateValid() hold the only logic. validate clears a birth date that is not a strict
 * dd/MM/yyyy date, then checks that the personal number, name and surname are present. The inner
 * Distances object groups the per-field distance scores.
 */
package com.renrolia.mobbscan.document.prt.idcard;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.ImageConversion;
import com.renrolia.mobbscan.tools.LevenshteinParents;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @exclude
 */
public class PRTIDCardHelper extends IDDocument {

    //FRONT
    private String surname;
    private String name;
    private String gender;
    private String nationality;
    private String dateOfBirth;
    private String parents;
    private String documentCode;
    private String documentNumberRaw;

    /**
     * The three MRZ lines and the combined mrz are independent fields, and nothing here builds one
     * from the others. A caller that changes one must keep the rest in step.
     */
    private String mrzLine1;
    private String mrzLine2;
    private String mrzLine3;
    private String mrz;

    /**
     * Check values are kept as strings exactly as set; this class neither computes nor compares
     * them.
     */
    private String checkPersonalNumber;
    private String checkDateOfBirth;
    private String checkDateOfExpiry;
    private String checkComposite;
    private String checkDocumentNumber;

    /**
     * mrzDateOfBirth and mrzDob, and likewise mrzDateValidTo and mrzDoe, are separate fields with
     * separate accessors. Setting one leaves its partner unchanged.
     */
    private String mrzDateOfBirth;
    private String mrzDateValidTo;
    private String mrzDocumentType;
    private String mrzDoe;
    private String mrzDob;

    // OCR bad detection
    private boolean nameTruncated;

    /**
     * These helper-level distances start at 100 and the rankings at Integer.MAX_VALUE until set.
     * They are distinct from the fields of the same name inside Distances.
     */
    private int nameDistance = 100;
    private int nameRanking = Integer.MAX_VALUE;
    private int surnameDistance = 100;
    private int surnameRanking = Integer.MAX_VALUE;

    private String code;
    private String description;

    /**
     * frontScanned and backScanned start false and are only stored here; this class never sets
     * them itself.
     */
    private boolean frontScanned;
    private boolean backScanned;
    private ImageConversion ic;
    private String imageMRZ;
    private String imageOriginalPath;
    private String imageMRZPath;
    private String imageBackPath;
    private String imageFrontPath;
    private String imagePhotoPath;
    private String imageSignaturePath;
    /**
     * front and distances are created up front, so their getters return a usable object unless a
     * setter has stored null.
     */
    private PRTIDCardHelperFront front = new PRTIDCardHelperFront();

    /**
     * Document-code validation starts as NOT_CHECKED and bothSidesMatch as false until a caller
     * sets them.
     */
    private MobbScanValidationState validationDocumentCode = MobbScanValidationState.NOT_CHECKED;
    private boolean bothSidesMatch = false;

    private Distances distances = new Distances();


    public PRTIDCardHelper() {
    }

    /**
     * Passes the card to the IDDocument constructor and does nothing else.
     */
    public PRTIDCardHelper(PRTIDCard idCard) {
        super(idCard);
    }

    /**
     * Has a side effect before the check: a null birth date, or one that fails strict parsing such
     * as "31/02/1990", becomes "", even if the method then returns false. It returns true only
     * when personal number, name and surname are all non-null and non-empty; a single space still
     * counts as present.
     */
    public boolean validate() {
        if( !isThisDateValid(this.dateOfBirth, "dd/MM/yyyy") ) this.dateOfBirth = "";
        return getPersonalNumber() != null && getPersonalNumber().length() > 0 && name != null && name.length() > 0 && surname != null && surname.length() > 0;
    }

    /**
     * Returns false for null or on ParseException. Leniency is off, so out-of-range values such as
     * month 13 or 31 February fail. parse(String) reads from the start and ignores trailing text,
     * so "01/02/1990xyz" passes. A new formatter is built per call, so no SimpleDateFormat
     * instance is shared between threads. A malformed pattern throws IllegalArgumentException,
     * which is not caught.
     */
    public boolean isThisDateValid(String dateToValidate, String dateFromat){

        if(dateToValidate == null){
            return false;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFromat);
        sdf.setLenient(false);

        try {
            //if not valid, it will throw ParseException
            sdf.parse(dateToValidate);
            return true;

        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Returns the held object itself, so changes made through it show up in this helper.
     */
    public PRTIDCardHelperFront getFront() {
        return front;
    }

    public void setFront(PRTIDCardHelperFront front) {
        this.front = front;
    }

    public String getDocumentNumberRaw() {
        return documentNumberRaw;
    }

    public void setDocumentNumberRaw(String documentNumberRaw) {
        this.documentNumberRaw = documentNumberRaw;
    }

    /**
     * These overrides store values only in this class's fields; whatever IDDocument holds for the
     * same data is not touched by them.
     */
    @Override
    public String getSurname() {
        return surname;
    }

    @Override
    public void setSurname(String surname) {
        this.surname = surname;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String getNationality() {
        return nationality;
    }

    @Override
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    @Override
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getParents() {
        return parents;
    }

    public void setParents(String parents) {
        this.parents = parents;
    }

    public String getDocumentCode() {
        return documentCode;
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    public String getMrzLine1() {
        return mrzLine1;
    }

    public void setMrzLine1(String mrzLine1) {
        this.mrzLine1 = mrzLine1;
    }

    public String getMrzLine2() {
        return mrzLine2;
    }

    public void setMrzLine2(String mrzLine2) {
        this.mrzLine2 = mrzLine2;
    }

    public String getMrzLine3() {
        return mrzLine3;
    }

    public void setMrzLine3(String mrzLine3) {
        this.mrzLine3 = mrzLine3;
    }

    @Override
    public String getMrz() {
        return mrz;
    }

    @Override
    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    public String getCheckPersonalNumber() {
        return checkPersonalNumber;
    }

    public void setCheckPersonalNumber(String checkPersonalNumber) {
        this.checkPersonalNumber = checkPersonalNumber;
    }

    public String getCheckDateOfBirth() {
        return checkDateOfBirth;
    }

    public void setCheckDateOfBirth(String checkDateOfBirth) {
        this.checkDateOfBirth = checkDateOfBirth;
    }

    public String getCheckDateOfExpiry() {
        return checkDateOfExpiry;
    }

    public void setCheckDateOfExpiry(String checkDateOfExpiry) {
        this.checkDateOfExpiry = checkDateOfExpiry;
    }

    public String getCheckComposite() {
        return checkComposite;
    }

    public void setCheckComposite(String checkComposite) {
        this.checkComposite = checkComposite;
    }

    public String getMrzDateOfBirth() {
        return mrzDateOfBirth;
    }

    public void setMrzDateOfBirth(String mrzDateOfBirth) {
        this.mrzDateOfBirth = mrzDateOfBirth;
    }

    public String getMrzDateValidTo() {
        return mrzDateValidTo;
    }

    public void setMrzDateValidTo(String mrzDateValidTo) {
        this.mrzDateValidTo = mrzDateValidTo;
    }

    public boolean isNameTruncated() {
        return nameTruncated;
    }

    public void setNameTruncated(boolean nameTruncated) {
        this.nameTruncated = nameTruncated;
    }

    /**
     * This is the helper-level name score. getDistances().getNameDistance() is a different field
     * and is not updated by this setter.
     */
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

    public String getMrzDocumentType() {
        return mrzDocumentType;
    }

    public void setMrzDocumentType(String mrzDocumentType) {
        this.mrzDocumentType = mrzDocumentType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFrontScanned() {
        return frontScanned;
    }

    public void setFrontScanned(boolean frontScanned) {
        this.frontScanned = frontScanned;
    }

    public boolean isBackScanned() {
        return backScanned;
    }

    public void setBackScanned(boolean backScanned) {
        this.backScanned = backScanned;
    }

    public ImageConversion getIc() {
        return ic;
    }

    public void setIc(ImageConversion ic) {
        this.ic = ic;
    }

    public String getImageMRZ() {
        return imageMRZ;
    }

    public void setImageMRZ(String imageMRZ) {
        this.imageMRZ = imageMRZ;
    }

    public String getImageOriginalPath() {
        return imageOriginalPath;
    }

    public void setImageOriginalPath(String imageOriginalPath) {
        this.imageOriginalPath = imageOriginalPath;
    }

    public String getImageMRZPath() {
        return imageMRZPath;
    }

    public void setImageMRZPath(String imageMRZPath) {
        this.imageMRZPath = imageMRZPath;
    }

    public String getImageBackPath() {
        return imageBackPath;
    }

    public void setImageBackPath(String imageBackPath) {
        this.imageBackPath = imageBackPath;
    }

    public String getImageFrontPath() {
        return imageFrontPath;
    }

    public void setImageFrontPath(String imageFrontPath) {
        this.imageFrontPath = imageFrontPath;
    }

    public String getImagePhotoPath() {
        return imagePhotoPath;
    }

    public void setImagePhotoPath(String imagePhotoPath) {
        this.imagePhotoPath = imagePhotoPath;
    }

    public String getImageSignaturePath() {
        return imageSignaturePath;
    }

    public void setImageSignaturePath(String imageSignaturePath) {
        this.imageSignaturePath = imageSignaturePath;
    }

    public MobbScanValidationState getValidationDocumentCode() {
        return validationDocumentCode;
    }

    public void setValidationDocumentCode(MobbScanValidationState validationDocumentCode) {
        this.validationDocumentCode = validationDocumentCode;
    }

    public boolean isBothSidesMatch() {
        return bothSidesMatch;
    }

    public void setBothSidesMatch(boolean bothSidesMatch) {
        this.bothSidesMatch = bothSidesMatch;
    }

    /**
     * Returns the shared Distances instance, not a copy. Because Distances is an inner class, a
     * replacement for setDistances must be created through a helper, as in helper.new Distances().
     */
    public Distances getDistances() {
        return distances;
    }

    public void setDistances(Distances distances) {
        this.distances = distances;
    }

    public String getMrzDob() {
        return mrzDob;
    }

    public void setMrzDob(String mrzDob) {
        this.mrzDob = mrzDob;
    }

    public String getMrzDoe() {
        return mrzDoe;
    }

    public void setMrzDoe(String mrzDoe) {
        this.mrzDoe = mrzDoe;
    }

    public String getCheckDocumentNumber() {
        return checkDocumentNumber;
    }

    public void setCheckDocumentNumber(String checkDocumentNumber) {
        this.checkDocumentNumber = checkDocumentNumber;
    }

    /**
     * Groups distance scores per field. As a non-static inner class it holds a reference to its
     * enclosing helper, so Java serialization of a Distances also writes that helper, which must
     * itself be serializable.
     */
    public class Distances implements Serializable {
        /**
         * The summed score starts at 1000 and every per-field score at 100, until set.
         */
        private int accumDistances = 1000;
        /**
         * Starts as three empty strings. setNames stores any array as given without checking its
         * length, and getNames returns that same array, so writes through it change this object.
         */
        private String names[] = {"", "", ""};
        private int nameDistance = 100;
        private int surnameDistance = 100;
        private int firstSurnameDistance = 100;
        private int secondSurnameDistance = 100;
        private int parentDistance = 100;
        private int parentDistance1 = 100;
        private int parentDistance2 = 100;
        private int nationalityDistance = 100;
        /**
         * Starts empty; setLsParents keeps the caller's list reference rather than copying it.
         */
        private List<LevenshteinParents> lsParents = new ArrayList<LevenshteinParents>();

        public void setNationalityDistance(int nationalityDistance) {
            this.nationalityDistance = nationalityDistance;
        }

        /**
         * parentDistance, parentDistance1 and parentDistance2 are three independent scores; no
         * method here derives one from the others.
         */
        public int getParentDistance1() {
            return parentDistance1;
        }

        public int getParentDistance() {
            return parentDistance;
        }

        public void setLsParents(List<LevenshteinParents> lsParents) {
            this.lsParents = lsParents;
        }

        public void setParentDistance1(int parentDistance1) {
            this.parentDistance1 = parentDistance1;
        }

        public List<LevenshteinParents> getLsParents() {
            return lsParents;
        }

        public int getAccumDistances() {
            return accumDistances;
        }

        public int getNationalityDistance() {
            return nationalityDistance;
        }

        public int getParentDistance2() {
            return parentDistance2;
        }

        /**
         * Stores the sum as given; it is not recomputed from the per-field scores.
         */
        public void setAccumDistances(int accumDistances) {
            this.accumDistances = accumDistances;
        }

        public void setParentDistance2(int parentDistance2) {
            this.parentDistance2 = parentDistance2;
        }

        public void setParentDistance(int parentDistance) {
            this.parentDistance = parentDistance;
        }

        public int getNameDistance() {
            return nameDistance;
        }

        public void setNameDistance(int nameDistance) {
            this.nameDistance = nameDistance;
        }

        public int getSurnameDistance() {
            return surnameDistance;
        }

        public void setSurnameDistance(int surnameDistance) {
            this.surnameDistance = surnameDistance;
        }

        public int getFirstSurnameDistance() {
            return firstSurnameDistance;
        }

        public void setFirstSurnameDistance(int firstSurnameDistance) {
            this.firstSurnameDistance = firstSurnameDistance;
        }

        public int getSecondSurnameDistance() {
            return secondSurnameDistance;
        }

        public void setSecondSurnameDistance(int secondSurnameDistance) {
            this.secondSurnameDistance = secondSurnameDistance;
        }

        public String[] getNames() {
            return names;
        }

        public void setNames(String names[]) {
            this.names = names;
        }
    }
}
