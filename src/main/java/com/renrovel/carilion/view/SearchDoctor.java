/*
 * Runs a radius search for facilities of the kind named by the QUERYHEADING extra, around the
 * device's last known position or a geocoded zip. Both Go buttons validate the form, set
 * searchQueryString and call searchData, which starts DatabaseConfigTask. The task then measures
 * the distance from the origin to each zip in ZipCodesCGH, stores those inside the radius in the
 * zipdis table and joins the facility table to it to fill the static search_resultsp list.
 * onPostExecute reads the marker in finalCommaSeprateds to show an alert or open the results
 * screen. Static fields keep spinner position and zip for return.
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
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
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
import java.net.HttpURLConnection;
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

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Implements OnTouchListener so the zip field becomes focusable when touched, and LocationListener
 * so onLocationChanged can refresh latPoint and lngPoint through dumpLocation.
 */
public class SearchDoctor extends Activity implements View.OnTouchListener,LocationListener {
	ListView lv;
	Runnable r;
	/**
	 * Its handleMessage body is empty, so any message posted to this handler is dropped.
	 */
	Handler h = new Handler() {
		public void handleMessage(Message msg) {
		}
	};
	List spDetalis;
	private LocationManager mgr;
	LayoutInflater inflater;
	View pviewADB;
	String LoadedXmlfile;
	public static double myLocationLatitude;
	public static double myLocationLongitude;
	View viewToLoad;
	WebView webview;
	EditText miles;
	Button goButton, goButton1;
	Button btnBySpecialty;
	Button byNameButton;
	Button imageViewHeading, bgobtn1;
	static String milesval, zipval;
	/**
	 * Static, so every instance shares one reference; getSpecialtyTypeList, getLatLong,
	 * getDataByLatLong and the task reassign it after reopening myDbHelper, and the zipdis inserts
	 * in insertDistanceAndZip write through it.
	 */
	private static SQLiteDatabase db;
	Bundle bundle;
	/**
	 * Static copy of the QUERYHEADING extra, set in setHeading; getTableName maps it to the table
	 * the search reads.
	 */
	public static String requiredTag = "";
	/**
	 * isResult, together with isType and isLocation below, records where XMLPullParser is inside
	 * the geocoding XML; as fields, their values outlive a single call on this instance.
	 */
	boolean isResult;
	boolean isType, isLocation;
	public DataBaseHelper myDbHelper;
	String bynamesearch;
	public String entercity;
	/**
	 * Cursor for the exact-zip query run when the radius is "0";
	 * showDoctorsDataWithDistanceWhenMileZero reads it and closes it.
	 */
	public Cursor cr;
	/**
	 * Cursor for the zipdis join queries in DatabaseConfigTask; it is closed once its rows are
	 * copied into search_resultsp.
	 */
	Cursor mCursors;
	EditText etzip;
	Typeface font1;
	static String splValueSeleted;
	Spinner spinnerState;
	String strzip;
	int totalrecords;
	/**
	 * Origin of a current-location search, in degrees; dumpLocation sets both to 0 when no fix is
	 * known, and the task treats 0,0 as having no location.
	 */
	public double latPoint, lngPoint;
	String strcity;

	private String firstname, lastname, street, city, state, zip, phone, fax,
			facility, middleinitial, specialty1, specialty2, address1,
			locationname, address2, country;
	private String distance;
	private String countvale, link, name;
	/**
	 * Static, so the last zip searched survives this activity and can be written back into etzip
	 * when onCreate sees the back flag.
	 */
	static String enteredzip = "";
	/**
	 * Static list of result rows; each map holds display strings under keys such as location_name,
	 * address1, city, state, zip, phone, city_zip, distance, BTN and MILESTEXT. It is cleared at
	 * the start of each search.
	 */
	static final ArrayList<HashMap<String, String>> search_resultsp = new ArrayList<HashMap<String, String>>();

	final static String NAME = "name";
	/**
	 * Map keys for each result row; BTN and MILESTEXT carry the values of detailbtn and
	 * milesdetail.
	 */
	final static String MILESTEXT = "m";
	final static String BTN = "btn";
	public final static String ADDRESS1 = "address1";
	public final static String ADDRESS2 = "address2";
	public final static String CITY = "city";
	public final static String LOCATION_NAME = "locationname";

	String spec;
	String tag;
	String urlToCall;
	String latLong;
	int index;
	double latitude, longitude, latitudesg, longitudesg;
	/**
	 * Row count read by showDoctorsData and used to decide how many blank rows pad the list to
	 * six.
	 */
	static int scount;
	public String slatitude;
	public String slongitude;
	/**
	 * Static scratch count, overwritten by each per-zip coordinate lookup and by the exact-zip
	 * query.
	 */
	static int count;
	/**
	 * Row count of the last result query; onPostExecute treats 0 as no records found.
	 */
	static int finalcount;
	/**
	 * Earth radius in kilometres for distanceFrom, so every computed distance and every distance
	 * in zipdis is in km.
	 */
	private static Double EARTH_RADIUS = 6378.1;
	public volatile Thread thread;
	boolean isActive;
	boolean isInternetActive;
	/**
	 * Starts false and is set true by the probe thread in isNetworkAvailable.
	 */
	boolean responded = false;
	String enteredmiles, enterzip;
	private CheckedTextView ssdi;
	private TextView ssi;
	int zipdigit = 0;
	public boolean location_provider = false;
	String backValueRetrun = "";
	String backValueRetruns = "";
	String tableName = "";
	/**
	 * zipdis is a scratch table of distance and Zip pairs rebuilt for each search and joined to
	 * the facility table; COLUMN_NAME1 and COLUMN_NAME2 name its two columns.
	 */
	String TABLE_NAME = "zipdis";
	String COLUMN_NAME1 = "distance";
	String COLUMN_NAME2 = "Zip";
	int counterval = 0;
	Context context;
	LocationManager lm;
	String detailbtn = ">";
	String milesdetail = "m";
	/**
	 * Static spinner position, saved on every selection and restored in onCreate when coming back
	 * from results.
	 */
	static int selectedPosition;
	/**
	 * zip_distance_result collects zip to distance (km) pairs inside the radius and
	 * zip_distance_resultall those outside; getLatLong and getDataByLatLong put into them and do
	 * not clear them, so entries persist across searches on one instance.
	 */
	public HashMap<String, String> zip_distance_result = new HashMap<String, String>();
	public HashMap<String, String> zip_distance_resultall = new HashMap<String, String>();
	/**
	 * Copied from ShowDoctorsDetails.backvalue in searchData; the value "false" makes the task
	 * empty zipdis before a new search.
	 */
	public String backReturnValue = "false";
	boolean backValue = false;
	boolean isGPSActive = false;
	LocationListener mlocListener;
	private String best;
	String latlong = null;
	/**
	 * Which search searchData chose from the button tag; doInBackground and onPostExecute branch
	 * on these two flags.
	 */
	boolean isButtonMilesClicked = false;
	boolean isButtonZipClicked = false;
	protected LocationManager locationManager;
	String latlangByGPS = null;
	LinkedList<String> content = new LinkedList<String>();
	ArrayList spls = new ArrayList();
	String searchQueryString = null;
	private String splStringFisrt = null;
	private String splStringSecond = null;
	private String commbinedString = null;
	private String cmpString = null;
	int sIndex = 0;
	int lIndex = 0;
	String commaSeprated = "";
	/**
	 * Default not-found marker, compared case-insensitively in several places.
	 */
	String commaSeprateds = "recodnotfound";
	/**
	 * Passes the quoted, comma-separated zip list between steps of the task, or a marker such as
	 * recodnotfound, latlangnotfound, true, UnknownHostException or MalformedURLException that
	 * onPostExecute maps to an alert.
	 */
	String finalCommaSeprateds = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated through the parent activity's inflater, since this activity runs inside a tab
		// group; context is set to the parent as well.
		viewToLoad = LayoutInflater.from(getParent()).inflate(
				R.layout.findadoctor, null);
		setContentView(viewToLoad);
		context = getParent();
		// The last known fix is read only when both a network and GPS are on; otherwise latPoint
		// and lngPoint keep their defaults of 0 and an alert says which one is missing.
		try {
			boolean networkConnected = haveNetworkConnection(context);
			boolean gpsEnabled = isGpsProviderEnabled();
			if (networkConnected && gpsEnabled) {
				mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
				dumpProviders();
				Criteria criteria = new Criteria();
				// getBestProvider with an empty Criteria and enabledOnly true picks among enabled
				// providers; dumpLocation turns a null fix into 0,0.
				best = mgr.getBestProvider(criteria, true);
				Debug.out("best provider :" + best);
				Location location = mgr.getLastKnownLocation(best);
				Debug.out("LOCATION :" + location);
				dumpLocation(location);
			} else if (!networkConnected) {
				showAlertForInternet();
			} else if (!gpsEnabled) {
				showEnableGpsAlert();
			}
		} catch (Exception e) {
			// Any failure while reading the location is ignored, so the screen still loads.
			e.getMessage();
		}

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pviewADB = inflater.inflate(R.layout.findadoctor,
				(ViewGroup) findViewById(R.layout.findadoctor));

		// font1 must be loaded before setHeading and setFont, which both apply it.
		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");

		myDbHelper = new DataBaseHelper(this);

		db = myDbHelper.getReadableDatabase();

		// setHeading stores requiredTag, which getTableName needs, so these calls must stay in
		// this order.
		setHeading();
		setFont();
		getTableName();
		etzip = (EditText) findViewById(R.id.edbzip);
		etzip.setTypeface(font1);
		spinnerState = (Spinner) findViewById(R.id.state);
		// When UserQueryHandlerForDoctors.backvalue is "true" the user has come back from results,
		// so the saved radius position and zip are restored from the static fields.
		backValueRetrun = UserQueryHandlerForDoctors.backvalue;
		Debug.out("BACK VALUE 111111111 :" + backValueRetrun);
		Debug.out("BACK VALUE 222222222 :" + enteredzip);
		Debug.out("BACK VALUE 333333333 :" + selectedPosition);
		if (backValueRetrun.equalsIgnoreCase("true")) {
			spinnerState.setSelection(selectedPosition);
			etzip.setText(enteredzip);
			milesval = "";
			zipval = "";
			backValueRetrun = "";
			backValueRetruns = "";
		}
		spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View arg1,
					int arg2, long arg3) {

				((TextView) parentView.getChildAt(0)).setTextSize(12);
				((TextView) parentView.getChildAt(0)).setTypeface(font1);
				// selectedPosition and enteredmiles record the choice; the Go buttons read the
				// spinner again, so entermiles is the value the search actually uses.
				selectedPosition = spinnerState.getSelectedItemPosition();
				Debug.out("jhdgkf :" + selectedPosition);
				enteredmiles = spinnerState.getSelectedItem().toString();
				Debug.out("jhdgkf \t111111111111:" + enteredmiles);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		etzip.setOnTouchListener(this);
		// Leaving tab1 clears the back flags of this screen and its related screens, so a later
		// visit starts with an empty form instead of restoring the old one.
		TabBarActivityActivity.tabHost
				.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

					@Override
					public void onTabChanged(String tabId) {
						if (!TabBarActivityActivity.tabHost.getCurrentTabTag()
								.equalsIgnoreCase("tab1")) {
							FindDoctor.backvalue = "";
							GetDoctorNameOrPractice.backvalues = "";
							UserQueryHandlerForDoctors.backvalue = "";
						}
					}

				});

		goButton1 = (Button) findViewById(R.id.btngo);
		goButton1.setTypeface(font1);
		goButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Current-location search: it needs a connection and then a non-empty radius, and
				// no zip is required. The button stays disabled until one of the alert dialogs
				// re-enables it.
				boolean networkConnected = haveNetworkConnection(context);

				if (networkConnected) {
					goButton1.setEnabled(false);
					UserQueryHandlerForDoctors.backvalue = "false";
					try {
						InputMethodManager inputManager2 = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager2.hideSoftInputFromWindow(
								getWindow().getCurrentFocus()
										.getWindowToken(), 0);
					} catch (NullPointerException e) {
					} catch (Exception e) {
					}
					// location_provider records whether the network location provider is in the
					// allowed list.
					if (isWifiLocationEnabled(getApplicationContext())) {
						location_provider = true;
					}

					try {
						ShowDoctorsDetails.backvalue = "false";

						String inputzip = etzip.getText().toString().trim();
						String inputmiles = spinnerState.getSelectedItem()
								.toString();
						enterzip = inputzip;
						enteredzip = enterzip;
						entermiles = inputmiles;
						// The tag set in the layout becomes searchQueryString, which searchData
						// compares with milesbutton and zipbutton.
						searchQueryString = goButton1.getTag().toString();
						Debug.out("BACK VALUE INSIDE GO 1 BTN ::"
								+ backValueRetrun);
						Debug.out("BACK VALUE INSIDE GO 1 BTN 1111:"
								+ inputmiles + "  INPUT SIP :" + inputzip);
						isActive = isGpsProviderEnabled();
						isInternetActive = isConnected();

						// For this button isActive is the GPS-enabled state from isGpsProviderEnabled, so
						// the search goes ahead when either GPS is on or a network is connected.
						if (!isInternetActive && !isActive) {
							showNetworkError();
						} else if (inputmiles.equalsIgnoreCase("null")
								|| inputmiles.equalsIgnoreCase("")
								|| inputmiles.length() == 0) {
							showMilesAlert();
						} else {

							{
								searchData();

							}

						}
					} catch (NullPointerException nul) {
						Debug.out("ERROR:NullPointerException"
								+ nul.getMessage());
					} catch (Exception e) {
						Debug.out("ERROR:Exception" + e.getMessage());
					}
				} else {
					showNetworkError();
				}

			}
		});

		goButton = (Button) findViewById(R.id.bgobtn2);
		goButton.setTypeface(font1);
		goButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Zip search: it requires a connection, a radius and a zip, and the trimmed zip
				// must be exactly five characters. "2401" or "240145" shows the five-digit alert;
				// the characters themselves are not checked.
				boolean networkConnected = haveNetworkConnection(context);
				if (networkConnected) {
					UserQueryHandlerForDoctors.backvalue = "false";
					goButton1.setEnabled(false);
					goButton.setEnabled(false);
					try {
						InputMethodManager inputManager2 = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager2.hideSoftInputFromWindow(
								getWindow().getCurrentFocus()
										.getWindowToken(), 0);
					} catch (NullPointerException e) {
					} catch (Exception e) {
					}
					if (isWifiLocationEnabled(getApplicationContext())) {
						location_provider = true;
					}

					try {
						ShowDoctorsDetails.backvalue = "false";

						String inputzip = etzip.getText().toString().trim();
						String inputmiles = spinnerState.getSelectedItem()
								.toString();
						enterzip = inputzip;
						enteredzip = enterzip;
						entermiles = inputmiles;
						Debug.out("BACK VALUE INSIDE GO 1 BTN ::"
								+ backValueRetrun);
						Debug.out("BACK VALUE INSIDE GO 1 BTN 1111:"
								+ inputmiles + "  INPUT SIP :" + inputzip);
						searchQueryString = goButton.getTag().toString();
						int i = StringCount(inputzip);
						// Here isActive is network state from isMobileOrWiFiActive, so unlike the
						// other button this gate depends only on networks.
						isActive = isMobileOrWiFiActive();
						isInternetActive = isConnected();

					
						if (!isInternetActive && !isActive) {
							showNetworkError();
						} else if (inputmiles.equalsIgnoreCase("null")
								|| inputmiles.equalsIgnoreCase("")
								|| inputmiles.length() == 0) {
							showMilesAlert();
						} else if (inputzip.equalsIgnoreCase("null")
								|| inputzip.equalsIgnoreCase("")
								|| inputzip.length() == 0) {
							showZipAlert();
						} else {
							if(i==5){
								if (inputmiles.equalsIgnoreCase("null")
										|| inputmiles.equalsIgnoreCase("")) {
								}

							searchData();

							}
							else{
							showAlert();
								}
						}
					} catch (NullPointerException nul) {
						Debug.out("ERROR:NullPointerException"
								+ nul.getMessage());
					} catch (Exception e) {
						Debug.out("ERROR:Exception" + e.getMessage());
					}

					// The keyboard is hidden again after validation; a missing focused view throws
					// NullPointerException, which is only logged.
					try {
						InputMethodManager inputManager = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(
								getWindow().getCurrentFocus()
										.getWindowToken(), 0);
					} catch (NullPointerException nul) {
						Debug.out("ERROR:NullPointerException"
								+ nul.getMessage());
					} catch (Exception e) {
						Debug.out("ERROR:Exception" + e.getMessage());
					}

				} else {
					showNetworkError();

				}

			}
		});

		// The on-screen back button is the only way out of this screen, since onBackPressed is
		// empty; it hides the keyboard before finishing.
		final Button back = (Button) findViewById(R.id.Back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				try {

					InputMethodManager inputManager2 = (InputMethodManager)
							getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager2
							.hideSoftInputFromWindow(getWindow()
									.getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e) {
				}
				back.setVisibility(View.GONE);
				finish();
			}
		});
	}

	/**
	 * When NetworkStatus reports a connection, isActive and internet are overwritten with its
	 * answers; otherwise both keep their previous values.
	 */
	public void getActiveNetwork() {
		if (NetworkStatus.getInstance(this).HaveNetworkConnection(
				this)) {
		
			isActive = NetworkStatus.getInstance(this)
					.getActiveNetworkInfo(this);
			internet = NetworkStatus.getInstance(this).isNetworkActive(
					this);
		}
	}

	boolean internet = false;

	/**
	 * The launching intent must carry extras with QUERYHEADING, or the bundle or requiredTag is
	 * null and onCreate throws. Tags other than the three handled keep the layout's heading text.
	 */
	public void setHeading() {
		bundle = getIntent().getExtras();
		requiredTag = bundle.getString("QUERYHEADING");
		TextView headingText = (TextView) findViewById(R.id.textHeading);
		headingText.setTypeface(font1);
		if (requiredTag.equalsIgnoreCase("Hospital_and_ER"))
			headingText.setText("Find Hospital/ER");

		else if (requiredTag.equalsIgnoreCase("Urgent_Care_Clinic"))
			headingText.setText("Find Urgent Care");
		else if (requiredTag.equalsIgnoreCase("Pharmacies"))
			headingText.setText("Find Pharmacies");

	}

	boolean isPostalCode;

	/**
	 * Applies font1 to the radius and location labels, so font1 must be loaded first.
	 */
	public void setFont() {
		Button btnwithin = (Button) findViewById(R.id.btnwithin);
		btnwithin.setTypeface(font1);
		Button usecurrentlocationbtn = (Button) findViewById(R.id.usecurrentlocationbtn);
		usecurrentlocationbtn.setTypeface(font1);
		Button enterzipbtn = (Button) findViewById(R.id.enterzipbtn);
		enterzipbtn.setTypeface(font1);
		TextView txtMiles = (TextView) findViewById(R.id.txt_miles);
		txtMiles.setTypeface(font1);

	}

	/**
	 * Touches on etzip make it focusable in touch mode and return false, so the EditText still
	 * takes focus and shows the keyboard; for any other view, true consumes the touch.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg0.getId() == etzip.getId()) {
			try {
				View vg = (View) arg0.getParent();
				View eventTarget = (View) vg.getParent();
				if ((arg0.getId() == etzip.getId())
						|| (arg1.getAction() == MotionEvent.ACTION_DOWN)) {

					etzip.setFocusableInTouchMode(true);
				}
			} catch (Exception e) {
			}
			return false;
		}
		return true;
	}

	/**
	 * Uses etzip's window token, so the keyboard can be hidden even when no view has focus.
	 */
	public void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etzip.getApplicationWindowToken(), 0);

	}

	/**
	 * Makes a blocking HTTP request to a fixed address with a 30-second connect timeout and caches
	 * the answer in isInternetActive. Only a 200 response gives true; another status returns the
	 * earlier value of isInternetActive, and URL or I/O failures set it to false.
	 */
	public boolean isOnLine() {
		try {

			URL url = new URL("http://www.google.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setRequestProperty("User-Agent", "Android Application:");
			urlc.setRequestProperty("Connection", "close");
			urlc.setConnectTimeout(1000 * 30); // timeout in milliseconds
			urlc.connect();
			if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) { // 200 = "OK" code (http
				// connection is fine).
				return isInternetActive = true;

			}
		} catch (MalformedURLException e1) {
			return isInternetActive = false;
		} catch (IOException e) {
			return isInternetActive = false;

		}
		return isInternetActive;
	}

	/**
	 * True when any network whose type name is WIFI or MOBILE is both connected and available;
	 * without a ConnectivityManager it stays false.
	 */
	public boolean isConnected() {
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni
						.getTypeName().equalsIgnoreCase("MOBILE"))) {
					if (ni.isConnected() && ni.isAvailable())
						connected = true;
				}
			}
		}

		return connected;
	}

	/**
	 * Checks the mobile network first, then Wi-Fi; CONNECTING counts as active, so a network that
	 * is still coming up passes. Any exception from the lookups, such as null info for a type the
	 * device lacks, gives false.
	 */
	public boolean isMobileOrWiFiActive() {
		boolean networkActive = false;

		try {
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.getState();
			NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState();
			if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
				networkActive = true;

			} else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {

				networkActive = true;
			}

		} catch (Exception e) {

			networkActive = false;
		}
		return networkActive;
	}

	/**
	 * Starts a watcher thread, which starts a probe thread that sends one HTTP GET through the
	 * Apache client; the probe sets responded when the request completes, whatever the status
	 * code.
	 */
	public boolean isNetworkAvailable(final Handler handler, final int timeout) {
		// ask fo message '0' (not connected) or '1' (connected) on 'handler'
		// the answer must be send before before within the 'timeout' (in
		// milliseconds)

		new Thread() {
			@Override
			public void run() {
				// Just a fake asynchronous attempt to communicate
				// with the 'internet'

				new Thread() {
					@Override
					public void run() {
						HttpGet requestForTest = new HttpGet(
								"http://www.google.com");

						try {
							new DefaultHttpClient().execute(requestForTest); // can
							// last...
							responded = true;
						} catch (Exception e) {
						}
					}
				}.start();

				// Polls every 100 ms, and waited grows only while there is no reply, so with
				// timeout 1000 the loop ends after at most ten sleeps.
				try {
					int waited = 0;
					while (!responded && (waited < timeout)) {
						sleep(100);
						if (!responded) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
				}
				// The handler receives 0 when no reply came within the timeout and 1 otherwise.
				if (!responded) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}

			}
		}.start();

		// Returns the flag as it stands at call time, before the threads have run; the real answer
		// arrives later on the handler.
		return responded;
	}

	/**
	 * Shown when the trimmed zip is not five characters. Like most alerts here it is
	 * non-cancelable, built on getParent(), and its OK re-enables both Go buttons so the search
	 * can be retried.
	 */
	public void showAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Zip code must be of 5 digit").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goButton.setEnabled(true);
						goButton1.setEnabled(true);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shown when the spinner gives an empty or "null" radius; OK re-enables the buttons and makes
	 * the zip field focusable.
	 */
	public void showMilesAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("enter radius for search").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goButton1.setEnabled(true);
						goButton.setEnabled(true);
						etzip.setFocusable(true);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Shown when the zip button is pressed with an empty or "null" zip.
	 */
	public void showZipAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("enter a valid zip").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						etzip.setFocusable(true);
						goButton.setEnabled(true);
						goButton1.setEnabled(true);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * OK touches the miles field before re-enabling both Go buttons.
	 */
	public void showGPSNetworkError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("GPS is not enabled")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						miles.setFocusable(true);
						goButton1.setEnabled(true);
						goButton.setEnabled(true);

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Also writes the result into isActive, so a caller that reads isActive afterwards sees GPS
	 * state until something reassigns it.
	 */
	public boolean isGpsProviderEnabled() {
		LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = service
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isActive = enabled;
		return isActive;
	}

	/**
	 * Reads the secure setting that lists allowed location providers as a comma-separated string;
	 * true only when the network provider is in that list, and false for an empty or missing
	 * value.
	 */
	private static boolean isWifiLocationEnabled(Context context) {
		String provider = Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

		if (!TextUtils.isEmpty(provider)) {
			String[] providers = TextUtils.split(provider, ",");
			for (String p : providers) {
				if (LocationManager.NETWORK_PROVIDER.equals(p)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Shown by onPostExecute for the not-found markers and for a zero finalcount or counterval; OK
	 * re-enables both Go buttons.
	 */
	public void showAlertForBlankData() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No records found")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goButton1.setEnabled(true);
						goButton.setEnabled(true);

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shown from onCreate when no network is connected; after OK it checks GPS and, if that is off
	 * too, follows up with the GPS alert.
	 */
	public void showAlertForInternet() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No internet connection")
				.setCancelable(false)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						boolean gpsEnabled = isGpsProviderEnabled();

						if (!gpsEnabled) {
							showEnableGpsAlert();

						}

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * OK only dismisses the dialog; neither Go button is touched.
	 */
	public void showEnableGpsAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Please enable your GPS").setCancelable(false)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Titled dialog for a failed location lookup; OK re-enables both Go buttons.
	 */
	public void showAlertForwifi() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle("Location not found");
		builder.setMessage("Unable to get current location")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goButton1.setEnabled(true);
						goButton.setEnabled(true);

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Network alert that re-enables both Go buttons on OK.
	 */
	public void showAlertForNetWorkErrors() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Networks is disscencted\n of your device")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goButton1.setEnabled(true);
						goButton.setEnabled(true);

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Asks for the wireless network location setting; OK re-enables both Go buttons.
	 */
	public void showAlertforsettings() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage(
				"you should enable \"Use wireless networks\" service of your device")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goButton1.setEnabled(true);
						goButton.setEnabled(true);

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * GPS alert that re-enables both Go buttons on OK.
	 */
	public void showAlertgps() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("you should enable GPS")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

						goButton1.setEnabled(true);
						goButton.setEnabled(true);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reads the whole response body and joins its lines without separators, so "a" and "b" on two
	 * lines come back as "ab". Each failure is only printed, and the next step then works on null
	 * and throws NullPointerException to the caller.
	 */
	public String getXmlFromUrl(String strurl) {
		URL url = null;
		try {
			url = new URL(strurl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		URLConnection urlConnection = null;
		try {
			urlConnection = url.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
		}
		InputStream in = null;
		try {
			in = new BufferedInputStream(urlConnection.getInputStream());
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
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return total.toString();
	}

	/**
	 * Counts characters one by one, so the result equals zipCode.length(); "24014" gives 5.
	 */
	public int StringCount(String zipCode) {
		int count = 0;
		for (int i = 0; i < zipCode.length(); i++) {
			count++;
		}
		return count;

	}

	/**
	 * Empty, so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	public void getTableName() {
		// Maps the heading tag to the searched table: Hospital_and_ER → Facilities,
		// Urgent_Care_Clinic → Clinics, Pharmacies → HomeCare. Any other tag leaves tableName
		// empty.
		if (requiredTag.equalsIgnoreCase("Hospital_and_ER")) {
			tableName = "Facilities";
		} else if (requiredTag.equalsIgnoreCase("Urgent_Care_Clinic")) {
			tableName = "Clinics";
		} else if (requiredTag.equalsIgnoreCase("Pharmacies")) {
			tableName = "HomeCare";
		}
	}

	/**
	 * Must run on the UI thread, because it touches the window and starts an AsyncTask whose
	 * dialog is built on the parent activity.
	 */
	public void searchData() {
		search_resultsp.clear();
		try {
			InputMethodManager inputManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager2.hideSoftInputFromWindow(getWindow().getCurrentFocus()
					.getWindowToken(), 0);
		} catch (Exception e) {
		}

		// Only the tags milesbutton and zipbutton set the flags; any other tag leaves both flags
		// as the previous search left them.
		if (searchQueryString.equalsIgnoreCase("milesbutton")) {
			backReturnValue = ShowDoctorsDetails.backvalue;
			isButtonMilesClicked = true;
			isButtonZipClicked = false;

		} else if (searchQueryString.equalsIgnoreCase("zipbutton")) {
			backReturnValue = ShowDoctorsDetails.backvalue;
			isButtonMilesClicked = false;
			isButtonZipClicked = true;

		}
		// GPS alone is enough to continue here, unlike the zip button's check.
		isGPSActive = isGpsProviderEnabled();
		isActive = isMobileOrWiFiActive();
		isInternetActive = isConnected();
		if (!isInternetActive && !isActive && !isGPSActive) {

			showNetworkError();
		} else {

			search_resultsp.clear();
			// A new task is created for every search, since an AsyncTask instance can execute only
			// once.
			new DatabaseConfigTask().execute();

		}
	}

	/**
	 * Applies one text size to both the ssi and ssdi views.
	 */
	public void setTextSize(final int sz) {
		ssi.setTextSize(sz);

		ssdi.setTextSize(sz);

	}

	/**
	 * General no-connection alert used by both buttons and searchData; OK re-enables both Go
	 * buttons.
	 */
	public void showNetworkError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No internet connection").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goButton1.setEnabled(true);
						goButton.setEnabled(true);

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * OK only dismisses; the Go buttons are left as they are.
	 */
	public void showlatLangError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Unable to get current location/try again")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shown by onPostExecute when XMLPullParser left UnknownHostException or MalformedURLException
	 * as the marker.
	 */
	public void showAlertNetWorkErrors() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Networks is disscencted / url link not responding")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goButton1.setEnabled(true);
						goButton.setEnabled(true);

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Writes each zip to distance pair of the map into zipdis, then recounts zipdis into
	 * counterval through showZipDistanceTableData.
	 */
	public boolean insertDataInZipDistanceTable(HashMap hmap) {
		Debug.out("hmap :" + hmap);
		boolean done = false;
		Set keys = hmap.keySet();
		DecimalFormat twoDForm = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		// A value that is not a number throws NumberFormatException, which ends the loop with
		// earlier rows already inserted and skips the recount.
		try {
				
			for (Iterator i = keys.iterator(); i.hasNext();) {

				String key = (String) i.next();
				String value = (String) hmap.get(key);

			
				// "#.00" with US symbols rounds half-even to two places and always uses '.', e.g.
				// "12.346" becomes "12.35" and 0.5 becomes ".50", which Double.valueOf reads as
				// 0.5.
				Double dbvalue = Double.valueOf((twoDForm.format(Double
						.parseDouble(value))));

				String keyval = Double.toString(dbvalue);
				Debug.out("KEYVAL :" + keyval + "    KEY :" + key);
				// Stored as a float, so each distance keeps about seven significant digits.
				insertDistanceAndZip(Float.parseFloat(keyval), key);
			}
			showZipDistanceTableData();
			return done;
		} catch (Exception e) {

		}
		return done;
	}

	public long insertDistanceAndZip(float keyvals, String key) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_NAME1, keyvals);
		initialValues.put(COLUMN_NAME2, key);

		// Returns the new row id, or -1 if SQLite rejects the insert.
		return db.insert(TABLE_NAME, null, initialValues);
	}

	public boolean deleteTableData() {
		// True only when at least one row was deleted, so an already empty zipdis gives false.
		return db.delete(TABLE_NAME, null, null) > 0;

	}

	/**
	 * Uses a new DataBaseHelper opened for inserting rather than myDbHelper; errors are swallowed,
	 * so a failed delete leaves the old rows in zipdis.
	 */
	public void deleteAllFromZipdisTable() {
		try {
			DataBaseHelper dMyDbHelper = new DataBaseHelper(this);
			dMyDbHelper.openToInsertInDatabase();

			dMyDbHelper.getWritableDatabase().execSQL("DELETE FROM zipdis");

		
			if (dMyDbHelper != null) {
				dMyDbHelper.close();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Its only lasting effect is counterval, the number of zipdis rows; the walk over the rows
	 * reads nothing. On an error counterval keeps its previous value.
	 */
	public void showZipDistanceTableData() {
		String select_query = "SELECT * FROM zipdis";
		Cursor mCursor = null;
		try {
			DataBaseHelper sMyDbHelper = new DataBaseHelper(this);
			sMyDbHelper.getOpenDataBase();

			mCursor = sMyDbHelper.getReadableDatabase().rawQuery(select_query,
					null);

		
			if (mCursor != null) {
				mCursor.moveToFirst();
			}

		
			// counterval becomes the zipdis row count that the task and onPostExecute test against
			// 0.
			counterval = mCursor.getCount();
			Debug.out("VALUE OF COUNTERVAL in showZipDistanceTableData :"
					+ counterval);
			if (mCursor.getCount() != 0) {
				mCursor.moveToFirst();
				for (int c = 0; c < mCursor.getCount(); c++) {

			
					mCursor.moveToNext();
				}
				mCursor.close();
			}

			if (sMyDbHelper != null) {
				sMyDbHelper.close();
			}
		} catch (Exception e) {

		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
	}

	/**
	 * Returns the distinct Specialty1 values of CGHDoctors in SQL order, or an empty list if the
	 * query fails; myDbHelper is closed afterwards, so later users must reopen it.
	 */
	public List getSpecialtyTypeList() {
		List specialty = new ArrayList();

		Cursor mCursor = null;
		try {
			myDbHelper.openDataBase();
			db = myDbHelper.getReadableDatabase();
			mCursor = db.rawQuery(
					"Select distinct Specialty1 from CGHDoctors Order By Specialty1",
					null);
			// Ties the cursor to the activity lifecycle until stopManagingCursor releases it after
			// closing.
			startManagingCursor(mCursor);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			if (mCursor.getCount() != 0) {
				mCursor.moveToFirst();
				for (int i = 0; i < mCursor.getCount(); i++) {
					specialty.add(mCursor.getString(0));

					mCursor.moveToNext();
				}
			}
			if (mCursor != null) {
				mCursor.close();
				stopManagingCursor(mCursor);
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
	 * Reads the "query" extra; throws NullPointerException if the intent has no extras.
	 */
	public String getQuery() {
		return getIntent().getExtras().getString("query");
	}

	public void close() {
		if (myDbHelper != null) {
			myDbHelper.close();
		}
	}

	/**
	 * Closes the shared helper when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myDbHelper != null) {
			myDbHelper.close();
		}
	}

	/**
	 * Re-reads the best enabled provider's last fix into latPoint and lngPoint, with 0,0 when
	 * there is none, and always returns 1.
	 */
	public int getLatLangCurrentLocation() {
		int result = 1;
		mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
		dumpProviders();
		Criteria criteria = new Criteria();
		best = mgr.getBestProvider(criteria, true);
		Debug.out("best provider :" + best);
		Location location = mgr.getLastKnownLocation(best);
		Debug.out("LOCATION :" + location);

		dumpLocation(location);
		return result;
	}

	/**
	 * When backReturnValue is "false", builds rows with names, street and specialty fields from
	 * columns 0 to 13 into search_resultsp, then pads the list; failures show a short toast, and
	 * mCursors is closed in every case.
	 */
	public void showDoctorsData() {
		try {
			if (backReturnValue.equalsIgnoreCase("false")) {
				scount = mCursors.getCount();
				if (mCursors.getCount() != 0) {
					mCursors.moveToFirst();
					for (int i = 0; i < cr.getCount(); i++) {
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
						// A blank distance column falls back to "0.00".
						if (!mCursors.getString(13).equalsIgnoreCase("")
								&& !cr.getString(13).equalsIgnoreCase("null")) {
							map.put("distance", mCursors.getString(13));
						} else {
							map.put("distance", "0.00");
						}
						map.put(BTN, detailbtn);
						map.put(MILESTEXT, milesdetail);
						cr.moveToNext();
						if (searchQueryString.equals("milesbutton")) {
							search_resultsp.add(map);
						} else if (searchQueryString.equals("zipbutton")) {
							search_resultsp.add(map);
						}
					}
					if (mCursors != null) {
						if (!mCursors.isClosed()) {
							stopManagingCursor(mCursors);
							mCursors.close();
						}
					}
				}
				// pad the list with empty rows up to six entries
				if (scount < 6) {
					// With scount 2 this adds four blank rows; with scount 6 or more it adds none.
					for (int i = 0; i < 6 - scount; i++) {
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
						if (searchQueryString.equals("milesbutton")) {
							search_resultsp.add(map);
						} else if (searchQueryString.equals("zipbutton")) {
							search_resultsp.add(map);
						} else if (searchQueryString.equals("byname")) {
							search_resultsp.add(map);
						}
					}
				}
			}
		} catch (StaleDataException e) {
			Debug.out("StaleDataException:" + e.getMessage());
			Toast.makeText(getApplicationContext(),
					"ERROR:" + e.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (SQLException e) {
			Debug.out("SQLException:" + e.getMessage());
			Toast.makeText(getApplicationContext(),
					"ERROR:" + e.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Debug.out("Exception:" + e.getMessage());
			Toast.makeText(getApplicationContext(),
					"ERROR:" + e.getMessage(), Toast.LENGTH_SHORT).show();
		} finally {
			if (mCursors != null) {
				mCursors.close();
			}
		}
	}

	/**
	 * Runs one search off the UI thread between a progress dialog shown in onPreExecute and
	 * dismissed in onPostExecute. doInBackground reports back only through fields:
	 * search_resultsp, finalCommaSeprateds, finalcount and counterval.
	 */
	private class DatabaseConfigTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Built on the parent activity when searchData creates the task object.
		 */
		private final ProgressDialog dialog = new ProgressDialog(getParent());
		public String commasep=null;
		int resultvale=0;
		/**
		 * Runs on the UI thread before doInBackground, so the dialog is up for the whole search.
		 */
		protected void onPreExecute() {
			dialog.setMessage("Please wait\nLoading...");

			dialog.show();
		}

		/**
		 * Two blocks run in order, one per flag, and searchData sets one of them. Every path
		 * leaves finalCommaSeprateds, finalcount and counterval for onPostExecute, and a
		 * NullPointerException anywhere ends the work without a message.
		 */
		protected Void doInBackground(Void... unused) {
		
			try {
				try {
					if (isButtonMilesClicked) {
						Debug.out("MILES BUTTON CLICKED TRUE ");
						if (backReturnValue.equalsIgnoreCase("false")) {
							// zipdis is emptied first so that distances from an earlier search
							// cannot join into this one.
							deleteAllFromZipdisTable();
						}
						latlangByGPS = Double.toString(latPoint)
								+ ":" + Double.toString(lngPoint);
						Debug.out("****latlangByGPS:" + latlangByGPS);
						// Every zip in ZipCodesCGH is a candidate; getLatLong keeps those within
						// entermiles of latPoint,lngPoint and, through its insert, sets
						// counterval.
						List zipcode = getZipCode();
						Debug.out("****ZIP CODE :" + zipcode);
						finalCommaSeprateds = getLatLong(zipcode, latPoint,
								lngPoint);
						Debug.out("****finalCommaSepratedssssssssssssss:"
								+ finalCommaSeprateds);
						String coordinates = Double.toString(latPoint)
								+ ":" + Double.toString(lngPoint);
						Debug.out("****coordinates:" + coordinates);
						// counterval is the zipdis row count set during getLatLong, so 0 means no
						// zip landed inside the radius.
						if (finalCommaSeprateds == null
								|| finalCommaSeprateds
										.equalsIgnoreCase("null")
								|| finalCommaSeprateds
										.equalsIgnoreCase("")
								|| counterval == 0) {
							finalCommaSeprateds = "recodnotfound";
							Debug.out("INSIDE IF ");

						} else {
							Debug.out("INSIDE ELSE ");
							// getLatLong returns a list such as "'12345','12346',"; dropping the
							// last character leaves a valid SQL IN list.
							StringBuilder sbd = new StringBuilder(512);
							sbd.append((finalCommaSeprateds).toCharArray());
							sbd.deleteCharAt(sbd.length() - 1);
							finalCommaSeprateds = sbd.toString();
							// Reopens the helper and refreshes the static db before the join
							// query.
							myDbHelper.close();
							myDbHelper.openDataBase();
							db = myDbHelper.getReadableDatabase();

							String select_query = null;
							if (searchQueryString.equals("milesbutton")) {
								Debug.out("RAVI");

								select_query = "SELECT firstName,LastName,MiddleName,Street,City,State,Zip,Phone,fax,facility,middleinitial,specialty1,specialty2,address2,"
										+

										"zd.distance"
										+ " "
										+ "FROM Doctors"
										+ " "
										+ "dr"
										+ " "

										+ "LEFT JOIN zipdis zd ON dr.Zip=zd.zipcode"
										+ " where (dr.specialty1='"
										+ spec
										+ "' OR dr.specialty2='"
										+ spec
										+ "') "
										+ "AND dr.Zip"
										+ " IN("
										+ finalCommaSeprateds
										+ ") ORDER BY zd.distance asc";

								 // This assignment replaces the query built just above, so the
								 // query that runs selects from tableName joined to zipdis on Zip,
								 // ordered by location name; the mapping below reads its columns 0
								 // to 9 by index.
								 select_query
								 = "SELECT locationname,address1,address2,City,State,zd.zip,country,Phone,fax,zd.distance"+
								 " "+"FROM"+" "+tableName+" dr "+
								 "LEFT JOIN zipdis zd ON dr.Zip=zd.Zip"+
								 " where dr.Zip IN("+ finalCommaSeprateds +
								 ") ORDER BY locationname asc";
								 Debug.out("QUERY STRING :" + select_query);
							} else if (searchQueryString
									.equals("zipbutton")) {

								select_query = "SELECT firstName,LastName,MiddleName,Street,City,State,Zip,Phone,fax,facility,middleinitial,specialty1,specialty2,address2,"
										+

										"zd.distance"
										+ " "
										+ "FROM Doctors"
										+ " "
										+ "dr"
										+ " "

										+ "LEFT JOIN zipdis zd ON dr.Zip=zd.zipcode"
										+ " where (dr.specialty1='"
										+ spec
										+ "' OR dr.specialty2='"
										+ spec
										+ "') "
										+ "AND dr.Zip"
										+ " IN("
										+ finalCommaSeprateds
										+ ") ORDER BY zd.distance asc";

								 select_query
								 = "SELECT locationname,address1,address2,City,State,zd.zip,country,Phone,fax,zd.distance"+
								 " "+"FROM"+" "+tableName+" dr "+
								 "LEFT JOIN zipdis zd ON dr.Zip=zd.Zip"+
								 " where dr.Zip IN("+ finalCommaSeprateds +
								 ") ORDER BY locationname asc";
								
							}
							mCursors = db.rawQuery(
									select_query, null);

							startManagingCursor(mCursors);
							finalcount = mCursors.getCount();
							Debug.out("CURSOR COUNT :" + finalcount);
							// When rows exist each becomes a map; with none, a 0,0 origin is
							// reported as latlangnotfound and any other origin as recodnotfound.
							if (finalcount > 0) {
								backReturnValue = "false";
								Debug.out("CURSOR COUNT 11111111111111111");
								try {
									if (backReturnValue
											.equalsIgnoreCase("false")) {
										Debug.out("CURSOR COUNT 222222222222222");
										search_resultsp.clear();
										finalcount = mCursors.getCount();

										if (mCursors.getCount() != 0) {
											Debug.out("CURSOR COUNT 333333333333333333333");
											mCursors.moveToFirst();
											for (int i = 0; i < mCursors
													.getCount(); i++) {

												HashMap<String, String> map = new HashMap<String, String>();
												// Column positions follow the select list: 0
												// locationname, 1 address1, 3 City, 4 State, 5 zip,
												// 7 Phone, 9 distance. trim throws on a null column,
												// which ends the copy through the catch below.
												map.put("location_name",
														mCursors
																.getString(0)
																.trim());
												map.put(ADDRESS1,
														mCursors
																.getString(1)
																.trim());
												map.put(CITY, mCursors
														.getString(3).trim());
												map.put("state",
														mCursors.getString(4)
																.trim());
												map.put("zip", mCursors
														.getString(5).trim());
												map.put("phone",
														mCursors.getString(7)
																.trim());
												// City "Springfield" and zip "12345" give
												// "Springfield, 12345".
												map.put("city_zip",
														mCursors.getString(3).trim()
																+ ", "
																+ mCursors.getString(5).trim());
												

												// A radius of "" or "0" shows 0.00 for every row.
												if ((entermiles
														.equalsIgnoreCase(""))
														|| (entermiles
																.equalsIgnoreCase("0"))
														|| (entermiles == "0")) {

													map.put("distance",
															"0.00");

												} else {
													// zipdis holds kilometres; values under 0.05, or the
													// text "0", show 0.00, and the rest are converted
													// and rounded, e.g. 5.0 km times 0.621371192 is
													// 3.1068, shown as 3.11.
													if (!((mCursors
															.getString(9) == "0")
															|| (mCursors
																	.getString(9)
																	.equalsIgnoreCase("0")) || (Double
															.parseDouble(mCursors
																	.getString(9)) < 0.05))) {

														// kilometres to miles
														String strDistances = Float
																.toString(Round(
																		(float) (Double
																				.parseDouble(mCursors
																						.getString(9)) * 0.621371192),
																		2));
														map.put("distance",
																strDistances);
													} else {
														map.put("distance",
																"0.00");
													}
												}
												map.put(BTN, detailbtn);
												map.put(MILESTEXT,
														milesdetail);
												// The cursor moves before the add, which only
												// affects the next row, not the map already built.
												mCursors.moveToNext();

												if (searchQueryString
														.equals("milesbutton")) {
													search_resultsp.add(map);
												} else if (searchQueryString
														.equals("zipbutton")) {
													search_resultsp.add(map);
												}

											}

											if (mCursors != null) {
												if (!mCursors.isClosed()) {
													stopManagingCursor(mCursors);
													mCursors.close();
												}
											}
										}
										Debug.out("CURSOR COUNT 44444444444444444444");
									}

								} catch (Exception e) {
								} finally {
									// The helper and cursor are closed whatever happens during the
									// copy.
									if (myDbHelper != null) {
										myDbHelper.close();
									}
									if (mCursors != null) {
										mCursors.close();
									}
								}
							} else {
								// A 0,0 origin means dumpLocation found no fix, so the miss is
								// marked latlangnotfound rather than recodnotfound.
								if (latPoint == 0 && lngPoint == 0) {
									finalCommaSeprateds = "latlangnotfound";
									finalcount = 0;
								} else {
									finalCommaSeprateds = "recodnotfound";
									finalcount = 0;
								}
							}

						}
					}
					// Zip search: a radius of "0" runs an exact-zip query, and any other radius
					// geocodes the zip and filters ZipCodesCGH by distance from that point.
					if (isButtonZipClicked) {
						if (backReturnValue.equalsIgnoreCase("false")) {
							deleteAllFromZipdisTable();
						}
						// With radius "0" no distances are needed, so only facilities whose zip
						// equals the entered one are listed.
						if(entermiles.equals("0")){
							Debug.out("ZIP BUTTON CLICKED AND MILES IS 0");
							if(myDbHelper !=null)
							{
								myDbHelper.close();
							}
							myDbHelper.openDataBase();
							db = myDbHelper.getReadableDatabase();
							String select_query = null;
							 select_query = "SELECT locationname,address1,address2,City,State,zip,country,Phone,fax"+
									 " "+"FROM"+" "+tableName+
									 " "+ "WHERE zip" + " = ?"+
									 		" ORDER BY locationname asc";
							 // The zip is bound as a query parameter; the nine selected columns
							 // include no distance.
							 cr = db.rawQuery(select_query,
									 new String[] { String.valueOf(enterzip) });
							 Debug.out("QUERY :" +select_query);
								count = cr.getCount();
								finalcount = count;
								// counterval 1 and the marker "true" let onPostExecute get past
								// its not-found checks whenever count is above 0.
								counterval = 1;
								finalCommaSeprateds = "true";
								Debug.out("count in new :" + count);
								if (count > 0) {
									// Copies cr into search_resultsp with distance 0.00, then
									// closes cr and the helper.
									showDoctorsDataWithDistanceWhenMileZero();

								} else {
									finalCommaSeprateds = "recodnotfound";
									finalcount = 0;
								}
								
							myDbHelper.close();
						}
						else
						{
						// Shadows the static enteredzip with a local copy of the entered zip.
						String enteredzip = enterzip;
						finalCommaSeprateds = "recodnotfound";
						String latlang = XMLPullParser(enteredzip);
						Debug.out("VALUE OF LAT LONG OF ENTERED ZIP :"
								+ latlang);
						// A null from XMLPullParser throws here. The NullPointerException catch at
						// the end of doInBackground then ends the task, leaving
						// finalCommaSeprateds "recodnotfound", or the network marker XMLPullParser
						// set, for onPostExecute to check.
						// XMLPullParser returns "lat,lng", so s[0] is the latitude and s[1] the
						// longitude.
						String s[] = latlang.split(",");

						String latitude = s[0];
						Debug.out("latitude  = " + latitude);
						String longitude = s[1];
						Debug.out("Longitude = " + longitude);
						// Empty or "null" parts mean the geocode gave no usable point.
						if (latitude.equalsIgnoreCase("")
								|| latitude.equalsIgnoreCase("null")
								|| longitude.equalsIgnoreCase("")
								|| longitude.equalsIgnoreCase("null")) {
							finalCommaSeprateds = "recodnotfound";

						} else {
							Debug.out("ELSE ");
							List zipcode = getZipCode();
							Debug.out("ELSE ZIPCODE :" + zipcode);
							// Same filtering as getLatLong, but with the geocoded point as origin;
							// the returned list ends with a comma and counterval is updated by its
							// insert.
							finalCommaSeprateds = getDataByLatLong(
									zipcode, latitude, longitude);
							Debug.out("FINAL COMMA SEPARATED VALUE :"
									+ finalCommaSeprateds);
						if (finalCommaSeprateds == null
								|| finalCommaSeprateds
										.equalsIgnoreCase("null")
								|| counterval == 0) {
							Debug.out("COUNTER INTERVAL :" + counterval);
							finalCommaSeprateds = "recodnotfound";

						} else {
							if (finalCommaSeprateds
									.equalsIgnoreCase("")
									|| finalCommaSeprateds
											.equalsIgnoreCase("null")) {

								finalCommaSeprateds = "";

							} else {
								StringBuilder sbd = new StringBuilder(
										512);
								sbd.append((finalCommaSeprateds)
										.toCharArray());
								// Drops the trailing comma, as in the current-location branch.
								sbd.deleteCharAt(sbd.length() - 1);
								finalCommaSeprateds = sbd.toString();
								if (myDbHelper != null) {
									myDbHelper.close();
								}
								myDbHelper.openDataBase();
								db = myDbHelper.getReadableDatabase();

								String select_query = null;
								Debug.out("SEARCH QUERY STRING :"
										+ searchQueryString);

								if (searchQueryString
										.equals("milesbutton")) {

									select_query = "SELECT firstName,LastName,MiddleName,City,State,Phone,fax,specialty1,specialty2,address1,zd.zip,zd.distance,suffix FROM"
											+ " "
											+ tableName
											+ " "
											+ "dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where (dr.specialty1 like'"
											+ spec
											+ "%' OR dr.specialty2 like'"
											+ spec
											+ "%') AND dr."
											+ "Zip"
											+ " IN("
											+ finalCommaSeprateds
											+ ") ORDER BY zd.distance asc";
								} else if (searchQueryString
										.equals("zipbutton")) {

									// Selects the facilities whose Zip is in the list, joined to
									// zipdis for the distance and ordered by name; its column
									// order matches the index mapping below.
									select_query = "SELECT locationname,address1,address2,City,State,zd.zip,country,Phone,fax,zd.distance"
											+ " "
											+ "FROM"
											+ " "
											+ tableName
											+ " "
											+ "dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip "
											+

											"where dr.Zip IN"
											+ "("
											+ finalCommaSeprateds
											+ ") ORDER BY locationname asc";
									Debug.out("QUERY :"
											+ select_query);

								}
								mCursors = db.rawQuery(
										select_query, null);
								startManagingCursor(mCursors);
								finalcount = mCursors.getCount();
								if (finalcount > 0) {
									backReturnValue = "false";
									search_resultsp.clear();
									try {
										if (backReturnValue
												.equalsIgnoreCase("false")) {
											finalcount = mCursors
													.getCount();
											if (mCursors.getCount() != 0) {

												mCursors.moveToFirst();
												for (int i = 0; i < mCursors
														.getCount(); i++) {
													HashMap<String, String> map = new HashMap<String, String>();
													Debug.out("going to put distance333333333333 :");
													map.put("location_name",
															mCursors.getString(
																	0).trim());
													map.put(ADDRESS1,
															mCursors.getString(
																	1).trim());
													map.put(CITY,
															mCursors.getString(
																	3).trim());
													map.put("state", mCursors
															.getString(4)
															.trim());
													map.put("zip", mCursors
															.getString(5)
															.trim());
													map.put("phone",
															mCursors
																	.getString(
																			7)
																	.trim());
													map.put("city_zip",
															mCursors
																	.getString(
																			3)
																	.trim()
																	+ ", "
																	+ mCursors
																			.getString(
																					5)
																			.trim());

													Debug.out("RAVI "
															+ entermiles);
													// Same distance rule as the current-location branch:
													// km from zipdis converted to miles, with 0.00 for a
													// "0" or empty radius and for values under 0.05.
													if ((entermiles
															.equalsIgnoreCase(""))
															|| (entermiles
																	.equalsIgnoreCase("0"))
															|| (entermiles == "0")) {

														map.put("distance",
																"0.00");

													} else {
														Debug.out("going to put distance:"
																+ mCursors
																		.getString(9));
														if (!((mCursors
																.getString(9) == "0")
																|| (mCursors
																		.getString(
																				9)
																		.equalsIgnoreCase("0")) || (Double
																.parseDouble(mCursors
																		.getString(9)) < 0.05))) {

															// kilometres to miles
															String strDistances = Float
																	.toString(Round(
																			(float) (Double
																					.parseDouble(mCursors
																							.getString(9)) * 0.621371192),
																			2));
															map.put(
																	"distance",
																	strDistances);
														} else {
															map.put(
																	"distance",
																	"0.00");
														}
													}
													map.put(BTN, detailbtn);
													map.put(MILESTEXT,
															milesdetail);
													mCursors.moveToNext();

													if (searchQueryString
															.equals("milesbutton")) {
														search_resultsp.add(map);
													} else if (searchQueryString
															.equals("zipbutton")) {
														search_resultsp.add(map);
													}

												}

												if (mCursors != null) {
													if (!mCursors.isClosed()) {
														stopManagingCursor(mCursors);
														mCursors.close();
													}
												}
											}

										}

									}
									catch (StaleDataException e) {
										Debug.out("StaleDataException:"
												+ e.getMessage());
										Toast.makeText(
												getApplicationContext(),
												"ERROR:" + e.getMessage(),
												Toast.LENGTH_SHORT).show();

									} catch (SQLException e) {
										Debug.out("SQLException:"
												+ e.getMessage());
										Toast.makeText(
												getApplicationContext(),
												"ERROR:" + e.getMessage(),
												Toast.LENGTH_SHORT).show();

									} catch (Exception e) {
										Debug.out("Exception:"
												+ e.getMessage());
										Toast.makeText(
												getApplicationContext(),
												"ERROR:" + e.getMessage(),
												Toast.LENGTH_SHORT).show();

									} finally {

										if (mCursors != null) {
											mCursors.close();
										}
										if (myDbHelper != null) {
											myDbHelper.close();
										}
									}
								} else if (counterval == 0) {
									// An empty zipdis means no zip was inside the radius.
									finalCommaSeprateds = "recodnotfound";
								} else {
									if (latPoint == 0 && lngPoint == 0) {
										finalCommaSeprateds = "latlangnotfound";
										finalcount = 0;
									} else {
										finalCommaSeprateds = "recodnotfound";
										finalcount = 0;
									}
								}
								// The cursor and helper are closed again on every path out of the
								// zip query.
								if (mCursors != null) {
									mCursors.close();
								}
								if (myDbHelper != null) {
									myDbHelper.close();
								}

							}

						}
						}

					}}
				} catch (NullPointerException e) {
				}

			} catch (Exception e) {
				// Any other failure is logged, and onPostExecute then works with whatever markers
				// were already set.
				Debug.out("Record not found in doInBackground:" + e.toString());
			}
			return null;
		}

		/**
		 * Rounds half up with Math.round at Rpl decimal places: Rval 3.10686 with Rpl 2 becomes
		 * 310.686, rounds to 311 and returns 3.11, held as the nearest float.
		 */
		protected float Round(float Rval, int Rpl) {
			float p = (float) Math.pow(10, Rpl);
			Rval = Rval * p;
			float tmp = Math.round(Rval);
			return tmp / p;
		}

		@Override
		protected void onPostExecute(final Void unused) {
			Debug.out("CURSOR COUNT 55555555555555");
			// Nothing is shown unless the progress dialog is still on screen when the task ends.
			if (dialog.isShowing()) {
				dialog.dismiss();

				try {
					try {
						// Checks run in this order. A not-found marker, an empty value, or a zero
						// finalcount or counterval is reported as "No records found" before the
						// location markers are looked at; a network-error marker is not.
						if ((finalCommaSeprateds
								.equalsIgnoreCase("recodnotfound")
								|| finalCommaSeprateds.equalsIgnoreCase("")
								|| finalCommaSeprateds.equalsIgnoreCase("null")
								|| finalcount == 0 || counterval == 0)
								&& !finalCommaSeprateds.endsWith("Exception")) {

							Debug.out("11111111111111finalcount :"
									+ finalcount + "  counterval: "
									+ counterval + "  finalCommaSeprateds  "
									+ finalCommaSeprateds);
							finalcount = 0;
							showAlertForBlankData();

						} else if (finalCommaSeprateds
								.equalsIgnoreCase("UnknownHostException")
								|| finalCommaSeprateds
										.equalsIgnoreCase("MalformedURLException")) {
							Debug.out("2222222222222222");
							// For example, a geocode that failed with an unknown host leaves
							// "UnknownHostException", which passes the first check because of its
							// suffix and lands here.
							showAlertNetWorkErrors();

						} else if (finalCommaSeprateds
								.equalsIgnoreCase("currentloctionnotfound")
								|| (finalCommaSeprateds
										.equalsIgnoreCase("latlangnotfound") && finalcount == 0)) {
							Debug.out("3333333333333");
							finalcount = 0;
							// "currentloctionnotfound" leads to the retry-location alert and
							// "latlangnotfound" leads to the no-records alert.
							if (finalCommaSeprateds
									.equalsIgnoreCase("currentloctionnotfound")) {
								Debug.out("44444444444444");
								showlatLangError();

							} else if (finalCommaSeprateds
									.equalsIgnoreCase("latlangnotfound")) {
								Debug.out("55555555555555");
								showAlertForBlankData();
								
							}
						}

						else {
							// A search that passed every check opens the results screen; both
							// flags lead to the same call.
							if (isButtonMilesClicked) {
								
								
								Debug.out("INSIDE POST MILES BUTTON");
								
								showResultsList();
							}
							if (isButtonZipClicked) {
								Debug.out("INSIDE POST ZIP BUTTON");
								showResultsList();
							}

						}

					} catch (NullPointerException e) {
					}

				} catch (Exception e) {
					Debug.out("Record not found in onPostExecute:"
							+ e.toString());
				}

			}
		}

	}

	/**
	 * Opens UserQueryHandlerForDoctors as a child of the parent tab group, which must be a
	 * TabGroupActivity or the cast throws. Only the radius, zip and tag travel as extras; the rows
	 * stay in the static search_resultsp.
	 */
	public void showResultsList() {
		Debug.out("INSIDE showResultsList");
		Intent in = new Intent(getParent(), UserQueryHandlerForDoctors.class);
		ShowDoctorsDetails.backvalue = "false";
		in.putExtra("pclass", "SpecialtyList");
		in.putExtra("miles", entermiles);
		in.putExtra("zipcode", enterzip);

		in.putExtra("tag", searchQueryString);
		((TabGroupActivity) getParent()).startChildActivity(
				"UserQueryHandlerForDoctors", in);

	}

	/**
	 * Great-circle (haversine) distance in kilometres between two points
	 * given in degrees.
	 */

	public double distanceFrom(double lat1, double lng1, double lat2,
			double lng2) {
		// With earthRadius 6378.1, two points one degree of latitude apart on the same meridian
		// give c = π/180, about 111.32 km.
		double earthRadius = EARTH_RADIUS;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2)
				* Math.sin(dLng / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double dist = (earthRadius * c);

		// The cast to float keeps about seven significant digits before the value widens back to
		// double.
		return (float) dist;
	}

	/**
	 * Spherical law of cosines: the central angle in degrees times 60 times 1.1515 gives statute
	 * miles; unit "K" scales by 1.609344 to kilometres and "M" by 0.8684.
	 */
	private double calculateDistance(double lat1, double lon1, double lat2,
			double lon2, String unit) {
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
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

	// :This function converts decimal degrees to radians
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	// :This function converts radians to decimal degrees
	private double rad2deg(double rad) {
		return (rad * 180 / Math.PI);
	}

	public void showAlert1() {
	}

	/**
	 * Lists every zip in ZipCodesCGH in table order; on an error it returns what was read so far,
	 * possibly nothing. It closes myDbHelper on success, so the caller reopens it.
	 */
	public List getZipCode() {
		List zipcode = new ArrayList();

		try {
			myDbHelper.openDataBase();
			db = myDbHelper.getReadableDatabase();
			Cursor mCursor1 = db
					.rawQuery("SELECT zip FROM ZipCodesCGH", null);

			startManagingCursor(mCursor1);
			if (mCursor1 != null) {
				mCursor1.moveToFirst();
			}

			if (mCursor1.getCount() != 0) {
				mCursor1.moveToFirst();
				for (int i = 0; i < mCursor1.getCount(); i++) {
					zipcode.add(mCursor1.getString(0));
					mCursor1.moveToNext();
				}
				mCursor1.close();
			}

			if (mCursor1 != null) {
				mCursor1.close();
				stopManagingCursor(mCursor1);
			}
			myDbHelper.close();
		} catch (Exception e) {

			Debug.out("Error in getZipCode():" + e.getMessage());
		}
		return zipcode;
	}

	/**
	 * Radius text taken from the spinner on each Go click; the task, the distance filters and the
	 * results intent all read it.
	 */
	String entermiles;

	// Collects the quoted zip codes lying within the entered radius (miles)
	// of the given point and stores their distances in the zipdis table.
	public String getLatLong(List zipcode, Double latitps, Double langips) {
		// Works on a local copy of entermiles, so the "0" replacement below does not change the
		// field.
		String enteredmiles = entermiles;
		String commaseprated = null;
		String commaseprateds = null;
		Cursor mCursor = null;
		try {
			myDbHelper.openDataBase();
			db = myDbHelper.getReadableDatabase();
			StringBuilder zipCodeSB = new StringBuilder(512);
			StringBuilder zipCodeSBF = new StringBuilder(512);
			for (int k = 0; k < zipcode.size(); k++) {

				// One query per candidate zip, with the zip text written into the SQL.
				mCursor = db
						.rawQuery(
								"SELECT latitude,longitude FROM ZipCodesCGH where zip='"
										+ zipcode.get(k) + "'", null);
				startManagingCursor(mCursor);
				count = mCursor.getCount();
				if (mCursor.getCount() != 0) {
					mCursor.moveToFirst();
					for (int i = 0; i < mCursor.getCount(); i++) {
						String latitudes = mCursor.getString(mCursor
								.getColumnIndex("latitude"));
						longitude = Double.parseDouble(mCursor
								.getString(mCursor.getColumnIndex("longitude")));
						latitude = Double.parseDouble(latitudes);
						// Zips with a 0 latitude or longitude are skipped entirely and appear in
						// no list or map.
						if ((latitude != 0) && (longitude != 0)) {
							double dis = distanceFrom(latitude, longitude, latitps,
									langips);
							Debug.out("DISTANCE FROM CURRENT LOCATION :" + dis);
							// Rounds the km distance to at most two decimals with '.', e.g.
							// 12.3456 becomes 12.35.
							String strDistance = Double
									.toString((Double
											.parseDouble((new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)))
													.format(dis))));

							Debug.out("strDistance 111111111111 :"
									+ strDistance + "   ENTERED MILES :"
									+ enteredmiles);

							String strZipCodeIndex = (zipcode.get(k)).toString();
							// A trailing '-' is cut, so "12345-" becomes "12345", before the zip
							// is used in SQL and as a map key.
							if (strZipCodeIndex.endsWith("-")) {
								strZipCodeIndex = strZipCodeIndex.substring(0,
										strZipCodeIndex.length() - 1);
							}

							zipCodeSB.append(strZipCodeIndex);
							zipCodeSB.append(",");
							commaSeprated = zipCodeSB.toString();
							// A "0" radius becomes "0.05" miles, so the km threshold is 0.05 ×
							// 1.609344 ≈ 0.080.
							if (enteredmiles.equalsIgnoreCase("0")
									|| (enteredmiles == "0")) {
								enteredmiles = "0.05";
							}

							// The string comparison is only logged; the numeric test below makes
							// the decision.
							int comparsionResult = strDistance
									.compareTo(enteredmiles);
							Debug.out("COMPARISION RESULT :" + comparsionResult);
							// The radius in miles is converted to km for the test, e.g. radius
							// "10" gives 16.09344, so a zip 12.5 km away is kept.
							if (Double.parseDouble(strDistance) <= Double
									.parseDouble(enteredmiles) * 1.609344) {
								zipCodeSBF.append("'");
								zipCodeSBF.append(strZipCodeIndex);
								zipCodeSBF.append("'");
								zipCodeSBF.append(",");

								// zipCodeSBF has just been appended to, so the else branch runs
								// and commaseprated becomes the quoted list so far.
								if (zipCodeSBF.toString().equalsIgnoreCase(
										"null")
										|| zipCodeSBF.toString()
												.equalsIgnoreCase("")) {

									commaseprated = "recodnotfound";

								} else {

									commaseprated = zipCodeSBF.toString();

								}

								zip_distance_result.put(strZipCodeIndex,
										strDistance);

							} else {

								// Zips outside the radius still add to the plain list in
								// commaseprateds and to zip_distance_resultall.
								if (zipCodeSB.toString().equalsIgnoreCase("null")
										|| zipCodeSB.toString().equalsIgnoreCase(
												"")) {
									commaseprateds = "recodnotfound";

								} else {
									commaseprateds = zipCodeSB.toString();

								}
								zip_distance_resultall.put(strZipCodeIndex,
										strDistance);

							}
						}
						mCursor.moveToNext();
					}
				}
				// Each per-zip cursor is closed before the next query.
				mCursor.close();
				stopManagingCursor(mCursor);

			}
			Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 IF :"
					+ zip_distance_resultall);
			// With a radius text of "0.00", the outside-radius map is stored and the plain list of
			// all kept zips is returned; otherwise the inside map is stored.
			if (enteredmiles.equalsIgnoreCase("0.00")) {
				Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 IF");
				insertDataInZipDistanceTable(zip_distance_resultall);
				commaseprated = commaseprateds;
			} else {
				Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 ELSE");
				insertDataInZipDistanceTable(zip_distance_result);
			}

		} catch (Exception e) {
		} finally {
			// On an error the finally block closes only the last cursor, and the partly built list
			// is returned.
			if (mCursor != null) {
				mCursor.close();
			}

		}
		// Null when no zip landed inside the radius; the task turns that into recodnotfound.
		return commaseprated;
	}

	/**
	 * Same filtering as getLatLong with the origin given as strings. It maps a "0" radius to
	 * "0.00", which stores the outside zips and returns the unquoted list of all kept zips, and it
	 * closes myDbHelper in finally.
	 */
	public String getDataByLatLong(List zipcode, String latit, String longi) {

		String enteredmiles = entermiles;
		String commaseprated = null;
		String commaseprateds = null;
		Cursor mCursor = null;
		try {
			myDbHelper.openDataBase();
			db = myDbHelper.getReadableDatabase();
			StringBuilder zipCodeSB = new StringBuilder(512);
			StringBuilder zipCodeSBF = new StringBuilder(512);
			for (int jj = 0; jj < zipcode.size(); jj++) {

				mCursor = db
						.rawQuery(
								"SELECT latitude,longitude FROM ZipCodesCGH where zip='"
										+ zipcode.get(jj) + "'", null);
				startManagingCursor(mCursor);
				count = mCursor.getCount();
				if (mCursor.getCount() != 0) {

					mCursor.moveToFirst();

					for (int i = 0; i < mCursor.getCount(); i++) {
						String latitudes = mCursor.getString(mCursor
								.getColumnIndex("latitude"));
						longitude = Double.parseDouble(mCursor
								.getString(mCursor.getColumnIndex("longitude")));
						latitude = Double.parseDouble(latitudes);
						// The origin strings are parsed for every row; an unparsable value throws,
						// and the catch returns what was built so far.
						latitudesg = Double.parseDouble(latit);
						longitudesg = Double.parseDouble(longi);

						if ((latitude != 0) && (longitude != 0)) {
							double dis = distanceFrom(latitude, longitude, latitudesg,
									longitudesg);

							String strDistance = Double
									.toString((Double
											.parseDouble((new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)))
													.format(dis))));
							Debug.out("DIS :" + strDistance);

							String strZipCodeIndex = (zipcode.get(jj)).toString();

							if (strZipCodeIndex.endsWith("-")) {
								strZipCodeIndex = strZipCodeIndex.substring(0,
										strZipCodeIndex.length() - 1);
							}
							zipCodeSB.append(strZipCodeIndex);
							zipCodeSB.append(",");
							commaSeprated = zipCodeSB.toString();
							Debug.out("ENTERED MILES 88888888 :" + enteredmiles);
							// A "0" radius becomes "0.00", a 0 km threshold, so only a zip at
							// exactly the origin passes the test below.
							if (enteredmiles.equalsIgnoreCase("0")
									|| (enteredmiles == "0")) {
								enteredmiles = "0.00";

							}
							int comparsionResult = strDistance
									.compareTo(enteredmiles);
							Debug.out(" COMPARISION RESULT :" + comparsionResult);
							if (Double.parseDouble(strDistance) <= Double
									.parseDouble(enteredmiles) * 1.609344) {

								zipCodeSBF.append("'");
								zipCodeSBF.append(strZipCodeIndex);
								zipCodeSBF.append("'");
								zipCodeSBF.append(",");
								if (zipCodeSB.toString().equalsIgnoreCase("null")
										|| zipCodeSB.toString().equalsIgnoreCase(
												"")) {
									commaseprated = "recodnotfound";
								} else {
																			
									commaseprated = zipCodeSBF.toString();

								}
								Debug.out("commaseprated AFTER COMPARISION :"
										+ commaseprated);
								zip_distance_result.put(strZipCodeIndex,
										strDistance);
								Debug.out("MAP IN IF :" + zip_distance_result);

							} else {
								if (zipCodeSB.toString().equalsIgnoreCase("null")
										|| zipCodeSB.toString().equalsIgnoreCase(
												"")) {
									commaseprateds = "recodnotfound";
								} else {
									commaseprateds = zipCodeSB
											.toString();
								}
								Debug.out("commaseprated AFTER COMPARISION ELSE PART:"
										+ commaseprateds);
								zip_distance_resultall.put(strZipCodeIndex,
										strDistance);
								Debug.out("MAP IN ELSE :"
										+ zip_distance_resultall);
							}
						}
						mCursor.moveToNext();

					}
					if (mCursor != null) {
						mCursor.close();
						stopManagingCursor(mCursor);
					}

				}

			}
			// This branch is taken only after a "0" radius was seen in the loop.
			if (enteredmiles.equalsIgnoreCase("0.00")) {
				Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 IF");
				insertDataInZipDistanceTable(zip_distance_resultall);
				commaseprated = commaseprateds;
				
			} else {
				Debug.out("INSIDE ISERTING DATA WHEN ENTERED MILES IS 0 ELSE");
				insertDataInZipDistanceTable(zip_distance_result);
			}

			return commaseprated;
		} catch (Exception e) {

			return commaseprated;
		} finally {
			if (mCursor != null) {
				mCursor.close();

			}

			// The helper is closed on every exit, so the caller reopens it before querying.
			if (myDbHelper != null) {
				myDbHelper.close();
			}

		}

	}

	/**
	 * Rounds to at most two decimals with DecimalFormat's default half-even mode and the default
	 * locale's symbols, e.g. 3.14159 gives 3.14.
	 */
	double roundTwoDecimals(double d) {
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		return Double.valueOf(twoDForm.format(d));
	}

	/**
	 * Pairs each sorted value with the first key, in ascending key order, whose value has the same
	 * string form. Values must be mutually comparable. {b=2, a=1, c=1} gives a=1, c=1, b=2.
	 */
	public LinkedHashMap sortHashMapByValues(
			HashMap passedMap, boolean ascending) {
		List mapKeys = new ArrayList(passedMap.keySet());
		List mapValues = new ArrayList(passedMap.values());

		Collections.sort(mapValues);
		Collections.sort(mapKeys);

		if (!ascending) {
			Collections.reverse(mapValues);
		}

		LinkedHashMap someMap = new LinkedHashMap();
		for (Iterator valueIt = mapValues.iterator(); valueIt.hasNext();) {
			Object val = valueIt.next();

			for (Iterator keyIt = mapKeys.iterator(); keyIt.hasNext();) {
				Object key = keyIt.next();

				if (passedMap.get(key).toString()
						.equals(val.toString())) {
					// Removing the matched key from both places keeps a key from being used twice
					// when values repeat; the caller's passedMap loses those entries.
					passedMap.remove(key);
					mapKeys.remove(key);
					someMap.put(key, val);
					break;
				}
			}
		}

		return someMap;
	}

	// Geocodes the zip code and returns "lat,lng", or null when not found.
	public String XMLPullParser(String zipcode) {

		String location_url_address = null;
		String lat = null;
		String latlang = null;
		boolean zflag = true;
		try {
			// The zip text goes into the address parameter of the geocoding request as it is.
			location_url_address = "http://maps.google.com/maps/api/geocode/xml?address="
					+ zipcode + "&sensor=false";
			URL url = new URL(location_url_address);

			
			// A pull parser without namespace handling reads the response stream directly, with
			// the encoding left for the parser to detect.
			XmlPullParserFactory fac = XmlPullParserFactory.newInstance();
			fac.setNamespaceAware(false);
			XmlPullParser xpp = fac.newPullParser();

			// provide the input to the XmlPullParser
			xpp.setInput(url.openStream(), null);

			// start parsing XML by calling next()

			int eventType = xpp.getEventType();
			String tagStart = null;
			String tagValues = null;
			// Stops at the end of the document or once zflag is cleared after the first accepted
			// lng.
			while (eventType != XmlPullParser.END_DOCUMENT && zflag) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
				} else if (eventType == XmlPullParser.START_TAG) {
					// tagStart keeps the latest start tag name, so at the END_TAG of a leaf
					// element such as lat it names the element whose text was just read.
					tagStart = xpp.getName();
					
					if (xpp.getName().equalsIgnoreCase("result")) {
						isResult = true;

					} else if (xpp.getName().equalsIgnoreCase("location")) {
						isLocation = true;
					}
				} else if (eventType == XmlPullParser.TEXT) {

						// Any text node equal to "postal_code" sets isType, and this method never
						// clears it.
						tagValues = xpp.getText();
						if (tagValues.equalsIgnoreCase("postal_code")) {
							isType = true;
						}
				} else if (eventType == XmlPullParser.END_TAG) {

					// lat is accepted only inside both a result and a location element after a
					// postal_code type has been seen.
					if (tagStart.equalsIgnoreCase("lat") && isResult
							&& isType && isLocation) {
						lat = tagValues;

					}

					if (tagStart.equalsIgnoreCase("lng") && isResult
							&& isType && isLocation) {
						String lang = tagValues;
						// Joins the two texts, e.g. lat "12.5" and lng "-3.25" give "12.5,-3.25";
						// a null lat becomes the text "null".
						latlang = new StringBuilder().append(lat).append(",")
								.append(lang).toString();

						zflag = false;

					}

					// Leaving a result or location element clears the matching flag, so lat and
					// lng outside them are ignored.
					if (xpp.getName().equalsIgnoreCase("result")) {
						isResult = false;

					} else if (xpp.getName().equalsIgnoreCase("location")) {
						isLocation = false;
					}
				}
				eventType = xpp.next();
			}
		} catch (UnknownHostException ex) {

			Debug.out("XMLPullParser:Network error,host not found:"
					+ ex.getMessage());
			// A network failure leaves a marker in finalCommaSeprateds that onPostExecute turns
			// into the network alert.
			finalCommaSeprateds = "UnknownHostException";

		} catch (MalformedURLException e) {
			Debug.out("XMLPullParser:Network error,url not found:"
					+ e.getMessage());
			finalCommaSeprateds = "MalformedURLException";
		} catch (IOException e) {
			// Other I/O and parse errors leave no marker, and null is returned.
			Debug.out("XMLPullParser:IO ERROR:" + e.getMessage());
		}

		catch (Exception e) {
			Debug.out("XMLPullParser:ERROR:" + e.getMessage());
		}

		return latlang;

	}

	/**
	 * Used to show the toast messages to the screen
	 * 
	 * @param msg
	 */
	private void tToast(String msg) {
		// Uses the application context, so the toast does not depend on this activity's window.
		Context context = getApplicationContext();
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, msg, duration);
		toast.show();
	}

	/**
	 * Runs inside doInBackground for the radius-"0" zip search: copies each cr row into
	 * search_resultsp, then closes cr and myDbHelper in every case.
	 */
	public void showDoctorsDataWithDistanceWhenMileZero() {
		Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero");
		try {
			// Forced to "false" first, so the copy always runs.
			backReturnValue = "false";
			if (backReturnValue.equalsIgnoreCase("false")) {
				count = cr.getCount();	

				if (cr.getCount() != 0) {
					cr.moveToFirst();
					for (int i = 0; i < cr.getCount(); i++) {
						Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero INSIDE FOR LOOP :"
								+ count);
						HashMap<String, String> map = new HashMap<String, String>();

						 map.put("location_name",
						 cr.getString(0).trim());
						 Debug.out("11111111111111");
						 map.put("address1", cr.getString(1).trim());
						 Debug.out("22222222222");
						 map.put("city",cr.getString(3).trim());
						 Debug.out("333333333333333");
						 map.put("state",cr.getString(4).trim());
						 Debug.out("4444444444444444444");
						 map.put("zip",cr.getString(5).trim());
						 Debug.out("55555555555555555");
						 map.put("phone",cr.getString(7).trim());
						 Debug.out("6666666666666666666");
						 map.put("city_zip", cr.getString(3) .trim() + ", " +
						cr.getString(5).trim());
						
						// The caller uses this method only when the radius is "0", so every row
						// gets distance 0.00.
						if ((entermiles.equalsIgnoreCase(""))
								|| (entermiles.equalsIgnoreCase("null") || (entermiles
										.equalsIgnoreCase("0")))) {

							map.put("distance", "0.00");

						}
						map.put(BTN, detailbtn);
						Debug.out("7777777777777777777");
						map.put(MILESTEXT, milesdetail);
						Debug.out("88888888888888888888");
						cr.moveToNext();
						Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero INSIDE FOR LOOP last :" + searchQueryString);

						// Rows are added only for the tags milesbutton, zipbutton and byname.
						if (searchQueryString.equals("milesbutton")) {
							search_resultsp.add(map);
						} else if (searchQueryString.equals("zipbutton")) {
							search_resultsp.add(map);
						}else if(searchQueryString.equals("byname")){
							search_resultsp.add(map);
						}
						Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero INSIDE FOR LOOP last");
					}

					Debug.out("RAVI MILES 111111111111111:");
					if (cr != null) {
						if (!cr.isClosed()) {
							stopManagingCursor(cr);
							cr.close();
						}
					}

				}
			}
		} catch (StaleDataException e) {
			Debug.out("StaleDataException:" + e.getMessage());
		} catch (SQLException e) {
			Debug.out("SQLException:" + e.getMessage());
		} catch (Exception e) {
			Debug.out("Exception:" + e.getMessage());
		} finally {
			if (cr != null) {
				cr.close();
			}
			if (myDbHelper != null) {
				myDbHelper.close();
			}
		}
	}

	/*
	 * Returns true when a Wi-Fi or mobile network is connected.
	 */
	private boolean haveNetworkConnection(Context context) {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		// Unlike isConnected, a connected network counts here even without the isAvailable check.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected()) {
					haveConnectedWifi = true;
					System.out.println("WIFI CONNECTION AVAILABLE");
				} else {
					System.out.println("WIFI CONNECTION NOT AVAILABLE");
				}

			if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (ni.isConnected()) {
					haveConnectedMobile = true;
					System.out.println("MOBILE INTERNET CONNECTION AVAILABLE");
				} else {
					System.out
							.println("MOBILE INTERNET CONNECTION NOT AVAILABLE");
				}
			}

		}

		return haveConnectedWifi || haveConnectedMobile;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Any new fix updates the search origin through dumpLocation, including the 0,0 reset for
		// null.
		dumpLocation(location);

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A non-null location updates latPoint and lngPoint; latlangByGPS gets "lat,lng" with a comma,
	 * while the task writes it with a colon.
	 */
	public LocationValue locationValue = new LocationValue() {
		public void getCurrentLocation(Location location) {
			if (location != null) {

				latPoint = location.getLatitude();
				lngPoint = location.getLongitude();

				Log.d("LOCATION",
						location.getLatitude() + ", " + location.getLongitude());

			}
			latlangByGPS = String.valueOf(location.getLatitude()) + ","
					+ location.getLongitude();

		}
	};

	/**
	 * A null fix gives 0,0, which the task reads as having no current location and reports as
	 * latlangnotfound when no rows match.
	 */
	private void dumpLocation(Location l) {
		if (l == null) {
			latPoint = 0;
			lngPoint = 0;
		} else {
			latPoint = l.getLatitude();
			lngPoint = l.getLongitude();
			Debug.out("myLocationLatitude :" + latPoint);
			Debug.out("myLocationLongitude :" + lngPoint);
		}
	}

	/**
	 * Walks every provider name and fetches its LocationProvider; mgr must be set before this is
	 * called.
	 */
	private void dumpProviders() {
		List<String> providers = mgr.getAllProviders();
		for (String p : providers) {
			dumpProviders(p);
		}
	}

	private void dumpProviders(String s) {
		LocationProvider info = mgr.getProvider(s);
		StringBuilder infos = new StringBuilder();
		infos.append("name: ").append(info.getName());

	}

}
