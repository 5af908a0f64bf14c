/*
 * Checks the personal-data and address form held by two view models and an address, and provides
 * small date helpers. checkPersonalData runs every check in order and does not stop at the first
 * failure, so the view can show all errors at once. Each failing check calls its own error method
 * on the view. The address part also swaps a recognised country name for its code through
 * CountryHelper, so CountryHelper's lists must be set before validation runs. getDiffYears relies
 * on getCalendar to read calendar fields from plain Date values.
 */
package com.galvador.de.retailer.dev.helpers;

import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.modules.personaldata.view.PersonalViewInterface;
import com.renrolia.mobbscan.api.MobbScanValidationState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CheckerHelper {

    /**
     * Validates the personal data and shows an error for every invalid field
     *
     * @return true if any error was found
     */
    public static boolean checkPersonalData(PersonalViewInterface view, IDDocumentViewModel idDocumentViewModel, ActivationViewModel activationViewModel, IDDocumentAddress address) {
        // Starts as true. It takes the value of errorFound only when the city is filled in, so an
        // empty city always makes the method return true.
        boolean returnValue = true;
        // Collects failures from every check below and is never reset, so one failure stays
        // recorded even when later checks pass.
        boolean errorFound = false;

        if (Strings.isNullOrEmpty(idDocumentViewModel.getCountryDocumentType())) {
            view.showDocumentCountryDocumentEmptyError();
            errorFound = true;
        }

        // The pattern check runs only on a non-empty value, so one field never gets both the empty
        // error and the value error.
        if (Strings.isNullOrEmpty(idDocumentViewModel.getPersonalNumber())) {
            view.showDocumentIdNumberEmptyError();
            errorFound = true;
        } else if (!idDocumentViewModel.getPersonalNumber().matches("[0-9a-zA-Z-_\u2019'\u2018\u00c6\u00d0\u018e\u018f\u0190\u0194\u0132\u014a\u0152\u1e9e\u00de\u01f7\u021c\u00e6\u00f0\u01dd\u0259\u025b\u0263\u0133\u014b\u0153\u0138\u017f\u00df\u00fe\u01bf\u021d\u0104\u0181\u00c7\u0110\u018a\u0118\u0126\u012e\u0198\u0141\u00d8\u01a0\u015e\u0218\u0162\u021a\u0166\u0172\u01afY\u0328\u01b3\u0105\u0253\u00e7\u0111\u0257\u0119\u0127\u012f\u0199\u0142\u00f8\u01a1\u015f\u0219\u0163\u021b\u0167\u0173\u01b0y\u0328\u01b4\u00c1\u00c0\u00c2\u00c4\u01cd\u0102\u0100\u00c3\u00c5\u01fa\u0104\u00c6\u01fc\u01e2\u0181\u0106\u010a\u0108\u010c\u00c7\u010e\u1e0c\u0110\u018a\u00d0\u00c9\u00c8\u0116\u00ca\u00cb\u011a\u0114\u0112\u0118\u1eb8\u018e\u018f\u0190\u0120\u011c\u01e6\u011e\u0122\u0194\u00e1\u00e0\u00e2\u00e4\u01ce\u0103\u0101\u00e3\u00e5\u01fb\u0105\u00e6\u01fd\u01e3\u0253\u0107\u010b\u0109\u010d\u00e7\u010f\u1e0d\u0111\u0257\u00f0\u00e9\u00e8\u0117\u00ea\u00eb\u011b\u0115\u0113\u0119\u1eb9\u01dd\u0259\u025b\u0121\u011d\u01e7\u011f\u0123\u0263\u0124\u1e24\u0126I\u00cd\u00cc\u0130\u00ce\u00cf\u01cf\u012c\u012a\u0128\u012e\u1eca\u0132\u0134\u0136\u0198\u0139\u013b\u0141\u013d\u013f\u02bcN\u0143N\u0308\u0147\u00d1\u0145\u014a\u00d3\u00d2\u00d4\u00d6\u01d1\u014e\u014c\u00d5\u0150\u1ecc\u00d8\u01fe\u01a0\u0152\u0125\u1e25\u0127\u0131\u00ed\u00eci\u00ee\u00ef\u01d0\u012d\u012b\u0129\u012f\u1ecb\u0133\u0135\u0137\u0199\u0138\u013a\u013c\u0142\u013e\u0140\u0149\u0144n\u0308\u0148\u00f1\u0146\u014b\u00f3\u00f2\u00f4\u00f6\u01d2\u014f\u014d\u00f5\u0151\u1ecd\u00f8\u01ff\u01a1\u0153\u0154\u0158\u0156\u015a\u015c\u0160\u015e\u0218\u1e62\u1e9e\u0164\u0162\u1e6c\u0166\u00de\u00da\u00d9\u00db\u00dc\u01d3\u016c\u016a\u0168\u0170\u016e\u0172\u1ee4\u01af\u1e82\u1e80\u0174\u1e84\u01f7\u00dd\u1ef2\u0176\u0178\u0232\u1ef8\u01b3\u0179\u017b\u017d\u1e92\u0155\u0159\u0157\u017f\u015b\u015d\u0161\u015f\u0219\u1e63\u00df\u0165\u0163\u1e6d\u0167\u00fe\u00fa\u00f9\u00fb\u00fc\u01d4\u016d\u016b\u0169\u0171\u016f\u0173\u1ee5\u01b0\u1e83\u1e81\u0175\u1e85\u01bf\u00fd\u1ef3\u0177\u00ff\u0233\u1ef9\u01b4\u017a\u017c\u017e\u1e93\\\\s*$]+")) {
            // String.matches must match the whole value, and the class is followed by +, so every
            // character must come from the allowed set; a single other character anywhere triggers
            // this error.
            view.showDocumentIdNumberValueError();
            errorFound = true;
        }

        // Only -1 counts as no document type chosen; any other value passes, including other
        // negative numbers.
        if (idDocumentViewModel.getDocumentType() == -1) {
            view.showDocumentTypeError();
            errorFound = true;
        }

        // A name made only of spaces counts as empty because of the trim test, while the pattern
        // below does allow spaces inside a name.
        if (Strings.isNullOrEmpty(idDocumentViewModel.getName()) || idDocumentViewModel.getName().trim().length() <= 0) {
            view.showNameEmptyError();
            errorFound = true;
        } else if(!idDocumentViewModel.getName().matches("[0-9a-zA-Z-_ \u2019'\u2018\u00c6\u00d0\u018e\u018f\u0190\u0194\u0132\u014a\u0152\u1e9e\u00de\u01f7\u021c\u00e6\u00f0\u01dd\u0259\u025b\u0263\u0133\u014b\u0153\u0138\u017f\u00df\u00fe\u01bf\u021d\u0104\u0181\u00c7\u0110\u018a\u0118\u0126\u012e\u0198\u0141\u00d8\u01a0\u015e\u0218\u0162\u021a\u0166\u0172\u01afY\u0328\u01b3\u0105\u0253\u00e7\u0111\u0257\u0119\u0127\u012f\u0199\u0142\u00f8\u01a1\u015f\u0219\u0163\u021b\u0167\u0173\u01b0y\u0328\u01b4\u00c1\u00c0\u00c2\u00c4\u01cd\u0102\u0100\u00c3\u00c5\u01fa\u0104\u00c6\u01fc\u01e2\u0181\u0106\u010a\u0108\u010c\u00c7\u010e\u1e0c\u0110\u018a\u00d0\u00c9\u00c8\u0116\u00ca\u00cb\u011a\u0114\u0112\u0118\u1eb8\u018e\u018f\u0190\u0120\u011c\u01e6\u011e\u0122\u0194\u00e1\u00e0\u00e2\u00e4\u01ce\u0103\u0101\u00e3\u00e5\u01fb\u0105\u00e6\u01fd\u01e3\u0253\u0107\u010b\u0109\u010d\u00e7\u010f\u1e0d\u0111\u0257\u00f0\u00e9\u00e8\u0117\u00ea\u00eb\u011b\u0115\u0113\u0119\u1eb9\u01dd\u0259\u025b\u0121\u011d\u01e7\u011f\u0123\u0263\u0124\u1e24\u0126I\u00cd\u00cc\u0130\u00ce\u00cf\u01cf\u012c\u012a\u0128\u012e\u1eca\u0132\u0134\u0136\u0198\u0139\u013b\u0141\u013d\u013f\u02bcN\u0143N\u0308\u0147\u00d1\u0145\u014a\u00d3\u00d2\u00d4\u00d6\u01d1\u014e\u014c\u00d5\u0150\u1ecc\u00d8\u01fe\u01a0\u0152\u0125\u1e25\u0127\u0131\u00ed\u00eci\u00ee\u00ef\u01d0\u012d\u012b\u0129\u012f\u1ecb\u0133\u0135\u0137\u0199\u0138\u013a\u013c\u0142\u013e\u0140\u0149\u0144n\u0308\u0148\u00f1\u0146\u014b\u00f3\u00f2\u00f4\u00f6\u01d2\u014f\u014d\u00f5\u0151\u1ecd\u00f8\u01ff\u01a1\u0153\u0154\u0158\u0156\u015a\u015c\u0160\u015e\u0218\u1e62\u1e9e\u0164\u0162\u1e6c\u0166\u00de\u00da\u00d9\u00db\u00dc\u01d3\u016c\u016a\u0168\u0170\u016e\u0172\u1ee4\u01af\u1e82\u1e80\u0174\u1e84\u01f7\u00dd\u1ef2\u0176\u0178\u0232\u1ef8\u01b3\u0179\u017b\u017d\u1e92\u0155\u0159\u0157\u017f\u015b\u015d\u0161\u015f\u0219\u1e63\u00df\u0165\u0163\u1e6d\u0167\u00fe\u00fa\u00f9\u00fb\u00fc\u01d4\u016d\u016b\u0169\u0171\u016f\u0173\u1ee5\u01b0\u1e83\u1e81\u0175\u1e85\u01bf\u00fd\u1ef3\u0177\u00ff\u0233\u1ef9\u01b4\u017a\u017c\u017e\u1e93\\\\-]+")) {
            view.showNameValueError();
            errorFound = true;
        }

        // Same rules as the name: blank text is empty, otherwise every character must be in the
        // allowed class.
        if (Strings.isNullOrEmpty(idDocumentViewModel.getSurname()) || idDocumentViewModel.getSurname().trim().length() <= 0) {
            view.showSurnameEmptyError();
            errorFound = true;
        } else if(!idDocumentViewModel.getSurname().matches("[0-9a-zA-Z-_ \u2019'\u2018\u00c6\u00d0\u018e\u018f\u0190\u0194\u0132\u014a\u0152\u1e9e\u00de\u01f7\u021c\u00e6\u00f0\u01dd\u0259\u025b\u0263\u0133\u014b\u0153\u0138\u017f\u00df\u00fe\u01bf\u021d\u0104\u0181\u00c7\u0110\u018a\u0118\u0126\u012e\u0198\u0141\u00d8\u01a0\u015e\u0218\u0162\u021a\u0166\u0172\u01afY\u0328\u01b3\u0105\u0253\u00e7\u0111\u0257\u0119\u0127\u012f\u0199\u0142\u00f8\u01a1\u015f\u0219\u0163\u021b\u0167\u0173\u01b0y\u0328\u01b4\u00c1\u00c0\u00c2\u00c4\u01cd\u0102\u0100\u00c3\u00c5\u01fa\u0104\u00c6\u01fc\u01e2\u0181\u0106\u010a\u0108\u010c\u00c7\u010e\u1e0c\u0110\u018a\u00d0\u00c9\u00c8\u0116\u00ca\u00cb\u011a\u0114\u0112\u0118\u1eb8\u018e\u018f\u0190\u0120\u011c\u01e6\u011e\u0122\u0194\u00e1\u00e0\u00e2\u00e4\u01ce\u0103\u0101\u00e3\u00e5\u01fb\u0105\u00e6\u01fd\u01e3\u0253\u0107\u010b\u0109\u010d\u00e7\u010f\u1e0d\u0111\u0257\u00f0\u00e9\u00e8\u0117\u00ea\u00eb\u011b\u0115\u0113\u0119\u1eb9\u01dd\u0259\u025b\u0121\u011d\u01e7\u011f\u0123\u0263\u0124\u1e24\u0126I\u00cd\u00cc\u0130\u00ce\u00cf\u01cf\u012c\u012a\u0128\u012e\u1eca\u0132\u0134\u0136\u0198\u0139\u013b\u0141\u013d\u013f\u02bcN\u0143N\u0308\u0147\u00d1\u0145\u014a\u00d3\u00d2\u00d4\u00d6\u01d1\u014e\u014c\u00d5\u0150\u1ecc\u00d8\u01fe\u01a0\u0152\u0125\u1e25\u0127\u0131\u00ed\u00eci\u00ee\u00ef\u01d0\u012d\u012b\u0129\u012f\u1ecb\u0133\u0135\u0137\u0199\u0138\u013a\u013c\u0142\u013e\u0140\u0149\u0144n\u0308\u0148\u00f1\u0146\u014b\u00f3\u00f2\u00f4\u00f6\u01d2\u014f\u014d\u00f5\u0151\u1ecd\u00f8\u01ff\u01a1\u0153\u0154\u0158\u0156\u015a\u015c\u0160\u015e\u0218\u1e62\u1e9e\u0164\u0162\u1e6c\u0166\u00de\u00da\u00d9\u00db\u00dc\u01d3\u016c\u016a\u0168\u0170\u016e\u0172\u1ee4\u01af\u1e82\u1e80\u0174\u1e84\u01f7\u00dd\u1ef2\u0176\u0178\u0232\u1ef8\u01b3\u0179\u017b\u017d\u1e92\u0155\u0159\u0157\u017f\u015b\u015d\u0161\u015f\u0219\u1e63\u00df\u0165\u0163\u1e6d\u0167\u00fe\u00fa\u00f9\u00fb\u00fc\u01d4\u016d\u016b\u0169\u0171\u016f\u0173\u1ee5\u01b0\u1e83\u1e81\u0175\u1e85\u01bf\u00fd\u1ef3\u0177\u00ff\u0233\u1ef9\u01b4\u017a\u017c\u017e\u1e93\\\\-]+")) {
            view.showSurnameValueError();
            errorFound = true;
        }

        // The two placeholder texts also count as missing. Any other text passes here, even text
        // that is not a date.
        if (Strings.isNullOrEmpty(idDocumentViewModel.getDateOfBirth()) ||
                idDocumentViewModel.getDateOfBirth().equals("Field required") ||
                idDocumentViewModel.getDateOfBirth().equals("Pflichtfeld")
           ){
            view.showBirthDateEmptyError();
            errorFound = true;
        }


        // A null validation map skips this check entirely. The error is raised only when the
        // expiry validation is NOT_CHECKED; every other state passes.
        if (Galvador.validationHashList != null && Galvador.validationHashList.get("validationDocumentNotExpired") == MobbScanValidationState.NOT_CHECKED){
            view.showExpiredDateEmptyError();
            errorFound = true;
        }

        if (!Strings.isNullOrEmpty(activationViewModel.getEmail()) && !activationViewModel.getEmail().matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {
            view.showEmailEmptyError();
            errorFound = true;
        }

        //check if the address country exists
        String countryName = address.getCountry();
        // The code is looked up from the name as it is now; an unknown or null name gives an empty
        // string.
        String countryCode = CountryHelper.getInstance().getCountryCodeByName(countryName);

        // Tests the original value before setCountry below replaces it. Only a recognised country
        // name is then swapped for its code.
        if (!CountryHelper.getInstance().existsCountryName(address.getCountry())){
            view.showAddressCountryWrongError();
            errorFound = true;
        } else if (countryCode != null && countryCode != "") {
            address.setCountry(countryCode);
        }

        // Street name, house number and post code each treat whitespace-only text as empty.
        if (Strings.isNullOrEmpty(address.getStreetName()) || address.getStreetName().trim().length() <= 0) {
            view.showStreetNameIsEmpty();
            errorFound = true;
        }


        if (Strings.isNullOrEmpty(address.getHouseNumber()) || address.getHouseNumber().trim().length() <= 0) {
            view.showHouseNumberIsEmpty();
            errorFound = true;
        } else if (!address.getHouseNumber().matches(".*\\d+.*")) {
            // The house number only needs one digit somewhere: "12a" and "a1" pass, while "abc"
            // fails.
            view.showHouseNumberValueError();
            errorFound = true;
        }

        // The post code is checked only for presence and has no format check.
        if (Strings.isNullOrEmpty(address.getPostCode()) || address.getPostCode().trim().length() <= 0) {
            view.showPostCodeIsEmpty();
            errorFound = true;
        }

        if(Strings.isNullOrEmpty(address.getCity()) || address.getCity().trim().length() <= 0) {
            // This branch does not set errorFound. Instead, returnValue keeps its starting value
            // of true.
            view.showCityIsEmpty();
        } else {
            returnValue = errorFound;
        }

        // A result of true means at least one check failed or the city is missing. A result of
        // false means every check passed.
        return returnValue;
    }


    /**
     * Counts full years from first to last, like an age: the year difference, minus one when
     * last's month and day come before first's. For first 15/06/2000 and last 14/06/2020, the
     * difference is 20, the months match and 15 > 14, so the result is 19. With last 15/06/2020 it
     * stays 20. If last is before first, the result is negative or zero.
     */
    static public int getDiffYears(Date first, Date last) {
        // Gets both Calendars
        Calendar firstCalendar = getCalendar(first);
        Calendar lastCalendar = getCalendar(last);

        int diff = lastCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR);

        if (firstCalendar.get(Calendar.MONTH) > lastCalendar.get(Calendar.MONTH) || (firstCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH) && firstCalendar.get(Calendar.DATE) > lastCalendar.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Uses the default time zone and locale, so the fields that getDiffYears reads follow the
     * device settings.
     */
    static public Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Parses day/month/year text such as 31/12/1990. SimpleDateFormat is lenient by default, so
     * out-of-range parts roll over: 32/01/2000 becomes 01/02/2000. When parsing throws, the stack
     * trace is printed and the current moment is returned instead of an error.
     */
    public static Date formatStringToDate (String dateInString){
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        try {
            date = formatter.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
