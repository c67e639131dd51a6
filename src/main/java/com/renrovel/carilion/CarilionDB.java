/*
 * Sets up the app's database when the activity is created, then opens the splash screen. onCreate
 * shows the layout and starts a background task. That task shows a progress dialog, calls
 * ConfigureDatabase off the UI thread, and dismisses the dialog when done. ConfigureDatabase asks
 * the helper to create the database and starts SplashActivity only when the helper returns true.
 * dropDatabaseTables is a separate operation that removes six tables through the same helper.
 */
package com.renrovel.carilion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;

import com.renrovel.carilion.database.DataBaseHelper;
import com.renrovel.carilion.util.Debug;
import com.renrovel.carilion.view.SplashActivity;

public class CarilionDB extends Activity{
	
	DataBaseHelper myDbHelper;
	private SQLiteDatabase db;
	boolean flag=false;
	boolean wflag=false,dflag=false;
	boolean dbflag=false;
	int doctors,clinics,facilities,homecare,spacility,spa;
	int flagcounter =0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.christusmain);
		  // Create database class object
	    myDbHelper = new DataBaseHelper(this);
		
		try {
			{
				// Database setup runs in the background task
				new DatabaseConfigTask().execute();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		
	}

	/**
	 * Run the background database configuration and open the splash screen
	 * once the database has been created.
	 * 
	 * @return whether the database was created.
	 */
	public boolean ConfigureDatabase() {
		// First time Initialization or New DB
		
		try {
			// If createDataBase throws, dbflag keeps its previous value (false on first use), so
			// the splash screen is not opened and that value is returned.
			dbflag = myDbHelper.createDataBase();
			if(dbflag==true)
			{
				
		        Intent splace = new Intent(CarilionDB.this, SplashActivity.class);
		        startActivity(splace);
		        
			}
		}
		catch (Exception exp) {
			exp.printStackTrace();
		}
		return dbflag;
	}


	public void dropDatabaseTables()
	{
		try
		{
			db = myDbHelper.getWritableDatabase();
			// IF EXISTS lets missing tables pass without error; an exception from any statement
			// skips the drops after it and is only printed.
			db.execSQL("DROP TABLE IF EXISTS Clinics");
			db.execSQL("DROP TABLE IF EXISTS Doctors");
			db.execSQL("DROP TABLE IF EXISTS Facilities");
			db.execSQL("DROP TABLE IF EXISTS HomeCare");
			db.execSQL("DROP TABLE IF EXISTS Spa");
			db.execSQL("DROP TABLE IF EXISTS Specialty");
			
			
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		
		
		
	}
	
	/**
	 * Backgroud Task to configure database
	 */
	private class DatabaseConfigTask extends AsyncTask<Void, Void, Void> {
		/**
		 * The dialog is built when the task object is constructed in onCreate, using the activity
		 * as its context.
		 */
		private final ProgressDialog dialog = new ProgressDialog(CarilionDB.this);

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Configuring application...");
			this.dialog.show();
		}

		@Override
		protected Void doInBackground(final Void... args) {
			// The result is stored in wflag and only logged here.
			wflag=ConfigureDatabase();
			
			Debug.out("Database configuration done?="+wflag);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed only if it is still showing.
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}}}

}
