/*
 * Turns decoded PDF417 document data into a flat JSON object of string fields. parsePdf417 picks a
 * field set from the document's runtime class: three known ID card types add their own fields on
 * top of the shared documentNumber and name, and any other type gets only those two. Both getJson
 * overloads build the JsonObject with one property per map entry.
 */
package com.renrolia.mobbscan.utils;

import com.google.gson.JsonObject;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3PDF417;
import com.renrolia.mobbscan.document.pdf417.IDDocumentPDF417;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1PDF417;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardPDF417;

import java.util.HashMap;
import java.util.Map;

public class SpecialCodeParser {

    /**
     * Key order follows the map's iteration order, and Gson adds a null value as JSON null.
     */
    public static String getJson(Map<String, String> valueMap) {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, String> entry : valueMap.entrySet()) {
            result.addProperty(entry.getKey(), entry.getValue());
        }

        return result.toString();
    }

    /**
     * Builds the object the same way as the map overload, using the map from parsePdf417.
     */
    public static String getJson(IDDocumentPDF417 pdf417) {
        Map<String, String> valueMap = parsePdf417(pdf417);

        JsonObject result = new JsonObject();
        for (Map.Entry<String, String> entry : valueMap.entrySet()) {
            result.addProperty(entry.getKey(), entry.getValue());
        }

        return result.toString();
    }

    /**
     * The checks run in order, so a class matching more than one type takes the first branch. A
     * null argument matches none of them and throws NullPointerException in getValueMap.
     */
    public static Map<String, String> parsePdf417(IDDocumentPDF417 documenPDF417) {
        if (documenPDF417 instanceof SLVIDCardPDF417) {
            return parsePDF417SLVIDCardV1((SLVIDCardPDF417) documenPDF417);
        } else if (documenPDF417 instanceof COLIDCardV3PDF417) {
            return parsePDF417COLIDCardV3((COLIDCardV3PDF417) documenPDF417);
        } else if (documenPDF417 instanceof PERIDCardV1PDF417) {
            return parsePDF417PERIDCardV1((PERIDCardV1PDF417) documenPDF417);
        } else {
            return getValueMap(documenPDF417);
        }
    }

    /**
     * Uses a HashMap, so output order is not fixed and a later put with the same key replaces the
     * earlier value.
     */
    private static Map<String, String> getValueMap(IDDocumentPDF417 documenPDF417) {
        Map<String, String> valueMap = new HashMap<>();

        valueMap.put("documentNumber", documenPDF417.getDocumentNumber());
        valueMap.put("name", documenPDF417.getName());

        return valueMap;
    }

    /**
     * Adds eight fields to the two shared ones.
     */
    private static Map<String, String> parsePDF417SLVIDCardV1(SLVIDCardPDF417 slvidCardPDF417) {
        Map<String, String> valueMap = getValueMap(slvidCardPDF417);

        valueMap.put("surname", slvidCardPDF417.getSurname());
        valueMap.put("dateOfExpiry", slvidCardPDF417.getDateOfExpiry());
        valueMap.put("dateOfBirth", slvidCardPDF417.getDateOfBirth());
        valueMap.put("gender", slvidCardPDF417.getGender());
        valueMap.put("city", slvidCardPDF417.getCity());
        valueMap.put("nit", slvidCardPDF417.getNit());
        valueMap.put("state", slvidCardPDF417.getState());
        valueMap.put("zipCode", slvidCardPDF417.getZipCode());

        return valueMap;
    }

    /**
     * Starts from the shared fields and adds five more.
     */
    private static Map<String, String> parsePDF417COLIDCardV3(
            COLIDCardV3PDF417 colidCardV3PDF417) {
        Map<String, String> valueMap = getValueMap(colidCardV3PDF417);

        valueMap.put("personalNumber", colidCardV3PDF417.getPersonalNumber());
        valueMap.put("firstSurname", colidCardV3PDF417.getFirstSurname());
        valueMap.put("secondSurname", colidCardV3PDF417.getSecondSurname());
        valueMap.put("gender", colidCardV3PDF417.getGender());
        valueMap.put("dateOfBirth", colidCardV3PDF417.getDateOfBirth());

        return valueMap;
    }

    /**
     * Uses the same personalNumber, firstSurname and secondSurname keys as the COL type, so
     * consumers read both types with the same names.
     */
    private static Map<String, String> parsePDF417PERIDCardV1(PERIDCardV1PDF417 peridCardV1PDF417) {
        Map<String, String> valueMap = getValueMap(peridCardV1PDF417);

        valueMap.put("personalNumber", peridCardV1PDF417.getPersonalNumber());
        valueMap.put("firstSurname", peridCardV1PDF417.getFirstSurname());
        valueMap.put("secondSurname", peridCardV1PDF417.getSecondSurname());

        return valueMap;
    }
}
