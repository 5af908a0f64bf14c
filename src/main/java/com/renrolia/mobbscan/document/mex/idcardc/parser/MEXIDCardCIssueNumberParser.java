/*
 * Extracts the issue number from a region that should hold one line of at least two characters;
 * getLines returns nothing if more lines qualify. parse takes the last word, swaps letters for
 * digits, keeps its last ISSUE_NUMBER_LENGTH characters and accepts it only at exactly that
 * length. The helper takes the value when it has none, or when the new value starts with "0" and
 * the stored one does not. fillIssueNumberField applies the same rule to the card.
 */
package com.renrolia.mobbscan.document.mex.idcardc.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentConstants;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCIssueNumberParser extends Parser{


	public MEXIDCardCIssueNumberParser() {
		super();
	}

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> result = new ArrayList<>();
		for (String line : getRawLines(documentRawData)) {
			if (line.length()>=0){
				if (line.length()>=2){
					result.add(line);
				}
			}
		}
		if(result.size()>1){
			result = new ArrayList<>();
		}

		return result;
	}

	@Override
	public void parse (List<String> inputLines, IDDocument document){
		IDDocumentHelper documentHelper = (IDDocumentHelper) document;

		String issueNumber = null;
		if(inputLines.size()==1){
			String[] inputEx =  inputLines.get(0).split(" ");
			String inputLine = inputEx[inputEx.length-1];
			inputLine = StringCorrections.replaceLetterByNumber(inputLine);
			// Longer tokens keep their trailing characters; shorter ones fail the length check
			// below.
			if (inputLine.length()>IDDocumentConstants.ISSUE_NUMBER_LENGTH){
				inputLine = inputLine.substring(inputLine.length()-IDDocumentConstants.ISSUE_NUMBER_LENGTH);
			}
			if (inputLine != null && inputLine.length()==IDDocumentConstants.ISSUE_NUMBER_LENGTH){
				issueNumber = inputLine;
				if (documentHelper.getIssueNumber() == null){
					documentHelper.setIssueNumber(issueNumber);
				}

				if (currentIssueNumberIsBetter(issueNumber, documentHelper.getIssueNumber())) {
					documentHelper.setIssueNumber(issueNumber);
				}

				fillIssueNumberField(issueNumber, documentHelper);
			}
		}
	}

	/**
	 * A number with a leading "0" beats one without; in every other case the older value stays.
	 */
	private boolean currentIssueNumberIsBetter(String currentIssueNumber, String oldIssueNumber) {
		if (currentIssueNumber.startsWith("0")  && !oldIssueNumber.startsWith("0")){
			return true;
		}
		return false;
	}

	/**
	 * This runs after the helper has been set, so its value is non-null here. The card gets the
	 * new number when it has none or when the leading-zero rule prefers it.
	 */
	private void fillIssueNumberField(String issueNumber, IDDocumentHelper iDDocument) {
		MEXIDCard mexidCard = (MEXIDCard) iDDocument.getDocument();
		if (iDDocument.getIssueNumber() != null) {
			if (mexidCard.getIssueNumber() == null || currentIssueNumberIsBetter(issueNumber, mexidCard.getIssueNumber())) {
				iDDocument.setIssueNumber(issueNumber);
				mexidCard.setIssueNumber(iDDocument.getIssueNumber());
			}
		}
	}

}
