/*
 * Merges front and back captures into a held PERIDCardV1 and handles the barcode data that travels
 * with it. The front merge fills most fields only where the held document is empty, but it always
 * takes the MRZ and validation values from the front capture. The back merge overwrites names and
 * the personal number when they are non-null, and updates administrative divisions and address
 * only when they are non-empty. fillWithJSONObject can rebuild the barcode data, with optional
 * scores, from JSON. The back merge carries that data over, and checkPDF417 writes the barcode
 * values and their comparison scores against the merged document into the output JSON.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1PDF417;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1PDF417Scores;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringMatching;

public class ResultPERIDCardV1 extends ResultIDCard {
    /**
     * Held result shared by every merge method; getDocument creates it on first use.
     */
    private PERIDCardV1 document;
    static final Logger LOG = LoggerFactory.getLogger(ResultPERIDCardV1.class);
    private static final String FIELD_DEPARTMENT = "department";
    private static final String FIELD_PROVINCE = "province";
    private static final String FIELD_DISTRICT = "district";
    private static final String FIELD_ADDRESS = "address";

    public ResultPERIDCardV1() {
        super();
    }

    /**
     * A null document leaves the result empty. Any non-null document is cast to IDDocumentHelper,
     * so it must be one. A side other than FRONT or BACK only creates an empty held document.
     */
    public ResultPERIDCardV1(IDDocument document, MobbScanDocumentSide side) {
        if (document != null) {
            // Creates the held document before filling, because the back merge below writes to the
            // field directly.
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
    public PERIDCardV1 getDocument() {
        if (this.document == null) {
            this.document = new PERIDCardV1();
        }

        return this.document;
    }

    /**
     * @param document the document to set
     */
    public void setDocument(final PERIDCardV1 document) {
        this.document = document;
    }

    @Override
    public void appendSpecificFields2JsonDocument(final JSONObject jsonObject) {
        jsonObject.put(FIELD_DEPARTMENT, document.getDepartment());
        jsonObject.put(FIELD_PROVINCE, document.getProvince());
        jsonObject.put(FIELD_DISTRICT, document.getDistrict());
        jsonObject.put(FIELD_ADDRESS, document.getAddress());
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument frontDocument) {
        super.fillDocumentWithFrontSide(frontDocument);
        PERIDCardV1 document = null;
        // For a helper, the helper's values overwrite its wrapped document before the merge, so
        // the wrapped document reflects the helper's current reading.
        if (frontDocument instanceof PERIDCardV1) {
            document = (PERIDCardV1) frontDocument;
        } else if (frontDocument instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) frontDocument;
            document = (PERIDCardV1) helper.getDocument();
            document.setGender(frontDocument.getGender());
            document.setIssuingState(frontDocument.getIssuingState());
            document.setNationality(frontDocument.getNationality());
            document.setDocumentNumber(frontDocument.getDocumentNumber());
            document.setPersonalNumber(frontDocument.getPersonalNumber());
            document.setDateOfBirth(frontDocument.getDateOfBirth());
            document.setDateOfExpiry(frontDocument.getDateOfExpiry());
            document.setName(frontDocument.getName());
            document.setSurname(frontDocument.getSurname());
            document.setMrz(frontDocument.getMrz());
            document.setFirstSurname(frontDocument.getFirstSurname());
            document.setSecondSurname(frontDocument.getSecondSurname());
        }

        if (document != null) {
            LOG.debug("Filling document with front side information.");
            // Name and first surname only fill gaps. Surname and second surname are replaced
            // whenever frontSurnameIsBetter accepts the front value.
            if (isEmpty(getDocument().getName()) && !isEmpty(document.getName())) {
                getDocument().setName(document.getName());
            }
            if (isEmpty(getDocument().getFirstSurname()) && !isEmpty(document.getFirstSurname())) {
                getDocument().setFirstSurname(document.getFirstSurname());
            }
            if (frontSurnameIsBetter(getDocument().getSurname(), document.getSurname())) {
                getDocument().setSurname(document.getSurname());
            }
            if (frontSurnameIsBetter(getDocument().getSecondSurname(), document.getSecondSurname())) {
                getDocument().setSecondSurname(document.getSecondSurname());
            }
            if (isEmpty(getDocument().getGender()) && !isEmpty(document.getGender())) {
                getDocument().setGender(document.getGender());
            }
            if (isEmpty(getDocument().getNationality()) && !isEmpty(document.getNationality())) {
                getDocument().setNationality(document.getNationality());
            }
            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(document.getDateOfBirth())) {
                getDocument().setDateOfBirth(document.getDateOfBirth());
            }
            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(document.getDateOfExpiry())) {
                getDocument().setDateOfExpiry(document.getDateOfExpiry());
            }
            if (isEmpty(getDocument().getDocumentNumber()) && !isEmpty(document.getDocumentNumber())) {
                getDocument().setDocumentNumber(document.getDocumentNumber());
            }
            if (isEmpty(getDocument().getPersonalNumber()) && !isEmpty(document.getPersonalNumber())) {
                getDocument().setPersonalNumber(document.getPersonalNumber());
            }

            // These values are set without any emptiness check, so each front merge replaces the
            // MRZ and validation results, even with nulls.
            getDocument().setMrz(frontDocument.getMrz());
            getDocument().setValidationMRZCheckDocumentNumber(frontDocument.getValidationMRZCheckDocumentNumber());
            getDocument().setValidationMRZCheckPersonalNumber(frontDocument.getValidationMRZCheckPersonalNumber());
            getDocument().setValidationMRZCheckDateOfBirth(frontDocument.getValidationMRZCheckDateOfBirth());
            getDocument().setValidationMRZCheckDateOfExpiry(frontDocument.getValidationMRZCheckDateOfExpiry());
            getDocument().setValidationMRZCheckComposite(frontDocument.getValidationMRZCheckComposite());
            getDocument().setValidationMRZ(frontDocument.getValidationMRZ());
        }
    }

    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument fillingDocument) {
        JSONObject jsonObjectCommon = fillCommonBackFieldsWithJSONObject(fillingDocument, jsonObject);
        PERIDCardV1 document = (PERIDCardV1) fillingDocument;

        document.setProvince((String) jsonObjectCommon.get(FIELD_PROVINCE));
        document.setDepartment((String) jsonObjectCommon.get(FIELD_DEPARTMENT));
        document.setDistrict((String) jsonObjectCommon.get(FIELD_DISTRICT));
        document.setAddress((String) jsonObjectCommon.get(FIELD_ADDRESS));
        if (jsonObjectCommon.containsKey("pdf417")) {
            JSONObject jsonObjectPdf417 = (JSONObject) jsonObjectCommon.get("pdf417");
            PERIDCardV1PDF417 pdf417 = new PERIDCardV1PDF417();
            pdf417.setDocumentNumber((String) jsonObjectPdf417.get("documentNumber"));
            pdf417.setName((String) jsonObjectPdf417.get("name"));
            pdf417.setPersonalNumber((String) jsonObjectPdf417.get("personalNumber"));
            pdf417.setFirstSurname((String) jsonObjectPdf417.get("firstSurname"));
            pdf417.setSecondSurname((String) jsonObjectPdf417.get("secondSurname"));
            if (jsonObjectPdf417.containsKey("scores")) {
                JSONObject jsonObjectScores = (JSONObject) jsonObjectPdf417.get("scores");
                PERIDCardV1PDF417Scores scores = new PERIDCardV1PDF417Scores();
                scores.setDocumentNumber((String) jsonObjectScores.get("documentNumber"));
                scores.setName((String) jsonObjectScores.get("name"));
                scores.setPersonalNumber((String) jsonObjectScores.get("personalNumber"));
                scores.setFirstSurname((String) jsonObjectScores.get("firstSurname"));
                scores.setSecondSurname((String) jsonObjectScores.get("secondSurname"));
                pdf417.setScores(scores);
            }
            document.setPdf417(pdf417);
        }
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument backDocument) {
        // The superclass merges the shared back fields first; the back values below then overwrite
        // the held ones where they are non-null.
        super.fillDocumentWithBackSide(backDocument);

        if (backDocument.getPersonalNumber() != null) {
            getDocument().setPersonalNumber(backDocument.getPersonalNumber());
        }
        if (backDocument.getSurname() != null) {
            getDocument().setSurname(backDocument.getSurname());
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

        // administrative divisions are only overwritten when the back side provides a value
        if (backDocument instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) backDocument;
            // The helper reports divisions by level: the first level maps to department, and the
            // blocks below map the second level to province and the third to district.
            if (!isEmpty(helper.getAdFirstLevel())) {
                document.setDepartment(helper.getAdFirstLevel());
            }
        } else if (backDocument instanceof PERIDCardV1) {
            // The local variable shadows the field, so the held result is reached through
            // this.document.
            PERIDCardV1 document = (PERIDCardV1) backDocument;
            if (!isEmpty(document.getDepartment())) {
                this.document.setDepartment(document.getDepartment());
            }
        }
        if (backDocument instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) backDocument;
            if (!isEmpty(helper.getAdSecondLevel())) {
                document.setProvince(helper.getAdSecondLevel());
            }
        } else if (backDocument instanceof PERIDCardV1) {
            PERIDCardV1 document = (PERIDCardV1) backDocument;
            if (!isEmpty(document.getProvince())) {
                this.document.setProvince(document.getProvince());
            }
        }
        if (backDocument instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) backDocument;
            if (!isEmpty(helper.getAdThirdLevel())) {
                document.setDistrict(helper.getAdThirdLevel());
            }
        } else if (backDocument instanceof PERIDCardV1) {
            PERIDCardV1 document = (PERIDCardV1) backDocument;
            if (!isEmpty(document.getDistrict())) {
                this.document.setDistrict(document.getDistrict());
            }
        }
        // From here on the local variable shadows the held document, so writes to the result go
        // through this.document.
        PERIDCardV1 document = null;
        if (backDocument instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) backDocument;
            document = (PERIDCardV1) helper.getDocument();
        } else if (backDocument instanceof PERIDCardV1) {
            document = (PERIDCardV1) backDocument;
        }
        if (document != null) {
            // The address is replaced only when the back value is non-empty. The barcode data is
            // copied even when it is null, which replaces any earlier barcode data.
            if (!isEmpty(document.getAddress())) {
                this.document.setAddress(document.getAddress());
            }
            // Update with possible results from PDF417
            this.document.setPdf417(document.getPdf417());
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

    @Override
    protected void checkPDF417(JSONObject jSonDocument) {
        if (document.getPdf417() != null) {
            // get results in JSON document
            JSONObject json = writeOnJson(document.getPdf417());

            // get results in JSON document
            JSONObject jsonObject = writeOnJsonPERIDCardV1(json, document.getPdf417());

            // This call also writes the new distances into the barcode's own scores object, so the
            // held document keeps them after the output is built.
            JSONObject jSonDocument2 = calculatePERIDCardV1DistanceJson(document.getPdf417(), document);
            jsonObject.put("scores", calculateDistanceJson(jSonDocument2, document.getPdf417(), document));
            jSonDocument.put("pdf417", jsonObject);
        }
    }

    /**
     * Function to write Arguments value inside the Json Object PERIDCardV1
     * @param jsonObject
     * @param pdf417Results
     */
    private JSONObject writeOnJsonPERIDCardV1(JSONObject jsonObject, PERIDCardV1PDF417 pdf417Results) {
        jsonObject.put("firstSurname", pdf417Results.getFirstSurname());
        jsonObject.put("secondSurname", pdf417Results.getSecondSurname());
        jsonObject.put("personalNumber", pdf417Results.getPersonalNumber());
        return jsonObject;
    }

    /**
     * function to calculate distances from Json objects
     *
     * @param pdf417Results
     * @param idDocument
     * @return JSONObject
     */
    private JSONObject calculatePERIDCardV1DistanceJson(PERIDCardV1PDF417 pdf417Results,
            PERIDCardV1 idDocument) {
        // The personal number is compared with calculateLevenshtein and the surnames with
        // StringMatching.getStringMatchingRate; all three results are kept as Strings.
        JSONObject element = new JSONObject();

        // calculate levenshtein distance and string match rate
        String distancePersonalNumber = calculateLevenshtein(pdf417Results.getPersonalNumber(),idDocument.getPersonalNumber());
        String firstSurnameRate = StringMatching.getStringMatchingRate(pdf417Results.getFirstSurname(), idDocument.getFirstSurname(), false);
        String secondSurnameRate = StringMatching.getStringMatchingRate(pdf417Results.getSecondSurname(), idDocument.getSecondSurname(), false);

        //update loaded PDF417 with distance data
        if (pdf417Results.getScores()!=null){
            PERIDCardV1PDF417Scores scores = pdf417Results.getScores();
            scores.setPersonalNumber(distancePersonalNumber);
            scores.setFirstSurname(firstSurnameRate);
            scores.setSecondSurname(secondSurnameRate);
        }

        // put scores in json
        element.put("personalNumber", distancePersonalNumber);
        element.put("firstSurname", firstSurnameRate);
        element.put("secondSurname", secondSurnameRate);
        return element;
    }
}
