/*
 * Lists facility search results for one category and opens a detail screen for a tapped row.
 * onCreate reads the miles, count and tag extras and sets counts from SearchHospitalsAndERs.
 * showListDetails then copies the static result list that matches the tag and binds it with a
 * SimpleAdapter. On a row tap it stores that row's fields, waits a second on a new thread, and
 * asks the parent tab group to start ShowClinicsDetails with them. showAlert is a separate dialog
 * helper that ends the screen.
 */
package com.renrovel.carilion.view;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.database.StaleDataException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;

//To display the list on the seconnd tab on local cares
public class UserQueryHandler extends ListActivity {


	static final String NAME = "name";

	static final String BTN = "btn";
	/**
	 * LOCATION_NAME, CITY and BTN are the map keys that showListDetails binds to the row views.
	 */
	public static final String LOCATION_NAME = "locationname";
	public static final String ADDRESS1 = "address1";
	public static final String ADDRESS2 = "address2";
	public static final String CITY = "city";
	/**
	 * Number of leading rows that open details. It is static, so every instance shares it and it
	 * keeps its last value.
	 */
	static int counts;
	private String tag;
	String detailbtn = ">";
	String entercity = null, entermiles = null, slongitude = null, slatitude = null;
	private String countvale;
	private String locationname, address1, address2, city, state, zip, phone, fax, link, country;
	static ArrayList<HashMap<String, String>> search_result;
	private String backReturnValue;
	
	/**
	 * Set to "true" when Back is pressed. It is static, so the value outlives this screen.
	 */
	static String backvalue = "";
	public volatile Thread thread;
	double longitude;
	double latitude;
	Runnable r;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmain);

		// The launching Intent must carry extras, since getExtras returning null would throw here,
		// outside the try block.
		entermiles = this.getIntent().getExtras().getString("miles");
		countvale = this.getIntent().getExtras().getString("count");
		tag = this.getIntent().getExtras().getString("tag");

		Button back = (Button) findViewById(R.id.Back);
		back.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				backvalue = "true";
				finish();

			}
		});

		try {

			// Every known tag takes the same values. An unknown tag shows a toast, and a null tag
			// throws and lands in the last catch.
			if (tag.equals("clinic")) {
				backReturnValue = ShowClinicsDetails.backvalue;
				counts = SearchHospitalsAndERs.finalcount;
			} else if (tag.equals("hospitals")) {
				backReturnValue = ShowClinicsDetails.backvalue;
				counts = SearchHospitalsAndERs.finalcount;
			} else if (tag.equals("homecare")) {
				backReturnValue = ShowClinicsDetails.backvalue;
				counts = SearchHospitalsAndERs.finalcount;
			}
			else {
				Toast.makeText(getApplicationContext(), "else part working",
						Toast.LENGTH_SHORT).show();
			}

		} catch (StaleDataException e) {
			Debug.out("StaleDataException:"+e.getMessage());
			Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT)
			.show();
		} catch (SQLException e) {
			Debug.out("SQLException:"+e.getMessage());
			Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT)
			.show();
		} catch (Exception e) {
			Debug.out("Exception:"+e.getMessage());
			Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT)
			.show();
		}

		showListDetails();

	}

	//Displayed the list for Hospital&ER,Clinics,HomeCare
	public void showListDetails() {
		try {
			// The list is copied, so later structural changes to the static source don't alter it;
			// the maps inside are shared. With no matching tag, search_result keeps whatever the
			// static field last held.
			if (tag.equals("clinic")) {
				search_result = new ArrayList<HashMap<String, String>>(SearchHospitalsAndERs.search_resultc);		
			} else if (tag.equals("homecare")) {
				search_result = new ArrayList<HashMap<String, String>>(SearchHospitalsAndERs.search_resulthc);
			} else if (tag.equals("hospitals")) {
				search_result = new ArrayList<HashMap<String, String>>(SearchHospitalsAndERs.search_resulths);	
			} 

			// Each row shows a map's locationname, city and btn values in the name, second address
			// line and button views.
			ListAdapter adapter = new SimpleAdapter(this, search_result,
					R.layout.list_item, new String[] { LOCATION_NAME, CITY, BTN },
					new int[] { R.id.name, R.id.hosaddline2, R.id.button1 });

			setListAdapter(adapter);

			// selecting single ListView item
			ListView lv = getListView();

			// listening to single listitem click
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Only the first counts rows open details. For example, with counts 5, rows 0
					// to 4 respond and row 5 or later does nothing.
					if (position < counts) {

						// The root view of list_item must be a LinearLayout; it is tinted blue as
						// tap feedback.
						LinearLayout layout = (LinearLayout) view;

						layout.setBackgroundColor(Color.BLUE);

						// Values go into instance fields, which the delayed runnable reads when it
						// runs, not when the row was tapped.
						locationname = search_result.get(position).get("locationname");
						address1 = search_result.get(position).get("address1");
						address2 = search_result.get(position).get("address2");
						city = search_result.get(position).get("city");
						state = search_result.get(position).get("state");
						zip = search_result.get(position).get("zip");
						phone = search_result.get(position).get("phone");
						fax = search_result.get(position).get("fax");
						link = search_result.get(position).get("link");
						
						
						new Thread(r = new Runnable() {
							public void run() {
								
                    try{
                    	try {
							// Sleeping here keeps the one-second delay off the UI thread; the
							// Intent is then built back on the UI thread.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							public void run() {

								// getParent must be a TabGroupActivity, because the detail screen
								// is started as its child rather than through startActivity.
								Intent in = new Intent(getParent(),
										ShowClinicsDetails.class);

								in.putExtra("locationname", locationname);
								in.putExtra("address1", address1);
								in.putExtra("address2", address2);
								in.putExtra("city", city);
								in.putExtra("state", state);
								in.putExtra("phone", phone);
								in.putExtra("fax", fax);
								in.putExtra("link", link);

								((TabGroupActivity) getParent())
										.startChildActivity(
												"ShowClinicsDetails", in);

							}	
						});
                    }catch(Exception e){}
		                    

						}
					}).start();
					}
				}
			});

		} catch (Exception e) {
			// Any failure while building the list is only logged, leaving whatever adapter was set
			// before.
			Debug.out("Error:"+e.getMessage());
		}
	}

	public void showAlert1() {
	}

	public void showAlert() {

		// The parent activity is the dialog's context. setCancelable(false) leaves Ok as the only
		// way to dismiss it, and Ok also finishes this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No Data available")
		.setCancelable(false)
		.setNegativeButton("Ok",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				dialog.cancel();
				finish();
			}
		});
		AlertDialog alert = builder.create();

		alert.show();
	}
}
