/*
 * Reads the cardholder's name and surname from OCR text lines and stores them on the SLVIDCardNIT
 * model. Each word is corrected against name and surname lists through the injected
 * NameSurnameCorrector. getLines drops empty lines and lines that look like printed card labels.
 * parse handles a comma-separated line by taking surname parts before name parts, via setSurname
 * and setName; a line without commas is read word by word, and the whole result goes into the name
 * field. The corrector must be set before parse; otherwise the first non-particle word throws and
 * parse only logs the error.
 */
package com.renrolia.mobbscan.document.slv.idcardnit.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.idcardnit.SLVIDCardNIT;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardNITNameSurnameParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(SLVIDCardNITDocumentNumberParser.class);

    /**
     * Supplies the name and surname lookups with an edit-distance limit; parse and its helpers
     * call it for every word that is not a particle.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> res = new ArrayList<>();

        List<String> lines = getRawLines(documentRawData);

        if (lines != null) {
            for (String s : lines) {
                if (s.length() > 0 && !isSLVIDCardNITLabel(s)) {
                    res.add(s);
                }
            }
        }
        return res;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {

        try {
            SLVIDCardNIT slvidCardNIT = (SLVIDCardNIT) ((IDDocumentHelper) document).getDocument();
            StringBuilder name = new StringBuilder();
            for (String line : lines) {
                String parts[] = line.split(",");
                //More than 1 part means name and surname coming together, which is better.
                //  If not, continue trying to read name and surname for
                //  each word until enough information is retrieved
                if(parts.length > 1) {
                    // Parts are tried as surname until one yields a match, and every part after
                    // that is tried as name, e.g. in "PEREZ LOPEZ, JUAN" the first part is read as
                    // surname and the second as name when their words match the lists.
                    boolean surnameSet = false;
                    boolean nameSet = false;
                    int numParts = parts.length;
                    for (int i = 0; i < numParts; i++) {
                        String part = parts[i];
                        if(!surnameSet)
                            surnameSet = setSurname(part, slvidCardNIT);
                        else
                            nameSet = setName(part, slvidCardNIT);
                        if(surnameSet && nameSet) {
                            break;
                        }
                    }
                    // Without a name the loop moves on to later lines, and a later comma line may
                    // overwrite a surname already stored.
                    if(nameSet) { //only have to exit if name has been set
                        break;
                    }
                } else {
                    String words[] = line.split(" ");
                    int numWords = words.length;
                    for (int i = 0; i < numWords; i++) {
                        String word = words[i];
                        if(SLVIDCardUtils.isParticleName(word)) {
                            name.append(word).append(" ");
                        } else {
                            // Allows edits up to 30% of the word length, rounded down: "MARTINEZ"
                            // (8 letters) allows 2 edits, and words under 4 letters must match
                            // exactly.
                            int distance = (int) Math.floor(word.length() * 0.3);
                            LevenshteinResult nameCorrected = nameSurnameCorrector.getNameByDistanceUsingDiffLibrary(word, distance, null, "SLV", "SLV");
                            // With no name candidate, the word falls back to the surname list and
                            // is dropped if that finds nothing too.
                            if(nameCorrected.getResult() == null) {
                                LevenshteinResult surnameCorrected = nameSurnameCorrector.getSurnameByDistance(word, distance, "SLV", "SLV");
                                if (surnameCorrected.getResult() != null) {
                                    name.append(surnameCorrected.getResult()).append(" ");
                                }
                            } else {
                                // An exact name match wins outright without consulting the surname
                                // list.
                                if(nameCorrected.getDistance() == 0) {
                                    name.append(nameCorrected.getResult()).append(" ");
                                } else {
                                    LevenshteinResult surnameCorrected = nameSurnameCorrector.getSurnameByDistance(word, distance, "SLV", "SLV");
                                    if (surnameCorrected.getResult() != null) {
                                        if(surnameCorrected.getDistance() == 0) {
                                            name.append(surnameCorrected.getResult()).append(" ");
                                        } else {
                                            // When both lists match approximately, the closer
                                            // match is kept, e.g. a name at distance 2 and a
                                            // surname at distance 1 keeps the surname.
                                            if (surnameCorrected.getDistance() > nameCorrected.getDistance()) {
                                                name.append(nameCorrected.getResult()).append(" ");
                                            } else if (surnameCorrected.getDistance() < nameCorrected.getDistance()) {
                                                name.append(surnameCorrected.getResult()).append(" ");
                                            } else {
                                                //Give more value to possible surnames
                                                if(name.length() > 0) {
                                                    // On a tie, the first collected word is read as a
                                                    // name and any later word as a surname.
                                                    name.append(surnameCorrected.getResult()).append(" ");
                                                } else {
                                                    name.append(nameCorrected.getResult()).append(" ");
                                                }
                                            }
                                        }
                                    } else {
                                        name.append(nameCorrected.getResult()).append(" ");
                                    }
                                }
                            }
                        }
                    }
                    // Name, surname and particle words from the line all go into the name field
                    // with the trailing space removed; a line that produced nothing leaves the
                    // builder empty, so the next line is tried.
                    if(name.length() > 0) {
                        slvidCardNIT.setName(name.toString().substring(0, name.length() - 1));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Error parsing name and surname in SLVIDCardNITNameSurnameParser: " + e.getMessage());
        }
    }

    /**
     * Builds the surname from one comma part: particles are kept as written, other words are
     * replaced by their closest surname within the 30% limit, and unmatched words are dropped.
     * Returns true when anything was collected, so a part holding only a particle still counts as
     * a surname.
     */
    private boolean setSurname(String line, SLVIDCardNIT slvidCardNIT) {
        boolean res = false;
        StringBuilder surname = new StringBuilder();
        String words[] = line.split(" ");
        int numWords = words.length;
        for (int i = 0; i < numWords; i++) {
            String word = words[i];
            if(SLVIDCardUtils.isParticleName(word)) {
                surname.append(word).append(" ");
            } else {
                int distance = (int) Math.floor(word.length() * 0.3);
                LevenshteinResult surnameCorrected = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary(word, distance, "SLV", "SLV");
                if(surnameCorrected.getResult() != null) {
                    surname.append(surnameCorrected.getResult()).append(" ");
                }
            }
        }
        if(surname.length() > 0) {
            slvidCardNIT.setSurname(surname.toString().substring(0, surname.length() - 1));
            res = true;
        }
        return res;
    }

    /**
     * Same as setSurname but against the name list, storing the result with setName.
     */
    private boolean setName(String line, SLVIDCardNIT slvidCardNIT) {
        boolean res = false;
        StringBuilder name = new StringBuilder();
        String words[] = line.split(" ");
        int numWords = words.length;
        for (int i = 0; i < numWords; i++) {
            String word = words[i];
            if(SLVIDCardUtils.isParticleName(word)) {
                name.append(word).append(" ");
            } else {
                int distance = (int) Math.floor(word.length() * 0.3);
                LevenshteinResult nameCorrected = nameSurnameCorrector.getNameByDistanceUsingDiffLibrary(word, distance, null, "SLV", "SLV");
                if(nameCorrected.getResult() != null) {
                    name.append(nameCorrected.getResult()).append(" ");
                }
            }
        }
        if(name.length() > 0) {
            slvidCardNIT.setName(name.toString().substring(0, name.length() - 1));
            res = true;
        }
        return res;
    }

    /**
     * Used by getLines to drop any line that matches one of five label words.
     */
    private boolean isSLVIDCardNITLabel(String name) {
        boolean res = false;
        //Labels are matched allowing errors in up to 30% of their length
        for(String part: new String[]{"TARJETA", "IDENTIFICACION", "TRIBUTARIA", "NOMBRE", "CONTRIBUYENTE"})
        {
            // For example "IDENTIFICACION" allows 4 edits and "NOMBRE" only 1; any non-null result
            // from StringUtils.findSubstring marks the whole line as a label.
            int distance = (int) Math.floor(part.length() * 0.3);
            if(StringUtils.findSubstring(part, name, distance) != null) {
                res = true;
                break;
            }
        }
        return res;
    }

}
