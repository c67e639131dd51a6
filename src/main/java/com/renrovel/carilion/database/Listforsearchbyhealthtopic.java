package com.renrovel.carilion.database;

import android.content.Context;
import android.database.Cursor;

/**
 * The last list of search results of the health topic search (table searchlist), kept so that the
 * search screen can show it again on return from an article.
 */
public class Listforsearchbyhealthtopic extends TableAdapter {

	private static final String DATABASE_TABLE = "searchlist";
	private static final String KEY_TOPIC = "topic";

	public Listforsearchbyhealthtopic(Context ctx) {
		super(ctx, DATABASE_TABLE);
	}

	public long inserttopis(String topic) {
		return insert(KEY_TOPIC, topic);
	}

	/** All topics (0 _id, 1 topic) in the order they were stored; the cursor stands on the first row. */
	public Cursor getAllRecords() {
		Cursor c = getAll(KEY_ROWID, KEY_TOPIC);
		c.moveToFirst();
		return c;
	}

	public int deleteTableData() {
		return deleteRows(null);
	}
}
