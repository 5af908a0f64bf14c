/*
 * Builds a PAN ID card result and moves its data to and from JSON. The constructor sends the
 * scanned document to the front or back fill method according to the side. The front fill merges
 * personal data into this result's PANIDCard only where the result lacks a better value, and the
 * back fill copies the card's QR code data. appendSpecificFields2JsonDocument and
 * fillWithJSONObject form the inverse pair for dateOfIssuing, placeOfBirth and a nested qrCode
 * object, so both must use the same keys.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.pan.PANIDCard;
import com.renrolia.mobbscan.document.pan.PANIDCardQRCode;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

public class ResultPANIDCard extends ResultIDCard {

	final static Logger LOG = LoggerFactory.getLogger(ResultPANIDCard.class);

	/**
	 * Returned by getDocument, so the code here reads and writes this card through that method.
	 */
	private PANIDCard document = new PANIDCard();


	/**
	 * JSON key of the nested QR code object. It is public and not final, so reassigning it changes
	 * the key for both writing and reading.
	 */
	public static String FIELD_QR_CODE = "qrCode";

	public ResultPANIDCard() {
		super();
	}

	public ResultPANIDCard(IDDocument panIdCardDocument, MobbScanDocumentSide side) {
		super();
		// A null document, or a side other than FRONT or BACK, leaves the result with only what
		// super() set up.
		if (panIdCardDocument != null) {
			if (side == MobbScanDocumentSide.FRONT) {
				this.fillDocumentWithFrontSide(panIdCardDocument);
			} else if (side == MobbScanDocumentSide.BACK) {
				this.fillDocumentWithBackSide(panIdCardDocument);
			}
		}
	}

	@Override
	public PANIDCard getDocument() {
		return document;
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
		// Values are put even when null, so both keys are always present in the output.
		jsonDocument.put("dateOfIssuing", this.getDocument().getDateOfIssuing());
		jsonDocument.put("placeOfBirth", this.getDocument().getPlaceOfBirth());

		writeQRCodeOnJSON(jsonDocument);
	}

	@Override
	public void fillWithJSONObject(JSONObject jsonDocument, IDDocument document) {
		LOG.debug("Filling document with json information.");

		// The parent helper reads the common fields from the object as passed. The specific fields
		// below are read from its "document" child when that key exists, and otherwise from the
		// same object.
		fillCommonBackFieldsWithJSONObject(document, jsonDocument);
		jsonDocument = (jsonDocument.containsKey("document") ?
				(JSONObject) jsonDocument.get("document") : jsonDocument);

		// A document that is not a PANIDCard gets only the common fields and a logged warning.
		if (document instanceof PANIDCard) {
			// Each key is read only when present, so a missing key keeps the document's earlier
			// value.
			if (jsonDocument.containsKey("dateOfIssuing")) {
				((PANIDCard) document).setDateOfIssuing(
						(String) jsonDocument.get("dateOfIssuing"));
			}
			if (jsonDocument.containsKey("placeOfBirth")) {
				((PANIDCard) document).setPlaceOfBirth(
						(String) jsonDocument.get("placeOfBirth"));
			}

			if (jsonDocument.containsKey(FIELD_QR_CODE)) {
				fillQRCodeFromJSON(jsonDocument, (PANIDCard) document);
			}
		} else {
			LOG.warn("Document couldn't be filled, it is not instance of PANIDCard");
		}
	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument documentFront) {
		// The parent's front handling runs first, then the PAN-specific merge below.
		super.fillDocumentWithFrontSide(documentFront);

		PANIDCard panIdCard = null;

		// A PANIDCard is used as it is. An IDDocumentHelper is unwrapped, and its wrapped card is
		// overwritten with the helper's own field values, so the helper's readings replace what
		// the wrapped card held. Any other type leaves panIdCard null and skips the merge.
		if (documentFront instanceof PANIDCard) {
			panIdCard = (PANIDCard) documentFront;
		} else if (documentFront instanceof IDDocumentHelper) {
			IDDocumentHelper documentHelper =(IDDocumentHelper) documentFront;

			// The cast assumes the helper wraps a PANIDCard, and a different wrapped type raises
			// ClassCastException.
			panIdCard = (PANIDCard) documentHelper.getDocument();
			panIdCard.setName(documentFront.getName());
			panIdCard.setSurname(documentFront.getSurname());
			panIdCard.setFirstSurname(documentFront.getFirstSurname());
			panIdCard.setSecondSurname(documentFront.getSecondSurname());
			panIdCard.setDocumentNumber(documentFront.getDocumentNumber());
			panIdCard.setDateOfBirth(documentFront.getDateOfBirth());
			panIdCard.setPlaceOfBirth(documentHelper.getPlaceOfBirth());
			panIdCard.setNationality(documentFront.getNationality());
			panIdCard.setGender(documentFront.getGender());
			panIdCard.setDateOfIssuing(documentHelper.getDateOfIssuing());
			panIdCard.setDateOfExpiry(documentFront.getDateOfExpiry());
		}

		if (panIdCard != null) {
			LOG.debug("Filling document with front side information");
			// Names and surnames are replaced whenever frontNameIsBetter or frontSurnameIsBetter
			// judges the front value better than the one already held.
			if (this.frontNameIsBetter(this.getDocument().getName(), panIdCard.getName())) {
				this.getDocument().setName(panIdCard.getName());
			}
			if (this.frontSurnameIsBetter(this.getDocument().getSurname(), panIdCard.getSurname())) {
				this.getDocument().setSurname(panIdCard.getSurname());
			}
			if (this.frontSurnameIsBetter(this.getDocument().getFirstSurname(), panIdCard.getFirstSurname())) {
				this.getDocument().setFirstSurname(panIdCard.getFirstSurname());
			}
			if (this.frontSurnameIsBetter(this.getDocument().getSecondSurname(), panIdCard.getSecondSurname())) {
				this.getDocument().setSecondSurname(panIdCard.getSecondSurname());
			}
			// The remaining fields only fill gaps: a value already in the result is kept, and an
			// empty front value never overwrites. For example, an existing date of birth stays
			// even if the front shows a different one.
			if (StringUtils.isEmpty(this.getDocument().getDocumentNumber()) &&
					!StringUtils.isEmpty(panIdCard.getDocumentNumber())) {
				this.getDocument().setDocumentNumber(panIdCard.getDocumentNumber());
			}
			if (StringUtils.isEmpty(this.getDocument().getDateOfBirth()) &&
					!StringUtils.isEmpty(panIdCard.getDateOfBirth())) {
				this.getDocument().setDateOfBirth(panIdCard.getDateOfBirth());
			}
			if (StringUtils.isEmpty(this.getDocument().getDateOfExpiry()) &&
					!StringUtils.isEmpty(panIdCard.getDateOfExpiry())) {
				this.getDocument().setDateOfExpiry(panIdCard.getDateOfExpiry());
			}
			if (StringUtils.isEmpty(this.getDocument().getDateOfIssuing()) &&
					!StringUtils.isEmpty(panIdCard.getDateOfIssuing())) {
				this.getDocument().setDateOfIssuing(panIdCard.getDateOfIssuing());
			}
			if (StringUtils.isEmpty(this.getDocument().getGender()) &&
					!StringUtils.isEmpty(panIdCard.getGender())) {
				this.getDocument().setGender(panIdCard.getGender());
			}
			if (StringUtils.isEmpty(this.getDocument().getPlaceOfBirth()) &&
					!StringUtils.isEmpty(panIdCard.getPlaceOfBirth())) {
				this.getDocument().setPlaceOfBirth(panIdCard.getPlaceOfBirth());
			}
			if (StringUtils.isEmpty(this.getDocument().getNationality()) &&
					!StringUtils.isEmpty(panIdCard.getNationality())) {
				this.getDocument().setNationality(panIdCard.getNationality());
			}
		}
	}

	@Override
	public void fillDocumentWithBackSide(IDDocument documentBack) {
		// The parent's back handling runs first. After that only the QR code is taken from the
		// back, and no other PAN field changes here.
		super.fillDocumentWithBackSide(documentBack);
		PANIDCard panIdCard = null;

		if (documentBack instanceof PANIDCard) {
			panIdCard = (PANIDCard) documentBack;
		} else if (documentBack instanceof IDDocumentHelper) {
			IDDocumentHelper documentHelper =
					(IDDocumentHelper) documentBack;
			panIdCard = (PANIDCard) documentHelper.getDocument();
		}

		// With no QR code on the back, any QR code the result already holds is left as it was.
		if (panIdCard != null && panIdCard.getPanidCardQRCode() != null) {
			fillPANIDCardQRCode(panIdCard.getPanidCardQRCode());
		}
	}

	private void fillPANIDCardQRCode(PANIDCardQRCode panidCardQRCode) {
		// The result's QR code object is created once and then reused, so a second back scan
		// overwrites each of its ten fields, null values included.
		if (this.getDocument().getPanidCardQRCode() == null) {
			this.getDocument().setPanidCardQRCode(new PANIDCardQRCode());
		}
		this.getDocument().getPanidCardQRCode().setDocumentNumber(panidCardQRCode.getDocumentNumber());
		this.getDocument().getPanidCardQRCode().setName(panidCardQRCode.getName());
		this.getDocument().getPanidCardQRCode().setSurname(panidCardQRCode.getSurname());
		this.getDocument().getPanidCardQRCode().setGender(panidCardQRCode.getGender());
		this.getDocument().getPanidCardQRCode().setPlaceOfBirth(panidCardQRCode.getPlaceOfBirth());
		this.getDocument().getPanidCardQRCode().setDateOfBirth(panidCardQRCode.getDateOfBirth());
		this.getDocument().getPanidCardQRCode().setNationality(panidCardQRCode.getNationality());
		this.getDocument().getPanidCardQRCode().setDateOfIssuing(panidCardQRCode.getDateOfIssuing());
		this.getDocument().getPanidCardQRCode().setDateOfExpiry(panidCardQRCode.getDateOfExpiry());
		this.getDocument().getPanidCardQRCode().setPersonalNumber(panidCardQRCode.getPersonalNumber());
	}

	private void writeQRCodeOnJSON(JSONObject jsonDocument) {
		// Without a QR code the qrCode key is left out entirely, unlike the flat fields, which are
		// always written.
		if (this.getDocument().getPanidCardQRCode() != null) {
			PANIDCardQRCode panidCardQRCode = this.getDocument().getPanidCardQRCode();
			JSONObject jsonQRCodeObject = new JSONObject();
			jsonQRCodeObject.put("documentNumber", panidCardQRCode.getDocumentNumber());
			jsonQRCodeObject.put("name", panidCardQRCode.getName());
			jsonQRCodeObject.put("surname", panidCardQRCode.getSurname());
			jsonQRCodeObject.put("gender", panidCardQRCode.getGender());
			jsonQRCodeObject.put("placeOfBirth", panidCardQRCode.getPlaceOfBirth());
			jsonQRCodeObject.put("dateOfBirth", panidCardQRCode.getDateOfBirth());
			jsonQRCodeObject.put("nationality", panidCardQRCode.getNationality());
			jsonQRCodeObject.put("dateOfIssuing", panidCardQRCode.getDateOfIssuing());
			jsonQRCodeObject.put("dateOfExpiry", panidCardQRCode.getDateOfExpiry());
			jsonQRCodeObject.put("personalNumber", panidCardQRCode.getPersonalNumber());

			jsonDocument.put(FIELD_QR_CODE, jsonQRCodeObject);
		}
	}

	private void fillQRCodeFromJSON(JSONObject jsonDocument, PANIDCard document) {
		// Builds a fresh QR code object from the nested JSON and replaces the document's current
		// one. Keys missing from the nested object become null fields.
		PANIDCardQRCode panidCardQRCode = new PANIDCardQRCode();
		JSONObject jsonQRCodeObject = (JSONObject) jsonDocument.get(FIELD_QR_CODE);

		panidCardQRCode.setDocumentNumber((String)
				jsonQRCodeObject.get("documentNumber"));
		panidCardQRCode.setName(
				(String) jsonQRCodeObject.get("name"));
		panidCardQRCode.setSurname(
				(String) jsonQRCodeObject.get("surname"));
		panidCardQRCode.setGender(
				(String) jsonQRCodeObject.get("gender"));
		panidCardQRCode.setPlaceOfBirth(
				(String) jsonQRCodeObject.get("placeOfBirth"));
		panidCardQRCode.setDateOfBirth(
				(String) jsonQRCodeObject.get("dateOfBirth"));
		panidCardQRCode.setNationality(
				(String) jsonQRCodeObject.get("nationality"));
		panidCardQRCode.setDateOfIssuing(
				(String) jsonQRCodeObject.get("dateOfIssuing"));
		panidCardQRCode.setDateOfExpiry(
				(String) jsonQRCodeObject.get("dateOfExpiry"));
		panidCardQRCode.setPersonalNumber(
				(String) jsonQRCodeObject.get("personalNumber"));

		document.setPanidCardQRCode(panidCardQRCode);
	}
}
