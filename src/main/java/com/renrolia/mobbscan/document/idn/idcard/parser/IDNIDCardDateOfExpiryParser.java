/*
 * Finds the expiry date of an Indonesian ID card in OCR lines and records it, with its validation
 * states, on the document. Lines are scanned in order. The first line holding a date in dd-mm-yyyy
 * style ends the search, and so does a line close to the never-expires wording, which stores
 * WILL_NOT_EXPIRE instead. formatDate rebuilds the date as dd/MM/yyyy, and documentExpired
 * compares it with the current time to set the not-expired state.
 */
package com.renrolia.mobbscan.document.idn.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for the IDNIDCard date of expiry section
 */
public class IDNIDCardDateOfExpiryParser extends IDDocumentParser {
    /**
     * Used only to report dates that fail to parse in documentExpired.
     */
    final static Logger LOG = LoggerFactory.getLogger(IDNIDCardDateOfExpiryParser.class);

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)idDocument;
        if(!lines.isEmpty()) {

            // Two digits, two digits and four digits, each group split by a single space or
            // hyphen, as in 31-12-2025 or 31 12 2025; find() lets the date sit anywhere in the
            // line.
            String regex = "[0-9]{2}[ -][0-9]{2}[ -][0-9]{4}";
            Pattern pattern = Pattern.compile(regex);

            for(String line : lines) {
                Matcher matcher = pattern.matcher(line);

                if (matcher.find()) {
                    // Removing the separators always leaves exactly eight digits, which formatDate
                    // relies on for its fixed substring indexes.
                    String dateString = line.substring(matcher.start(), matcher.end()).replaceAll("[ -]", "");
                    String formattedDate = formatDate(dateString);
                    if (formattedDate != null) {
                        idDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                        idDocumentHelper.setDateOfExpiry(formattedDate);
                        if(documentExpired(formattedDate)) {
                            idDocumentHelper.setValidationDocumentNotExpired(MobbScanValidationState.NOT_VALID);
                        } else {
                            idDocumentHelper.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
                        }
                    }
                    // The loop stops at the first matching line even when formatDate rejects it,
                    // and in that case no expiry field is set.
                    break;
                } else {
                    String expiryDateWillNotExpireString = "SEUMUR HIDUP";
                    // Compared against the whole unstripped line; a distance below 4 tolerates up
                    // to three edits, so an OCR read such as SEUMUR H1DUP, one substitution away,
                    // is accepted.
                    int score = StringUtils.getLevenshteinDistance(line, expiryDateWillNotExpireString);
                    if(score < 4) {
                        idDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                        idDocumentHelper.setDateOfExpiry("WILL_NOT_EXPIRE");
                        idDocumentHelper.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Format date string. It will format string like 01121999 into a date format 01/12/1999
     * It will check if the string is a valid format after the formatting
     * @param dateString
     * @return null if the date is not in a valid format
     */
    private String formatDate(String dateString) {
        // For example, 31122025 becomes 31/12/2025, which is then checked by
        // StringCorrections.isDateValidFormat.
        String formattedDate = dateString.substring(0, 2) + "/" + dateString.substring(2, 4) + "/" + dateString.substring(4,8);

        if(StringCorrections.isDateValidFormat(formattedDate, "dd/MM/yyyy")) {
            return formattedDate;
        }

        return null;
    }

    /**
     * Check if the document is expired
     * @param dateOfExpiry date of expiry in format dd/MM/yyyy
     * @return true if the document is expired
     */
    private boolean documentExpired(String dateOfExpiry) {
        // Any string other than the ten characters of dd/MM/yyyy counts as not expired.
        if (dateOfExpiry.length() == 10){
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date expiry = sdf.parse(dateOfExpiry);
                // The parsed date is midnight at the start of the expiry day in the default time
                // zone, so the document already counts as expired during that day.
                if (expiry.before(new Date())){
                    return true;
                }
            } catch (ParseException e) {
                // A parse failure is logged and the document is treated as not expired.
                LOG.error("Error checking if IDNIDCard is expired: " + e.getMessage());
            }
        }

        return false;
    }
}
