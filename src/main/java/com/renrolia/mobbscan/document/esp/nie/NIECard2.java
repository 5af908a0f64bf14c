/*
 * Holds the data read from a Spanish NIE card on top of ESPIDCard: the front-side object, MRZ
 * lines and decoded MRZ fields, control digits, image paths, scan flags, validation states, and
 * match distances and rankings, all kept as plain values behind getters and setters. validate() is
 * the one method with real logic: it uses isThisDateValid to blank a date of birth that does not
 * parse, then checks that personal number, name and surname are present. Distance scores for
 * places, address, nationality and parents are grouped in the inner Distances object. Each new
 * card starts with a fresh Distances object, and callers change it through the reference
 * getDistances returns.
 */
package com.renrolia.mobbscan.document.esp.nie;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.esp.ESPIDCard;
import com.renrolia.mobbscan.tools.LevenshteinParents;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to manage Spanish NIE information.
 */
public class NIECard2 extends ESPIDCard {

    /**
     * Starts as an empty NIECardFront, so getFront returns null only after setFront(null).
     */
    private NIECardFront front = new NIECardFront();
    
    /**
     * Starts at the same 100 that nameDistance and surnameDistance mark as no distance. The inner
     * Distances class keeps its own separate regionDistance, and nothing here keeps the two in
     * step.
     */
    private int regionDistance = 100;
    /**
     * Has no initializer, so it starts at 0, not the 100 used by regionDistance and by the
     * regionOfBirthDistance inside Distances.
     */
    private int regionOfBirthDistance;
    private boolean isCountry = false;
    private boolean isCountryOfBirth = false;
    private int nameDistance = 100; // No distance
    /**
     * Starts at Integer.MAX_VALUE, which is greater than or equal to any ranking a caller can set.
     */
    private int nameRanking = Integer.MAX_VALUE;
    private int surnameDistance = 100; // No distance
    private int surnameRanking = Integer.MAX_VALUE;
    private boolean bothSidesMatch = false;
    /**
     * Protected, unlike validationDocumentCode, so subclasses and classes in this package can
     * write it without the setter. Both states read NOT_CHECKED until something sets them.
     */
    protected MobbScanValidationState validationAppearance = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDocumentCode = MobbScanValidationState.NOT_CHECKED;

    private String code;
    private String description;
    /**
     * The four control digits are stored as strings and set independently. No code in this class
     * computes or checks them.
     */
    private String controlDigit;
    private String controlDigit3;
    private String controlDigit7;
    private String controlDigit10;

    /**
     * Image locations are kept only as strings. Nothing here opens or checks the files, and
     * imageMRZ is a separate value from imageMRZPath.
     */
    private String imageOriginalPath;
    private String imageMRZPath;
    private String imageBackPath;
    private String imageFrontPath;
    private String imagePhotoPath;
    private String imageMRZ;
    private String mrzDocumentType;

    /**
     * Both flags are false until a caller sets them; validate() reads neither.
     */
    private boolean frontScanned;
    private boolean backScanned;
    /**
     * Distances is an inner (non-static) class, so code outside this class needs an enclosing card
     * to build one, as in card.new Distances().
     */
    private Distances distances = new Distances();

    private boolean nameTruncated;
    private String imageSignaturePath;
    private String imageFingerprintPath;
    /**
     * Set only through setMzrValid; validate() does not consult it.
     */
    private boolean mzrValid;
    /**
     * The raw MRZ lines are stored apart from mrzDateOfBirth and mrzDateValidTo. This class never
     * derives one from the other, so callers must set both.
     */
    private String mrzLine1;
    private String mrzLine2;
    private String mrzLine3;
    private String documentCode;
    private String mrzDateOfBirth;
    private String mrzDateValidTo;

    /**
     * Leaves every field at its declared default, with an empty front, a fresh Distances and
     * NOT_CHECKED states.
     */
    public NIECard2() {
    }

    /**
     * Builds from an existing NIECard: the parent constructor receives the card, and then its
     * address, region and city are copied across through the setters.
     */
    public NIECard2(NIECard idCard) {
        super(idCard);
        setAddress(idCard.getAddress());
        setRegion(idCard.getRegion());
        setCity(idCard.getCity());
    }

    public NIECardFront getFront() {
        return front;
    }

    public void setFront(NIECardFront front) {
        this.front = front;
    }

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

    public String getControlDigit3() {
        return controlDigit3;
    }

    public void setControlDigit3(String controlDigit3) {
        this.controlDigit3 = controlDigit3;
    }

    public String getControlDigit7() {
        return controlDigit7;
    }

    public void setControlDigit7(String controlDigit7) {
        this.controlDigit7 = controlDigit7;
    }

    public String getControlDigit10() {
        return controlDigit10;
    }

    public void setControlDigit10(String controlDigit10) {
        this.controlDigit10 = controlDigit10;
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
     * Has a side effect as well as a result: a bad date of birth is cleared in place, but the date
     * never decides the return value.
     */
    public boolean validate() {
        // With "05/03/1990" the date is kept. With "1990-03-05", "31/02/1990" or null, the
        // inherited dateOfBirth field becomes "".
        if (!isThisDateValid(dateOfBirth, "dd/MM/yyyy")) {
            dateOfBirth = "";
        }
        // An empty string counts the same as null. For example, a personal number "X1234567L" with
        // name and surname set returns true even if the date was just cleared.
        return (getPersonalNumber() != null  && getPersonalNumber().length() > 0) && 
                (name != null && name.length() > 0) && 
                (surname != null && surname.length() > 0);
    }

    /**
     * Null is rejected. Otherwise the string must pass two checks: it parses strictly with the
     * given pattern, and the string with its slashes removed also parses as an int. Failing either
     * one returns false.
     */
    public boolean isThisDateValid(String dateToValidate, String dateFormat) {
        if (dateToValidate == null) {
            return false;
        }
        // Built fresh on each call with the pattern supplied by the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Strict parsing rejects "31/02/1990" instead of rolling it over into March.
        sdf.setLenient(false);
        try {
            sdf.parse(dateToValidate);
        } catch (ParseException e) {
            return false;
        }
        try {
            // A second, independent check: once slashes are removed, signs aside, only a string of
            // decimal digits that fits in an int passes here.
            Integer.parseInt(dateToValidate.replace("/", ""));
        } catch (NumberFormatException e) {
            return false;
        }
        // Reached only when both the pattern parse and the integer parse succeed.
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

    public void setCountry(boolean isCountry) {
        this.isCountry = isCountry;
    }

    public boolean isCountryOfBirth() {
        return isCountryOfBirth;
    }

    public void setCountryOfBirth(boolean isCountryOfBirth) {
        this.isCountryOfBirth = isCountryOfBirth;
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

    public void setFrontScanned(boolean frontScanned) {
        this.frontScanned = frontScanned;
    }

    public boolean isFrontScanned() {
        return frontScanned;
    }

    public void setBackScanned(boolean backScanned) {
        this.backScanned = backScanned;
    }

    public boolean isBackScanned() {
        return backScanned;
    }

    /**
     * Returns the card's own Distances object, not a copy, so setters called on it change this
     * card.
     */
    public Distances getDistances() {
        return distances;
    }

    public void setDistances(Distances distances) {
        this.distances = distances;
    }

    public boolean isBothSidesMatch() {
        return bothSidesMatch;
    }

    public void setBothSidesMatch(boolean bothSidesMatch) {
        this.bothSidesMatch = bothSidesMatch;
    }

    public MobbScanValidationState getValidationAppearance() {
        return validationAppearance;
    }

    public void setValidationAppearance(MobbScanValidationState validationAppearance) {
        this.validationAppearance = validationAppearance;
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

    public void setNameRanking(int nameRanking) {
        this.nameRanking = nameRanking;
    }

    public int getNameRanking() {
        return nameRanking;
    }

    public String getImageFingerprintPath() {
        return imageFingerprintPath;
    }

    public void setImageFingerprintPath(String imageFingerprintPath) {
        this.imageFingerprintPath = imageFingerprintPath;
    }

    /**
     * These overrides read and write the inherited firstSurname and secondSurname fields directly.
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

    public String getDocumentCode() {
        return documentCode;
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    public MobbScanValidationState getValidationDocumentCode() {
        return validationDocumentCode;
    }

    public void setValidationDocumentCode(MobbScanValidationState validationDocumentCode) {
        this.validationDocumentCode = validationDocumentCode;
    }

    /**
     * Groups per-field distance scores with related text. Every int starts at 100 except
     * accumDistances, the strings start null, and lsParents starts as an empty list.
     */
    public class Distances implements Serializable {
        private int accumDistances = 1000; // No distances
        private int regionDistance = 100; // No distance
        private int regionOfBirthDistance = 100; // No distance
        /**
         * The two city-of-birth distances and the three parent distances are stored side by side.
         * Nothing here derives one from another or adds them into accumDistances.
         */
        private int cityOfBirthDistance1 = 100;
        private int cityOfBirthDistance2 = 100;
        private int parentDistance = 100;
        private int parentDistance1 = 100;
        private int parentDistance2 = 100;
        private int cityDistance = 100; // No distance
        private int addressDistance = 100; // No distance
        private int nationalityDistance = 100; // No distance
        private String regionOfBirth;
        private String cityOfBirth;
        private String city;
        /**
         * region and regionFixed are independent. Neither setter touches the other field.
         */
        private String region;
        private String regionFixed;
        /**
         * The accessors keep the field's spelling, so bean-style tools see the property as addess.
         */
        private String addess;
        /**
         * The getter returns this same list, so adding to it changes the Distances object.
         */
        private List<LevenshteinParents> lsParents = new ArrayList<LevenshteinParents>();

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

        public List<LevenshteinParents> getLsParents() {
            return lsParents;
        }

        /**
         * Replaces the list reference outright. Passing null makes getLsParents return null.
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
}
