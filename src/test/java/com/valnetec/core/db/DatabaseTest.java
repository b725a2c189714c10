/*
 * Robolectric tests that open the public database and the per-account core database, both fresh
 * and from an older seeded file, and compare the tables they contain.
 */
package com.valnetec.core.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.AccountManager;
import sdk.DatabaseTable;
import sdk.ManagerProvider;
import sdk.SdkCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void publicDatabaseIsCreatedAndUpgraded() {
        // Removing the file first makes the helper take the onCreate path.
        context.deleteDatabase("coco_public.db");
        SQLiteDatabase db = new CocoPublicDatabase().getWritableDatabase();
        assertEquals(15, db.getVersion());
        assertEquals(names("PublicTable%d", 7), tables(db));
        db.close();

        context.deleteDatabase("coco_public.db");
        DatabaseTable[] all = new CocoPublicDatabase().getTables();
        // The seed is version 7 and holds PublicTable1, 2, 4, 5 and 6, so the upgrade to 15 must
        // add tables 3 and 7.
        seed("coco_public.db", 7, all[0], all[1], all[3], all[4], all[5]);
        // A new instance is needed because each instance keeps the helper, and so the file, it
        // built first.
        assertEquals(names("PublicTable%d", 7), tables(new CocoPublicDatabase().getWritableDatabase()));
    }

    @Test
    public void coreDatabaseIsPerAccountAndUpgraded() {
        SdkCore.getInstance().init(context);
        AccountManager.AccountInfo account = ManagerProvider.getManager(AccountManager.class).getAccountInfo();
        // The uid is set before opening, because the asserted file name carries it.
        account.uid = 1001;
        SQLiteDatabase db = new CocoDatabase().getWritableDatabase();
        assertTrue(db.getPath().endsWith("/1001_coco_core.db"));
        assertEquals(25, db.getVersion());
        assertEquals(names("CoreTable%02d", 24), tables(db));

        account.uid = 1002;
        // With 24 <= k < 25, only an upgrade entry keyed 24 can run, and it must add CoreTable24.
        seed("1002_coco_core.db", 24, Arrays.copyOf(new CocoDatabase().getTables(), 23));
        assertEquals(names("CoreTable%02d", 24), tables(new CocoDatabase().getWritableDatabase()));
    }

    private void seed(String file, int version, DatabaseTable... tables) {
        SQLiteDatabase db = context.openOrCreateDatabase(file, Context.MODE_PRIVATE, null);
        for (DatabaseTable table : tables) {
            table.create(db);
        }
        // Closing after setting the version lets the helper later see 7 or 24 and call onUpgrade.
        db.setVersion(version);
        db.close();
    }

    private static List<String> names(String format, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // %02d pads the core names to forms like CoreTable01, so the text order from tables()
            // matches the number order.
            names.add(String.format(format, i));
        }
        return names;
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> tables = new ArrayList<>();
        // The LIKE filter drops SQLite's and Android's bookkeeping tables, and ORDER BY name lines
        // the results up with names().
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name LIKE ? ORDER BY name",
                new String[] {"table", "%Table%"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        return tables;
    }
}
