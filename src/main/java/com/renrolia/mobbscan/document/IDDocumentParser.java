/*
 * Collects candidate OCR text lines for ID document parsers; subclasses narrow what counts as a
 * line by overriding isValidLine.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Tool for extracting ID Document information
 * 
 */
public abstract class IDDocumentParser extends Parser {
	
    @Override
    public List<String> getLines(DocumentRawData documentRawData){
    	List<String>possibleLines = new ArrayList<String>();
    	List<String> lines = getRawLines(documentRawData);
		// A null raw list yields an empty result.
		if (lines != null) {
			for (String line : lines) {
				if (this.isValidLine(line)) {
					possibleLines.add(line);
				}
			}
		}
		return possibleLines;	
    }

    protected int getMinDistance(String line, int maxDistance) {
		// Caps a fuzzy-match distance at half the line length minus one. A 10-char line gives 4,
		// or maxDistance if that is smaller, and lines of 0 or 1 chars give -1.
		int minDistance = ((line.length() / 2) - 1);
		if (minDistance > maxDistance) {
			minDistance = maxDistance;
		}
		return minDistance;
    }
    
    protected boolean isValidLine(String line) {
    	return (line.length() > 0);
    }

}
