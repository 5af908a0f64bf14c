package com.renrolia.mobbscan.document.slv.idcardv1.parser.dates;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;

/**
 * SLV ID Card v1 Date Of Expiry custom parser class
 *
 */
public class SLVIDCardV1DateOfExpiryParser extends SLVIDCardV1DateParser {

	/**
	 * <p>Sets the date in the document.</p>
	 *
	 * @param date Date
	 * @param document Document type that will store the parsed line information.
	 */
	@Override
	protected void setDate(String date, IDDocument document) {
		// Failures are logged and swallowed, so the expiry date simply stays unset if the cast or
		// the setter throws.
		try {
			((IDDocumentHelper) document).setDateOfExpiry(date);
		} catch (Exception e) {
			LOG.error("Error setting SLVIDCardV1DateOfExpiry " + e.getMessage());
		}
	}

}
