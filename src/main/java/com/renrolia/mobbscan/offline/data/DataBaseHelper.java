package com.renrolia.mobbscan.offline.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper to control database access
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Appended to every database name, both for the asset lookup and for the copied file on disk.
     */
    private static final String DATABASE_EXTENDED_NAME = ".sqlite";

    private SQLiteDatabase database;

    private Logger logger = LoggerFactory.getLogger(DataBaseHelper.class);

    private String databaseFileName = null;
    private final Context context;

    /**
     * Instantiates a new Data base helper.
     *
     * @param context      the context
     * @param databaseName the database name
     */
    public DataBaseHelper(Context context, String databaseName) {
        super(context, databaseName + DATABASE_EXTENDED_NAME, null, 1);
        // Must stay a bare file name because it is also used as the asset path and joined onto the
        // databases directory.
        databaseFileName = databaseName + DATABASE_EXTENDED_NAME;// Should not contain path, just filename
        this.context = context;
    }

    /**
     * Counts the database as present only if the file exists and SQLite can open it read-only; an
     * unreadable file is treated as missing and copied over.
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            String path = getDataBasePath();
            File file = new File(path);
            if (file.exists()) {
                int flags = SQLiteDatabase.OPEN_READONLY;
                checkDB = SQLiteDatabase.openDatabase(path, null, flags);
            }
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }
        if (checkDB != null)
            checkDB.close();
        return checkDB != null;
    }

    private void copyDataBaseFromAssets() throws IOException {
        // Create DB from local asset
        InputStream dbInput = context.getAssets().open(databaseFileName);
        OutputStream dbOutput = new FileOutputStream(getDataBasePath());
        byte[] buffer = new byte[1024];
        int length;

        while ((length = dbInput.read(buffer)) > 0) {
            dbOutput.write(buffer, 0, length);
        }

        dbOutput.flush();
        dbOutput.close();
        dbInput.close();
    }

    private String getDataBasePath() {
        // No separator is added, so the directory is a sibling of the files directory named with a
        // "databases" suffix, not a subfolder inside it.
        String path = context.getFilesDir() + "databases";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator + databaseFileName;
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public boolean createDataBase() throws IOException {
        // If the database does not exist, copy it from the assets.
        if (!databaseExists()) {
            // By calling this method and empty database will be created into the default system path
            getReadableDatabase();
            // On a failed copy the caller gets false and getDataBase returns null, which the DAOs
            // turn into an empty result.
            try {
                copyDataBaseFromAssets();
            } catch (IOException e) {
                logger.verbose("Unable to load database " + databaseFileName);
                return false;
            }
        }
        return true;
    }

    /**
     * Get database.
     *
     * @return the database
     */
    public SQLiteDatabase getDataBase() {
        try {
            // Opened only after the file is known to exist or has just been copied; otherwise
            // database stays null.
            if (createDataBase())
                openDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return database;
    }

    /**
     * Opens the database read-only.
     *
     * @throws SQLException
     */
    public void openDataBase() throws SQLException {
        String path = getDataBasePath();
        int flags = SQLiteDatabase.OPEN_READONLY;
        // Read-only, so nothing in this layer can write to the bundled data.
        database = SQLiteDatabase.openDatabase(path, null, flags);
    }
}
