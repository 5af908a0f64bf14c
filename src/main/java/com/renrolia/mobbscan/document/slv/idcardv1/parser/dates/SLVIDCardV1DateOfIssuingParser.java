package com.renrolia.mobbscan.document.slv.idcardv1.parser.dates;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

/**
 * SLV ID Card v1 Date Of Issuing custom parser class
 *
 */
public class SLVIDCardV1DateOfIssuingParser extends SLVIDCardV1DateParser {

	/**
	 * <p>Sets the date in the document.</p>
	 *
	 * @param date Date
	 * @param document Document type that will store the parsed line information.
	 */
	@Override
	protected void setDate(String date, IDDocument document) {
		try {
			IDDocumentHelper documentHelper = (IDDocumentHelper) document;
			// An SLVIDCardV1 wrapped by the helper gets the issuing date on the card itself; any
			// other document gets it on the helper.
			if(documentHelper.getDocument() instanceof SLVIDCardV1){
				((SLVIDCardV1) documentHelper.getDocument()).setDateOfIssuing(date);
			} else {
				documentHelper.setDateOfIssuing(date);
			}
		} catch (Exception e) {
			// Errors are logged only, so the issuing date stays unset on failure.
			LOG.error("Error setting SLVIDCardV1DateOfIssuing " + e.getMessage());
		}
	}

}
