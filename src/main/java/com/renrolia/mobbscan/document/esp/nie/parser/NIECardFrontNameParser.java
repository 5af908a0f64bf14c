/*
 * Reads the holder's given name and two surnames from OCR lines on the front of an NIE card, then
 * replaces each with a closer dictionary match by edit distance. getLines cleans the raw lines.
 * parse finds the line after a "NOMBRE" label, or falls back to a fixed line chosen by line count,
 * and splits it by word count into name and surnames. corrections then weighs those values against
 * the candidates and distances already held in the front's Distances object, and keeps or clears
 * each field. parse and corrections cast the document to NIECard2, so any other document type
 * fails with a ClassCastException.
 */
package com.renrolia.mobbscan.document.esp.nie.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.esp.nie.NIECardFront;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *  Parses the name and surnames on the front of an NIE card
 */
public class NIECardFrontNameParser extends ESIDCardsParser {


    public NIECardFrontNameParser() {
    }

    public NIECardFrontNameParser(IDDocumentCorrections correction) {
        super(correction);
    }

    public NIECard2 getDocument(IDDocument document) {
        return (NIECard2) document;
    }


    /**
     * Collapses runs of two or more horizontal whitespace characters (line breaks excluded) into
     * one space, then keeps only lines longer than six characters; a lone "NOMBRE" label (six
     * letters) is therefore dropped.
     */
    @Override
    public List<String> getLines(DocumentRawData rawResult) {
        List<String> filteredLines = new ArrayList<>();
        List<String> lines = getRawLines(rawResult);
        for (String line : lines) {
            String text = line.replaceAll("[^\\S\\r\\n]{2,}", " ");
            if (text.length() > 6) {
                filteredLines.add(text);
            }
        }
        return filteredLines;
    }


    @Override
    public void parse(List<String> lines, IDDocument document) {
        // Only one to four lines are handled; an empty list or more than four lines leaves the
        // document untouched.
        if (lines.size() < 1 || lines.size() > 4) {
            return;
        }
        NIECard2 card = (NIECard2) document;
        // An indexName of -1 means no label has been found yet.
        Map<String, Integer> indexes = new HashMap<>();
        indexes.put("indexName", -1);
        if (lines.size() > 0) {
            // Scans every line but the last for a word within edit distance 2 of "NOMBRE", or one
            // containing it. The name is taken from the following line, so the last line, which
            // has no successor, is never searched.
            for (int i = 0; i < lines.size() - 1; i++) {
                String splitLine[] = lines.get(i).split(" ");
                for (int j = 0; j < splitLine.length; j++) {
                    if (indexes.get("indexName") == -1 && (StringUtils.getLevenshteinDistance("NOMBRE", splitLine[j].toUpperCase()) <= 2 || splitLine[j].contains("NOMBRE"))) {
                        indexes.put("indexName", i + 1);
                        break;
                    } else {
                        if (indexes.get("indexName") != -1) {
                            break;
                        }
                    }
                }

                if (indexes.get("indexName") != -1) {
                    break;
                }
            }
        }

        if (indexes.get("indexName") == -1) {//not found
            // No label was found, so the line is chosen only by how many lines there are.
            int lineIndex = setPredefinedNameIndex(lines.size());
            indexes.put("indexName", lineIndex);
        }

        // Keeps the index inside the list: with a single line the fallback gives 1, which is
        // clamped to 0.
        if (indexes.get("indexName") >= lines.size()) {
            indexes.put("indexName", lines.size() - 1);
        }

        String name = lines.get( indexes.get("indexName") ).trim();
        name = StringCorrections.replaceNumberByLetter(name);

        String finalName = null;
        String finalSurname = null;
        String finalSurname2 = null;
        // Word count decides the split, for example "MARIA JOSE GARCIA LOPEZ" gives name "MARIA
        // JOSE" and surnames "GARCIA" and "LOPEZ". One word, or more than five, leaves all three
        // null, so no field is set.
        String[] splitValues = name.split(" ");
        if (splitValues.length == 2) {
            finalName = splitValues[0];
            finalSurname = splitValues[1];
        } else {
            if (splitValues.length == 3) {
                finalName = splitValues[0];
                finalSurname = splitValues[1];
                finalSurname2 = splitValues[2];
            } else if (splitValues.length == 4) {
                finalName = splitValues[0] + " " + splitValues[1];
                finalSurname = splitValues[2];
                finalSurname2 = splitValues[3];
            } else if (splitValues.length == 5) {
                finalName = splitValues[0] + " " + splitValues[1];
                finalSurname = splitValues[2] + " " + splitValues[3];
                finalSurname2 = splitValues[4];
            }
        }

        // Only parts that were found are written, so a missing part keeps whatever value the front
        // already held.
        if (finalSurname != null) {
            finalSurname = StringCorrections.replaceNumberByLetter(finalSurname).replace(".", "");
            card.getFront().setFirstSurname(finalSurname);
        }
        if (finalSurname2 != null) {
            finalSurname2 = StringCorrections.replaceNumberByLetter(finalSurname2).replace(".", "");
            card.getFront().setSecondSurname(finalSurname2);
        }
        if (finalName != null) {
            finalName = StringCorrections.replaceNumberByLetter(finalName).replace(".", "");
            card.getFront().setName(finalName);
        }
        // The raw parsed values written above are replaced or cleared here by the dictionary step.
        corrections(document);
    }

    /**
     * Relies on the front's Distances already holding a candidate and a distance for each field; a
     * field whose distance is 0 is left as it is. dist1, dist2 and dist3 start at 100 for absent
     * fields and feed the accumulated total at the end.
     */
    private void corrections(IDDocument document) {
        NIECardFront front = ((NIECard2) document).getFront();
        NIECardFront.Distances distances = front.getDistances();
        LevenshteinResult correction = new LevenshteinResult();
        int dist1 = 100;
        int dist2 = 100;
        int dist3 = 100;

        // Present fields start from their stored distance, so a field that is not re-matched still
        // counts at its current value.
        if (front.getFirstSurname() != null) {
            dist1 = distances.getDistanceSurname1();
        }
        if (front.getSecondSurname() != null) {
            dist2 = distances.getDistanceSurname2();
        }
        if (front.getName() != null) {
            dist3 = distances.getDistanceName();
        }

        if (front.getFirstSurname() != null && distances.getDistanceSurname1() != 0) {
            String surname = front.getFirstSurname();
            int distance = distances.getDistanceSurname1();
            String[] splitSurname = surname.split(" ");
            // Two words of more than five letters each are matched one by one and also as a whole.
            // The option with the strictly smaller distance wins, but only if it also beats the
            // stored distance. For example, word distances 1 and 1 (sum 2) against a whole-string
            // 4 and a stored 3 adopt the split with distance 2. A tie adopts neither.
            if (splitSurname.length == 2 && splitSurname[0].length() > 5 && splitSurname[1].length() > 5) {
                LevenshteinResult surname1WithSpaces = getIdCardsCorrections().surnameByDistance(splitSurname[0]);
                LevenshteinResult surname2WithSpaces = getIdCardsCorrections().surnameByDistance(splitSurname[1]);

                LevenshteinResult surnameWithoutSpace = getIdCardsCorrections().surnameByDistance(surname);
                if ((surname1WithSpaces.getDistance() + surname2WithSpaces.getDistance() < surnameWithoutSpace.getDistance())
                        && ((surname1WithSpaces.getDistance() + surname2WithSpaces.getDistance() < distance))) {
                    distances.setSurname1(surname1WithSpaces.getResult() + " " + surname2WithSpaces.getResult());
                    distance = surname1WithSpaces.getDistance() + surname2WithSpaces.getDistance();
                    distances.setDistanceSurname1(distance);
                } else if ((surnameWithoutSpace.getDistance() < surname1WithSpaces.getDistance() + surname2WithSpaces.getDistance()) && (surnameWithoutSpace.getDistance() < distance)) {
                    distances.setSurname1(surnameWithoutSpace.getResult());
                    distance = surnameWithoutSpace.getDistance();
                    distances.setDistanceSurname1(distance);
                }
            } else {
                // Any other shape is matched as one word with its spaces removed.
                surname = surname.replace(" ", "");
                correction = getIdCardsCorrections().surnameByDistance(surname);
                if (correction.getDistance() < distance){
                    distances.setSurname1(correction.getResult());
                    distance = correction.getDistance();
                    distances.setDistanceSurname1(distance);
                }
            }
            dist1 = distance;
        }

        if (front.getSecondSurname() != null && distances.getDistanceSurname2() != 0) {
            String surname2 = front.getSecondSurname();
            int distance = distances.getDistanceSurname2();
            String[] splitSurname2 = surname2.split(" ");
            // Unlike the first surname, a two-word second surname is split with no minimum word
            // length.
            if (splitSurname2.length == 2) {
                LevenshteinResult surname2WithSpaces1 = getIdCardsCorrections().surnameByDistance(splitSurname2[0]);
                LevenshteinResult surname2WithSpaces2 = getIdCardsCorrections().surnameByDistance(splitSurname2[1]);

                LevenshteinResult surname2WithoutSpace = getIdCardsCorrections().surnameByDistance(surname2);
                if ((surname2WithSpaces1.getDistance() + surname2WithSpaces2.getDistance() < surname2WithoutSpace.getDistance())
                        && ((surname2WithSpaces1.getDistance() + surname2WithSpaces2.getDistance() < distance))) {
                    distances.setSurname2(surname2WithSpaces1.getResult() + " " + surname2WithSpaces2.getResult());
                    distance = surname2WithSpaces1.getDistance() + surname2WithSpaces2.getDistance();
                    distances.setDistanceSurname2(distance);
                } else if ((surname2WithoutSpace.getDistance() < surname2WithSpaces1.getDistance() + surname2WithSpaces2.getDistance()) && (surname2WithoutSpace.getDistance() < distance)) {
                    distances.setSurname2(surname2WithoutSpace.getResult());
                    distance = surname2WithoutSpace.getDistance();
                    distances.setDistanceSurname2(distance);
                }
            } else {
                surname2 = surname2.replace(" ", "");
                correction = getIdCardsCorrections().surnameByDistance(surname2);
                if (correction.getDistance() < distance){
                    distances.setSurname2(correction.getResult());
                    distance = correction.getDistance();
                    distances.setDistanceSurname2(distance);
                }
            }
            dist2 = distance;
        }

        if (front.getName() != null && distances.getDistanceName() != 0) {
            String name = front.getName();

            name = name.trim().replaceAll("[^\\S\\r\\n]{2,}", " ");

            // Four or more words are merged into one token before matching.
            int numSpaces = name.split(" ").length - 1;
            if (numSpaces > 2) {
                name = name.replace(" ", "");
            }
            int distance = distances.getDistanceName();
            correction = getIdCardsCorrections().nameByDistance(name, distances.getGender(), false);
            String[] splitName = name.split(" ");
            LevenshteinResult name1WithSpaces = null;
            LevenshteinResult name2WithSpaces = null;
            // Matches word by word only when there are two words of more than three letters and
            // the whole-name match is worse than 2. One is added to the split distance, so word
            // distances 0 and 1 give 2.
            if (splitName.length == 2 && splitName[0].length() > 3 && splitName[1].length() > 3 && correction.getDistance() > 2) {
                name1WithSpaces = getIdCardsCorrections().nameByDistance(splitName[0], distances.getGender(), false);
                name2WithSpaces = getIdCardsCorrections().nameByDistance(splitName[1], distances.getGender(), false);
                dist3 = name1WithSpaces.getDistance() + name2WithSpaces.getDistance() + 1;
            }


            // The split result needs a strictly lower distance than both the whole-name match and
            // the stored distance; otherwise the whole-name match is used if it beats the stored
            // distance.
            if ((name1WithSpaces != null && name2WithSpaces != null) && ((dist3 < correction.getDistance()) && (dist3 < distance))) {
                distances.setName(name1WithSpaces.getResult() + " " + name2WithSpaces.getResult());
                distance = dist3;
                distances.setDistanceName(distance);
            } else if (correction.getDistance() < distance) {
                distances.setName(correction.getResult());
                distance = correction.getDistance();
                distances.setDistanceName(distance);
            }
            dist3 = distance;

            // With no gender, the stored name distance rises by one after dist3 is taken. The
            // accumulated total misses that extra point, but the acceptance test below includes
            // it.
            if (distances.getGender() == null) {
                distance +=1;
                distances.setDistanceName(distance);
            }
        }

        int accumDistances = distances.getAccumDistances();
        int newAccumDistances = dist1 + dist2 + dist3;
        // The accumulated distance can only go down.
        if (newAccumDistances < accumDistances) {
            distances.setAccumDistances(newAccumDistances);
        }

        // A surname is accepted only when its distance is below half its length (integer
        // division): "GARCIA" has 6 letters, so 6/2 = 3 and a distance of at most 2 passes.
        // Otherwise the field is cleared.
        if (distances.getSurname1() != null && distances.getDistanceSurname1() < distances.getSurname1().length()/2) {
            front.setFirstSurname(distances.getSurname1());
        }
        else{
            front.setFirstSurname(null);
        }
        if (distances.getSurname2() != null && distances.getDistanceSurname2() < distances.getSurname2().length()/2) {
            front.setSecondSurname(distances.getSurname2());
        }
        else{
            front.setSecondSurname(null);
        }
        // The name is kept up to distance 3. The value comes from the Distances candidate, not
        // from the parsed text.
        if (distances.getDistanceName() <= 3) {
            front.setName(distances.getName());
        }
        else{
            front.setName(null);
        }
        // The combined surname is built only when a first surname survived; the second surname is
        // appended only if it also survived.
        if (front.getFirstSurname() != null){
            String fullSurname = front.getFirstSurname();
            if (front.getSecondSurname() != null){
                fullSurname = fullSurname + " " + front.getSecondSurname();
            }
            front.setSurname(fullSurname);
        }
    }




    /**
     * Fallback line index: 1 for one or two lines and 2 for three or four. Any other count gives
     * 0, but parse never passes one.
     */
    private int setPredefinedNameIndex(int totalLines) {
        int lineIndex = 0;
        if (totalLines == 1 || totalLines == 2) {
            lineIndex = 1;
        } else {
            if (totalLines == 3 || totalLines == 4) {
                lineIndex = 2;
            }
        }
        return lineIndex;
    }
}
