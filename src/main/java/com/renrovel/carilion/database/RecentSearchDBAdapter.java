package com.renrovel.carilion.database;

import android.content.Context;
import android.database.Cursor;

/**
 * Recent searches of the health topic search (table recentsearch), oldest first.
 */
public class RecentSearchDBAdapter extends TableAdapter {

	private static final String DATABASE_TABLE = "recentsearch";
	private static final String KEY_TITLE = "title";

	public RecentSearchDBAdapter(Context ctx) {
		super(ctx, DATABASE_TABLE);
	}

	public long insertTitle(String title) {
		return insert(KEY_TITLE, title);
	}

	/** The row id of the search, or null when it is not stored. */
	public String GetXMLFileID(String title) {
		return getRowId(KEY_TITLE, title);
	}

	/** All searches (0 _id, 1 title), oldest first; the cursor stands before the first row. */
	public Cursor getAllTitles() {
		return getAll(KEY_ROWID, KEY_TITLE);
	}

	public boolean deleteTitle(long rowId) {
		return deleteRows(KEY_ROWID + "=?", String.valueOf(rowId)) > 0;
	}

	public boolean deleteTableData() {
		return deleteRows(null) > 0;
	}
}
