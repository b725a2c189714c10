/*
 * Subclasses supply the file location, the table lists and the version. getWritableDatabase builds
 * one SQLiteOpenHelper lazily, and the helper chooses between onCreate and onUpgrade from the
 * version stored in the file.
 */
package sdk;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valnetec.base.util.Log;
import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.util.Map;

/**
 * A database file at getDatabaseVersion(): a new file gets every table of getTables(); a file
 * upgraded from version old to new gets the tables of each getUpgradeTables() key k with
 * old <= k < new.
 */
public abstract class BaseDatabase {
    protected final String TAG = getClass().getSimpleName();
    private SQLiteOpenHelper helper;

    public abstract String getDatabaseDirectory();

    public abstract String getDatabaseName();

    public abstract String getDatabaseFileName();

    public abstract DatabaseTable[] getTables();

    public abstract int getDatabaseVersion();

    protected abstract Map<Integer, DatabaseTable[]> getUpgradeTables();

    public synchronized SQLiteDatabase getWritableDatabase() {
        // The helper is built once per instance, under the lock, so the file name and version read
        // here are fixed for that instance. Opening a different file needs a new instance.
        if (helper == null) {
            String name = getDatabaseFileName();
            if (getDatabaseDirectory() != null) {
                name = new File(getDatabaseDirectory(), name).getPath();
            }
            helper = new SQLiteOpenHelper(CocoCoreApplication.getAppContext(), name, null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (DatabaseTable table : getTables()) {
                        table.create(db);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    Log.i(TAG, "upgrade " + getDatabaseName() + " from " + oldVersion + " to " + newVersion);
                    for (Map.Entry<Integer, DatabaseTable[]> entry : getUpgradeTables().entrySet()) {
                        // Example: from version 7 to 15, keys 7 through 14 apply and key 15 does
                        // not. Because create uses IF NOT EXISTS, a table that already exists is
                        // left as it is.
                        if (oldVersion <= entry.getKey() && entry.getKey() < newVersion) {
                            for (DatabaseTable table : entry.getValue()) {
                                table.create(db);
                            }
                        }
                    }
                }
            };
        }
        // onCreate or onUpgrade runs during this call on the first open.
        return helper.getWritableDatabase();
    }
}
