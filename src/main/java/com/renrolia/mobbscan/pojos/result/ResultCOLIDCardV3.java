/*
 * Merges front and back scans of a COLIDCardV3 into one result, including city, department and
 * PDF417 barcode data. The superclass constructor does the common filling. On the back side, this
 * class then adds city and department. Front filling replaces names when the front is better and
 * fills a missing personal number. Back filling overwrites a field only when the new value is
 * present. checkPDF417 writes the barcode fields and per-field similarity scores to JSON, and
 * fillWithJSONObject reads the barcode data back.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3PDF417;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3PDF417Scores;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.StringMatching;

public class ResultCOLIDCardV3 extends ResultIDCard {

	private static final String FIELD_DEPARTMENT = "department";
	private static final String FIELD_CITY = "city";
	private COLIDCardV3 document;

	public ResultCOLIDCardV3() {
		super();
	}

	public ResultCOLIDCardV3(IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
		super(idCard, mobbScanDocumentSide);
		// Unwraps an IDDocumentHelper, which must hold a COLIDCardV3 or the cast throws. Other
		// document types leave city and department unset.
		if (mobbScanDocumentSide == MobbScanDocumentSide.BACK && idCard != null) {
			COLIDCardV3 idCardV3 = null;
			if (idCard instanceof IDDocumentHelper) {
				idCardV3 = (COLIDCardV3) ((IDDocumentHelper) idCard).getDocument();
			} else if (idCard instanceof COLIDCardV3) {
				idCardV3 = (COLIDCardV3) idCard;
			}
			if (idCardV3 != null) {
				getDocument().setCity(idCardV3.getCity());
				getDocument().setDepartment(idCardV3.getDepartment());
			}
		}
	}

	@Override
	public COLIDCardV3 getDocument() {
		// Created on first access, so every caller after this gets the same instance.
		if (document == null) {
			document = new COLIDCardV3();
		}
		return document;
	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument documentFront) {
		super.fillDocumentWithFrontSide(documentFront);
		// Of the non-name fields, only the personal number is filled here, and only when it is
		// still empty.
		getDocument().setValidationBothSidesMatchFromDocument(documentFront);
		if (this.isEmpty(getDocument().getPersonalNumber()) && !this.isEmpty(documentFront.getPersonalNumber())) {
			getDocument().setPersonalNumber(documentFront.getPersonalNumber());
		}
		if (frontNameIsBetter(getDocument().getName(), documentFront.getName())) {
			getDocument().setName(documentFront.getName());
		}
		if (frontSurnameIsBetter(getDocument().getSurname(), documentFront.getSurname())) {
			getDocument().setSurname(documentFront.getSurname());
		}
		if (frontSurnameIsBetter(getDocument().getFirstSurname(), documentFront.getFirstSurname())) {
			getDocument().setFirstSurname(documentFront.getFirstSurname());
		}
		if (frontSurnameIsBetter(getDocument().getSecondSurname(), documentFront.getSecondSurname())) {
			getDocument().setSecondSurname(documentFront.getSecondSurname());
		}
	}

	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument idCard) {
		JSONObject jsonDocument = fillCommonBackFieldsWithJSONObject(idCard, jsonObject);
		// idCard must be a COLIDCardV3. City and department are set even when the keys are
		// missing, giving null.
		COLIDCardV3 colIDCardV3 = (COLIDCardV3) idCard;
		colIDCardV3.setCity((String) jsonDocument.get(FIELD_CITY));
		colIDCardV3.setDepartment((String) jsonDocument.get(FIELD_DEPARTMENT));
		// Builds a new barcode object only when the key is present, and fills scores only when the
		// nested "scores" key exists. Otherwise the existing pdf417 on idCard is kept.
		if (jsonDocument.containsKey("pdf417")){
			JSONObject jsonDocument417 = (JSONObject) jsonDocument.get("pdf417");
			COLIDCardV3PDF417 colidCardV3PDF417 = new COLIDCardV3PDF417();
			colidCardV3PDF417.setDocumentNumber((String) jsonDocument417.get("documentNumber"));
			colidCardV3PDF417.setPersonalNumber((String) jsonDocument417.get("personalNumber"));
			colidCardV3PDF417.setName((String) jsonDocument417.get("name"));
			colidCardV3PDF417.setFirstSurname((String) jsonDocument417.get("firstSurname"));
			colidCardV3PDF417.setSecondSurname((String) jsonDocument417.get("secondSurname"));
			colidCardV3PDF417.setGender((String) jsonDocument417.get("gender"));
			colidCardV3PDF417.setDateOfBirth((String) jsonDocument417.get("dateOfBirth"));
			if (jsonDocument417.containsKey("scores")){
				JSONObject scoresJson = (JSONObject) jsonDocument417.get("scores");
				COLIDCardV3PDF417Scores scoresV3 = new COLIDCardV3PDF417Scores();
				scoresV3.setDocumentNumber((String) scoresJson.get("documentNumber"));
				scoresV3.setName((String) scoresJson.get("name"));
				scoresV3.setPersonalNumber((String) scoresJson.get("personalNumber"));
				scoresV3.setFirstSurname((String) scoresJson.get("firstSurname"));
				scoresV3.setSecondSurname((String) scoresJson.get("secondSurname"));
				scoresV3.setGender((String) scoresJson.get("gender"));
				scoresV3.setDateOfBirth((String) scoresJson.get("dateOfBirth"));
				colidCardV3PDF417.setScores(scoresV3);
			}
			colIDCardV3.setPdf417(colidCardV3PDF417);
		}
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
		jsonDocument.put(FIELD_CITY, this.getDocument().getCity());
		jsonDocument.put(FIELD_DEPARTMENT, this.getDocument().getDepartment());
	}

	@Override
	public void fillDocumentWithBackSide(IDDocument documentBack) {
		super.fillDocumentWithBackSide(documentBack);
		// The instanceof check also rules out null, so other card types skip the specific fields
		// silently.
		if (documentBack != null && documentBack instanceof COLIDCardV3) {
			COLIDCardV3 colIDCardV3 = (COLIDCardV3) documentBack;
			// The numbers and date of birth replace current values only when non-empty. Expiry
			// date and gender are checked only for null, so an empty gender "" still overwrites a
			// current "M".
			if (!this.isEmpty(colIDCardV3.getDocumentNumber())){
				getDocument().setDocumentNumber(colIDCardV3.getDocumentNumber());
			}
			if (!this.isEmpty(colIDCardV3.getPersonalNumber())){
				getDocument().setPersonalNumber(colIDCardV3.getPersonalNumber());
			}
			if (!this.isEmpty(colIDCardV3.getDateOfBirth())){
				getDocument().setDateOfBirth(colIDCardV3.getDateOfBirth());
			}
			if (colIDCardV3.getDateOfExpiry() != null){
				getDocument().setDateOfExpiry(colIDCardV3.getDateOfExpiry());
			}
			if (colIDCardV3.getGender() != null){
				getDocument().setGender(colIDCardV3.getGender());
			}
			if (!frontSurnameIsBetter(colIDCardV3.getSurname(), getDocument().getSurname())){
				getDocument().setSurname(colIDCardV3.getSurname());
			}
			if (!frontSurnameIsBetter(colIDCardV3.getFirstSurname(), getDocument().getFirstSurname())){
				getDocument().setFirstSurname(colIDCardV3.getFirstSurname());
			}
			if (!frontSurnameIsBetter(colIDCardV3.getSecondSurname(), getDocument().getSecondSurname())){
				getDocument().setSecondSurname(colIDCardV3.getSecondSurname());
			}
			if (!frontNameIsBetter(colIDCardV3.getName(), getDocument().getName())){
				getDocument().setName(colIDCardV3.getName());
			}
			// City, department and barcode data are overwritten even when the back values are
			// null.
			getDocument().setCity(colIDCardV3.getCity());
			getDocument().setDepartment(colIDCardV3.getDepartment());
			getDocument().setPdf417(colIDCardV3.getPdf417());
			completeExtraValidations(colIDCardV3);

		}
	}

	@Override
	public void fillDocumentWithPreviousBackSide(IDDocument idCard) {
		if (idCard != null) {
			// Unlike fillDocumentWithBackSide, this is guarded against null, and it also runs the
			// superclass back-side fill.
			fillDocumentWithBackSide(idCard);
		}
	}

	@Override
	protected void checkPDF417(JSONObject jsonDocument) {
		// Reads the field directly, so the document must already exist, for example through
		// getDocument or a fill call.
		if (document.getPdf417() != null) {
			JSONObject jsonDocument417 = writeOnJson(document.getPdf417());
			// Replaces any earlier scores with an empty object so the distance step below can fill
			// it. That step only stores values when scores is non-null.
			document.getPdf417().setScores(new COLIDCardV3PDF417Scores());
			// Adds the card-specific barcode fields on top of the JSON produced by writeOnJson.
			jsonDocument417 = writeOnJsonCOLIDCardV3(jsonDocument417, document.getPdf417());
			JSONObject distanceJsonCrossCheck2IDCard = calculateCOLIDCardV3DistanceJson(document.getPdf417(), document);
			JSONObject scoreJson = calculateDistanceJson(distanceJsonCrossCheck2IDCard,
				document.getPdf417(), document);
			jsonDocument417.put("scores", scoreJson);
			jsonDocument.put("pdf417", jsonDocument417);
		}
	}

	private JSONObject writeOnJsonCOLIDCardV3(JSONObject jsonDocument,
			COLIDCardV3PDF417 idDocumentPDF417) {
		jsonDocument.put("name", idDocumentPDF417.getName());
		jsonDocument.put("documentNumber", idDocumentPDF417.getDocumentNumber());
		jsonDocument.put("personalNumber", idDocumentPDF417.getPersonalNumber());
		jsonDocument.put("firstSurname", idDocumentPDF417.getFirstSurname());
		jsonDocument.put("secondSurname", idDocumentPDF417.getSecondSurname());
		jsonDocument.put("gender", idDocumentPDF417.getGender());
		jsonDocument.put("dateOfBirth", idDocumentPDF417.getDateOfBirth());
		return jsonDocument;
	}

	/**
	 * Personal number, gender and date of birth are scored with calculateLevenshtein. The two
	 * surnames use StringMatching.getStringMatchingRate with false as the third argument. Name and
	 * document number get no score here. Each result is stored on the barcode's scores object and
	 * also returned as JSON under the field's own key.
	 */
	private JSONObject calculateCOLIDCardV3DistanceJson(COLIDCardV3PDF417 idDocumentPDF417, COLIDCardV3 doc) {
		JSONObject calculateCOLIDCardV3DistanceJson = new JSONObject();
		String calculatePersonalNumber = calculateLevenshtein(idDocumentPDF417.getPersonalNumber(),
				doc.getPersonalNumber());
		String calculateFirstSurname = StringMatching.getStringMatchingRate(idDocumentPDF417.getFirstSurname(),
				doc.getFirstSurname(), false);
		String calculateSecondSurname = StringMatching.getStringMatchingRate(idDocumentPDF417.getSecondSurname(),
				doc.getSecondSurname(), false);
		String calculateGender = calculateLevenshtein(idDocumentPDF417.getGender(), doc.getGender());
		String calculateDateOfBirth = calculateLevenshtein(idDocumentPDF417.getDateOfBirth(), doc.getDateOfBirth());
		if (idDocumentPDF417.getScores() != null){
			COLIDCardV3PDF417Scores scores = idDocumentPDF417.getScores();
			scores.setPersonalNumber(calculatePersonalNumber);
			scores.setFirstSurname(calculateFirstSurname);
			scores.setSecondSurname(calculateSecondSurname);
			scores.setGender(calculateGender);
			scores.setDateOfBirth(calculateDateOfBirth);
		}
		calculateCOLIDCardV3DistanceJson.put("personalNumber", calculatePersonalNumber);
		calculateCOLIDCardV3DistanceJson.put("firstSurname", calculateFirstSurname);
		calculateCOLIDCardV3DistanceJson.put("secondSurname", calculateSecondSurname);
		calculateCOLIDCardV3DistanceJson.put("gender", calculateGender);
		calculateCOLIDCardV3DistanceJson.put("dateOfBirth", calculateDateOfBirth);
		return calculateCOLIDCardV3DistanceJson;
	}

}
