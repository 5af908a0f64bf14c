package com.renrolia.mobbscan.document.eur.drivinglicense.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.eur.EURDrivingLicense;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the validity dates from the back of the license into a map keyed by entry index, each
 * value holding that entry's dates in field order.
 */
public class EURDrivingLicenseBackParser extends Parser {
    public void setDrivingLicenseValidityWithCorrectDocument(IDDocumentHelper idDocumentHelper, HashMap<String, List<String>> drivingLicenseValidity){
        // we override the license validity of the existing document
        EURDrivingLicense eurDrivingLicense = (EURDrivingLicense) idDocumentHelper.getDocument();
        drivingLicenseValidity = mergeDrivingLicenseValidity(eurDrivingLicense.getDrivingLicenseValidity(), drivingLicenseValidity);
        eurDrivingLicense.setDrivingLicenseValidity(drivingLicenseValidity);
    }

    @Override
    public List<String> getLines (DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> linesFromSuper = getRawLines (documentRawData);
        for (String line : linesFromSuper) {
            lines.add(line);
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        if (idDocument instanceof IDDocumentHelper){
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper)idDocument;
            try {
                if (lines.size() > 0) {
                    setDrivingLicensesValidity(lines, idDocumentHelper);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setDrivingLicensesValidity(List<String> lines, IDDocumentHelper idDocumentHelper) {
        HashMap<String, List<String>> drivingLicenseValidity=new HashMap<String, List<String>>();
        List<String> dates= new ArrayList<String>();
        for (String line : lines) {
            // Replace common issues on OCR
            line = line.replaceAll("·", ".").replaceAll("O", "0").replaceAll("T", "1");
            // PatternValidationDate is 3 pairs of digits with separators . or space
            Pattern patternValidityDate = Pattern.compile(getPatternValidationDate());
            // Check if there is any group of pair of digits in the current line
            Matcher matcherValidity= patternValidityDate.matcher(line);
            // Comprobar si hay más de 1 fecha en la linea
            int indexesValidTo = 0;// if there are more available dates we check the first one is the field [b] and the next one the field [c]
            while (matcherValidity.find()) {
                // get the validity date
                int start = matcherValidity.start();
                int end = matcherValidity.end();
                String dateCode = line.substring(start, end).replaceAll("[,-./ ]", "");
                // In some cases the line could have only one date, we need to recognise if its field b or c
                String date;// check if the date belongs to field [b] or field [c] (In some cases we have only the field c)
                // A match covering the whole line means the line holds a single date, so its field
                // is chosen from the previous entry rather than from its position on the line.
                if (start == 0 && end == line.length()){
                    // only one date on the line: treat it as field c when the previous entry holds at most one date
                    if (drivingLicenseValidity.size() != 0 && drivingLicenseValidity.get(String.valueOf(drivingLicenseValidity.size() -1)).size() <= 1)
                        date = formatDate(dateCode, 1);
                    else
                        date = formatDate(dateCode, 0);
                } else {
                    date = formatDate(dateCode, indexesValidTo);
                }
                if (date != null)
                    dates.add(date);
                indexesValidTo++;
            }
            // If there aren't available dates in the current line, maybe some digits are mistreated, merge the digits in order to obtain a possible date
            if (!patternValidityDate.matcher(line).find()){
                String dateCode =  line.replaceAll("[,-./ ]", "");
                // Only a line whose digits add up to exactly getDateSize() characters after
                // stripping separators is taken as a date with lost separators; for example "12 O5
                // 2O" becomes "120520".
                if (dateCode.length() == getDateSize()) {
                    String date;
                    if (drivingLicenseValidity.size() != 0 && drivingLicenseValidity.get(String.valueOf(drivingLicenseValidity.size() -1)).size() <= 1)
                        date = formatDate(dateCode, 1);
                    else
                        date = formatDate(dateCode, 0);
                    if (date != null)
                        dates.add(date);
                }
            }
            if (!dates.isEmpty())
                drivingLicenseValidity.put(String.valueOf(drivingLicenseValidity.size()), dates);
            // A new list is made for each line because the previous one is now held by the map.
            dates = new ArrayList<String>();
        }
        // The second pass runs only when the first found nothing. It keeps the raw O and T
        // characters and numbers dates purely by their position on the line.
        if (drivingLicenseValidity.isEmpty()) {
            for (String line : lines) {
                line = line.replaceAll("·", ".");
                Pattern patternValidityDate = Pattern.compile(getPatternValidationDate());
                Matcher matcherValidity = patternValidityDate.matcher(line);
                int indexesValidTo = 0;// if there are more available dates we check the first one is the field [b] and the next one the field [c]
                while (matcherValidity.find()) {
                    int start, end;
                    start = matcherValidity.start();
                    end = matcherValidity.end();
                    String dateCode = line.substring(start, end).replaceAll("[,-./ ]", "");
                    String date = formatDate(dateCode, indexesValidTo);
                    if (date != null)
                        dates.add(date);
                    indexesValidTo++;
                }
                if (!dates.isEmpty()) {
                    drivingLicenseValidity.put(String.valueOf(drivingLicenseValidity.size()), dates);
                }
                dates = new ArrayList<String>();
            }
        }
        setDrivingLicenseValidityWithCorrectDocument(idDocumentHelper, drivingLicenseValidity);
    }

    // merge new valid license data with the previous saved
    protected HashMap<String, List<String>> mergeDrivingLicenseValidity(HashMap<String, List<String>> previousLiceneValidity, HashMap<String, List<String>> currentLicenseValidity) {
        // The previous validity wins whenever it is non-empty, so a later scan never overwrites
        // data already stored on the document.
        return (previousLiceneValidity != null && !previousLiceneValidity.isEmpty()) ? previousLiceneValidity : currentLicenseValidity;
    }

    private String formatDate(String dateStr, int indexValidTo) {
        String year, month, day;
        String formattedDate = null;
        // Six digits are ddMMyy. For example, "120520" with index 0 has its year completed by the
        // birth rule, and with any higher index by the validity rule.
        if (dateStr.length() == 6) {
            day = dateStr.substring(0,2);
            month = dateStr.substring(2, 4);
            // the first date on a line is completed as a past date, the following ones as validity dates
            year = (indexValidTo == 0)
                    ? StringCorrections.completeYearDigitsOfBirth(dateStr.substring(4, 6))
                    : StringCorrections.completeYearDigitsValidTo(dateStr.substring(4, 6));
            formattedDate = day + "/" + month + "/" + year;
        } else if (dateStr.length() == 8) {
            day = dateStr.substring(0,2);
            month = dateStr.substring(2, 4);
            year = dateStr.substring(4, 8);
            // A leading 7 in a four-digit year is taken as a misread 2, so "7021" becomes "2021".
            if (year.startsWith("7"))
                year = "2" + year.substring(1, 4);
            formattedDate = day + "/" + month + "/" + year;
        }
        // Returns null for any other length or for an impossible day or month, and callers skip
        // null results.
        if (formattedDate != null && StringCorrections.isDateValidFormat(formattedDate,"dd/MM/yyyy"))
            return formattedDate;
        return null;
    }

    /**
     * Subclasses can override this and getPatternValidationDate together when their dates use
     * another layout.
     */
    public int getDateSize() {
        return 6;
    }

    public String getPatternValidationDate(){
        return "[0-9]{2}[. ][0-9]{2}[. ][0-9]{2}";
    }
}
