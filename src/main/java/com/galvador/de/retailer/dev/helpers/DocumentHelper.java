/*
 * Converts identity documents between the stored model and the screen view model, in both
 * directions. documentToViewDocument replaces a missing text field with an empty string, turns the
 * country code into a display name through the CountryHelper singleton, and maps the text document
 * type to an integer index. viewDocumentToDocument maps that index back to text and copies only
 * fields that are non-empty. Both methods take the same countryIDTypes array, and for German
 * ("DEU") documents its order is what links each type string to its index.
 */
package com.galvador.de.retailer.dev.helpers;

import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;

import java.util.Arrays;

public class DocumentHelper {

    /**
     * Reads idDocument without a null check, so the caller must pass a non-null document. Every
     * text field except documentTypeMobbScan ends up non-null, because null or empty input becomes
     * "".
     */
    public static IDDocumentViewModel documentToViewDocument(IDDocument idDocument, String[] countryIDTypes) {

        IDDocumentViewModel result = new IDDocumentViewModel();

        if (!Strings.isNullOrEmpty(idDocument.getCountryDocumentType())) {
            // The view holds the country name returned for the code, not the code itself.
            result.setCountryDocumentType(CountryHelper.getInstance().getCountryNameByCode(idDocument.getCountryDocumentType()));
        } else {
            result.setCountryDocumentType("");
        }

        // German documents map to their position in countryIDTypes; others are id card (0) or passport (1)
        if (idDocument.getDocumentType() != null && "DEU".equalsIgnoreCase(idDocument.getCountryDocumentType()) && countryIDTypes != null) {
            // indexOf compares with equals, so the match is case-sensitive. For example, with
            // countryIDTypes {"a","b","c"} a type of "c" gives 2, while "d" or "C" gives -1 and
            // then falls back to 0.
            int position = Arrays.asList(countryIDTypes).indexOf(idDocument.getDocumentType());
            result.setDocumentType(position != -1 ? position : 0);
        } else if (idDocument.getDocumentType() != null && idDocument.getDocumentType().equalsIgnoreCase("passport")) {
            result.setDocumentType(1);
        } else {
            result.setDocumentType(0);
        }

        // Unlike the fields below, this one is left unset when empty rather than set to "".
        if (!Strings.isNullOrEmpty(idDocument.getDocumentTypeMobbScan()))
            result.setDocumentTypeMobbScan(idDocument.getDocumentTypeMobbScan());

        if (!Strings.isNullOrEmpty(idDocument.getPersonalNumber())) {
            result.setPersonalNumber(idDocument.getPersonalNumber());
        } else {
            result.setPersonalNumber("");
        }

        if (!Strings.isNullOrEmpty(idDocument.getSalutation())) {
            result.setSalutation(idDocument.getSalutation());
        } else {
            result.setSalutation("");
        }

        if (!Strings.isNullOrEmpty(idDocument.getName())) {
            result.setName(idDocument.getName());
        } else {
            result.setName("");
        }

        if (!Strings.isNullOrEmpty(idDocument.getSurname())) {
            result.setSurname(idDocument.getSurname());
        } else {
            result.setSurname("");
        }

        if (!Strings.isNullOrEmpty(idDocument.getDateOfBirth())) {
            result.setDateOfBirth(idDocument.getDateOfBirth());
        } else {
            result.setDateOfBirth("");
        }

        if (!Strings.isNullOrEmpty(idDocument.getAddress())) {
            result.setAddress(idDocument.getAddress());
        } else {
            result.setAddress("");
        }

        if (!Strings.isNullOrEmpty(idDocument.getMrz())) {
            result.setMrz(idDocument.getMrz());
        } else {
            result.setMrz("");
        }

        if (!Strings.isNullOrEmpty(idDocument.getIssuingAuthority())) {
            result.setIssuingAuthority(idDocument.getIssuingAuthority());
        } else {
            result.setIssuingAuthority("");
        }

        return result;
    }

    /**
     * Reads viewDocumentDocument without a null check. Each text field is copied only when
     * non-empty, so an empty view field leaves the IDDocument field at whatever its constructor
     * sets.
     */
    public static IDDocument viewDocumentToDocument(IDDocumentViewModel viewDocumentDocument, String[] countryIDTypes) {

        IDDocument result = new IDDocument();

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getCountryDocumentType()))
            result.setCountryDocumentType(viewDocumentDocument.getCountryDocumentType());

        // For German documents, index 0 always becomes "id_card" whatever countryIDTypes[0] holds.
        // Any other index is read straight from the array, so it must lie within the array's
        // bounds or an ArrayIndexOutOfBoundsException is thrown. For example, index 2 with a
        // three-element array gives countryIDTypes[2].
        if ("DEU".equalsIgnoreCase(viewDocumentDocument.getCountryDocumentType()) && countryIDTypes != null) {
            if (viewDocumentDocument.getDocumentType() == 0) {
                result.setDocumentType("id_card");
            } else {
                result.setDocumentType(countryIDTypes[viewDocumentDocument.getDocumentType()]);
            }
        } else {
            // Outside the German branch, 0 means "id_card" and every other value, negatives
            // included, means "passport".
            if (viewDocumentDocument.getDocumentType() == 0) {
                result.setDocumentType("id_card");
            } else {
                result.setDocumentType("passport");
            }
        }

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getPersonalNumber()))
            result.setPersonalNumber(viewDocumentDocument.getPersonalNumber());

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getSalutation()))
            result.setSalutation(viewDocumentDocument.getSalutation());

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getName()))
            result.setName(viewDocumentDocument.getName());

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getSurname()))
            result.setSurname(viewDocumentDocument.getSurname());

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getDateOfBirth()))
            result.setDateOfBirth(viewDocumentDocument.getDateOfBirth());

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getMrz()))
            result.setMrz(viewDocumentDocument.getMrz());

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getAddress()))
            result.setAddress(viewDocumentDocument.getAddress());

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getIssuingAuthority()))
            result.setIssuingAuthority(viewDocumentDocument.getIssuingAuthority());

        if (!Strings.isNullOrEmpty(viewDocumentDocument.getDocumentTypeMobbScan()))
            result.setDocumentTypeMobbScan(viewDocumentDocument.getDocumentTypeMobbScan());

        return result;
    }
}
