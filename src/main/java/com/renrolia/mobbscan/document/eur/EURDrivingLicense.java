/*
 * Holds driving-licence data on top of the base document: a list of licence categories, a map from
 * each category to its validity entries, and the issue date with its validation state. Three
 * helpers render the categories. One joins them with commas; one writes a line per category with
 * its validity; one builds list items with quotes and slashes removed. All three walk
 * drivingLicenseTypes in order and look each category up in drivingLicenseValidity.
 */
package com.renrolia.mobbscan.document.eur;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class represents a EUR driving license.
 */
public class EURDrivingLicense extends IDDocument {

    /**
     * The order of this list sets the order of every rendered output below.
     */
    protected List<String> drivingLicenseTypes = new ArrayList<>();

    /**
     * Keys must match entries in drivingLicenseTypes exactly. A category with no key is left out
     * of both validity outputs.
     */
    protected HashMap<String, List<String>> drivingLicenseValidity = new HashMap<>();

    protected String dateOfIssuing;
    protected MobbScanValidationState validationDateOfIssuing;

    /**
     * Returns the field itself, so changes made by the caller show up in this object.
     */
    public List<String> getDrivingLicenseTypes() {
        return drivingLicenseTypes;
    }

    public void setDrivingLicenseTypes(List<String> drivingLicenseTypes) {
        this.drivingLicenseTypes = drivingLicenseTypes;
    }

    public String getDateOfIssuing() {
        return dateOfIssuing;
    }

    public void setDateOfIssuing(String dateOfIssuing) {
        this.dateOfIssuing = dateOfIssuing;
    }

    public MobbScanValidationState getValidationDateOfIssuing() {
        return validationDateOfIssuing;
    }

    public void setValidationDateOfIssuing(MobbScanValidationState validationDateOfIssuing) {
        this.validationDateOfIssuing = validationDateOfIssuing;
    }

    public HashMap<String, List<String>> getDrivingLicenseValidity() {
        return drivingLicenseValidity;
    }

    public void setDrivingLicenseValidity(
            HashMap<String, List<String>> drivingLicenseValidity) {
        this.drivingLicenseValidity = drivingLicenseValidity;
    }

    /**
     * Returns the driving license types as a comma-separated String.
     * @return driving license types
     */
    public String getDrivingLicenseTypesAsString() {

        // A null or empty list yields this empty string.
        String result = "";

        if (drivingLicenseTypes != null && drivingLicenseTypes.size() > 0) {

            // The first item goes in with no leading comma, and each later item is prefixed with
            // one; ["A", "B", "C"] gives "A,B,C".
            result = drivingLicenseTypes.get(0);
            for (int i = 1; i < drivingLicenseTypes.size(); i++) {

                result += "," + drivingLicenseTypes.get(i);
            }
        }

        return result;
    }

    /**
     * Returns a driving license validity types as String.
     * @return driving license validity types
     */
    public String getDrivingLicenseValidityTypesAsString() {

        String result = "";

        // Categories drive the loop, so map keys with no matching category are never shown.
        if (drivingLicenseTypes != null && drivingLicenseTypes.size() > 0) {

            for (int i = 0; i < drivingLicenseTypes.size(); i++) {

                // The null check is made on each pass, so a null map yields an empty string rather
                // than an exception.
                if (drivingLicenseValidity != null &&
                        drivingLicenseValidity.containsKey(drivingLicenseTypes.get(i))) {

                    // String.valueOf uses the list's toString. With a standard list, "B" mapped to
                    // ["x"] gives "B [x]" followed by a newline.
                    result += drivingLicenseTypes.get(i) + " " +
                            String.valueOf(drivingLicenseValidity.get(drivingLicenseTypes.get(i)))
                            + "\n";
                }
            }
        }

        return result;
    }

    /**
     * Returns a driving license validity types as a list.
     * @return driving license validity types
     */
    public List<String> getDrivingLicenseValidityTypesAsList() {

        List<String> result = new ArrayList<>();

        if (drivingLicenseTypes != null && drivingLicenseTypes.size() > 0) {

            for (int i = 0; i < drivingLicenseTypes.size(); i++) {

                if (drivingLicenseValidity != null && drivingLicenseValidity
                        .containsKey(drivingLicenseTypes.get(i))) {

                    // An item is built the same way as a line above, only without the trailing
                    // newline.
                    String item = drivingLicenseTypes.get(i)
                            + " "
                            + String.valueOf(drivingLicenseValidity.get(drivingLicenseTypes.get(i)));

                    // This removes every double quote.
                    item = item.replaceAll("\"", "");
                    // The pattern matches a literal slash, so every one is removed; "B [x/y]"
                    // becomes "B [xy]".
                    item = item.replaceAll("\\/", "");

                    result.add(item);
                }
            }
        }

        return result;
    }

    @Override
    public boolean hasPersonalNumber() {

        // Always true for this document type.
        return true;
    }
}
