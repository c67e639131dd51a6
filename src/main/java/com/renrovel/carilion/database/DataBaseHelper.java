package com.renrovel.carilion.database;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrovel.carilion.util.Debug;

/**
 * The app's database. On the first start it is built from the schema-and-data file
 * assets/carilion.sql: one statement per line, each ending with ';'.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "carilion.db";
	private static final String DB_SQL_FILE = "carilion.sql";
	private static final int DB_VERSION = 1;

	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.myContext = context;
	}

	/**
	 * Creates the database from the shipped SQL file if it does not exist yet.
	 * 
	 * @return true once the database is ready.
	 */
	public boolean createDataBase() {
		return getWritableDatabase().isOpen();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(myContext.getAssets().open(DB_SQL_FILE), "UTF-8"));
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("--")) {
					continue;
				}
				statement.append(line).append(' ');
				if (line.endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			reader.close();
		} catch (IOException e) {
			Debug.out("Database file not read: " + e);
			throw new SQLException("Cannot read " + DB_SQL_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDataBase() {
		getReadableDatabase();
	}

	public SQLiteDatabase getOpenDataBase() {
		return getReadableDatabase();
	}

	public void openToInsertInDatabase() {
		getWritableDatabase();
	}
}
