/*
 * Mutable holder for everything read from one card of this type. It holds personal fields, the MRZ
 * text with its control digits, image paths, scan-state flags, and match distances and rankings,
 * some of them grouped in the nested Distances bundle. Many inherited getters and setters are
 * overridden to read and write fields declared here, so the values live in this object's own
 * state. A copy constructor takes selected values from an ESIDCardV2. validate() blanks a date of
 * birth that does not parse as dd/MM/yyyy, then reports whether personal number, name and surname
 * are all present.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2;

import com.renrolia.mobbscan.document.esp.ESPIDCard;
import com.renrolia.mobbscan.tools.LevenshteinParents;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ESIDCard2 extends ESPIDCard {

    /**
     * Created eagerly, so getFront returns a non-null object unless setFront(null) is called.
     */
    private ESIDCard2Front front = new ESIDCard2Front();

    private String surname;
    private String name;
    private String gender;
    private String nationality;
    private String city;
    private String cityOfBirth;
    private String regionOfBirth;
    private String parents;
    private String address;
    private String dateOfBirth;
    private String mrzLine1;
    private String mrzLine2;
    private String mrzLine3;
    private String mrz;
    private String code;
    private String description;
    private String controlDigitDocumentNumber;
    private String controlDigitDateOfExpiry;
    private String controlDigitDateOfBirth;
    private String controlDigit;
    private String mrzDateOfBirth;
    private String mrzDateValidTo;
    /**
     * Defaults to 30. This class only stores the value and never compares mrzLine3 against it.
     */
    private int mrzLine3Length = 30;
    private boolean nameTruncated;
    private String region;
    /**
     * Starts at 100. It is separate from Distances.regionDistance, so writing one does not change
     * the other.
     */
    private int regionDistance = 100;
    private String mrzDocumentType;
    /**
     * Both flags start false and are changed only through setCountry and setCountryOfBirth.
     */
    private boolean isCountry = false;
    private boolean isCountryOfBirth = false;
    /**
     * The image fields are plain strings that are only stored and returned; nothing here checks
     * that a path exists.
     */
    private String imageOriginalPath;

    private String imageMRZPath;

    private String imageBackPath;

    private String imageFrontPath;

    private String imagePhotoPath;

    private String imageSignaturePath;

    private String imageMRZ;

    /**
     * Both scan flags stay false until a caller sets them.
     */
    private boolean frontScanned;

    private boolean backScanned;

    /**
     * Has no initializer, so it starts at 0. By contrast, regionDistance starts at 100 and
     * Distances.regionOfBirthDistance also starts at 100.
     */
    private int regionOfBirthDistance;

    /**
     * Non-static inner class, so each instance keeps a reference to the ESIDCard2 that created it.
     * It can only be constructed through one, for example card.new Distances(). It groups
     * per-field distance scores with the strings they relate to.
     */
    public class Distances implements Serializable {
        private int accumDistances;
        private int regionDistance;
        private int regionOfBirthDistance;
        private int cityOfBirthDistance1;
        private int cityOfBirthDistance2;
        private int parentDistance;
        private int parentDistance1;
        private int parentDistance2;
        private int cityDistance;
        private int addressDistance;
        private int nationalityDistance;
        private String regionOfBirth;
        private String cityOfBirth;
        private String city;
        private String region;
        private String regionFixed;
        private String addess;
        private List<LevenshteinParents> lsParents;

        /**
         * Every distance starts at 100 except accumDistances, which starts at 1000. The string
         * fields stay null, and lsParents starts as an empty ArrayList so callers can add to it
         * without a null check.
         */
        public Distances() {
            accumDistances = 1000;
            regionDistance = 100;
            regionOfBirthDistance = 100;
            cityOfBirthDistance1 = 100;
            cityOfBirthDistance2 = 100;
            parentDistance = 100;
            parentDistance1 = 100;
            parentDistance2 = 100;
            cityDistance = 100;
            addressDistance = 100;
            nationalityDistance = 100;
            lsParents = new ArrayList<>();

        }

        public int getAccumDistances() {
            return accumDistances;
        }

        public void setAccumDistances(int accumDistances) {
            this.accumDistances = accumDistances;
        }

        public int getRegionDistance() {
            return regionDistance;
        }

        public void setRegionDistance(int regionDistance) {
            this.regionDistance = regionDistance;
        }

        public int getRegionOfBirthDistance() {
            return regionOfBirthDistance;
        }

        public void setRegionOfBirthDistance(int regionOfBirthDistance) {
            this.regionOfBirthDistance = regionOfBirthDistance;
        }

        public int getCityOfBirthDistance1() {
            return cityOfBirthDistance1;
        }

        public void setCityOfBirthDistance1(int cityOfBirthDistance1) {
            this.cityOfBirthDistance1 = cityOfBirthDistance1;
        }

        public int getCityOfBirthDistance2() {
            return cityOfBirthDistance2;
        }

        public void setCityOfBirthDistance2(int cityOfBirthDistance2) {
            this.cityOfBirthDistance2 = cityOfBirthDistance2;
        }

        public int getParentDistance() {
            return parentDistance;
        }

        public void setParentDistance(int parentDistance) {
            this.parentDistance = parentDistance;
        }

        public int getParentDistance1() {
            return parentDistance1;
        }

        public void setParentDistance1(int parentDistance1) {
            this.parentDistance1 = parentDistance1;
        }

        public int getParentDistance2() {
            return parentDistance2;
        }

        public void setParentDistance2(int parentDistance2) {
            this.parentDistance2 = parentDistance2;
        }

        public int getCityDistance() {
            return cityDistance;
        }

        public void setCityDistance(int cityDistance) {
            this.cityDistance = cityDistance;
        }

        public int getAddressDistance() {
            return addressDistance;
        }

        public void setAddressDistance(int addressDistance) {
            this.addressDistance = addressDistance;
        }

        public String getRegionOfBirth() {
            return regionOfBirth;
        }

        public void setRegionOfBirth(String regionOfBirth) {
            this.regionOfBirth = regionOfBirth;
        }

        public String getCityOfBirth() {
            return cityOfBirth;
        }

        public void setCityOfBirth(String cityOfBirth) {
            this.cityOfBirth = cityOfBirth;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getRegionFixed() {
            return regionFixed;
        }

        public void setRegionFixed(String regionFixed) {
            this.regionFixed = regionFixed;
        }

        public String getAddess() {
            return addess;
        }

        public void setAddess(String addess) {
            this.addess = addess;
        }

        /**
         * Returns the list itself, not a copy, so adding to it changes this Distances.
         */
        public List<LevenshteinParents> getLsParents() {
            return lsParents;
        }

        /**
         * Replaces the list reference as given. Later getLsParents calls return exactly what was
         * passed, including null.
         */
        public void setLsParents(List<LevenshteinParents> lsParents) {
            this.lsParents = lsParents;
        }

        public int getNationalityDistance() {
            return nationalityDistance;
        }

        public void setNationalityDistance(int nationalityDistance) {
            this.nationalityDistance = nationalityDistance;
        }
    }

    /**
     * Both manual-correction flags default to false.
     */
    private boolean manualCorrectionOnPersonalNumber;
    private boolean manualCorrectionOnDateOfBirth;

    /**
     * Each card gets its own Distances. setDistances swaps the whole bundle, and getDistances
     * returns the live object, so changes made through it show up on this card.
     */
    private Distances distances = new Distances();


    private String firstSurname;

    private String secondSurname;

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

    public Distances getDistances() {
        return distances;
    }

    public void setDistances(Distances distances) {
        this.distances = distances;
    }

    /**
     * Defaults to false until a caller records whether the two sides agree.
     */
    private boolean bothSidesMatch = false;

    /**
     * The distances start at 100 and the rankings at Integer.MAX_VALUE. No code here compares or
     * updates them; they change only through their setters.
     */
    private int nameDistance = 100;
    private int nameRanking = Integer.MAX_VALUE;
    private int surnameDistance = 100;
    private int surnameRanking = Integer.MAX_VALUE;

    /**
     * Leaves every field at its declared default.
     */
    public ESIDCard2() {
        super();
    }

    /**
     * Any overridden setter that the superclass constructor calls runs before this class's field
     * initializers. Values it writes to fields that have initializers here, such as regionDistance
     * or front, are then overwritten. Fields without initializers, such as name, keep what was
     * written.
     */
    public ESIDCard2(ESIDCardV2 esIdCard) {
        super(esIdCard);
        // The first eight calls go to setters overridden in this class, so the copied values land
        // in its own fields. setDocumentNumber and setLaserMark are inherited. Name, surname,
        // gender, nationality, date of birth and the MRZ fields are not copied by these calls.
        setFirstSurname(esIdCard.getFirstSurname());
        setSecondSurname(esIdCard.getSecondSurname());
        setParents(esIdCard.getParents());
        setCity(esIdCard.getCity());
        setCityOfBirth(esIdCard.getCityOfBirth());
        setRegion(esIdCard.getRegion());
        setRegionOfBirth(esIdCard.getRegionOfBirth());
        setAddress(esIdCard.getAddress());
        setDocumentNumber(esIdCard.getDocumentNumber());
        setLaserMark(esIdCard.getLaserMark());
    }

    public ESIDCard2Front getFront() {
        return front;
    }

    public void setFront(ESIDCard2Front front) {
        this.front = front;
    }

    /**
     * Like the other overrides below, this reads and writes this class's own field. A value set
     * here is independent of any storage ESPIDCard may have for the same property.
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
    public String getCityOfBirth() {
        return cityOfBirth;
    }

    @Override
    public void setCityOfBirth(String cityOfBirth) {
        this.cityOfBirth = cityOfBirth;
    }

    @Override
    public String getRegionOfBirth() {
        return regionOfBirth;
    }

    @Override
    public void setRegionOfBirth(String regionOfBirth) {
        this.regionOfBirth = regionOfBirth;
    }

    @Override
    public String getParents() {
        return parents;
    }

    @Override
    public void setParents(String parents) {
        this.parents = parents;
    }


    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

    /**
     * getMrz and setMrz use this class's mrz field, which is separate from mrzLine1, mrzLine2 and
     * mrzLine3. Nothing here joins or splits them.
     */
    @Override
    public String getMrz() {
        return mrz;
    }

    @Override
    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    /**
     * Defaults to false. No code in this class derives it from the MRZ lines or control digits; it
     * changes only through setMzrValid.
     */
    private boolean mzrValid;

    public boolean isMzrValid() {
        return mzrValid;
    }

    public void setMzrValid(boolean mzrValid) {
        this.mzrValid = mzrValid;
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

    public String getControlDigitDocumentNumber() {
        return controlDigitDocumentNumber;
    }

    public void setControlDigitDocumentNumber(String controlDigitDocumentNumber) {
        this.controlDigitDocumentNumber = controlDigitDocumentNumber;
    }

    public String getControlDigitDateOfBirth() {
        return controlDigitDateOfBirth;
    }

    public void setControlDigitDateOfBirth(String controlDigitDateOfBirth) {
        this.controlDigitDateOfBirth = controlDigitDateOfBirth;
    }

    public String getControlDigitDateOfExpiry() {
        return controlDigitDateOfExpiry;
    }

    public void setControlDigitDateOfExpiry(String controlDigitDateOfExpiry) {
        this.controlDigitDateOfExpiry = controlDigitDateOfExpiry;
    }

    public String getControlDigit() {
        return controlDigit;
    }

    public void setControlDigit(String controlDigit) {
        this.controlDigit = controlDigit;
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

    public int getRegionDistance() {
        return regionDistance;
    }

    public void setRegionDistance(int regionDistance) {
        this.regionDistance = regionDistance;
    }

    public int getRegionOfBirthDistance() {
        return regionOfBirthDistance;
    }

    public void setRegionOfBirthDistance(int regionOfBirthDistance) {
        this.regionOfBirthDistance = regionOfBirthDistance;
    }

    public int getNameDistance() {
        return nameDistance;
    }

    public void setNameDistance(int nameDistance) {
        this.nameDistance = nameDistance;
    }


    /**
     * Has a side effect even when it returns false: an unparseable date of birth is cleared before
     * the required fields are checked. The date never affects the result. For example, dateOfBirth
     * "31/02/1990" with a personal number, name and surname present becomes "" and the method
     * returns true.
     */
    public boolean validate() {
        if (!isThisDateValid(dateOfBirth, "dd/MM/yyyy")) {
            // Also turns a null date of birth into the empty string, because isThisDateValid
            // returns false for null.
            dateOfBirth = "";
        }
        // getPersonalNumber is inherited. Any one of the three values being null or having length
        // 0 gives false. A value of only spaces has length above 0 and passes.
        if (getPersonalNumber() == null || getPersonalNumber().length() == 0 || name == null || name.length() == 0 ||
                surname == null || surname.length() == 0)
            return false;
        return true;
    }

    /**
     * Builds a fresh SimpleDateFormat on each call, so no formatter state is shared between calls
     * or threads. An invalid pattern string makes the constructor throw IllegalArgumentException,
     * which is not caught here.
     */
    public boolean isThisDateValid(String dateToValidate, String dateFormat) {

        if (dateToValidate == null) {
            return false;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // With leniency on, "32/01/2000" would roll over to 01/02/2000 and be accepted. Strict
        // mode rejects it, and "29/02/2001" as well.
        sdf.setLenient(false);

        try {
            // parse reads from the start of the string and need not consume all of it. So
            // "15/03/1990xyz" is accepted, while "x15/03/1990" throws ParseException and gives
            // false.
            sdf.parse(dateToValidate);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    public String getMrzDocumentType() {
        return mrzDocumentType;
    }

    public void setMrzDocumentType(String mrzDocumentType) {
        this.mrzDocumentType = mrzDocumentType;
    }

    public boolean isCountry() {
        return isCountry;
    }

    public void setCountry(boolean country) {
        isCountry = country;
    }

    public boolean isCountryOfBirth() {
        return isCountryOfBirth;
    }

    public void setCountryOfBirth(boolean countryOfBirth) {
        isCountryOfBirth = countryOfBirth;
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

    /**
     * Stores any int without range checks; negative values are kept as given.
     */
    public void setNameRanking(int ranking) {
        this.nameRanking = ranking;
    }

    public int getNameRanking() {
        return nameRanking;
    }

    /**
     * First and second surnames are kept apart from the surname field. Setting one does not update
     * the others.
     */
    @Override
    public String getFirstSurname() {
        return firstSurname;
    }

    @Override
    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    @Override
    public String getSecondSurname() {
        return secondSurname;
    }

    @Override
    public void setSecondSurname(String secondSurname) {
        this.secondSurname = secondSurname;
    }


    public String getImageMRZ() {
        return imageMRZ;
    }

    public void setImageMRZ(String imageMRZ) {
        this.imageMRZ = imageMRZ;
    }

    public boolean isBothSidesMatch() {
        return bothSidesMatch;
    }

    public void setBothSidesMatch(boolean bothSidesMatch) {
        this.bothSidesMatch = bothSidesMatch;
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

    /**
     * Returns the stored length, 30 unless changed. It is not computed from mrzLine3.
     */
    public int getMrzLine3Length() {
        return mrzLine3Length;
    }

    public void setMrzLine3Length(int mrzLine3Length) {
        this.mrzLine3Length = mrzLine3Length;
    }

    public boolean isManualCorrectionOnPersonalNumber() {
        return manualCorrectionOnPersonalNumber;
    }

    public void setManualCorrectionOnPersonalNumber(boolean manualCorrectionOnPersonalNumber) {
        this.manualCorrectionOnPersonalNumber = manualCorrectionOnPersonalNumber;
    }

    public boolean isManualCorrectionOnDateOfBirth() {
        return manualCorrectionOnDateOfBirth;
    }

    public void setManualCorrectionOnDateOfBirth(boolean manualCorrectionOnDateOfBirth) {
        this.manualCorrectionOnDateOfBirth = manualCorrectionOnDateOfBirth;
    }
}
