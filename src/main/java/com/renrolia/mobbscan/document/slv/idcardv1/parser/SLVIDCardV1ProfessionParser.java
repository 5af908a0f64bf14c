package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.service.SLVDocumentCorrectionsService;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.List;

/**
 * Class: SLVIDCardV1ProfessionParser
 * 
 * <p>SLVIDCardV1ProfessionParser is a class to extract the profession from document 
 * data section.
 */
public class SLVIDCardV1ProfessionParser extends IDDocumentParser {
	/** only used inside the class */
	final static Logger LOG = LoggerFactory.getLogger(SLVIDCardV1ProfessionParser.class);
	
	private SLVDocumentCorrectionsService slvDocumentCorrector;
	
	/**
     * Method getSlvDocumentCorrector
     * @return the slvDocumentCorrector
	 */
	public SLVDocumentCorrectionsService getSlvDocumentCorrector() {
		return slvDocumentCorrector;
	}

	/**
     * Method setSlvDocumentCorrector
     * @param slvDocumentCorrector
     * set the slvDocumentCorrector
     */
	public void setSlvDocumentCorrector(
			SLVDocumentCorrectionsService slvDocumentCorrector) {
		this.slvDocumentCorrector = slvDocumentCorrector;
	}
	
	/**
     * Method parse
     * @param lines contains data section lines
     * @param document contains the document to save data.
     */

	public void parse(List<String> lines, IDDocument document) {

		try {
			SLVIDCardV1 slvDocument = (SLVIDCardV1) ((IDDocumentHelper) document).getDocument();

			String bestCandidate = null;

			// We are going to look for profession starting by the last value
			for (int i = lines.size() - 1; i >= 0; i--) {
				String currentValue = lines.get(i);
				int currentValueLength = currentValue.length();
				// Tolerance is 30% of the line length, floored; lines shorter than 4 characters
				// get tolerance 0.
				int rate = (int) Math.floor(currentValueLength * 0.3);

				// Throws NullPointerException if no corrector was set; the catch below only logs
				// it.
				LevenshteinResult distanceData = slvDocumentCorrector.getProfessionByDistance(currentValue,rate);

				int distance = distanceData.getDistance();

				// Rate is rebuilt for each line, so a later line within its own tolerance replaces
				// the candidate; a lower distance is not required.
				if (distance <= rate) {
					rate = distance;
					bestCandidate = distanceData.getResult();
				}

				// Stop on an exact match or when the line allows no tolerance
				if (rate == 0) {
					break;
				}
			}

			if(bestCandidate != null) {
				slvDocument.setProfession(bestCandidate);
			}
		} catch (Exception e) {
			LOG.error("Error parsing SLVIDCardV1Profession section: " + e.getMessage());
		}
	}
}
