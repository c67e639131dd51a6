package com.renrovel.carilion.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Favorite topics (table favorite): each title with the article file it opens.
 */
public class ChritusDBAdapter extends TableAdapter {

	private static final String DATABASE_TABLE = "favorite";
	private static final String KEY_TITLE = "title";
	private static final String KEY_XMLFILE = "xmlfile";

	public ChritusDBAdapter(Context ctx) {
		super(ctx, DATABASE_TABLE);
	}

	public long insertTitle(String title, String xmlFile) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_XMLFILE, xmlFile);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	/** The article file of the favorite, or null when it is not stored. */
	public String GetXMLFileNumber(String title) {
		return getValue(KEY_XMLFILE, KEY_TITLE, title);
	}

	/** The row id of the favorite, or null when it is not stored. */
	public String GetXMLFileID(String title) {
		return getRowId(KEY_TITLE, title);
	}

	/** All favorites (0 _id, 1 title, 2 xmlfile); the cursor stands before the first row. */
	public Cursor getAllTitles() {
		return getAll(KEY_ROWID, KEY_TITLE, KEY_XMLFILE);
	}

	public boolean deleteTitle(long rowId) {
		return deleteRows(KEY_ROWID + "=?", String.valueOf(rowId)) > 0;
	}

	public boolean deleteTableData() {
		return deleteRows(null) > 0;
	}

	public void deletetTable(String table) {
		db.delete(table, null, null);
	}
}
