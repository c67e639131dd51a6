/*
 * Shows one category of health-care locations as a list read from the local database, and opens a
 * details screen for the tapped row. onCreate loads rows chosen by the "QUERY" extra into
 * search_result, binds that list to a SimpleAdapter, then wires the back button and the item click
 * handler; the adapter shows whatever search_result holds when it is bound. A tap copies the row's
 * fields into the address fields, waits one second on a worker thread, then starts ShowSpaDetails
 * inside the parent TabGroupActivity. An empty result shows a dialog whose Ok closes the screen.
 */
package com.renrovel.carilion.view;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.database.DataBaseHelper;
import com.renrovel.carilion.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;

public class GetSpaList extends ListActivity {

	static final String NAME = "name";
	static final String BTN = "btn";
	String detailbtn = ">";
	String address1, address2, city, state, zip, phone, link, fax;
	/**
	 * Holds one map per database row, in row order, so a list position indexes the matching map.
	 * Keys are ADDRESS1, ADDRESS2, ADDCITYSTATE, BTN and the plain "city", "state", "zip" and
	 * "phone".
	 */
	final ArrayList<HashMap<String, String>> search_result = new ArrayList<HashMap<String, String>>();
	/**
	 * count is the number of rows in the chosen table; it stays 0 when the QUERY extra matches
	 * none of the three tables.
	 */
	int count, totalrecords;
	private static SQLiteDatabase db;

	DataBaseHelper myDbHelper;
	Bundle bundle;
	Cursor cr;
	public volatile Thread thread;
	Runnable r;
	String locationname;
	Typeface font1;

	// Keys used in Hashmap
	public static final String LOCATION_NAME = "locationname";
	public static final String ADDRESS1 = "address1";
	public static final String ADDRESS2 = "address2";
	public static final String ADDCITYSTATE = "addcitystate";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmain);
		font1 = Typeface.createFromAsset(getAssets(),
				"fonts/arial-rounded.TTF");
		myDbHelper = new DataBaseHelper(this);
		getRequiredData();
		createListToShow();
		backBtn();
		listItemClicked();		
	}

	// To set font
	public void setFont() {
		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View listItem = li.inflate(R.layout.list_item,
				(ViewGroup) findViewById(R.layout.list_item));
		TextView txtaddline1 = (TextView) listItem
				.findViewById(R.id.txtaddline1);
		txtaddline1.setTypeface(font1);
		TextView txtaddline2 = (TextView) listItem
				.findViewById(R.id.txtaddline2);
		txtaddline2.setTypeface(font1);
	}

	public void createListToShow() {

		// Each row shows ADDRESS1 on the first text line, the joined ADDCITYSTATE on the second,
		// and the ">" marker on button1.
		ListAdapter adapter = new SimpleAdapter(this, search_result,
				R.layout.list_item, new String[] { ADDRESS1, ADDCITYSTATE, BTN },
				new int[] { R.id.txtaddline1, R.id.txtaddline2, R.id.button1 });
		setFont();
		setListAdapter(adapter);
	}

	public void listItemClicked() {
		ListView lv = getListView();
		lv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final android.view.View view,
					final int position, long id) {
				// Only positions within the loaded rows are handled. The tapped row turns blue and
				// stays blue through the one-second wait before the details open.
				if (position < count) {
					((LinearLayout) view).setBackgroundColor(Color.BLUE);
					address1 = GetSpaList.this.search_result.get(position).get(ADDRESS1);
					address2 = GetSpaList.this.search_result.get(position).get(ADDRESS2);
					city = GetSpaList.this.search_result.get(position).get("city");
					state = GetSpaList.this.search_result.get(position).get("state");
					zip = GetSpaList.this.search_result.get(position).get("zip");
					phone = GetSpaList.this.search_result.get(position).get("phone");
					Debug.out("state" + state);
					// The worker sleeps one second, then runOnUiThread moves the launch back onto
					// the UI thread.
					r = new Runnable() {

						public void run() {
							try {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								runOnUiThread(new Runnable() {
									public void run() {
										
										// The launch goes through getParent() cast to
										// TabGroupActivity, so this screen has to be hosted in
										// one.
										Intent in = new Intent(getParent(), ShowSpaDetails.class);
										in.putExtra(ADDRESS1, address1);
										in.putExtra(ADDRESS2, address2);
										in.putExtra("city", city);
										in.putExtra("state", state);
										
										in.putExtra("phone", phone);
										in.putExtra("zip", zip);
										TabGroupActivity parentActivity = (TabGroupActivity) getParent();
										parentActivity.startChildActivity("ShowSpaDetails",in);
										
									}
								});
							} catch (Exception e) {

							}
						}

					};
					new Thread(r).start();

				}
			}
		});
	}

	
	// Loads the rows of the requested category from the local database
	public void getRequiredData() {
		bundle = this.getIntent().getExtras();

		// The QUERY extra picks the table, ignoring case: Hospital_and_ER, CGH_Ready_Care_Clinic
		// or CGH_Health_Centers. Any other value leaves cr null and count 0.
		String requiredTag = bundle.getString("QUERY");
		myDbHelper.openDataBase();
		db = myDbHelper.getReadableDatabase();
		if (requiredTag.equalsIgnoreCase("Hospital_and_ER")) {
			cr = db.rawQuery("SELECT * FROM hospitalerinformation", null);
			count = cr.getCount();
		} else if (requiredTag.equalsIgnoreCase("CGH_Ready_Care_Clinic")) {
			cr = db.rawQuery("SELECT * FROM cghreadycareclinic", null);
			count = cr.getCount();
		} else if (requiredTag.equalsIgnoreCase("CGH_Health_Centers")) {
			cr = db.rawQuery("SELECT * FROM cghhealthcenters", null);
			count = cr.getCount();
		}
		myDbHelper.close();
		Debug.out("VALUE OF COUNT :" + count);
		// With count 0 the alert is shown and cr, which may be null, is not read.
		if (count != 0) {

			cr.moveToFirst();
			{
				// Columns are read by position: 0 is address1, 1 is address2, 3 is city, 4 is
				// state, 5 is zip and 7 is phone. Columns 2 and 6 are not read.
				for (int current = 0; current < count; current++) {
					
					HashMap<String, String> map = new HashMap<String, String>();
					
					map.put(ADDRESS1, cr.getString(0));
					Debug.out("address1 :" + cr.getString(0));
					map.put(ADDRESS2, cr.getString(1));
					Debug.out("address2 :" + cr.getString(1));
					map.put("city", cr.getString(3));
					Debug.out("city :" + cr.getString(3));
					map.put("state", cr.getString(4));
					Debug.out("state :" + cr.getString(4));
					map.put("zip", cr.getString(5));
					Debug.out("zip :" + cr.getString(5));
					map.put("phone", cr.getString(7));
					Debug.out("phone :" + cr.getString(7));

					 // The second list line joins address2, city and state. For example, "Suite
					 // 2", "Roanoke" and "VA" give "Suite 2, Roanoke, VA".
					 map.put(ADDCITYSTATE, cr.getString(1) + ", "
					 + cr.getString(3)+ ", " + cr.getString(4));
					map.put(BTN, detailbtn);
					cr.moveToNext();
					search_result.add(map);
					
				}
			}
			cr.close();
		} else {
			showAlert();
		}
	}

	public void backBtn() {
		Button back = (Button) findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Clears the static searbyname flag on GetDoctorNameOrPractice before closing this
				// screen.
				GetDoctorNameOrPractice.searbyname = false;
				finish();

			}
		});
	}

	/**
	 * Closes the helper if one was created; onDestroy does the same when the activity is torn
	 * down.
	 */
	public void close() {
		if (myDbHelper != null)
			myDbHelper.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myDbHelper != null)
			myDbHelper.close();
	}
	
	public void showAlert() {
		// The dialog is built on the parent activity and cannot be cancelled. Only Ok dismisses
		// it, and Ok also finishes this screen.
		final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No Data available").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
						finish();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

}
