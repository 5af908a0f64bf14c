package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.tools.DocumentRawData;

/**
 * Generic class for the sections that retrieves the second level of administrative division of the country. 
 */
public class IDDocumentSecondLevelSection extends IDDocumentTextSection {

	@Override
	public void scan(IDDocument idDocument, DocumentRawData documentRawData,
			MobbScanImageBuilder mobbScanImageBuilder) {
		
		/* Reset the second level value and its distance before scanning the section */
		IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
		// The value and distance are cleared first so a result from an earlier scan cannot survive
		// when this scan finds nothing.
		idDocumentHelper.setAdSecondLevel(null);
		// 100 serves as the starting "no match yet" distance, so any real correction with a
		// smaller distance can replace it.
		idDocumentHelper.getDistances().setAdSecondLevelDistance(100);
		
		super.scan(idDocument, documentRawData, mobbScanImageBuilder);
	}

}
