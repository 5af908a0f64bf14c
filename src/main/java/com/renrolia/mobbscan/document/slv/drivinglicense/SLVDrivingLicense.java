/*
 * Adds the holder's address, city, NIT and date of issuing to the common IDDocument fields. The
 * date of issuing and the NIT have validation states that start as NOT_CHECKED. The vehicle
 * details sit in a nested Vehicle object rather than in fields of the licence.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;

/**
 * Salvadoran driving licence (vehicle circulation card): the holder's address, NIT and date of
 * issuing, and the vehicle it covers. The vehicle is created with the document, so it is never null
 * unless set so.
 */
public class SLVDrivingLicense extends IDDocument {

    private String address;
    private String city;
    private String dateOfIssuing;
    private String nit;
    private MobbScanValidationState validationDateOfIssuing = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationNIT = MobbScanValidationState.NOT_CHECKED;
    /**
     * Each licence gets its own Vehicle, so callers can fill it through getVehicle() without
     * creating one; setVehicle replaces it, and the values set on the previous object go with it.
     */
    private Vehicle vehicle = new Vehicle();

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDateOfIssuing() {
        return dateOfIssuing;
    }

    public void setDateOfIssuing(String dateOfIssuing) {
        this.dateOfIssuing = dateOfIssuing;
    }

    public String getNit() {
        return nit;
    }

    /**
     * Changing the NIT does not reset validationNIT.
     */
    public void setNit(String nit) {
        this.nit = nit;
    }

    public MobbScanValidationState getValidationDateOfIssuing() {
        return validationDateOfIssuing;
    }

    public void setValidationDateOfIssuing(MobbScanValidationState validationDateOfIssuing) {
        this.validationDateOfIssuing = validationDateOfIssuing;
    }

    public MobbScanValidationState getValidationNIT() {
        return validationNIT;
    }

    public void setValidationNIT(MobbScanValidationState validationNIT) {
        this.validationNIT = validationNIT;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Accepts null, after which getVehicle returns null.
     */
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
