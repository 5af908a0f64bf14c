/*
 * Holds the vehicle details printed on the licence as plain strings, one per value, each null
 * until its setter is called. Nothing is parsed or checked here. Even year and capacity stay text
 * rather than numbers.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense;

/**
 * The vehicle described on a Salvadoran driving licence.
 */
public class Vehicle {

    /**
     * Stored as given, so a value like "2015" stays a string and any spaces or leading zeros
     * around it are kept.
     */
    private String year;
    /**
     * vType and vClass keep the lower-case v right after get and set, so callers must use
     * getvType, setvType, getvClass and setvClass exactly as spelled.
     */
    private String vType;
    private String capacity;
    private String quality;
    private String chassisNumber;
    private String license;
    private String colour;
    private String engineNumber;
    private String domain;
    private String model;
    /**
     * vin, chassisNumber and engineNumber are independent fields; nothing here compares them or
     * derives one from another.
     */
    private String vin;
    private String vClass;
    private String brand;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getvType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getvClass() {
        return vClass;
    }

    public void setvClass(String vClass) {
        this.vClass = vClass;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
