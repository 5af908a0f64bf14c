/*
 * Builds name and surname from the first two OCR lines, correcting each space-separated word
 * through the NameSurnameCorrector's name and surname lookups. It then splits the surname into
 * first and second surnames. The corrector must be set before parse; without it, the resulting
 * exception is logged and nothing is stored. Results are written to the IDDocumentHelper and its
 * wrapped document.
 */
package com.renrolia.mobbscan.document.pan.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.List;

public class PANIDCardNameSurnameParser extends IDDocumentParser {

    static final Logger LOG = LoggerFactory.getLogger(PANIDCardNameSurnameParser.class);

    /**
     * Injected through the setter; parse uses it for every word.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public void parse(List<String> list, IDDocument idDocument) {
        try {
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
            if(list.size() >= 2) {
                setNameFromLines(list.get(0), idDocumentHelper);
                setSurnameFromLines(list.get(1), idDocumentHelper);
            }
        } catch (Exception e) {
            LOG.error("Error parsing PANIDCardNameSurnameSection: " + e.getMessage());
        }
    }

    private void setNameFromLines(String nameValue, IDDocumentHelper idDocumentHelper) {
        String []nameArray = nameValue.toUpperCase().split(" ");
        StringBuilder stringBuilder = new StringBuilder();
        for (String name: nameArray) {
            // The allowed edit distance is 30% of the word length, rounded down: "JUAN" (4) allows
            // 1 and "ANA" (3) allows 0.
            int maxDistance = (int)(Math.floor(name.length() * 0.3));
            // The lookup is given the gender already on the helper, which is present only if it
            // was parsed before this call.
            LevenshteinResult levenshteinResult = nameSurnameCorrector
                    .getNameByDistanceUsingDiffLibrary(name, maxDistance, idDocumentHelper.getGender(),
                            "ESP",
                            "ESP");
            // Inclusive '<=', so a match may be up to maxDistance away; with maxDistance 0 only an
            // exact match is taken.
            if(levenshteinResult != null && levenshteinResult.getResult() != null && levenshteinResult.getDistance() <= maxDistance) {
                stringBuilder.append(levenshteinResult.getResult());
            }else {
                // A word with no accepted correction is kept as read, upper-cased.
                stringBuilder.append(name);
            }
            stringBuilder.append(" ");
        }
        // Each word adds a trailing space, so the builder is never empty here; the substring drops
        // that final space.
        if(!StringUtils.isEmpty(stringBuilder)) {
            idDocumentHelper.setName(stringBuilder.substring(0, stringBuilder.length() - 1));
            idDocumentHelper.getDocument().setName(idDocumentHelper.getName());
        }
    }

    private void setSurnameFromLines(String surnameValue, IDDocumentHelper idDocumentHelper) {
        String []surnameArray = surnameValue.toUpperCase().split(" ");
        StringBuilder stringBuilder = new StringBuilder();
        for (String surname: surnameArray) {
            int maxDistance = (int)(Math.floor(surname.length() * 0.3));
            LevenshteinResult levenshteinResult = nameSurnameCorrector
                    .getSurnameByDistanceUsingDiffLibrary(surname, maxDistance,
                            "ESP",
                            "ESP");
            if(levenshteinResult != null && levenshteinResult.getResult() != null && levenshteinResult.getDistance() <= maxDistance) {
                stringBuilder.append(levenshteinResult.getResult());
            }else {
                stringBuilder.append(surname);
            }
            stringBuilder.append(" ");
        }
        if(!StringUtils.isEmpty(stringBuilder)) {
            idDocumentHelper.setSurname(stringBuilder.substring(0, stringBuilder.length() - 1));
            idDocumentHelper.getDocument().setSurname(idDocumentHelper.getSurname());
            // Runs only after the full surname is stored, because separateSurnames reads it back
            // from the helper.
            separateSurnames(idDocumentHelper);
        }
    }

    // Leading particles stay with the first surname; the rest forms the second surname
    private void separateSurnames(IDDocumentHelper idDocumentHelper) {
        StringBuilder firstSurname = new StringBuilder();
        StringBuilder secondSurname = new StringBuilder();
        // Becomes true once the first surname is complete, that is, after its first non-particle
        // word.
        boolean isFirstSurname = false;
        String [] surnameArray = idDocumentHelper.getSurname().split(" ");
        for (String surname: surnameArray) {
            if(!isFirstSurname) {
                firstSurname.append(surname);
                firstSurname.append(" ");
                // For example, "DE LA CRUZ PEREZ" gives "DE LA CRUZ" and "PEREZ" if DE and LA
                // count as particles; every word after the first non-particle joins the second
                // surname.
                if(!SLVIDCardUtils.isParticleName(surname)) {
                    isFirstSurname = true;
                }
            }else {
                secondSurname.append(surname);
                secondSurname.append(" ");
            }
        }
        if(!StringUtils.isEmpty(firstSurname)) {
            idDocumentHelper.setFirstSurname(firstSurname.substring(0, firstSurname.length() - 1));
            idDocumentHelper.getDocument().setFirstSurname(firstSurname.substring(0, firstSurname.length() - 1));
        }
        // With a one-word surname, the second surname is not set and any earlier value on the
        // helper remains.
        if(!StringUtils.isEmpty(secondSurname)) {
            idDocumentHelper.setSecondSurname(secondSurname.substring(0, secondSurname.length() - 1));
            idDocumentHelper.getDocument().setSecondSurname(secondSurname.substring(0, secondSurname.length() - 1));
        }
    }
}
