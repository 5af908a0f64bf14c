package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.tools.DocumentRawData;

/**
 * Fourth Level text section.
 *
 */
public class IDDocumentFourthLevelSection extends IDDocumentTextSection
{
	/**
	 * Constructor of Fourth Level Section.
	 */
 	public IDDocumentFourthLevelSection()
	{
		super();
	}

	/**
	 * Scans the raw line looking for administrative division fourth level.
	 *
	 * @param document the current document
	 * @param documentRawData raw document line
	 * @param mobbScanImageBuilder mobbScanImage Builder
	 */
	@Override
	public void scan(IDDocument document, DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder)
	{
		// As in the parser, this cast requires the scanned document to be an IDDocumentHelper.
		IDDocumentHelper documentHelper = (IDDocumentHelper)document;
		// Clear fourth level
		documentHelper.setAdFourthLevel(null);
		// The distance is reset along with the value, so a result from an earlier scan cannot
		// carry over. The starting value is 100, and the new scan works from that.
		documentHelper.getDistances().setAdFourthLevelDistance(100);

		// The fourth level is cleared before the generic text scan runs, so only what this scan
		// finds remains in the helper.
		super.scan(document, documentRawData, mobbScanImageBuilder);
	}

}
