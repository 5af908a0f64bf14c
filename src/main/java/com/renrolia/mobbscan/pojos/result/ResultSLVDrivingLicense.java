/*
 * Holds the merged result for a driving licence whose data is read only from the back side, with
 * personal fields plus a nested vehicle record. The constructor and fillDocumentWithBackSide copy
 * values from a scanned document into the owned SLVDrivingLicense, filling only fields that are
 * still empty. Front-side hooks deliberately do nothing. fillWithJSONObject and
 * appendSpecificFields2JsonDocument are mirror images: the second writes the licence-specific keys
 * and a "Vehicle" map, and the first reads the same keys back into a given document, so key names
 * must be changed in both together.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import org.json.simple.JSONObject;

import java.util.HashMap;

public class ResultSLVDrivingLicense extends ResultIDCard {

    /**
     * Starts as an empty licence so the empty-field checks in fillDocumentWithBackSide always have
     * a target to fill.
     */
    private SLVDrivingLicense document = new SLVDrivingLicense();

    public ResultSLVDrivingLicense() {
    }

    /**
     * Only a non-null BACK side fills anything; FRONT or a null document leave the empty licence
     * in place.
     */
    public ResultSLVDrivingLicense(IDDocument document, MobbScanDocumentSide side) {
        if (document != null && side == MobbScanDocumentSide.BACK)
            fillDocumentWithBackSide(document);
    }

    @Override
    public SLVDrivingLicense getDocument() {
        return document;
    }

    public void setDocument(SLVDrivingLicense document) {
        this.document = document;
    }

    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument previousRes) {
        // Nothing to do.
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        // Nothing to do.
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        // Runs the inherited back-side handling first, then applies the licence-specific merge
        // below to this class's own document.
        super.fillDocumentWithBackSide(documentBack);

        SLVDrivingLicense sldl = null;
        // The incoming data is either a licence itself or a helper wrapping one; any other type
        // leaves sldl null and skips the merge entirely.
        if (documentBack instanceof SLVDrivingLicense)
            sldl = (SLVDrivingLicense) documentBack;
        else if (documentBack instanceof IDDocumentHelper) {
            // For a helper, the wrapped licence is used, but the helper's own name, surnames,
            // expiry, personal number and issuing state are first written onto it, so those values
            // take precedence over the wrapped ones; issuing date, address, city and NIT still
            // come from the wrapped licence.
            sldl = (SLVDrivingLicense) ((IDDocumentHelper) documentBack).getDocument();
            sldl.setName(documentBack.getName());
            sldl.setFirstSurname(documentBack.getFirstSurname());
            sldl.setSecondSurname(documentBack.getSecondSurname());
            sldl.setSurname(documentBack.getSurname());
            sldl.setDateOfExpiry(documentBack.getDateOfExpiry());
            sldl.setValidationDateOfExpiry(documentBack.getValidationDateOfExpiry());
            sldl.setPersonalNumber(documentBack.getPersonalNumber());
            sldl.setIssuingState(documentBack.getIssuingState());
        }

        // Each field follows a first-non-empty-wins rule: it is copied only when the current value
        // is empty and the incoming one is not. For example, a current name "ANA" stays even if
        // the back reads "ANNA", while an empty current name takes "ANNA". Calling this repeatedly
        // therefore never overwrites data already merged.
        if (sldl != null) {
            if (isEmpty(getDocument().getName()) && !isEmpty(sldl.getName()))
                getDocument().setName(sldl.getName());

            if (isEmpty(getDocument().getSurname()) && !isEmpty(sldl.getSurname()))
                getDocument().setSurname(sldl.getSurname());

            if (isEmpty(getDocument().getFirstSurname()) && !isEmpty(sldl.getFirstSurname()))
                getDocument().setFirstSurname(sldl.getFirstSurname());

            if (isEmpty(getDocument().getSecondSurname()) && !isEmpty(sldl.getSecondSurname()))
                getDocument().setSecondSurname(sldl.getSecondSurname());

            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(sldl.getDateOfExpiry()))
                getDocument().setDateOfExpiry(sldl.getDateOfExpiry());

            if (isEmpty(getDocument().getPersonalNumber()) && !isEmpty(sldl.getPersonalNumber()))
                getDocument().setPersonalNumber(sldl.getPersonalNumber());

            if (isEmpty(getDocument().getDateOfIssuing()) && !isEmpty(sldl.getDateOfIssuing()))
                getDocument().setDateOfIssuing(sldl.getDateOfIssuing());

            if (isEmpty(getDocument().getAddress()) && !isEmpty(sldl.getAddress()))
                getDocument().setAddress(sldl.getAddress());

            if (isEmpty(getDocument().getCity()) && !isEmpty(sldl.getCity()))
                getDocument().setCity(sldl.getCity());

            if (isEmpty(getDocument().getIssuingState()) && !isEmpty(sldl.getIssuingState()))
                getDocument().setIssuingState(sldl.getIssuingState());

            if (isEmpty(getDocument().getNit()) && !isEmpty(sldl.getNit()))
                getDocument().setNit(sldl.getNit());

            // Vehicle fields use the same fill-only-if-empty rule, applied field by field to the
            // nested vehicle record.
            fillVehicleData(sldl);

            // Unlike the data fields above, validation states are copied unconditionally, so the
            // latest back side replaces earlier states, including with null.
            getDocument().setValidationIssuingState(sldl.getValidationIssuingState());
            getDocument().setValidationPersonalNumber(sldl.getValidationPersonalNumber());
            getDocument().setValidationDocumentNumber(sldl.getValidationDocumentNumber());
            getDocument().setValidationGender(sldl.getValidationGender());
            getDocument().setValidationDateOfIssuing(sldl.getValidationDateOfIssuing());
            getDocument().setValidationGender(sldl.getValidationGender());
            getDocument().setValidationNIT(sldl.getValidationNIT());
        }
    }

    /**
     * Copies each vehicle attribute from sldl into this result's vehicle only where the current
     * value is empty and the incoming one is not; both documents must return a non-null vehicle,
     * since getVehicle() is dereferenced for every field.
     */
    private void fillVehicleData(SLVDrivingLicense sldl) {
        if (isEmpty(getDocument().getVehicle().getLicense()) && !isEmpty(sldl.getVehicle().getLicense()))
            getDocument().getVehicle().setLicense(sldl.getVehicle().getLicense());

        if (isEmpty(getDocument().getVehicle().getvClass()) && !isEmpty(sldl.getVehicle().getvClass()))
            getDocument().getVehicle().setvClass(sldl.getVehicle().getvClass());

        if (isEmpty(getDocument().getVehicle().getvType()) && !isEmpty(sldl.getVehicle().getvType()))
            getDocument().getVehicle().setvType(sldl.getVehicle().getvType());

        if (isEmpty(getDocument().getVehicle().getDomain()) && !isEmpty(sldl.getVehicle().getDomain()))
            getDocument().getVehicle().setDomain(sldl.getVehicle().getDomain());

        if (isEmpty(getDocument().getVehicle().getBrand()) && !isEmpty(sldl.getVehicle().getBrand()))
            getDocument().getVehicle().setBrand(sldl.getVehicle().getBrand());

        if (isEmpty(getDocument().getVehicle().getModel()) && !isEmpty(sldl.getVehicle().getModel()))
            getDocument().getVehicle().setModel(sldl.getVehicle().getModel());

        if (isEmpty(getDocument().getVehicle().getColour()) && !isEmpty(sldl.getVehicle().getColour()))
            getDocument().getVehicle().setColour(sldl.getVehicle().getColour());

        if (isEmpty(getDocument().getVehicle().getYear()) && !isEmpty(sldl.getVehicle().getYear()))
            getDocument().getVehicle().setYear(sldl.getVehicle().getYear());

        if (isEmpty(getDocument().getVehicle().getCapacity()) && !isEmpty(sldl.getVehicle().getCapacity()))
            getDocument().getVehicle().setCapacity(sldl.getVehicle().getCapacity());

        if (isEmpty(getDocument().getVehicle().getEngineNumber()) && !isEmpty(sldl.getVehicle().getEngineNumber()))
            getDocument().getVehicle().setEngineNumber(sldl.getVehicle().getEngineNumber());

        if (isEmpty(getDocument().getVehicle().getChassisNumber()) && !isEmpty(sldl.getVehicle().getChassisNumber()))
            getDocument().getVehicle().setChassisNumber(sldl.getVehicle().getChassisNumber());

        if (isEmpty(getDocument().getVehicle().getVin()) && !isEmpty(sldl.getVehicle().getVin()))
            getDocument().getVehicle().setVin(sldl.getVehicle().getVin());

        if (isEmpty(getDocument().getVehicle().getQuality()) && !isEmpty(sldl.getVehicle().getQuality()))
            getDocument().getVehicle().setQuality(sldl.getVehicle().getQuality());
    }

    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {
        // The common back fields are filled first, and the JSON object they return is the one the
        // licence-specific keys are read from.
        JSONObject docObj = fillCommonBackFieldsWithJSONObject(document, jsonObject);
        // The document passed in must be an SLVDrivingLicense; string values are cast directly,
        // and validation strings are mapped to states through getMobbScanValidationState.
        SLVDrivingLicense slvDrivingLicense = (SLVDrivingLicense) document;
        slvDrivingLicense.setDateOfIssuing((String) docObj.get("dateOfIssuing"));
        slvDrivingLicense.setValidationDateOfIssuing(MobbScanValidationState.getMobbScanValidationState((String) docObj.get("validationDateOfIssuing")));
        slvDrivingLicense.setAddress((String) docObj.get("address"));
        slvDrivingLicense.setCity((String) docObj.get("city"));
        slvDrivingLicense.setNit((String) docObj.get("nit"));
        slvDrivingLicense.setValidationNIT(MobbScanValidationState.getMobbScanValidationState((String) docObj.get("validationNIT")));

        // The vehicle block is optional; without a "Vehicle" object the vehicle fields keep
        // whatever values document already had.
        if ((JSONObject) docObj.get("Vehicle") != null) {

            // When the block is present, every vehicle field is assigned, so a key missing from it
            // sets that field to null. The JSON keys "type" and "class" map to vType and vClass.
            slvDrivingLicense.getVehicle().setLicense((String) (((JSONObject) docObj.get("Vehicle")).get("license")));
            slvDrivingLicense.getVehicle().setvType((String) (((JSONObject) docObj.get("Vehicle")).get("type")));
            slvDrivingLicense.getVehicle().setvClass((String) (((JSONObject) docObj.get("Vehicle")).get("class")));
            slvDrivingLicense.getVehicle().setDomain((String) (((JSONObject) docObj.get("Vehicle")).get("domain")));
            slvDrivingLicense.getVehicle().setBrand((String) (((JSONObject) docObj.get("Vehicle")).get("brand")));
            slvDrivingLicense.getVehicle().setModel((String) (((JSONObject) docObj.get("Vehicle")).get("model")));
            slvDrivingLicense.getVehicle().setColour((String) (((JSONObject) docObj.get("Vehicle")).get("colour")));
            slvDrivingLicense.getVehicle().setYear((String) (((JSONObject) docObj.get("Vehicle")).get("year")));
            slvDrivingLicense.getVehicle().setCapacity((String) (((JSONObject) docObj.get("Vehicle")).get("capacity")));
            slvDrivingLicense.getVehicle().setEngineNumber((String) (((JSONObject) docObj.get("Vehicle")).get("engineNumber")));
            slvDrivingLicense.getVehicle().setChassisNumber((String) (((JSONObject) docObj.get("Vehicle")).get("chassisNumber")));
            slvDrivingLicense.getVehicle().setVin((String) (((JSONObject) docObj.get("Vehicle")).get("vin")));
            slvDrivingLicense.getVehicle().setQuality((String) (((JSONObject) docObj.get("Vehicle")).get("quality")));

        }
    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
        // Collects the vehicle fields under the same keys that fillWithJSONObject reads, with
        // vType as "type" and vClass as "class", so the output can be parsed back by that method.
        HashMap<String, String> vehicleHashMap = new HashMap<>();

        vehicleHashMap.put("license", getDocument().getVehicle().getLicense());
        vehicleHashMap.put("type", getDocument().getVehicle().getvType());
        vehicleHashMap.put("class", getDocument().getVehicle().getvClass());
        vehicleHashMap.put("domain", getDocument().getVehicle().getDomain());
        vehicleHashMap.put("brand", getDocument().getVehicle().getBrand());
        vehicleHashMap.put("model", getDocument().getVehicle().getModel());
        vehicleHashMap.put("colour", getDocument().getVehicle().getColour());
        vehicleHashMap.put("year", getDocument().getVehicle().getYear());
        vehicleHashMap.put("capacity", getDocument().getVehicle().getCapacity());
        vehicleHashMap.put("engineNumber", getDocument().getVehicle().getEngineNumber());
        vehicleHashMap.put("chassisNumber", getDocument().getVehicle().getChassisNumber());
        vehicleHashMap.put("vin", getDocument().getVehicle().getVin());
        vehicleHashMap.put("quality", getDocument().getVehicle().getQuality());
        // A missing issuing-date validation is stored on the document as NOT_CHECKED, not only
        // written to the JSON, so later reads of the document see the default too.
        if (getDocument().getValidationDateOfIssuing() == null)
            getDocument().setValidationDateOfIssuing(MobbScanValidationState.NOT_CHECKED);
        jsonDocument.put("validationDateOfIssuing", getDocument().getValidationDateOfIssuing().toString());
        jsonDocument.put("dateOfIssuing", getDocument().getDateOfIssuing());
        jsonDocument.put("address", getDocument().getAddress());
        jsonDocument.put("city", getDocument().getCity());
        jsonDocument.put("nit", getDocument().getNit());
        // A missing NIT validation is defaulted to NOT_CHECKED and stored, so toString below
        // cannot hit null.
        if (getDocument().getValidationNIT() == null)
            getDocument().setValidationNIT(MobbScanValidationState.NOT_CHECKED);
        jsonDocument.put("validationNIT", getDocument().getValidationNIT().toString());
        // The vehicle map goes in under "Vehicle", the same key fillWithJSONObject looks up.
        jsonDocument.put("Vehicle", vehicleHashMap);
    }
}
