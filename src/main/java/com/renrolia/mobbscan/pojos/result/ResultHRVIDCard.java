/*
 * Fills a lazily created HRVIDCard from scanned sides and from JSON, on top of what ResultIDCard
 * does. For the front side, the parent fills common data first. An HRVIDCard is then taken either
 * directly or from inside an IDDocumentHelper, and its names and four other fields are copied only
 * where they beat or fill what the document holds. The back side, JSON loading and JSON output add
 * nothing HRV-specific.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.hrv.HRVIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * The Class ResultHRVIDCard.
 */
public class ResultHRVIDCard extends ResultIDCard {

	/** Logger. */
	static final Logger LOG = LoggerFactory.getLogger(ResultHRVIDCard.class);

	/**
	 * The Hrv id card.
	 */
	private HRVIDCard document;

	@Override
	public HRVIDCard getDocument() {
		// Created on first call and reused, so every fill step writes into one instance.
		if (document == null) {
			document = new HRVIDCard();
		}
		return document;
	}

	/**
	 * Creates the result.
	 */
	public ResultHRVIDCard() {  
		super();
	}

	/**
	 * @param idCard the scanned document
	 * @param mobbScanDocumentSide the scanned side
	 */
	public ResultHRVIDCard(IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
		super(idCard, mobbScanDocumentSide);
	}

	/** 
	 * Used to construct the base from a frontCard. If any attribute was previously generated, do nothing
	 * with it
	 */
	@Override
	public void fillDocumentWithFrontSide(IDDocument idCard) {
		super.fillDocumentWithFrontSide(idCard);
		HRVIDCard hrvIdCard = null;
		// Any other document type leaves hrvIdCard null and skips the HRV pass after the parent's
		// work.
		if (idCard instanceof HRVIDCard) {
			hrvIdCard = (HRVIDCard) idCard;
		} else if (idCard instanceof IDDocumentHelper) {
			// The helper must wrap an HRVIDCard or this cast throws ClassCastException. The
			// helper's gender is copied onto the wrapped card, so that value is the one offered
			// below.
			hrvIdCard = (HRVIDCard) ((IDDocumentHelper) idCard).getDocument();
			hrvIdCard.setGender(idCard.getGender());
		}
		if (hrvIdCard != null) {
			LOG.debug("Filling document with front side information.");
			// Name and surnames go through the parent's comparison helpers. Nationality, gender
			// and the two dates are taken only when the document's value is empty and the scanned
			// one is not, so the first non-empty value stays.
			if (frontNameIsBetter(getDocument().getName(), hrvIdCard.getName())) {
				getDocument().setName(hrvIdCard.getName());
			}
			if (frontSurnameIsBetter(getDocument().getSurname(), hrvIdCard.getSurname())) {
				getDocument().setSurname(hrvIdCard.getSurname());
			}
			if (frontSurnameIsBetter(getDocument().getFirstSurname(), hrvIdCard.getFirstSurname())) {
				getDocument().setFirstSurname(hrvIdCard.getFirstSurname());
			}
			if (frontSurnameIsBetter(getDocument().getSecondSurname(), hrvIdCard.getSecondSurname())) {
				getDocument().setSecondSurname(hrvIdCard.getSecondSurname());
			}
			if (isEmpty(getDocument().getNationality()) && !isEmpty(hrvIdCard.getNationality())) {
				getDocument().setNationality(hrvIdCard.getNationality());
			}
			if (isEmpty(getDocument().getGender()) && !isEmpty(hrvIdCard.getGender())) {
				getDocument().setGender(hrvIdCard.getGender());
			}
			if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(hrvIdCard.getDateOfExpiry())) {
				getDocument().setDateOfExpiry(hrvIdCard.getDateOfExpiry());
			}
			if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(hrvIdCard.getDateOfBirth())) {
				getDocument().setDateOfBirth(hrvIdCard.getDateOfBirth());
			}
		}
	}

	/* The back side adds no HRV specific fields */
	@Override
	public void fillDocumentWithBackSide(IDDocument idCard) {
		super.fillDocumentWithBackSide(idCard);
	}

	@Override
	public void fillWithJSONObject(JSONObject  json, IDDocument document) {
		LOG.debug("Filling document with json information.");
		// The document parameter hides the field of the same name, so the object filled is the one
		// passed in, not necessarily getDocument().
		fillCommonBackFieldsWithJSONObject(document, json);
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonObjectDocument) {
		// No specific fields
	}
}
