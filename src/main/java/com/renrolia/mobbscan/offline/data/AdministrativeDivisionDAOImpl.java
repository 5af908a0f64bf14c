/*
 * Reads administrative-division rows (a country code plus four levels, each in a normalised and a
 * raw form) from a read-only SQLite file named after the country code. Each finder creates a
 * DataBaseHelper for that code. The helper's getDataBase copies the file from the app assets on
 * first use and opens it. The finder then runs a LIKE query on the ADMINISTRATIVE_DIVISION table
 * and maps each row through readDivision. setContext must be called before any finder, and each
 * call opens and closes its own database, so no connection is shared between calls.
 */
package com.renrolia.mobbscan.offline.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrolia.mobbscan.dao.AdministrativeDivisionDAO;
import com.renrolia.mobbscan.vo.AdministrativeDivision;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO implementation for AdministrativeDivision entity
 */
public class AdministrativeDivisionDAOImpl implements AdministrativeDivisionDAO {

    /**
     * Gives every DataBaseHelper created here its access to the assets and the files directory; it
     * stays null until setContext is called.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Read division cursor.
     *
     * @param cursor the cursor
     * @return the administrative division
     */
    private AdministrativeDivision readDivision(final Cursor cursor) {
        // Maps the current row without moving the cursor. getColumnIndexOrThrow throws
        // IllegalArgumentException if any of the nine columns is missing from the query, so each
        // finder's column list must name all of them.
        AdministrativeDivision division = new AdministrativeDivision();
        division.setCountryCode(cursor.getString(cursor.getColumnIndexOrThrow("COUNTRY_CODE")));
        division.setFirstLevel(cursor.getString(cursor.getColumnIndexOrThrow("FIRST_LEVEL")));
        division.setSecondLevel(cursor.getString(cursor.getColumnIndexOrThrow("SECOND_LEVEL")));
        division.setThirdLevel(cursor.getString(cursor.getColumnIndexOrThrow("THIRD_LEVEL")));
        division.setFourthLevel(cursor.getString(cursor.getColumnIndexOrThrow("FOURTH_LEVEL")));
        division.setFirstLevelRaw(cursor.getString(cursor.getColumnIndexOrThrow("FIRST_LEVEL_RAW")));
        division.setSecondLevelRaw(cursor.getString(cursor.getColumnIndexOrThrow("SECOND_LEVEL_RAW")));
        division.setThirdLevelRaw(cursor.getString(cursor.getColumnIndexOrThrow("THIRD_LEVEL_RAW")));
        division.setFourthLevelRaw(cursor.getString(cursor.getColumnIndexOrThrow("FOURTH_LEVEL_RAW")));
        return division;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.renrolia.mobbscan.dao.AdministrativeDivisionDAO#
     * findAdministrativeDivisionByCountryCode(java.lang.String)
     */
    @Override
    public List<AdministrativeDivision> findAdministrativeDivisionByCountryCode(final String countryCode) {
        // The country code is also the database file name, so "ES" opens ES.sqlite; a null code
        // becomes the text "null" in both the file name and the pattern.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context, countryCode);
        List<AdministrativeDivision> divisions = new ArrayList<>();
        SQLiteDatabase db = dataBaseHelper.getDataBase();
        // db is null when the asset could not be copied or opened; the query is then skipped and
        // the caller gets an empty list, never null.
        if (null != db) {
            final String[] columns = {
                    "COUNTRY_CODE",
                    "FIRST_LEVEL",
                    "SECOND_LEVEL",
                    "THIRD_LEVEL",
                    "FOURTH_LEVEL",
                    "FIRST_LEVEL_RAW",
                    "SECOND_LEVEL_RAW",
                    "THIRD_LEVEL_RAW",
                    "FOURTH_LEVEL_RAW"
            };
            String selection = "COUNTRY_CODE like ?";
            // The % on each side makes this a substring match: "ES" matches any stored code
            // containing ES, and SQLite's LIKE ignores ASCII case. A % or _ inside countryCode
            // also acts as a wildcard.
            String[] selectionArgs = { "%" + countryCode + "%" };
            String groupBy = null;
            String having = null;
            String orderBy = null;
            String limit = null;
            Cursor cursor;
            if (db instanceof SQLiteDatabase) {
                // Goes through the instrumentation wrapper, which takes the same table, columns
                // and clauses as SQLiteDatabase.query; with no orderBy, rows come back in whatever
                // order SQLite returns them.
                cursor = SQLiteInstrumentation.query(db, "ADMINISTRATIVE_DIVISION", columns, selection, selectionArgs, groupBy, having, orderBy,
                        limit);
            } else {
                cursor = db.query("ADMINISTRATIVE_DIVISION", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
            // A new cursor sits before the first row, so moveToNext reads each row once; an empty
            // result leaves the list empty.
            while (cursor.moveToNext()) {
                divisions.add(readDivision(cursor));
            }
            // Both the cursor and the database are closed before returning, so the returned
            // objects hold only copied strings and keep no link to the database.
            cursor.close();
            db.close();
        }
        return divisions;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.renrolia.mobbscan.dao.AdministrativeDivisionDAO#
     * findAdministrativeDivisionSecondRegionByFourthLevel
     * (java.lang.String, java.lang.String)
     */
    @Override
    public List<AdministrativeDivision> findAdministrativeDivisionSecondRegionByFourthLevel(final String countryCode, final String fourthLevel) {
        // Each call builds a fresh helper and connection, exactly as the country-only finder does.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context, countryCode);
        List<AdministrativeDivision> divisions = new ArrayList<>();
        SQLiteDatabase db = dataBaseHelper.getDataBase();
        if (null != db) {
            final String[] columns = {
                    "COUNTRY_CODE",
                    "FIRST_LEVEL",
                    "SECOND_LEVEL",
                    "THIRD_LEVEL",
                    "FOURTH_LEVEL",
                    "FIRST_LEVEL_RAW",
                    "SECOND_LEVEL_RAW",
                    "THIRD_LEVEL_RAW",
                    "FOURTH_LEVEL_RAW"
            };
            // Both conditions must hold together, and each is a substring match rather than an
            // equality.
            String selection = "COUNTRY_CODE like ? AND FOURTH_LEVEL like ?";
            // For example, countryCode "ES" with fourthLevel "Madrid" keeps rows whose code
            // contains ES and whose FOURTH_LEVEL contains Madrid, including longer names that
            // embed it.
            String[] selectionArgs = { "%" + countryCode + "%", "%" + fourthLevel + "%" };
            String groupBy = null;
            String having = null;
            String orderBy = null;
            String limit = null;
            Cursor cursor;
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query(db, "ADMINISTRATIVE_DIVISION", columns, selection, selectionArgs, groupBy, having, orderBy,
                        limit);
            } else {
                cursor = db.query("ADMINISTRATIVE_DIVISION", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
            while (cursor.moveToNext()) {
                divisions.add(readDivision(cursor));
            }
            cursor.close();
            db.close();
        }
        return divisions;
    }
}
