/*
 * Describes a database shared across accounts to BaseDatabase: a fixed file name, seven tables,
 * version 15 and the tables tied to upgrade versions.
 */
package com.valnetec.core.db;

import java.util.HashMap;
import java.util.Map;

import sdk.BaseDatabase;
import sdk.DatabaseTable;
import sdk.PublicTable1;
import sdk.PublicTable2;
import sdk.PublicTable3;
import sdk.PublicTable4;
import sdk.PublicTable5;
import sdk.PublicTable6;
import sdk.PublicTable7;

public class CocoPublicDatabase extends BaseDatabase {
	@Override
	public String getDatabaseDirectory() {
		return null;
	}

	@Override
	public String getDatabaseName() {
		return "coco_public.db";
	}

	@Override
	public String getDatabaseFileName() {
		// Same constant as getDatabaseName and, unlike CocoDatabase, no account uid in it, so one
		// file serves every account.
		return "coco_public.db";

	}

	@Override
	public DatabaseTable[] getTables() {

		return new DatabaseTable[] { new PublicTable1(), new PublicTable2(), new PublicTable3(), new PublicTable4(),
				new PublicTable5(), new PublicTable6(), new PublicTable7() };
	}

	@Override
	public int getDatabaseVersion() {
		return 15;
	}

	// tables to handle when upgrading, keyed by database version
	@Override
	protected Map<Integer, DatabaseTable[]> getUpgradeTables() {
		Map<Integer, DatabaseTable[]> map = new HashMap<Integer, DatabaseTable[]>();
		// Puts run out of order (7 before 2), which a HashMap ignores; keys are 2, 5, 6, 7 and 10,
		// all below version 15.
		map.put(7, new DatabaseTable[] { new PublicTable3() });
		map.put(2, new DatabaseTable[] { new PublicTable4() });
		map.put(5, new DatabaseTable[] { new PublicTable5() });
		map.put(6, new DatabaseTable[] { new PublicTable6() });
		map.put(10, new DatabaseTable[] { new PublicTable7() });
		return map;
	}
}
