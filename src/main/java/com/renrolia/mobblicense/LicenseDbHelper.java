/*
 * Wraps a SQLiteOpenHelper for the usage database and creates the license_usage table on first
 * open. It offers insert, delete and query calls; each one opens the database, runs one statement
 * and closes it again. Queries turn rows into a JSON array of usage objects for the usage report.
 * For any non-null database handle, statements go through the instrumentation helper's static
 * methods.
 */
package com.renrolia.mobblicense;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseDbHelper {

    /**
     * Built once per LicenseDbHelper; the database file is opened lazily on the first
     * get...Database call.
     */
    SQLiteOpenHelper openHelper;

    private static final String logTag = LicenseUtils.class.getSimpleName();

    /**
     * Raising this would call onUpgrade, which does nothing, so the schema would stay as first
     * created.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "MobbLicense.db";


    public LicenseDbHelper(Context context) {

        openHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

            @Override
            public void onCreate(SQLiteDatabase db) {
                // db is declared as SQLiteDatabase, so for any non-null db this test is false and
                // the instrumented execSQL runs.
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(LicenseDatabaseContract.LicenseUsage.SQL_CREATE);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) db, LicenseDatabaseContract.LicenseUsage.SQL_CREATE);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };

    }

    /**
     * Returns the new row id, or -1 if the insert fails, and closes the database after every
     * write.
     */
    public long writeValues(ContentValues values, String tableName) {

        SQLiteDatabase dbWritable = openHelper.getWritableDatabase();
        long result = (!(dbWritable instanceof SQLiteDatabase)) ? dbWritable.insert(tableName,null,values) : SQLiteInstrumentation.insert((SQLiteDatabase) dbWritable, tableName,null,values);
        dbWritable.close();
        return result;
    }

    /**
     * Deletes matching rows of license_usage; where holds ? placeholders that are filled from args
     * in order, e.g. "license_id = ?" with the id.
     */
    public void deleteValue(String tableName, String where, String[] args) {

        SQLiteDatabase dbReadable = openHelper.getReadableDatabase();
        if (!(dbReadable instanceof SQLiteDatabase)) {
            dbReadable.delete(LicenseDatabaseContract.LicenseUsage.TABLE_NAME, where, args);
        } else {
            SQLiteInstrumentation.delete((SQLiteDatabase) dbReadable, LicenseDatabaseContract.LicenseUsage.TABLE_NAME, where, args);
        }
        dbReadable.close();
    }

    /**
     * Runs one query; a null clause means that clause is left out. Each row becomes an object with
     * the keys date, product_version, device_info and success. columns must include those four, or
     * getColumnIndexOrThrow throws IllegalArgumentException, which is not caught. No matching rows
     * gives an empty array, not null.
     */
    public JSONArray queryUsages(String tableName,
                              String[] columns,
                              String selection,
                              String[] args,
                              String group,
                              String having,
                              String order) {

        SQLiteDatabase dbReadable = openHelper.getReadableDatabase();
        JSONArray result = new JSONArray();
        Cursor c = null;
        if (!(dbReadable instanceof SQLiteDatabase)) {
            c = dbReadable.query(tableName, columns, selection, args, group, having, order);
        } else {
            c = SQLiteInstrumentation.query((SQLiteDatabase) dbReadable, tableName, columns, selection, args, group, having, order);
        }

        if (c != null) {
            while (c.moveToNext()) {

                try {

                    JSONObject usage = new JSONObject();

                    String usageDate =  c.getString(c.getColumnIndexOrThrow(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_USAGE_DATE));
                    String productVersion =  c.getString(c.getColumnIndexOrThrow(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_PRODUCT_VERSION));
                    String deviceInfo =  c.getString(c.getColumnIndexOrThrow(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_DEVICE_INFO));
                    String usageSuccess =  c.getString(c.getColumnIndexOrThrow(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_SUCCESS));

                    usage.put("date", usageDate);
                    usage.put("product_version", productVersion);
                    usage.put("device_info", deviceInfo);
                    usage.put("success", usageSuccess);

                    result.put(usage);

                } catch (JSONException e) {
                    Log.d(logTag, "Problem adding usage to the report, ignoring it");
                }
            }
        }


        dbReadable.close();
        return result;
    }
}
