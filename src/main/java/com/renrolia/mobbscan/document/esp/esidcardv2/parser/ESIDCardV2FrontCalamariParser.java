/*
 * Front-side ESIDCard2 parser variant that replaces the line filter and the searches for sex and
 * nationality, document number and dates with versions tuned to trimmed OCR lines. Each search
 * walks the lines in order and stops once it has what it needs.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESIDCardV2FrontCalamariParser extends ESIDCardV2FrontParser {

    /**
     * Lines that are empty or made only of spaces are dropped, and the kept lines are trimmed.
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {
        // filter empty lines
        List<String> text = new ArrayList<>();
        for (String txt : getRawLines(rawData)) {
            if (txt.length() > 0 && txt.replace(" ", "").trim().length() > 0) text.add(txt.trim());
        }
        return text;
    }

    /**
     * Method to extract gender and nationality.
     *
     * @param lines to extract gender and nationality.
     * @return gender and nationality.
     */
    @Override
    protected String searchGenderNationality(List<String> lines) {
        String sex = "";
        String nationality = "";

        for (String line : lines) {
            if (sex.length() != 0 && nationality.length() != 0) break;

            // Spaces are removed and every H becomes M before the checks, so a line reading "H" is
            // reported as sex "M".
            String text = line.replaceAll(" ", "").replaceAll("H", "M");

            // check for sex
            if (sex.length() == 0 && text.length() == 1 && (text.equalsIgnoreCase("M") || text.equalsIgnoreCase("F"))) {
                sex = text;
                continue;
            }

            // check for nationality
            if (nationality.length() == 0 && text.length() == 3 && StringUtils.getLevenshteinDistance("ESP", text) <= 1) {
                nationality = text;
                continue;
            }

            for (String subText : text.split(" ")) {
                if (sex.length() != 0 && nationality.length() != 0) break;

                // check for sex
                if (sex.length() == 0 && subText.length() == 1 && (subText.equalsIgnoreCase("M") || subText.equalsIgnoreCase("F"))) {
                    sex = subText;
                } else if (nationality.length() == 0 && (subText.length() >= 2 && subText.length() <= 4) &&
                        StringUtils.getLevenshteinDistance("ESP", text) <= 1) {
                    // Unlike the whole-line check above, this branch always stores the literal
                    // "ESP".
                    nationality = "ESP";
                }
            }
        }
        // Returns sex followed by nationality, such as "MESP". Either part may be missing, giving
        // "" when neither is found.
        return sex + nationality;
    }

    /**
     * Method to extract the ID card number.
     *
     * @param lines to extract doc number.
     * @return ID card number.
     */
    @Override
    protected String searchDocumentNumber(List<String> lines) {
        Pattern patternNumber = Pattern.compile("[A-Z]{3}[0-9]{6}");
        Matcher matcherNumber;

        String docNum = "";
        String text;

        for (String line : lines) {

            text = line;

            // For lines of nine or more characters, spaces are removed and O→0 and I→1 are applied
            // only after the first three characters, so the letter prefix keeps its letters.
            // Example: "ABC 12O45I" becomes "ABC120451". Shorter lines are matched as they are.
            if (text.length() >= 9) {
                // number
                text = text.replaceAll(" ", "");
                String part1 = text.substring(0, Math.min(3, text.length()));
                String part2 = text.substring(part1.length());
                part2 = part2.replaceAll("O", "0");
                part2 = part2.replaceAll("I", "1");
                text = part1 + part2;
            }

            matcherNumber = patternNumber.matcher(text);
            // The first match in line order wins. If no line matches, the result is "".
            if (matcherNumber.find()) {
                docNum = text.substring(matcherNumber.start(), matcherNumber.end());
                break;
            }
        }
        return docNum;
    }

    /**
     * Method to extract the dates.
     *
     * @param lines to extract dates.
     * @return Candidate dates.
     */
    @Override
    protected String[] searchCandiDatesFromLines(List<String> lines) {
        String[] candidDates = new String[2];
        String text;
        // Matches two digits, two digits and four digits separated by spaces, after O→0. Spaces
        // are then removed, leaving eight digits.
        Pattern patternDate = Pattern.compile("[0-9]{2}[ ]+[0-9]{2}[ ]+[0-9]{4}");
        Matcher matcherDate;

        int index = 0;
        for (String line : lines) {
            text = line.replaceAll("O", "0");
            matcherDate = patternDate.matcher(text);
            if (!matcherDate.find()) continue;

            candidDates[index] = text.substring(matcherDate.start(), matcherDate.end()).replaceAll(" ", "");
            index++;
            if (index == 2) break;
        }
        // With only one date found, characters 4 to 8 are read as its year. If that year is not
        // before the current one, the date moves to the second slot and the first becomes "".
        if (!StringUtils.isEmpty(candidDates[0])
                && StringUtils.isEmpty(candidDates[1])) {
            if (Integer.parseInt(candidDates[0].substring(4, 8))
                    >= Calendar.getInstance().get(Calendar.YEAR)) {
                candidDates[1] = candidDates[0];
                candidDates[0] = "";
            }
        }
        return candidDates;
    }
}
