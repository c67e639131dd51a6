/*
 * Runs a radius search for places in one of three place tables, chosen from
 * SearchDoctor.requiredTag, and shows the matches on a result screen inside a tab group. onCreate
 * reads the miles, zip and mode extras, starts a location request and calls searchData, which
 * checks connectivity and launches DatabaseConfigTask. In the background, the task measures how
 * far each known zip is from either the device position (miles mode) or a geocoded entered zip
 * (zip mode). It writes the in-range distances to the zipdis table, then joins the place table
 * with zipdis to fill the shared search_resultsp list. Status passes through fields such as
 * finalCommaSeprateds, finalcount and counterval, which onPostExecute reads to choose an alert or
 * open the result list.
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
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovel.carilion.R;
import com.renrovel.carilion.database.DataBaseHelper;
import com.renrovel.carilion.util.Debug;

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

public class SpecialtyList extends Activity
{
	int index;

	protected LocationManager locationManager;

	public DataBaseHelper myDbHelper;

	/**
	 * SearchDoctor's list, which the result screen reads. searchData clears it at the start of
	 * each search.
	 */
	final static ArrayList<HashMap<String, String>> search_resultsp = SearchDoctor.search_resultsp;

	Bundle bundle;

	LocationManager lm;

	private TextView ssi;

	private CheckedTextView ssdi;

	/**
	 * Static, so every instance shares it. The query methods reassign it from myDbHelper before
	 * use, and insertDistanceAndZip and deleteTableData write through it.
	 */
	private static SQLiteDatabase db;

	static final String NAME = "name";

	static final String BTN = "btn";

	static final String MILESTEXT = "m";

	String LoadedXmlfile;

	Runnable r;

	Button imageViewHeading;

	private String firstname;

	private String lastname;

	private String street;

	private String city;

	private String facility;

	private String specialty1;

	private String specialty2;

	private String state;

	private String middleinitial;

	private String zip;

	private String phone;

	private String fax;

	static String splValueSeleted;

	public static final String LOCATION_NAME = "locationname";
	
	public static final String ADDRESS1 = "address1";
	
	public static final String ADDRESS2 = "address2";
	
	public static final String CITY = "city";
	
	/**
	 * Stored under MILESTEXT in every non-blank result row as the unit label; detailbtn fills BTN
	 * the same way.
	 */
	String milesdetail = "m";

	/**
	 * Parser state for XMLPullParser: inside a result element, inside a location element, and a
	 * postal_code type seen. These are fields, so a value left by one call carries into the next
	 * call on this instance.
	 */
	boolean isLocation, isPostalCode, isResult, isType;
	
	/**
	 * Zip to distance (kilometres, at most two decimals) for zips inside the entered radius. It is
	 * written to zipdis unless the miles text is "0.00".
	 */
	public HashMap<String, String> zip_distance_result = new HashMap<String, String>();
	
	/**
	 * Zip to distance for zips outside the radius. It is written to zipdis in place of
	 * zip_distance_result when the miles text equals "0.00".
	 */
	public HashMap<String, String> zip_distance_resultall = new HashMap<String, String>();
	
	/**
	 * Earth's equatorial radius in kilometres, so distanceFrom returns kilometres and every stored
	 * distance in zipdis is in kilometres.
	 */
	private static Double EARTH_RADIUS = 6378.1d;

	Button bgobtn1;
	
	Button btnBySpecialty;

	LocationListener mlocListener;

	boolean isInternetActive;

	/**
	 * Static row counter shared by several methods; it holds the count from whichever query set it
	 * last.
	 */
	static int count;

	static int scount;
	
	/**
	 * Row count of the final result query. A zero makes onPostExecute show the no-data alert, and
	 * showResultsList copies the value to SearchDoctor.finalcount.
	 */
	static int finalcount;

	/**
	 * Cursor of the join query, read and closed on the background thread.
	 */
	Cursor mCursors;

	/**
	 * Cursor of the zero-mile zip query. doInBackground fills it and
	 * showDoctorsDataWithDistanceWhenMileZero consumes and closes it.
	 */
	public Cursor cr;

	private String distance;

	WebView webview;

	ListView lv;

	/**
	 * Number of rows in zipdis after the last insert, set by showZipDistanceTableData; the
	 * zero-mile zip path sets it to 1. A zero leads to the no-data alert.
	 */
	int counterval = 0;

	EditText etzip;

	Spinner spinnerState;

	EditText miles;

	private String name;

	private String tag;

	private String address1;

	private String address2;

	private String country;

	private String countvale;

	private String locationname;
	
	String detailbtn = ">";

	Typeface font1;

	// zipdis table

	String tableName = "";

	/**
	 * Name of the distance table and its two columns: distance in kilometres and the zip it
	 * belongs to.
	 */
	String TABLE_NAME = "zipdis";

	String COLUMN_NAME1 = "distance";

	String COLUMN_NAME2 = "Zip";

	/**
	 * "false" or "" means a fresh search: onCreate then runs searchData, and the task clears
	 * zipdis before measuring.
	 */
	public String backReturnValue = "false";

	boolean backValue = false;

	String enteredzip;

	String enteredmiles;

	public String entercity;

	String strcity;

	String strzip;

	boolean internet = false;

	private String link;

	boolean isGPSActive;

	boolean isActive;

	/**
	 * Chooses the alert in getLatLangCurrentLocation when no position is known: false gives the
	 * settings hint, true the location-not-found alert.
	 */
	public boolean location_provider = false;

	/**
	 * Every zip with a usable stored position, unquoted and comma-terminated, as left by the last
	 * distance pass.
	 */
	String commaSeprated = "";

	String latlong = null;

	String latLong;

	double latitude;

	double latitudesg;

	double longitude;

	double longitudesg;

	/**
	 * Origin for the miles search, filled by the location callback and by
	 * getLatLangCurrentLocation. (0, 0) counts as no location; lngPoint pairs with it.
	 */
	public double latPoint;

	public double lngPoint;

	boolean isButtonMilesClicked = false;

	boolean isButtonZipClicked = false;

	int zipdigit = 0;

	/**
	 * Text form of the position: the callback writes "lat,lng", and the miles branch later
	 * rewrites it as "lat:lng".
	 */
	String latlangByGPS = null;

	LinkedList<String> content = new LinkedList<String>();

	ArrayList spls = new ArrayList();

	String enterzip = null;

	String entermiles = null;

	/**
	 * Mode taken from the "query" extra: "milesbutton", "zipbutton" or "byname". searchData maps
	 * the first two to the mode flags.
	 */
	String searchQueryString = null;
	
	private String splStringFisrt = null;
	
	private String splStringSecond = null;
	
	private String commbinedString = null;
	
	private String cmpString = null;
	
	int sIndex = 0;
	
	int lIndex = 0;
	
	String commaSeprateds="recodnotfound";
	
	/**
	 * Holds one of two things. After a successful pass it is the quoted zip list for the IN
	 * clause, or "true" on the zero-mile zip path. Otherwise it is a status word ("recodnotfound",
	 * "latlangnotfound", "UnknownHostException", "MalformedURLException") that onPostExecute
	 * matches.
	 */
	String finalCommaSeprateds="";
	
	String backValueRetrun = "";
	
	int totalrecords;
	
	List spDetalis;
	
	String urlToCall;
	
	public String slatitude;

	public String slongitude;
	
	String spec; 

	public volatile Thread thread;

	/**
	 * Callback passed to CustomLocationManager in onCreate. A null location leaves latPoint,
	 * lngPoint and latlangByGPS as they were.
	 */
	public LocationValue locationValue = new LocationValue()
	{
		@Override
		public void getCurrentLocation(Location location)
		{
			if (location != null)
			{
				latPoint = location.getLatitude();
				lngPoint = location.getLongitude();
				Log.d("LOCATION", location.getLatitude() + ", " + location.getLongitude());
				latlangByGPS = location.getLatitude() + "," + location.getLongitude();
			}
		}
	};
	
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF"); 
		
		// All the extras are read in one try, so a missing extras bundle stops at the first read
		// and leaves every one of these fields null.
		try
		{
			entermiles = getIntent().getExtras().getString("miles");

			enterzip = getIntent().getExtras().getString("zipcode");

			tag = getIntent().getExtras().getString("query");
			
			// getQuery reads the same "query" extra as tag; searchData branches on this copy.
			searchQueryString = getQuery();
		}
		catch (Exception e)
		{

		}
		
		// Both copy a static flag shared with the result screen. When it is neither "false" nor
		// "", the search at the end of onCreate is skipped.
		backReturnValue = UserQueryHandlerForDoctors.backvalue;
		
		backValueRetrun = UserQueryHandlerForDoctors.backvalue;

		// *** get current location
		CustomLocationManager.getCustomLocationManager().getCurrentLocation(
				SpecialtyList.this, locationValue);
		
		// The helper opened here is closed in onDestroy. The query methods open and close it again
		// on their own as they run.
		myDbHelper = new DataBaseHelper(this);
		
		db = myDbHelper.getReadableDatabase();
		
		// Inflated with the parent's inflater because this activity runs as a child of a tab
		// group; every dialog here likewise uses getParent() as its context.
		View viewToLoad = LayoutInflater.from(this.getParent()).inflate(
				R.layout.typeofdoctor, null);

		setContentView(viewToLoad);

		Button back = (Button) findViewById(R.id.Back);

		// Hides the soft keyboard before finishing. With no focused view the lookup throws, which
		// is caught, and the screen finishes either way.
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(SpecialtyList.this
							.getWindow().getCurrentFocus().getWindowToken(), 0);
				}
				catch (NullPointerException e)
				{

				}
				catch (Exception e)
				{

				}
				finish();
			}
		});

		// Must run before searchData, because the task builds its join queries from tableName.
		getTableName();
		
		Debug.out("BACK RETURN VALUE :" + backReturnValue);
		
		if (backReturnValue.equalsIgnoreCase("false")
				|| backReturnValue.equalsIgnoreCase(""))
		{
			// searchData copies ShowDoctorsDetails.backvalue into backReturnValue in the two
			// button modes, so setting it to "false" here makes the task clear zipdis before the
			// new pass.
			ShowDoctorsDetails.backvalue = "false";
			searchData();
		}
		
	 }
	
	
	/**
	 * Maps the category tag case-insensitively: Hospital_and_ER to Facilities, Urgent_Care_Clinic
	 * to Clinics, Pharmacies to HomeCare. Any other tag leaves tableName unchanged.
	 */
	public void getTableName()
	{
		if(SearchDoctor.requiredTag.equalsIgnoreCase("Hospital_and_ER"))
		{
			tableName = "Facilities";	
		}
		else if(SearchDoctor.requiredTag.equalsIgnoreCase("Urgent_Care_Clinic"))
		{
			tableName = "Clinics";
		}
		else if(SearchDoctor.requiredTag.equalsIgnoreCase("Pharmacies"))
		{
			tableName = "HomeCare";
		}
		
	}
	
	public void searchData()
	{
				//clears the previous results so that old data is not shown in the new list.
				search_resultsp.clear();
			
				// Hides the keyboard; with no focused view this throws and is ignored.
				try
				{
					InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
				}
				catch(Exception e){}

				// Only the two button modes set the flags. Any other query value leaves both flags
				// as they were, and the task then does no work for this run.
				if (searchQueryString.equalsIgnoreCase("milesbutton"))
				{
					backReturnValue = ShowDoctorsDetails.backvalue;

					isButtonMilesClicked = true;

					isButtonZipClicked = false;

				}
				else if (searchQueryString.equalsIgnoreCase("zipbutton"))
				{
					backReturnValue = ShowDoctorsDetails.backvalue;

					isButtonMilesClicked = false;

					isButtonZipClicked = true;
				}

				// isGpsProviderEnabled also writes isActive, which the next line overwrites, so
				// afterwards isActive means mobile or Wi-Fi only.
				isGPSActive = isGpsProviderEnabled();

				isActive = isMobileOrWiFiActive();

				isInternetActive = isConnected();

				// The search is blocked only when all three checks fail, so GPS on with no network
				// still starts the task.
				if (!isInternetActive && !isActive && !isGPSActive){
					showNetworkError();
				} else {
					// Cleared again right before the task starts, so the background pass begins
					// with an empty list.
					search_resultsp.clear();

					new DatabaseConfigTask().execute();
				}
	}
		

	// checking mobile or wifi connectivity
	public boolean isMobileOrWiFiActive()
	{
		boolean networkActive = false;
		try
		{
			ConnectivityManager conMan = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

			// mobile
			NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();

			// wifi
			NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

			// A CONNECTING state counts as active, so a link that is still being set up passes
			// this check.
			if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)
			{
				networkActive = true;
			}
			else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
			{
				networkActive = true;
			}
		}
		catch (Exception e)
		{

		}

		// Any exception while querying the connectivity manager, for example when one network type
		// has no NetworkInfo, makes the result false.
		return networkActive;
	}
	
	/**
	 * Scans every network the manager reports and returns true if any WIFI or MOBILE network is
	 * both connected and available. Unlike isMobileOrWiFiActive, a link that is still connecting
	 * does not count.
	 */
	public boolean isConnected()
	{
		boolean connected = false;

		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null)
		{
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo)
			{
				if (ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected() && ni.isAvailable())
					{
						connected = true;

					}

			}
		}
		return connected;
	}

	/**
	 * Applies one size to both text views; ssi and ssdi must be assigned before this is called.
	 */
	public void setTextSize(int sz)
	{
		ssi.setTextSize(sz);

		ssdi.setTextSize(sz);
		
	}

		
	public void showNetworkError()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("Network not found").setCancelable(false).setNegativeButton("Ok",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shown by onPostExecute for the "currentloctionnotfound" status.
	 */
	public void showlatLangError()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("Unable to get current location/try again").setCancelable(false).setNegativeButton("Ok",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public boolean isGpsProviderEnabled()
	{
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		isActive = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		return isActive;
	}

	/**
	 * Reads the secure setting that lists the allowed location providers as comma-separated text.
	 * Returns true when the network provider is among them; an empty or missing setting gives
	 * false.
	 */
	private static boolean isWifiLocationEnabled(Context context)
	{
		    boolean result = false;
		    final String val = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		    if (!TextUtils.isEmpty(val)) 
		    {
		      String[] providersList = TextUtils.split(val, ",");
		      for (String provider : providersList)
		      {
		    	  if (LocationManager.NETWORK_PROVIDER.equals(provider))
		    	  {
		    		  return true;
		    	  }
		      }
		    }
		    return result;

	}

	/**
	 * Unlike the other alerts, Ok here also finishes this activity.
	 */
	public void showAlertForBlankData()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("No Data Available").setCancelable(false).setNegativeButton("Ok",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
						finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Shown by getLatLangCurrentLocation when location_provider is true and no position is known.
	 */
	public void showAlertForwifi()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setTitle("Location not found");
		builder.setMessage("Unable to get current location").setCancelable(false).setNegativeButton("Ok",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public void showAlertForNetWorkErrors()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("Networks is disscencted / of your device").setCancelable(false).setNegativeButton("Ok",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Shown by onPostExecute when XMLPullParser recorded an unknown-host or malformed-URL status.
	 */
	public void showAlertNetWorkErrors()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("Networks is disscencted / url link not responding").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Shown by getLatLangCurrentLocation when location_provider is false and no position is known.
	 */
	public void showAlertforsettings()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("you should enable \"Use wireless networks\" service of your device").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{

						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}
	
	public void showAlertgps()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("you should enable GPS").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Reads the whole response body into one string. Each stage catches and prints its own
	 * IOException. Lines are joined without their line breaks, so "<a>" and "</a>" on two lines
	 * come back as "<a></a>".
	 */
	public String getXmlFromUrl(String strurl)
	{

		URL url = null;
		try
		{
			url = new URL(strurl);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}

		URLConnection urlConnection = null;
		try
		{
			urlConnection = url.openConnection();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		InputStream in = null;
		try
		{
			in = new BufferedInputStream(urlConnection.getInputStream());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		StringBuilder total = new StringBuilder();
		String line;
		try
		{
			while ((line = r.readLine()) != null)
			{
				total.append(line);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		try
		{
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return total.toString();
	}

	/**
	 * Adds one per character, so the result equals the string's length: "12345" gives 5, and a
	 * null argument throws.
	 */
	public int StringCount(String zipCode)
	{

		int count = 0;

		for(int i=0;i<zipCode.length();i++)
		{
			count ++;
		}
		return count;
	}

	/**
	 * Does nothing, so the hardware back key does not leave this screen; the on-screen Back button
	 * is the way out.
	 */
	@Override
	public void onBackPressed()
	{
		return;
	}

	/**
	 * Writes every zip and distance pair of the map into zipdis, then refreshes counterval through
	 * showZipDistanceTableData. Each distance string is rounded to two decimals with US symbols
	 * and stored as a float, so "7.456" becomes "7.46" and then 7.46f. An exception, such as a
	 * non-numeric value, stops the loop and skips the counterval refresh. The returned flag stays
	 * false on every path.
	 */
	public boolean insertDataInZipDistanceTable(HashMap hmap)
	{

			Debug.out("hmap :" + hmap);
	
			boolean done = false;
	
			Set keys = hmap.keySet();
	
			// Now iterate over the set and get the values
			// rounding each value to two decimals
			DecimalFormat twoDForm = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
			try
			{
				Iterator i = keys.iterator();
				while (i.hasNext())
				{
					String key = (String) i.next();
					String value = (String) hmap.get(key);
					Double dbvalue = Double.valueOf(twoDForm.format(Double.parseDouble(value)));
	
					String keyval = Double.toString(dbvalue);
					Debug.out("KEYVAL :" + keyval + "    KEY :" + key);
					insertDistanceAndZip(Float.parseFloat(keyval), key);
	
				}
				showZipDistanceTableData();
			}
			catch (Exception e)
			{
	
			}
			return done;
		}

	/**
	 * Inserts one zipdis row through the shared static db. Returns the new row id, or -1 when
	 * SQLite rejects the insert.
	 */
	public long insertDistanceAndZip(float keyvals, String key)
	{
		ContentValues initialValues = new ContentValues();
	
		initialValues.put(COLUMN_NAME1, keyvals);
		
		initialValues.put(COLUMN_NAME2, key);
	
		return db.insert(TABLE_NAME, null, initialValues);
	}

	/**
	 * Delete all rows of the zipdis table
	 */
	public boolean deleteTableData()
	{
		// With a null where clause, delete removes every row and returns how many, so a table that
		// is already empty gives false.
		return db.delete(TABLE_NAME, null, null) > 0;
	}

	/**
	 * Clears zipdis through a separate helper so that distances from an earlier search cannot join
	 * into the next result query. On failure the error is swallowed and the old rows stay.
	 */
	public void deleteAllFromZipdisTable()
	{
		try
		{
			DataBaseHelper dMyDbHelper = new DataBaseHelper(this);
	
			dMyDbHelper.openToInsertInDatabase();
	
			SQLiteDatabase sqliteDatabase = dMyDbHelper.getWritableDatabase();
			sqliteDatabase.execSQL("DELETE FROM zipdis");

			if (dMyDbHelper != null)
			{
				dMyDbHelper.close();
			}
	
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Counts the rows now in zipdis into counterval, which doInBackground treats as zero matches
	 * when it is 0. The loop only moves the cursor and reads nothing. If opening or querying
	 * fails, counterval keeps its earlier value.
	 */
	public void showZipDistanceTableData()
	{
		Cursor mCursor = null;
		try
		{
			DataBaseHelper sMyDbHelper = new DataBaseHelper(this);
	
			sMyDbHelper.getOpenDataBase();
	
			SQLiteDatabase sqliteDatabase = sMyDbHelper.getReadableDatabase();
	
			mCursor = sqliteDatabase.rawQuery("SELECT * FROM zipdis", null);
	
			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
	
			counterval = mCursor.getCount();
	
			Debug.out("VALUE OF COUNTERVAL in showZipDistanceTableData :"
					+ counterval);
	
			if (mCursor.getCount() != 0)
			{
				mCursor.moveToFirst();
	
				for (int current = 0; current < mCursor.getCount(); current++)
				{
					mCursor.moveToNext();
				}
	
				mCursor.close();
			}
	
			if (sMyDbHelper != null)
			{
				sMyDbHelper.close();
	
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (mCursor != null)
			{
				mCursor.close();
			}
		}
	}
	
	/**
	 * Returns the distinct first-specialty values of the doctors table, sorted. On failure the
	 * list holds whatever was read before the error. Both the cursor and the helper are closed in
	 * finally.
	 */
	public List getSpecialtyTypeList()
	{
		List specialty = new ArrayList();
		Cursor mCursor = null;
		try
		{
			myDbHelper.openDataBase();
			db = myDbHelper.getReadableDatabase();
			mCursor = db.rawQuery("Select distinct Specialty1 from CGHDoctors Order By Specialty1", null);
			startManagingCursor(mCursor);
			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
			if (mCursor.getCount() != 0)
			{

				mCursor.moveToFirst();

				for (int current = 0; current < mCursor.getCount(); current++)
				{
					specialty.add(mCursor.getString(0));
					mCursor.moveToNext();
				}

			}

			if (mCursor != null)
			{
				mCursor.close();
				this.stopManagingCursor(mCursor);
			}
		} catch (Exception e) {
			
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
			
			if (myDbHelper != null) {
				myDbHelper.close();
			}
		}

		return specialty;
	}

	/**
	 * Throws when the intent has no extras; onCreate calls it inside its try.
	 */
	public String getQuery(){
		
		return getIntent().getExtras().getString("query");
	}
	
	
	public void close(){
		if (myDbHelper != null) {
			myDbHelper.close();
		}
	}
	
	/**
	 * Closes the helper opened in onCreate.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if (myDbHelper != null) {
			myDbHelper.close();
		}
	}

	/**
	 * Ok re-enables bgobtn1, so that button must be assigned before this alert is shown.
	 */
	public void showAlert()
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("Please Select a Doctor").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
						bgobtn1.setEnabled(true);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public void showAlert1()
	{
	}

	/**
	 * Loads every zip from the zip lookup table in table order; both distance passes measure this
	 * list. An error is logged and the list keeps what was read. The helper is closed at the end,
	 * so later callers reopen it.
	 */
	public List getZipCode()
	{
		List zipcode = new ArrayList();
		try
		{
			myDbHelper.openDataBase();
	
			db = myDbHelper.getReadableDatabase();
	
			Cursor mCursor = db.rawQuery("SELECT zip FROM ZipCodesCGH", null);
			startManagingCursor(mCursor);
			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
	
			if (mCursor.getCount() != 0)
			{
	
				mCursor.moveToFirst();
				for (int current = 0; current < mCursor.getCount(); current++)
				{
					zipcode.add(mCursor.getString(0));
					mCursor.moveToNext();
				}
			mCursor.close();
			}
			if (mCursor != null)
			{
				mCursor.close();
				this.stopManagingCursor(mCursor);
			}
			
			myDbHelper.close();
		}
		catch (Exception e)
		{
			Debug.out("Error in getZipCode():" + e.getMessage());
		}

		return zipcode;
	}

	/**
	 * Distance pass for miles mode. For each zip it reads the stored latitude and longitude, skips
	 * rows where either is 0.0, and takes the haversine distance in kilometres to (latitps,
	 * langips). Zips within the radius go into zip_distance_result and into a returned quoted list
	 * such as "'z1','z2',". Farther zips go into zip_distance_resultall. One of the two maps is
	 * then written to zipdis. Returns null when no zip is in range or an exception occurs.
	 */
	public String getLatLong(List zipcode, Double latitps, Double langips)
	{
		String enteredmiles = entermiles;
		String commaseprated = null;
		String commaseprateds = null;

		Cursor mCursor = null;

		try
		{
			myDbHelper.openDataBase();

			db = myDbHelper.getReadableDatabase();

			StringBuilder zipCodeSB = new StringBuilder(512);

			StringBuilder zipCodeSBF = new StringBuilder(512);		

			for (int k = 0; k < zipcode.size(); k++)
			{

				mCursor = db.rawQuery("SELECT latitude,longitude FROM ZipCodesCGH where zip='" + zipcode.get(k) + "'", null);

				startManagingCursor(mCursor);

				// Holds the row count for the current zip only; later zips overwrite it.
				count = mCursor.getCount();

				if (mCursor.getCount() != 0)
				{
					mCursor.moveToFirst();

					for (int current = 0; current < mCursor.getCount(); current++)
					{

						String latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
						longitude = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("longitude")));
						latitude = Double.parseDouble(latitudes);

						if (latitude != 0.0 && longitude != 0.0)
						{
							double dis = distanceFrom(latitude, longitude, latitps, langips);

							// Rounded to at most two decimals with US symbols: 7.456 km gives
							// "7.46", and 7.0 gives "7.0".
							String strDistance = Double.toString(Double.parseDouble(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(dis)));

							String strZipCodeIndex = zipcode.get(k).toString();

							// A trailing dash on a stored zip is dropped, so "12345-" is listed
							// and matched as "12345".
							if (strZipCodeIndex.endsWith("-"))
							{
								strZipCodeIndex = strZipCodeIndex.substring(0, strZipCodeIndex.length() - 1);
							}

							zipCodeSB.append(strZipCodeIndex);

							zipCodeSB.append(",");

							// Lists every zip with a usable position, in range or not.
							commaSeprated = zipCodeSB.toString();

							// A zero radius becomes 0.05 miles here, so "0" still keeps zips
							// within 0.05 × 1.609344 ≈ 0.08 km.
							if (enteredmiles.equalsIgnoreCase("0") || enteredmiles == "0")
							{
								enteredmiles = "0.05";
							}
							
							//compairson the distance is greater or less than the entered miles
							int comparsionResult = strDistance.compareTo(enteredmiles);

							Debug.out("COMPARISION RESULT :" + comparsionResult);

							//converting entered miles into KM's
							if (Double.parseDouble(strDistance) <= (Double.parseDouble(enteredmiles) * 1.609344))
							{
								zipCodeSBF.append("'");
								zipCodeSBF.append(strZipCodeIndex);
								zipCodeSBF.append("'");
								zipCodeSBF.append(",");

								if (!zipCodeSBF.toString().equalsIgnoreCase("null") && !zipCodeSBF.toString().equalsIgnoreCase(""))
								{
									commaseprated = zipCodeSBF.toString();
								}
								else
								{
									commaseprated = "recodnotfound";
								}

								zip_distance_result.put(strZipCodeIndex, strDistance);

							}
							else
							{

								if (!zipCodeSB.toString().equalsIgnoreCase("null") && !zipCodeSB.toString().equalsIgnoreCase(""))
								{
									commaseprateds = zipCodeSB.toString();
								}
								else
								{
									commaseprateds = "recodnotfound";
								}

								zip_distance_resultall.put(strZipCodeIndex, strDistance);

							}

						}
						mCursor.moveToNext();
					}
				}
				mCursor.close();
				this.stopManagingCursor(mCursor);
			}

			// Only an entered "0.00" reaches this branch, because "0" became "0.05" above. It
			// stores the out-of-range distances and returns the unquoted zip list in place of the
			// quoted one.
			if(enteredmiles.equalsIgnoreCase("0.00"))
			{
				Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 IF");
				insertDataInZipDistanceTable(zip_distance_resultall);
				commaseprated = commaseprateds;
			}
			else
			{
				Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 ELSE");
				insertDataInZipDistanceTable(zip_distance_result);	
			}

		}
		catch (Exception e)
		{
		}
		finally
		{
			if (mCursor != null)
			{
				mCursor.close();
			}
		}
		
		return commaseprated;
	}
	
	/**
	 * Distance pass for zip mode. It works like getLatLong, except that the origin arrives as the
	 * text of a geocoded zip and a zero radius becomes "0.00". That value then takes the "0.00"
	 * branch at the end, so zipdis gets the out-of-range distances and the unquoted zip list is
	 * returned. The helper is closed in finally.
	 */
	public String getDataByLatLong(List zipcode, String latit, String longi)
	{
		String enteredmiles = entermiles;
		
		String commaseprated = null;

		String commaseprateds = null;

		Cursor mCursor = null;
		
		try
		{
			myDbHelper.openDataBase();

			db = myDbHelper.getReadableDatabase();

			StringBuilder zipCodeSB = new StringBuilder(512);

			StringBuilder zipCodeSBF = new StringBuilder(512);		

			for (int jj = 0; jj < zipcode.size(); jj++)
			{

				mCursor = db.rawQuery("SELECT latitude,longitude FROM ZipCodesCGH where zip='" + zipcode.get(jj) + "'", null);
				
				startManagingCursor(mCursor);

				count = mCursor.getCount();

				if (mCursor.getCount() != 0)
				{
					mCursor.moveToFirst();

					for (int current = 0; current < mCursor.getCount(); current++)
					
					{
						
						String latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
						longitude = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("longitude")));
						latitude = Double.parseDouble(latitudes);
						// The origin is parsed for each row, so text such as "null" throws at the
						// first usable row and the method returns null.
						latitudesg = Double.parseDouble(latit);
						longitudesg = Double.parseDouble(longi);
		
						if (latitude != 0.0 && longitude != 0.0)
						{
							double dis = distanceFrom(latitude, longitude,latitudesg,longitudesg);
							
							String strDistance = Double.toString(Double.parseDouble(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(dis)));
							
							Debug.out("DIS :" + strDistance);
							
							String strZipCodeIndex = zipcode.get(jj).toString();

							if (strZipCodeIndex.endsWith("-"))
							{
								strZipCodeIndex = strZipCodeIndex.substring(0, strZipCodeIndex.length() - 1);
							}

							zipCodeSB.append(strZipCodeIndex);

							zipCodeSB.append(",");

							commaSeprated = zipCodeSB.toString();

							Debug.out("ENTERED MILES 88888888 :" + enteredmiles);
							
							// With "0.00", only zips at 0.00 km fall inside the radius; every
							// other zip goes to zip_distance_resultall.
							if (enteredmiles.equalsIgnoreCase("0") || enteredmiles == "0")
							{
								enteredmiles = "0.00";
							}
							
							//compairson the distance is greater or less than the entered miles
							int comparsionResult = strDistance.compareTo(enteredmiles);
							
							Debug.out(" COMPARISION RESULT :" + comparsionResult);
							
							//converting entered miles into KM's
							if (Double.parseDouble(strDistance) <= (Double.parseDouble(enteredmiles) * 1.609344))
							{
								zipCodeSBF.append("'");
								zipCodeSBF.append(strZipCodeIndex);
								zipCodeSBF.append("'");
								zipCodeSBF.append(",");
								
								if (!zipCodeSB.toString().equalsIgnoreCase("null") && !zipCodeSB.toString().equalsIgnoreCase(""))
								{
									commaseprated = zipCodeSBF.toString();
								}
								else
								{
									commaseprated = "recodnotfound";
								}

								Debug.out("commaseprated AFTER COMPARISION :" + commaseprated);
								
								zip_distance_result.put(strZipCodeIndex, strDistance);
								
								Debug.out("MAP IN IF :" +zip_distance_result);

							}
							else
							{

								if (!zipCodeSB.toString().equalsIgnoreCase("null") && !zipCodeSB.toString().equalsIgnoreCase(""))
								{
									commaseprateds = zipCodeSB.toString();
								}
								else
								{
									commaseprateds = "recodnotfound";
								}

								Debug.out("commaseprated AFTER COMPARISION ELSE PART:" + commaseprateds);

								zip_distance_resultall.put(strZipCodeIndex, strDistance);
								
								Debug.out("MAP IN ELSE :" +zip_distance_resultall);

							}

						}
						mCursor.moveToNext();
					}
					if (mCursor != null)
					{
						mCursor.close();
						this.stopManagingCursor(mCursor);
					}
				}	
			}

			// The same "0.00" switch as in getLatLong, but here an entered "0" reaches it too.
			if(enteredmiles.equalsIgnoreCase("0.00"))
			{
				Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 IF");
				insertDataInZipDistanceTable(zip_distance_resultall);
				commaseprated = commaseprateds;
			}
			else
			{
				Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 ELSE");
				insertDataInZipDistanceTable(zip_distance_result);	
			}

		} 
		catch (Exception e)
		{
		} 
		finally 
		{
			
			if (mCursor != null) 
			{
				
				mCursor.close();
			}
			
			if(myDbHelper!=null)
			{
				myDbHelper.close();
			}	
		}

	return commaseprated;
}

	/**
	 * Rounds through text with the default locale's format: 3.14159 gives "3.14" and then 3.14.
	 */
	double roundTwoDecimals(double d)
	{
	    DecimalFormat twoDForm = new DecimalFormat("#.##");
	    return Double.valueOf(twoDForm.format(d));
	}
	
	//Map sorting by values
	public LinkedHashMap sortHashMapByValues(HashMap passedMap,
			boolean ascending)
	{
		// Builds a map ordered by value. Values and keys are each sorted, and for each value in
		// turn, the first remaining key in key order whose value has the same text moves into the
		// result. Ties go to keys in ascending order, so {b=2, a=1, c=2} gives a=1, b=2, c=2.
		// Matched keys are removed from passedMap, so the caller's map ends empty. String values
		// sort as text, so "10.5" comes before "9.2".
		List mapKeys = new ArrayList(passedMap.keySet());

		List mapValues = new ArrayList(passedMap.values());

		Collections.sort(mapValues);

		Collections.sort(mapKeys);

		if (!ascending)
		{
			Collections.reverse(mapValues);
		}

		LinkedHashMap someMap = new LinkedHashMap();

		Iterator valueIt = mapValues.iterator();

		while (valueIt.hasNext())
		{
			Object val = valueIt.next();
			Iterator keyIt = mapKeys.iterator();
			while (keyIt.hasNext())
			{
				Object key = keyIt.next();
				String comp1 = passedMap.get(key).toString();
				String comp2 = val.toString();
				if (comp1.equals(comp2))
				{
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
	 * Geocodes a zip through a web geocoding service and returns "lat,lng" from the first result
	 * whose types include postal_code, or null. The parser remembers the last start-tag name and
	 * the last text node. When a lat or lng element ends while the result, location and
	 * postal_code flags are all set, that text is taken, and the lng ends the walk. Unknown-host
	 * and malformed-URL errors are recorded in finalCommaSeprateds for onPostExecute; other errors
	 * are only logged.
	 */
	public String XMLPullParser(String zipcode)
	{
		boolean zflag = true;
		String lang, lat = null;
		String tagStart = null;
		String txtReslut = null;
		String latlangResult = null;
		try
		{
				URL url = new URL("http://maps.google.com/maps/api/geocode/xml?address="	+ zipcode + "&sensor=false");
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(false);
				XmlPullParser xpp = factory.newPullParser();
				// We will get the XML from an input stream
				xpp.setInput(url.openStream(), null);
		
				// looks for the lat and lng of a postal_code result
				int eventType = xpp.getEventType();
				// Keep going until we hit the end xml document
				while (eventType != XmlPullParser.END_DOCUMENT && zflag)
				{
				
					switch (eventType)
					{
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
					
						tagStart = xpp.getName();
						if (xpp.getName().equalsIgnoreCase("result"))
						{
							isResult = true;
						}
		
						if (xpp.getName().equalsIgnoreCase("location"))
						{
							isLocation = true;
						}
		
						break;
					case XmlPullParser.TEXT:
						txtReslut = xpp.getText();
						// isType is not cleared anywhere in this method, so once a postal_code
						// type is seen it stays set for the rest of the walk.
						if (txtReslut.equalsIgnoreCase("postal_code"))
						{
							isType = true;
		
						}
		
						break;
					case XmlPullParser.END_TAG:
						// tagStart is still the element just opened, so at its end tag the last
						// text is its value. A lng taken before any lat yields the text "null" in
						// place of the latitude.
						if (tagStart.equalsIgnoreCase("lat")
								&& isResult == true && isType == true && isLocation == true)
						{
							lat = txtReslut;
						}
		
						if (tagStart.equalsIgnoreCase("lng")
								&& isResult == true && isType == true && isLocation == true)
						{
							lang = txtReslut;
		
							latlangResult = lat + "," + lang;
	
							zflag = false;
						}
		
						// Leaving a result or location element clears its flag, so coordinates
						// outside a result's location element are not taken.
						if (xpp.getName().equalsIgnoreCase("result"))
						{
							isResult = false;
						}
		
						if (xpp.getName().equalsIgnoreCase("location"))
						{
							isLocation = false;
						}
						break;
					}
		
					eventType = xpp.next();
		
				}

		} 
		catch(UnknownHostException ex){
			Debug.out("XMLPullParser:Network error,host not found:"+ex.getMessage());
			finalCommaSeprateds = "UnknownHostException";
		}
		catch (MalformedURLException e)
		{
			Debug.out("XMLPullParser:Network error,url not found:"	+ e.getMessage());
			finalCommaSeprateds = "MalformedURLException";
		}
		catch(IOException e){
			Debug.out("XMLPullParser:IO ERROR:"+e.getMessage());
		}
		catch (Exception e)
		{
			Debug.out("XMLPullParser:ERROR:"+e.getMessage());
		}

		return latlangResult;

	}

	/**
	 * Short toast on the application context; it must be called from the UI thread.
	 */
	private void tToast(String s)
	{
		Context context = getApplicationContext();

		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, s, duration);
		toast.show();
	}

	/**
	 * Turns the zero-mile zip query in cr into result rows, on the background thread. Each row
	 * takes columns 0, 1, 3, 4, 5 and 7 of that query (location name, first address line, city,
	 * state, zip, phone), trimmed, so a null column throws and ends the loop. The distance is
	 * "0.00" only when the miles text is empty, "null" or "0". Rows are kept only in the three
	 * known modes. The cursor and the helper are closed afterwards.
	 */
	public void showDoctorsDataWithDistanceWhenMileZero(){
		Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero");
		try {
			// Forced to "false", so the block below always runs.
			backReturnValue = "false";

			if (backReturnValue.equalsIgnoreCase("false"))
			{

				count = cr.getCount();

				if (cr.getCount() != 0)
				{
					
					cr.moveToFirst();
					
					for (int current = 0; current < cr.getCount(); current++)
					{	
						Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero INSIDE FOR LOOP :" + count);	
						HashMap<String, String> map = new HashMap<String, String>();

						
						map.put("location_name",cr.getString(0).trim());
						Debug.out("11111111111111");
						map.put(ADDRESS1, cr.getString(1).trim());
						Debug.out("22222222222");
						//city
						map.put(CITY, cr.getString(3).trim());
						Debug.out("333333333333333");
						map.put("state", cr.getString(4).trim());
						Debug.out("4444444444444444444");
						map.put("zip", cr.getString(5).trim());
						Debug.out("55555555555555555");
						map.put("phone", cr.getString(7).trim());
						Debug.out("6666666666666666666");
						if (entermiles.equalsIgnoreCase("") || entermiles.equalsIgnoreCase("null") || entermiles.equalsIgnoreCase("0")){
							map.put("distance", "0.00");
						}
						map.put(BTN, detailbtn);
						Debug.out("7777777777777777777");
						map.put(MILESTEXT, milesdetail);
						Debug.out("88888888888888888888");
						cr.moveToNext();

						Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero INSIDE FOR LOOP last :" + searchQueryString);
						
						if (searchQueryString.equals("milesbutton")){
							search_resultsp.add(map);
						}
						else if (searchQueryString.equals("zipbutton")){
							search_resultsp.add(map);
						}
						else if (searchQueryString.equals("byname")){
							search_resultsp.add(map);
						}
						
						Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero INSIDE FOR LOOP last");
					}

					Debug.out("ALEX MILES 111111111111111:");

				
				if (cr != null && cr.isClosed() == false)
				{
					this.stopManagingCursor(cr);
				
					cr.close();
				}
			}
		}
		} catch (StaleDataException e){
			Debug.out("StaleDataException:"+e.getMessage());
		} catch (SQLException e){
			Debug.out("SQLException:"+e.getMessage());
		} catch (Exception e){
			Debug.out("Exception:"+e.getMessage());
		} 
		finally
		{
			if (cr != null)
			{
				cr.close();
			}
			
			if(myDbHelper != null)
			{
				myDbHelper.close();
			}
		}
	}
	
 
	
	/**
	 * Runs one search. onPreExecute shows the progress dialog, and doInBackground does the
	 * database and network work, filling search_resultsp and the status fields. onPostExecute then
	 * reads those fields on the UI thread to show an alert or open the results. The task must be
	 * started from the UI thread, as searchData does.
	 */
	private class DatabaseConfigTask extends AsyncTask<Void, Void, Void>
	{
		public String commasep = null;

		/**
		 * 1 when getLatLangCurrentLocation found a position, 0 when it did not.
		 */
		int resultvale = 0;

		/**
		 * Built on the parent activity, so it appears in the tab host's window.
		 */
		private final ProgressDialog dialog = new ProgressDialog(
				SpecialtyList.this.getParent());

		protected void onPreExecute()
		{
			this.dialog.setMessage("Please wait\nLoading...");
			this.dialog.show();
		}

		protected Void doInBackground(Void... unused)
		{
			try
			{
		
				// Miles mode: clear the old distances, get the device position, measure each zip
				// from it, then join the place table with zipdis.
				if (isButtonMilesClicked)
				{
					Debug.out("MILES BUTTON CLICKED TRUE ");
					// Old rows are removed only on a fresh search, so the join below sees only
					// this pass's distances.
					if(backReturnValue.equalsIgnoreCase("false"))
					{
						//deleting before distances
						deleteAllFromZipdisTable();
					}
					resultvale = getLatLangCurrentLocation();

					Debug.out("CURRENT LOCATION :" + resultvale);

					// Without a location the alert is already up: no search, and onPostExecute
					// finds the dialog gone and shows nothing more.
					if (resultvale == 0)
					{
						this.dialog.dismiss();
						return null;
					}
					
					latlangByGPS = Double.toString(latPoint) + ":" + Double.toString(lngPoint);

					Debug.out("****latlangByGPS:" + latlangByGPS);
					//get All Zip Code
					List zipcode = getZipCode();
					Debug.out("****ZIP CODE :" + zipcode);
					//calculate distances from the current location to the zip codes
					finalCommaSeprateds = getLatLong(zipcode,latPoint,lngPoint);
	
					Debug.out("****finalCommaSepratedssssssssssssss:" + finalCommaSeprateds);
					
					String coordinates = Double.toString(latPoint) + ":" + Double.toString(lngPoint);
	
					Debug.out("****coordinates:" + coordinates);
					
					// Needs a non-empty zip list and at least one row in zipdis; counterval comes
					// from showZipDistanceTableData after the insert.
					if ((finalCommaSeprateds != null) && !(finalCommaSeprateds.equalsIgnoreCase("null")) && !(finalCommaSeprateds.equalsIgnoreCase(""))&&(counterval!=0))
					{
						Debug.out("INSIDE ELSE ");

						StringBuilder sbd = new StringBuilder(512);

						sbd.append(finalCommaSeprateds.toCharArray());

						// Drops the trailing comma, so "'z1','z2'," becomes "'z1','z2'", ready for
						// the IN clause.
						sbd.deleteCharAt(sbd.length() - 1);

						finalCommaSeprateds = sbd.toString();
						
						// The distance pass left the helper in an unknown state, so it is closed
						// and reopened before the join.
						myDbHelper.close();
						
						myDbHelper.openDataBase();

						db = myDbHelper.getReadableDatabase();
						
						if (searchQueryString.equals("milesbutton"))
						{
							Debug.out("ALEX");

							String q="SELECT firstName,LastName,MiddleName,Street,City,State,Zip,Phone,fax,facility,middleinitial,specialty1,specialty2,address2,zd.distance FROM Doctors dr LEFT JOIN zipdis zd ON dr.Zip=zd.zipcode where (dr.specialty1='"+ spec +"' OR dr.specialty2='"+ spec +"') AND dr.Zip IN("+ finalCommaSeprateds +") ORDER BY zd.distance asc";
							
							// Left-joins the place table with zipdis on zip, keeps only the
							// in-range zips and sorts by stored kilometres; column 9 is the
							// distance.
							mCursors = db.rawQuery("SELECT locationname,address1,address2,City,State,zd.zip,country,Phone,fax,zd.distance FROM "+ tableName +" dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where dr.Zip IN("+ finalCommaSeprateds +") ORDER BY zd.distance asc", null);
							
							String str = "SELECT locationname,address1,address2,City,State,zd.zip,country,Phone,fax,zd.distance FROM "+ tableName +" dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where dr.Zip IN("+ finalCommaSeprateds +") ORDER BY zd.distance asc";
							Debug.out("QUERY STRING :" +str);
						}
	
						
						else if (searchQueryString.equals("zipbutton"))
						{
							Debug.out("JORDAN");
							
								String q="SELECT firstName,LastName,MiddleName,Street,City,State,Zip,Phone,fax,facility,middleinitial,specialty1,specialty2,address2,zd.distance FROM Doctors dr LEFT JOIN zipdis zd ON dr.Zip=zd.zipcode where (dr.specialty1='"+ spec +"' OR dr.specialty2='"+ spec +"') AND dr.Zip IN("+ finalCommaSeprateds +") ORDER BY zd.distance asc";
								
								mCursors = db.rawQuery("SELECT locationname,address1,address2,City,State,zd.zip,country,Phone,fax,zd.distance FROM "+ tableName +" dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where dr.Zip IN("+ finalCommaSeprateds +") ORDER BY zd.distance asc", null);
	
						}
						
						startManagingCursor(mCursors);
	
						finalcount = mCursors.getCount();

						Debug.out("CURSOR COUNT :" + finalcount);
						
						if (finalcount > 0)
						{
							backReturnValue = "false";
							Debug.out("CURSOR COUNT 11111111111111111");
						
							try 
							{
								if (backReturnValue.equalsIgnoreCase("false"))
								{
	
									Debug.out("CURSOR COUNT 222222222222222");
									
									search_resultsp.clear();
	
									finalcount = mCursors.getCount();
	
									if (mCursors.getCount() != 0)
									{
										Debug.out("CURSOR COUNT 333333333333333333333");
										mCursors.moveToFirst();
	
										for (int current = 0; current < mCursors.getCount(); current++)
										{
											HashMap<String, String> map = new HashMap<String, String>();
											
											map.put("location_name",mCursors.getString(0).trim());
											map.put(ADDRESS1, mCursors.getString(1).trim());
											map.put(CITY, mCursors.getString(3).trim());
											map.put("state", mCursors.getString(4).trim());
											map.put("zip", mCursors.getString(5).trim());
											map.put("phone", mCursors.getString(7).trim());
	
											// A distance is shown only for a real radius; empty or
											// "0" miles text gives "0.00".
											if (!entermiles.equalsIgnoreCase("") && !entermiles.equalsIgnoreCase("0") && entermiles != "0")
											{
												
												
												// Stored kilometres of "0" or under 0.05 show as
												// "0.00". Other distances become miles rounded to
												// two places: 8.05 km × 0.621371192 ≈ 5.002 shows as
												// "5.0".
												if ((mCursors.getString(9) != "0") && !mCursors.getString(9).equalsIgnoreCase("0") && !(Double.parseDouble(mCursors.getString(9)) < 0.05))
												{
													
													// km to miles
													double doubleMiles = 0.621371192;
											        
											        String strDistance = Float.toString(Round((float) (Double.parseDouble(mCursors.getString(9)) * doubleMiles), 2));
											        
											        map.put("distance", strDistance);
												}
												else
												{
													map.put("distance", "0.00");
												}
											}
											else
											{
												map.put("distance", "0.00");
											}
										
											map.put(BTN, detailbtn);
	
											map.put(MILESTEXT, milesdetail);
	
											mCursors.moveToNext();
	
											if (searchQueryString.equals("milesbutton"))
											{
												search_resultsp.add(map);
											}
	
											else if (searchQueryString.equals("zipbutton"))
											{
												search_resultsp.add(map);
											}
	
										}
										if(mCursors!=null && mCursors.isClosed()==false)
										{
											SpecialtyList.this.stopManagingCursor(mCursors);
											mCursors.close();
										}
									}
	
									Debug.out("CURSOR COUNT 44444444444444444444");
	
								}
	
							}
							catch (Exception e)
							{

							}
							finally
							{
								if (myDbHelper != null)
								{
									myDbHelper.close();
								}
								if (mCursors != null)
								{
									mCursors.close();
								}

							}

						}
						else
						{
							// With no rows, a (0, 0) origin reports "latlangnotfound" and anything
							// else "recodnotfound". Both end in the no-data alert because
							// finalcount is 0.
							if (latPoint == 0.00 && lngPoint == 0.00)
							{
								finalCommaSeprateds = "latlangnotfound";

								finalcount = 0;
							}
							else
							{
								finalCommaSeprateds = "recodnotfound";
	
								finalcount = 0;
							}
						}

					}
					else
					{
						// A null or empty list, or no rows in zipdis, becomes "recodnotfound".
						finalCommaSeprateds = "recodnotfound";
						
						Debug.out("INSIDE IF ");
					}
				}
					
				//********************ENTERED ZIP CODE BUTTON CLICKED*********************
				
			
				if(isButtonZipClicked)
				{
					if(backReturnValue.equalsIgnoreCase("false"))
					{
						//deleting before distances
						deleteAllFromZipdisTable();						
					}
					
					// A zero radius skips geocoding: it lists only places whose zip equals the
					// entered zip, bound as a query parameter, each with distance "0.00".
					if(entermiles.equals("0"))
					{
						Debug.out("ZIP BUTTON CLICKED AND MILES IS 0");
						
						if(myDbHelper!=null)
						{
							myDbHelper.close();	
						}
					
						myDbHelper.openDataBase();

						db = myDbHelper.getReadableDatabase();
					
						cr = db.rawQuery("SELECT locationname,address1,address2,City,State,zip,country,Phone,fax FROM "+ tableName +" WHERE zip = ?", new String[] { String.valueOf(enterzip) });
						
						String str = "SELECT locationname,address1,address2,City,State,zip,country,Phone,fax FROM "+ tableName +" WHERE zip ='"+ enterzip +"'";
						
						Debug.out("QUERY :" + str);
						
						count = cr.getCount();
					
						finalcount = count;
						
						// counterval 1 and the "true" status keep onPostExecute from treating this
						// path as empty when rows exist; with no rows the status becomes
						// "recodnotfound".
						counterval = 1;
						
						finalCommaSeprateds = "true";
						
						Debug.out("count in new :" + count);
							
						if (count > 0)
						{
						
							showDoctorsDataWithDistanceWhenMileZero();
						}
						else
						{
							finalCommaSeprateds = "recodnotfound";
							
							finalcount = 0;
						}
						
						if(myDbHelper != null)
						{
							myDbHelper.close();
						}
					}
					else
					{
						
						String enteredzip = enterzip;
										
						// A null result makes the split below throw. The NullPointerException
						// catch at the end of this method then ends the pass, and onPostExecute
						// sees whatever status XMLPullParser left, such as "UnknownHostException".
						String latlang = XMLPullParser(enteredzip);
	
						Debug.out("VALUE OF LAT LONG OF ENTERED ZIP :" + latlang);
	
						String lat = null;
	
						String langs = null;
						
						// splitting lat and long of entered zip code
						String[] latLangDetail = latlang.split(",");		
						
						// Text with no comma gives a single part, and reading the second part
						// throws.
						lat = latLangDetail[0];	
	
						Debug.out("latitude  = " + lat);
						
						langs = latLangDetail[1];
						
						Debug.out("Longitude = " + langs);
	
						// A missing part, including the text "null" written when no lat was found,
						// gives "recodnotfound".
						if ((lat.equalsIgnoreCase("") || lat.equalsIgnoreCase("null")) || (langs.equalsIgnoreCase("") || langs.equalsIgnoreCase("null")))
						{
	
							finalCommaSeprateds = "recodnotfound";
	
						}
						else
						{
							Debug.out("ELSE ");
							List zipcode = getZipCode();
		
							Debug.out("ELSE ZIPCODE :" + zipcode);
	
							//calculate distances from the entered zip code to the zip codes
							finalCommaSeprateds = getDataByLatLong(zipcode, lat, langs);
							
								Debug.out("FINAL COMMA SEPARATED VALUE :"+ finalCommaSeprateds);
							
							if ((finalCommaSeprateds != null) && !(finalCommaSeprateds.equalsIgnoreCase("null")) && counterval!=0)
							{
		
								if (!finalCommaSeprateds.equalsIgnoreCase("") && !finalCommaSeprateds.equalsIgnoreCase("null"))
								{
									StringBuilder sbd = new StringBuilder(512);
		
									sbd.append(finalCommaSeprateds.toCharArray());
		
									// Drops the trailing comma before the list goes into the IN
									// clause.
									sbd.deleteCharAt(sbd.length() - 1);
		
									finalCommaSeprateds = sbd.toString();
									
									if(myDbHelper!=null)
									{
										myDbHelper.close();	
									}
								
									myDbHelper.openDataBase();
		
									db = myDbHelper.getReadableDatabase();
		
									Debug.out("SEARCH QUERY STRING :" + searchQueryString);
									if (searchQueryString.equals("milesbutton"))
									{
										mCursors = db.rawQuery("SELECT firstName,LastName,MiddleName,City,State,Phone,fax,specialty1,specialty2,address1,zd.zip,zd.distance,suffix FROM " +tableName+ " dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where (dr.specialty1 like'"+ spec +"%' OR dr.specialty2 like'"+ spec +"%') AND dr.Zip IN("+ finalCommaSeprateds +") ORDER BY zd.distance asc", null);
										
									}
									else if (searchQueryString.equals("zipbutton"))
									{
										// The same join as in miles mode, measured from the
										// entered zip instead of the device position.
										mCursors = db.rawQuery("SELECT locationname,address1,address2,City,State,zd.zip,country,Phone,fax,zd.distance FROM "+ tableName +" dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where dr.Zip IN("+ finalCommaSeprateds +") ORDER BY zd.distance asc", null);
										
										String str = "SELECT locationname,address1,address2,City,State,zd.zip,country,Phone,fax,zd.distance FROM "+tableName+ " dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where dr.Zip IN("+ finalCommaSeprateds +") ORDER BY zd.distance asc";
										
										Debug.out("QUERY :" + str);
									}
		
									
									   
									startManagingCursor(mCursors);
		
									finalcount = mCursors.getCount();
		
									if (finalcount > 0)
									{
										backReturnValue = "false";
										search_resultsp.clear();
									
										
										try
										{
											if (backReturnValue.equalsIgnoreCase("false"))
											{
		
												finalcount = mCursors.getCount();
		
												if (mCursors.getCount() != 0)
												{
													mCursors.moveToFirst();
		
													for (int current = 0; current < mCursors.getCount(); current++)
													{
														
														
														HashMap<String, String> map = new HashMap<String, String>();


														Debug.out("going to put distance333333333333 :");

														map.put("location_name", mCursors.getString(0).trim());
														map.put(ADDRESS1,mCursors.getString(1).trim());
														map.put(CITY, mCursors.getString(3).trim());
														map.put("state", mCursors.getString(4).trim());
														map.put("zip", mCursors.getString(5).trim());
														map.put("phone", mCursors.getString(7).trim());

														Debug.out("ALEX " + entermiles);

														if (!entermiles.equalsIgnoreCase("")&& !entermiles.equalsIgnoreCase("0")&& entermiles != "0")
														{
															Debug.out("going to put distance:"+ mCursors.getString(9));
															
															if ((mCursors.getString(9) != "0") && !mCursors.getString(9).equalsIgnoreCase("0") && !(Double.parseDouble(mCursors.getString(9)) < 0.05))
															{
																// km to miles
																double doubleMiles = 0.621371192;
														        
														        String strDistance = Float.toString(Round((float) (Double.parseDouble(mCursors.getString(9)) * doubleMiles), 2));
														        
														        map.put("distance", strDistance);
															}
															else
															{
																map.put("distance", "0.00");
															}
														}
														else
														{
															map.put("distance", "0.00");
														}
														
														map.put(BTN, detailbtn);
														map.put(MILESTEXT, milesdetail);
		
														mCursors.moveToNext();
		
														if (searchQueryString.equals("milesbutton"))
														{
															search_resultsp.add(map);
														}
		
														else if (searchQueryString.equals("zipbutton"))
														{
		
															search_resultsp.add(map);
														}
													}
													
													if(mCursors!=null && mCursors.isClosed()==false)
													{
														SpecialtyList.this.stopManagingCursor(mCursors);		
														mCursors.close();
													}
												}
		
											}
										}
										catch (StaleDataException e){
											Debug.out("StaleDataException:"+e.getMessage());
											Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT).show();
										} catch (SQLException e){
											Debug.out("SQLException:"+e.getMessage());
											Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT).show();
										} catch (Exception e){
											Debug.out("Exception:"+e.getMessage());
											Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT).show();
										}
										finally
										{
											if (mCursors != null)
											{
												mCursors.close();
											}
	
											if (myDbHelper != null)
											{
												myDbHelper.close();
											}
											
										}
		
									}
									else
									{
										// With no rows, a zero counterval reports "recodnotfound".
										// Otherwise latPoint and lngPoint, which hold the device
										// position and not the geocoded zip, choose between
										// "latlangnotfound" and "recodnotfound".
										if (counterval == 0)
										{
											finalCommaSeprateds = "recodnotfound";
										}
										else
										{
											if (latPoint == 0.00 && lngPoint == 0.00)
											{
												finalCommaSeprateds = "latlangnotfound";
	
												finalcount = 0;
											}
											else
											{
												finalCommaSeprateds = "recodnotfound";
							
												finalcount = 0;
											}
										}
									}
									if(mCursors!=null)
									{
										mCursors.close();
									}
									if(myDbHelper!=null)
									{
										myDbHelper.close();	
									}
								}
								else
								{
									// An empty status here leads to the no-data alert in
									// onPostExecute.
									finalCommaSeprateds = "";
								}
		
							}
							else
							{
								Debug.out("COUNTER INTERVAL :" + counterval);
								
								finalCommaSeprateds = "recodnotfound";
							}
							
						}
					}
				}
				
			}
			catch (NullPointerException e){
				
			}
			catch(Exception e)
			{
				Debug.out("Record not found in doInBackground:"+e.toString());	
			}
			return null;
		}

		/**
		 * Rounds to Rpl decimal places by scaling, rounding half up and scaling back:
		 * Round(3.14159f, 2) gives 314.159, then 314, then 3.14.
		 */
		protected float Round(float Rval, int Rpl) {  
		    float p = (float)Math.pow(10,Rpl);  
		    float tmp = Math.round(Rval * p);  
		    return tmp/p;  
		}
		
		
		protected void onPostExecute(Void result)
		{
			Debug.out("CURSOR COUNT 55555555555555");
			// When doInBackground has already dismissed the dialog because no position was found,
			// none of the branches below run.
			if (this.dialog.isShowing())
			{
				
				this.dialog.dismiss();	
				try
				{
					// This check runs first, so a zero finalcount or counterval leads to the no-data
					// alert before the location status strings are looked at; a network-error
					// status is not taken here.
					if ((finalCommaSeprateds.equalsIgnoreCase("recodnotfound")|| finalCommaSeprateds.equalsIgnoreCase("") || (finalCommaSeprateds.equalsIgnoreCase("null"))|| finalcount == 0 || counterval==0) && !finalCommaSeprateds.endsWith("Exception"))
					{
						Debug.out("11111111111111finalcount :" +finalcount +"  counterval: "+ counterval +"  finalCommaSeprateds  "+finalCommaSeprateds);
						finalcount = 0;
	
						showAlertForBlankData();
	
					}
					// showAlertNetWorkErrors
					else if (finalCommaSeprateds.equalsIgnoreCase("UnknownHostException") || finalCommaSeprateds.equalsIgnoreCase("MalformedURLException"))
					{
						Debug.out("2222222222222222");
						showAlertNetWorkErrors();
	
					}
					else if (finalCommaSeprateds.equalsIgnoreCase("currentloctionnotfound") || (finalCommaSeprateds.equalsIgnoreCase("latlangnotfound")&& finalcount == 0))
					{
						Debug.out("3333333333333");
						finalcount = 0;
	
						if (finalCommaSeprateds.equalsIgnoreCase("currentloctionnotfound"))
						{
							Debug.out("44444444444444");
							showlatLangError();
						}
						else if (finalCommaSeprateds.equalsIgnoreCase("latlangnotfound"))
						{
							Debug.out("55555555555555");
							showAlertForBlankData();
						}
					}
					else
					{
						// On success, both search modes hand off to the result screen through
						// showResultsList.
						if (isButtonMilesClicked)
						{
							Debug.out("INSIDE POST MILES BUTTON");
							showResultsList();
						}

						if (isButtonZipClicked)
						{
							Debug.out("INSIDE POST ZIP BUTTON");
							showResultsList();
						}
					}
	
				}
				catch(NullPointerException e)
				{
					
				}
				catch(Exception e)
				{
					Debug.out("Record not found in onPostExecute:"+e.toString());
				}
			}
		}

	}

	/**
	 * Takes the last known position from the first provider, in getAllProviders order, that has
	 * one, and stores it in latPoint and lngPoint. Returns 1 when a non-zero position is available
	 * and 0 otherwise. If no provider has a fix, any values from the location callback remain and
	 * still count. An exception is logged and 1 is returned.
	 */
	public int getLatLangCurrentLocation()
	{
		int result = 1;
		try
		{
			//Getting location service
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

			List<String> providers = locationManager.getAllProviders();
			
			Location loc;

			for (String provider : providers)
			{
				loc = locationManager.getLastKnownLocation(provider);
				
				if (loc != null)
				{
					latPoint = loc.getLatitude();
					lngPoint = loc.getLongitude();

					break;
				}
			}

			// (0, 0) is treated as "no location". Which alert appears depends on
			// location_provider. The search task calls this, so the alert is shown on the UI
			// thread.
			if (latPoint == 0 && lngPoint == 0)
			{
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (!location_provider)
							showAlertforsettings();
						else
							showAlertForwifi();
					}
				});

				return 0;
			}
			return result;
		}
		catch (Exception e)
		{
			Debug.out("getLatLangCurrentLocation:ERROR:"+e.getMessage());
		}
		return result;
	}

	/**
	 * Fills search_resultsp from mCursors laid out as a doctor query: names, street, city, state,
	 * zip, phone, fax, facility, middle initial, both specialties, address2 and distance. The list
	 * is then padded with blank rows up to six, so two matches get four blanks. Column 13 that is
	 * empty or "null" text shows as "0.00". Errors show a toast and keep the rows already added.
	 */
	public void showDoctorsData(){
	
		try
		{
			if (backReturnValue.equalsIgnoreCase("false"))
			{
				scount = mCursors.getCount();
				
				if (mCursors.getCount() != 0)
				{
					mCursors.moveToFirst();

					for (int current = 0; current < mCursors.getCount(); current++)
					{
						HashMap<String, String> map = new HashMap<String, String>();
						
						map.put("firstname", mCursors.getString(0));
						map.put("lastname", mCursors.getString(1));
						map.put("street", mCursors.getString(2));
						map.put("city", mCursors.getString(3));
						map.put("state", mCursors.getString(4));
						map.put("zip", mCursors.getString(5));
						map.put("phone", mCursors.getString(6));
						map.put("fax", mCursors.getString(7));
						map.put("facility", mCursors.getString(8));
						map.put("middleinitial", mCursors.getString(9));
						map.put("specialty1", mCursors.getString(10));
						map.put("specialty2", mCursors.getString(11));
						map.put("address2", mCursors.getString(12));

						if (mCursors.getString(13).equalsIgnoreCase("") || mCursors.getString(13).equalsIgnoreCase("null"))
						{
							map.put("distance", "0.00");
						}
						else
						{
							map.put("distance", mCursors.getString(13));
						}

						map.put(BTN, detailbtn);

						map.put(MILESTEXT, milesdetail);

						mCursors.moveToNext();

						if (searchQueryString.equals("milesbutton"))
						{
							search_resultsp.add(map);
						}

						else if (searchQueryString.equals("zipbutton"))
						{
							search_resultsp.add(map);
						}
					}
					if(mCursors!=null && mCursors.isClosed()==false)
					{
						this.stopManagingCursor(mCursors);		
						mCursors.close();
					}
				}
				// fills the list up to six rows with empty entries
				if (scount < 6)
				{
					for (int i = 0; i < 6 - scount; i++)
					{
						HashMap<String, String> map = new HashMap<String, String>();

						map.put("firstname", "");
						map.put("lastname", "");
						map.put("street", "");

						map.put("city", "");

						map.put("state", "");

						map.put("zip", "");

						map.put("phone", "");
						map.put("fax", "");
						map.put("facility", "");
						map.put("middleinitial", "");
						map.put("specialty1", "");
						map.put("specialty2", "");
						map.put("address2", "");
						map.put(BTN, "");
						map.put(MILESTEXT, "");

						if (searchQueryString.equals("milesbutton"))
						{
							search_resultsp.add(map);
						}

						else if (searchQueryString.equals("zipbutton"))
						{
							search_resultsp.add(map);
						}
						else if (searchQueryString.equals("byname"))
						{
							search_resultsp.add(map);
						}
					}
				}
			}
		}
				catch (StaleDataException e){
					Debug.out("StaleDataException:"+e.getMessage());
					Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (SQLException e){
					Debug.out("SQLException:"+e.getMessage());
					Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (Exception e){
					Debug.out("Exception:"+e.getMessage());
					Toast.makeText(getApplicationContext(), "ERROR:"+e.getMessage(), Toast.LENGTH_SHORT).show();
				} finally
				{
					if (mCursors != null)
					{
						mCursors.close();
					}
				}
			}

	/**
	 * Hands the finished search to UserQueryHandlerForDoctors in the same tab group. The row count
	 * goes through the static SearchDoctor.finalcount, the rows through the shared search_resultsp
	 * list, and miles, zip and mode through extras. Resetting ShowDoctorsDetails.backvalue makes
	 * searchData treat the next run as fresh. The parent must be a TabGroupActivity.
	 */
	public void showResultsList()
	{
		Debug.out("INSIDE showResultsList");

		Intent in = new Intent(getParent(), UserQueryHandlerForDoctors.class);
			
		ShowDoctorsDetails.backvalue = "false";

		SearchDoctor.finalcount = finalcount;

		in.putExtra("pclass", "SpecialtyList");

		in.putExtra("miles", entermiles);

		in.putExtra("zipcode", enterzip);

		in.putExtra("tag", searchQueryString);
		
		((TabGroupActivity) getParent()).startChildActivity("UserQueryHandlerForDoctors", in);
	}
	
	/**
	 * Haversine great-circle distance in kilometres: two points one degree of latitude apart on
	 * the same meridian give about 111.32 km. The result passes through a float cast, so only
	 * about seven significant digits survive.
	 */
	public double distanceFrom(double lat1, double lng1, double lat2, double lng2) {
	    double earthRadius = EARTH_RADIUS;
	    double dLat = Math.toRadians(lat2-lat1);
	    double dLng = Math.toRadians(lng2-lng1);
	    double a = Math.sin(dLat/2) * Math.sin(dLat/2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
	       Math.sin(dLng/2) * Math.sin(dLng/2);
	    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
	    double dist = earthRadius * c;
	 
	    return (float) dist;
	    }

	  /**
	   * Spherical law of cosines. The central angle in degrees, times 60 nautical miles per degree
	   * and times 1.1515, gives statute miles; "K" converts to kilometres and "M" to nautical
	   * miles. For example, one degree along a meridian gives 60 × 1.1515 = 69.09 miles, or about
	   * 111.19 km with "K".
	   */
	  private double calculateDistance(double lat1, double lon1, double lat2, double lon2, String unit) {
		  
	    double theta = lon1 - lon2;
	    double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
	    dist = Math.acos(dist);
	    dist = rad2deg(dist); 
	    
	    dist = dist * 60 * 1.1515;
	    
	    if (unit == "K") {
	      dist = dist * 1.609344;
	    } else if (unit == "M") {
	      dist = dist * 0.8684;
	    }
	    return (dist);
	  }

	  /**
	   * Degree and radian conversions used by calculateDistance.
	   */
	  private double deg2rad(double deg) {
	    return (deg * Math.PI / 180.0);
	  }

	  private double rad2deg(double rad) {
	    return (rad * 180.0 / Math.PI);
	  }
}
