/*
 * Reads name lists from a read-only SQLite file named after the country code. The MAN_NAME,
 * WOMAN_NAME and SURNAME tables share one layout: country code, raw name, normalised name and
 * ranking. The three finders differ only in the table they read. Each opens the file through
 * DataBaseHelper, which copies it from the app assets on first use, selects rows whose
 * COUNTRY_CODE contains the given code, maps them through readNameSurname, and closes the cursor
 * and the database before returning. setContext must run before any finder.
 */
package com.renrolia.mobbscan.offline.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrolia.mobbscan.dao.NameSurnameDAO;
import com.renrolia.mobbscan.vo.NameSurname;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO implementation belonging to NameSurname package entities
 */
public class NameSurnameDAOImpl implements NameSurnameDAO {

    /**
     * Needed by every DataBaseHelper to reach the assets and the files directory; it is null until
     * setContext is called.
     */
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
     * Read name surname cursor.
     *
     * @param cursor the cursor
     * @return the name surname
     */
    private NameSurname readNameSurname(Cursor cursor) {
        // RANKING is read as an int and the other three columns as strings; every finder selects
        // exactly these four, which getColumnIndexOrThrow requires.
        NameSurname nameSurname = new NameSurname();
        nameSurname.setCountryCode(cursor.getString(cursor.getColumnIndexOrThrow("COUNTRY_CODE")));
        nameSurname.setNameRaw(cursor.getString(cursor.getColumnIndexOrThrow("NAME_RAW")));
        nameSurname.setNameValue(cursor.getString(cursor.getColumnIndexOrThrow("NAME_VALUE")));
        nameSurname.setRanking(cursor.getInt(cursor.getColumnIndexOrThrow("RANKING")));
        return nameSurname;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.renrolia.mobbscan.dao.NameSurnameDAO#
     * findMenNamesByCountryCode(java.lang.String)
     */
    @Override
    public List<NameSurname> findMenNamesByCountryCode(final String countryCode) {
        // The code names the file, so "ES" reads ES.sqlite, and it is then reused as the row
        // filter below.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context, countryCode);
        List<NameSurname> names = new ArrayList<>();
        SQLiteDatabase db = dataBaseHelper.getDataBase();
        // When the file could not be copied or opened, db is null and an empty list comes back.
        if (null != db) {
            final String[] columns = { "COUNTRY_CODE", "NAME_RAW", "NAME_VALUE", "RANKING" };
            String selection = "COUNTRY_CODE like ?";
            // A substring match: "ES" keeps any stored code containing ES, ignoring ASCII case,
            // and a % or _ in the code acts as a wildcard.
            String[] selectionArgs = { "%" + countryCode + "%" };
            String groupBy = null;
            String having = null;
            String orderBy = null;
            String limit = null;
            Cursor cursor;
            if (db instanceof SQLiteDatabase) {
                // No orderBy is given, so rows are not sorted by RANKING; callers that need ranked
                // order must sort the list themselves.
                cursor = SQLiteInstrumentation.query(db, "MAN_NAME", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } else {
                cursor = db.query("MAN_NAME", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
            while (cursor.moveToNext()) {
                names.add(readNameSurname(cursor));
            }
            // The cursor is closed before the database, after every row has been copied out.
            cursor.close();
            db.close();
        }
        return names;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.renrolia.mobbscan.dao.NameSurnameDAO#
     * findWomenNamesByCountryCode(java.lang.String)
     */
    @Override
    public List<NameSurname> findWomenNamesByCountryCode(final String countryCode) {
        // Same steps as the men's finder, but over WOMAN_NAME.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context, countryCode);
        List<NameSurname> names = new ArrayList<NameSurname>();
        SQLiteDatabase db = dataBaseHelper.getDataBase();
        if (null != db) {
            final String[] columns = { "COUNTRY_CODE", "NAME_RAW", "NAME_VALUE", "RANKING" };
            String selection = "COUNTRY_CODE like ?";
            String[] selectionArgs = { "%" + countryCode + "%" };
            String groupBy = null;
            String having = null;
            String orderBy = null;
            String limit = null;
            Cursor cursor;
            if (db instanceof SQLiteDatabase) {
                // Same four columns and filter; only the table differs.
                cursor = SQLiteInstrumentation.query(db, "WOMAN_NAME", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } else {
                cursor = db.query("WOMAN_NAME", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
            while (cursor.moveToNext()) {
                names.add(readNameSurname(cursor));
            }
            cursor.close();
            db.close();
        }
        return names;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.renrolia.mobbscan.dao.NameSurnameDAO#
     * findSurnamesByCountryCode(java.lang.String)
     */
    @Override
    public List<NameSurname> findSurnamesByCountryCode(final String countryCode) {
        // Same steps again, this time over the SURNAME table; surnames fill the same NameSurname
        // fields as names.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context, countryCode);
        List<NameSurname> surnames = new ArrayList<NameSurname>();
        SQLiteDatabase db = dataBaseHelper.getDataBase();
        if (null != db) {
            final String[] columns = { "COUNTRY_CODE", "NAME_RAW", "NAME_VALUE", "RANKING" };
            String selection = "COUNTRY_CODE like ?";
            String[] selectionArgs = { "%" + countryCode + "%" };
            String groupBy = null;
            String having = null;
            String orderBy = null;
            String limit = null;
            Cursor cursor;
            if (db instanceof SQLiteDatabase) {
                // Rows come back unordered, as in the other two finders.
                cursor = SQLiteInstrumentation.query(db, "SURNAME", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } else {
                cursor = db.query("SURNAME", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
            while (cursor.moveToNext()) {
                surnames.add(readNameSurname(cursor));
            }
            cursor.close();
            db.close();
        }
        return surnames;
    }

}
