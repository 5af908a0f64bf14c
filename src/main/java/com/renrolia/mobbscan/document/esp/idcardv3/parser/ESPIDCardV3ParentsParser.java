package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.esp.idcardv3.ESPIDCardV3;

import java.util.List;

/**
 * Specific idcardv3 ES parser that extracts parents information.
 */
public class ESPIDCardV3ParentsParser extends IDDocumentParser {
    private NameSurnameCorrector nameSurnameCorrector;

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Parser to extract parents data from the Spanish ID.
     *
     * @param codes    List of candidates to obtain information.
     * @param document ID document helper object.
     */
    @Override
    public void parse(List<String> codes, IDDocument document) {
        // Empty input leaves the parents field unchanged.
        if (codes.size() > 0) {
            IDDocumentHelper helper = (IDDocumentHelper) document;
            ESPIDCardV3 espIDCardV3 = (ESPIDCardV3) helper.getDocument();
            // Only the last candidate line is used, stored as is without correction.
            String parents = codes.get(codes.size() - 1);
            espIDCardV3.setParents(parents);
        }
    }

}
