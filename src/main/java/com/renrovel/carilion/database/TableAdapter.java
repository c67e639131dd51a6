package com.renrovel.carilion.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Common part of the small adapters over one table of the app's database: open, close, and the
 * lookups they share. Each table has an _id row id.
 */
abstract class TableAdapter {

	static final String KEY_ROWID = "_id";

	private final DataBaseHelper dbHelper;
	private final String table;
	protected SQLiteDatabase db;

	TableAdapter(Context ctx, String table) {
		this.dbHelper = new DataBaseHelper(ctx);
		this.table = table;
	}

	public void open() throws SQLException {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/** The row id, as text, of the first row whose column holds the value; null when none. */
	protected String getRowId(String column, String value) {
		return getValue(KEY_ROWID, column, value);
	}

	/** The given column of the first row whose key column holds the value; null when none. */
	protected String getValue(String column, String keyColumn, String value) {
		Cursor c = db.query(table, new String[] { column }, keyColumn + "=?", new String[] { value }, null, null, KEY_ROWID);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	protected Cursor getAll(String... columns) {
		return db.query(table, columns, null, null, null, null, KEY_ROWID);
	}

	protected int deleteRows(String whereClause, String... whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	protected long insert(String column, String value) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(column, value);
		return db.insert(table, null, initialValues);
	}
}
