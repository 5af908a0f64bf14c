/*
 * Maps a nationality string read from a document to a replacement value by fuzzy matching it
 * against a correction list of type "ISO_COUNTRY_CODES_ESP", which subclasses supply. A null
 * input, or one with no close entry, yields null.
 */
package com.renrolia.mobbscan.corrector;

import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.List;

public abstract class NationalityDocumentCorrector {

	public String parseNationalityCode(String inputNationality) {
		List<DocumentCorrections> isoCodeCorrection = getIsoCodeCorrection("ISO_COUNTRY_CODES_ESP");
		if (inputNationality != null) {
			for (DocumentCorrections correction : isoCodeCorrection) {
				// Each original value has its accents removed and REPUBLICA shortened to REP
				// before the edit distance is taken; the input itself is compared as given, so
				// ITALA against ITALIA gives distance 1 and matches.
				int distance = StringUtils
						.getLevenshteinDistance(
								inputNationality,
								StringCorrections
										.removeAccents(
												correction
														.getOriginalValue(),
												"ESP")
								.replaceAll("REPUBLICA", "REP"));
				// Only distance 0 or 1 is accepted, and the first such entry wins, so list order
				// settles ties.
				if (distance < 2)
					return correction.getReplacementValue();
			}
		}

		return null;
	}

	public abstract List<DocumentCorrections> getIsoCodeCorrection(
			String typeCorrections);
}
