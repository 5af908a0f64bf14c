/*
 * Parses Calamari OCR output by reading the name section's lines in order, without looking for
 * labels. getLines collapses spacing and drops lines that are short, made of scattered letters or
 * that look like a label. parse then walks the remaining lines. The first line that correctSurname
 * accepts becomes the first surname, the next accepted line becomes the second surname, and later
 * lines are tried as the name through correctName. Accepted surnames are recorded in the helper's
 * distance tracker, and the result is merged and copied into the ESPIDCardV3 by the inherited
 * fillNameSectionFields.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Specific Calamari Spanish ID parser that extracts name and surname information.
 */
public class ESPIDCardV3NameSurnameCalamariParser extends ESPIDCardV3NameSurnameParser {

    /**
     * @param documentRawData Raw OCR output wrapper.
     * @return List of lines that must be working with.
     */
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> result = new ArrayList<>();
        List<String> codes = getRawLines(documentRawData);

        for (String item : codes) {
            // Runs of two or more horizontal whitespace characters become one space, so wide OCR
            // gaps don't inflate the word count below; line breaks are not matched.
            String newitem = item.replaceAll("[^\\S\\r\\n]{2,}", " ");
            int numberofcharacters = newitem.replaceAll(" ", "").length();

            // Integer division: "A B C D" gives 4 characters over 4 words, which is 1, so the line
            // is dropped. "JUAN PEREZ" gives 9 / 2 = 4 and is kept if isValidLine also accepts it.
            int numberofwords = newitem.split(" ").length;
            if (numberofcharacters >= 3 && numberofcharacters / numberofwords >= 2) {
                if (isValidLine(newitem)) {
                    result.add(newitem);
                }
            }
        }
        return result;
    }

    @Override
    public void parse(List<String> codes, IDDocument document) {

        if (!codes.isEmpty()) {


            IDDocumentHelper implicitDocument = (IDDocumentHelper) document;

            String aux;
            LevenshteinResult lResultFirstName = null;
            LevenshteinResult lResultSecondName = null;
            // Never set to true here, so name candidates are marked as preferred only when their
            // distance is 0.
            boolean found = false;
            boolean found1st = false;
            boolean found2nd = false;


            // Each line serves at most one stage. Once a surname is accepted, the next line moves
            // to the following stage, and a line that no stage accepts is skipped.
            for (int i = 0; i < codes.size(); i++) {
                aux = codes.get(i);
                if (!found1st) {
                    lResultFirstName = searchFirstSurname(aux, implicitDocument);
                    if (lResultFirstName != null) {
                        found1st = true;
                    }
                } else if (!found2nd) {

                    lResultSecondName = searchSecondSurname(aux, implicitDocument);
                    if (lResultSecondName != null) {
                        found2nd = true;
                    }
                } else {
                    correctName(implicitDocument, found, aux);

                    if (implicitDocument.getName() != null) {
                        IDDocumentHelperDistances distances = implicitDocument.getDistances();

                        // correctName adds 1 to the stored distance when gender is unknown, so a
                        // distance of 1 with no gender means an exact match and is reset to 0.
                        if (distances.getNameDistance() == 1) {

                            if (implicitDocument.getGender() == null) {
                                distances.setNameDistance(0);
                            }
                        }

                        // If the name is still inexact, the following line gets one more try.
                        // correctName replaces the name only on a better or near-exact score.
                        if (distances.getNameDistance() != 0 && i + 1 < codes.size()) {
                            correctName(implicitDocument, found, codes.get(i + 1));
                        }

                        // Stops at the first line that leaves a name set, so later lines are never
                        // examined.
                        break;
                    }
                }
            }


            // Runs even when nothing was found; mergeSurnames and fillNameSectionFields then work
            // with whatever the helper holds.
            getNameSurnameCorrector().mergeSurnames(implicitDocument);
            fillNameSectionFields(implicitDocument);
        }
    }

    private LevenshteinResult searchFirstSurname(String posibleSurname, IDDocumentHelper implicitDocument) {
        // With a limit of 100, nearly any dictionary result beats the caller's distance, though
        // two-word lines still compare the split against the whole line.
        LevenshteinResult candidate = correctSurname(false, posibleSurname, 100);

        candidate = lResultChecks(candidate, posibleSurname);

        if (candidate != null) {
            IDDocumentHelperDistances distances = implicitDocument.getDistances();
            implicitDocument.setFirstSurname(candidate.getResult());
            distances.setFirstSurnameDistance(candidate.getDistance());
            // The candidate is flagged as preferred only for an exact match (distance 0).
            distances.putCandidate(distances.getFirstSurnamesMap(), implicitDocument.getFirstSurname(), candidate.getDistance() == 0);

        }

        return candidate;
    }

    private LevenshteinResult searchSecondSurname(String posibleSurname, IDDocumentHelper implicitDocument) {
        LevenshteinResult candidate = correctSurname(false, posibleSurname, 100);

        candidate = lResultChecks(candidate, posibleSurname);

        if (candidate != null) {
            IDDocumentHelperDistances distances = implicitDocument.getDistances();
            implicitDocument.setSecondSurname(candidate.getResult());
            distances.setSecondSurnameDistance(candidate.getDistance());
            distances.putCandidate(distances.getSecondSurnamesMap(), implicitDocument.getSecondSurname(), candidate.getDistance() == 0);

        }

        return candidate;
    }

    /**
     * Adjusts the raw distance before it is stored. For example, "DE LA ROSA" with distance 3 has
     * two spaces and drops to 1. A single hyphenated token is reduced by its hyphen count instead.
     * Both counts come from split, which discards trailing empty pieces.
     */
    private LevenshteinResult lResultChecks(LevenshteinResult lResult, String posibleSurname) {
        if (lResult != null) {

            // Entonces tiene espacios intercalados y la correccion devuelve uno de menos añadiendo un espacio mas
            int posibleSurname_spaces = posibleSurname.split(" ").length - 1;
            if (posibleSurname_spaces > 0 && lResult.getDistance() > 0) {
                lResult.setDistance(lResult.getDistance() - posibleSurname_spaces);
            } else {
                // Cuando en realidad deberia tener guiones no los simple espacios
                if (posibleSurname_spaces == 0 && lResult.getDistance() > 0) {
                    int posibleSurname_hyphen = posibleSurname.split("-").length - 1;
                    if (posibleSurname_hyphen > 0) {
                        lResult.setDistance(lResult.getDistance() - posibleSurname_hyphen);
                    }
                }
            }
            // Comprobar resultados con Ñ
            if (lResult.getDistance() == 1 && !posibleSurname.contains("Ñ") && lResult.getResult().contains("Ñ")) {
                lResult.setDistance(0);
            }
            // Three-character lines keep only exact results; any other candidate is discarded.
            if (posibleSurname.length() == 3 && lResult.getDistance() != 0) {
                lResult = null;
            }

        }
        return lResult;
    }


    /**
     * Compares the whole line, not its words, with each label. "APELLIOOS" is 1 edit from
     * APELLIDOS and is rejected, while "NOMBRE JUAN" is far from NOMBRE and is kept. Shorter
     * labels get tighter limits.
     */
    private boolean isValidLine(String posibleSurname) {

        if (StringUtils.getLevenshteinDistance("APELLIDOS", posibleSurname) <= 2) {
            return false;
        }
        if (StringUtils.getLevenshteinDistance("NOMBRE", posibleSurname) <= 2) {
            return false;
        }
        if (StringUtils.getLevenshteinDistance("SEXO", posibleSurname) <= 1) {
            return false;
        }
        if (StringUtils.getLevenshteinDistance("NACIONALIDAD", posibleSurname) <= 3) {
            return false;
        }
        return true;
    }
}
