package com.renrolia.mobbscan.document.col.idcardv3;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;

/**
 * Contains the relevant information of a Colombian ID Card document.
 *
 */

public class  COLIDCardV3 extends IDDocument {

    private String department;
    private String city;
    private COLIDCardV3PDF417 pdf417;

    /**
     * Creates an instance of Colombian ID Card
     */
    public COLIDCardV3() {
        super();
        this.setDocumentType(MobbScanDocumentType.COLIDCardV3);
        this.setNationality("COL");
        this.setValidationNationality(MobbScanValidationState.VALID);
    }

    /**
     * Gets department
     *
     * @return Department name as string
     */
    public String getDepartment() {
        return department;
    }

    /**
     * Sets department
     *
     * @param department
     */
    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Gets city name as string
     *
     * @return City name as string
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets city
     *
     * @param city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Gets validation nationality
     *
     * @return Validation state
     */
    @Override
    public MobbScanValidationState getValidationNationality() {
        return MobbScanValidationState.VALID;
    }

    /**
     * Gets pdf 417
     *
     * @return PDF417
     */
    public COLIDCardV3PDF417 getPdf417() {
        return pdf417;
    }

    /**
     * Sets PDF 417
     *
     */
    public void setPdf417(COLIDCardV3PDF417 pdf417) {
        this.pdf417 = pdf417;
    }

    /**
     * Complete a document filling the PDF417 field
     *
     * @param document IDDocument object
     * @return The complete document
     */
    @Override
    public IDDocument fillDocumentWithSpecialCodeData(IDDocument document) {
        // Only a helper carries the decoded PDF417 data; for any other document the barcode field
        // is left as it is before the parent fill runs.
        if (document instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) document;
            // The cast uses the runtime class of this object, so a helper wrapping any other
            // document type throws ClassCastException rather than being skipped.
            COLIDCardV3 colIDCardV3 = this.getClass().cast(helper.getDocument());
            this.pdf417 = colIDCardV3.getPdf417();
        }
        return super.fillDocumentWithSpecialCodeData(document) ;
    }

    @Override
    public String getNationality() {
        return "COL";
    }

    @Override
    public boolean hasPersonalNumber() {
        return true;
    }
}
