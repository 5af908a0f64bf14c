/*
 * Reads the first surname, second surname and name from the front of the card, corrects them and
 * checks them against the back-side values held by the helper. getLines collapses repeated spaces
 * and keeps lines of three or more characters. parse then looks for the label words NOMBRE, PRIMER
 * and SEGUNDO and takes each value from the line just after its label. Indices not found are
 * inferred from found ones by fixed offsets, and whatever is still missing falls back to defaults
 * chosen by line count. Values then pass through the corrector, are copied to the document and
 * validated, with nationality temporarily set to "ESP" when absent.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.idcardv1.ESPIDCardV1;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ESP Parser for ID card v1 front's name.
 */
public class ESPIDCardV1FrontNameParser extends Parser {
    /**
     * Name + first and second surname Corrector for ESP format
     */
    private NameSurnameCorrector nameSurnameCorrector;

    /**
     * ESP Parser for ID card v1 front's name (constructor)
     */
    public ESPIDCardV1FrontNameParser() {

    }

    /**
     * ESP Parser for ID card v1 front's name (constructor). Sets Name + first and second surname Corrector for ESP
     * format
     *
     * @param nameSurnameCorrector NameSurnameCorrector format
     */
    public ESPIDCardV1FrontNameParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Get Name + first and second surname Corrector for ESP format
     *
     * @return NameSurnameCorrector format
     */
    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    /**
     * Set Name + first and second surname Corrector for ESP format
     *
     * @param nameSurnameCorrector NameSurnameCorrector format
     */
    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(rawData);
        for (String line : rawLines) {
            // Matches runs of two or more whitespace characters other than CR and LF, so "DE  LA
            // FUENTE" becomes "DE LA FUENTE" and the later split on single spaces yields no empty
            // words.
            line = line.replaceAll("[^\\S\\r\\n]{2,}", " ");
            // Dropping short lines changes the line count, which selects the default indices
            // further down.
            if (line.length() >= 3) {
                lines.add(line);
            }
        }

        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        // Only three to six lines are handled; any other count leaves the helper and document
        // untouched.
        if (lines.size() >= 3 && lines.size() <= 6) {
            IDDocumentHelper helper = (IDDocumentHelper) document;
            // Maps each field to the line index holding its value; -1 means not yet located.
            Map<String, Integer> nameSkeleton = new HashMap<>();
            nameSkeleton.put("indexFirstSurname", -1);
            nameSkeleton.put("indexSecondSurname", -1);
            nameSkeleton.put("indexName", -1);

            if (lines.size() > 0) {
                // The last line is skipped because a label found on line i points to line i+1 as
                // its value, which keeps that index inside the list.
                for (int i = 0; i < lines.size() - 1; i++) {
                    String[] splittedWords = lines.get(i).split(" ");
                    for (int j = 0; j < splittedWords.length; j++) {
                        // A word counts as a label when it is within Levenshtein distance 2 of the
                        // label after uppercasing, or contains it as written. Labels are tried in
                        // the order NOMBRE, PRIMER, SEGUNDO and only while still unset. The first
                        // hit ends the word loop, so one line gives at most one label.
                        if (nameSkeleton.get("indexName") == -1 && (StringUtils.getLevenshteinDistance("NOMBRE", splittedWords[j].toUpperCase()) <= 2 || splittedWords[j].contains("NOMBRE"))) {
                            nameSkeleton.put("indexName", i + 1);
                            break;
                        } else if (nameSkeleton.get("indexFirstSurname") == -1 && (StringUtils.getLevenshteinDistance("PRIMER", splittedWords[j].toUpperCase()) <= 2 || splittedWords[j].contains("PRIMER"))) {
                            nameSkeleton.put("indexFirstSurname", i + 1);
                            break;
                        } else if (nameSkeleton.get("indexSecondSurname") == -1 && (StringUtils.getLevenshteinDistance("SEGUNDO", splittedWords[j].toUpperCase()) <= 2 || splittedWords[j].contains("SEGUNDO"))) {
                            nameSkeleton.put("indexSecondSurname", i + 1);
                            break;
                        } else {
                            if (nameSkeleton.get("indexFirstSurname") != -1 && nameSkeleton.get("indexSecondSurname") != -1 && nameSkeleton.get("indexName") != -1) {
                                break;
                            }
                        }
                    }

                    if (nameSkeleton.get("indexFirstSurname") != -1 && nameSkeleton.get("indexSecondSurname") != -1 && nameSkeleton.get("indexName") != -1) {
                        break;
                    }
                }
            }

            // Correct name skeleton that has not been found yet, depending on the positions of the other parts found.
            if (nameSkeleton.get("indexFirstSurname") == -1 && nameSkeleton.get("indexSecondSurname") == -1 && nameSkeleton.get("indexName") == -1) {
                // Do nothing. Will set the predefined positions later
            } else {
                // Inference runs only if at least one label was found. The search methods read the
                // map as it stands, so an index inferred here also feeds the next inference; e.g.
                // with only NOMBRE at 1 in six lines, first surname becomes 3 and second surname
                // 5.
                if (nameSkeleton.get("indexFirstSurname") == -1) {
                    nameSkeleton.put("indexFirstSurname", searchFirstSurnameIndex(nameSkeleton, lines.size()));
                }

                if (nameSkeleton.get("indexSecondSurname") == -1) {
                    nameSkeleton.put("indexSecondSurname", searchSecondSurnameIndex(nameSkeleton, lines.size()));
                }

                if (nameSkeleton.get("indexName") == -1) {
                    nameSkeleton.put("indexName", searchNameIndex(nameSkeleton, lines.size()));
                }
            }

            // Anything still -1, either because no label matched or because inference produced a
            // negative index, takes the default for the line count.
            if (nameSkeleton.get("indexFirstSurname") == -1) {
                nameSkeleton.put("indexFirstSurname", setPredefinedFirstSurnameIndex(lines.size()));
            }
            if (nameSkeleton.get("indexSecondSurname") == -1) {
                nameSkeleton.put("indexSecondSurname", setPredefinedSecondSurnameIndex(lines.size()));
            }
            if (nameSkeleton.get("indexName") == -1) {
                nameSkeleton.put("indexName", setPredefinedNameIndex(lines.size()));
            }

            // Set the fields found
            String fs = lines.get(nameSkeleton.get("indexFirstSurname")).trim();
            fs = StringCorrections.replaceNumberByLetter(fs);
            String ss = lines.get(nameSkeleton.get("indexSecondSurname")).trim();
            ss = StringCorrections.replaceNumberByLetter(ss);
            String name = lines.get(nameSkeleton.get("indexName")).trim();
            name = StringCorrections.replaceNumberByLetter(name);

            // Without a nationality in the helper, "ESP" is used during the correction
            String nationality = helper.getNationality();
            if (nationality == null) {
                // The original value stays in the local variable and is written back after
                // validation, so a missing nationality is missing again afterwards, while
                // correction and the document copy see "ESP".
                helper.setNationality("ESP");
            }


            // Correction
            if (fs != null && helper.getDistances().getFirstSurnameDistance() != 0) {
                // Correction is skipped when the helper's stored distance for the field is already
                // zero; otherwise the allowed distance is 30% of the length rounded down, e.g. 8
                // characters give 2.4, so 2.
                double maxDistance = 0.3 * fs.length();
                maxDistance = Math.floor(maxDistance);
                nameSurnameCorrector.firstNameCorrections(helper, fs, (int) maxDistance, false);
            }
            if (ss != null && helper.getDistances().getSecondSurnameDistance() != 0) {
                double maxDistance = 0.3 * ss.length();
                maxDistance = Math.floor(maxDistance);
                nameSurnameCorrector.secondNameCorrections(helper, ss, (int) maxDistance, false);
            }
            // Surnames are merged after both surname corrections and before the name correction,
            // and fillNameSectionFields later copies the merged surname.
            nameSurnameCorrector.mergeSurnames(helper);
            if (name != null && helper.getDistances().getNameDistance() != 0) {
                // One-letter words are removed first, e.g. "JUAN A CARLOS" becomes "JUAN CARLOS",
                // and the allowed distance is taken from the shortened text.
                String name2 = removeShortWords(name);
                double maxDistance = 0.3 * name2.length();
                maxDistance = Math.floor(maxDistance);
                nameSurnameCorrector.nameCorrection(helper, name2, (int) maxDistance, false, true);
            }

            fillNameSectionFields(helper);

            validateNameSurname(helper);

            //If previous helper's nationality has been null, set the nationality to null again
            helper.setNationality(nationality);
        }

    }

    /**
     * Keeps words longer than one character, joined by single spaces; null is returned unchanged,
     * and a name made only of one-letter words becomes empty.
     */
    private String removeShortWords(String name) {
        if (name != null) {
            String[] words = name.split(" ");

            String finalWords = "";
            for (int i = 0; i < words.length; i++) {
                if (words[i].length() > 1) {
                    finalWords += words[i] + " ";
                }
            }
            name = finalWords.trim();
        }

        return name;
    }

    /**
     * Front values are compared with the helper's back-side values after replacing Ñ with N. If
     * any front value is null the result is NOT_CHECKED. Otherwise all three must be exactly equal
     * for VALID, and any difference gives NOT_VALID.
     */
    private void validateNameSurname(IDDocumentHelper helper) {
        String viz_name = helper.getName();
        if (viz_name != null) {
            viz_name = viz_name.replace("Ñ", "N");
        }
        String viz_firstSurname = helper.getFirstSurname();
        if (viz_firstSurname != null) {
            viz_firstSurname = viz_firstSurname.replace("Ñ", "N");
        }
        String viz_secondSurname = helper.getSecondSurname();
        if (viz_secondSurname != null) {
            viz_secondSurname = viz_secondSurname.replace("Ñ", "N");
        }

        // if front data not present then nothing to check
        if (viz_name == null || viz_firstSurname == null || viz_secondSurname == null) {
            helper.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
        } else {
            if (viz_name.equals(helper.getBackName())
                    && viz_firstSurname.equals(helper.getBackFirstSurname())
                    && viz_secondSurname.equals(helper.getBackSecondSurname())) {
                helper.setValidationNameSurname(MobbScanValidationState.VALID);
            } else {
                helper.setValidationNameSurname(MobbScanValidationState.NOT_VALID);
            }
        }
    }

    /**
     * Only non-null helper values are copied, so a field the parser did not obtain leaves the
     * document's existing value as it is. The combined surname is copied when either surname is
     * present.
     */
    private void fillNameSectionFields(IDDocumentHelper helper) {
        ESPIDCardV1 document = ((ESPIDCardV1) helper.getDocument());
        //First Surname
        if (helper.getFirstSurname() != null) {
            document.setFirstSurname(helper.getFirstSurname());
        }
        //Second Surname
        if (helper.getSecondSurname() != null) {
            document.setSecondSurname(helper.getSecondSurname());
        }
        //Surname
        if (helper.getFirstSurname() != null || helper.getSecondSurname() != null) {
            document.setSurname(helper.getSurname());
        }
        //Name
        if (helper.getName() != null) {
            document.setName(helper.getName());
        }
        //Nationality
        if (helper.getNationality() != null) {
            document.setNationality(helper.getNationality());
        }
    }

    /**
     * Derives the name line from a found surname line: first surname minus 2, or second surname
     * minus 4. If both are set, the entry the HashMap iterates last wins. A negative result
     * returns -1 so the default applies, and a large one is clamped to the last line. Example:
     * second surname at 5 gives 1.
     */
    private int searchNameIndex(Map<String, Integer> nameSkeleton, int size) {
        int tmp = -1;
        int r = -1;

        for (Map.Entry<String, Integer> entry : nameSkeleton.entrySet()) {
            if (entry.getValue() != -1) {
                switch (entry.getKey()) {
                    case "indexFirstSurname":
                        tmp = entry.getValue() - 2;
                        break;
                    case "indexSecondSurname":
                        tmp = entry.getValue() - 4;
                        break;
                }
            }
        }

        if (tmp >= 0) {
            // Not exceed the maximum allowed index
            r = (tmp > size - 1) ? size - 1 : tmp;
        }

        return r;
    }

    /**
     * Derives the first surname line as second surname minus 2 or name plus 2, with the same
     * last-entry rule, -1 for negatives and clamping; e.g. name at 2 in four lines gives 4,
     * clamped to 3.
     */
    private int searchFirstSurnameIndex(Map<String, Integer> nameSkeleton, int size) {
        int tmp = -1;
        int r = -1;

        for (Map.Entry<String, Integer> entry : nameSkeleton.entrySet()) {
            if (entry.getValue() != -1) {
                switch (entry.getKey()) {
                    case "indexSecondSurname":
                        tmp = entry.getValue() - 2;
                        break;
                    case "indexName":
                        tmp = entry.getValue() + 2;
                        break;
                }
            }
        }
        if (tmp >= 0) {
            // Do not exceed the maximum allowed index
            r = (tmp > size - 1) ? size - 1 : tmp;
        }

        return r;
    }

    /**
     * Derives the second surname line as first surname plus 2 or name plus 4, clamped to the last
     * line; e.g. name at 0 in three lines gives 4, clamped to 2.
     */
    private int searchSecondSurnameIndex(Map<String, Integer> nameSkeleton, int size) {
        int tmp = -1;
        int r = -1;

        for (Map.Entry<String, Integer> entry : nameSkeleton.entrySet()) {
            if (entry.getValue() != -1) {
                switch (entry.getKey()) {
                    case "indexFirstSurname":
                        tmp = entry.getValue() + 2;
                        break;
                    case "indexName":
                        tmp = entry.getValue() + 4;
                        break;
                }
            }
        }
        if (tmp >= 0) {
            // Do not exceed the maximum allowed index
            r = (tmp > size - 1) ? size - 1 : tmp;
        }

        return r;
    }

    /**
     * Defaults for the line counts parse accepts: with 3 or 4 lines, name 0, first surname 1 and
     * second surname 2; with 5 lines, 1, 3 and 4; with 6 lines, 1, 3 and 5.
     */
    private int setPredefinedFirstSurnameIndex(int length) {
        // Default line index for the given number of lines
        int res;

        switch (length) {
            case 3:
            case 4:
                res = 1;
                break;
            case 5:
            case 6:
                res = 3;
                break;
            case 7:
                res = 4;
                break;
            default:
                res = 3;
                break;
        }
        return res;
    }

    private int setPredefinedNameIndex(int length) {
        // Default line index for the given number of lines
        int res;

        switch (length) {
            case 3:
            case 4:
                res = 0;
                break;
            case 5:
            case 6:
                res = 1;
                break;
            case 7:
                res = 2;
                break;
            default:
                res = 1;
                break;
        }
        return res;
    }

    private int setPredefinedSecondSurnameIndex(int length) {
        // Default line index for the given number of lines
        int res;

        switch (length) {
            case 3:
            case 4:
                res = 2;
                break;
            case 5:
                res = 4;
                break;
            case 6:
                res = 5;
                break;
            case 7:
                res = 6;
                break;
            default:
                res = 5;
                break;
        }
        return res;
    }
}
