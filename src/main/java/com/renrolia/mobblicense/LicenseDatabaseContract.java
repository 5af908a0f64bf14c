/*
 * Names the SQLite table and columns that record license usages and builds their CREATE TABLE
 * statement. LicenseDbHelper runs that statement when the database is first created, and
 * LicenseUtils uses the column names for inserts, deletes and queries.
 */
package com.renrolia.mobblicense;

import android.provider.BaseColumns;

public class LicenseDatabaseContract {

    public static abstract class LicenseUsage implements BaseColumns {

        public static final String TABLE_NAME = "license_usage";

        public static final String COLUMN_NAME_LICENSE_ID = "license_id";
        public static final String COLUMN_NAME_IP_ADDRESS = "ip_address";
        public static final String COLUMN_NAME_PRODUCT_VERSION = "product_version";
        public static final String COLUMN_NAME_DEVICE_INFO = "deviceInfo";
        public static final String COLUMN_NAME_USAGE_DATE = "usage_date";
        public static final String COLUMN_NAME_SUCCESS = "success";

        /**
         * Every column is TEXT, so usage dates and success flags are stored as strings; _ID from
         * BaseColumns becomes the integer primary key.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " (" +
                _ID + " INTEGER PRIMARY KEY," +
                COLUMN_NAME_LICENSE_ID + " TEXT," +
                COLUMN_NAME_USAGE_DATE + " TEXT," +
                COLUMN_NAME_IP_ADDRESS + " TEXT," +
                COLUMN_NAME_PRODUCT_VERSION + " TEXT," +
                COLUMN_NAME_DEVICE_INFO + " TEXT," +
                COLUMN_NAME_SUCCESS + " TEXT )";

    }

}
