/*
 * Extracts nationality, name, surnames and date of birth from OCR lines of the front of an Italian
 * ID card and writes them into an IDDocumentHelper. getLines strips dots from the raw lines. parse
 * then runs setNationality and setDateOfBirth only while those fields are not yet VALID, and runs
 * setNameSurname on every call. Fields are found by fuzzy legend matching in contains: a substring
 * match, or a Levenshtein distance of at most one. Name and surname candidates then go through the
 * NameSurnameCorrector, whose distances decide what is stored, so the corrector must be set
 * through the constructor or setter before parse sees name or surname lines.
 */
package com.renrolia.mobbscan.document.ita.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ITAIDCardV1FrontParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(ITAIDCardV1FrontParser.class);

    private static final String NAME_LEGEND = "Nome";
    private static final String SURNAME_LEGEND = "Cognome";
    private static final String DOB_LEGEND = "nato il";
    private static final String ITALIANA_LEGEND = "ITALIANA";
    private static final String NATIONALITY_LEGEND = "Cittadinanza";

    /**
     * Two digits, two digits and four digits, separated by slash, dot or space, for example
     * 01/02/1990 or 01 02 1990.
     */
    private static final String DATE_PATTERN = "[0-9]{2}[/. ][0-9]{2}[/. ][0-9]{4}";

    /**
     * Stays null with the default constructor until setNameSurnameCorrector is called.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    /**
     * Default constructor
     */
    public ITAIDCardV1FrontParser() {

    }

    /**
     * Custom constructor
     *
     * @param nameSurnameCorrector Customizable name surname corrector
     */
    public ITAIDCardV1FrontParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Method to get raw lines removing point chars
     *
     * @param documentRawData Raw lines to correct
     * @return final lines
     */
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String line : rawLines) {
            // Every dot is dropped, so "ROSSI." becomes "ROSSI". A dotted date such as 01.02.1990
            // also becomes 01021990, which DATE_PATTERN no longer matches.
            String lineWithoutChar = line.replace(".", "");
            lines.add(lineWithoutChar);
        }
        return lines;
    }

    /**
     * Document parser method to correct document fields
     * @param lines Corrected or OCR obtained lines
     * @param idDocument Current document helper
     */
    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        // Documents that are not an IDDocumentHelper are left untouched, and nothing is logged.
        if (idDocument instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) idDocument;

            try {
                // An empty line list changes nothing.
                if (lines.size() > 0) {
                    if (documentHelper.getValidationNationality() != MobbScanValidationState.VALID) {
                        setNationality(lines, documentHelper);
                    }
                    // Name and surname are parsed again on every call, even when earlier passes
                    // already set them.
                    setNameSurname(lines, documentHelper);
                    if (documentHelper.getValidationDateOfBirth() != MobbScanValidationState.VALID) {
                        setDateOfBirth(lines, documentHelper);
                    }
                }
            } catch (Exception e) {
                LOG.error("Error parsing ITAIDCardV1 document", e);
            }
        }
    }

    private void setNationality(List<String> lines, IDDocumentHelper documentHelper) {
        String nationality = null;
        for (int i = 0; i < lines.size(); i++) {
            if (contains(lines.get(i), NATIONALITY_LEGEND)) {
                if (i > 0) {
                    nationality = lines.get(i - 1);
                }
            }
            if (nationality != null) {
                break;
            }
        }
        // The fuzzy check also accepts one OCR slip, such as "ITALlANA". Any other value leaves
        // nationality as it was.
        if (nationality != null && contains(nationality, ITALIANA_LEGEND)) {
            documentHelper.setNationality("ITA");
            documentHelper.setValidationNationality(MobbScanValidationState.VALID);
        }
    }

    /**
     * Uses the line above the legend unless it looks like a legend itself, otherwise the line
     * below, keeping only letters and spaces. For example, ["ROSSI", "Cognome"] with i = 1 gives
     * "ROSSI". For i = 0, or for the last line when the upper line is a legend, the index is out
     * of range and null is returned.
     */
    private String getNameSurname(List<String> lines, int i) {
        String nameSurname = null;
        try {
            if (!contains(lines.get(i - 1), SURNAME_LEGEND) && !contains(lines.get(i - 1), NAME_LEGEND)) {
                nameSurname = lines.get(i - 1).replaceAll("[^A-Za-z ]+", "").trim();
            } else if (!contains(lines.get(i + 1), SURNAME_LEGEND) && !contains(lines.get(i + 1), NAME_LEGEND)) {
                nameSurname = lines.get(i + 1).replaceAll("[^A-Za-z ]+", "").trim();
            }
            // This tests whether the candidate is part of, contains or is near "nato il"; an
            // empty candidate is part of it.
            if (nameSurname == null || Pattern.matches("[0-9]+", nameSurname) || contains(DOB_LEGEND, nameSurname) || contains(nameSurname, DOB_LEGEND)) {
                nameSurname = null;
            } else if ("MILANO".equalsIgnoreCase(nameSurname)) {
                nameSurname = null;
            }
        } catch (IndexOutOfBoundsException e) {
            LOG.warn("Error parsing ITAIDCardV1 name/surname", e);
        }

        return nameSurname;
    }

    private void setNameSurname(List<String> lines, IDDocumentHelper documentHelper) {
        String name = null;
        String surname = null;
        String result;
        for (int i = 0; i < lines.size(); i++) {
            result = lines.get(i);
            // Only the first line that fuzzily matches the surname legend is used. For "Cognome
            // ROSSI" the split gives ["", " ROSSI"], and the surname becomes "ROSSI" because it
            // has more than three non-space characters.
            if (surname == null && contains(result, SURNAME_LEGEND)) {
                if (i >= 0) {
                    getNameSurname(lines, i);
                    // The split is literal, so a line matched only by distance, such as "Cognone",
                    // gives one part and falls back to the neighbour lookup.
                    String[] split = result.split(SURNAME_LEGEND);
                    if (split.length == 2 && split[1].replace(" ", "").length() > 3) {
                        surname = split[1].trim();
                    } else {
                        surname = getNameSurname(lines, i);
                    }
                }
            }

            if (name == null && contains(result, NAME_LEGEND)) {
                if (i > 0) {
                    String[] split = result.split(NAME_LEGEND);
                    if (split.length == 2 && split[1].replace(" ", "").length() > 3) {
                        name = split[1].trim();
                    } else {
                        name = getNameSurname(lines, i);
                    }
                }
            }
            // Stops scanning once both values are known.
            if (surname != null && name != null) {
                break;
            }
        }

        // Fallback: take the first two all-capital lines among the first five
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(surname)) {
            final String pattern = "[A-Z ]+";
            final Pattern PATTERN = Pattern.compile(pattern);
            List<String> capitalLetters = new ArrayList<>();
            final String simpleDatePattern = "[0-9]{2}[/. ][0-9]{2}[/. ][0-9]{4}";
            final Pattern simpleDatePatternPattern = Pattern.compile(simpleDatePattern);
            boolean foundNameLine = false;
            boolean foundSurnameLine = false;
            boolean foundDateLine = false;
            // Reads at most the first five lines.
            for (int i = 0; i < 5 && i < lines.size(); i++) {
                String line = lines.get(i);
                Matcher m = PATTERN.matcher(line);
                // The whole line must be capitals and spaces. An empty line never matches because
                // the pattern needs at least one character.
                if (m.find() && m.matches()) {
                    String found = line.substring(m.start(), m.end());
                    if (line.length() == found.length()) {
                        capitalLetters.add(found);
                    }
                }
                if (!foundNameLine) {
                    foundNameLine = contains(line, NAME_LEGEND);
                }
                if (!foundSurnameLine) {
                    foundSurnameLine = contains(line, SURNAME_LEGEND);
                }
                if (!foundDateLine) {
                    Matcher simpleDateMatcher = simpleDatePatternPattern.matcher(line);
                    foundDateLine = simpleDateMatcher.find();
                }
            }
            // Needs a legend and a date within the first five lines. The first capital line then
            // becomes the surname and the second the name, replacing any value found above. For
            // example, ["ROSSI", "MARIO", "Cognome Nome", "01/02/1990"] gives surname ROSSI and
            // name MARIO.
            if (foundNameLine || foundSurnameLine) {
                if (foundDateLine) {
                    if (capitalLetters.size() >= 2) {
                        if (!StringUtils.isEmpty(capitalLetters.get(0)) && !StringUtils.isEmpty(capitalLetters.get(1))) {
                            surname = capitalLetters.get(0);
                            name = capitalLetters.get(1);
                        }
                    }
                }
            }
        }
        if (name != null) {
            nameCorrections(name.replaceAll("[^A-Za-z ]+", "").trim(), documentHelper);
        }
        if (surname != null) {
            // Splits on single spaces. The first token is the first surname, the second token is
            // the second surname, and any further tokens are ignored.
            String[] surnameParts = surname.split(" ");
            if (surnameParts.length > 0) {
                String firstSurname = surnameParts[0].replaceAll("[^A-Za-z ]+", "").trim();
                // The allowed distance is 30% of the length rounded up. For "ROSSI" that is
                // ceil(1.5) = 2.
                nameSurnameCorrector.firstNameCorrections(documentHelper, firstSurname, (int) Math.ceil(firstSurname.length() * 0.3), true);
                // The raw OCR token is stored only when the corrector reports a distance other
                // than zero.
                if (documentHelper.getDistances().getFirstSurnameDistance() != 0) {
                    documentHelper.setFirstSurname(firstSurname);
                    // A lone token with no name yet is tested as a name. With distance zero it
                    // moves to the name and the first surname is cleared; otherwise the name is
                    // set to empty.
                    if (surnameParts.length == 1 && StringUtils.isEmpty(documentHelper.getName())) {
                        firstSurname = firstSurname.replaceAll("[^A-Za-z ]+", "").trim();
                        nameSurnameCorrector.nameCorrection(documentHelper, firstSurname, (int) Math.ceil(firstSurname.length() * 0.3), true, true);
                        if (documentHelper.getDistances().getNameDistance() == 0) {
                            documentHelper.setName(firstSurname);
                            documentHelper.setFirstSurname("");
                        } else {
                            documentHelper.setName("");
                        }
                    }
                }
            }
            if (surnameParts.length > 1) {
                String secondSurname = surnameParts[1].replaceAll("[^A-Za-z ]+", "").trim();
                nameSurnameCorrector.secondNameCorrections(documentHelper, secondSurname, (int) Math.ceil(secondSurname.length() * 0.3), true);
                if (documentHelper.getDistances().getSecondSurnameDistance() != 0) {
                    documentHelper.setSecondSurname(secondSurname);
                }
            }
            // Runs after both surname parts have been handled.
            nameSurnameCorrector.mergeSurnames(documentHelper);
        }
    }

    /**
     * Sets nationality and issuing state to ITA whenever a name reaches this method, whatever the
     * correction result.
     */
    private void nameCorrections(String name, IDDocumentHelper documentHelper) {
        documentHelper.setNationality("ITA");
        documentHelper.setIssuingState("ITA");

        nameSurnameCorrector.nameCorrection(documentHelper, name, (int) Math.ceil(name.length() * 0.3), true, true);
        // A distance above one triggers a retry with the spaces removed, so "MA RIO" becomes
        // "MARIO". The bound is still taken from the original length.
        if (documentHelper.getDistances().getNameDistance() > 1) {
            String modifiedName = name.replace(" ", "");
            nameSurnameCorrector.nameCorrection(documentHelper, modifiedName, (int) Math.ceil(name.length() * 0.3), true, true);
            if (documentHelper.getDistances().getNameDistance() != 0) {
                documentHelper.setName(name);
                // When no surname is set yet, an unmatched name is tested as a surname. On an
                // exact match it is moved into the surname fields and the name is cleared.
                if (documentHelper.getSurname() == null) {
                    nameSurnameCorrector.firstNameCorrections(documentHelper, name, (int) Math.ceil(name.length() * 0.3), true);
                    if (documentHelper.getDistances().getFirstSurnameDistance() != 0) {
                        documentHelper.setFirstSurname(null);
                    } else {
                        documentHelper.setName(null);
                        documentHelper.setSurname(name);
                        documentHelper.setFirstSurname(name);
                        documentHelper.setSecondSurname(null);
                    }
                }
            }
        }
    }

    /**
     * The substring test is case-sensitive. The distance test allows one edit, so "Cognone"
     * matches "Cognome".
     */
    private boolean contains(String line, String legend) {
        return line.contains(legend) || StringUtils.getLevenshteinDistance(line, legend) <= 1;
    }

    /**
     * The first date that passes the dd/MM/yyyy check wins and ends the loop. A match that fails
     * the check marks the date NOT_VALID, but a valid date on a later line still overrides it.
     * Only the first match on each line is examined.
     */
    private void setDateOfBirth(List<String> lines, IDDocumentHelper documentHelper) {
        final Pattern PATTERN = Pattern.compile(DATE_PATTERN);
        Matcher m;
        for (String line : lines) {
            m = PATTERN.matcher(line);
            if (m.find()) {
                String dateTag = line.substring(m.start(), m.end());
                if (StringCorrections.isDateValidFormat(dateTag, "dd/MM/yyyy")) {
                    documentHelper.setDateOfBirth(dateTag);
                    documentHelper.setValidationDateOfBirth(MobbScanValidationState.VALID);
                    break;
                } else {
                    documentHelper.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
                }
            }
        }
    }
}
