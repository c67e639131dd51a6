/*
 * Lets the user pick a doctor specialty and press Go to find doctors within the entered radius of
 * either the device location or a geocoded zip code. The Go handler checks for a location fix and
 * a network, then starts DatabaseConfigTask. On a worker thread the task measures the distance
 * from the origin to each zip in zip_codes_christus and keeps the zips under the radius. It stores
 * them with their distances in the zipdis table and queries Doctors joined to zipdis for that zip
 * set. Rows go into the static search_resultsp list, and on the UI thread the task shows either a
 * no-data dialog or UserQueryHandlerForDoctors inside the parent TabGroupActivity; the fields
 * latPoint, lngPoint, finalCommaSeprateds and count carry state between these steps.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.StaleDataException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.renrovel.carilion.R;
import com.renrovel.carilion.database.DataBaseHelper;
import com.renrovel.carilion.util.Debug;
import com.renrovel.carilion.util.NetworkStatus;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetDoctorList extends Activity {

	/**
	 * Earth radius in kilometres, so distanceFrom returns kilometres.
	 */
	private static Double EARTH_RADIUS = 6371.0;
	/**
	 * Table that caches zip code and distance rows for the current search; COLUMN_NAME1 and
	 * COLUMN_NAME2 name its two columns.
	 */
	String TABLE_NAME = "zipdis";
	String COLUMN_NAME1 = "distance";
	String COLUMN_NAME2 = "zipcode";
	/**
	 * Values stored under the BTN and MILESTEXT keys in every result row that showDoctorsData
	 * builds.
	 */
	String detailbtn = ">";
	String milesdetail = "m";
	/**
	 * Maps each zip code within the entered radius to its distance in miles as a string.
	 * getLatLong and getDataByLatLong fill it, and insertDataInZipDistanceTable writes it to
	 * zipdis.
	 */
	public HashMap<String, String> zip_distance_result = new HashMap<String, String>();

	boolean backValue = false;
	boolean internet = false;
	/**
	 * Picks the dialog getLatLangCurrentLocation shows when no fix is found: false gives the
	 * settings prompt, true the location-not-found message.
	 */
	public boolean location_provider = false;
	String latlong = null;
	WebView webview;
	ListView lv;

	/**
	 * Set by the Go handler from searchQueryString. DatabaseConfigTask runs the device-location
	 * search when isButtonMilesClicked is true and the geocoded-zip search when isButtonZipClicked
	 * is true.
	 */
	boolean isButtonMilesClicked = false;
	boolean isButtonZipClicked = false;

	/**
	 * Static, so every instance of this activity shares it; several methods reassign it from
	 * myDbHelper before they query.
	 */
	private static SQLiteDatabase db;

	/**
	 * Doctor query result that DatabaseConfigTask builds and showDoctorsData reads and closes.
	 */
	public Cursor cr;

	/**
	 * The string "false" marks a fresh search: only then is zipdis cleared and are rows copied
	 * into search_resultsp.
	 */
	public String backReturnValue;
	int zipdigit = 0;
	String latlangByGPS = null;
	LinkedList<String> content = new LinkedList<String>();
	ArrayList spls = new ArrayList();

	// doctor search results
	static final ArrayList<HashMap<String, String>> search_resultsp = new ArrayList<HashMap<String, String>>();

	public DataBaseHelper myDbHelper;

	/**
	 * Static row count. The per-zip coordinate lookups overwrite it, then the doctor query sets
	 * it, and onPostExecute treats 0 as no results.
	 */
	static int count;
	Button btnBySpecialty;

	Button imageViewHeading;

	Button bgobtn1;
	Spinner spinnerState;
	int index;
	EditText etzip;
	EditText miles;
	List spDetalis;
	String spec;
	String urlToCall;
	String enterzip = null;
	String entermiles = null;
	String searchQueryString = null;
	Bundle bundle;

	static final String NAME = "name";
	static final String BTN = "btn";
	static final String MILESTEXT = "m";
	public static final String LOCATION_NAME = "locationname";
	public static final String ADDRESS1 = "address1";
	public static final String ADDRESS2 = "address2";
	public static final String CITY = "city";
	protected LocationManager locationManager;
	/**
	 * Comma-separated list of every zip that had non-zero coordinates, rebuilt by getLatLong or
	 * getDataByLatLong; the within-radius list they return is kept separately.
	 */
	String commaSeprated = "";
	String commaSeprateds = "recodnotfound";
	/**
	 * Zip list for the doctor query's IN clause with the trailing comma removed, for example
	 * "24012,24015"; onPostExecute also reads it to decide whether results exist.
	 */
	String finalCommaSeprateds = "";
	private String name;
	private String street;
	private String city;
	private String state;
	private String zip;
	private String phone;
	private String fax;
	private String facility;
	private String middleinitial;
	private String specialty1;
	private String specialty2;
	private String address2;
	private String distance;
	private String countvale;

	private String firstname;

	private String lastname;

	private String locationname;

	private String address1;

	private String country;

	private String link;

	private String tag;
	int totalrecords;
	public String slatitude;
	public String slongitude;
	String LoadedXmlfile;
	double latitude;
	double longitude;
	String enteredzip;
	String enteredmiles;
	double latitudesg;
	double longitudesg;
	/**
	 * Origin coordinates from the last known or reported location; getLatLangCurrentLocation
	 * treats both being 0 as no fix.
	 */
	public double latPoint;
	public double lngPoint;
	Runnable r;
	String strcity;
	String strzip;
	public String entercity;

	/**
	 * Parser state for XMLPullParser: inside a result element, inside a location element, and
	 * postal_code type text already seen.
	 */
	boolean isLocation;
	boolean isPostalCode;
	boolean isResult;
	boolean isType;
	/**
	 * Holds the NetworkStatus result from the Go handler; isGpsProviderEnabled also writes its GPS
	 * result here.
	 */
	boolean isActive;
	String latLong;
	LocationManager lm;
	LocationListener mlocListener;

	public volatile Thread thread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// If getExtras() returns null this throws NullPointerException, which is caught below
			// and leaves the search fields null.
			this.entermiles = getIntent().getExtras().getString("miles");
			this.enterzip = getIntent().getExtras().getString("zipcode");
			this.tag = getIntent().getExtras().getString("query");
			searchQueryString = getQuery();
			Debug.out("In GetDoctorList i have Miles:" + entermiles + "\tZip:" + enterzip + "\tButton tag:" + tag
					+ "\t searchQueryString:" + searchQueryString);

		} catch (NullPointerException nul) {
			Debug.out("ERROR:NullPointerException" + nul.getMessage());
		} catch (Exception e) {
			Debug.out("ERROR:Exception" + e.getMessage());
		}

		// Starts with the back state published by UserQueryHandlerForDoctors; the Go handler
		// replaces it with ShowDoctorsDetails.backvalue.
		backReturnValue = UserQueryHandlerForDoctors.backvalue;

		// Asks for a location fix asynchronously; locationValue stores it in latPoint and lngPoint
		// when it arrives.
		CustomLocationManager.getCustomLocationManager().getCurrentLocation(this, locationValue);

		this.myDbHelper = new DataBaseHelper(this);
		// Opens a readable handle and keeps it in the static db field.
		this.db = myDbHelper.getReadableDatabase();
		// Inflation and all dialogs use getParent() because this activity runs as a child of a
		// TabGroupActivity (see showResultsList).
		LayoutInflater inflator = LayoutInflater.from(getParent());
		View viewToLoad = inflator.inflate(R.layout.typeofdoctor, null);
		// then load the layout
		setContentView(viewToLoad);

		try {

			// The spinner list starts with the "Select Doctor" placeholder at position 0, then
			// each SpecialtyName from the database; a failure leaves the list as built so far.
			spDetalis = getSpecialtyTypeList();

			spls.add(0, "Select Doctor");

			for (int jj = 0; jj < spDetalis.size(); jj++) {

				spls.add(spDetalis.get(jj).toString());
			}

		} catch (Exception e) {

		}

		bgobtn1 = (Button) findViewById(R.id.btngo);

		bgobtn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Stays disabled while a search runs. The OK button of each dialog below turns it
				// back on, and so does the zip search through runOnUiThread.
				bgobtn1.setEnabled(false);
				// Position 0 is the placeholder, so a real specialty must be selected before
				// searching.
				if (index > 0) {

					try {

						InputMethodManager inputManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						// getCurrentFocus() may be null when nothing has focus; the resulting
						// exception is ignored.
						inputManager1.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
					} catch (NullPointerException e) {

					} catch (Exception e) {

					}

					// Returns 0 after showing its own dialog when no coordinates are known, so
					// this branch continues only with a fix.
					int resultvale = getLatLangCurrentLocation();

					if (resultvale == 1) {

						Debug.out("Button click tag:" + searchQueryString);

						// Sets one flag, chosen by the query extra "milesbutton" or "zipbutton".
						if (searchQueryString.equalsIgnoreCase("milesbutton")) {

							backReturnValue = ShowDoctorsDetails.backvalue;
							isButtonMilesClicked = true;
							
							Debug.out("isButtonMilesClicked:" + isButtonMilesClicked);

							Debug.out("In searchQueryString --->backReturnValue=" + backReturnValue);

						} else if (searchQueryString.equalsIgnoreCase("zipbutton")) {

							backReturnValue = ShowDoctorsDetails.backvalue;

							isButtonZipClicked = true;
							
							Debug.out("isButtonZipClicked:" + isButtonZipClicked);

							Debug.out("In searchQueryString --->backReturnValue=" + backReturnValue);
						}

						isActive = NetworkStatus.getInstance(GetDoctorList.this).HaveNetworkConnection(GetDoctorList.this);
						Debug.out("Network is Active:" + isActive);

						if (isActive) {

							// Drops the previous search's rows before the task adds new ones.
							search_resultsp.clear();

							DatabaseConfigTask task = new DatabaseConfigTask();
							task.execute();

						} else {
							showNetworkError();
						}
					}

					else {

						showlatLangError();
					}

				} else {

					showAlert();

				}

			}
		});

	}

	/**
	 * Like the other dialog builders in this class, creates a non-cancelable dialog on the parent
	 * activity whose OK button re-enables the Go button that the click handler disabled.
	 */
	public void showNetworkError() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());

		builder.setMessage("Network not found").setCancelable(false).setNegativeButton("Ok",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

						bgobtn1.setEnabled(true);

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public void showlatLangError() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());

		builder.setMessage("Unable to get current location/try again").setCancelable(false).setNegativeButton("Ok",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

						bgobtn1.setEnabled(true);

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Also copies the GPS result into isActive, replacing any network status stored there.
	 */
	public boolean isGpsProviderEnabled() {
		boolean isActiveGPS = false;
		LocationManager locationManagerGPS;
		locationManagerGPS = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		isActiveGPS = locationManagerGPS.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isActive = isActiveGPS;
		return isActiveGPS;
	}

	/**
	 * Reads the comma-separated allowed-providers setting and returns true when it contains the
	 * network provider: "gps,network" gives true, while "gps" or an empty value gives false.
	 */
	private static boolean isWifiLocationEnabled(Context context) {
		String locationProviders = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

		boolean isLocationEnabled = false;
		if (!TextUtils.isEmpty(locationProviders)) {
			String split[] = TextUtils.split(locationProviders, ",");
			for (String provider : split) {
				if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
					isLocationEnabled = true;
					break;
				}
			}
		}

		return isLocationEnabled;
	}

	public void showAlertForBlankData() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());

		builder.setMessage("No Data Available").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

						bgobtn1.setEnabled(true);

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public void showAlertForwifi() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle("Location not found");
		builder.setMessage("Unable to get current location").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

						bgobtn1.setEnabled(true);

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public void showAlertForNetWorkErrors() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());

		builder.setMessage("Networks is disscencted / of your device").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

						bgobtn1.setEnabled(true);

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public void showAlertforsettings() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());

		builder.setMessage("you should enable \"Use wireless networks\" service of your device").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						bgobtn1.setEnabled(true);
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public void showAlertgps() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());

		builder.setMessage("you should enable GPS").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						bgobtn1.setEnabled(true);
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Downloads the body at strurl and joins its lines with no separator, so line breaks are lost.
	 * A malformed URL or failed connection leaves url, ucon or in null, and the next dereference
	 * throws out of the method.
	 */
	public String getXmlFromUrl(String strurl) {
		InputStream in = null;
		URL url = null;

		Debug.out("url.........." + strurl);

		try {
			url = new URL(strurl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		URLConnection ucon = null;
		try {
			ucon = url.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			in = new BufferedInputStream(ucon.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}

		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		StringBuilder total = new StringBuilder();
		String line;
		try {

			while ((line = r.readLine()) != null) {
				total.append(line);
			}

		} catch (IOException e1) {

			e1.printStackTrace();

		}

		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String str = total.toString();

		Debug.out("str+++++++" + str);
		return str;

	}

	/**
	 * Counts characters one at a time, so the result equals zipCode.length(); a null argument
	 * throws.
	 */
	public int StringCount(String zipCode) {
		int count = 0;
		for (int i = 0; i < zipCode.length(); i++) {
			count++;
		}
		return count;
	}

	/**
	 * Does not call super, so the back key leaves this activity in place and only logs.
	 */
	@Override
	public void onBackPressed() {

		Debug.out("SearchDoctor====onBackPressed Called");

	}

	/**
	 * Rounds each distance to two decimals before storing. "3.14159" formats to "3.14", and "12.5"
	 * formats to "12.50", which Double.toString turns back into "12.5". The US symbols keep a dot
	 * as the decimal point so Double.valueOf can parse the text. The first unparsable value ends
	 * the loop, and the remaining entries are not inserted. The method returns false in every
	 * case.
	 */
	public boolean insertDataInZipDistanceTable(HashMap hmap) {
		boolean done = false;

		Set keys = hmap.keySet();

		DecimalFormat twoDForm = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));

		String key;
		String value;
		Double dbvalue;
		String keyval;

		try {
			Debug.out("**** Going to INSERT distance,zip code in zipdis Table");
			Iterator i = keys.iterator();
			while (i.hasNext()) {
				key = (String) i.next();
				value = (String) hmap.get(key);
				dbvalue = Double.valueOf(twoDForm.format(Double.parseDouble(value)));
				keyval = Double.toString(dbvalue);
				Debug.out("****************Key=" + key + " Value= " + keyval);
				long insvalue = insertDistanceAndZip(keyval, key);
				Debug.out("****************insert value=" + insvalue);
			}

			showZipDistanceTableData();

		} catch (Exception e) {
			Debug.out("Error in insertDataInZipDistanceTable():" + e.getMessage());
		}

		return done;

	}

	/**
	 * Inserts one zipdis row through the static db handle and returns the new row id, or -1 if the
	 * insert fails.
	 */
	public long insertDistanceAndZip(String keyvals, String key) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_NAME1, keyvals);
		initialValues.put(COLUMN_NAME2, key);

		return db.insert(TABLE_NAME, null, initialValues);

	}

	/**
	 * Returns true only if at least one row was removed.
	 */
	public boolean deleteTableData() {
		return db.delete(TABLE_NAME, null, null) > 0;
	}

	/**
	 * Uses its own helper and a writable handle instead of the static db, and closes that helper
	 * afterwards; errors are only logged.
	 */
	public void deleteAllFromZipdisTable() {
		try {

			DataBaseHelper dMyDbHelper = new DataBaseHelper(this);
			dMyDbHelper.openToInsertInDatabase();
			SQLiteDatabase dbd = dMyDbHelper.getWritableDatabase();
			String DeleteQuery = "DELETE FROM zipdis";
			Debug.out("**** Going to DELETE distance,zip code in zipdis Table");
			dbd.execSQL(DeleteQuery);
			if (dMyDbHelper != null) {
				dMyDbHelper.close();
			}

		} catch (Exception e) {
			Debug.out("Error in deleteAllFromZipdisTable():" + e.getMessage());
		}
	}

	/**
	 * Logs every zipdis row as a distance and zip through a separate helper; it changes no data.
	 */
	public void showZipDistanceTableData() {
		try {

			Cursor mCursor = null;
			String query = "SELECT * FROM zipdis";
			DataBaseHelper sMyDbHelper = new DataBaseHelper(this);
			sMyDbHelper.getOpenDataBase();
			SQLiteDatabase dbs = sMyDbHelper.getReadableDatabase();
			mCursor = dbs.rawQuery(query, null);

			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			Debug.out("Total no of rows selected:" + mCursor.getCount());
			if (mCursor.getCount() != 0) {
				mCursor.moveToFirst();
				int current = 0;
				while (current < mCursor.getCount()) {

					Debug.out("*********Diatnace=" + mCursor.getString(0) + "\t Zip=" + mCursor.getString(1));

					mCursor.moveToNext();
					current++;

				}
				mCursor.close();

			}

			if (sMyDbHelper != null) {
				sMyDbHelper.close();
			}

		} catch (Exception e) {
			Debug.out("Error in insertDataInZipDistanceTable():" + e.getMessage());
		}

	}

	/**
	 * Returns each SpecialtyName in query order. On a database error it returns whatever was
	 * collected so far, possibly an empty list. Closes myDbHelper when done.
	 */
	public List getSpecialtyTypeList() {
		List specialty = new ArrayList();
		Debug.out("inside getSpecialtyTypeList...");
		try {

			myDbHelper.openDataBase();
			db = myDbHelper.getReadableDatabase();
			Cursor mCursor = db.rawQuery("SELECT SpecialtyName FROM Specialty", null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			Debug.out("no of rows selected:" + mCursor.getCount());
			if (mCursor.getCount() != 0) {
				mCursor.moveToFirst();
				int current = 0;
				while (current < mCursor.getCount()) {

					specialty.add(mCursor.getString(0));
					mCursor.moveToNext();
					current++;
				}
				mCursor.close();
			}
			this.myDbHelper.close();

		} catch (Exception e) {
			Debug.out("Error in getZipCode():" + e.getMessage());
		}
		return specialty;
	}

	/**
	 * Reads the same extra as the tag in onCreate; throws NullPointerException when the intent has
	 * no extras.
	 */
	public String getQuery() {

		return getIntent().getExtras().getString("query");

	}

	public void close() {
		if (myDbHelper != null) {
			myDbHelper.close();
		}
	}

	// close database on destroy
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myDbHelper != null) {
			myDbHelper.close();
		}
	}

	public void showAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());

		builder.setMessage("Please Select a Doctor").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();
						bgobtn1.setEnabled(true);

					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Receives the fix requested in onCreate. A null location leaves latPoint and lngPoint
	 * unchanged; a real one also sets latlangByGPS to "lat,lng".
	 */
	public LocationValue locationValue = new LocationValue() {
		@Override
		public void getCurrentLocation(Location location) {

			if (location != null) {
				latPoint = location.getLatitude();
				lngPoint = location.getLongitude();
				Log.d("LOCATION", location.getLatitude() + ", " + location.getLongitude());

				latlangByGPS = location.getLatitude() + "," + location.getLongitude();

				Debug.out("latlangByGPS in LocationValue:" + latlangByGPS);
			}

		}
	};

	/**
	 * Takes the first provider, in getAllProviders order, that has a non-null last known location.
	 * If none has one, the values set by locationValue remain. When both are still 0 it shows a
	 * dialog and returns 0; an exception is only logged and the method still returns 1.
	 */
	public int getLatLangCurrentLocation() {
		int result = 1;
		try {

			locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			List<String> providers = locationManager.getAllProviders();
			for (String provider : providers) {
				Debug.out("GPS Provider:" + provider);
				Location loc = locationManager.getLastKnownLocation(provider);
				if (loc != null) {
					latPoint = loc.getLatitude();
					lngPoint = loc.getLongitude();

					break;
				}

			}

			if (latPoint == 0 && lngPoint == 0) {
				if (!location_provider) {
					showAlertforsettings();
				} else {
					showAlertForwifi();
				}
				result = 0;
			}
		} catch (Exception e) {

			Debug.out("getLatLangCurrentLocation:ERROR:" + e.getMessage());
		}
		return result;

	}

	/**
	 * Copies every row of cr into a map keyed by column name and adds the map to search_resultsp.
	 * Columns are read by position, so their order must match the SELECT in DatabaseConfigTask:
	 * index 0 is firstName and index 13 is the zipdis distance. Nothing happens unless
	 * backReturnValue is "false". Errors are logged and shown in a toast.
	 */
	public void showDoctorsData() {

		Debug.out("**** showDoctorsData()begin ...");
		try {
			Debug.out("**** backReturnValue value in showDoctorsData()=" + backReturnValue);

			if (backReturnValue.equalsIgnoreCase("false")) {

				count = cr.getCount();

				Debug.out("************total no of rows selected:" + cr.getCount());
				if (cr.getCount() != 0) {
					Debug.out("************Cursor position on first record:");
					cr.moveToFirst();
					Debug.out("************After Cursor position set on first record:");
					int current = 0;
					while (current < cr.getCount()) {

						Debug.out("************for loop :" + current);

						HashMap<String, String> map = new HashMap<String, String>();

						map.put("firstname", cr.getString(0));

						Debug.out("****firstname:" + cr.getString(0));

						map.put("lastname", cr.getString(1));

						map.put("street", cr.getString(2));

						Debug.out("*****street:" + cr.getString(2));

						map.put("city", cr.getString(3));

						map.put("state", cr.getString(4));

						map.put("zip", cr.getString(5));

						map.put("phone", cr.getString(6));

						map.put("fax", cr.getString(7));

						map.put("facility", cr.getString(8));

						map.put("middleinitial", cr.getString(9));

						map.put("specialty1", cr.getString(10));

						map.put("specialty2", cr.getString(11));

						map.put("address2", cr.getString(12));

						map.put("distance", cr.getString(13));

						map.put(BTN, detailbtn);

						map.put(MILESTEXT, milesdetail);
						// Moving the cursor before the add is harmless because the map already
						// holds the current row's values.
						cr.moveToNext();

						// Keeps rows only for the two known search modes; any other query string
						// drops them.
						if (searchQueryString.equals("milesbutton")) {
							search_resultsp.add(map);
						} else if (searchQueryString.equals("zipbutton")) {
							search_resultsp.add(map);
						}

						current++;

					}

					Debug.out("************berfore Cursor closed");
					if (cr != null && !cr.isClosed()) {
						stopManagingCursor(cr);
						cr.close();
					}
				}

			}

		} catch (StaleDataException e) {
			Debug.out("StaleDataException:" + e.getMessage());

			Toast.makeText(getApplicationContext(), "ERROR:" + e.getMessage(), Toast.LENGTH_SHORT).show();

		} catch (SQLException e) {
			Debug.out("SQLException:" + e.getMessage());
			Toast.makeText(getApplicationContext(), "ERROR:" + e.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Debug.out("Exception:" + e.getMessage());
			Toast.makeText(getApplicationContext(), "ERROR:" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Opens the result list as a child of the parent TabGroupActivity and passes the radius, zip
	 * and search mode. Setting ShowDoctorsDetails.backvalue to "false" makes a later Go press that
	 * reads it start a fresh search.
	 */
	public void showResultsList() {

		Debug.out("I m in showResultsList() tag====" + searchQueryString);
		Intent in = new Intent(getParent(), UserQueryHandlerForDoctors.class);
		ShowDoctorsDetails.backvalue = "false";
		in.putExtra("miles", entermiles);
		in.putExtra("zipcode", enterzip);
		in.putExtra("tag", searchQueryString);
		((TabGroupActivity) getParent()).startChildActivity("UserQueryHandlerForDoctors", in);

	}

	// Functions to calculate distance between two lat longs
	public double distanceFrom(double lat1, double lng1, double lat2, double lng2) {
		// Haversine formula on a sphere of EARTH_RADIUS km. Example: two points 1 degree apart in
		// latitude give dLat of about 0.017453 rad, a of about 0.0000761 and c of about 0.017453,
		// so about 111.19 km. The result is narrowed to float before it returns, which keeps about
		// seven significant digits.
		double earthRadius = EARTH_RADIUS;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double dist = earthRadius * c;

		return (float) dist;
	}

	/**
	 * Spherical law of cosines: acos gives the central angle, and rad2deg converts it to degrees.
	 * Example: an origin and a zip 0.5 degrees apart on one meridian give theta 0 and cos(0.5
	 * degrees), so the angle is 0.5 degrees and the result is about 34.5 miles.
	 */
	private double calculateDistance(double lat1, double lon1, double lat2, double lon2, String unit) {

		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		// Converts degrees of arc to statute miles: one degree is 60 nautical miles, and times
		// 1.1515 that is about 69.09 miles. With unit "K" this becomes about 111.2 km, with "N"
		// about 60.0 nautical miles.
		dist = dist * 60 * 1.1515;
		// Units are compared with ==. This matches the string literals the callers pass. Any other
		// unit, such as the "M" every caller passes, leaves the value in statute miles.
		if (unit == "K") {
			dist = dist * 1.609344;
		} else if (unit == "N") {
			dist = dist * 0.8684;
		}
		return (dist);

	}

	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	public void showAlert1() {
	}

	/**
	 * Every zip in zip_codes_christus, in query order; both search paths measure against these
	 * candidates.
	 */
	public List getZipCode() {
		List zipcode = new ArrayList();
		Debug.out("inside getZipCode...");
		try {

			myDbHelper.openDataBase();
			db = myDbHelper.getReadableDatabase();
			Cursor mCursor = db.rawQuery("SELECT zip FROM zip_codes_christus", null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			Debug.out("no of rows selected:" + mCursor.getCount());
			if (mCursor.getCount() != 0) {
				mCursor.moveToFirst();
				int current = 0;
				while (current < mCursor.getCount()) {

					zipcode.add(mCursor.getString(0));
					mCursor.moveToNext();
					current++;
				}
				mCursor.close();
			}

			this.myDbHelper.close();

		} catch (Exception e) {
			Debug.out("Error in getZipCode():" + e.getMessage());
		}
		return zipcode;
	}

	/**
	 * For each candidate zip, reads its coordinates from zip_codes_christus and measures the miles
	 * from latitps, langips; a zip with 0 latitude or longitude is skipped. A trailing "-" is
	 * stripped from the zip. Zips closer than the entered miles go into zip_distance_result and
	 * into the returned list, which keeps a trailing comma, for example "24012,24015,". The
	 * distances are then written to zipdis. Returns null when no zip is in range; a null or
	 * non-numeric miles value throws inside the loop, and that is only logged.
	 */
	public String getLatLong(List zipcode, Double latitps, Double langips) {
		Debug.out("In getLatLong()...");
		String enteredmiles = entermiles;
		Debug.out("User enter miles value=" + enteredmiles);
		String enterzips = enterzip;
		Debug.out("User enter zip value=" + enterzips);
		String commaseprated = null;
		try {
			try {

				myDbHelper.openDataBase();
				db = myDbHelper.getReadableDatabase();
				StringBuilder zipCodeSB = new StringBuilder(512);
				StringBuilder zipCodeSBF = new StringBuilder(512);
				String strZipCodeIndex = null;
				for (int jj = 0; jj < zipcode.size(); jj++) {

					Debug.out("Zipcodes:" + zipcode.get(jj));

					// The zip value is placed in the SQL text between quotes. Each zip can match
					// several rows, and every one of them is measured.
					Cursor mCursor = db.rawQuery("SELECT latitude,longitude FROM zip_codes_christus where zip='"
							+ zipcode.get(jj) + "'", null);
					count = mCursor.getCount();
					Debug.out("no of rows selected:" + mCursor.getCount());
					if (mCursor.getCount() != 0) {
						mCursor.moveToFirst();
						int current = 0;
						while (current < mCursor.getCount()) {

							String latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
							longitude = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("longitude")));
							latitude = Double.parseDouble(latitudes);

							if ((latitude != 0) && (longitude != 0)) {

								double dis = calculateDistance(latitude, longitude, latitps, langips, "M");

								String strDistance = Double.toString(dis);
								Debug.out("***********Distance in Miles :" + strDistance);
								strZipCodeIndex = zipcode.get(jj).toString();
								if (strZipCodeIndex.endsWith("-")) {
									strZipCodeIndex = strZipCodeIndex.substring(0, (strZipCodeIndex.length()) - 1);
								}
								zipCodeSB.append(strZipCodeIndex);
								zipCodeSB.append(",");
								commaSeprated = zipCodeSB.toString();

								Debug.out("Zip Code with Distance between two lat-long:" + strZipCodeIndex + "\t Distance="
										+ strDistance);

								// The comparison is strictly less than, so a zip exactly at the
								// radius is excluded: with "25", a distance of 24.99 is kept and
								// 25.0 is dropped.
								if ((dis < Double.parseDouble(enteredmiles))) {
									Debug.out("Distance value and Entered Distance:" + strDistance + "\t" + enteredmiles);

									zipCodeSBF.append(strZipCodeIndex);
									zipCodeSBF.append(",");

									Debug.out("zipCodeSB :" + zipCodeSBF.toString());

									if (zipCodeSBF.toString().equalsIgnoreCase("null")
											|| zipCodeSBF.toString().equalsIgnoreCase("")) {

										commaseprated = "recodnotfound";

									} else {

										commaseprated = zipCodeSBF.toString();

									}
									Debug.out("Zip Code :" + strZipCodeIndex);
									Debug.out("commaseprated :" + commaseprated);

									zip_distance_result.put(strZipCodeIndex, strDistance);
								}

							} else {

								Debug.out("zip code and lat-long:" + zipcode.get(jj) + "\t=" + longitude + "\t" + latitude);
							}
							mCursor.moveToNext();
							current++;
						}
						mCursor.close();
					}

				}

				// Runs even when nothing matched, so zipdis receives whatever zip_distance_result
				// holds.
				insertDataInZipDistanceTable(zip_distance_result);
				this.myDbHelper.close();

			} catch (NullPointerException e) {

			}
		} catch (Exception e) {
			Debug.out("Error in getLatLong():" + e.getMessage());

		}

		return commaseprated;
	}

	/**
	 * Follows the same steps as getLatLong with two differences. Coordinates come from
	 * zip_codes_other for the zips that getZipCode listed. The origin arrives as strings from
	 * XMLPullParser and is parsed for every row. A parse failure throws NumberFormatException,
	 * which is logged and ends the scan with whatever list was built.
	 */
	public String getDataByLatLong(List zipcode, String latit, String longi) {
		// Called from the search task, so the button is enabled on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				bgobtn1.setEnabled(true);
			}
		});
		Debug.out("latPoint :" + latit);
		Debug.out("lngPoint :" + longi);
		String enteredmiles = entermiles;
		Debug.out("User enter miles value=" + enteredmiles);
		String enteredzip = enterzip;
		Debug.out("User enter zip value=" + enteredzip);
		String commaseprated = null;
		try {
			try {

				myDbHelper.openDataBase();
				db = myDbHelper.getReadableDatabase();
				StringBuilder zipCodeSB = new StringBuilder(512);
				StringBuilder zipCodeSBF = new StringBuilder(512);
				String strZipCodeIndex = null;
				for (int jj = 0; jj < zipcode.size(); jj++) {

					Debug.out("Zipcodes:" + zipcode.get(jj));

					Cursor mCursor = db.rawQuery("SELECT latitude,longitude FROM zip_codes_other where zip='"
							+ zipcode.get(jj) + "'", null);
					count = mCursor.getCount();
					Debug.out("no of rows selected:" + mCursor.getCount());
					if (mCursor.getCount() != 0) {
						mCursor.moveToFirst();
						int current = 0;
						while (current < mCursor.getCount()) {

							String latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
							longitude = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("longitude")));
							latitude = Double.parseDouble(latitudes);
							latitudesg = Double.parseDouble(latit);
							longitudesg = Double.parseDouble(longi);

							if ((latitude != 0) && (longitude != 0)) {

								double dis = calculateDistance(latitude, longitude, latitudesg, longitudesg, "M");

								String strDistance = Double.toString(dis);

								strZipCodeIndex = zipcode.get(jj).toString();
								if (strZipCodeIndex.endsWith("-")) {
									strZipCodeIndex = strZipCodeIndex.substring(0, (strZipCodeIndex.length()) - 1);
								}
								zipCodeSB.append(strZipCodeIndex);
								zipCodeSB.append(",");
								commaSeprated = zipCodeSB.toString();

								Debug.out("Zip Code with Distance between two lat-long:" + strZipCodeIndex + "\t Distance="
										+ strDistance);

								if ((dis < Double.parseDouble(enteredmiles))) {
									Debug.out("Distance value and Entered Distance:" + strDistance + "\t" + enteredmiles);

									zipCodeSBF.append(strZipCodeIndex);
									zipCodeSBF.append(",");

									Debug.out("zipCodeSB :" + zipCodeSBF.toString());

									if (zipCodeSB.toString().equalsIgnoreCase("null")
											|| zipCodeSB.toString().equalsIgnoreCase("")) {
										commaseprated = "recodnotfound";
									} else {

										commaseprated = zipCodeSBF.toString();

									}
									Debug.out("Zip Code :" + strZipCodeIndex);
									Debug.out("commaseprated :" + commaseprated);

									zip_distance_result.put(strZipCodeIndex, strDistance);
								}

							} else {

								Debug.out("zip code and lat-long:" + zipcode.get(jj) + "\t=" + longitude + "\t" + latitude);
							}
							mCursor.moveToNext();
							current++;
						}
						mCursor.close();
					}

				}

				insertDataInZipDistanceTable(zip_distance_result);
				this.myDbHelper.close();

			} catch (NullPointerException e) {

			}
		} catch (Exception e) {
			Debug.out("Error in getLatLong():" + e.getMessage());

		}

		return commaseprated;
	}

	/**
	 * Returns the entries ordered by value, descending when ascending is false, with ties broken
	 * by ascending key. For each sorted value it takes the first remaining key whose value string
	 * matches and removes that key from the key list and from passedMap, so the caller's map loses
	 * every entry it places. Example: {b=2, a=1, c=1} gives a=1, c=1, b=2. String values sort by
	 * character, so "10" comes before "9".
	 */
	public LinkedHashMap sortHashMapByValues(HashMap passedMap, boolean ascending) {
		List mapKeys = new ArrayList(passedMap.keySet());
		List mapValues = new ArrayList(passedMap.values());
		Collections.sort(mapValues);
		Collections.sort(mapKeys);

		if (!ascending) {
			Collections.reverse(mapValues);
		}

		LinkedHashMap someMap = new LinkedHashMap();
		Iterator valueIt = mapValues.iterator();
		while (valueIt.hasNext()) {
			Object val = valueIt.next();
			Iterator keyIt = mapKeys.iterator();

			while (keyIt.hasNext()) {
				Object key = keyIt.next();

				if (passedMap.get(key).toString().equals(val.toString())) {
					passedMap.remove(key);
					mapKeys.remove(key);
					someMap.put(key, val);
					break;
				}
			}
		}
		return someMap;
	}

	/**
	 * Geocodes the zip through the Google Maps Geocoding XML service and returns "lat,lng" from a
	 * result's location element once postal_code type text has been seen. Returns null if nothing
	 * matches or any error occurs. Parsing stops at the first accepted lng.
	 */
	public String XMLPullParser(String zipcode) {

		String lat = null, latlangResult = null;
		boolean zflag = true;
		String lang, tagStart = null, txtReslut = null;
		try {
			Debug.out("Zip code in XMLPullParser:" + zipcode);

			URL url = new URL("http://maps.google.com/maps/api/geocode/xml?address=" + zipcode + "&sensor=false");

			Debug.out("Url link with zip code:" + url);

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(url.openStream(), null);

			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT && zflag) {

				if (eventType == XmlPullParser.START_DOCUMENT) {
				} else if (eventType == XmlPullParser.START_TAG) {
					// tagStart keeps the most recent start tag, so at an end tag it names the
					// element whose text was just read into txtReslut.
					tagStart = xpp.getName();

					if (xpp.getName().equalsIgnoreCase("result")) {
						// lat and lng elements outside a location element inside a result are
						// ignored.
						isResult = true;
					} else if (xpp.getName().equalsIgnoreCase("location")) {
						isLocation = true;
					}

				} else if (eventType == XmlPullParser.END_TAG) {
					if (tagStart.equalsIgnoreCase("lat") && isResult && isType && isLocation) {

						lat = txtReslut;

					}

					if (tagStart.equalsIgnoreCase("lng") && isResult && isType && isLocation) {
						lang = txtReslut;

						// If no lat was accepted before this lng, the result reads "null,<lng>",
						// which the task rejects.
						latlangResult = lat + "," + lang;

						Debug.out(" in End tag Latitude+Longitude:" + latlangResult);

						// stop parsing once the lat and long are found
						zflag = false;
					}

					if (xpp.getName().equalsIgnoreCase("result")) {
						isResult = false;
					} else if (xpp.getName().equalsIgnoreCase("location")) {
						isLocation = false;
					}

				} else if (eventType == XmlPullParser.TEXT) {
					txtReslut = xpp.getText();

					if (txtReslut.equalsIgnoreCase("postal_code")) {
						// Once set, this flag lets later lat and lng elements count.
						isType = true;
					}
				}

				eventType = xpp.next();
			}

		} catch (UnknownHostException ex) {

			Debug.out("XMLPullParser:Network error,host not found:" + ex.getMessage());

		} catch (MalformedURLException e) {

			Debug.out("XMLPullParser:Network error,url not found:" + e.getMessage());

		} catch (IOException e) {

			Debug.out("XMLPullParser:IO ERROR:" + e.getMessage());

		} catch (Exception e) {

			Debug.out("XMLPullParser:ERROR:" + e.getMessage());

		}

		return latlangResult;

	}

	/**
	 * Runs one search in three steps. onPreExecute shows a progress dialog. doInBackground does
	 * the database and network work on a worker thread. onPostExecute dismisses the dialog and, on
	 * the UI thread, shows the result list or a no-data dialog.
	 */
	private class DatabaseConfigTask extends AsyncTask<Void, Void, Void> {

		// can use UI thread here
		private final ProgressDialog dialog = new ProgressDialog(getParent());

		public String commasep = null;

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Loading infromation...");
			this.dialog.show();
		}

		// automatically done on worker thread (separate from UI thread)
		@Override
		protected Void doInBackground(final Void... args) {

			try {
				try {

					Debug.out("backReturnValue:" + backReturnValue);

					if (isButtonMilesClicked) {

						if (backReturnValue.equalsIgnoreCase("false")) {

							// Clears cached distances only for a fresh search.
							deleteAllFromZipdisTable();

						}

						List zipcode = getZipCode();

						Debug.out("****latPoint:" + latPoint);
						Debug.out("****langPoint:" + lngPoint);

						// Getting latlang by GPS
						latlangByGPS = Double.toString(latPoint) + ":" + Double.toString(lngPoint);

						// A null return makes the check below throw NullPointerException, which
						// the inner catch swallows; onPostExecute then sees the null and shows the
						// no-data dialog.
						finalCommaSeprateds = getLatLong(zipcode, latPoint, lngPoint);

						if (!finalCommaSeprateds.equalsIgnoreCase("recodnotfound") && !finalCommaSeprateds.equalsIgnoreCase("")) {
							Debug.out("finalCommaSeprateds string++++++++++++:" + finalCommaSeprateds);

							// delete last charactor from commaSeprated string
							// e.g commaseprated=76084,67877,98987,

							StringBuilder sbd = new StringBuilder(512);
							sbd.append(finalCommaSeprateds.toCharArray());
							// Drops the trailing comma, so "24012,24015," becomes "24012,24015"
							// for the IN list.
							sbd.deleteCharAt(sbd.length() - 1);
							finalCommaSeprateds = sbd.toString();

							Debug.out("finalCommaSeprateds String after delete last charactor:" + finalCommaSeprateds);

							// After getting zip to show the records from
							// Doctors table

							myDbHelper.close();
							// Reopens the helper because getLatLong closed it.
							myDbHelper.openDataBase();
							db = myDbHelper.getReadableDatabase();

							if (searchQueryString.equals("milesbutton")) {

								// Both search modes run the same query. It returns doctors whose
								// first or second specialty equals spec and whose zip is in range,
								// each joined to its zipdis distance and sorted nearest first. The
								// zip list is concatenated into the SQL text, while spec is bound
								// as a parameter.
								cr = db.rawQuery(
										"SELECT firstName,LastName,Street,City,State,Zip,Phone,fax,facility,middleinitial,specialty1,specialty2,address2,zd.distance FROM Doctors dr LEFT JOIN zipdis zd ON dr.Zip=zd.zipcode where (dr.specialty1=? OR dr.specialty2=?)AND dr.Zip IN(" + finalCommaSeprateds
												+ ") ORDER BY zd.distance asc", new String[] { String.valueOf(spec), String.valueOf(spec) });
							} else if (searchQueryString.equals("zipbutton")) {
								cr = db.rawQuery(
										"SELECT firstName,LastName,Street,City,State,Zip,Phone,fax,facility,middleinitial,specialty1,specialty2,address2,zd.distance FROM Doctors dr LEFT JOIN zipdis zd ON dr.Zip=zd.zipcode where (dr.specialty1=? OR dr.specialty2=?)AND dr.Zip IN(" + finalCommaSeprateds
												+ ") ORDER BY zd.distance asc", new String[] { String.valueOf(spec), String.valueOf(spec) });

							}

							// Replaces the per-zip row count left by getLatLong with the doctor
							// row count that onPostExecute checks.
							count = cr.getCount();
							Debug.out("count records in Doctors:" + count);
							myDbHelper.close();
							showDoctorsData();

						} else {
							Debug.out("finalCommaSeprateds string++++++++++++:" + finalCommaSeprateds);

							Debug.out("going to show showAlertForBlankData");

						}

					}

					if (isButtonZipClicked) {

						if (backReturnValue.equalsIgnoreCase("false")) {

							deleteAllFromZipdisTable();

						}

						// If the geocoder returns null, split throws NullPointerException; it is
						// swallowed, and the search ends with finalCommaSeprateds unchanged.
						String latlang = XMLPullParser(enterzip);

						Debug.out("latlang in doInBackground:" + latlang);

						String[] latLangDetail = latlang.split(",");

						String lat = latLangDetail[0];

						Debug.out("latitude  = " + lat);

						String langs = latLangDetail[1];

						Debug.out("Longitude = " + langs);

						// Rejects a geocoder result such as "null,-79.9" in which one coordinate
						// was never found.
						if (!(lat.equalsIgnoreCase("") || lat.equalsIgnoreCase("null"))
								&& !(langs.equalsIgnoreCase("") || langs.equalsIgnoreCase("null"))) {

							Debug.out("Latitude ******* = " + lat);
							Debug.out("Longitude *******= " + langs);

							List zipcode = getZipCode();

							// The origin here is the geocoded zip, not the device location.
							finalCommaSeprateds = getDataByLatLong(zipcode, lat, langs);

							if (!finalCommaSeprateds.equalsIgnoreCase("recodnotfound")
									&& !finalCommaSeprateds.equalsIgnoreCase("")) {

								// doInBackground must not touch views, so the button is re-enabled
								// through the UI thread.
								runOnUiThread(new Runnable() {
									public void run() {
										bgobtn1.setEnabled(true);
									}
								});

								Debug.out("finalCommaSeprateds string++++++++++++:" + finalCommaSeprateds);

								// delete last charactor from commaSeprated
								// string
								// e.g commaseprated=76084,67877,98987,

								StringBuilder sbd = new StringBuilder(512);
								sbd.append(finalCommaSeprateds.toCharArray());
								sbd.deleteCharAt(sbd.length() - 1);
								finalCommaSeprateds = sbd.toString();

								// After getting zip to show the records from
								// Doctors table

								myDbHelper.close();
								myDbHelper.openDataBase();
								db = myDbHelper.getReadableDatabase();

								if (searchQueryString.equals("milesbutton")) {
									cr = db.rawQuery(
											"SELECT firstName,LastName,Street,City,State,Zip,Phone,fax,facility,middleinitial,specialty1,specialty2,address2,zd.distance FROM Doctors dr LEFT JOIN zipdis zd ON dr.Zip=zd.zipcode where (dr.specialty1=? OR dr.specialty2=?)AND dr.Zip IN("
													+ finalCommaSeprateds + ") ORDER BY zd.distance asc", new String[] { String.valueOf(spec), String.valueOf(spec) });
								} else if (searchQueryString.equals("zipbutton")) {
									cr = db.rawQuery(
											"SELECT firstName,LastName,Street,City,State,Zip,Phone,fax,facility,middleinitial,specialty1,specialty2,address2,zd.distance FROM Doctors dr LEFT JOIN zipdis zd ON dr.Zip=zd.zipcode where (dr.specialty1=? OR dr.specialty2=?)AND dr.Zip IN("
													+ finalCommaSeprateds + ") ORDER BY zd.distance asc", new String[] { String.valueOf(spec), String.valueOf(spec) });
								}

								count = cr.getCount();
								Debug.out("count records in Doctors:" + count);
								myDbHelper.close();
								showDoctorsData();

							} else {
								Debug.out("finalCommaSeprateds in doInBackground:" + finalCommaSeprateds);
								Debug.out("going to show showAlertForBlankData");

							}

						}

						else {

							Debug.out("lat lang not found for this zip code records in Clinics:");
						}

					}
				} catch (NullPointerException e) {

				}
			}
			catch (Exception e) {

				Debug.out("Record not found in doInBackground:" + e.toString());
			}
			return null;
		}

		// can use UI thread here
		@Override
		protected void onPostExecute(final Void unused) {
			// The result is handled only while the progress dialog is still showing.
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();

				try {

					// No zips in range, an empty list or zero doctor rows all lead to the no-data
					// dialog, which re-enables the Go button; otherwise the result list opens.
					if (finalCommaSeprateds == null || finalCommaSeprateds.equalsIgnoreCase("recodnotfound")
							|| finalCommaSeprateds.equalsIgnoreCase("") || count == 0) {
						Debug.out("finalCommaSeprateds string++++++++++++:" + finalCommaSeprateds);
						showAlertForBlankData();

					} else {
						if (isButtonMilesClicked) {

							showResultsList();
						}
						if (isButtonZipClicked) {

							showResultsList();
						}
					}

				} catch (NullPointerException e) {

				} catch (Exception e) {

					Debug.out("Record not found in onPostExecute:" + e.toString());
				}

			}
		}

	}
}
