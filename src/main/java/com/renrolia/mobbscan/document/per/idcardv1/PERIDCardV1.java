/*
 * Adds the address and its department, district and province to the common IDDocument fields, and
 * links the payload read from the barcode on the back, which carries its own match scores. All
 * fields start null, and each one holds what its setter last received.
 */
package com.renrolia.mobbscan.document.per.idcardv1;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * Peruvian ID card (DNI): the address and its administrative division, and the PDF417
 * payload read from the back.
 */
public class PERIDCardV1 extends IDDocument {

    private String address;
    private String department;
    private String district;
    private String province;
    /**
     * Null until a payload is set, so callers must check it before reading its fields or its
     * scores.
     */
    private PERIDCardV1PDF417 pdf417;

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

    public PERIDCardV1PDF417 getPdf417() {
        return pdf417;
    }

    public void setPdf417(PERIDCardV1PDF417 pdf417) {
        this.pdf417 = pdf417;
    }
}
