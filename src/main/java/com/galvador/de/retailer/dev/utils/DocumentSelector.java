/*
 * Keeps a shared list of document definitions parsed with Gson from the documents.json asset.
 * Callers call setAssetManager and then configureDocumentSelector; until then the list is empty
 * and getDocumentType finds nothing. getDocumentType scans the list for an entry matching both a
 * country code and a document type.
 */
package com.galvador.de.retailer.dev.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvador.de.retailer.dev.common.model.Document;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class DocumentSelector {

    private static String TAG = "DocumentSelector";
    private static String DOCUMENT_JSON_NAME = "documents.json";
    private static DocumentSelector INSTANCE = null;
    private AssetManager mAssetManager;
    private ArrayList<Document> mDocumentsType = new ArrayList<>();

    private DocumentSelector() {
        // Do nothing
    }

    public static DocumentSelector getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DocumentSelector();
        }
        return INSTANCE;
    }

    public void setAssetManager(AssetManager assetManager) {
        mAssetManager = assetManager;
    }

    public void configureDocumentSelector() {
        // Without an asset manager the call does nothing and the earlier list is kept.
        if (null != mAssetManager) {
            Type documentListType = new TypeToken<ArrayList<Document>>() {
            }.getType();
            Gson gson = new Gson();
            mDocumentsType = gson.fromJson(loadJsonFromAsset(mAssetManager), documentListType);
        }
    }

    private String loadJsonFromAsset(AssetManager assetManager) {
        String json = null;

        try {
            InputStream inputStream = assetManager.open(DOCUMENT_JSON_NAME);
            StringBuilder buffer = new StringBuilder();

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            String line;

            // readLine strips line breaks, so lines are joined with no separator; the JSON stays
            // valid as long as no string literal spans lines.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            reader.close();

            json = buffer.toString();

        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + e.getMessage());

        } catch (IOException e) {
            Log.e(TAG, e.getMessage());

        }

        // Null when the asset cannot be opened or read, since errors are only logged.
        return json;
    }

    public Document getDocumentType(Document.DocumentType documentType, String countryISO3) {

        Document docToBeFound = null;
        // The loop does not stop at the first hit, so if several entries match, the last one in
        // the list wins; the result is null if none match.
        for (Document doc : mDocumentsType) {

            // The country check uses case-sensitive equals, so the caller's code must match the
            // asset's casing exactly.
            if (doc.getCountry().equals(countryISO3) && doc.getIdType() == documentType) {
                docToBeFound = doc;
            }
        }

        return docToBeFound;
    }
}
