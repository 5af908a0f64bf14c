/*
 * Finds which OCR lines hold the CURP and the elector key, decides whether each value is complete,
 * and hands both to the inherited processCurpCe. Labels are found by fuzzy matching against CURP
 * and ELECTOR. When a label is missing, the line is picked by its position, based on the line
 * count. The found flags and line indexes set during the scan drive both the fallback choice and
 * the finish flags passed on.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentConstants;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardCURPParser;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;

public class MEXIDCardGHCURPParser extends MEXIDCardCURPParser {

    /**
     * Casts without an instanceof check, so the document passed in must be an IDDocumentHelper.
     */
    @Override
    public void parse(List<String> lines, IDDocument idDocument){
        IDDocumentHelper documentHelper = (IDDocumentHelper) idDocument;
        int curpLine = -1;
        int ceLine = -1;
        boolean curpFound = false;
        boolean ceFound = false;
        boolean finishCurp = false;
        boolean finishCe = false;
        String matchCurp = null;
        String matchCe = null;
        // With two or more lines, every line is scanned word by word until both labels have been
        // seen. A single line is handled separately below.
        if (lines.size() >= 2) {
            int lineIndex = 0;
            for (String line : lines) {
                String[] listaElementosLinea = line.split(" ");
                // Only the first match of each line is taken
                for (String elem : listaElementosLinea) {
                    // CURP is accepted within edit distance 1 here, so a word such as "CRP"
                    // counts, while ELECTOR allows distance 2. Once a label is found, its branch
                    // is skipped for later words.
                    if (!curpFound &&
                            StringUtils.getLevenshteinDistance("CURP",
                                    elem.toUpperCase()) <= 1) {
                        curpFound = true;
                        curpLine = lineIndex;
                        matchCurp = "CURP";
                        break;
                    } else if (!ceFound &&
                            StringUtils.getLevenshteinDistance("ELECTOR",
                                    elem.toUpperCase()) <= 2) {
                        ceFound = true;
                        ceLine = lineIndex;
                        matchCe = "ELECTOR";
                        break;
                    } else {
                        // When neither distance test passes, StringUtils.findSubstring is tried on
                        // the word, with 0 for CURP and 2 for ELECTOR. A non-null result is kept
                        // as the matched text and marks the label as found on this line.
                        if (matchCurp == null) {
                            matchCurp = StringUtils.findSubstring("CURP", elem.toUpperCase(), 0);
                            if (matchCurp != null) {
                                curpFound = true;
                                curpLine = lineIndex;
                                break;
                            }
                        }
                        if (matchCe == null) {
                            matchCe = StringUtils.findSubstring("ELECTOR", elem.toUpperCase(), 2);
                            if (matchCe != null) {
                                ceFound = true;
                                ceLine = lineIndex;
                                break;
                            }
                        }
                    }
                }
                if (curpFound && ceFound) {
                    break;
                }
                lineIndex++;
            }
//Cuando solo tenemos una linea, tememos que saber si es CURP o CE dado que no viene el prefijo
        }else{
            // In the single-line case the found flags stay false, so a value located here is
            // judged finished only by its length. CURP now allows distance 2, as ELECTOR does.
            if(!lines.isEmpty()){
                String[] listaElementosLinea = lines.get(0).split(" ");
                for (String elem : listaElementosLinea) {
                    if (StringUtils.getLevenshteinDistance("CURP",
                            elem.toUpperCase()) <= 2){
                        matchCurp = "CURP";
                        ceLine = -1;
                        curpLine = 0;
                        break;
                    }else if (StringUtils.getLevenshteinDistance("ELECTOR",
                            elem.toUpperCase()) <= 2){
                        matchCe = "ELECTOR";
                        curpLine = -1;
                        ceLine = 0;
                        break;
                    } else {
                        matchCurp = StringUtils.findSubstring("CURP", elem.toUpperCase(), 0);
                        if (matchCurp != null) {
                            curpLine = 0;
                            break;
                        }
                        matchCe = StringUtils.findSubstring("ELECTOR", elem.toUpperCase(), 2);
                        if (matchCe != null) {
                            ceLine = 0;
                            break;
                        }
                    }
                }
            }
        }

        if(!lines.isEmpty()) {
            String curpString = null;
            if (curpLine != -1) {
                curpString = lines.get(curpLine);

            } else {
                if (lines.size() == 2) {
                    curpString = lines.get(1);
                } else if (lines.size() == 3) {

                    curpString = lines.get(2);
                }else if (lines.size() == 4) {

                    curpString = lines.get(2);
                }
            }

            String ceString = null;
            if (ceLine != -1) {
                ceString = lines.get(ceLine);
            } else {
                if (lines.size() == 2) {
                    ceString = lines.get(0);
                } else if (lines.size() == 3) {
                    ceString = lines.get(1);
                }else if (lines.size() == 4) {
                    ceString = lines.get(1);
                }
            }
            // An unlabelled value counts as finished only at 18 or more characters; a null string
            // from an unmatched count is not finished.
            if(!ceFound){
                finishCe = ( ceString != null && ceString.length() >= IDDocumentConstants.CLAVE_ELECTOR_LENGTH);
            }else{
                finishCe = true;
            }
            if(!curpFound){
                finishCurp = ( curpString != null && curpString.length() >=  IDDocumentConstants.CURP_LENGTH);
            }else{
                finishCurp = true;
            }

            // Passes both strings (either may be null), the finish flags, and whichever label text
            // was matched; an empty list never reaches this call.
            processCurpCe(curpString,ceString,documentHelper,finishCurp,finishCe,matchCurp,matchCe);
        }

    }
}
