/*
 * Describes the per-account core database to a BaseDatabase base: its file name, its 24 tables,
 * version 25 and the tables tied to each upgrade version. The file name depends on the signed-in
 * account, so each account gets its own database file.
 */
package com.valnetec.core.db;

import com.valnetec.base.util.Log;

import java.util.HashMap;
import java.util.Map;

import sdk.AccountManager;
import sdk.BaseDatabase;
import sdk.CoreTable01;
import sdk.CoreTable02;
import sdk.CoreTable03;
import sdk.CoreTable04;
import sdk.CoreTable05;
import sdk.CoreTable06;
import sdk.CoreTable07;
import sdk.CoreTable08;
import sdk.CoreTable09;
import sdk.CoreTable10;
import sdk.CoreTable11;
import sdk.CoreTable12;
import sdk.CoreTable13;
import sdk.CoreTable14;
import sdk.CoreTable15;
import sdk.CoreTable16;
import sdk.CoreTable17;
import sdk.CoreTable18;
import sdk.CoreTable19;
import sdk.CoreTable20;
import sdk.CoreTable21;
import sdk.CoreTable22;
import sdk.CoreTable23;
import sdk.CoreTable24;
import sdk.DatabaseTable;
import sdk.ManagerProvider;

public class CocoDatabase  extends BaseDatabase
{


    @Override
    public String getDatabaseDirectory()
    {
        return null;
    }

    @Override
    public String getDatabaseName()
    {
        // Returns only the shared suffix; getDatabaseFileName prefixes this same suffix with the
        // account uid.
        return "_coco_core.db";
    }

    @Override
    public String getDatabaseFileName()
    {
        // the database file is kept per account
        String fileName = ManagerProvider.getManager(AccountManager.class).getAccountInfo().uid + "_coco_core.db";
        // For uid 1001 this gives "1001_coco_core.db"; the account info must be loaded first,
        // since a null result from getAccountInfo makes the uid read throw NullPointerException.
        Log.d(TAG, " get dbFileName = " + fileName);
        return fileName;
    }

    @Override
    public DatabaseTable[] getTables()
    {
        // Lists all 24 tables; every table named in getUpgradeTables also appears here.
        return new DatabaseTable[] {
                new CoreTable01(), new CoreTable02(), new CoreTable03(), new CoreTable04(), new CoreTable05(), new CoreTable06(), new CoreTable07(), new CoreTable08(), new CoreTable09(), new CoreTable10(), new CoreTable11(), new CoreTable12(), 
                new CoreTable13(), new CoreTable14(), new CoreTable15(), new CoreTable16(), new CoreTable17(), new CoreTable18(), new CoreTable19(), new CoreTable20(), new CoreTable21(), new CoreTable22(), new CoreTable23(), new CoreTable24()
        };
    }

	@Override
	public int getDatabaseVersion() {
		// Every upgrade key below is lower than this value; the highest is 24.
		return 25;
	}
	
	// tables to handle when upgrading, keyed by database version
	@Override
    protected Map<Integer, DatabaseTable[]> getUpgradeTables() {
        // Keys are versions 4, 11, 13, 16, 17, 19, 21 and 24; version 4 lists two tables, the
        // others one each, and a HashMap gives no key order.
        Map<Integer, DatabaseTable[]> map = new HashMap<Integer, DatabaseTable[]>();
        map.put(4, new DatabaseTable[] { new CoreTable08(), new CoreTable18() });
        map.put(11, new DatabaseTable[] { new CoreTable07() });
        map.put(13, new DatabaseTable[] { new CoreTable19() });
        map.put(16, new DatabaseTable[] { new CoreTable20() });
        map.put(17, new DatabaseTable[] { new CoreTable21() });
        map.put(19, new DatabaseTable[] { new CoreTable22() });
        map.put(21, new DatabaseTable[] { new CoreTable23() });
        map.put(24, new DatabaseTable[] { new CoreTable24() });
        return map;
    }
}
