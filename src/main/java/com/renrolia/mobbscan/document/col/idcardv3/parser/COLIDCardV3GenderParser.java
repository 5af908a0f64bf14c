/*
 * Reads the gender field of a Colombian ID card. getLines removes every space and drops empty
 * lines, and parse matches the first line against known genders through IDCardsCorrections,
 * storing the match and its edit distance on the document and helper. The corrections object must
 * be present whenever parse does that work.
 */
package com.renrolia.mobbscan.document.col.idcardv3.parser;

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

/**
 * Parser for Colombian IDCard document section with gender information.
 *
 */ 
public class COLIDCardV3GenderParser extends Parser {

    private IDCardsCorrections idCardsCorrections;

    /**
     * Creates an instance of {@link com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3GenderParser}.
     */
    public COLIDCardV3GenderParser() {
        super();
    }

    /**
     * Creates an instance of {@link com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3GenderParser}
     * with the given document corrections object.
     *
     * @param documentCorrections Document corrections.
     */
    public COLIDCardV3GenderParser(IDDocumentCorrections documentCorrections) {
        super();
        // Any other IDDocumentCorrections type is ignored, leaving the field null.
        if (documentCorrections instanceof IDCardsCorrections) {
            setIdCardsCorrections((IDCardsCorrections) documentCorrections);
        }
    }

    /**
     * Gets the {@link IDCardsCorrections} object.
     *
     * @return {@link IDCardsCorrections} instance.
     */
    public IDCardsCorrections getIdCardsCorrections() {
        return idCardsCorrections;
    }

    /**
     * Sets the {@link IDCardsCorrections} object.
     *
     * @param idCardsCorrections {@link IDCardsCorrections} instance.
     */
    public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections) {
        this.idCardsCorrections = idCardsCorrections;
    }

    @Override
    public List<String> getLines(DocumentRawData raw) {

        List<String> subList = new ArrayList<>();
        List<String> list = getRawLines(raw);
        for (String cad : list) {
            // Spaces are removed before the emptiness test, so a line of only blanks is dropped.
            if (cad.length() >= 0) {
                cad = cad.replaceAll(" ", "");
                if (cad.length() > 0)
                    subList.add(cad);
            }
        }
        return subList;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {

        IDDocumentHelper helper = IDDocumentHelper.class.cast(document);
        IDDocumentHelperDistances distances = helper.getDistances();

        // Work is done only while the gender distance is non-zero and at least one line exists;
        // otherwise the document is left as it is.
        if (distances.getGenderDistance() != 0) {
            if (lines.size() > 0) {
                String gender = lines.get(0);
                // Only the first line is used, and idCardsCorrections must have been set through
                // the second constructor or the setter.
                LevenshteinResult result = getIdCardsCorrections().genderByDistance(gender);
                document.setGender(result.getResult());
                // Storing the match's distance means a helper that reaches distance 0 skips this
                // correction on any later call.
                distances.setGenderDistance(result.getDistance());
            }
        }
    }
}
