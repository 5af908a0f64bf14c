/*
 * Merges front and back scans into one ITAIDCardV1 result, held in a field that getDocument
 * creates lazily. The back merge runs the inherited step, then takes the personal number, its
 * validation state, and the name and surname from the back side. The front merge runs the
 * inherited step, passes names through the better-name checks, and fills date of birth and
 * nationality only where they are empty. fillCommonFrontFields also writes those two fields,
 * without any condition, after the inherited common fields.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.ita.idcard.ITAIDCardV1;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultITAIDCardV1 extends ResultIDCard {

    static final Logger LOG  = LoggerFactory.getLogger(ResultITAIDCardV1.class);

    /**
     * Null until the first getDocument call creates it; every merge writes into that one instance.
     */
    private ITAIDCardV1 document;


    public ResultITAIDCardV1() {
        super();
    }

    public ResultITAIDCardV1(IDDocument document, MobbScanDocumentSide sideInfo) {
        super(document, sideInfo);
    }

    @Override
    public IDDocument getDocument() {
        if (document == null)
            document = new ITAIDCardV1();
        return document;
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument backDocument) {
        super.fillDocumentWithBackSide(backDocument);

        // backDocument must not be null, because it is dereferenced here. A personal number is
        // taken only when the back side has one, so a null never erases a stored number.
        if (backDocument.getPersonalNumber() != null)
            getDocument().setPersonalNumber(backDocument.getPersonalNumber());

        // Once the state is VALID it is kept. Any other state, including none, is replaced by the
        // back side's state, even when that one is null.
        if (getDocument().getValidationPersonalNumber() != MobbScanValidationState.VALID) {
            getDocument().setValidationPersonalNumber(backDocument.getValidationPersonalNumber());
        }

        getDocument().setName(getNotNullValue(getDocument().getName(), backDocument.getName()));
        getDocument().setSurname(getNotNullValue(getDocument().getSurname(), backDocument.getSurname()));
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument frontDocument) {
        super.fillDocumentWithFrontSide(frontDocument);

        ITAIDCardV1 realFrontDocument = null;
        if (frontDocument instanceof ITAIDCardV1) {
            realFrontDocument = (ITAIDCardV1) frontDocument;
        } else if (frontDocument instanceof IDDocumentHelper) {
            // For a helper, the wrapped card's own values are used, and the helper's getters are
            // not consulted.
            realFrontDocument = (ITAIDCardV1) ((IDDocumentHelper) frontDocument).getDocument();
        }

        if (realFrontDocument != null) {
            LOG.debug("Filling document with front side information.");

            if (frontNameIsBetter(getDocument().getName(), realFrontDocument.getName()))
                getDocument().setName(realFrontDocument.getName());
            if (frontSurnameIsBetter(getDocument().getSurname(), realFrontDocument.getSurname()))
                getDocument().setSurname(realFrontDocument.getSurname());
            if (frontSurnameIsBetter(getDocument().getFirstSurname(), realFrontDocument.getFirstSurname()))
                getDocument().setFirstSurname(realFrontDocument.getFirstSurname());
            if (frontSurnameIsBetter(getDocument().getSecondSurname(), realFrontDocument.getSecondSurname()))
                getDocument().setSecondSurname(realFrontDocument.getSecondSurname());

            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(realFrontDocument.getDateOfBirth()))
                getDocument().setDateOfBirth(realFrontDocument.getDateOfBirth());

            if (isEmpty(getDocument().getNationality()) && !isEmpty(realFrontDocument.getNationality()))
                getDocument().setNationality(realFrontDocument.getNationality());
        }
    }

    @Override
    protected void fillCommonFrontFields(IDDocument idDocument) {
        super.fillCommonFrontFields(idDocument);
        // These lines run after the inherited step, so their values win. They are set even when
        // idDocument holds null for them.
        getDocument().setDateOfBirth(idDocument.getDateOfBirth());
        getDocument().setNationality(idDocument.getNationality());

    }

    @Override
    public void fillWithJSONObject(JSONObject jsonDocument, IDDocument idCard) {
        fillCommonBackFieldsWithJSONObject(idCard, jsonDocument);
    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonResult) {

    }
}
