/*
 * Extracts name and surname from OCR text lines. setName scans the lines top-down and setSurname
 * scans them bottom-up; each corrects words against name or surname dictionaries and stores one
 * scored candidate per line in a map. Each method writes its best candidate and distance into the
 * shared IDDocumentHelper and returns that candidate's stored position value. parse runs both
 * methods and then compares the results. When the name and surname are too similar, or one
 * contains the other, it replaces one of them with the second best candidate from the matching
 * map.
 */
package com.renrolia.mobbscan.document.slv.idcardca4.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.names.SLVIDCardV1NameSurnameParser;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SLVIDCardCA4NameSurnameParser extends SLVIDCardV1NameSurnameParser {

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        // Both maps are filled by setName and setSurname, keyed 0, 1, 2… in scan order, each
        // holding text, score and position, and are kept here so a second best candidate can be
        // taken if the two fields clash.
        Map<Integer, String[]> mapName = new HashMap<>();
        Map<Integer, String[]> mapSurname = new HashMap<>();
        int nameIndex = setName(lines, idDocument, mapName);
        int surnameIndex = setSurname(lines, idDocument, mapSurname);

        if (((IDDocumentHelper)idDocument).getName() != null && ((IDDocumentHelper)idDocument).getSurname() != null) {
            // The threshold is 30% of the longer string, rounded, plus one: for MARIA (5) and
            // MARIAS (6), round(1.8) = 2, so the distance must be below 3, and their distance of 1
            // triggers the swap.
            int distance = (int) Math.round(Math.max(((IDDocumentHelper) idDocument).getName().length(), ((IDDocumentHelper) idDocument).getSurname().length()) * 0.3);
            distance++;
            // Name and surname look alike: replace the one found on the earlier line with its second best candidate
            if (StringUtils.getLevenshteinDistance(((IDDocumentHelper) idDocument).getName(), ((IDDocumentHelper) idDocument).getSurname()) < distance ||
                    ((IDDocumentHelper) idDocument).getName().contains(((IDDocumentHelper) idDocument).getSurname()) ||
                    ((IDDocumentHelper) idDocument).getSurname().contains(((IDDocumentHelper) idDocument).getName())) {
                // Name candidates are swapped when nameIndex is the smaller value, surname
                // candidates when surnameIndex is; equal values change nothing.
                if (nameIndex < surnameIndex) {
                    String[] secondBestName = getSecondBestResultFromMap(mapName);
                    // Null when no second candidate is available, leaving the original name in
                    // place.
                    if (secondBestName != null) {
                        ((IDDocumentHelper)idDocument).setName(secondBestName[0]);
                        ((IDDocumentHelper)idDocument).getDistances().setNameDistance(Integer.parseInt(secondBestName[1]));
                    }
                } else if (surnameIndex < nameIndex) {
                    String[] secondBestSurname = getSecondBestResultFromMap(mapSurname);
                    if (secondBestSurname != null) {
                        ((IDDocumentHelper)idDocument).setSurname(secondBestSurname[0]);
                        ((IDDocumentHelper)idDocument).getDistances().setSurnameDistance(Integer.parseInt(secondBestSurname[1]));
                        // The replacement surname goes through the same splitSurnames step that
                        // setSurname applies to its own choice.
                        splitSurnames((IDDocumentHelper) idDocument);
                    }
                }
            }
        }
    }

    @Override
    protected int setName(List<String> lines, IDDocument idDocument, Map<Integer, String[]> mapName) {
        int index = -1;

        // The cast requires idDocument to be an IDDocumentHelper.
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
        if (lines.size() > 0) {

            int mapIndex = 0;
            for (int i = 0; i < lines.size(); i++) {
                StringBuilder line = new StringBuilder(lines.get(i));
                // Lines equal to NACIMIENTO, ignoring case, are skipped and produce no candidate.
                if (!line.toString().equalsIgnoreCase("NACIMIENTO")) {
                    String[] words = line.toString().split(" ");
                    StringBuilder name = new StringBuilder();
                    String partialName = "";
                    int distances = 0;
                    float foundNames = 0;
                    float notFoundNames = 0;
                    float globalDistance;
                    for (int j = 0; j < words.length; j++) {
                        String word = StringCorrections.removeAccents(StringCorrections.replaceNumberByLetter(words[j]), "SLV");
                        // Particles are kept as read, without a dictionary lookup, and count
                        // neither as found nor as not found.
                        if (isParticleName(word)) {
                            name.append(word);
                            name.append(" ");
                        } else {
                            partialName += word + " ";
                            // A word is looked up once the pending text, with its trailing space,
                            // exceeds two characters. A one-letter word such as A (length 2) waits
                            // and is looked up together with the next word, as A LUIS. The last
                            // word is always looked up.
                            if (partialName.length() > 2 || j >= words.length - 1) {
                                partialName = partialName.substring(0, partialName.length() - 1);
                                // Tolerance is 45% of the length, floored: MARIA (5) allows 2
                                // edits, and A LUIS (6) also allows 2.
                                int distance = (int) (Math.floor(partialName.length() * 0.45));
                                // The lookup is tried first with SLV, and with ESP only when no
                                // match lies within the tolerance; text failing both only raises
                                // notFoundNames.
                                LevenshteinResult levenshtein = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(partialName, distance, idDocumentHelper.getGender(), "SLV", "SLV");
                                if (levenshtein.getDistance() <= distance) {
                                    distances += levenshtein.getDistance();
                                    foundNames++;
                                    name.append(levenshtein.getResult());
                                    name.append(" ");
                                } else {
                                    levenshtein = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(partialName, distance, idDocumentHelper.getGender(), "ESP", "SLV");
                                    if (levenshtein.getDistance() <= distance) {
                                        distances += levenshtein.getDistance();
                                        foundNames++;
                                        name.append(levenshtein.getResult());
                                        name.append(" ");
                                    } else {
                                        notFoundNames++;
                                    }
                                }
                                // Cleared after each lookup, matched or not, so unmatched text
                                // does not carry into the next word.
                                partialName = "";
                            }
                        }
                    }

                    if (name.length() > 0) {
                        name = new StringBuilder(name.substring(0, name.length() - 1));
                        // The score is the average distance of matched words plus one per
                        // unmatched word: distances 1 and 0 with one miss give 1/2 + 1 = 1.5. The
                        // third value is lines.size() - i, counted from the end of the list.
                        mapName.put(mapIndex, new String[] {name.toString(), String.valueOf(distances/foundNames + notFoundNames), String.valueOf(lines.size() - i)});
                        mapIndex++;
                        globalDistance = distances/foundNames;
                        // Scanning stops at the first line whose words all matched with an average
                        // distance under 0.5, and later lines are not read.
                        if (globalDistance < 0.5 && notFoundNames == 0) {
                            break;
                        }
                    }
                }
            }
            // The chosen candidate's score becomes the name distance and its third value is
            // returned; -1 is returned when there are no lines or no candidate.
            String[] bestName = getBestResultFromMap(mapName);
            if (bestName != null) {
                idDocumentHelper.setName(bestName[0]);
                idDocumentHelper.getDistances().setNameDistance(Integer.parseInt(bestName[1]));
                return Integer.parseInt(bestName[2]);
            }
        }


        return index;
    }

    @Override
    protected int setSurname(List<String> lines, IDDocument idDocument, Map<Integer, String[]> mapSurname) {
        int index = -1;

        IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
        if (lines.size() > 0) {
            int mapIndex = 0;
            // Surnames are searched from the last line upward, the reverse of names.
            for (int i = lines.size() - 1; i >= 0; i--) {
                String line = lines.get(i);
                // Lines equal to AMERICA, ignoring case, are skipped.
                if (!line.equalsIgnoreCase("AMERICA")) {
                    String[] words = line.split(" ");

                    StringBuilder surname = new StringBuilder("");
                    int distances = 0;
                    float foundSurnames = 0;
                    float notFoundSurnames = 0;
                    float globalDistance;
                    for (int j = 0; j < words.length; j++) {
                        // Unlike names, each word also goes through removeShortWords, and words
                        // are looked up one at a time without merging.
                        String word = StringCorrections.removeShortWords(StringCorrections.removeAccents(StringCorrections.replaceNumberByLetter(words[j]), "SLV"), true);
                        if (isParticleName(word)) {
                            surname.append(word);
                            surname.append(" ");
                        } else {
                            // Tolerance here is 30% of the length, floored: LOPEZ (5) allows 1
                            // edit.
                            int distance = (int) (Math.floor(word.length() * 0.3));
                            LevenshteinResult levenshtein = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(word, distance, "SLV", "SLV");
                            // Acceptance only checks that the returned distance is below 100, not
                            // that it is within the tolerance.
                            if (levenshtein.getDistance() < 100) {
                                distances += levenshtein.getDistance();
                                foundSurnames++;
                                surname.append(levenshtein.getResult());
                                surname.append(" ");
                            } else {
                                levenshtein = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(word, distance, "ESP", "SLV");
                                if (levenshtein.getDistance() < 100) {
                                    distances += levenshtein.getDistance();
                                    foundSurnames++;
                                    surname.append(levenshtein.getResult());
                                    surname.append(" ");
                                } else {
                                    notFoundSurnames++;
                                }
                            }
                        }
                    }
                    String surnameResult = surname.toString();
                    if (surnameResult.length() > 0) {
                        surnameResult = surnameResult.substring(0, surnameResult.length() - 1);
                        // The score is built as for names, but the third value is the line
                        // position i itself.
                        mapSurname.put(mapIndex, new String[] {surnameResult, String.valueOf((distances/foundSurnames) + notFoundSurnames), String.valueOf(i)});
                        mapIndex++;
                        globalDistance = distances/foundSurnames;
                        // Stops only on a line where every word matched exactly, a stricter test
                        // than the one for names.
                        if (globalDistance == 0 && notFoundSurnames == 0) {
                            break;
                        }
                    }
                }
            }
            // The best surname is split by splitSurnames before its position is returned; -1 is
            // returned when nothing was stored.
            String[] bestSurname = getBestResultFromMap(mapSurname);
            if (bestSurname != null) {
                idDocumentHelper.setSurname(bestSurname[0]);
                idDocumentHelper.getDistances().setSurnameDistance(Integer.parseInt(bestSurname[1]));
                splitSurnames((IDDocumentHelper) idDocument);
                return Integer.parseInt(bestSurname[2]);
            }
        }

        return index;
    }
}
