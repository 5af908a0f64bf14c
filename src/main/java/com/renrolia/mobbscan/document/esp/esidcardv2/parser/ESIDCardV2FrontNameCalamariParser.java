package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2Front;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ESIDCardV2FrontNameCalamariParser extends ESIDCardV2FrontNameParser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> result = new ArrayList<>();
        String prediction;
        for (String line : getRawLines(documentRawData)) {

            // Empty raw lines are skipped before filtering.
            if(line.length()  > 0 ){

                prediction = removeShortestWords(line);

                if(isValidLine(prediction)){
                    result.add(prediction);
                }
            }
        }
        return result;
    }

    @Override
    public void parse(List<String> predictedMRZ, IDDocument idDocument) {
        List<Integer> indexes = setSurname(predictedMRZ, (ESIDCard2)idDocument);

        int index1 = indexes.get(0);
        int index2 = indexes.get(1);

        int index = 0;

        // The name search starts after the latest surname found, or at 0 when neither surname
        // matched exactly.
        if (index2 != -1) {
            index = index2 + 1;
        } else if (index1 != -1) {
            index = index1 + 1;
        }

        // if is larger, the index will be the second limit
        if (index >= predictedMRZ.size()) {
            index = Math.max(predictedMRZ.size() - 2, 0);
        }

        setName(predictedMRZ, idDocument, index);
    }

    /**
     * Keeps only lines that could be a surname or name. That means 3 or more characters after trim
     * and at most 20 non-space characters, with no field label, no one-letter words, at most one
     * non-letter and at least one vowel.
     */
    private boolean isValidLine(String prediction){
        boolean result = true;
        prediction = prediction.trim();
        //Check prediction length
        if(prediction.length() < 3 || prediction.replaceAll(" ", "").length() > 20){
            result = false;
        }
        //Check if its one of the other fields
        if(result) {
            // If it contains keywords or values(sex,female male)
            if(prediction.equalsIgnoreCase("SEXO") ||
                    prediction.contains("SEXO") ||
                    StringUtils.getLevenshteinDistance(prediction, "SEXO") <= 1 ||
                    prediction.equalsIgnoreCase("NOMBRE") ||
                    prediction.contains("NOMBRE") ||
                    StringUtils.getLevenshteinDistance(prediction, "NOMBRE") <= 2 ||
                    prediction.equalsIgnoreCase("APELLIDOS") ||
                    prediction.contains("APELLIDOS") ||
                    StringUtils.getLevenshteinDistance(prediction, "APELLIDOS") <= 2 ||
                    prediction.equalsIgnoreCase("NACIONALIDAD") ||
                    prediction.contains("NACIONALIDAD") ||
                    StringUtils.getLevenshteinDistance(prediction, "NACIONALIDAD") <= 3
            ){
                result = false;
            }
        }
        //Check if contains small word/letters, likely to be garbage
        if(result) {
            int shortWordsCount = 0;
            // Each space separates a word, so a double space gives an empty word. That counts as
            // short and rejects the line.
            String[] words = prediction.split(" ");
            for (String word : words) {
                if(word.length() < 2){
                    shortWordsCount++;
                }
            }
            if(shortWordsCount > 0){
                result = false;
            }
        }
        //Check if there are more than 1 non letter char, likely to be garbage
        if(result) {
            int nonLetterCount = 0;
            char[] characters = prediction.toCharArray();
            for (char characterValue : characters) {
                // Spaces are not counted, so one dash or apostrophe is allowed but two are not.
                if(!Character.isLetter(characterValue) && characterValue != ' '){
                    nonLetterCount++;
                }
            }
            if(nonLetterCount > 1){
                result = false;
            }
        }
        //Check if there are at least 1 vocal
        if(result) {
            int vowelCount = StringUtils.countVowels(prediction);
            if(vowelCount == 0){
                result = false;
            }
        }
        return result;
    }

    /**
     * Looks for the 1st and 2nd surname on a list of predictions
     */
    private List<Integer> setSurname(List<String> predictions, ESIDCard2 idDocument) {
        String prediction;

        LevenshteinResult lResult;
        boolean firstSurname = false;
        List<Integer> indexes = new ArrayList<>();

        // Each slot holds -1 until an exact match (distance 0) is found for that surname.
        indexes.add(0, -1); // 1st surname
        indexes.add(1, -1); // 2nd surname

        // Get candidates
        ESIDCard2Front front = idDocument.getFront();
        ESIDCard2Front.Distances distances = front.getDistances();
        for (int i = 0; i < predictions.size(); i++) {
            prediction = predictions.get(i);

            if (!firstSurname) { // First surname

                // Digits are mapped to letters before matching. The same happens for the second
                // surname, but not for a retried next line.
                prediction =  getIdCardsCorrections().replaceNumberByLetter(prediction);
                prediction = prediction.trim();

                lResult = searchFirstSurname(prediction, distances, front);

                if (lResult != null) {
                    int distance = lResult.getDistance();

                    // If largest than levenshtein_ok try the next line
                    if ((distance != 0) && (i + 1 < predictions.size()) && predictions.size() >= 4) {
                        prediction = predictions.get(i + 1);

                        lResult = searchFirstSurname(prediction, distances, front);
                        if (lResult != null && lResult.getDistance() == 0) {
                            // Found in the next line
                            indexes.add(0, i + 1);
                        }

                        // Skip the next linesince it's already processed
                        i++;
                    } else {
                        // LEvenshtein Ok found, add to candidates
                        if (lResult.getDistance() == 0) {
                            indexes.add(0, i);
                        }
                    }

                    // Once any first-surname match is found, later lines are searched only for the
                    // second surname.
                    firstSurname = true;
                }
            } else { // SEARCH SECOND SURNAME
                prediction =  getIdCardsCorrections().replaceNumberByLetter(prediction);
                prediction = prediction.trim();

                lResult = searchSecondSurname(prediction, distances, front);

                if (lResult != null) {

                    if ((lResult.getDistance() != 0) && (i + 1 < predictions.size()) && predictions.size() >= 4) {
                        prediction = predictions.get(i + 1);

                        lResult = searchSecondSurname(prediction, distances, front);
                        if (lResult != null && lResult.getDistance() == 0) {
                            indexes.add(1, i + 1);
                        }

                        // The search ends after the first second-surname attempt, whether or not
                        // the retried line matched exactly.
                        return indexes;
                    } else {
                        if (lResult.getDistance() == 0) {
                            indexes.add(1, i);
                        }
                    }

                    return indexes;
                }
            }
        }
        return indexes;
    }

    /**
     * Looks for the name on a list of predictions
     */
    private void setName(List<String> predictions,
                         IDDocument idDocument,
                         int startingIndex) {

        String prediction;
        ESIDCard2Front front = ((ESIDCard2) idDocument).getFront();
        ESIDCard2Front.Distances distances = front.getDistances();

        for (int i = startingIndex; i < predictions.size(); i++) {
            prediction =  predictions.get(i);

            // correctName fills distances with the best name match for this line.
            correctName(idDocument, false, getIdCardsCorrections().replaceNumberByLetter(prediction).trim());

            if (distances.getName() != null) {

                // Accept the name if it is long enough or an exact match
                if (distances.getName().length() > 3 || distances.getDistanceName() == 0) {

                    // If levenshtein distance is 1 and there's no gender, treat it as an exact match
                    if (distances.getDistanceName() == 1 && distances.getGender() == null) {
                        distances.setDistanceName(distances.getDistanceName()-1);
                    }

                    // If the distance is larger than levenshtein_ok try the next line
                    if (distances.getDistanceName() > 0 && (i + 1 < predictions.size()) && predictions.size() >= 4) {
                        prediction = predictions.get(i + 1);
                        correctName(idDocument, false, prediction);
                    }
                    // The first name long enough or exact ends the search, even after a retry.
                    return;
                } else {

                    //Reset name data if we got 3 characters or fewer
                    distances.setName(null);
                    distances.setDistanceName(100);

                    continue;
                }
            }
        }
    }

    private LevenshteinResult searchFirstSurname(String prediction, ESIDCard2Front.Distances distances, ESIDCard2Front front) {
        LevenshteinResult lResult;

        // The limit of 100 lets correctSurname return a candidate at any distance, and the checks
        // below decide acceptance.
        lResult = correctSurname(false, prediction, 100);
        lResult = lResultChecks(lResult, prediction);

        if (lResult != null) {
            distances.setSurname1(lResult.getResult());
            distances.setDistanceSurname1(lResult.getDistance());

            // Candidates are recorded with an exact-match flag, even when they are not exact.
            front.putCandidate(front.getFirstSurnamesMap(),
                    distances.getSurname1(),
                    (lResult.getDistance() == 0));
        }

        return lResult;
    }

    private LevenshteinResult searchSecondSurname(String prediction, ESIDCard2Front.Distances distances, ESIDCard2Front front) {
        LevenshteinResult lResult;

       lResult = correctSurname(false, prediction, 100);
       lResult = lResultChecks(lResult, prediction);

        if (lResult != null) {
            distances.setSurname2(lResult.getResult());
            distances.setDistanceSurname2(lResult.getDistance());

            front.putCandidate(front.getSecondSurnamesMap(),
                    distances.getSurname2(),
                    (lResult.getDistance() == 0));
        }

        return lResult;
    }


    /**
     * Drops one-letter words and joins the rest with single spaces. For example, "A GARCIA B"
     * becomes "GARCIA", and input with no longer word becomes "".
     */
    private String removeShortestWords(String input){
        String result = "";
        String[] words = input.split(" ");
        StringBuilder sb = new StringBuilder();
        for(String word : words){
            if(word.length() > 1){
                sb.append(word);
                sb.append(" ");
            }
        }
        if(sb.length() > 0){
            // This trims the trailing space added after the last word.
            sb.setLength(sb.length() - 1);
            result = sb.toString();
        }else{
            result = sb.toString();
        }
        return result;
    }

    /**
     * Check for really common OCR errors when dealing with the spanish language
     */
    private LevenshteinResult lResultChecks(LevenshteinResult lResult, String calamariPrediction){
        //Check if the there's any errors on completly valid surnames
        if(lResult != null){
            //If the surname doesn't contain any space or empty spaces were introduced by OCR,
            //adjust the distance error
            int spaceDifference = calamariPrediction.split(" ").length - 1;
            // Each space in the prediction counts as one edit already paid for, so the distance
            // drops by the space count. For example, "DE LA ROSA" splits into 3 parts, so the
            // space count is 2 and a distance of 3 becomes 1.
            if(spaceDifference > 0 && lResult.getDistance() > 0){
                lResult.setDistance(lResult.getDistance() - spaceDifference);
            }else{
                //If the number of empty spaces match, do a dash check
                if(spaceDifference == 0 && lResult.getDistance() > 0){
                    //If the number of dashes matched reduce the levenshutein distance
                    int dashDifference = calamariPrediction.split("-").length - 1;
                    if(dashDifference > 0){
                        lResult.setDistance(lResult.getDistance() - dashDifference);
                    }
                }
            }
            //If calamari doesnt return Ñ but Nonverbose Levenshtein distance is 1 and contains Ñ
            if(lResult.getDistance() == 1 && !calamariPrediction.contains("Ñ") && lResult.getResult().contains("Ñ")){
                lResult.setDistance(0);
            }
            //If is a 3 letter name but does not "fullmatch" discard
            if(calamariPrediction.length() == 3 && lResult.getDistance() != 0){
                lResult = null;
                return lResult;
            }
        }
        return lResult;
    }
}
