/*
 * Pulls the holder's name, first surname and second surname out of OCR lines from a Mexican ID
 * card and stores them on an IDDocumentHelper and its MEXIDCard. getLines filters out noise lines.
 * parse then tries three locators in turn: keyword anchors, dictionary lookup through the
 * NameSurnameCorrector, and subclass-defined static indexes. It moves to the next locator only
 * when the previous one returned null for all three values. It then shifts values for
 * single-surname cards, fixes digits, merges surnames, copies the fields to the card and compares
 * them with the back-side fields. A corrector must be set before parse runs, because parse calls
 * mergeSurnames on it directly.
 */
package com.renrolia.mobbscan.document.mex;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MEXIDCardNameParser extends Parser {

    /**
     * Stays null when the no-argument constructor is used. parse, getNamesUsingNameCorrector,
     * correctNamesWithDB and getNamesWithCompleteCorrection all read it through the getter, so
     * setNameSurnameCorrector must be called before any of them.
     */
    private NameSurnameCorrector nameSurnameCorrector = null;

    public MEXIDCardNameParser() {
        super();
    }
    public MEXIDCardNameParser(NameSurnameCorrector nameSurnameCorrector) {
        super();
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData data){
        List<String> lines = new ArrayList<>();

        for (String line : getRawLines(data)){
            // The class [^\S\r\n] matches whitespace other than CR and LF, so only runs of two or
            // more spaces or tabs are collapsed into one space.
            String lineRepl = line.replaceAll("[^\\S\\r\\n]{2,}", " ");
            // Drops lines shorter than three characters, the exact labels "EDAD" and "SEXO", and
            // any line containing "FECHA".
            if (lineRepl.length() >= 3
                    && !lineRepl.equals("EDAD")
                    && !lineRepl.equals("SEXO")
                    && !lineRepl.contains("FECHA")) {
                lines.add(lineRepl);
            }
        }
        return lines;
    }


    @Override
    public void parse(List<String> rawData, IDDocument document) {
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;

        String preName = null;
        String preFirstSurname = null;
        String preSecondSurname = null;

        //Find using key words
        String[] preNames = getNamesUsingKeyWords(rawData);
        preName = preNames[0];
        preFirstSurname = preNames[1];
        preSecondSurname = preNames[2];

        // Fallback happens only when all three values are null. A partial result, such as a NOMBRE
        // keyword near the last line that gives only a first surname, is kept and not filled in by
        // the later locators.
        if (preName == null && preFirstSurname == null && preSecondSurname == null) {
            //Find using name corrector
            preNames = getNamesUsingNameCorrector(rawData, documentHelper);
            preName = preNames[0];
            preFirstSurname = preNames[1];
            preSecondSurname = preNames[2];

            if (preName == null && preFirstSurname == null && preSecondSurname == null) {
                //Find using static indexes
                preNames = getNamesUsingStaticIndexes(rawData, documentHelper);
                preName = preNames[0];
                preFirstSurname = preNames[1];
                preSecondSurname = preNames[2];
            }
        }


        //Detect case where only one surname exists
        String[] finalNames = checkOnlyOneSurnameCase(preName, preFirstSurname, preSecondSurname);
        preName = finalNames[0];
        preFirstSurname = finalNames[1];
        preSecondSurname = finalNames[2];


//FOR ALL CASES//

        if (preName != null) {
            // A null value leaves the helper's existing field as it was instead of clearing it.
            documentHelper.setName(StringCorrections.replaceNumberByLetter(preName));
        }
        if (preFirstSurname != null) {
            documentHelper.setFirstSurname(StringCorrections.replaceNumberByLetter(preFirstSurname));
        }
        if (preSecondSurname != null) {
            documentHelper.setSecondSurname(StringCorrections.replaceNumberByLetter(preSecondSurname));
        }

        //Merge surnames
        getNameSurnameCorrector().mergeSurnames(documentHelper);

        // Fill name section fields from documentHelper variables
        fillNameSectionFields(documentHelper);

        //Validate name and surnames using back fields
        validateNameSurname(documentHelper);

        //set nationality
        documentHelper.setNationality("MEX");

    }

    /**
     * Selects between the front and the back field for names. By default, the back. In case the back field is not correct or it is empty, it returns the front one.
     */
    protected String selectBackFrontName(String frontField, String backField){

        // The back value wins only when both values are non-empty and it lies within 30% of the
        // back length in edit distance. Traces: front "PEREZ", back "PERES" gives distance 1,
        // which is below 1.5, so the back is returned. Front "GARCIA", back "LOPEZ" is too far
        // apart, so the front is returned. An empty front is returned even when the back has text.
        if (!StringUtils.isEmpty(frontField)
                && !StringUtils.isEmpty(backField)) {

            // A single-edit difference where only the front carries Ñ keeps the front value. For
            // example, front "MUÑOZ" and back "MUNOZ" returns "MUÑOZ".
            if (StringUtils.getLevenshteinDistance(frontField, backField) != 1
                    || !frontField.contains("Ñ")
                    || backField.contains("Ñ")) {

                if ((StringUtils.getLevenshteinDistance(frontField, backField)) < (0.3 * backField.length())) {
                    return backField;
                }
            }
        }

        return frontField;
    }


    /**
     * Method used to fill name section fields for the document
     */
    protected void fillNameSectionFields(IDDocumentHelper documentHelper){

        // The cast requires the helper to wrap a MEXIDCard or one of its subclasses. Null helper
        // fields are skipped, so earlier values on the card survive.
        MEXIDCard document = (MEXIDCard) documentHelper.getDocument();
       if ( documentHelper.getFirstSurname() != null ){
           document.setFirstSurname(documentHelper.getFirstSurname());
        }
        if ( documentHelper.getSecondSurname() != null) {
            document.setSecondSurname(documentHelper.getSecondSurname());
        }
        // The combined surname is taken from the helper's getSurname whenever at least one of the
        // two surnames is present.
        if ( documentHelper.getFirstSurname() != null || documentHelper.getSecondSurname() != null ) {
            document.setSurname(documentHelper.getSurname());
        }
        if (documentHelper.getName() != null) {
            document.setName(documentHelper.getName());
        }

        if (documentHelper.getNationality() != null) {
            document.setNationality(documentHelper.getNationality());
        }
    }

    /**
     * This method removes one-letter words
     */
    protected String removeShortWords(String field) {
        // Keeps only words longer than one character and rejoins them with single spaces. For
        // example, "A JUAN B PEREZ" gives "JUAN PEREZ". Splitting on a single space produces empty
        // pieces for repeated spaces, and those are dropped as well.
        String[] words;
        StringBuilder stringBuilder = new StringBuilder(field);

        if (field != null) {
            words = field.split(" ");
            StringBuilder newField = new StringBuilder();
            for (String w : words) {
                if (w.length() > 1) {
                    newField.append(w).append(" ");
                }
            }
            stringBuilder = new StringBuilder(newField.toString().trim());
        }
        return stringBuilder.toString();
    }

    protected boolean isNameLine(String line) {

        // A line is rejected when any space-separated word is within edit distance 4 of
        // "DOMICILIO". For example, "DOMIC" is at distance 4 and causes rejection.
        String[] words = line.split(" ");
        for (String word :words){
            if (StringUtils.getLevenshteinDistance(word, "DOMICILIO") < 5) {
                return false;
            }
        }
        return true;
    }

    protected void validateNameSurname(IDDocumentHelper documentHelper) {

        // Only two states come out of this method. VALID needs all three front values present and
        // each equal to its back counterpart after Ñ is turned into N on the front side only. For
        // example, front "PEÑA" matches back "PENA". Every other case, including any missing
        // value, gives NOT_CHECKED.
        if (documentHelper.getName() != null && documentHelper.getFirstSurname() != null && documentHelper.getSecondSurname() != null) {
            String name = documentHelper.getName().replace("Ñ", "N");
            String firstSurname = documentHelper.getFirstSurname().replace("Ñ", "N");
            String secondSurname = documentHelper.getSecondSurname().replace("Ñ", "N");
            if ( name.equals(documentHelper.getBackName()) && firstSurname.equals(documentHelper.getBackFirstSurname()) && secondSurname.equals(documentHelper.getBackSecondSurname())){
                documentHelper.setValidationNameSurname(MobbScanValidationState.VALID);
            } else {
                documentHelper.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
            }
        } else {
            documentHelper.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
        }
    }

    protected int findKeyWord(List<String> lines, String keyWord) {

        // The tolerance grows with the keyword length. "NOMBRE" (6 letters) gives floor(1.8)+1 =
        // 2, and "DOMICILIO" (9 letters) gives floor(2.7)+1 = 3. The method returns the index of
        // the first matching line, or -1 when none matches.
        int levenshteinDistance = (int) Math.floor(0.3*keyWord.length()) + 1;
        for (int i = 0; i < lines.size(); i++) {
            if (StringUtils.findSubstring(keyWord, lines.get(i), levenshteinDistance) != null){
                return i;
            }
        }
        return -1;
    }

    protected String[] getNamesUsingKeyWords(List<String> rawData) {

        String preName = null;
        String preFirstSurname = null;
        String preSecondSurname = null;

        // A NOMBRE label sits above the values in the order first surname, second surname, name.
        // For example, ["NOMBRE","PEREZ","LOPEZ","JUAN"] gives PEREZ, LOPEZ, JUAN. A slot beyond
        // the end of the list becomes null.
        int index = findKeyWord(rawData, "NOMBRE");
        if (index != -1) {
            preFirstSurname = (index+1 < rawData.size())?rawData.get(index+1):null;
            preSecondSurname = (index+2 < rawData.size())?rawData.get(index+2):null;
            preName = (index+3 < rawData.size())?rawData.get(index+3):null;

        } else {
            // Without NOMBRE, the DOMICILIO label is used as an anchor below the values, and the
            // same three fields are read upward from it in reverse order. An index before the
            // start gives null.
            index = findKeyWord(rawData, "DOMICILIO");
            if (index != -1) {
                preName = (index -1 >= 0)?rawData.get(index-1):null;
                preSecondSurname = (index-2 >= 0)?rawData.get(index-2):null;
                preFirstSurname = (index-3 >= 0)?rawData.get(index-3):null;
            }
        }
        return new String[]{preName, preFirstSurname, preSecondSurname};
    }


    protected String[] getNamesUsingNameCorrector(List<String> rawData, IDDocumentHelper documentHelper) {

        String preName = null;
        String preFirstSurname = null;
        String preSecondSurname = null;
        LevenshteinResult levenshteinResult;
        String lineTwoAbove = null;


        // Scans from the bottom line upward and stops at the first line the corrector accepts as a
        // name. The tolerance is 30% of the line length, rounded down, so "JUAN" allows distance
        // 1.
        for (int i = rawData.size()-1; i >= 0; i--){

            String name = rawData.get(i);
            int distance = (int) Math.floor(0.3*name.length());
            levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(name, distance, null, "ESP", documentHelper.getIssuingState());

            if (levenshteinResult.getResult() != null) {
                // The dictionary spelling is used only on an exact match. A fuzzy match keeps the
                // raw OCR line.
                if (levenshteinResult.getDistance() == 0)  {
                    preName = levenshteinResult.getResult();
                } else {
                    preName = name;
                }
                preFirstSurname = (i-1 >= 0)?rawData.get(i-1):null;
                lineTwoAbove =  (i-2 >= 0)?rawData.get(i-2):null;

                // After this swap, the line directly above the name is the second surname and the
                // line two above is the first surname. Either is null when the name sits at the
                // top of the list.
                preSecondSurname = preFirstSurname;
                preFirstSurname = lineTwoAbove;

                break;
            }
        }
        return new String[]{preName, preFirstSurname, preSecondSurname};
    }


    /**
     * Re-spells each field word by word against the dictionary at distance 2. A field is skipped
     * when it is null or its stored distance is already 0. The helper's nationality reads "ESP"
     * during the lookups and the merge, and is "MEX" on return.
     */
    protected void correctNamesWithDB(String name, String firstSurname, String secondSurname, IDDocumentHelper documentHelper) {

        String[] arrAux;
        LevenshteinResult levenshteinResult;
        int levenshteinDistance = 0;

        //be sure that nationality is spanish
        documentHelper.setNationality("ESP");
        StringBuilder finalString = new StringBuilder();

        if (documentHelper.getDistances().getFirstSurnameDistance() != 0 && firstSurname != null) {
            arrAux = firstSurname.split(" ");
            for (String aux : arrAux) {
                levenshteinResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(aux, 2, "ESP", "ESP");
                if (levenshteinResult.getResult() != null) {
                    finalString.append(levenshteinResult.getResult()).append(" ");
                    // Each unmatched word keeps its OCR text and adds 100. The stored distance is
                    // the integer average over the words. For example, "GARSIA LOPEZ" with
                    // distances 1 and 0 gives 1/2 = 0, but with LOPEZ unmatched it gives (1+100)/2
                    // = 50.
                    levenshteinDistance += levenshteinResult.getDistance();
                } else {
                    finalString.append(aux).append(" ");
                    levenshteinDistance += 100;
                }
            }

            // The substring removes the space appended after the last word.
            documentHelper.setFirstSurname(finalString.substring(0, finalString.length() - 1));
            documentHelper.getDistances().setFirstSurnameDistance(levenshteinDistance / arrAux.length);
            // Clearing the buffer here keeps the first surname's words out of the second surname's
            // result.
            finalString.delete(0, finalString.length()); //reset stringbuilder
        }

        if (documentHelper.getDistances().getSecondSurnameDistance() != 0 && secondSurname != null) {

            arrAux = secondSurname.split(" ");
            levenshteinDistance = 0;
            for (String aux : arrAux) {

                // Particles are copied unchanged and add nothing to the sum, yet they still count
                // in the divisor arrAux.length. The first-surname loop above has no particle
                // check.
                if (isParticleName(aux)) {
                    finalString.append(aux).append(" ");
                    continue;
                }
                levenshteinResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(aux, 2, "ESP", "ESP");
                if (levenshteinResult.getResult() != null) {
                    finalString.append(levenshteinResult.getResult()).append(" ");
                    levenshteinDistance += levenshteinResult.getDistance();
                } else {
                    finalString.append(aux).append(" ");
                    levenshteinDistance += 100;
                }
            }
            documentHelper.setSecondSurname(finalString.substring(0, finalString.length() - 1));
            documentHelper.getDistances().setSecondSurnameDistance(levenshteinDistance / arrAux.length);
            finalString.delete(0, finalString.length()); //reset stringbuilder
        }


        //Merge surnames
        getNameSurnameCorrector().mergeSurnames(documentHelper);

        if (documentHelper.getDistances().getNameDistance() != 0  && name != null) {

            arrAux = name.split(" ");
            levenshteinDistance = 0;
            for (String aux : arrAux) {
                if (isParticleName(aux)) {
                    finalString.append(aux).append(" ");
                    continue;
                }
                levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(aux, 2, documentHelper.getGender(), "ESP", "ESP");
                if (levenshteinResult.getResult() != null) {
                    finalString.append(levenshteinResult.getResult()).append(" ");
                    levenshteinDistance += levenshteinResult.getDistance();
                } else {
                    finalString.append(aux).append(" ");
                    levenshteinDistance += 100;
                }
            }

            documentHelper.setName(finalString.substring(0, finalString.length() - 1));
            documentHelper.getDistances().setNameDistance(levenshteinDistance / arrAux.length);
        }
        documentHelper.setNationality("MEX");

    }

    protected String[] getNamesWithCompleteCorrection(List<String> rawData, IDDocumentHelper documentHelper) {

        StringBuilder finalString = new StringBuilder();
        StringBuilder mergedSurnameCandidate = new StringBuilder();
        StringBuilder preName = null;
        StringBuilder preFirstSurname = null;
        StringBuilder preSecondSurname = null;
        int levenshteinDistance;
        boolean flagFirsDone = false;
        boolean flagSecondDone = false;

        // Walks the lines top-down in three phases. The first line that yields any surname match
        // fills the first surname, the next such line fills the second, and every later line adds
        // matched words to the name. Unmatched words are dropped, unlike in correctNamesWithDB.
        for (String rawLine : rawData) {

            //Filter lines that cannot contain names
            if (rawLine.contains("-") || rawLine.contains(".") || rawLine.contains("/") || StringUtils.containsShortWords(rawLine) ) {
                continue;
            }

            String[]words  = rawLine.split(" ");
            LevenshteinResult levenshteinResult;
            if (!flagFirsDone) {

                levenshteinDistance = 0;

                for (String word : words) {
                    // A particle is buffered and joined to the next word, and the combination is
                    // looked up as a single surname. For example, "DE LA CRUZ" is checked as one
                    // value. The buffer is not cleared between lines, so a particle ending one
                    // line attaches to the first word of the next.
                    if (isParticleName(word)) {

                        mergedSurnameCandidate.append(word).append(" ");
                        continue;

                    } else if (mergedSurnameCandidate.length() > 0) {

                        mergedSurnameCandidate.append(word);
                        levenshteinResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(mergedSurnameCandidate.toString(), 2, "ESP", "ESP");
                        if (levenshteinResult.getResult() != null) {

                            if (preFirstSurname == null) {
                                preFirstSurname = new StringBuilder();
                            }

                            preFirstSurname.append(levenshteinResult.getResult()).append(" ");
                            levenshteinDistance += levenshteinResult.getDistance();

                        }
                        mergedSurnameCandidate.delete(0, mergedSurnameCandidate.length()); //reset stringbuilder
                        continue;
                    }

                    levenshteinResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(word, 2, "ESP", "ESP");
                    if (levenshteinResult.getResult() != null) {

                        if (preFirstSurname == null) {
                            preFirstSurname = new StringBuilder();
                        }
                        preFirstSurname.append(levenshteinResult.getResult()).append(" ");
                        levenshteinDistance += levenshteinResult.getDistance();
                    }
                }

                // A line with no match leaves the flag unset, so the next line tries the first
                // surname again. The distance divisor counts every word on the line, including
                // particles and unmatched words.
                if (preFirstSurname != null) {
                    flagFirsDone = true;
                    documentHelper.getDistances().setFirstSurnameDistance(levenshteinDistance / words.length);
                }

            } else if (!flagSecondDone) {

                levenshteinDistance = 0;
                for (String word : words) {
                    if (isParticleName(word)) {

                        mergedSurnameCandidate.append(word).append(" ");
                        continue;

                    } else if (mergedSurnameCandidate.length() > 0) {

                        mergedSurnameCandidate.append(word);
                        levenshteinResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(mergedSurnameCandidate.toString(), 2, "ESP", "ESP");
                        if (levenshteinResult.getResult() != null) {

                            if (preSecondSurname == null) {
                                preSecondSurname = new StringBuilder();
                            }
                            preSecondSurname.append(levenshteinResult.getResult()).append(" ");
                            levenshteinDistance += levenshteinResult.getDistance();
                        }
                        mergedSurnameCandidate.delete(0, mergedSurnameCandidate.length()); //reset stringbuilder
                        continue;
                    }

                    levenshteinResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(word, 2, "ESP", "ESP");
                    if (levenshteinResult.getResult() != null) {
                        if (preSecondSurname == null) {
                            preSecondSurname = new StringBuilder();
                        }
                        preSecondSurname.append(levenshteinResult.getResult()).append(" ");
                        levenshteinDistance += levenshteinResult.getDistance();
                    }
                }
                if (preSecondSurname != null) {
                    flagSecondDone = true;
                    documentHelper.getDistances().setSecondSurnameDistance(levenshteinDistance / words.length);
                }
            } else {
                levenshteinDistance = 0;

                for (String word : words) {
                    if (isParticleName(word)) {

                        mergedSurnameCandidate.append(word).append(" ");
                        continue;

                    } else if (mergedSurnameCandidate.length() > 0) {

                        mergedSurnameCandidate.append(word);
                        levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(mergedSurnameCandidate.toString(), 2, documentHelper.getGender(), "ESP", "ESP");
                        if (levenshteinResult.getResult() != null) {

                            if (preName == null) {
                                preName = new StringBuilder();
                            }
                            preName.append(levenshteinResult.getResult()).append(" ");
                            levenshteinDistance += levenshteinResult.getDistance();

                        }
                        mergedSurnameCandidate.delete(0, mergedSurnameCandidate.length()); //reset stringbuilder
                        continue;

                    }
                    levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(word, 2, documentHelper.getGender(), "ESP", "ESP");
                    if (levenshteinResult.getResult() != null) {
                        if (preName == null) {
                            preName = new StringBuilder();
                        }
                        preName.append(levenshteinResult.getResult()).append(" ");
                        levenshteinDistance += levenshteinResult.getDistance();

                    }
                }
                // The name distance is overwritten on every name-phase line, so the value from the
                // last processed line remains.
                documentHelper.getDistances().setNameDistance(levenshteinDistance / words.length);
            }
        }

        // The name phase is reached only after both surname builders exist. A non-null name
        // therefore implies non-null surnames, and a missing name makes all three entries null.
        // Results keep their trailing space.
        return new String[] {(preName == null)?null:preName.toString(), (preName == null)?null:preFirstSurname.toString(), (preName == null)?null:preSecondSurname.toString()};

    }

    protected boolean isParticleName(String str) {
        // The comparison is exact and case-sensitive, so only the uppercase forms count as
        // particles.
        return str.equals("DE") || str.equals("DEL") || str.equals("LA") || str.equals("LAS") || str.equals("LOS");
    }

    /**
     * Last-resort locator called by parse. It must return {name, firstSurname, secondSurname} in
     * that order.
     */
    public abstract String[] getNamesUsingStaticIndexes(List<String> rawData, IDDocumentHelper documentHelper);


    protected String[] checkOnlyOneSurnameCase(String preName, String preFirstSurname, String preSecondSurname) {
        // The thresholds 2 and 3 match findKeyWord's tolerances for these keywords.
        if (StringUtils.findSubstring("NOMBRE", preFirstSurname, 2) == null) {
            // The anchor window overshot by one line: a single-surname card puts its name in the
            // second-surname slot and the DOMICILIO label in the name slot. For example, NOMBRE,
            // PEREZ, JUAN, DOMICILIO first gives name "DOMICILIO", and after the shift becomes
            // name JUAN, second surname PEREZ and first surname null.
            if (StringUtils.findSubstring("DOMICILIO", preName, 3) != null) {
                preName = preSecondSurname;
                preSecondSurname = preFirstSurname;
                preFirstSurname = null;
            }
        } else {
            // A NOMBRE label read into the first-surname slot is discarded, and no shift is
            // applied in that case.
            preFirstSurname = null;
        }

        return new String[] {preName, preFirstSurname, preSecondSurname};
    }

}
