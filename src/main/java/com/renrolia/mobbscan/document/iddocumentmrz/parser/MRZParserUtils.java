/*
 * Static helpers used while parsing machine-readable zones of identity documents and passports.
 * They pick a per-country document number pattern, use it to repair characters misread by OCR, and
 * fix common name misreads. They also check line lengths, dates and ICAO 7-3-1 check digits. Other
 * helpers judge whether a parsed document is complete from the validation states already stored on
 * an IDDocumentHelper, and write expiry states onto IDDocument or NIECard2 objects. None of the
 * methods keeps state between calls, so they can be called in any order.
 */
package com.renrolia.mobbscan.document.iddocumentmrz.parser;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Holds only static members, so callers never need an instance.
 */
public class MRZParserUtils {

    /**
     * Characters per MRZ line in the three ICAO 9303 layouts: TD1 cards have 3 lines of 30, TD2
     * has 2 lines of 36, and TD3 passports have 2 lines of 44.
     */
    public static final int TD1_MRZ_LINE_LENGTH = 30;
    public static final int TD2_MRZ_LINE_LENGTH = 36;
    public static final int TD3_MRZ_LINE_LENGTH = 44;
    /**
     * Filler character that pads MRZ fields and lines; addFillerCharacters appends it.
     */
    public static final String MRZ_PADDING = "<";

    // Pattern characters: L = letter, N = digit, ? = letter or digit, < = filler
    public static String getPassportDocumentNumberPattern(String alpha3IssuingState)
    {
        // Fallback used for any state not listed below: nine '?' positions, meaning no position is
        // forced to a letter or a digit.
        String pattern = "?????????";

        // A switch on a String throws NullPointerException when given null, so the issuing state
        // must not be null.
        switch (alpha3IssuingState) {
            case "POL":
            case "IRL":
            case "JPN":
            case "MAR":
            case "ALB":
            case "ARM":
            case "BLR":
            case "BGD":
            case "GRC":
            case "HUN":
            case "ITA":
            case "LBN":
            case "LVA":
            case "PAK":
            case "THA":
            case "UZB":
                pattern = "LLNNNNNNN";
                break;

            case "ISR":
            case "NPL":
            case "SWE":
            case "AFG":
            case "CZE":
            case "QAT":
            case "LTU":
                pattern = "NNNNNNNN<";
                break;

            case "VNM":
            case "BIH":
            case "IND":
            case "AUT":
            case "IDN":
            case "IRQ":
            case "LKA":
                pattern = "LNNNNNNN<";
                break;

            case "ZAF":
            case "RKS":
            case "KWT":
            case "CYP":
            case "EGY":
            case "MYS":
            case "NGA":
            case "SEN":
            case "TUR":
            case "AZE":
            case "KAZ":
                pattern = "LNNNNNNNN";
                break;

            case "VEN":
            case "DNK":
            case "DZA":
            case "ROU":
            case "SYR":
            case "USA":
            case "GBR":
            case "HRV":
            case "SRB":
            case "RUS":
            case "BGR":
                pattern = "NNNNNNNNN";
                break;

            case "FRA":
            case "GEO":
                pattern = "NNLLNNNNN";
                break;

            case "UKR":
            case "COL":
            case "CAN":
            case "BEL":
            case "BRA":
                pattern = "LLNNNNNN<";
                break;

            case "NAM":
            case "CMR":
                pattern = "NNNNNNN<<";
                break;

            case "ESP":
                // For ESP the first two positions must be letters, the last and the third may be
                // either, and the rest are digits.
                pattern = "LL?NNNNN?";
                break;

            case "TUN":
            case "PRT":
            case "CUB":
                pattern = "LNNNNNN<<";
                break;

            case "CHN":
                pattern = "??NNNNNNN";
                break;

            case "IRN":
                pattern = "LNNNNNNN?";
                break;

            case "AUS":
                pattern = "L?NNNNNN?";
                break;

            case "SAU":
                pattern = "LNNNNNN?<";
                break;

            case "SGP":
                pattern = "LNNNNNNNL";
                break;

            case "ARE":
                pattern = "LLLLNNNNN";
                break;

            case "MNE":
                pattern = "LNNLLNNNN";
                break;

            case "MEX":
                pattern = "???NNNNNN";
                break;

        }

        return pattern;
    }

    public static String getIDDocumentNumberPattern(String alpha3IssuingState)
    {
        // Passes null type and nationality, so BEL falls back to the all-'?' pattern, and PRT gets
        // the long pattern because its type check treats null as "not IR".
        return getIDDocumentNumberPattern(null, null, alpha3IssuingState);
    }

    /**
     * Keys are mostly alpha-3 codes, but some are variant keys such as ITA_V1, ESP_V1, ESP_V2_V3
     * and ESP_NIE that callers pass to pick a card generation. As in the passport lookup, the
     * issuing state must not be null.
     */
    public static String getIDDocumentNumberPattern(String alpha3DocumentType, String alpha3Nationality, String alpha3IssuingState)
    {
        String pattern = "?????????";

        switch (alpha3IssuingState) {
            case "CHE":
            case "MKD":
                pattern = "LNNNNNNN<";
                break;

            case "BEL":
                // For BEL the pattern depends on nationality: Belgian holders get a 13-position
                // pattern and other holders an 11-position one. A null or empty nationality keeps
                // the nine-'?' default.
                if(!StringUtils.isEmpty(alpha3Nationality)) {
                    switch (alpha3Nationality) {
                        case "BEL":
                            pattern = "NNNNNNNNN<???";
                            break;
                        default:
                            pattern = "LNNNNNNNN<N";
                            break;
                    }
                }
                break;

            case "UKR":
            case "SVK":
            case "ROU":
                pattern = "LLNNNNNN<";
                break;

            case "PRT":
                // The 13-position pattern applies to every PRT document except type "IR", compared
                // without case; an IR document keeps the default.
                if (alpha3DocumentType == null || !alpha3DocumentType.equalsIgnoreCase("IR")) {
                    pattern = "NNNNNNNNN<???";
                }
                break;

            case "SWE":
            case "AFG":
            case "MLT":
                pattern = "NNNNNNNN<";
                break;

            case "MEX":
            case "CHL":
            case "HRV":
            case "FIN":
            case "SRB":
            case "SVN":
            case "ALB":
            case "ARE":
            case "CZE":
            case "BGR":
            case "LTU":
            case "BRA":
                pattern = "NNNNNNNNN";
                break;

            case "ITA":
                pattern = "LLNNNNNLL";
                break;

            case "ITA_V1":
                pattern = "NNNNNNNLL";
                break;

            case "ESP":
                pattern = "LL?NNNNN?";
                break;

            case "HUN":
                pattern = "NNNNNNLL<";
                break;

            case "AUT":
                pattern = "?NNNNNNN<";
                break;

            case "CYP":
            case "LVA":
            case "BIH":
            case "RKS":
                pattern = "LLNNNNNNN";
                break;

            case "POL":
            case "ESP_V2_V3":
                pattern = "LLLNNNNNN";
                break;

            case "ESP_V1":
                pattern = "NNNNNNNNL";
                break;

            case "ESP_NIE":
            case "MDA":
                pattern = "LNNNNNNNN";
                break;

            default:
                break;

        }

        return pattern;
    }

    /**
     * Walks the document number and reads the pattern character at the same index, so the pattern
     * must be at least as long as the number. Example with "LLNNNNNNN" and an OCR result
     * "A81234567": position 1 goes through replaceNumberByLetter and positions 2 to 8 through
     * replaceLetterByNumber. '<' positions always output a filler whatever was read, and any
     * pattern character outside L, N, < and ? drops that position. A null number or pattern
     * returns "".
     */
    public static String documentNumberCorrectionWithPattern(String documentNumber, String pattern)
    {
        String result = "";

        if(documentNumber!=null && pattern!=null && pattern != "?????????") {
            for (int i = 0; i < documentNumber.length(); i++) {
                if (pattern.charAt(i) == 'L') {
                    result += StringCorrections.replaceNumberByLetter("" + documentNumber.charAt(i));
                } else if (pattern.charAt(i) == 'N') {
                    result += StringCorrections.replaceLetterByNumber("" + documentNumber.charAt(i));
                } else if (pattern.charAt(i) == '<') {
                    result += "<";
                } else if (pattern.charAt(i) == '?') {
                    result += StringCorrections.replaceOby0("" + documentNumber.charAt(i));
                }
            }
        }else if(pattern=="?????????"){
            // For the generic pattern, only the O-to-0 correction is applied, and to the whole
            // string at once.
            result = StringCorrections.replaceOby0(documentNumber);
        }

        return result;
    }

    /**
     * Applies fixed replacements one after another, so order matters. For example, "AFRDDITIK"
     * first becomes "AFRODITIK" and then "AFRODITI". A null name throws NullPointerException.
     */
    public static String basicNameCorrections(String name)
    {
        name = name.replace("HARIA" , "MARIA");
        name = name.replace("HARITSA" , "MARITSA");

        name = name.replace("HUSTERFRAU" , "MUSTERFRAU");

        name = name.replace("HUSTERHANN" , "MUSTERMANN");
        name = name.replace("NUSTERHANN" , "MUSTERMANN");
        name = name.replace("MUSTERHANN" , "MUSTERMANN");
        name = name.replace("HUSTERMANN" , "MUSTERMANN");
        name = name.replace("RUSTERHAMN" , "MUSTERMANN");

        name = name.replace("NANNE" , "HANNE");

        name = name.replace("SPECIHEN" , "SPECIMEN");

        name = name.replace("ANONYNOU" , "ANONYMOU");
        name = name.replace("ANONYHOU" , "ANONYMOU");

        name = name.replace("ANONYMDU" , "ANONYMOU");
        name = name.replace("ANOHYMOU" , "ANONYMOU");

        name = name.replace("AFRDDITI" , "AFRODITI");

        name = name.replace("AFRODITIK" , "AFRODITI");

        name = name.replace("AMONYMOU", "ANONYMOU");
        name = name.replace("AMONYHOU", "ANONYMOU");

        name = name.replace("ELLXNAS", "ELLINAS");

        name = name.replace("JAHANSHANI", "JAHANSHAHI");
        name = name.replace("JAHANSHAMI", "JAHANSHAHI");
        name = name.replace("IAHADPUAHI", "JAHANSHAHI");

        name = name.replace("KEYUAN", "KEYWAN");
        // This is a regex, not a literal replace: "\\b" limits the change to AHIR at the start of
        // a word.
        name = name.replaceAll("\\bAHIR", "AMIR");

        name = name.replace("BRUIJH", "BRUIJN");

        name = name.replace("UILLEKE", "WILLEKE");
        name = name.replace("HILLEKE", "WILLEKE");
        name = name.replace("MILLEKE", "WILLEKE");

        // A plain replace that hits "HD" anywhere in the string. It runs after the specific name
        // fixes above.
        name = name.replace("HD", "HO");

        name = name.replace("KOHALSKA", "KOWALSKA");


        return name;
    }


    /**
     * Accepts only numbers whose first character is C, F, G, H, J or K. A null argument throws.
     */
    public static boolean firstLetterIsCorrect(String documentNumber){
        return documentNumber.startsWith("C") || documentNumber.startsWith("F") || documentNumber.startsWith("G") || documentNumber.startsWith("H")  || documentNumber.startsWith("J") || documentNumber.startsWith("K") ;
    }

    /**
     * Pads with '<' until the buffer reaches the given length. For example, "ABC" with length 5
     * becomes "ABC<<". A buffer that is already as long or longer is left unchanged.
     */
    public static void addFillerCharacters(StringBuffer s, int length) {
        int remainder = s.length();
        for (int i = remainder; i < length; i++) {
            s.append(MRZ_PADDING);
        }
    }

    /**
     * Returns false for non-numeric parts, since parsing throws, and for impossible dates such as
     * day 31 of month 02, because the non-lenient calendar rejects them.
     */
    public static boolean validDate(String day, String month, String year) {
        try {
            int iDay = Integer.parseInt(day);
            int iMonth = Integer.parseInt(month);
            int iYear = Integer.parseInt(year);

            Calendar c = new GregorianCalendar();
            c.setLenient(false);
            c.set(iYear, iMonth - 1, iDay);
            // The call to getTime is what makes a non-lenient calendar check its fields and throw
            // for out-of-range values. Without it, set alone would accept anything.
            c.getTime();
        } catch (Exception e) {
            // Year 00 parses to year 0, which a non-lenient Gregorian calendar rejects with the
            // message "YEAR". That single case is still treated as a valid date.
            if (e.getMessage() != null && year != null && e.getMessage().equals("YEAR") && year.equals("00")) {
                return true;
            } else
                return false;
        }

        return true;
    }

    public static boolean validLength(String line, int traceForceLen) {
        // Accepts lines from the nominal length up to five characters longer. With 30, lengths 30
        // to 35 pass.
        if (line.length() < traceForceLen || line.length() > (traceForceLen + 5))
            return false;
        else
            return true;
    }


    public static boolean controlDigitIsCorrect(String input, String controlDigit) {
        // Compares the decimal check digit with the MRZ character as a string, so a filler '<' or
        // a letter in the control position never matches.
        if (String.valueOf(calculateControlDigit(input)).equalsIgnoreCase(controlDigit)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Weights repeat 7, 3, 1 by position index and the result is the weighted sum mod 10. For
     * "123": 1*7 + 2*3 + 3*1 = 16, giving 6.
     */
    private static int calculateControlDigit(String input) {
        int[] scores = {7, 3, 1};
        int total = 0;
        for (int i = 0; i < input.length(); ++i) {
            int c = (int) input.charAt(i);
            if (Character.isDigit((char) c)) {
                c -= (int) '0';
            } else if (Character.isLetter((char) c)) {
                c -= (int) 'A';
            } else {
                // Filler characters add nothing but still use up a weight position, because the
                // index keeps advancing.
                continue;
            }
            total += c * scores[i % 3];
        }
        return (total % 10);
    }

    /**
     * Requires a name, and a surname unless the nationality is MYS. It then requires VALID issuing
     * state, nationality, gender and the three check digits. The personal number check digit is
     * required only when validPersonalNumberNeeded holds.
     */
    public static boolean checkMRZIsComplete(IDDocumentHelper helper) {
        return helper.getName() != null &&
                (helper.getSurname() != null
                        || MRZParserUtils.isMYSPassport(helper))
                && helper.getValidationIssuingState().equals(MobbScanValidationState.VALID)
                && helper.getValidationNationality().equals(MobbScanValidationState.VALID)
                && helper.getValidationGender().equals(MobbScanValidationState.VALID)
                && helper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)
                && helper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)
                && helper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID)
                && (!validPersonalNumberNeeded(helper) || helper.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID));
    }

    /**
     * A weaker completeness rule: nationality, expiry date and the personal number are not
     * required, only name, surname, issuing state, gender, birth date check and document number
     * check.
     */
    public static boolean checkMRZIsCompleteFRA(IDDocumentHelper helper) {
        return helper.getName() != null &&
                (helper.getSurname() != null)
                && helper.getValidationIssuingState().equals(MobbScanValidationState.VALID)
                && helper.getValidationGender().equals(MobbScanValidationState.VALID)
                && helper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)
                && helper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID);
    }

    public static void checkDocumentExpired(IDDocument idDocument) {
        // The expiry must already be in dd/MM/yyyy form. Any other length skips the parse and
        // leaves the date validation state untouched.
        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");

        String dateExpiry = idDocument.getDateOfExpiry();
        // Resets the not-expired state first, so a missing or unparsable date always ends as
        // NOT_CHECKED rather than keeping an earlier result.
        idDocument.setValidationDocumentNotExpired(MobbScanValidationState.NOT_CHECKED);
        if (dateExpiry != null && dateExpiry.length() == 10) {
            try {
                Date date;
                date = inFormat.parse(dateExpiry);

                idDocument.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                // Compared with the current time, so a document expiring today counts as expired
                // once that day's midnight has passed.
                if (date.after(new Date())) {
                    idDocument.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
                } else {
                    idDocument.setValidationDocumentNotExpired(MobbScanValidationState.NOT_VALID);
                }

            } catch (ParseException e) {
                idDocument.setValidationDateOfExpiry(MobbScanValidationState.NOT_CHECKED);
            }
        }
    }

    /**
     * Same steps as the IDDocument overload, applied to an NIECard2.
     */
    public static void checkDocumentExpired(NIECard2 niePlasticCard) {
        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");

        String dateExpiry = niePlasticCard.getDateOfExpiry();
        niePlasticCard.setValidationDocumentNotExpired(MobbScanValidationState.NOT_CHECKED);
        if (dateExpiry != null && dateExpiry.length() == 10) {
            try {
                Date date;
                date = inFormat.parse(dateExpiry);

                niePlasticCard.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                if (date.after(new Date())) {
                    niePlasticCard.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
                } else {
                    niePlasticCard.setValidationDocumentNotExpired(MobbScanValidationState.NOT_VALID);
                }

            } catch (ParseException e) {
                niePlasticCard.setValidationDateOfExpiry(MobbScanValidationState.NOT_CHECKED);
            }
        }
    }

    /**
     * True only for ESP-issued documents whose type is known and is not ESPIDCardV1.
     */
    private static boolean validPersonalNumberNeeded(IDDocumentHelper helper) {
        return (helper.getIssuingState() != null
                && helper.getIssuingState().equals("ESP")
                && helper.getDocumentType() != null
                && !helper.getDocumentType().equals(MobbScanDocumentType.ESPIDCardV1));
    }

    /**
     * Sets gender from the first digit of a CNP only when none is set yet: 1, 3, 5 and 7 give "M",
     * and 2, 4, 6 and 8 give "F". Any other character leaves the gender unchanged.
     */
    public static void parseFirstCNPDigit(IDDocumentHelper helper, String firstCHar) {
        String genero = "M";

        if (firstCHar.equals("1") || firstCHar.equals("3") || firstCHar.equals("5") || firstCHar.equals("7")) {
            if (helper.getGender() == null) {
                helper.setGender(genero);
            }
        } else if (firstCHar.equals("2") || firstCHar.equals("4") || firstCHar.equals("6") || firstCHar.equals("8")) {
            if (helper.getGender() == null) {
                helper.setGender("F");
            }
        }
    }

    /**
     * Turns dd/MM/yyyy into the six-character YYMMDD MRZ form. For example, "25/12/1990" gives
     * "90" + "12" + "25" = "901225". Input of any other length returns "".
     */
    public static String dateOfBirth2Code(String dateOfBirth) {
        String code = "";
        if (dateOfBirth.length() == 10) {
            code += dateOfBirth.substring(8) + dateOfBirth.substring(3, 5);
            code += dateOfBirth.substring(0, 2);
        }

        return code;
    }

    /**
     * Null and every type other than the four listed ESP ID card types return false.
     */
    public static boolean isESPIDCard(MobbScanDocumentType documentType) {
        if (documentType != null) {
            switch (documentType) {
                case ESPIDCard:
                case ESPIDCardV1:
                case ESPIDCardV2:
                case ESPIDCardV3:
                    return true;
            }
        }
        return false;
    }

    /**
     * Puts the constant first so that a null nationality returns false instead of throwing.
     */
    public static boolean isMYSPassport(IDDocumentHelper helper) {
        return "MYS".equals(helper.getNationality());
    }
}
