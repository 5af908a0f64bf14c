/*
 * Fills a lazily created HUNIDCard from scanned sides and from JSON, on top of what ResultIDCard
 * does. After the parent's front-side pass, it takes a HUNIDCard directly or from inside an
 * IDDocumentHelper and copies names, nationality, gender and dates only where they beat or fill
 * the current values. The back side, JSON loading and JSON output add nothing HUN-specific.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.hun.HUNIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Result type whose document is a HUNIDCard, following the same fill rules as ResultHRVIDCard.
 */
public class ResultHUNIDCard extends ResultIDCard  {

	/** Logger. */
	static final Logger LOG = LoggerFactory.getLogger(ResultHUNIDCard.class);

	/**
	 * The Hun id card.
	 */
	private HUNIDCard document;

	@Override
	public HUNIDCard getDocument() {
		// Created on first call and reused, so every fill step writes into one instance.
		if (document == null) {
			document = new HUNIDCard();
		}
		return document;
	}

	/**
	 * Creates the result.
	 */
	public ResultHUNIDCard() {  
		super();
	}

	/**
	 * @param idCard the scanned document
	 * @param mobbScanDocumentSide the scanned side
	 */
	public ResultHUNIDCard(IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
		super(idCard, mobbScanDocumentSide);
	}

	/** 
	 * Used to construct the base from a frontCard. If any attribute was previously generated, do nothing
	 * with it
	 */
	@Override
	public void fillDocumentWithFrontSide(IDDocument idCard) {
		super.fillDocumentWithFrontSide(idCard);
		HUNIDCard hunIdCard = null;
		// Any other document type leaves hunIdCard null, so only the parent's filling applies.
		if (idCard instanceof HUNIDCard) {
			hunIdCard = (HUNIDCard) idCard;
		} else if (idCard instanceof IDDocumentHelper) {
			// The helper must wrap a HUNIDCard or this cast throws ClassCastException. The
			// helper's gender overwrites the wrapped card's gender before it is offered below.
			hunIdCard = (HUNIDCard) ((IDDocumentHelper) idCard).getDocument();
			hunIdCard.setGender(idCard.getGender());
		}
		if (hunIdCard != null) {
			LOG.debug("Filling document with front side information.");
			// Name and surnames go through the parent's comparison helpers. The last four fields
			// are filled only when the document's value is empty and the scanned one is not, so a
			// value set earlier is kept.
			if (frontNameIsBetter(getDocument().getName(), hunIdCard.getName())) {
				getDocument().setName(hunIdCard.getName());
			}
			if (frontSurnameIsBetter(getDocument().getSurname(), hunIdCard.getSurname())) {
				getDocument().setSurname(hunIdCard.getSurname());
			}
			if (frontSurnameIsBetter(getDocument().getFirstSurname(), hunIdCard.getFirstSurname())) {
				getDocument().setFirstSurname(hunIdCard.getFirstSurname());
			}
			if (frontSurnameIsBetter(getDocument().getSecondSurname(), hunIdCard.getSecondSurname())) {
				getDocument().setSecondSurname(hunIdCard.getSecondSurname());
			}
			if (isEmpty(getDocument().getNationality()) && !isEmpty(hunIdCard.getNationality())) {
				getDocument().setNationality(hunIdCard.getNationality());
			}
			if (isEmpty(getDocument().getGender()) && !isEmpty(hunIdCard.getGender())) {
				getDocument().setGender(hunIdCard.getGender());
			}
			if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(hunIdCard.getDateOfExpiry())) {
				getDocument().setDateOfExpiry(hunIdCard.getDateOfExpiry());
			}
			if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(hunIdCard.getDateOfBirth())) {
				getDocument().setDateOfBirth(hunIdCard.getDateOfBirth());
			}
		}
	}

	/* The back side adds no HUN specific fields */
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

	@SuppressWarnings("unchecked")
	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonObjectDocument) {
		// No specific fields
	}
}
