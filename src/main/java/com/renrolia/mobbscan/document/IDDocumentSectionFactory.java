package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;

import java.util.List;

/**
 * Provides the different document sections to scan in the document.
 */
public interface IDDocumentSectionFactory {

	/**
	 * Returns the sections that have to be scanned for the given document
	 * type and side.
	 * 
	 * @param documentType
	 *            The type of the document.
	 * @param side
	 *            The side of the document. e.g.
	 *            MobbScanDocumentSide.DOCUMENT_FRONT.
	 * @return The list of sections to execute, in the scan order.
	 */
	List<IDDocumentSection> getSections(MobbScanDocumentType documentType,
			MobbScanDocumentSide side);

}
