/*
 * Adds the holder's address, the three levels of its administrative division and the CUI to the
 * common IDDocument fields. These are plain strings that start null and hold what their setters
 * last received, with no validation state or barcode payload here.
 */
package com.renrolia.mobbscan.document.per.idcarde;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * Peruvian electronic ID card (DNIe): the address, its administrative division and the CUI.
 */
public class PERIDCardE extends IDDocument {

    private String address;
    /**
     * Department, district and province are separate fields; nothing keeps them consistent with
     * the address or with each other.
     */
    private String department;
    private String district;
    private String province;
    private String cui;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCui() {
        return cui;
    }

    public void setCui(String cui) {
        this.cui = cui;
    }
}
