package com.renrolia.mobbscan.document;

/**
 * Represents the Fourth Level in the Administrative Division.
 *
 */
public abstract class IDDocumentFourthLevelParser extends IDDocumentAdministrativeDivisionParser
{
	/**
	 * Does the specific corrections and checks for the Fourth level.
	 *
	 * @param document the current document
	 * @param stringToCorrect string to correct vs. zip code or any other administrative division. It may be a raw document line or a field in the document.
	 */
	@Override
	public void doSpecificFieldCorrection(IDDocument document, String stringToCorrect)
	{
		// The caller must pass an IDDocumentHelper here; any other IDDocument subtype makes this
		// cast throw ClassCastException.
		IDDocumentHelper documentHelper = (IDDocumentHelper)document;

		// The second level is read from the document wrapped by the helper, not from the helper's
		// own fields, so subclasses get the underlying IDDocument.
		String secondLevelValue = getSecondLevelValue(documentHelper.getDocument());
		// A null second level picks the corrector overload without a second level argument; any
		// non-null value, even an empty string, picks the constrained overload.
		if (secondLevelValue != null)
		{
			// Both branches pass the same minimum distance and nationality; they differ only in
			// whether the second level value restricts the fourth level correction.
			correctFourthLevelUsingSecondLevel(document, stringToCorrect, documentHelper);
		}
		else
		{
			correctFourthLevelWithoutSecondLevel(document, stringToCorrect, documentHelper);
		}
	}

	/**
	 * Gets the specific value to check.
	 *
	 * @param documentHelper the current document
	 * @return the specific field
	 */
	@Override
	public String getSpecificFieldValue(IDDocumentHelper documentHelper)
	{
		return documentHelper.getAdFourthLevel();
	}

	/**
	 * Gets the specific field's distance.
	 *
	 * @param documentHelper the current document
	 * @return the distance
	 */
	@Override
	public int getSpecificFieldDistance(IDDocumentHelper documentHelper)
	{
		// This pairs with getSpecificFieldValue; the base parser gets the current value and its
		// distance through these two hooks.
		return documentHelper.getDistances().getAdFourthLevelDistance();
	}


	/**
	 * Gets the second level value.
	 *
	 * @param document the current document
	 * @return the second level value
	 */
	public abstract String getSecondLevelValue(IDDocument document);

	/**
	 * Correct fourth level if there is no second level value.
	 *
	 * @param document the current document.
	 * @param rawDocumentLine the raw document line
	 * @param documentHelper the document helper, extension of IDDocument.
	 */
	private void correctFourthLevelWithoutSecondLevel(IDDocument document, String rawDocumentLine, IDDocumentHelper documentHelper)
	{
		// The corrector gets the helper, not the plain document, so it can write the corrected
		// fourth level and its distance back into the helper.
		getAdministrativeDivisionCorrector().fourthLevelCorrection(documentHelper,
																  rawDocumentLine,
																  getMinDistanceToAcceptCorrection(documentHelper),
																  document.getNationality());
	}

	/**
	 * Correct fourth level using the second level value.
	 *
	 * @param document the current document.
	 * @param rawDocumentLine the raw document line.
	 * @param documentHelper the document helper, extension of IDDocument.
	 */
	private void correctFourthLevelUsingSecondLevel(IDDocument document, String rawDocumentLine, IDDocumentHelper documentHelper)
	{
		// getSecondLevelValue is called a second time here, so implementations should return the
		// same value on both calls within one correction.
		getAdministrativeDivisionCorrector().fourthLevelCorrection(documentHelper,
																  rawDocumentLine,
																  getMinDistanceToAcceptCorrection(documentHelper),
																  document.getNationality(),
																  getSecondLevelValue(documentHelper.getDocument()));
	}
}
