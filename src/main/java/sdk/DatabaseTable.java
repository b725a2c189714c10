/*
 * A base table type whose create() adds a one-column table. IF NOT EXISTS makes repeat calls
 * during upgrades harmless.
 */
package sdk;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table named after its class's simple name.
 */
public abstract class DatabaseTable {
    public String getName() {
        return getClass().getSimpleName();
    }

    public void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + getName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
    }
}
