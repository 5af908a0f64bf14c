/*
 * Pulls the issuing date from the card's OCR lines in two-digit day, month and year form. Each
 * date found is expanded to dd/MM/yyyy and checked as not being later than the current time. The
 * date and its validation state are stored on the card. A later matching line overwrites an
 * earlier one, so the last match decides.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.idcardrp.ESPIDCardRP;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESPIDCardRPFrontIssuingDateParser extends ESIDCardsParser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> rawDataLines = getRawLines(documentRawData);
        List<String> cleanLines = new ArrayList<String>();

        for(String line : rawDataLines) {
            if(line.length() > 0) {
                line = line.trim();
                cleanLines.add(line);
            }
        }

        return cleanLines;
	}

    @Override
    public void parse(List<String> stringList, IDDocument document) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
        ESPIDCardRP idCardRP = (ESPIDCardRP)idDocumentHelper.getDocument();

        try {
            Pattern pattern = Pattern.compile("[0-9]{2}[- ][0-9]{2}[- ][0-9]{2}");
            // The loop does not stop at a match, so each matching line overwrites the stored date
            // and its validation state.
            for(String line : stringList) {

                Matcher matcher = pattern.matcher(line);
                if(matcher.find()){
                    String date = line.substring(matcher.start(), matcher.end());
                    date = date.replaceAll("[,-./ ]","");

                    date = formatDate(date);

                    if(date != null) {
                        idCardRP.setDateOfIssuing(date);
                        boolean ok = checkIssuingDate(date);
                        if(ok) {
                            idCardRP.setValidationDateOfIssuing(MobbScanValidationState.VALID);
                            // The continue skips the NOT_VALID assignment below for a date that
                            // passed the check.
                            continue;
                        }
                    }
                    // Reached when the date fails the format check or lies in the future. An
                    // unformattable date keeps the previously stored date but is still marked
                    // NOT_VALID.
                    idCardRP.setValidationDateOfIssuing(MobbScanValidationState.NOT_VALID);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String formatDate(String date) {
        // Expects six digits with separators already removed. "120519" becomes "12/05/" followed
        // by the year that completeYearDigitsValidTo builds from "19". Null is returned if the
        // result does not fit dd/MM/yyyy.
        date = date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + StringCorrections.completeYearDigitsValidTo(date.substring(4, 6));
        if (!StringCorrections.isDateValidFormat(date, "dd/MM/yyyy")) {
            return null;
        }
        return date;
    }

    /**
     * Reorders dd/MM/yyyy into yyyy/MM/dd and passes when that day is not after the current time.
     * A parse failure leaves the result false.
     */
    protected boolean checkIssuingDate(String date) {
        String year = date.substring(6);
        String month = date.substring(3, 5);
        String day = date.substring(0, 2);
        boolean ok = false;
        String dateChecked = year + "/" + month + "/" + day;
        try {
            ok = !(new SimpleDateFormat("yyyy/MM/dd").parse(dateChecked).after(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

}
