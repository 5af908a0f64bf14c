package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;

import java.util.Date;

/**
 * Validations shared by the document types: the country codes an MRZ may carry, the comparison of
 * the values read on both sides of a document, and the validations filled from the document's
 * own values once it is complete.
 */
public class MobbScanValidationUtils {

    /**
     * The codes valid as nationality or issuing state: ISO 3166-1 alpha-3 and the codes ICAO 9303
     * adds (British nationals, United Nations, European Union, Kosovo, stateless, refugees...).
     */
    public static final String[] isoCountryCodes = {
            "AFG", "ALA", "ALB", "DZA", "ASM", "AND", "AGO", "AIA", "ATA", "ATG", "ARG", "ARM", "ABW", "AUS",
            "AUT", "AZE", "BHS", "BHR", "BGD", "BRB", "BLR", "BEL", "BLZ", "BEN", "BMU", "BTN", "BOL", "BES",
            "BIH", "BWA", "BVT", "BRA", "IOT", "BRN", "BGR", "BFA", "BDI", "CPV", "KHM", "CMR", "CAN", "CYM",
            "CAF", "TCD", "CHL", "CHN", "CXR", "CCK", "COL", "COM", "COG", "COD", "COK", "CRI", "CIV", "HRV",
            "CUB", "CUW", "CYP", "CZE", "DNK", "DJI", "DMA", "DOM", "ECU", "EGY", "SLV", "GNQ", "ERI", "EST",
            "SWZ", "ETH", "FLK", "FRO", "FJI", "FIN", "FRA", "GUF", "PYF", "ATF", "GAB", "GMB", "GEO", "DEU",
            "GHA", "GIB", "GRC", "GRL", "GRD", "GLP", "GUM", "GTM", "GGY", "GIN", "GNB", "GUY", "HTI", "HMD",
            "VAT", "HND", "HKG", "HUN", "ISL", "IND", "IDN", "IRN", "IRQ", "IRL", "IMN", "ISR", "ITA", "JAM",
            "JPN", "JEY", "JOR", "KAZ", "KEN", "KIR", "PRK", "KOR", "KWT", "KGZ", "LAO", "LVA", "LBN", "LSO",
            "LBR", "LBY", "LIE", "LTU", "LUX", "MAC", "MDG", "MWI", "MYS", "MDV", "MLI", "MLT", "MHL", "MTQ",
            "MRT", "MUS", "MYT", "MEX", "FSM", "MDA", "MCO", "MNG", "MNE", "MSR", "MAR", "MOZ", "MMR", "NAM",
            "NRU", "NPL", "NLD", "NCL", "NZL", "NIC", "NER", "NGA", "NIU", "NFK", "MKD", "MNP", "NOR", "OMN",
            "PAK", "PLW", "PSE", "PAN", "PNG", "PRY", "PER", "PHL", "PCN", "POL", "PRT", "PRI", "QAT", "REU",
            "ROU", "RUS", "RWA", "BLM", "SHN", "KNA", "LCA", "MAF", "SPM", "VCT", "WSM", "SMR", "STP", "SAU",
            "SEN", "SRB", "SYC", "SLE", "SGP", "SXM", "SVK", "SVN", "SLB", "SOM", "ZAF", "SGS", "SSD", "ESP",
            "LKA", "SDN", "SUR", "SJM", "SWE", "CHE", "SYR", "TWN", "TJK", "TZA", "THA", "TLS", "TGO", "TKL",
            "TON", "TTO", "TUN", "TUR", "TKM", "TCA", "TUV", "UGA", "UKR", "ARE", "GBR", "USA", "UMI", "URY",
            "UZB", "VUT", "VEN", "VNM", "VGB", "VIR", "WLF", "ESH", "YEM", "ZMB", "ZWE",
            "EUE", "GBD", "GBN", "GBO", "GBP", "GBS", "RKS", "UNA", "UNK", "UNO", "XBA", "XIM", "XCC", "XCE",
            "XCO", "XEC", "XPO", "XES", "XMP", "XOM", "XDC", "XXA", "XXB", "XXC", "XXX",
    };

    /**
     * VALID when the code is three capital letters found in isoCountryCodes.
     */
    public static MobbScanValidationState getValidationNationality(String nationality) {
        // Null, lower case and lengths other than three all give NOT_VALID, never NOT_CHECKED;
        // "esp" is NOT_VALID.
        if (nationality != null && nationality.matches("[A-Z]{3}")) {
            // This is a linear scan over the whole array on every call.
            for (String isoCode : isoCountryCodes) {
                if (isoCode.equals(nationality)) {
                    return MobbScanValidationState.VALID;
                }
            }
        }
        return MobbScanValidationState.NOT_VALID;
    }

    /**
     * The comparison is exact, so "12345678Z" against "12345678 Z" is NOT_VALID. A side with no
     * value gives NOT_CHECKED.
     */
    public static MobbScanValidationState getValidationPeronalNumberBothSides(IDDocument document, IDDocument otherDocument) {
        return compare(document.getPersonalNumber(), otherDocument.getPersonalNumber());
    }

    public static MobbScanValidationState getValidationDocumentNumberBothSides(IDDocument document, IDDocument otherDocument) {
        return compare(document.getDocumentNumber(), otherDocument.getDocumentNumber());
    }

    /**
     * Dates are compared as text, so the same day written in two formats is NOT_VALID.
     */
    public static MobbScanValidationState getValidationDateOfBirthBothSidesMatch(IDDocument document, IDDocument otherDocument) {
        return compare(document.getDateOfBirth(), otherDocument.getDateOfBirth());
    }

    public static MobbScanValidationState getValidationDateOfExpiryBothSidesMatch(IDDocument document, IDDocument otherDocument) {
        return compare(document.getDateOfExpiry(), otherDocument.getDateOfExpiry());
    }

    public static MobbScanValidationState getValidationGenderBothSidesMatch(IDDocument document, IDDocument otherDocument) {
        return compare(document.getGender(), otherDocument.getGender());
    }

    public static MobbScanValidationState getValidationNationalityBothSidesMatch(IDDocument document, IDDocument otherDocument) {
        return compare(document.getNationality(), otherDocument.getNationality());
    }

    /**
     * Names are compared without their accents, so "JOSÉ" on one side matches "JOSE" on the other.
     */
    public static MobbScanValidationState getValidationNameBothSidesMatchFromDocument(IDDocument document, IDDocument otherDocument) {
        // A null or empty name stops here, so it never reaches removeWrittenAccents.
        if (StringUtils.isEmpty(document.getName()) || StringUtils.isEmpty(otherDocument.getName())) {
            return MobbScanValidationState.NOT_CHECKED;
        }
        // The Ñ is kept by removeWrittenAccents, so "PEÑA" still differs from "PENA".
        return compare(StringUtils.removeWrittenAccents(document.getName()), StringUtils.removeWrittenAccents(otherDocument.getName()));
    }

    /**
     * The match rate of the names of both sides (0 to 100), or null when one side has no name.
     */
    public static String getValidationNameBothSidesMatchScore(IDDocument document, IDDocument otherDocument) {
        // Accents are kept here, unlike the VALID/NOT_VALID name check. With É as one character,
        // "JOSÉ" against "JOSE" shares 3 of 4+4 characters: 200*3/8 = 75.
        return matchScore(document.getName(), otherDocument.getName());
    }

    public static String getValidationSurnameBothSidesMatchScore(IDDocument document, IDDocument otherDocument) {
        return matchScore(document.getSurname(), otherDocument.getSurname());
    }

    /**
     * VALID when the score reaches the threshold, NOT_CHECKED without score.
     */
    public static MobbScanValidationState getValidationNameBothSidesMatch(String score, int threshold) {
        // For example, a score of "75" with threshold 80 is NOT_VALID, and "80" is VALID.
        return scoreValidation(score, threshold);
    }

    public static MobbScanValidationState getValidationSurnameBothSidesMatch(String score, int threshold) {
        return scoreValidation(score, threshold);
    }

    /**
     * Fills the validations that only need the document's own values and that no side has checked
     * yet: name and surname not empty, nationality among the valid codes and, for a dd/MM/yyyy
     * date of expiry, document not expired.
     */
    public static IDDocument fillExtraValidations(IDDocument document) {
        // Only NOT_CHECKED states are filled, so a result a side set earlier is never overwritten.
        if (document.getValidationNameNotEmpty() == MobbScanValidationState.NOT_CHECKED) {
            // Here an empty name is a result in its own right: NOT_VALID, not NOT_CHECKED.
            document.setValidationNameNotEmpty(notEmpty(document.getName()));
        }
        if (document.getValidationSurnameNotEmpty() == MobbScanValidationState.NOT_CHECKED) {
            document.setValidationSurnameNotEmpty(notEmpty(document.getSurname()));
        }
        // An empty nationality leaves the state NOT_CHECKED rather than NOT_VALID.
        if (document.getValidationNationality() == MobbScanValidationState.NOT_CHECKED && !StringUtils.isEmpty(document.getNationality())) {
            document.setValidationNationality(getValidationNationality(document.getNationality()));
        }
        if (document.getValidationDocumentNotExpired() == MobbScanValidationState.NOT_CHECKED) {
            // parseDate is strict, so an impossible date such as "31/02/2030" also stays
            // NOT_CHECKED.
            Date dateOfExpiry = StringUtils.parseDate(document.getDateOfExpiry());
            // A date in another format stays NOT_CHECKED
            if (dateOfExpiry != null) {
                // The parsed date is midnight at the start of that day, so on the expiry day
                // itself the document is already NOT_VALID.
                document.setValidationDocumentNotExpired(dateOfExpiry.before(new Date())
                        ? MobbScanValidationState.NOT_VALID : MobbScanValidationState.VALID);
            }
        }
        // The same object comes back, changed in place.
        return document;
    }

    private static MobbScanValidationState compare(String value, String otherValue) {
        // An empty or null side gives NOT_CHECKED, so a missing value never counts as a mismatch.
        if (StringUtils.isEmpty(value) || StringUtils.isEmpty(otherValue)) {
            return MobbScanValidationState.NOT_CHECKED;
        }
        // The match is exact and case-sensitive, so "Garcia" against "GARCIA" is NOT_VALID.
        return value.equals(otherValue) ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID;
    }

    private static String matchScore(String value, String otherValue) {
        if (StringUtils.isEmpty(value) || StringUtils.isEmpty(otherValue)) {
            return null;
        }
        // Not truncated, so both values are compared over their whole length.
        return StringMatching.getStringMatchingRate(value, otherValue, false);
    }

    private static MobbScanValidationState scoreValidation(String score, int threshold) {
        if (score == null) {
            return MobbScanValidationState.NOT_CHECKED;
        }
        // A score equal to the threshold is VALID. A score that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(score) >= threshold ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID;
    }

    private static MobbScanValidationState notEmpty(String value) {
        return StringUtils.isEmpty(value) ? MobbScanValidationState.NOT_VALID : MobbScanValidationState.VALID;
    }
}
