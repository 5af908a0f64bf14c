/*
 * Reads the name block on the front of a Spanish ID card from OCR text lines and fills in the
 * first surname, the second surname and the given name. getLines keeps only the trimmed lines that
 * have more than two non-space characters. parse finds each field by locating its label word
 * (PRIMER, SEGUNDO or NOMBRE) and taking the line after it. It infers missing positions from the
 * ones it found by fixed offsets, or uses defaults chosen by line count, then passes the raw
 * values to corrections. corrections and its helpers match the values against NameSurnameCorrector
 * dictionaries and store a result in the front's Distances and candidate maps only when its edit
 * distance beats the stored one or is very small, so repeated parses of the same card refine
 * earlier results.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2Front;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESIDCardV2FrontNameParser extends ESIDCardsParser {
    /**
     * Shared class logger; no method shown here writes to it.
     */
    static final Logger LOG = LoggerFactory.getLogger(ESIDCardV2FrontNameParser.class);

    /**
     * Dictionary lookup service used by correctSurname, correctName and
     * getLevenshteinResultFromComposedName; it must be set through setNameSurnameCorrector before
     * parse reaches a lookup, or those calls throw NullPointerException.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public ESIDCardV2FrontNameParser() {
    }

    /**
     * Passes the corrections object to the superclass; parse uses it through getIdCardsCorrections
     * to turn OCR digits back into letters.
     */
    public ESIDCardV2FrontNameParser(IDDocumentCorrections documentCorrections) {
        super(documentCorrections);
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> filteredLines = new ArrayList<String>();

        for (String line : getRawLines(documentRawData)) {
            // Spaces are removed before the length test, so "A B" counts as two characters and is
            // dropped, while "ABC" is kept; kept lines are stored trimmed.
            if (line.length() > 0 && line.replace(" ", "").trim().length() > 2) {
                filteredLines.add(line.trim());
            }
        }
        return filteredLines;
    }

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        // Only 3 to 7 lines are accepted; any other count leaves the document untouched.
        if (lines.size() < 3 || lines.size() > 7)
            return;

        // Requires an ESIDCard2 instance; any other IDDocument type throws ClassCastException
        // here.
        ESIDCard2 esidCard = (ESIDCard2) idDocument;

        // Holds the line index of each value, with -1 meaning not located yet; the search helpers
        // below read this map, so the key names must match theirs exactly.
        Map<String, Integer> idsIndex = new HashMap<String, Integer>();
        idsIndex.put("indexFirstSurname", -1);
        idsIndex.put("indexSecondSurname", -1);
        idsIndex.put("indexName", -1);


        boolean found_FirstSurname = false;
        boolean found_SecondSurname = false;
        boolean found_Name = false;

        if (lines.size() > 0) {
            // The last line is skipped because a label's value is taken from the line after it,
            // which keeps every index set here within range.
            for (int h = 0; h < lines.size() - 1; h++) {   //Apellidos de la cedula
                String[] lineWords = lines.get(h).split("[ ]");
                for (int nWord = 0; nWord < lineWords.length; nWord++) {
                    // A word counts as a label when it is within edit distance 2 of the label word
                    // or contains it, so OCR variants such as "PRIMFR" still match; the contains
                    // test is case-sensitive and uses the original word.
                    if (idsIndex.get("indexFirstSurname") == -1 && (StringUtils.getLevenshteinDistance("PRIMER", lineWords[nWord].toUpperCase().replaceAll(" ", "")) <= 2 || lineWords[nWord].contains("PRIMER"))) {
                        idsIndex.put("indexFirstSurname", h + 1);
                        found_FirstSurname = true;
                        // Only one label is taken per line, because the loop breaks on the first
                        // matching word.
                        break;
                    } else if (idsIndex.get("indexSecondSurname") == -1 && (StringUtils.getLevenshteinDistance("SEGUNDO", lineWords[nWord].toUpperCase().replaceAll(" ", "")) <= 2 || lineWords[nWord].contains("SEGUNDO"))) {
                        idsIndex.put("indexSecondSurname", h + 1);
                        found_SecondSurname = true;
                        break;
                    } else if (idsIndex.get("indexName") == -1 && (StringUtils.getLevenshteinDistance("NOMBRE", lineWords[nWord].toUpperCase().replaceAll(" ", "")) <= 2 || lineWords[nWord].contains("NOMBRE"))) {
                        idsIndex.put("indexName", h + 1);
                        found_Name = true;
                        break;
                    } else if (idsIndex.get("indexFirstSurname") != -1 && idsIndex.get("indexSecondSurname") != -1 && idsIndex.get("indexName") != -1)
                        break;
                }
                if (idsIndex.get("indexFirstSurname") != -1 && idsIndex.get("indexSecondSurname") != -1 && idsIndex.get("indexName") != -1)
                    break;
            }
        }
        // Inference runs only when at least one label was found. Each call reads the map as it now
        // stands, so a first surname inferred here is available when the second surname index is
        // computed.
        if (!(idsIndex.get("indexFirstSurname") == -1 && idsIndex.get("indexSecondSurname") == -1 && idsIndex.get("indexName") == -1)) {
            if (idsIndex.get("indexFirstSurname") == -1) {
                idsIndex.put("indexFirstSurname", searchFirstSurnameIndex(idsIndex, lines.size()));
            }
            if (idsIndex.get("indexSecondSurname") == -1) {
                idsIndex.put("indexSecondSurname", searchSecondSurnameIndex(idsIndex, lines.size()));
            }
            if (idsIndex.get("indexName") == -1) {
                idsIndex.put("indexName", searchNameIndex(idsIndex, lines.size()));
            }
        }

        // This flag is computed after inference. When both surnames are located but the name index
        // is still -1, no default name index is set and no name is read.
        boolean isFoundSurnames = false;
        //Set if both the first and the second surname were found
        if (idsIndex.get("indexFirstSurname") != -1 && idsIndex.get("indexSecondSurname") != -1) {
            isFoundSurnames = true;
        }

        // Any index still missing gets a fixed position based on line count: 3 or 4 lines give 0,
        // 1, 2; 5 lines give 1, 3, 4; 6 or 7 lines give 1, 3, 5.
        if (idsIndex.get("indexFirstSurname") == -1) { //Apellido
            idsIndex.put("indexFirstSurname", setPredefinedFirstSurnameIndex(lines.size()));
        }
        if (idsIndex.get("indexSecondSurname") == -1) {
            idsIndex.put("indexSecondSurname", setPredefinedSecondSurnameIndex(lines.size()));
        }
        if (!isFoundSurnames && idsIndex.get("indexName") == -1) {
            idsIndex.put("indexName", setPredefinedNameIndex(lines.size()));
        }

        String nombre = null;

        if (idsIndex.get("indexFirstSurname") != -1) {
            String surname1 = lines.get(idsIndex.get("indexFirstSurname")).trim();
            // Converts digits that OCR produced in place of letters, then removes dots left over
            // from print or noise.
            surname1 = getIdCardsCorrections().replaceNumberByLetter(surname1);
            surname1 = surname1.replace(".", "");
            esidCard.getFront().setFirstSurname(surname1);
        }
        if (idsIndex.get("indexSecondSurname") != -1) {
            String surname2 = lines.get(idsIndex.get("indexSecondSurname")).trim();
            surname2 = getIdCardsCorrections().replaceNumberByLetter(surname2);
            surname2 = surname2.replace(".", "");
            esidCard.getFront().setSecondSurname(surname2);
        }

        String secondNameExtracted = null;
        if (idsIndex.get("indexName") != -1) {
            nombre = lines.get(idsIndex.get("indexName")).trim();
            nombre = getIdCardsCorrections().replaceNumberByLetter(nombre);
            nombre = nombre.replace(".", "");
            esidCard.getFront().setName(nombre);

            //whe the index name is column five
            if (idsIndex.get("indexName") == 5) {
                if (lines.size() == 6) {//If the lines number is six the name line is separated by one line
                    secondNameExtracted = lines.get(4);
                }
            } else if (idsIndex.get("indexName") == 2) {
                if (lines.size() == 4) {
                    secondNameExtracted = lines.get(3);
                }
            }
        }

        // True only when all three labels were read directly from the text, not inferred or
        // defaulted; it marks the stored candidates as confirmed.
        boolean allIndexFound = found_FirstSurname && found_SecondSurname && found_Name;

        corrections(idDocument, allIndexFound, secondNameExtracted);
    }

    /**
     * Corrects the first surname, then the second surname, then the name. The surname distances
     * decide whether the alternative name is also tried.
     */
    private void corrections(IDDocument idCard, boolean allIndexFound, String alternativeName) {
        LevenshteinResult resultLevenshtein = null;
        ESIDCard2Front front = ((ESIDCard2) idCard).getFront();

        ESIDCard2Front.Distances distances = front.getDistances();
        int distance;
        if (front.getFirstSurname() != null) {
            resultLevenshtein = correctSurname(allIndexFound, front.getFirstSurname(), distances.getDistanceSurname1());
        }

        String surname;

        // These start at 100 so that, when a surname gets no usable correction, the threshold test
        // before the alternative name fails and only the main name line is tried.
        int distanceSurname1 = 100;
        int distanceSurname2 = 100;

        // A null result means the dictionary match was not better than the distance already
        // stored, so the earlier surname and distance stay in place.
        if (null != resultLevenshtein) {
            distance = resultLevenshtein.getDistance();
            distanceSurname1 = distance;
            surname = resultLevenshtein.getResult();

            distances.setSurname1(surname);
            // The stored first surname distance is set to the new distance, so later first
            // surname candidates are compared against it, as for the second surname below.
            distances.setDistanceSurname1(distance);
            // A candidate counts as confirmed when every label was found or the dictionary matched
            // exactly.
            front.putCandidate(front.getFirstSurnamesMap(), distances.getSurname1(), allIndexFound || distance == 0);
        }

        resultLevenshtein = null;

        if (front.getSecondSurname() != null) {
            resultLevenshtein = correctSurname(allIndexFound, front.getSecondSurname(), distances.getDistanceSurname2());
        }

        if (null != resultLevenshtein) {
            distance = resultLevenshtein.getDistance();
            distanceSurname2 = distance;
            surname = resultLevenshtein.getResult();

            distances.setSurname2(surname);
            distances.setDistanceSurname2(distance);
            front.putCandidate(front.getSecondSurnamesMap(), distances.getSurname2(), allIndexFound || distance == 0);
        }

        if (front.getName() != null) {
            String searchName = front.getName().trim();
            // Collapses runs of two or more spaces or tabs into one space while leaving line
            // breaks, so words split correctly inside correctName.
            searchName = searchName.replaceAll("[^\\S\\r\\n]{2,}", " ");
            correctName(idCard, allIndexFound, searchName);
            // The alternative line is tried only when both surnames matched closely (distance at
            // most 1 and at most 2). Because correctName replaces the stored name only on a better
            // distance, the two lines compete and the better one wins.
            if (distanceSurname1 <= 1 && distanceSurname2 <= 2) {
                if (null != alternativeName && !searchName.equals(alternativeName))
                    correctName(idCard, allIndexFound, alternativeName);
            }
        }
    }

    //This method check the candidate is in the diccionaries
    protected LevenshteinResult correctSurname(boolean allIndexFound, String aux, int distanceSurname) {
        String nameFieldTrimed = "";
        LevenshteinResult surnameResult = null, surnameResult2 = null;
        int umbral;
        String[] trimAux = aux.split(" ");
        if (trimAux.length > 0) {
            trimAux = NameSurnameCorrector.removeShortestWords(trimAux, 1, 1);
            trimAux = NameSurnameCorrector.removeNumbers(trimAux);
            // The two words are joined without spaces so that a compound surname split by OCR can
            // also be matched as one word.
            nameFieldTrimed = StringUtils.join(trimAux, "").replaceAll(" ", "");
            if (trimAux.length > 0) {
                // A two-word surname is matched both word by word and as one joined string, and
                // the lower distance wins.
                if (trimAux.length == 2) {
                    LevenshteinResult surname1 = new LevenshteinResult();
                    LevenshteinResult surname2 = new LevenshteinResult();

                    if (trimAux[0].length() >= 3) {
                        surname1 = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary(trimAux[0], (int) Math.floor(trimAux[0].length() * 0.3), "ESP", "ESP");//Umbral del 30%
                    } else if (isParticleName(trimAux[0])) {
                        surname1.setDistance(0);
                        surname1.setResult(trimAux[0]);
                    }

                    if (trimAux[1].length() >= 3) {
                        surname2 = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary(trimAux[1], (int) Math.floor(trimAux[1].length() * 0.3), "ESP", "ESP");//Umbral del 30%
                    } else if (isParticleName(trimAux[1])) {
                        surname2.setDistance(0);
                        surname2.setResult(trimAux[1]);
                    }

                    surnameResult2 = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary(nameFieldTrimed, (int) Math.floor(nameFieldTrimed.length() * 0.3), "ESP", "ESP");//Umbral del 30%

                    // The word-by-word result wins ties against the joined string, but it must be
                    // strictly better than the stored distance. When the first word is short and
                    // not a particle, only the joined result can be chosen.
                    if ((trimAux[0].length() >= 3 || isParticleName(trimAux[0])) && (surname1.getDistance() + surname2.getDistance() <= surnameResult2.getDistance()) && (surname1.getDistance() + surname2.getDistance() < distanceSurname)) {
                        surnameResult = new LevenshteinResult();
                        surnameResult.setDistance(surname1.getDistance() + surname2.getDistance());
                        surnameResult.setResult(surname1.getResult() + " " + surname2.getResult());
                    } else {
                        // The joined result is used only when it is strictly better than both the
                        // word-by-word sum and the stored distance; otherwise null is returned.
                        if (surnameResult2.getDistance() < surname1.getDistance() + surname2.getDistance() && surnameResult2.getDistance() < distanceSurname) {
                            surnameResult = new LevenshteinResult();
                            surnameResult.setDistance(surnameResult2.getDistance());
                            surnameResult.setResult(surnameResult2.getResult());
                        }
                    }
                } else {
                    nameFieldTrimed = StringUtils.join(trimAux, " ");
                    umbral = (int) Math.floor(nameFieldTrimed.length() * 0.3);//Umbral del 30%
                    surnameResult = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary(nameFieldTrimed, umbral, "ESP", "ESP");
                    // A distance of 0 or 1 is always accepted, even when it does not improve on
                    // the stored one; larger distances must beat it.
                    if (surnameResult.getDistance() >= distanceSurname && surnameResult.getDistance() > 1) {
                        return null; //If the LevenstheinDistance is not better than the previous return null and not replace the result
                    } else {
                        // The returned object is a new LevenshteinResult with the same fields, not
                        // the one the corrector returned.
                        LevenshteinResult tempResult = new LevenshteinResult();
                        tempResult.setDistance(surnameResult.getDistance());
                        tempResult.setResult(surnameResult.getResult());
                        surnameResult = tempResult;
                    }
                }
            }
        }
        return surnameResult;
    }

    //This method check the candidate is in the dictionaries
    protected void correctName(IDDocument idCard, boolean allIndexFound, String aux) {
        String fieldName = "";
        String nameFieldTrimed;
        LevenshteinResult nameResult = null, nameResult1 = null, nameResult2 = null;
        int distance2 = 100;
        ESIDCard2Front front = ((ESIDCard2) idCard).getFront();

        ESIDCard2Front.Distances distances = front.getDistances();
        int distanceName = distances.getDistanceName();

        fieldName = aux;

        String[] nameAux = fieldName.split(" ");

        LevenshteinResult comparisonNameCompose = null;

        // A line of four or more words has its spaces removed and becomes a single token, so the
        // split and composed strategies below never see more than three words from the original
        // line.
        if (nameAux.length - 1 > 2) {
            fieldName = fieldName.replace(" ", "");
            nameAux = fieldName.split(" ");
        }

        nameAux = NameSurnameCorrector.removeShortestWords(nameAux, 1);
        if (nameAux.length == 1) {
            nameFieldTrimed = nameAux[0];
        } else {
            // With several words, the whole line including spaces is looked up first, as a
            // compound name.
            nameFieldTrimed = fieldName;
        }
        nameResult = nameSurnameCorrector.getNameByDistanceUsingDiffLibrary(nameFieldTrimed, (int) Math.floor(nameFieldTrimed.length() * 0.4), distances.getGender(), "ESP", "ESP");

        // Splitting into two words is tried only when the whole-line match is poor (distance above
        // 2) and both words are long enough or are particles.
        if (nameAux.length == 2 && (nameAux[0].length() > 3 || isParticleName(nameAux[0])) && (nameAux[1].length() > 3 || isParticleName(nameAux[1])) && nameResult.getDistance() > 2) {
            if (isParticleName(nameAux[0])) {
                nameResult1 = new LevenshteinResult();
                nameResult1.setResult(nameAux[0]);
                nameResult1.setDistance(0);
            } else {
                nameResult1 = nameSurnameCorrector.getNameByDistanceUsingDiffLibrary(nameAux[0], (int) Math.floor(nameAux[0].length() * 0.4), distances.getGender(), "ESP", "ESP");
            }

            if (isParticleName(nameAux[1])) {
                nameResult2 = new LevenshteinResult();
                nameResult2.setResult(nameAux[1]);
                nameResult2.setDistance(0);
            } else {
                nameResult2 = nameSurnameCorrector.getNameByDistanceUsingDiffLibrary(nameAux[1], (int) Math.floor(nameAux[1].length() * 0.4), distances.getGender(), "ESP", "ESP");
            }
            // The extra 1 penalises the split against a whole-line match; for example, word
            // distances 1 and 0 give 2, which must still be no worse than the whole-line distance
            // and the stored distance.
            distance2 = nameResult1.getDistance() + nameResult2.getDistance() + 1;
        } else if (nameAux.length > 2) {
            comparisonNameCompose = getLevenshteinResultFromComposedName(nameAux, distances.getGender());
        }

        // The split result is preferred, then the composed result, both on ties with the whole
        // line. The whole-line result needs a strict improvement over the stored distance unless
        // its distance is at most 1.
        if (nameResult1 != null && nameResult2 != null && distance2 <= nameResult.getDistance() && distance2 <= distanceName) {

            distances.setName(nameResult1.getResult() + " " + nameResult2.getResult());
            distances.setDistanceName(distance2);
            distanceName = distance2;
            front.putCandidate(front.getNamesMap(), distances.getName(), allIndexFound || distance2 == 0);
        } else if (comparisonNameCompose != null && comparisonNameCompose.getDistance() <= nameResult.getDistance() && comparisonNameCompose.getDistance() <= distanceName) {
            distanceName = comparisonNameCompose.getDistance();

            distances.setName(comparisonNameCompose.getResult());
            distances.setDistanceName(comparisonNameCompose.getDistance());
            front.putCandidate(front.getNamesMap(), distances.getName(), allIndexFound || distanceName == 0);
        } else if (nameResult.getDistance() < distanceName || nameResult.getDistance() <= 1) {
            distanceName = nameResult.getDistance();

            distances.setName(nameResult.getResult());
            distances.setDistanceName(distanceName);
            front.putCandidate(front.getNamesMap(), distances.getName(), allIndexFound || distanceName == 0);
        }
        // Without a known gender the stored distance is raised by 1 on every call, even when
        // nothing was replaced, so a later candidate replaces it more easily.
        if (distances.getGender() == null) {
            distances.setDistanceName(distanceName + 1);
        }
    }

    //Se busca el indice mediante cual de los otros indices fue encontrado porque en el numero de linea donde se encuentra la primera palabra
    //Nombre
    private int searchFirstSurnameIndex(Map<String, Integer> idsIndex, int linesSize) {
        int value;
        int set = -1;

        // When both other indices are known, each overwrites set, so the entry visited last
        // decides; HashMap does not define the order of its entries.
        for (Map.Entry<String, Integer> id : idsIndex.entrySet()) {
            if (id.getValue() != -1) {
                switch (id.getKey()) {
                    case "indexName":
                        set = id.getValue() - 4;
                        break;
                    case "indexSecondSurname":
                        set = id.getValue() - 2;
                        break;
                }
            }
        }

        // Targets past the last line are clamped to the last line. Negative targets give -1, and
        // the fixed defaults in parse fill those in.
        if (set >= 0 && set <= linesSize - 1) //In the best case ignores the first line and in the worst case the last
            value = set;
        else if (set >= 0)
            value = linesSize - 1;
        else
            value = -1;

        return value;
    }

    //Segundo-Apellido se busca ese indice con el primer o nombre se incrementa en dos (+2)
    //Si se encuentra con nombre se resta en dos.(-2)
    private int searchSecondSurnameIndex(Map<String, Integer> idsIndex, int linesSize) {
        int value;
        int set = -1;

        for (Map.Entry<String, Integer> id : idsIndex.entrySet()) {
            if (id.getValue() != -1) {
                switch (id.getKey()) {
                    case "indexFirstSurname":
                        set = id.getValue() + 2;
                        break;
                    case "indexName":
                        set = id.getValue() - 2;
                        break;
                }
            }
        }

        if (set >= 0 && set <= linesSize - 1) //In the best case ignores the first line and in the worst case the last
            value = set;
        else if (set >= 0)
            value = linesSize - 1;
        else
            value = -1;//If this value is negative the system is supported to search the box index

        return value;
    }

    //Nombre se busca ese indice con alguno de los dos apellidos: se incrementa en cuatro con el primero y en dos con el segundo
    private int searchNameIndex(Map<String, Integer> idsIndex, int linesSize) {
        int value;
        int set = -1;

        for (Map.Entry<String, Integer> id : idsIndex.entrySet()) {
            if (id.getValue() != -1) {
                switch (id.getKey()) {
                    case "indexFirstSurname":
                        set = id.getValue() + 4;
                        break;
                    case "indexSecondSurname":
                        set = id.getValue() + 2;
                        break;
                }
            }
        }

        // Unlike the surname searches, a target past the last line is not clamped and gives -1.
        // For example, a first surname at 3 in six lines points to 7, and the name is then left
        // unread.
        if (set >= 0 && set <= linesSize - 1)
            value = set;
        else
            value = -1;

        return value;
    }

    /**
     * Exact, case-sensitive match on uppercase Spanish particles; these are accepted without a
     * dictionary lookup.
     */
    protected boolean isParticleName(String word) {
        return word.equals("DE") || word.equals("DEL") || word.equals("LA") || word.equals("LAS") || word.equals("LOS");
    }

    /**
     * Builds a name from three or more words. Particles are appended with distance 0. Words longer
     * than 3 characters are looked up as names, then as surnames when no name matches, and their
     * distance is added. Shorter non-particle words are skipped.
     */
    private LevenshteinResult getLevenshteinResultFromComposedName(String[] nameSplited, String gender) {
        LevenshteinResult result = new LevenshteinResult();
        LevenshteinResult nameResult = null;
        result.setDistance(0);//Initialize distance
        for (String str : nameSplited) {
            if (isParticleName(str)) {
                if (result.getResult() == null) {
                    result.setResult(str);
                } else {
                    result.setResult(result.getResult() + " " + str);
                }
            } else {
                if (str.length() > 3) {
                    nameResult = nameSurnameCorrector.getNameByDistance(str, (int) Math.floor(str.length() * 0.4), gender, "ESP", "ESP");
                    if (nameResult.getResult() != null) {
                        if (result.getResult() == null) {
                            result.setResult(nameResult.getResult());
                        } else {
                            result.setResult(result.getResult() + " " + nameResult.getResult());
                        }
                    } else {
                        nameResult = nameSurnameCorrector.getSurnameByDistance(str, (int) Math.floor(str.length() * 0.4), "ESP", "ESP");
                        if (nameResult.getResult() != null) {
                            if (result.getResult() == null) {
                                result.setResult(nameResult.getResult());
                            } else {
                                result.setResult(result.getResult() + " " + nameResult.getResult());
                            }
                        }
                    }
                    // The distance added is that of the last lookup made, so when neither lookup
                    // matches, the surname lookup's distance is counted even though no text was
                    // appended.
                    result.setDistance(result.getDistance() + nameResult.getDistance());//Acumulate distance add results
                }
            }
        }
        // Integer division over every word, skipped ones included; for example, distances 2, 1 and
        // 0 over three words give 1, and a total of 2 over three words gives 0.
        result.setDistance(result.getDistance() / nameSplited.length);//Add the distance and divide by the number of item of the array
        return result;
    }

    private int setPredefinedFirstSurnameIndex(int linesSize) {
        //3 y 4 debe buscar en 0, de lo contrario en 1
        return linesSize == 3 || linesSize == 4 ? 0 : 1;
    }

    private int setPredefinedSecondSurnameIndex(int linesSize) {
        //3 y 4 debe buscar en 1, de lo contrario en 3
        return linesSize == 3 || linesSize == 4 ? 1 : 3;
    }

    /**
     * For 5 lines the name sits at 4 because that layout has no separate line between the second
     * surname and the name.
     */
    private int setPredefinedNameIndex(int linesSize) {

        //3 y 4 debe buscar en 2, 5 buscar en 4, el resto buscar en 5
        if (linesSize == 3 || linesSize == 4) {
            return 2;
        } else if (linesSize == 5) {
            return 4;
        } else {
            return 5;
        }
    }
}
