package com.renrovel.carilion.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Back-history of the pages shown on the article screen (table back): each page is kept with a
 * weight, its place in the chain, the last page having the highest weight.
 */
public class BackDBAdapter extends TableAdapter {

	private static final String DATABASE_TABLE = "back";
	private static final String KEY_WEIGHT = "weight";
	private static final String KEY_XMLFILENO = "xmlfileno";

	public BackDBAdapter(Context ctx) {
		super(ctx, DATABASE_TABLE);
	}

	public long insertweight(Long rowId, int weight, String xmlFileNo) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ROWID, rowId);
		initialValues.put(KEY_WEIGHT, weight);
		initialValues.put(KEY_XMLFILENO, xmlFileNo);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	/** The highest weight, 0 when the history is empty. */
	public int getmaxweight() {
		Cursor c = db.rawQuery("SELECT MAX(" + KEY_WEIGHT + ") FROM " + DATABASE_TABLE, null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	public String getXmlFileNo(int weight) {
		return getValue(KEY_XMLFILENO, KEY_WEIGHT, String.valueOf(weight));
	}

	public boolean deletearticle(int weight) {
		return deleteRows(KEY_WEIGHT + "=?", String.valueOf(weight)) > 0;
	}

	public boolean deleteTableData() {
		return deleteRows(null) > 0;
	}
}
