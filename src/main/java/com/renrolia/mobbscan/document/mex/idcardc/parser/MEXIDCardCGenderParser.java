/*
 * Reads the gender from OCR lines and stores it on the document, but only while the helper's
 * gender distance is non-zero. The last word of each line is fuzzy-matched by genderMEXByDistance.
 * The first line with a result sets the gender, records the match distance and ends the search.
 * idCardsCorrections must be set through the constructor or the setter before parse.
 */
package com.renrolia.mobbscan.document.mex.idcardc.parser;

import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCGenderParser extends Parser{

    private IDCardsCorrections idCardsCorrections;

    public MEXIDCardCGenderParser(){
        super();
    }

    public MEXIDCardCGenderParser(IDDocumentCorrections idDocumentCorrections){
        if (idDocumentCorrections instanceof IDCardsCorrections){
            setIdCardsCorrections((IDCardsCorrections) idDocumentCorrections);
        }
    }

    public IDCardsCorrections getIdCardsCorrections() {
        return idCardsCorrections;
    }

    public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections) {
        this.idCardsCorrections = idCardsCorrections;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> result = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            if (line.length()>0){
                result.add(line);
            }
        }
        return result;
    }

    @Override
    public void parse (List<String> inputLines, IDDocument document){
        IDDocumentHelperDistances distances = ((IDDocumentHelper)document).getDistances();
        if (distances.getGenderDistance() != 0){
            if(inputLines.size()>0) {
                   String[] lineEx;
                   String lineAux;
                   LevenshteinResult levenshteinResult;
                   for (String line : inputLines){
                       lineEx = line.split(" ");
                       // Only the last word of each line is tested, so a line ending in "H" or "M"
                       // is enough.
                       lineAux = lineEx[lineEx.length -1];
                       levenshteinResult = getIdCardsCorrections().genderMEXByDistance(lineAux);

                       if(levenshteinResult.getResult()!=null){
                           String gender = levenshteinResult.getResult();
                           // "H" maps to "M" and "M" maps to "F". Any other result still records
                           // its distance and stops the loop without setting a gender.
                           if (gender.equals("H")){
                               document.setGender("M");
                           }else if(gender.equals("M")){
                               document.setGender("F");
                           }
                           // Once this distance is 0, later calls to parse skip the search
                           // entirely.
                           distances.setGenderDistance(levenshteinResult.getDistance());
                           break;
                       }
                   }
            }
        }
    }
}
