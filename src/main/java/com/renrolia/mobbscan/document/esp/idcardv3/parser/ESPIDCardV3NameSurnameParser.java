/*
 * Extracts the first surname, second surname and name from the lines of a Spanish ID card's name
 * section and stores them on the ESPIDCardV3 wrapped by the IDDocumentHelper. getLines filters the
 * raw OCR lines. For lists of three to six lines, parse finds the APELLIDOS and NOMBRE labels by
 * fuzzy matching, derives missing line indexes from the ones found or from fixed per-size layouts,
 * and reads the lines at those indexes. corrections then runs each value through correctSurname or
 * correctName, which query the NameSurnameCorrector dictionaries and record candidates in
 * IDDocumentHelperDistances. The values chosen from those candidate maps are merged and copied
 * into the document.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.esp.idcardv3.ESPIDCardV3;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Specific idcardv3 Spanish ID parser that extracts name and surname information.
 */
public class ESPIDCardV3NameSurnameParser extends Parser {
    /**
     * Used for dictionary lookups and surname merging. The no-argument constructor leaves it null,
     * so it must be supplied through the setter before parse handles a list of three to six lines.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public ESPIDCardV3NameSurnameParser() {
    }

    public ESPIDCardV3NameSurnameParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     *  The specific document in the raw data.
     */
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> result = new ArrayList<>();
        List<String> codes = getRawLines(documentRawData);

        for (String item : codes) {
            // Same filter as the Calamari subclass but without the label check. Wide gaps collapse
            // to one space, then lines with fewer than 3 non-space characters or fewer than 2
            // characters per word (integer division) are dropped.
            String newitem = item.replaceAll("[^\\S\\r\\n]{2,}"," ");
            int numberofcharacters = newitem.replaceAll(" ", "").length();
            int numberofwords = newitem.split(" ").length;
                if (numberofcharacters >= 3 && numberofcharacters/numberofwords >= 2) {
                    result.add(newitem);
                }
        }
        return result;
    }

    public void parse(List<String> codes, IDDocument document) {
        // Lists outside three to six lines are left alone: nothing is set on the document and
        // nothing is merged.
        if (codes.size() < 3 || codes.size()>6) {
            return;
        }
        IDDocumentHelper implicitDocument = (IDDocumentHelper) document;

        // A value of -1 marks an index not yet known, and every later step tests for it.
        Map<String, Integer> indexesMap = new HashMap<>();
        indexesMap.put("indexFirstSurname", -1);
        indexesMap.put("indexSecondSurname", -1);
        indexesMap.put("indexName", -1);

        boolean found = false;
        boolean found1st = false;
        boolean found2nd = false;



        String aux;
        if (codes.size() > 0) {
            // The last line is never searched for labels, since a label there would point past the
            // end of the list.
            for (int i = 0; i < codes.size()-1; i++) {
                aux = codes.get(i);

                String[] words = aux.split(" ");


                for (int x = 0; x < words.length; x++) {

                    // Each word is matched after uppercasing, allowing 3 edits for APELLIDOS and 2
                    // for NOMBRE, or by containment for words with extra characters. Each label is
                    // taken only at its first occurrence, and a word that matches one ends the
                    // scan of that line.
                    if (indexesMap.get("indexFirstSurname") == -1 && (StringUtils.getLevenshteinDistance("APELLIDOS", words[x].toUpperCase()) <= 3 || words[x].contains("APELLIDOS"))) {
                        // The APELLIDOS label is followed by the first surname on the next line
                        // and the second on the line after, capped at the last line of the list.
                        indexesMap.put("indexFirstSurname", i + 1);
                        indexesMap.put("indexSecondSurname", Math.min(i + 2, codes.size() - 1));

                        // The two surname flags and indexes are always set together, so the label
                        // path yields both surname indexes or neither.
                        found1st = true;
                        found2nd = true;
                        break;

                    }else if(indexesMap.get("indexName") == -1 && (StringUtils.getLevenshteinDistance("NOMBRE", words[x].toUpperCase()) <= 2 || words[x].contains("NOMBRE"))){
                        indexesMap.put("indexName", i+1);
                        found = true;
                        break;
                    }

                    if (indexesMap.get("indexFirstSurname") != -1 && indexesMap.get("indexSecondSurname") != -1 && indexesMap.get("indexName") != -1) {

                        break;
                    }
                }
                if (indexesMap.get("indexFirstSurname") != -1 && indexesMap.get("indexSecondSurname") != -1 && indexesMap.get("indexName") != -1) {
                    break;
                }
            }

            if (indexesMap.get("indexFirstSurname") != -1 || indexesMap.get("indexSecondSurname") != -1 || indexesMap.get("indexName") != -1) {
                if (indexesMap.get("indexFirstSurname") == -1) {
                    indexesMap.put("indexFirstSurname", searchFirstSurnameIndex(indexesMap, codes.size()));
                }
                if (indexesMap.get("indexSecondSurname") == -1) {
                    indexesMap.put("indexSecondSurname", searchSecondSurnameIndex(indexesMap, codes.size()));
                }
                if (indexesMap.get("indexName") == -1) {
                    indexesMap.put("indexName", searchNameIndex(indexesMap, codes.size()));
                }
            }

            if (indexesMap.get("indexFirstSurname") == -1) {
                indexesMap.put("indexFirstSurname", setPredefinedFirstSurnameIndex(codes.size()));
            }
            if (indexesMap.get("indexSecondSurname") == -1) {
                indexesMap.put("indexSecondSurname", setPredefinedSecondSurnameIndex(codes.size()));
            }
            if (indexesMap.get("indexName") == -1) {
                // Default layouts by line count: 3 lines gives indexes 0, 1, 2; 4 gives 0, 2, 3; 5
                // gives 1, 2, 4; 6 gives 2, 3, 4.
                indexesMap.put("indexName", setPredefinedNameIndex(codes));
            }

            // After the fallbacks, no index is -1 for sizes 3 to 6, so each field is read. The
            // line is trimmed, passed through StringCorrections.replaceNumberByLetter and stripped
            // of every '.'.
            if (indexesMap.get("indexFirstSurname")!= -1) {
                implicitDocument.setFirstSurname(StringCorrections.replaceNumberByLetter(codes.get(indexesMap.get("indexFirstSurname")).trim()).replace(".", ""));

            }

            if (indexesMap.get("indexSecondSurname") != -1) {
                implicitDocument.setSecondSurname(StringCorrections.replaceNumberByLetter(codes.get(indexesMap.get("indexSecondSurname")).trim()).replace(".", ""));
            }

            String previousLine = null;

            if (indexesMap.get("indexName") != -1) {
                implicitDocument.setName(StringCorrections.replaceNumberByLetter(codes.get(indexesMap.get("indexName")).trim()).replace(".", ""));
                // The line before is kept as a fallback only when the name sits on the last of six
                // lines. corrections tries it if the name still scores poorly.
                if(indexesMap.get("indexName") == 5 && codes.size() == 6){
                    previousLine = codes.get(indexesMap.get("indexName") - 1);
                }
            }
            // found ends true only when both the APELLIDOS and NOMBRE labels were seen. In that
            // case corrections marks every accepted candidate as preferred, whatever its distance.
            found = found1st && found2nd && found;
            corrections(implicitDocument, found, previousLine);

            // mergeSurnames works on the helper after corrections has replaced each field with the
            // pick from its candidate map.
            getNameSurnameCorrector().mergeSurnames(implicitDocument);
            fillNameSectionFields(implicitDocument);
        }
    }

    /**
     * Fills the fields of ID document from the found specific information.
     *
     * @param implicitDocument Current analysis helper result.
     */
    protected void fillNameSectionFields(IDDocumentHelper implicitDocument) {
        // The cast requires the helper to wrap an ESPIDCardV3; any other document type throws
        // ClassCastException.
        ESPIDCardV3 id = (ESPIDCardV3) implicitDocument.getDocument();

        if (implicitDocument.getFirstSurname() != null) {
            id.setFirstSurname(implicitDocument.getFirstSurname());
        }

        if (implicitDocument.getSecondSurname() != null) {
            id.setSecondSurname(implicitDocument.getSecondSurname());
        }

        // The combined surname comes from the helper's getSurname and is set once either surname
        // exists. Nationality, which this parser does not touch, is copied if the helper holds
        // one.
        if (implicitDocument.getFirstSurname() != null || implicitDocument.getSecondSurname() != null) {
            id.setSurname(implicitDocument.getSurname());
        }

        if (implicitDocument.getName() != null) {
            id.setName(implicitDocument.getName());
        }

        if (implicitDocument.getNationality() != null) {
            id.setNationality(implicitDocument.getNationality());
        }
    }

    /**
     * Places the first surname three lines above the name or one line above the second surname. A
     * negative result stays -1.
     */
    private int searchFirstSurnameIndex(Map<String,Integer> indexesMap, int totalSizeLines) {
        int indexFirstSurname = -1;
        int auxIndex = -1;

        for(Map.Entry<String, Integer> index : indexesMap.entrySet()){
            if(index.getValue() != -1){
                switch(index.getKey()) {
                    case "indexSecondSurname":
                        auxIndex =index.getValue() -1;
                        break;
                    case "indexName":
                        auxIndex =index.getValue() -3;
                        break;
                }
            }
        }
        // Clamp to the last available line
        if (auxIndex >= 0) {
            indexFirstSurname = Math.min(auxIndex, totalSizeLines - 1);
        }


        return indexFirstSurname;
    }

    /**
     * Places the second surname one line below the first surname or two lines above the name. A
     * negative result stays -1, and other results are capped at the last line.
     */
    private int searchSecondSurnameIndex(Map<String,Integer> indexesMap, int totalSizeLines) {
        int indexSecondSurname = -1;
        int auxIndex = -1;


        for(Map.Entry<String, Integer> index : indexesMap.entrySet()){
            if(index.getValue() != -1){
                switch(index.getKey()) {
                    case "indexFirstSurname":
                        auxIndex =index.getValue() +1;
                        break;
                    case "indexName":
                        auxIndex =index.getValue() -2;
                        break;
                }
            }
        }
        if (auxIndex >= 0) {
            indexSecondSurname = Math.min(auxIndex, totalSizeLines - 1);
        }


        return indexSecondSurname;
    }

    /**
     * Places the name three lines below the first surname or two below the second, capped at the
     * last line. When both surnames come from the label, the two offsets give the same line after
     * capping.
     */
    private int searchNameIndex(Map<String,Integer> indexesMap, int totalSizeLines) {
        int indexName = -1;
        int auxIndex = -1;

        for(Map.Entry<String, Integer> index : indexesMap.entrySet()){
            if(index.getValue() != -1){
                switch(index.getKey()) {
                    case "indexFirstSurname":
                        auxIndex =index.getValue() +3;
                        break;
                    case "indexSecondSurname":
                        auxIndex =index.getValue() +2;
                        break;
                }
            }
        }
        if (auxIndex >= 0) {
            indexName = Math.min(auxIndex, totalSizeLines - 1);
        }

        return indexName;
    }

    private int setPredefinedFirstSurnameIndex(int totalSizeLines) {
        int indexFirstSurnamePredefined = 0;
        switch(totalSizeLines) {
            case 3:
            case 4:
                indexFirstSurnamePredefined = 0;
                break;
            case 5:
                indexFirstSurnamePredefined = 1;
                break;
            case 6:
                indexFirstSurnamePredefined = 2;
                break;

        }

        return indexFirstSurnamePredefined;
    }

    private int setPredefinedSecondSurnameIndex(int totalSizeLines) {
        int indexSecondSurnamePredefined = 3;
        switch(totalSizeLines) {
            case 3:
                indexSecondSurnamePredefined = 1;
                break;
            case 4:
            case 5:
                indexSecondSurnamePredefined = 2;
                break;
            case 6:
                indexSecondSurnamePredefined = 3;
                break;
        }

        return indexSecondSurnamePredefined;
    }

    private int setPredefinedNameIndex(List<String> codes) {
        int indexNamePredefined = 5;
        switch(codes.size()) {
            case 3:
                indexNamePredefined = 2;
                break;
            case 4:
                indexNamePredefined = 3;
                break;
            case 5:
            case 6:
                indexNamePredefined = 4;
                break;

        }

        return indexNamePredefined;
    }


    /**
     * Corrects each extracted field against the dictionaries, starting each lookup from the
     * distance already stored in the helper. A value is replaced only when the new match compares
     * well against that distance.
     */
    private void corrections(IDDocumentHelper implicitDocument, final boolean found, String previousLine) {
        String aux;
        IDDocumentHelperDistances distances = implicitDocument.getDistances();
        int distance = distances.getFirstSurnameDistance();

        LevenshteinResult candidate;
        if (implicitDocument.getFirstSurname() != null) {
            candidate = correctSurname(found, implicitDocument.getFirstSurname(),distance);
            if (candidate != null) {
                distance = candidate.getDistance();
                implicitDocument.setFirstSurname(candidate.getResult());

                // The first surname distance keeps the new distance, as the second surname does.
                distances.setFirstSurnameDistance(distance);
                // A candidate is marked as preferred when both labels were found or the match is
                // exact.
                distances.putCandidate(distances.getFirstSurnamesMap(), implicitDocument.getFirstSurname(), found || distance == 0);
            }
        }

        // The second surname starts from its own stored distance, not from the first surname's
        // result.
        distance = distances.getSecondSurnameDistance();

        if (implicitDocument.getSecondSurname() != null) {
            candidate = correctSurname(found, implicitDocument.getSecondSurname(),distance);
            if (candidate != null) {
                distance = candidate.getDistance();
                implicitDocument.setSecondSurname(candidate.getResult());
                distances.setSecondSurnameDistance(distance);
                distances.putCandidate(distances.getSecondSurnamesMap(), implicitDocument.getSecondSurname(), found || distance == 0);
            }
        }



        if (implicitDocument.getName() != null) {
            // Extra spacing is collapsed before the lookup, and aux keeps that text for the length
            // check below.
            aux = implicitDocument.getName().trim().replaceAll("[^\\S\\r\\n]{2,}", " ");
            correctName(implicitDocument, found, aux);

            // When the name's distance exceeds half its length (for example, more than 2 for a
            // four-letter name), the saved previous line is tried. It replaces the name only on a
            // better or near-exact score.
            if (distances.getNameDistance() > aux.length()/2) {
                if (previousLine != null) {
                    correctName(implicitDocument, found, previousLine);
                }

            }

        }

        // The final values are what getCandidateFromMap picks from the candidate maps, which need
        // not be the last correction made.
        implicitDocument.setFirstSurname(distances.getCandidateFromMap(distances.getFirstSurnamesMap()));
        implicitDocument.setSecondSurname(distances.getCandidateFromMap(distances.getSecondSurnamesMap()));
        implicitDocument.setName(distances.getCandidateFromMap(distances.getNamesMap()));
    }

    /**
     * Looks up a surname with a maximum edit distance of floor(length * 0.3) - 1. Returns a result
     * only if it compares well with the given distance; otherwise returns null.
     */
    protected LevenshteinResult correctSurname(final boolean found,String aux,int distance) {
        LevenshteinResult candidateTWOSurnames = null;
        // Words are first filtered by NameSurnameCorrector.removeShortestWords with 1, and only
        // exactly two remaining words take the split path.
        String[] result = NameSurnameCorrector.removeShortestWords(aux.split(" "), 1);
        if (result.length == 2) {

            // Limits scale with length: "GARCIA" (6) gets floor(1.8) - 1 = 0, "LOPEZ" (5) gets 0,
            // and "GARCIA LOPEZ" (12) gets floor(3.6) - 1 = 2.
            LevenshteinResult candidate0 = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary( result[0], (int) Math.floor((double)result[0].length()*0.3) - 1, "ESP", "ESP");

            LevenshteinResult candidate1 = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary( result[1], (int) Math.floor((double)result[1].length()*0.3) - 1, "ESP", "ESP");

            LevenshteinResult oracionLevenshteinResult = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary( aux, (int) Math.floor((double)aux.length()*0.3) - 1, "ESP", "ESP");


            // The split wins only when its summed distance is strictly below both the whole-line
            // match and the caller's distance. On a tie, the whole-line result is preferred, and
            // if neither condition holds the result is null. The whole-line query uses the
            // unfiltered text.
            if ((candidate0.getDistance() + candidate1.getDistance() < oracionLevenshteinResult.getDistance()) && (candidate0.getDistance() + candidate1.getDistance() < distance)) {
                candidateTWOSurnames = new LevenshteinResult();
                candidateTWOSurnames.setDistance(candidate0.getDistance() + candidate1.getDistance());
                candidateTWOSurnames.setResult(candidate0.getResult() + " " + candidate1.getResult());
            } else if ((oracionLevenshteinResult.getDistance() <= candidate0.getDistance() + candidate1.getDistance() && (oracionLevenshteinResult.getDistance() <= distance))) {
                candidateTWOSurnames = new LevenshteinResult();
                candidateTWOSurnames.setDistance(oracionLevenshteinResult.getDistance());
                candidateTWOSurnames.setResult(oracionLevenshteinResult.getResult());
            }

        } else {

           // One word, or three or more, is looked up as a whole. It is accepted when it beats the
           // caller's distance or is within 1 edit, so a near-exact match passes even against a
           // stored distance of 0.
           LevenshteinResult aux1 = nameSurnameCorrector.getSurnameByDistanceUsingDiffLibrary(aux, (int) Math.floor((double) aux.length() * 0.3) - 1, "ESP", "ESP");

            if ((aux1.getDistance() < distance) || (aux1.getDistance() <= 1)) {
                candidateTWOSurnames = new LevenshteinResult();
                candidateTWOSurnames.setDistance(aux1.getDistance());
                candidateTWOSurnames.setResult(aux1.getResult());

            }
        }

        return candidateTWOSurnames;
    }

    /**
     * Looks up the name using the helper's gender. When it beats the stored name distance or is
     * within 1 edit, the name, its distance and a candidate entry are stored in the helper.
     */
    protected void correctName(IDDocumentHelper implicitDocument, final boolean found,String aux) {
        IDDocumentHelperDistances distances = implicitDocument.getDistances();
        int distance = distances.getNameDistance();

        LevenshteinResult candidateTWONames = null;
        LevenshteinResult oracionLevenshteinResult = nameSurnameCorrector.getNameByDistanceUsingDiffLibrary(aux, (int) Math.floor((double)aux.length()*0.3) -1, implicitDocument.getGender(), "ESP", "ESP");
        String[] result = aux.split(" ");


        // A two-word name is tried word by word only when both words exceed 3 characters and the
        // whole line is more than 2 edits off. The split pays one extra edit, so for "MARIA JOSE"
        // word distances of 1 and 1 give 3, which must be below both the whole-line score and the
        // stored distance.
        if ( result.length == 2 && (result[0].length()>3 && result[1].length()>3) && oracionLevenshteinResult.getDistance()>2) {
            LevenshteinResult candidate0 = nameSurnameCorrector.getNameByDistanceUsingDiffLibrary( result[0], (int) Math.floor((double)result[0].length()*0.3) -1, implicitDocument.getGender(), "ESP", "ESP");
            LevenshteinResult candidate1 = nameSurnameCorrector.getNameByDistanceUsingDiffLibrary( result[1], (int) Math.floor((double)result[1].length()*0.3) -1, implicitDocument.getGender(), "ESP", "ESP");

            candidateTWONames = new LevenshteinResult();
            candidateTWONames.setDistance(candidate0.getDistance()+ candidate1.getDistance() +1);
            candidateTWONames.setResult(candidate0.getResult() + " " + candidate1.getResult());
        }


        if (candidateTWONames != null && (candidateTWONames.getDistance()) < oracionLevenshteinResult.getDistance() && (candidateTWONames.getDistance()) < distance) {
            implicitDocument.setName(candidateTWONames.getResult());
            distances.setNameDistance(candidateTWONames.getDistance());
            distances.putCandidate(distances.getNamesMap(), implicitDocument.getName(), found || candidateTWONames.getDistance()==0);
            distance = candidateTWONames.getDistance();
        }else if ( oracionLevenshteinResult.getDistance() < distance  || (oracionLevenshteinResult.getDistance() <= 1))  {
            distance = oracionLevenshteinResult.getDistance();
            implicitDocument.setName(oracionLevenshteinResult.getResult());
            distances.setNameDistance(distance);
            distances.putCandidate(distances.getNamesMap(), implicitDocument.getName(), found || distance==0);

        }

        // With no gender, the stored name distance is raised by one after every call, whether or
        // not a name was accepted; for example, an exact match is stored as 1.
        if(implicitDocument.getGender() == null) {
            distances.setNameDistance((distance + 1));
        }
    }

}
