package com.renrolia.mobbscan.document.slv.idcardv1.parser.dates;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;

/**
 * SLV ID Card v1 Date Of Birth custom parser class
 *
 */
public class SLVIDCardV1DateOfBirthParser extends SLVIDCardV1DateParser {

	/**
	 * <p>Sets the date in the document.</p>
	 *
	 * @param date Date
	 * @param document Document type that will store the parsed line information.
	 */
	@Override
	protected void setDate(String date, IDDocument document) {
		// Any failure, including the cast when the document is not an IDDocumentHelper, is only
		// logged, so a bad date leaves the field unset rather than stopping parsing.
		try {
			((IDDocumentHelper) document).setDateOfBirth(date);
		} catch (Exception e) {
			LOG.error("Error setting SLVIDCardV1DateOfBirth " + e.getMessage());
		}
	}

}
