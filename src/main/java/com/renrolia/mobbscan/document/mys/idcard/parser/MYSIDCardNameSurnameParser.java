/*
 * Builds the holder's name from every line. It keeps the words without lower-case letters, leaves
 * out a fixed set of marker words, and corrects each kept word through the injected surname
 * corrector. Kept words from all lines are joined with single spaces, and the name is marked
 * VALID. parse only calls this when there are lines and the name is not yet VALID, so an accepted
 * name is not replaced.
 */
package com.renrolia.mobbscan.document.mys.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MYSIDCardNameSurnameParser extends Parser {

	// ====== ATTRIBUTES ========================================================================================== //

	static final Logger LOG = LoggerFactory.getLogger(MYSIDCardNameSurnameParser.class);

	/**
	 * Must be set by the constructor or the setter before parse. When it is null, setNameSurname
	 * throws on the first kept word, and parse only logs the error.
	 */
	protected NameSurnameCorrector nameSurnameCorrector;
	
	// ====== CONSTRUCTORS ======================================================================================== //
	
	public MYSIDCardNameSurnameParser() {
		super();
	}

	public MYSIDCardNameSurnameParser(NameSurnameCorrector nameSurnameCorrector) {
		super();
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	// ====== GETTER & SETTER ===================================================================================== //

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}
	
	// ====== METHODS ============================================================================================ //

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> linesWithoutEmlement = new ArrayList<String>();
		// delete empty lines
		List<String> lines = getRawLines(documentRawData);
		for (String line : lines) {
			if (!line.isEmpty()) {
				linesWithoutEmlement.add(line);
			}
		}
		return linesWithoutEmlement;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {

		if (document instanceof IDDocumentHelper) {
			IDDocumentHelper idCard = (IDDocumentHelper)document;
						
			try {

				if (lines.size() > 0) {
					// NAME & SURNAME
					if (idCard.getValidationNameSurname() == null
							|| !idCard.getValidationNameSurname().equals(MobbScanValidationState.VALID)) {
						setNameSurname(lines, idCard);
					}
				}
			} catch (Exception exception) {
				LOG.error("Error parsing MYSIDCardNameSurnameSection", exception);
			}

		}
	}

	protected void setNameSurname(List<String> lines, IDDocumentHelper idCard) {

		StringBuilder name = new StringBuilder();

		if (!lines.isEmpty()) {

			for (String line : lines) {
				String[] words = line.split(" ");

				for (int i = 0; i < words.length; i++) {

					// Words with a lower-case letter, and the markers isKeyWord lists, are left
					// out of the name entirely.
					if (!StringUtils.hasLowerCase(words[i]) && !isKeyWord(words[i])) {

						// 30% of the word length as permitted mistakes
						double perc = 0.30 * words[i].length();
						// Example: a 7-letter word allows 2 edits (2.1 floored); words under 4
						// letters allow none.
						int permittedMistakes = (int) Math.floor(perc);

						// check name
						LevenshteinResult resultName = this.nameSurnameCorrector.getSurnameByDistance(words[i],
								permittedMistakes, idCard.getNationality(), "MYS");

						// The corrector is called for every kept word, but its result is used only
						// for words over two letters within the allowed distance. Otherwise the
						// word is kept as read.
						if (words[i].length() > 2 && resultName.getDistance() <= permittedMistakes) {
							name.append(resultName.getResult()).append(" "); // save corrected name
						} else {
							name.append(words[i]).append(" "); // save name
						}
					}
				}
			}

			// Drops the trailing space. If no word was kept, the builder is empty and substring(0,
			// -1) throws; parse catches it, so neither the name nor its validation is set.
			idCard.setName(name.toString().substring(0, name.length() - 1));
			idCard.setValidationNameSurname(MobbScanValidationState.VALID);

		}
	}

	private boolean isKeyWord(String word) {

		if (word.equals("BIN") || word.equals("BINTI") || word.equals("A/L") || word.equals("A/P")
				|| word.equals("S/O") || word.equals("D/O")) {

			return true;
		} else {
			return false;
		}
	}

}
