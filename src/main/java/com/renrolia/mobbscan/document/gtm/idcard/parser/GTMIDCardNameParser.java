package com.renrolia.mobbscan.document.gtm.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.gtm.idcard.GTMIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Parser of Guatemala ID Cards name section</p>
 * <ul>
 * <li>It requires a {@link NameSurnameCorrector}</li>
 * <li>It inherits from a {@link Parser}</li>
 * </ul>
 *
 * @see NameSurnameCorrector
 * @see Parser
 */
public class GTMIDCardNameParser extends Parser {

    private NameSurnameCorrector nameSurnameCorrector;

    public GTMIDCardNameParser() {
        super();
    }

    /**
     * Constructor with the name surname corrector
     *
     * @param nameSurnameCorrector {NameSurnameCorrector}
     */
    public GTMIDCardNameParser(NameSurnameCorrector nameSurnameCorrector) {
        super();
        this.nameSurnameCorrector = nameSurnameCorrector;
    }


    /**
     * Getter from class object method.
     *
     * @return Injected {@link NameSurnameCorrector}.
     */
    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    /**
     * Setter from the class object method
     *
     * @param nameSurnameCorrector {NameSurnameCorrector}
     */
    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Return the raw lines with runs of horizontal whitespace collapsed, keeping those of at least 3 characters
     *
     * @param documentRawData {DocumentRawData}
     * @return List
     */
    public List<String> getLines(DocumentRawData documentRawData) {

        List<String> result = new ArrayList<String>();
        List<String> fullLines = getRawLines(documentRawData);

        for (String currentFullLine : fullLines) {
            // Collapses runs of two or more spaces or tabs to one space while keeping line breaks.
            String noMoreSpaces = currentFullLine.replaceAll("[^\\S\\r\\n]{2,}", " ");
            // Lines shorter than 3 characters after collapsing are treated as noise and dropped.
            if (noMoreSpaces.length() >= 3) {
                result.add(noMoreSpaces);
            }
        }

        return result;
    }

    /**
     * Generic parse function for this kind of documents.
     * <p>
     * Corrections applied are:
     * <ul>
     * <li>Set {@link IDDocumentHelper#setIterationNumber(int)}</li>
     * <li>Search for "APELLIDO" and "NOMBRE" labels to rely on them to split the lines</li>
     * <li>A word whose levenshtein distance to a label is at most 4 marks the line of that label</li>
     * <li>Based on the position of the labels and the number of lines</li>
     * <ul>
     * <li>Name in one or two lines after the "NOMBRE" label</li>
     * <li>One or two surnames in the lines after the "APELLIDO" label</li>
     * </ul>
     * <li>Set {@link IDDocumentHelper#setNationality(String)} as "ESP"</li>
     * <li>For surnames with a non zero distance:</li>
     * <ul>
     * <li>Use {@link NameSurnameCorrector#firstNameCorrections(IDDocumentHelper, String, int)}</li>
     * <li>Use {@link NameSurnameCorrector#secondNameCorrectionsWithRanking(IDDocumentHelper, String, int)}</li>
     * </ul>
     * <li>Use {@link NameSurnameCorrector#mergeSurnames(IDDocumentHelper)} to merge</li>
     * <li>If the name distance is not 0</li>
     * <ul>
     * <li><i>Call utility method</i> {@link GTMIDCardNameParser#removeShortWords(String)}</li>
     * <li>If not null apply {@link NameSurnameCorrector#nameCorrectionWithRanking(IDDocumentHelper, String, int, boolean, boolean)} to the name</li>
     * </ul>
     * <li>Fill document properties {@link GTMIDCardNameParser#fillNameSectionFields(IDDocumentHelper)}</li>
     * <li>Check values are the same as the back ones {@link GTMIDCardNameParser#validateNameSurname(IDDocumentHelper)}</li>
     * <li>Set helper's nationality to <strong>null</strong></li>
     * </ul>
     *
     * @param tokens   {List<String>}
     * @param document {IDDocument}
     */
    @Override
    public void parse(List<String> tokens, IDDocument document) {

        int surnameIndex = -1;
        int nameIndex = -1;
        IDDocumentHelper helper = (IDDocumentHelper) document;

        int iterationNumber = helper.getIterationNumber();
        iterationNumber++;
        helper.setIterationNumber(iterationNumber);

        // On the first iteration the values already in the helper are moved to the back fields and
        // cleared, so validateNameSurname compares the front result against them.
        if (helper.getName() != null && helper.getBackName() == null && iterationNumber == 1) {
            helper.setBackName(helper.getName());
            helper.setName(null);
        }
        if (helper.getSurname() != null && helper.getBackSurname() == null && iterationNumber == 1) {
            helper.setBackSurname(helper.getSurname());
            helper.setSurname(null);
        }
        if (helper.getFirstSurname() != null && helper.getBackFirstSurname() == null && iterationNumber == 1) {
            helper.setBackFirstSurname(helper.getFirstSurname());
            helper.setFirstSurname(null);
        }
        if (helper.getSecondSurname() != null && helper.getBackSecondSurname() == null && iterationNumber == 1) {
            helper.setBackSecondSurname(helper.getSecondSurname());
            helper.setSecondSurname(null);
        }

        String name = null;
        String firstSurname = null;
        String secondSurname = null;

        if (tokens.size() > 0) {

            // The last token is never searched because a label needs at least one line of value
            // after it.
            for (int i = 0; i < tokens.size() - 1; i++) {
                String[] words = tokens.get(i).split(" ");
                for (int j = 0; j < words.length; j++) {
                    // Searching for label; only one label per line
                    if (StringUtils.getLevenshteinDistance("APELLIDO", words[j].toUpperCase()) <= 4) {
                        surnameIndex = i;
                        break;
                    }
                    if (StringUtils.getLevenshteinDistance("NOMBRE", words[j].toUpperCase()) <= 4) {
                        nameIndex = i;
                        break;
                    }
                    // In case we find both labels
                    if ((surnameIndex != -1) && (nameIndex != -1)) {
                        break;
                    }
                }

                if ((surnameIndex != -1) && (nameIndex != -1)) {
                    break;
                }
            }
        }
        // Extracting Lines from labels index
        if ((surnameIndex != -1) && (nameIndex != -1)) {
            // Name spread over two lines
            if (surnameIndex - nameIndex == 3) {
                name = tokens.get(nameIndex + 1) + " " + tokens.get(nameIndex + 2);
            }
            // Name in a single line
            else if (surnameIndex - nameIndex == 2) {
                name = tokens.get(nameIndex + 1);
            }
            // Two surname lines
            if ((tokens.size() - surnameIndex) == 3) {
                firstSurname = tokens.get(surnameIndex + 1);
                secondSurname = tokens.get(surnameIndex + 2);
            }
            // Only one surname line
            else if ((tokens.size() - surnameIndex) == 2) {
                firstSurname = tokens.get(surnameIndex + 1);
            }
        }

        // The correctors run with "ESP"; nationality is cleared to null at the end of parse.
        helper.setNationality("ESP");
        if (helper.getDistances().getFirstSurnameDistance() != 0 && firstSurname != null) {
            double threshold = 0.3;
            // 30% of the length rounded down: "ROSALES" (7) allows 2 edits, "PINEDA" (6) allows 1.
            int maxDist = (int) Math.floor(threshold * firstSurname.length());
            nameSurnameCorrector.firstNameCorrections(helper, firstSurname, maxDist);
        }

        if (helper.getDistances().getSecondSurnameDistance() != 0 && secondSurname != null) {
            double threshold = 0.3;
            int maxDist = (int) Math.floor(threshold * secondSurname.length());
            nameSurnameCorrector.secondNameCorrectionsWithRanking(helper, secondSurname, maxDist);
        }
        // Runs even when no surname was found, so the merged surname reflects whatever the
        // correctors stored.
        nameSurnameCorrector.mergeSurnames(helper);

        String givenName;
        if (helper.getDistances().getNameDistance() != 0) {
            // Returns null when no name line was found, and then no correction runs.
            givenName = removeShortWords(name);
            if (givenName != null) {
                double threshold = 0.3;
                int maxDist = (int) Math.floor(threshold * givenName.length());
                nameSurnameCorrector.nameCorrectionWithRanking(helper, givenName, maxDist, false,
                        false);
            }
        }


        fillNameSectionFields(helper);

        validateNameSurname(helper);

        helper.setNationality(null);

    }

    /**
     * Ñ is turned into N before comparing with the back values. Any mismatch or missing part gives
     * NOT_CHECKED, never NOT_VALID.
     */
    private void validateNameSurname(IDDocumentHelper helper) {
        String name = helper.getName();
        if (name != null)
            name = name.replace("Ñ", "N");
        String firstSurname = helper.getFirstSurname();
        if (firstSurname != null)
            firstSurname = firstSurname.replace("Ñ", "N");
        String secondSurname = helper.getSecondSurname();
        if (secondSurname != null)
            secondSurname = secondSurname.replace("Ñ", "N");

        if (name != null && firstSurname != null && secondSurname != null) {
            if (name.equals(helper.getBackName()) && firstSurname.equals(helper.getBackFirstSurname())
                    && secondSurname.equals(helper.getBackSecondSurname())) {
                helper.setValidationNameSurname(MobbScanValidationState.VALID);
            } else {
                helper.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
            }
        } else {
            helper.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
        }
    }

    /**
     * Transfer all fields from the helper to the document object
     *
     * @param helper Re-used across process to fill document properties.
     */
    private void fillNameSectionFields(IDDocumentHelper helper) {

        GTMIDCard idCard = (GTMIDCard) (helper.getDocument());

        if (helper.getFirstSurname() != null) {
            idCard.setFirstSurname(helper.getFirstSurname());
        }

        if (helper.getSecondSurname() != null) {
            idCard.setSecondSurname(helper.getSecondSurname());
        }

        // The merged surname is copied when at least one surname part exists, even if it is null.
        if (helper.getFirstSurname() != null || helper.getSecondSurname() != null) {
            idCard.setSurname(helper.getSurname());
        }

        if (helper.getName() != null) {
            idCard.setName(helper.getName());
        }

        // Runs before nationality is cleared, so the card receives the "ESP" set earlier in parse.
        if (helper.getNationality() != null) {
            idCard.setNationality(helper.getNationality());
        }

    }

    /**
     * Split line and remove the parts that are one character or shorter
     *
     * @param line Given name
     * @return the line without short words, or null if the line is null
     */
    private String removeShortWords(String line) {
        // Single-character words, such as OCR noise or initials, are dropped, and an all-short
        // line becomes "".
        if (line != null) {
            String[] words = line.split(" ");
            line = "";
            for (int i = 0; i < words.length; i++) {
                if (words[i].length() > 1) {
                    line += words[i] + " ";
                }
            }
            line = line.trim();
        }
        return line;
    }
}
