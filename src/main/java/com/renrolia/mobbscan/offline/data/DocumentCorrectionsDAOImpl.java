/*
 * Looks up text-correction rules, each an original value, its replacement and a correction type,
 * in the DOCUMENT_CORRECTIONS table of a read-only SQLite file for one country.
 * findReplacementWord opens that file through DataBaseHelper, which copies it from the app assets
 * on first use. It then filters rows by type with a substring LIKE match and maps each row through
 * readCorrections. setContext must be called before the lookup, and each lookup opens and closes
 * its own database.
 */
package com.renrolia.mobbscan.offline.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrolia.mobbscan.dao.DocumentCorrectionsDAO;
import com.renrolia.mobbscan.vo.DocumentCorrections;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * The type DocumentCorrectionsDAOImpl implements DAO for corrections.
 */
public class DocumentCorrectionsDAOImpl implements DocumentCorrectionsDAO {

    private Context context;

    /**
     * Sets context.
     *
     * @param context the context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Read correction cursor.
     *
     * @param cursor the cursor
     * @return the document correction
     */
    private DocumentCorrections readCorrections(final Cursor cursor) {
        // Reads the three selected columns of the current row; a name missing from the query's
        // column list makes getColumnIndexOrThrow throw IllegalArgumentException.
        DocumentCorrections correction = new DocumentCorrections();
        correction.setOriginalValue(cursor.getString(cursor.getColumnIndexOrThrow("ORIGINAL_VALUE")));
        correction.setReplacementValue(cursor.getString(cursor.getColumnIndexOrThrow("REPLACEMENT_VALUE")));
        correction.setTypeCorrection(cursor.getString(cursor.getColumnIndexOrThrow("TYPE_CORRECTION")));
        return correction;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.renrolia.mobbscan.dao.DocumentCorrectionsDAO#
     * findReplacementWord(java.lang.String, java.lang.String)
     */
    @Override
    public List<DocumentCorrections> findReplacementWord(final String countryCode, final String typeCorrection) {
        // countryCode only picks the file, for example "ES" gives ES.sqlite; rows are not filtered
        // on it.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context, countryCode);
        List<DocumentCorrections> corrections = new ArrayList<DocumentCorrections>();
        SQLiteDatabase db = dataBaseHelper.getDataBase();
        // A null handle means the asset could not be copied or opened, and the caller then gets an
        // empty list rather than null.
        if (null != db) {
            final String[] columns = { "ORIGINAL_VALUE", "REPLACEMENT_VALUE", "TYPE_CORRECTION" };
            String selection = "TYPE_CORRECTION like ?";
            // Both ends are wildcards, so a type such as "NAME" also matches any stored type that
            // contains NAME, ignoring ASCII case.
            String[] selectionArgs = { "%" + typeCorrection + "%" };
            String groupBy = null;
            String having = null;
            String orderBy = null;
            String limit = null;
            Cursor cursor;
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query(db, "DOCUMENT_CORRECTIONS", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } else {
                cursor = db.query("DOCUMENT_CORRECTIONS", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
            while (cursor.moveToNext()) {
                corrections.add(readCorrections(cursor));
            }
            // The cursor and the database are closed before returning, so the returned objects
            // hold only copied strings.
            cursor.close();
            db.close();
        }
        return corrections;
    }
}
