/*
 * Builds the result for a PERIDCardE by merging front and back captures into one held document,
 * then writes its type-specific fields to JSON. The constructor picks a path by side: a back
 * capture goes through fillCommonBackFields and then fillDocumentWithBackSide, and a front capture
 * through the front versions of both. The front merge replaces names only when frontNameIsBetter
 * or frontSurnameIsBetter accept the front value, and fills the other fields only where the held
 * document is empty. The back merge overwrites each field for which the capture has a non-null
 * value, and it also reconciles cui with the document number.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.per.idcarde.PERIDCardE;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultPERIDCardE extends ResultIDCard {
    /**
     * Held result that every merge writes into; getDocument creates it on first use.
     */
    private PERIDCardE document;
    static final Logger LOG = LoggerFactory.getLogger(ResultAUTIDCard.class);
    private static final String FIELD_CUI = "cui";
    private static final String FIELD_DEPARTMENT = "department";
    private static final String FIELD_PROVINCE = "province";
    private static final String FIELD_DISTRICT = "district";
    private static final String FIELD_ADDRESS = "address";

    public ResultPERIDCardE() {
        super();
    }

    /**
     * A null document leaves the result empty. Any other document is cast to IDDocumentHelper
     * whatever its side, so callers must pass a helper or get a ClassCastException. A side other
     * than FRONT or BACK only creates an empty held document.
     */
    public ResultPERIDCardE(IDDocument document, MobbScanDocumentSide side) {
        if (document != null) {
            // Called for its side effect of creating the held document before any fill runs; the
            // return value is discarded.
            getDocument();
            IDDocumentHelper helper = (IDDocumentHelper) document;
            if (side == MobbScanDocumentSide.BACK) {
                fillCommonBackFields(helper);
                fillDocumentWithBackSide(helper);
            } else if (side == MobbScanDocumentSide.FRONT) {
                fillCommonFrontFields(document);
                fillDocumentWithFrontSide(document);
            }
        }
    }

    @Override
    public PERIDCardE getDocument() {
        if (this.document == null) {
            this.document = new PERIDCardE();
        }

        return this.document;
    }

    /**
     * @param document the document to set
     */
    public void setDocument(final PERIDCardE document) {
        this.document = document;
    }

    @Override
    public void appendSpecificFields2JsonDocument(final JSONObject jsonObject) {
        jsonObject.put("secondSurname", document.getSecondSurname());
        jsonObject.put("surname", document.getSurname());
        jsonObject.put(FIELD_CUI, document.getCui());
        jsonObject.put(FIELD_DEPARTMENT, document.getDepartment());
        jsonObject.put(FIELD_PROVINCE, document.getProvince());
        jsonObject.put(FIELD_DISTRICT, document.getDistrict());
        jsonObject.put(FIELD_ADDRESS, document.getAddress());

    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument frontDocument) {
        // The superclass merges the shared front fields first; the code below then merges the
        // type-specific ones into the held document.
        super.fillDocumentWithFrontSide(frontDocument);
        PERIDCardE document = null;
        // A PERIDCardE is used as it is. For a helper, its wrapped document is first refreshed
        // with the gender, dates, surnames and cui the helper reports. Any other type leaves
        // document null and skips the merge.
        if (frontDocument instanceof PERIDCardE) {
            document = (PERIDCardE) frontDocument;
        } else if (frontDocument instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) frontDocument;
            document = (PERIDCardE) (helper.getDocument());
            document.setGender(frontDocument.getGender());
            document.setDateOfBirth(frontDocument.getDateOfBirth());
            document.setDateOfExpiry(frontDocument.getDateOfExpiry());
            document.setSecondSurname(frontDocument.getSecondSurname());
            document.setSurname(frontDocument.getSurname());
            document.setCui(helper.getCui());
        }
        if (document != null) {
            LOG.debug("Filling document with front side information.");
            if (frontNameIsBetter(getDocument().getName(), document.getName())) {
                getDocument().setName(document.getName());
            }
            if (frontSurnameIsBetter(getDocument().getFirstSurname(), document.getFirstSurname())) {
                getDocument().setFirstSurname(document.getFirstSurname());
            }
            if (frontSurnameIsBetter(getDocument().getSecondSurname(), document.getSecondSurname())) {
                getDocument().setSecondSurname(document.getSecondSurname());
                // The surname is rebuilt only when all three parts are present and the surname
                // already contains the first surname. For example, firstSurname "QUISPE",
                // secondSurname "MAMANI" and surname "QUISPE" give "QUISPE MAMANI".
                if ((getDocument().getFirstSurname() != null) && (getDocument().getSecondSurname() != null)
                        && (getDocument().getSurname() != null)
                        && (getDocument().getSurname().contains(getDocument().getFirstSurname()))) {
                    getDocument().setSurname(getDocument().getFirstSurname() + " " + getDocument().getSecondSurname());
                }
            }
            // This runs after the rebuild above, so a front surname that frontSurnameIsBetter
            // accepts still replaces the rebuilt value.
            if (frontSurnameIsBetter(getDocument().getSurname(), document.getSurname())) {
                getDocument().setSurname(document.getSurname());
            }

            // From here on, front values only fill gaps; a non-empty held value is always kept.
            if (isEmpty(getDocument().getNationality()) && !isEmpty(document.getNationality())) {
                getDocument().setNationality(document.getNationality());
            }

            if (isEmpty(getDocument().getGender()) && !isEmpty(document.getGender())) {
                getDocument().setGender(document.getGender());
            }
            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(document.getDateOfExpiry())) {
                getDocument().setDateOfExpiry(document.getDateOfExpiry());
            }
            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(document.getDateOfBirth())) {
                getDocument().setDateOfBirth(document.getDateOfBirth());
            }
            if (isEmpty(getDocument().getCui()) && !isEmpty(document.getCui())) {
                getDocument().setCui(document.getCui());
            }
        }
    }

    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument fillingDocument) {
        LOG.debug("Filling document with json information.");
        JSONObject jsonObjectCommon = fillCommonBackFieldsWithJSONObject(fillingDocument, jsonObject);
        PERIDCardE document = (PERIDCardE) fillingDocument;

        document.setAddress((String) jsonObjectCommon.get(FIELD_ADDRESS));
        document.setFirstSurname((String) jsonObjectCommon.get("firstSurname"));
        document.setSurname((String) jsonObjectCommon.get("surname"));
        document.setCui((String) jsonObjectCommon.get(FIELD_CUI));
        document.setDistrict((String) jsonObjectCommon.get(FIELD_DISTRICT));
        document.setProvince((String) jsonObjectCommon.get(FIELD_PROVINCE));
        document.setDepartment((String) jsonObjectCommon.get(FIELD_DEPARTMENT));
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument backDocument) {
        // Unlike the front merge, each non-null back value overwrites the held one, so the back
        // capture takes precedence for these fields.
        super.fillDocumentWithBackSide(backDocument);
        if (backDocument.getPersonalNumber() != null) {
            getDocument().setPersonalNumber(backDocument.getPersonalNumber());
        }
        if (backDocument.getDocumentNumber() != null) {
            getDocument().setDocumentNumber(backDocument.getDocumentNumber());
        }
        if (backDocument.getGender() != null) {
            getDocument().setGender(backDocument.getGender());
        }
        if (backDocument.getNationality() != null) {
            getDocument().setNationality(backDocument.getNationality());
        }
        if (backDocument.getSurname() != null) {
            getDocument().setSurname(backDocument.getSurname());
        }
        if (backDocument.getDateOfBirth() != null) {
            getDocument().setDateOfBirth(backDocument.getDateOfBirth());
        }
        if (backDocument.getDateOfExpiry() != null) {
            getDocument().setDateOfExpiry(backDocument.getDateOfExpiry());
        }
        if (backDocument.getValidationMRZCheckDateOfBirth() != null) {
            getDocument().setValidationMRZCheckDateOfBirth(backDocument.getValidationMRZCheckDateOfBirth());
        }
        if (backDocument.getValidationMRZCheckDateOfExpiry() != null) {
            getDocument().setValidationMRZCheckDateOfExpiry(backDocument.getValidationMRZCheckDateOfExpiry());
        }
        if (backDocument.getValidationMRZCheckDocumentNumber() != null) {
            getDocument().setValidationMRZCheckDocumentNumber(backDocument.getValidationMRZCheckDocumentNumber());
        }
        if (backDocument.getValidationMRZCheckComposite() != null) {
            getDocument().setValidationMRZCheckComposite(backDocument.getValidationMRZCheckComposite());
        }
        if (backDocument.getValidationMRZ() != null) {
            getDocument().setValidationMRZ(backDocument.getValidationMRZ());
        }
        if (backDocument.getDateOfExpiry() != null) {
            getDocument().setDateOfExpiry(backDocument.getDateOfExpiry());
        }
        if (backDocument.getName() != null) {
            getDocument().setName(backDocument.getName());
        }
        if (backDocument.getFirstSurname() != null) {
            getDocument().setFirstSurname(backDocument.getFirstSurname());
        }
        if (backDocument.getSecondSurname() != null) {
            getDocument().setSecondSurname(backDocument.getSecondSurname());
        }
        if (backDocument.getMrz() != null) {
            getDocument().setMrz(backDocument.getMrz());
        }

        // This applies the same surname rebuild as the front merge, after the name parts have been
        // taken from the back capture.
        if ((getDocument().getFirstSurname() != null) && (getDocument().getSecondSurname() != null)
                && (getDocument().getSurname() != null)
                && (getDocument().getSurname().contains(getDocument().getFirstSurname()))) {
            getDocument().setSurname(getDocument().getFirstSurname() + " " + getDocument().getSecondSurname());
        }

        // The correction runs only when both the back document number and the held cui are
        // non-empty; correctCui decides whether anything changes.
        if (!isEmpty(backDocument.getDocumentNumber()) && !isEmpty(getDocument().getCui())) {
            getDocument().setCui(correctCui(backDocument.getDocumentNumber(), getDocument().getCui()));
        }

        PERIDCardE document = null;
        if (backDocument instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) backDocument;
            document = (PERIDCardE) helper.getDocument();
        } else if (backDocument instanceof PERIDCardE) {
            document = (PERIDCardE) backDocument;
        }
        // The location fields are copied even when they are null, so a back capture without them
        // clears values that were set earlier.
        if (document != null) {
            getDocument().setAddress(document.getAddress());
            getDocument().setDepartment(document.getDepartment());
            getDocument().setProvince(document.getProvince());
            getDocument().setDistrict(document.getDistrict());
        }
    }

    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument frontDocument) {
        LOG.debug("Filling document with the previous Front side.");
        if (frontDocument != null) {
            fillDocumentWithFrontSide(frontDocument);
        }
    }

    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument backDocument) {
        LOG.debug("Filling document with the previous Back side.");
        if (backDocument != null) {
            fillDocumentWithBackSide(backDocument);
        }
    }

    /**
     * The cui is rewritten only for an 8-character document number and a 10-character cui that
     * does not contain it. The result is the document number, a hyphen and the last cui character.
     * For example, "12345678" with "12345679-4" gives "12345678-4". Any other lengths return the
     * cui unchanged.
     */
    private String correctCui(String documentNumber, String cui) {
        String res = cui;
        if ((documentNumber.length() == 8) && (cui.length() == 10)) {
            if (!cui.contains(documentNumber)) {
                res = documentNumber + "-" + cui.substring(9, 10);
            }
        }
        return res;
    }
}
