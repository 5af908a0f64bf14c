/*
 * Loads every row of the SPECIMEN table from the database file BLACKLIST.sqlite, which
 * DataBaseHelper copies from the app assets on first use. Each row becomes a BlackList holding an
 * id, a name, a surname and a document number. setContext must run first so the helper can reach
 * the assets and the files directory.
 */
package com.renrolia.mobbscan.offline.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrolia.mobbscan.dao.BlackListDAO;
import com.renrolia.mobbscan.pojos.BlackList;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO implementation belonging to BlackList
 */
public class BlackListDAOImpl implements BlackListDAO {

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
     * Read black list.
     *
     * @param cursor the cursor
     * @return the black list
     */
    private BlackList readBlackList(Cursor cursor) {
        BlackList blackList = new BlackList();
        // ID is read with getInt and then widened to long. DOCNUM fills the number field, and a
        // missing column makes getColumnIndexOrThrow throw.
        blackList.setId(((long) cursor.getInt(cursor.getColumnIndexOrThrow("ID"))));
        blackList.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
        blackList.setSurname(cursor.getString(cursor.getColumnIndexOrThrow("SURNAME")));
        blackList.setNumber(cursor.getString(cursor.getColumnIndexOrThrow("DOCNUM")));
        return blackList;
    }

    @Override
    public List<BlackList> getAllSpecimens() {
        List<BlackList> blackLists = new ArrayList<>();
        // The fixed name selects BLACKLIST.sqlite for every call, whatever the country.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context, "BLACKLIST");
        SQLiteDatabase db = dataBaseHelper.getDataBase();
        // When the copy or open fails, db is null and the method returns an empty list.
        if (null != db) {
            Cursor cursor;
            if (db instanceof SQLiteDatabase) {
                // Null columns and clauses fetch every column of every row, with no filter and no
                // ordering.
                cursor = SQLiteInstrumentation.query(db, "SPECIMEN", null, null, null, null, null, null, null);
            } else {
                cursor = db.query("SPECIMEN", null, null, null, null, null, null, null);
            }
            while (cursor.moveToNext()) {
                blackLists.add(readBlackList(cursor));
            }
            // The cursor is closed before the database it reads from, once all rows are mapped.
            cursor.close();
            db.close();
        }
        return blackLists;
    }
}
