/*
 * Searches a local SQLite table of doctors by first-name and last-name prefix, limited either to
 * one entered zip code or to the zips within a radius of a centre point. The Go button checks
 * connectivity and then runs DatabaseConfigTask in the background. The centre is either the
 * device's last known location or the entered zip geocoded over the network. The task measures the
 * distance from the centre to each zip in ZipCodesCGH, writes the zips and their distances to the
 * zipdis table, and joins CGHDoctors to zipdis. Matches become rows in the static search_resultsp
 * list, padded to at least six, and onPostExecute then opens the results screen in the parent tab
 * group or shows an alert. The search mode comes from the intent extras "miles", "zipcode" and
 * "query", and many fields, such as count, cr, db and finalCommaSeprateds, are shared by the task
 * and the helper methods.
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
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

public class GetDoctorNameOrPractice extends Activity implements View.OnTouchListener{
	
	public static final String ADDRESS1 = "address1";
	Bundle bundle;
	public static  final String LOCATION_NAME = "locationname";
	public static  final String CITY = "city" ;
	public static  final String ADDRESS2 = "address2";
	/**
	 * Table and column names used by insertDistanceAndZip and deleteTableData; zipdis holds one
	 * row per zip, with its distance from the search centre in kilometres rounded to two decimals.
	 */
	String TABLE_NAME = "zipdis";
	String COLUMN_NAME1 = "distance";
	String COLUMN_NAME2 = "Zip";
	int index;
	boolean isActive;
	Button imageViewHeading;
	double longitude;
	double latitude;
	double longitudesg;
	double latitudesg;
	/**
	 * Kilometres, so every value returned by distanceFrom, and every distance stored in zipdis, is
	 * in kilometres.
	 */
	private static Double EARTH_RADIUS = 6378.1;
	LocationManager lm;
	LocationListener mlocListener;
	boolean isLocation, isResult, isType;
	List spDetalis;
	static final String NAME = "name";
	static final String MILESTEXT = "m";
	static final String BTN = "btn";
    String detailbtn = ">";
    String milesdetail = "m";
    /**
     * Both maps go from a zip to its distance text in kilometres. zip_distance_result collects
     * zips inside the radius. zip_distance_resultall collects zips outside it and is filled only
     * by getDataByLatLong. The shown code never clears either map, so entries stay for the life of
     * the activity.
     */
    public HashMap<String, String> zip_distance_resultall = new HashMap<String, String>();
    public HashMap<String, String> zip_distance_result = new HashMap<String, String>();
	boolean backValue = false;
	boolean internet =false;
	boolean isInternetActive = false;
	public boolean location_provider = false;
	String latlong = null;
	String latlangByGPS = null;
	public DataBaseHelper myDbHelper;
	public volatile Thread thread;

	/**
	 * Receives the fix from CustomLocationManager, which onCreate asks for the location. A null
	 * location leaves latPoint, lngPoint and latlangByGPS as they were.
	 */
	public LocationValue locationValue = new LocationValue() {
		@Override
		public void getCurrentLocation(Location location) {
			if (location != null) {
				latPoint = location.getLatitude();
				lngPoint = location.getLongitude();
				Log.d("LOCATION", location.getLatitude() + ", " + location.getLongitude());
				latlangByGPS = location.getLatitude() + "," + location.getLongitude();
			}
		}
	};

	/**
	 * The Go click sets these from searchQueryString and never resets them; of the three, the
	 * search task reads only isButtonByNameClicked.
	 */
	boolean isButtonMilesClicked = false;
	boolean isButtonZipClicked = false;
	boolean isButtonByNameClicked = false;
	String strcity;
	String strzip;
	
	/**
	 * The centre used for a device-location search. While both are still 0,
	 * getLatLangCurrentLocation and myCurrentLocation treat the location as not found.
	 */
	public double latPoint ;
	public double lngPoint;
	EditText fn , ln , miles , etzip , pn;
	Button btnGO , btnByName;
	public String entercity;
	String enteredmiles;
	String enteredzip;
	
	int totalrecords;
	 static boolean searbyname = false;
	 protected LocationManager locationManager;
	 static int scount;
	 public String slatitude;
	 public String slongitude;
	 /**
	  * Static, so the result rows outlive this activity instance. The Go click clears the list,
	  * and the show* methods fill it on the task's background thread.
	  */
	 static final ArrayList<HashMap<String, String>> search_resultsp = new ArrayList<HashMap<String, String>>();
	 /**
	  * Static counter of matched doctor rows, which onPostExecute tests for greater than 0.
	  * getLatLong and getDataByLatLong also overwrite it with each zip's row count, so the task
	  * sets it again from cr.getCount() after they return.
	  */
	 static int count;
	 static String fname, lname;
	 /**
	  * Set to "true" when the Back button closes the screen.
	  */
	 static String backvalues = "";
	private String country;
	private String firstname;
	private String middleinitial;
	private String city;
	private String state;
	private String zip;
	private String phone;
	private String fax;
	private String specialty1;
	private String specialty2;
	private String address1;
	Typeface font1;
	private String address2;
	private String distance;
	private String lastname;
	private String countvale;
	private String tag;
	private String link;
	/**
	 * Cursor of the current doctor query. doInBackground opens it, and the show* methods close it
	 * in their finally blocks.
	 */
	public Cursor cr;
	/**
	 * Static handle shared by the whole class; getZipCode, getLatLong, getDataByLatLong and the
	 * task reassign it before each use, and insertDistanceAndZip writes through whatever it holds
	 * at that moment.
	 */
	private static SQLiteDatabase db;
	private String locationname;
	LinkedList<String> content = new LinkedList<String>();
	ListView lv;
	ArrayList spls = new ArrayList();
	String commaSeprated = "";
	/**
	 * "recodnotfound" is the sentinel meaning no zip in range or no doctor matched.
	 */
	String commaSeprateds = "recodnotfound";
	/**
	 * Holds the quoted zip list that is fed into the SQL IN clause, e.g. "'12345','23456'" after
	 * the trailing comma is removed, or the sentinel.
	 */
	String finalCommaSeprateds = "";
	private String byNameBtnTag;
	 String enterzip = null;
	 String entermiles = null;
	 String searchQueryString = null;
	 /**
	  * Copied from UserQueryHandlerForDoctors.backvalue; when it is empty, the Go click saves the
	  * typed names into the static fname and lname.
	  */
	 String backValueRetrun ="";
	 Runnable r;
	 String pracname;
	 /**
	  * The task empties zipdis only when this equals "false", ignoring case; a null value makes
	  * the task end in its empty NullPointerException catch.
	  */
	 public String backReturnValue;
	 String previous = null;
	 String byNameDrValueRetruns = null;
	 WebView webview;
	
	boolean oneTimeclicked = false;
	
	String LoadedXmlfile;
	String coordinates = null;
	String urlToCall;
	
	/**
	 * Runs one search off the UI thread behind a modal progress dialog. The dialog is built on the
	 * parent activity when the task object is created, so each Go click creates a new task.
	 * AsyncTask also allows each instance to execute only once.
	 */
	private class DatabaseConfigTask extends AsyncTask<Void, Void, Void> {
		 private final ProgressDialog dialog = new ProgressDialog(GetDoctorNameOrPractice.this.getParent());
		 public String commasep = null;
		 String latlang = null;
		
		 //Before running code in separate thread
		 @Override
		 protected void onPreExecute()
		 {

			 dialog.setMessage("Please wait\nLoading...");
			 // Not cancelable, so the user cannot dismiss the dialog while the query runs; only
			 // onPostExecute or a missing location dismisses it.
			 dialog.setCancelable(false);
			 dialog.show();
			 
		 }
		
		 //The code to be executed in a background thread.
		 @Override
		 protected Void doInBackground(Void... unused)
		 {
				// There are three branches. By name with no zip searches within a radius of the
				// device location. By name with a radius of exactly 0 and a zip matches that zip
				// only. Every other case geocodes the entered zip and searches within a radius of
				// it. Any failure leaves count at 0, so onPostExecute shows an alert.
				try{
					// Appended to each name so that LIKE matches a prefix: "Sm" becomes "Sm%" and
					// matches "Smith". An empty name becomes "%", which matches every row.
					String likeper = "%";
					try {
						count = 0;
						// Integer.parseInt throws NumberFormatException when miles is not a whole
						// number, such as "2.5" or null. The outer catch then logs it and count
						// stays 0 from the line above.
						if(isButtonByNameClicked && Integer.parseInt(entermiles) >=0  &&  enterzip.length()==0) {
							// Clearing zipdis keeps distances from an earlier search out of the
							// LEFT JOIN below.
							if (backReturnValue.equalsIgnoreCase("false")){
								
								deleteAllFromZipdisTable();
							}
							 
							String firstname = fn.getText().toString().trim();
							String lastname = ln.getText().toString().trim();
									 // Every zip in ZipCodesCGH; getLatLong measures each one
									 // against the device position.
									 List zipcode = getZipCode();
										// Without a location the alert is already up: no search,
										// and onPostExecute finds the dialog gone.
										if (getLatLangCurrentLocation() == 0) {
											dialog.dismiss();
											return null;
										}
										latlangByGPS = Double.toString(latPoint)+":"+Double.toString(lngPoint);
										
										// Returns the quoted in-range zips with a trailing comma,
										// or null when none is in range, and stores their
										// distances in zipdis.
										finalCommaSeprateds = getLatLong(zipcode, latPoint, lngPoint);
										coordinates = Double.toString(latPoint)+","+Double.toString(lngPoint);
											
									
											 if (finalCommaSeprateds!=null && !finalCommaSeprateds.equalsIgnoreCase("recodnotfound") && !finalCommaSeprateds.equalsIgnoreCase("")){
												
													 // Removes the trailing comma: "'12345','23456',"
													 // becomes "'12345','23456'", ready for IN(...).
													 StringBuilder sbd = new StringBuilder(512);
														  sbd.append(finalCommaSeprateds.toCharArray());
														  sbd.deleteCharAt(sbd.length() - 1);
														  finalCommaSeprateds = sbd.toString();
														
														  // getLatLong closed the helper, so it is closed
														  // again and reopened to get a live handle before the
														  // doctor query.
														  if (myDbHelper != null) {
				                                              myDbHelper.close();
												}

														 myDbHelper.openDataBase();
														
														 db = myDbHelper.getReadableDatabase();
														  
														  // The IN list limits doctors to in-range zips, and
														  // the LEFT JOIN supplies zd.distance for the ORDER
														  // BY, nearest first. The names are bound as
														  // parameters. Column order is fixed, because
														  // showDoctorsData reads by index: 10 is the zip, 11
														  // the distance and 12 the suffix.
														  cr =  db.rawQuery("SELECT firstName,LastName,MiddleName,City,State,Phone,fax,specialty1,specialty2,address1,zd.Zip,zd.distance,suffix FROM CGHDoctors  dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where (dr.FirstName LIKE ? AND dr.LastName LIKE ?) AND dr.Zip IN("+finalCommaSeprateds+")"+" ORDER BY zd.distance asc", new String[] {firstname+likeper, lastname+likeper});
														
														  // Built only for the debug log; the query that runs
														  // is the parameterized one above, whose column list
														  // also ends with suffix.
														  String str = "SELECT firstName,LastName,MiddleName,City,State,Phone,fax,specialty1,specialty2,address1,zd.Zip,zd.distance FROM CGHDoctors  dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where (dr.FirstName LIKE'"+firstname+likeper+"' AND dr.LastName LIKE'"+lastname+likeper+"') AND dr.Zip IN("+finalCommaSeprateds+") ORDER BY zd.distance asc";
													      
														  Debug.out("QUERY STRING BY NAME 1111111111:"+str);
														  
														  // Taken from the cursor only after the helper calls
														  // that overwrote count.
														  count = cr.getCount();
														  // showDoctorsData copies every row into
														  // search_resultsp, pads the list to six and closes
														  // the cursor and the helper.
														  if(count > 0) {
															 
														 // Displaying the Locatioins list
															  showDoctorsData();
														 
														  }else{
															  finalCommaSeprateds = "recodnotfound";
															  count = 0;
														  }
														  myDbHelper.close();
													  }
													  else
													  {
														  finalCommaSeprateds = "recodnotfound";
														  count = 0;
													  }
				       }
						else if(isButtonByNameClicked && Integer.parseInt(entermiles) ==0 && enterzip.length()>0){
							Debug.out("BUTTON NAME CLICK ZIP GREATER THAN 0");
							 String firstname = fn.getText().toString().trim();
										String lastname = ln.getText().toString().trim();
	
										 if (myDbHelper != null) {
			                                    myDbHelper.close();
												}
								 
									myDbHelper.openDataBase();
											
										db = myDbHelper.getReadableDatabase();
										
										
										// Trimming the stored names lets leading or trailing
										// spaces in the table still match the prefix. This query
										// has 12 columns, with suffix at index 11 and no distance
										// column, which is why it uses a reader of its own.
										cr =  db.rawQuery("SELECT firstName,LastName,MiddleName,City,State,Phone,fax,specialty1,specialty2,address1,Zip,suffix FROM CGHDoctors WHERE ((LTRIM(RTRIM(FirstName)) LIKE ? AND LTRIM(RTRIM(LastName)) LIKE ?) AND zip =?)", new String[] {firstname+"%", lastname+"%", enterzip});
										String str = "SELECT firstName,LastName,MiddleName,City,State,Phone,fax,specialty1,specialty2,address1,Zip,suffix FROM CGHDoctors WHERE ((LTRIM(RTRIM(FirstName)) LIKE '"+firstname+"%' AND LTRIM(RTRIM(LastName)) LIKE '"+lastname+"%') AND zip ='"+enterzip+"')";
									    Debug.out("QUERY :"+str);
										count = cr.getCount();
										Debug.out("count in new :"+count);
														  if(count > 0) {
																  // Reads suffix from index 11 and sets distance to
																  // "0.00", since miles is 0 on this branch.
																  showDoctorsDataWithDistanceWhenMileZero();
														  }
														  else
														  {
															  finalCommaSeprateds = "recodnotfound";
															  count = 0;
														  }
										 myDbHelper.close();
					
					}
						else
						{
						// Reached for any search that is not by name, and for by-name searches
						// that fit neither branch above.
						count = 0;
						if (backReturnValue.equalsIgnoreCase("false")){
							
							deleteAllFromZipdisTable();
						}
						
						  // Returns "lat,lng" or null. A null result makes latlang.split throw;
						  // the empty NullPointerException catch ends the search with count 0.
						  latlang = XMLPullParser(enterzip);
						  // Splitting "10.5,-20.25" gives lat "10.5" and langs "-20.25".
						  String[] latLangDetail = latlang.split(",");
						   
						 String lat =  latLangDetail[0];
						  String langs = latLangDetail[1];
						  
						  // XMLPullParser joins lat and lng with string concatenation, so a
						  // missing lat arrives as the text "null"; such a result is rejected here
						  // and no search runs.
						  if(!lat.equalsIgnoreCase("") && !lat.equalsIgnoreCase("null") && !langs.equalsIgnoreCase("") && !langs.equalsIgnoreCase("null")) {
							  
							
							List zipcode = getZipCode();
							    // For a positive radius this returns the quoted in-range zips. For
							    // radius "0" it returns the unquoted list of every zip with
							    // coordinates, and zipdis gets their distances.
							    finalCommaSeprateds = getDataByLatLong(zipcode, lat, langs);
								
								// Processing the Zipcodes and making the collection formatting it to be feeded into a query
								 if (finalCommaSeprateds!=null && !finalCommaSeprateds.equalsIgnoreCase("recodnotfound") && !finalCommaSeprateds.equalsIgnoreCase("")) {
									 
									 String firstname = fn.getText().toString().trim();
										String lastname = ln.getText().toString().trim();
										
										 StringBuilder sbd = new StringBuilder(512);
										  sbd.append(finalCommaSeprateds.toCharArray());
										  sbd.deleteCharAt(sbd.length() - 1);
										  finalCommaSeprateds = sbd.toString();
										
										  if (myDbHelper != null) {
                                              myDbHelper.close();
                                          }

										  myDbHelper.openDataBase();
										
										 db = myDbHelper.getReadableDatabase();
										
										  // Same query as the device-location branch, with zips
										  // and distances drawn from the geocoded centre.
										  cr =  db.rawQuery("SELECT firstName,LastName,MiddleName,City,State,Phone,fax,specialty1,specialty2,address1,zd.Zip,zd.distance,suffix FROM CGHDoctors  dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where (dr.FirstName LIKE ? AND dr.LastName LIKE ?) AND dr.Zip IN("+finalCommaSeprateds+")"+" ORDER BY zd.distance asc", new String[] {firstname+likeper, lastname+likeper});
												
										  String str = "SELECT firstName,LastName,MiddleName,City,State,Phone,fax,specialty1,specialty2,address1,zd.Zip,zd.distance,suffix FROM CGHDoctors  dr LEFT JOIN zipdis zd ON dr.Zip=zd.Zip where (dr.FirstName LIKE'"+firstname+likeper+"' AND dr.LastName LIKE'"+lastname+likeper+"') AND dr.Zip IN("+finalCommaSeprateds+") ORDER BY zd.distance asc";
									      
										  Debug.out("QUERY STRING BY NAME :"+str);
										  count = cr.getCount();
										  Debug.out("count records in Doctors:"+count);
										  if(count > 0) {
										 // Displaying the Locatioins list
										  showDoctorsDataWithDistance();
									  }
									  else
									  {
										  finalCommaSeprateds = "recodnotfound";
										  count = 0;
									  }
									  myDbHelper.close();
					 }
								 else{
										finalCommaSeprateds = "recodnotfound";
										count = 0;
								}
								 
						  }
						  
						}
					} catch(NullPointerException e) {
					}
				} catch (Exception e) {
					// Catches failures the inner catch does not, such as NumberFormatException
					// from the radius; count keeps its last value.
					Debug.out("Record not found in doInBackground:"+e.toString());
				}
		 
		 return null;
		 }
		
		 //after executing the code in the thread
		 @Override
		 protected void onPostExecute(Void result)
		 {
		 //close the progress dialog
			 
		 if(dialog.isShowing())
		 {
		 // When doInBackground already dismissed the dialog for a missing location, this block is
		 // skipped, and Go stays disabled until that location alert's OK enables it.
		 dialog.dismiss();
		 try {
			  
			 // A positive count means rows were added to search_resultsp. showResultsList then
			 // opens the next screen in the tab group.
			 if(count>0) {
			// Go is left disabled on this path, as another screen takes over the tab.
			showResultsList();
			 }
			 else {
				 // True only when finalCommaSeprateds holds a zip list rather than the sentinel or
				 // empty text. Then a null, empty or "null" latlang picks the location error, and
				 // any other value picks the no-data alert.
				 if((finalCommaSeprateds!="") && (!finalCommaSeprateds.equalsIgnoreCase("recodnotfound") && (!finalCommaSeprateds.equalsIgnoreCase("") || count!=0))){
					 if(latlang == null || latlang.equalsIgnoreCase("") || latlang.equalsIgnoreCase("null") ) {
						 showlatLangError();
						 // The Go click disabled the button, so every failure path enables it
						 // again.
						 btnGO.setEnabled(true);
					 count = 0;
					 }
					 else {
					 
					 count = 0;
					btnGO.setEnabled(true);
					showAlertForBlankData();
					 }
				 }
					 else {
					 
					 // Covers the sentinel and empty cases, which includes every search that found
					 // no zips or no doctors.
					 count = 0;
					btnGO.setEnabled(true);
					showAlertForBlankData();
				}
			}
		 } catch(NullPointerException e) {
			}
		 catch (Exception e) {
			 Debug.out("Record not found in onPostExecute:"+e.toString());
			}
		}
		 }
		 }
	
	
	/**
	 * Binds the two name fields, reads the search mode from the intent, asks for the current
	 * location and wires the Back and Go buttons. The database helper is created here, and the
	 * static db is opened once, before any search runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bydoctorname);
		 
		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
		Button doctornametxt =(Button)findViewById(R.id.doctornametxt);
		doctornametxt.setTypeface(font1);
		
		
		// The search task uses this until a Go click replaces it with
		// ShowDoctorsDetails.backvalue.
		backReturnValue = UserQueryHandlerForDoctors.backvalue;
		CustomLocationManager.getCustomLocationManager().getCurrentLocation(this, locationValue);
		
		myDbHelper = new DataBaseHelper(this);
		
		db =  myDbHelper.getReadableDatabase();
		
		fn = (EditText)findViewById(R.id.fname);
		fn.setTypeface(font1);
		ln = (EditText)findViewById(R.id.lname);
		ln.setTypeface(font1);
		
		 try {
			   backValueRetrun =  UserQueryHandlerForDoctors.backvalue;
			 // Throws when the intent has no extras; the empty catch leaves the field null.
			 byNameDrValueRetruns = this.getIntent().getExtras().getString("backValueRetruns");
		} catch (Exception e) {
		}
		
		fn.setOnTouchListener(this);
		
		ln.setOnTouchListener(this);
		// Clears the field when it is first pressed. Returning false lets the EditText still
		// handle the touch, so it takes focus and shows the keyboard.
		fn.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if(event.getAction() == MotionEvent.ACTION_DOWN)
		        	fn.setText("");
		        return false;      
		    }
		});
		
		ln.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if(event.getAction() == MotionEvent.ACTION_DOWN)
		        	ln.setText("");
		        return false;      
		    }
		});
		
		// Empties the shared back value whenever a tab other than "tab1" is selected.
		TabBarActivityActivity.tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
		    @Override
		    public void onTabChanged(String tabId) {
		       if(!TabBarActivityActivity.tabHost.getCurrentTabTag().equalsIgnoreCase("tab1")){
		    	   UserQueryHandlerForDoctors.backvalue = "";
		        }
		    }
		});
		
		// A missing extra leaves the fields null and the exception is swallowed. A null miles or
		// zip later ends the task with count 0, and a null searchQueryString stops the Go click
		// before the task starts.
		try {
			
			entermiles = getIntent().getExtras().getString("miles");
			Debug.out("ENTER_MILES :"+entermiles);
			
			
			enterzip = getIntent().getExtras().getString("zipcode");
			Debug.out("ENTER_ZIP :"+enterzip);
			
			tag = getIntent().getExtras().getString("query");
			Debug.out("TAG :"+tag);
			
			searchQueryString = getQuery();
			
			
		}catch(Exception e) {
		}
		
		Button back = (Button)findViewById(R.id.Back);
		// Hides the keyboard, which throws when nothing has focus and is caught, then clears the
		// shared back value and closes the screen.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				try {
					InputMethodManager inputManager1 = (InputMethodManager)
							getSystemService(Context.INPUT_METHOD_SERVICE); 
							inputManager1.hideSoftInputFromWindow(GetDoctorNameOrPractice.this.getWindow().getCurrentFocus().getWindowToken(), 0);
				} catch(NullPointerException e) {
				}catch(Exception e) {
				}
				
				backvalues = "true";
				UserQueryHandlerForDoctors.backvalue ="";
				finish();
			}
		});
		
		/*Keypad Done */
		fn.setOnEditorActionListener(new TextView.OnEditorActionListener() {		
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				 // Hides the keyboard on Done; returning false keeps the default editor action as
				 // well.
				 if(actionId==EditorInfo.IME_ACTION_DONE) {
					   InputMethodManager inputManager = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE); 
								inputManager.hideSoftInputFromWindow(GetDoctorNameOrPractice.this.getWindow().getCurrentFocus().getWindowToken(), 0);
				}	
				return false;
			}
		});
		ln.setOnEditorActionListener(new TextView.OnEditorActionListener() {		
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				 if(actionId==EditorInfo.IME_ACTION_DONE) {
					   InputMethodManager inputManager = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE); 
								inputManager.hideSoftInputFromWindow(GetDoctorNameOrPractice.this.getWindow().getCurrentFocus().getWindowToken(), 0);
				}	
				return false;
			}
		});
		
		
		btnGO = (Button) findViewById(R.id.btngo);
		btnGO.setTypeface(font1);
		
		// Starts one search. The click resets the shared results, disables Go until an alert's OK,
		// sets the mode flag, saves the names and runs a fresh DatabaseConfigTask when either
		// network check passes.
		btnGO.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{	
				count = 0;
					  search_resultsp.clear();
					  btnGO.setEnabled(false);
					  // Copied into backReturnValue below for each recognized query, so the task
					  // empties zipdis at the start of every search.
					  ShowDoctorsDetails.backvalue = "false";
					try {
						
						InputMethodManager inputManager = (InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(GetDoctorNameOrPractice.this.getWindow().getCurrentFocus().getWindowToken(), 0);
					}catch(Exception e) {
					}
					
				  
					try {
						// The match here ignores case, but the show* methods compare with equals,
						// so rows are collected only for these exact lowercase values.
						if(searchQueryString.equalsIgnoreCase("milesbutton")) {
							backReturnValue = ShowDoctorsDetails.backvalue;
							isButtonMilesClicked = true;
						}else if(searchQueryString.equalsIgnoreCase("zipbutton")){
							backReturnValue = ShowDoctorsDetails.backvalue;
							isButtonZipClicked = true;
						}else if(searchQueryString.equalsIgnoreCase("byname")){
							Debug.out("BY NAME");
							backReturnValue = ShowDoctorsDetails.backvalue;
							isButtonByNameClicked = true;
						   
						}
						// The names are stored in the statics only when no back value was passed
						// in.
						if (backValueRetrun.equalsIgnoreCase("") || backValueRetrun == ""){
							
							fname = fn.getText().toString().trim();
							lname = ln.getText().toString().trim();
						}
						
						// isMobileOrWiFiActive returns true for a mobile connection too. The network
						// error shows only when both checks report no connection.
						isActive = isMobileOrWiFiActive();
						isInternetActive = isConnected();
						if((!isInternetActive) && (!isActive)){
							// Network not found
							showNetworkError();
							
							
						}else{
							// Network  found
							search_resultsp.clear();
							// A new instance is needed for each click, because an AsyncTask
							// instance executes only once.
							new DatabaseConfigTask().execute();
						}
					} catch(NullPointerException e) {
					} catch (Exception e) {
					}
			}
		});
		
	}//end of On Create method

	public void onBackPress(){
		}
	
	/**
	 * Walks every network the ConnectivityManager reports and returns true if any network of type
	 * WIFI or MOBILE is both connected and available. Unlike isMobileOrWiFiActive, a network that
	 * is only connecting does not count.
	 */
	public boolean isConnected(){
		boolean state = false;
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null){
			NetworkInfo[] netInfo = conMan.getAllNetworkInfo();
			//loop network list info and check for a connected mobile or wifi network
			for (NetworkInfo ni : netInfo){
				if(ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE")){
					if (ni.isConnected() && ni.isAvailable()){
						state = true;
					}
				}
			}
			return state;
		}
		return state;
	}

	/**
	 * Empties whichever name field is touched. Returning true consumes the event, so nothing else
	 * handles that touch.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if(arg0.getId()==fn.getId()||arg0.getId()==ln.getId())
		{
			try 
			{
				View vg = (View)arg0.getParent();
				View parent = (View)vg.getParent();
				
				if(arg0.getId()==fn.getId()){
					fn.setText("");
				}else if(arg0.getId()==ln.getId()){
					ln.setText("");
				}
				
			} 
			catch (Exception e) 
			{
			}
		}
		
		return true;
		
		
	}
	
	/**
	 * Opens GetDoctorList inside the parent tab group and passes the raw field text, the radius,
	 * the zip and the Go button's tag as "query". Errors while starting the activity are only
	 * logged.
	 */
	public void goForwordToGetDoctorList()
	{	
		String firstname = fn.getText().toString();
		String lastname = ln.getText().toString();
		String query = btnGO.getTag().toString();	
		
		try {
			Intent in = new Intent(getParent(),GetDoctorList.class);
			in.putExtra("firstname",firstname);
			in.putExtra("lastname",lastname);
			in.putExtra("entermiles",entermiles);
			in.putExtra("enterzip",enterzip);
			in.putExtra("query", query);
			searbyname = true;
			((TabGroupActivity)getParent()).startChildActivity("GetDoctorList",in);
		} catch(NullPointerException nul) {
			Debug.out("ERROR:NullPointer in goForwordToGetDoctorList()----> " + nul.getMessage());
		} catch (Exception e) {
			Debug.out("ERROR:in goForwordToGetDoctorList()--->" + e.getMessage());
		}
					
	}
	
	/**
	 * Every alert in this class is built on the parent activity, and its OK re-enables Go, which
	 * the Go click disabled.
	 */
	public void showNetworkError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GetDoctorNameOrPractice.this.getParent());
		builder.setMessage("Network not found")
		       .setCancelable(false)
		       .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	  
		                dialog.cancel();
		                btnGO.setEnabled(true);
		                
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
/**
 * Shown by onPostExecute when a zip list exists but the geocoded position is missing or unusable.
 */
public void showlatLangError() {
	AlertDialog.Builder builder = new AlertDialog.Builder(GetDoctorNameOrPractice.this.getParent());
	builder.setMessage("Unable to get current location\nTry again.")
	       .setCancelable(false)
	       .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	  
	                dialog.cancel();
	                btnGO.setEnabled(true);
	                
	           }
	       });
	AlertDialog alert = builder.create();
	alert.show();
	}
	
	/**
	 * Stores its answer in the same isActive field the Go click uses for the network check, so
	 * calling it overwrites that value.
	 */
	public boolean isGpsProviderEnabled() 
	{
		LocationManager manager = (LocationManager) super.getSystemService(Context.LOCATION_SERVICE);
        isActive = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        
        return isActive;
       
   }
	/**
	 * Reads the comma-separated list of allowed location providers from secure settings. It
	 * returns true only when the network provider is in that list, e.g. "gps,network" gives true
	 * and "gps" gives false. An empty or null setting gives false.
	 */
	private static boolean isWifiLocationEnabled(Context context) {
        String enabledProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (!TextUtils.isEmpty(enabledProviders)) {
            String[] providersList = TextUtils.split(enabledProviders, ",");
            for (String provider : providersList) {
                if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
	
	/**
	 * Also resets previous, besides re-enabling Go.
	 */
	public void showAlertForBlankData() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GetDoctorNameOrPractice.this.getParent());
		builder.setMessage("No Data Available")
		       .setCancelable(false)
		       .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	  
		                dialog.cancel();
		                btnGO.setEnabled(true);
		                previous = null;
		               
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Returns true when the mobile network is connected or connecting, or otherwise when Wi-Fi is.
	 * Any exception leaves the result false.
	 */
	public boolean isMobileOrWiFiActive() {

        boolean networkActive = false;

        try {

            ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // For 3g check
            NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();

            // To check Wi-Fi
            NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

            // getting network Info message when 3g is on and WIFI on/off.
            if (mobile == NetworkInfo.State.CONNECTED
                    || mobile == NetworkInfo.State.CONNECTING) {
                networkActive = true;

            } else if ((wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)) {

                networkActive = true;

            }

        } catch (Exception e) {

        }

        return networkActive;
    }
	
	/**
	 * Shown by the location lookups when no fix was found and location_provider is true.
	 */
	public void showAlertForwifi() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(GetDoctorNameOrPractice.this.getParent());
		builder.setTitle("Location not found");
        builder.setMessage("Unable to get current location")
		       .setCancelable(false)
		       .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		                btnGO.setEnabled(true);
		               
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	

	/**
	 * Same OK behaviour as the other alerts: it closes and re-enables Go.
	 */
	public void showAlertForNetWorkErrors() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GetDoctorNameOrPractice.this.getParent());
		builder.setMessage("Networks is disscencted / of your device")
		       .setCancelable(false)
		       .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		                btnGO.setEnabled(true);
		               
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Shown by the location lookups when no fix was found and location_provider is false.
	 */
	public void showAlertforsettings() {
		AlertDialog.Builder builder = new AlertDialog.Builder( GetDoctorNameOrPractice.this.getParent() );
		builder.setMessage("you should enable \"Use wireless networks\" service of your device")
		       .setCancelable(false)
		       .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		                btnGO.setEnabled(true);
		              
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Asks the user to turn on GPS and re-enables Go on OK.
	 */
	public void showAlertgps() {
		AlertDialog.Builder builder = new AlertDialog.Builder( GetDoctorNameOrPractice.this.getParent() );
		builder.setMessage("you should enable GPS")
		       .setCancelable(false)
		       .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		                btnGO.setEnabled(true);
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Reads the whole response body into one string. readLine drops the line breaks, so "<a>" and
	 * "<b>" on two lines come back as "<a><b>". Each IOException is only printed.
	 */
	public String getXmlFromUrl(String strurl) {
		URL url = null;
		try
		{
		url = new URL(strurl);
		}
		catch(MalformedURLException e)
		{
		e.printStackTrace();
		}

		URLConnection urlConnection = null;
		try
		{
		urlConnection = url.openConnection();
		}
		catch(IOException e1)
		{
		e1.printStackTrace();
		}
		
		InputStream in = null;
		try{
		in = new BufferedInputStream(urlConnection.getInputStream());
		} catch (IOException e1) {
		e1.printStackTrace();
		}
		
		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		StringBuilder total = new StringBuilder();
		
		String line;
		try
		{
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
		
		return total.toString();
		}
	
	
	/**
	 * Adds one per character, so the result equals zipCode.length(); "12345" gives 5.
	 */
	public int StringCount(String zipCode){
		
 int count = 0;
 
 for( int i=0; i<zipCode.length(); i++) {
   count++;
 }
 
		
		return count;
		
	}
		
	// The back key is ignored on this screen
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Rounds each distance to two decimals and inserts it as a float. For example, "3.14159"
	 * becomes "3.14". The first value that fails to parse ends the loop, and the catch logs it, so
	 * the zips after it are not inserted.
	 */
	public boolean insertDataInZipDistanceTable(HashMap hmap) {
		boolean done=false;
		Set keys = hmap.keySet();
		
		// Locale.US fixes the decimal point; in a locale whose separator is a comma the text would
		// be "3,14", which Double.valueOf rejects.
		DecimalFormat twoDForm = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		try{
			for (Iterator i = keys.iterator(); i.hasNext();) {
				String key = (String) i.next();
				String value = (String) hmap.get(key);
				
				Double dbvalue = Double.valueOf(twoDForm.format(Double.parseDouble(value)));
				String keyval = Double.toString(dbvalue);
				insertDistanceAndZip(Float.parseFloat(keyval),key);
			}
			
			showZipDistanceTableData();
		}catch(Exception e){
			Debug.out("Error in insertDataInZipDistanceTable():"+e.getMessage());
		}
		
		return done;
	}
	
	/**
	 * Writes one zipdis row through the shared static db. SQLiteDatabase.insert returns the new
	 * row id, or -1 on failure.
	 */
	public long insertDistanceAndZip(float keyvals,String key) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_NAME1,keyvals);
		initialValues.put(COLUMN_NAME2,key);
		
		return  db.insert(TABLE_NAME, null, initialValues);
	}
	
	/**
	 * True when at least one zipdis row was removed.
	 */
	public boolean deleteTableData(){
		return db.delete(TABLE_NAME, null, null) > 0;
	}
	
	/**
	 * Uses a helper of its own, opened for insertion, so the shared myDbHelper is left as it was;
	 * errors are only logged.
	 */
	public void deleteAllFromZipdisTable(){
		try{
			DataBaseHelper dMyDbHelper;
			
			dMyDbHelper = new DataBaseHelper(this);
			
			dMyDbHelper.openToInsertInDatabase();
			
			SQLiteDatabase database = dMyDbHelper.getWritableDatabase();
			
			database.execSQL("DELETE FROM zipdis");
			
			if (dMyDbHelper != null) {
				dMyDbHelper.close();
			}
			
		}catch(Exception e){
			Debug.out("Error in deleteAllFromZipdisTable():"+e.getMessage());
		}
	}
	
	public void showZipDistanceTableData(){
		try{
			
			DataBaseHelper sMyDbHelper;
					
			sMyDbHelper = new DataBaseHelper(this);
			sMyDbHelper.getOpenDataBase();
			Cursor mCursor = sMyDbHelper.getReadableDatabase().rawQuery("SELECT * FROM zipdis", null);
			
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			
			if (mCursor.getCount() != 0) {
				
				mCursor.moveToFirst();
				
					for (int current = 0; current < mCursor.getCount(); current++) {
						
						mCursor.moveToNext();
						
					}
					
					mCursor.close();
			}
			
			
			if (sMyDbHelper != null) {
				sMyDbHelper.close();
			}
			
		}catch(Exception e){
			Debug.out("Error in insertDataInZipDistanceTable():"+e.getMessage());
		}
	}
	
	
	/**
	 * Returns SpecialtyName values in cursor order. On an error it logs and returns what it has
	 * read so far, and an empty table gives an empty list.
	 */
	public List getSpecialtyTypeList() {
		
		List specialty = new ArrayList();
		
		try {
			
			
			 myDbHelper.openDataBase();
			 
			 db = myDbHelper.getReadableDatabase();
			
				Cursor mCursor = db.rawQuery("SELECT SpecialtyName FROM Specialty", null);
				
				if (mCursor != null) {
					mCursor.moveToFirst();
				}
				
				if (mCursor.getCount() != 0) {
					
					mCursor.moveToFirst();
					
						for (int current = 0; current < mCursor.getCount(); current++) {
							
							specialty.add(mCursor.getString(0));
							
							mCursor.moveToNext();
							
						}
						
						mCursor.close();
				}
				
				myDbHelper.close();
				
				
		} catch(Exception e) {
			Debug.out("Error in getZipCode():"+e.getMessage());
		}
		return specialty;
	}
	
	
	/**
	 * Throws NullPointerException when the intent carries no extras; onCreate calls it inside a
	 * try.
	 */
	public String getQuery() {
		
		return getIntent().getExtras().getString("query");
	}
	
	public void close()	{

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
	 * Same OK behaviour as the other alerts.
	 */
	public void showAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GetDoctorNameOrPractice.this.getParent());
		builder.setMessage("Please Select a Doctor")
		       .setCancelable(false)
		       .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	  
		                dialog.cancel();
		                btnGO.setEnabled(true);
		                
		               
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Uses the first non-null last known location found while walking the providers in
	 * getAllProviders order, and shows it in a toast. The check below reads the fields, so a fix
	 * delivered earlier to locationValue also counts as found. It shows the toast and alerts
	 * directly, so it has to run on the UI thread.
	 */
	public int myCurrentLocation(){
		int result = 1;
		try
		{
			//Get the current location's latitude and longitude
			
			locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			

			//Getting all the providers (GPS, Network and Passive are usual examples)
			List<String> providers = locationManager.getAllProviders();
			for (String provider:providers)
			{
				//Get the last known location from the input provider
				Location loc = locationManager.getLastKnownLocation(provider);
				//if location found
				if (loc!=null)
				{
					//from the location we can get the latitude and longitude
					latPoint = loc.getLatitude();
					lngPoint = loc.getLongitude();

					String Text = "My current location is:" +
					"/getLatLangCurrentLocation()"+
					"Latitud = " + latPoint +
					"Longitud = " + lngPoint;

					Toast.makeText( getApplicationContext(),
					Text,
					Toast.LENGTH_SHORT).show();

					break;
				}
			}
			//No location found: tell the user
			if ((latPoint==0)&&(lngPoint==0))
			{
				if(!location_provider) {
					showAlertforsettings();
				}else{
					showAlertForwifi();
				}
			// 0 tells the caller there is no location; the alert is already up.
			result = 0;
			}
		}catch(Exception e)
		{
			Debug.out("getLatLangCurrentLocation:ERROR:"+e.getMessage());
		}
		return result;
	
	}
	
	/**
	 * Same lookup as myCurrentLocation without the toast, and safe to call from the task's worker
	 * thread, because its alert is posted to the UI thread. It returns 1 when a position is
	 * available and 0 when not.
	 */
	public int getLatLangCurrentLocation()
	{
		int result=1;
		try
		{
			//Get the current location's latitude and longitude
			
			locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			

			//Getting all the providers (GPS, Network and Passive are usual examples)
			List<String> providers = locationManager.getAllProviders();
			for (String provider:providers)
			{
				//Get the last known location from the input provider
				Location loc = locationManager.getLastKnownLocation(provider);
				//if location found
				if (loc!=null)
				{
					//from the location we can get the latitude and longitude
					latPoint = loc.getLatitude();
					lngPoint = loc.getLongitude();

					break;
				}
			}
			//No location found: tell the user, on the UI thread, as the search task calls this
			if ((latPoint==0)&&(lngPoint==0))
			{
				runOnUiThread(new Runnable() {
					public void run() {
						if(!location_provider) {
							showAlertforsettings();
						}else{
							showAlertForwifi();
						}
					}
				});
				result = 0;
			}
		}catch(Exception e)
		{
			Debug.out("getLatLangCurrentLocation:ERROR:"+e.getMessage());
		}
		return result;
	
	}
	
	/**
	 * Turns each row of the zip-geocoded doctor query into a map in search_resultsp and then pads
	 * the list to six rows. The finally block closes the cursor and the shared helper on every
	 * exit, so the next query has to reopen the helper.
	 */
	public void showDoctorsDataWithDistance(){
		Debug.out("DOCTORS DATA WITH DISTANCE");
		
		
		 try{
		
		 // Forced to "false" just before the test, so the block always runs; the task's later
		 // check of backReturnValue sees "false" as well.
		 backReturnValue = "false";
				 if(backReturnValue.equalsIgnoreCase("false")){
		 
			    count = cr.getCount();
			  
				if (cr.getCount() != 0) {
					
					cr.moveToFirst();
						for (int current = 0; current < cr.getCount(); current++) {

							Debug.out("11111111111111111111111111111111111");
							HashMap<String, String> map = new HashMap<String, String>();
							
							// Index order follows the query's column list: 0 to 8 are names,
							// place, phone, fax and specialties, 9 is address1 (stored under the
							// "address2" key), 10 is zd.Zip, 11 is zd.distance and 12 is suffix.
							map.put("firstname", cr.getString(0).trim());
							Debug.out("00000000000000000000");
							map.put("lastname", cr.getString(1).trim());
							Debug.out("22222222222222222222");
							map.put("middleinitial", cr.getString(2).trim());
							Debug.out("333333333333333333333333333333");
							map.put("city", cr.getString(3).trim());
							Debug.out("4444444444444444444444444444");
							map.put("state", cr.getString(4).trim());
							Debug.out("5555555555555555555555555555");
							// zd.Zip comes from the LEFT JOIN and can be null for a doctor whose
							// zip has no zipdis row; the key then gets "".
							if(cr.getString(10) != null && !cr.getString(10).equals("")) {
							map.put("zip", cr.getString(10).trim());
							Debug.out("666666666666666666666666666666 else");
							}else {
								map.put("zip", "");
								Debug.out("666666666666666666666666666666 if");
							}
							map.put("phone", cr.getString(5).trim());
							Debug.out("7777777777777777777777777777");
							map.put("fax", cr.getString(6).trim());
							Debug.out("8888888888888888888888888888");
							map.put("specialty1", cr.getString(7).trim());
							Debug.out("99999999999999999999999999999999");
							map.put("specialty2", cr.getString(8).trim());
							Debug.out("tttttttttttttttttttttttttttt");
							map.put("address2", cr.getString(9).trim());
							Debug.out("yyyyyyyyyyyyyyyyyyyyyyyyyyyy");
							map.put("suffix_firstname", cr.getString(12).trim()+" "+cr.getString(0).trim());
							
							Debug.out("JORDAN MILES :"+entermiles);
							// A radius of "", "null" or "0", or a stored distance of "0" or blank,
							// shows "0.00".
							if(entermiles.equalsIgnoreCase("") || entermiles.equalsIgnoreCase("null") || entermiles.equalsIgnoreCase("0") || entermiles =="0" || cr.getString(11).equalsIgnoreCase("0") || cr.getString(11).trim().equalsIgnoreCase("")){
								map.put("distance", "0.00");
							}else if(cr.getString(11).trim().equals("") || cr.getString(11) == "0" || cr.getString(11).equalsIgnoreCase("0") || (Double.parseDouble(cr.getString(11)) < 0.05)){
								map.put("distance", "0.00");
							}
							else{
								// kilometres to miles
								double distancess = Double.parseDouble(cr.getString(11)) * 0.621371192;
								// For example, 10 km gives 6.21371192 miles, which Round turns
								// into 6.21, stored as "6.21".
								float round = Round((float)distancess, 2);
								String strDistances = Float.toString(round);
								map.put("distance", strDistances);
							}
							map.put("btn", detailbtn);
							map.put("m", milesdetail);
							
							 // The map is complete, so moving the cursor before adding it changes
							 // nothing.
							 cr.moveToNext();
							 
							 if(searchQueryString.equals("milesbutton")) {
							
					    		search_resultsp.add(map);
					    		
					    		
							 }
							 else if(searchQueryString.equals("zipbutton")) {
								 
								 search_resultsp.add(map);
							 }
							 else if(searchQueryString.equals("byname")) {
								 
								 search_resultsp.add(map);
							 }
							 
					 }	
					
					 Debug.out("JORDAN MILES 111111111111111:");
						
					if (cr != null) {
                        if (!cr.isClosed()) {
                                 stopManagingCursor(cr);
                                 cr.close();
                        }
					}
					
				}
				
			
				// Pads with blank rows up to six. Two matches add four blank maps, and six or more
				// add none. Blank maps have empty values and no "distance" key.
				if(count < 6) {
					
					// Blank Rows
					for(int i=0;i<(6-count);i++) {                   
						
						HashMap<String, String> map = new HashMap<String, String>();
						
						 
						map.put("firstname", "");
						map.put("lastname", "");
						map.put("city", "");
						map.put("state", "");
						map.put("zip", "");
						map.put("phone", "");
						map.put("fax", "");
						map.put("middleinitial", "");
						map.put("specialty1", "");
						map.put("specialty2", "");
						map.put("address2", "");
						map.put("suffix_firstname", "");
						map.put("btn", "");
						map.put("m", "");
						
						if(searchQueryString.equals("milesbutton")) {
							
				    		search_resultsp.add(map);
				    		
				    		
						 } 
						 else if(searchQueryString.equals("zipbutton")) {
							 
							 search_resultsp.add(map);
						 }
						 else if(searchQueryString.equals("byname")) {
							 
							 search_resultsp.add(map);
						 }
						
					
				}
					}
			
		}
			}catch(StaleDataException e) {
				Debug.out("StaleDataException:"+e.getMessage());
			}catch(SQLException e) {
				Debug.out("SQLException:"+e.getMessage());
			} catch (Exception e) {
				Debug.out("Exception:"+e.getMessage());
			} finally {
				
				if(cr != null)
				{
				cr.close();
				}
				
				 if (myDbHelper != null) {
	                    myDbHelper.close();
					}
			
			}
			
	}
/**
 * Reads the device-location doctor query into search_resultsp in the same way as
 * showDoctorsDataWithDistance, with the same column indexes and padding to six rows. The zip
 * column is trimmed without a null check.
 */
public void showDoctorsData(){
		
	Debug.out("DOCTORS DATA");
		
	// Reloaded from the "miles" extra, so the distance tests below use the value the screen was
	// opened with.
	entermiles = getIntent().getExtras().getString("miles");
	
		 try{
		
		 backReturnValue = "false";
				 if(backReturnValue.equalsIgnoreCase("false")){
		 
			    count = cr.getCount();
			  
				if (cr.getCount() != 0) {
					
					cr.moveToFirst();
						for (int current = 0; current < cr.getCount(); current++) {

							HashMap<String, String> map = new HashMap<String, String>();
							
							map.put("firstname", cr.getString(0).trim());
							map.put("lastname", cr.getString(1).trim());
							map.put("middleinitial", cr.getString(2).trim());
							map.put("city", cr.getString(3).trim());
							map.put("state", cr.getString(4).trim());
							map.put("zip", cr.getString(10).trim());
							map.put("phone", cr.getString(5).trim());
							map.put("fax", cr.getString(6).trim());
							map.put("specialty1", cr.getString(7).trim());
							map.put("specialty2", cr.getString(8).trim());
							map.put("address2", cr.getString(9).trim());
							map.put("suffix_firstname", cr.getString(12).trim()+" "+cr.getString(0).trim());
							
							// As in the method above, a zero or missing radius, or a stored
							// distance of "0", shows "0.00".
							if(entermiles.equalsIgnoreCase("") || entermiles.equalsIgnoreCase("null") || entermiles.equalsIgnoreCase("0") || entermiles =="0" || cr.getString(11).equalsIgnoreCase("0") || cr.getString(1).equalsIgnoreCase("")){
								map.put("distance", "0.00");
							}else if(cr.getString(11) == "0" || cr.getString(11).equalsIgnoreCase("0") || (Double.parseDouble(cr.getString(11)) < 0.05)){
								map.put("distance", "0.00");
							}
							else{
								// kilometres to miles
								double distancess = Double.parseDouble(cr.getString(11)) * 0.621371192;
								// The same conversion as above: stored kilometres times
								// 0.621371192, rounded to two decimals.
								float round = Round((float)distancess, 2);
								String strDistances = Float.toString(round);
								map.put("distance", strDistances);
							}
							map.put("btn", detailbtn);
							map.put("m", milesdetail);
							
							 cr.moveToNext();
							 
							 if(searchQueryString.equals("milesbutton")) {
							
					    		search_resultsp.add(map);
					    		
					    		
							 }
							 else if(searchQueryString.equals("zipbutton")) {
								 
								 search_resultsp.add(map);
							 }
							 else if(searchQueryString.equals("byname")) {
								 
								 search_resultsp.add(map);
							 }
							 
					 }	
					
					if (cr != null) {
                        if (!cr.isClosed()) {
                                 stopManagingCursor(cr);
                                 cr.close();
                        }
					}
					
				}
				
			
				// Pads to six rows in the same way as showDoctorsDataWithDistance.
				if(count < 6) {
					
					// Blank Rows
					for(int i=0;i<(6-count);i++) {                   
						
						HashMap<String, String> map = new HashMap<String, String>();
						
						 
						map.put("firstname", "");
						map.put("lastname", "");
						map.put("city", "");
						map.put("state", "");
						map.put("zip", "");
						map.put("phone", "");
						map.put("fax", "");
						map.put("middleinitial", "");
						map.put("specialty1", "");
						map.put("specialty2", "");
						map.put("address2", "");
						map.put("suffix_firstname", "");
						map.put("btn", "");
						map.put("m", "");
						
						if(searchQueryString.equals("milesbutton")) {
							
				    		search_resultsp.add(map);
				    		
				    		
						 } 
						 else if(searchQueryString.equals("zipbutton")) {
							 
							 search_resultsp.add(map);
						 }
						 else if(searchQueryString.equals("byname")) {
							 
							 search_resultsp.add(map);
						 }
						
					
				}
					}
			
		}
			}catch(StaleDataException e) {
				Debug.out("StaleDataException:"+e.getMessage());
			}catch(SQLException e) {
				Debug.out("SQLException:"+e.getMessage());
			} catch (Exception e) {
				Debug.out("Exception:"+e.getMessage());
			} finally {
				
				// The cursor and the shared helper are closed on every exit, including after an
				// exception.
				if(cr != null)
				{
				cr.close();
				}
				
				 if (myDbHelper != null) {
	                    myDbHelper.close();
					}
			
			}
	
					
		}
	
	public void showAlert1() {
	}

	/**
	 * Lists every zip in ZipCodesCGH in cursor order, for the distance loops. On an error it logs
	 * and returns what it has read. An empty list makes getLatLong return null, which the task
	 * turns into "recodnotfound".
	 */
	public List getZipCode() {
		
		List zipcode = new ArrayList();
		
		try {
			
			
			 myDbHelper.openDataBase();
			 
			 db = myDbHelper.getReadableDatabase();
			
				Cursor mCursor = db.rawQuery("SELECT zip FROM ZipCodesCGH", null);
				
				startManagingCursor(mCursor);
				
				if (mCursor != null) {
					mCursor.moveToFirst();
				}
				
				if (mCursor.getCount() != 0) {
					
					mCursor.moveToFirst();
					
						for (int current = 0; current < mCursor.getCount(); current++) {
							
							zipcode.add(mCursor.getString(0));
							
							mCursor.moveToNext();
							
						}
						
						mCursor.close();
				}
				
				if (mCursor != null) {
					mCursor.close();
					stopManagingCursor(mCursor);
				}
				
				myDbHelper.close();
				
				
		} catch(Exception e) {
			Debug.out("Error in getZipCode():"+e.getMessage());
		}
		return zipcode;
	}
			
		
	/**
	 * For each zip, looks up its coordinates, measures the distance in kilometres to the given
	 * point and keeps zips within the radius, which is entered in miles. It returns the kept zips
	 * as a quoted list with a trailing comma, or null when none is kept, and writes their
	 * distances to zipdis.
	 */
	public String getLatLong(List zipcode, Double latitps, Double langips) {
		
		String enteredmiles = entermiles;
		String commaseprated = null;
		
		try {
			
			
			 myDbHelper.openDataBase();
			 
			 db = myDbHelper.getReadableDatabase();
					 		
			    StringBuilder zipCodeSB = new StringBuilder( 512 ) ;
			    StringBuilder zipCodeSBF = new StringBuilder( 512 ) ;
								
					// Runs one coordinate query per zip, so the work grows with the size of
					// ZipCodesCGH.
					for(int jj=0; jj<zipcode.size(); jj++) {
					
						Cursor mCursor = db.rawQuery("SELECT latitude,longitude FROM ZipCodesCGH where zip='"+zipcode.get(jj)+"'", null);
						
						// Overwrites the shared count with this zip's row count; the task resets
						// it after the doctor query.
						count = mCursor.getCount();
					
							if (mCursor.getCount() != 0) {
								
								mCursor.moveToFirst();
								
								for (int current = 0; current < mCursor.getCount(); current++) {
									
									String latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
									
									longitude = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("longitude")));
									latitude = Double.parseDouble(latitudes);
									// Rows with a 0 latitude or longitude are skipped entirely.
									if(latitude != 0 && longitude != 0) {
										String strDistance = 
											 
											Double.toString(distanceFrom(latitude,longitude,latitps,langips));
										
										String strZipCodeIndex = zipcode.get(jj).toString();
										
										// A trailing hyphen is dropped, so "12345-" is stored and
										// queried as "12345".
										if (strZipCodeIndex.endsWith("-")){
											strZipCodeIndex = strZipCodeIndex.substring(0, strZipCodeIndex.length()-1);
										}
										
										zipCodeSB.append(strZipCodeIndex);
										zipCodeSB.append(",");
										
										commaSeprateds = zipCodeSB.toString();
					
										// A radius of "0" becomes "0.00", so only a zip at exactly
										// 0 km can be kept.
										if(enteredmiles.equalsIgnoreCase("0") || enteredmiles =="0"){
											enteredmiles= "0.00";
										}
										
										String delimiter = "\\.";
										String[] temp1  = strDistance.split(delimiter);
										int decimals = temp1[1].length();
										if(decimals>1){
											strDistance.substring(0,strDistance.indexOf(".")+3);
										}else{
											strDistance.substring(0,strDistance.indexOf(".")+2);
										}
										
										// distances are in kilometres, the entered radius is in miles
										if (Double.parseDouble(strDistance) <= (Double.parseDouble(enteredmiles) * 1.609344)) {
											
											// For example, a radius of "10" gives a limit of
											// 16.09344 km; a zip 12.5 km away appends '12345', and
											// one 20 km away is skipped.
											zipCodeSBF.append("'");
											zipCodeSBF.append(strZipCodeIndex);
											zipCodeSBF.append("'");
											zipCodeSBF.append(",");
											
											if (zipCodeSBF.toString().equalsIgnoreCase("null") || zipCodeSBF.toString().equalsIgnoreCase("")){
												commaseprated ="recodnotfound";
											}else{
												commaseprated = zipCodeSBF.toString();
											}
											// The untrimmed distance text is stored;
											// insertDataInZipDistanceTable rounds it when it
											// writes zipdis.
											zip_distance_result.put(strZipCodeIndex,strDistance);
											
										}
									}
									mCursor.moveToNext();
								}
								mCursor.close();
							}
				}
					if (enteredmiles.equalsIgnoreCase("0") || enteredmiles=="0"){
						
						insertDataInZipDistanceTable(zip_distance_resultall);
						
						
					}else{
						
						insertDataInZipDistanceTable(zip_distance_result);
						
					}
							
					
					// The task reopens the helper before its doctor query, because of this close.
					myDbHelper.close();
					
					 return commaseprated;
				
		} catch(NullPointerException e) {
		} catch(Exception e) {
		}
		 return commaseprated;
	} 
	
	
/**
 * Like getLatLong, but the centre comes in as text. It also collects the zips outside the radius.
 * For a radius of 0 it returns the unquoted list of every zip with coordinates, and zipdis
 * receives those distances.
 */
public String getDataByLatLong(List zipcode, String latit, String longi) {
		
		String enteredmiles = entermiles;
		String commaseprated = null;
		String commaseprateds = null;
		try {
			 myDbHelper.openDataBase();			
			 db = myDbHelper.getReadableDatabase();
					 	StringBuilder zipCodeSB = new StringBuilder( 512 ) ;
			    StringBuilder zipCodeSBF = new StringBuilder( 512 ) ;
								
					for(int jj=0; jj<zipcode.size(); jj++) {
					
						Cursor mCursor = db.rawQuery("SELECT latitude,longitude FROM ZipCodesCGH where zip='"+zipcode.get(jj)+"'", null);
						startManagingCursor(mCursor);
						
						count = mCursor.getCount();
						
						int records;
						if (mCursor.getCount() != 0) {
							
							mCursor.moveToFirst();
							 // only the first row of each zip is used
							 if(mCursor.getCount()>1) {
								   records = 1;
							   }else {
								   records =  mCursor.getCount();
							   }
							
							for (int current = 0; current < records; current++) {
								
								
								String latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
								
								longitude = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("longitude")));
								latitude = Double.parseDouble(latitudes);
								// The centre is parsed again on each pass; text that is not a
								// number throws and ends the method through the catch below.
								latitudesg = Double.parseDouble(latit);
								longitudesg = Double.parseDouble(longi);
								if(latitude != 0 && longitude != 0) {
									String strDistance = 
										 
										Double.toString(distanceFrom(latitude,longitude,latitudesg,longitudesg));
									 
									String strZipCodeIndex = zipcode.get(jj).toString();
									 
									 if (strZipCodeIndex.endsWith("-")){
									 	strZipCodeIndex = strZipCodeIndex.substring(0, strZipCodeIndex.length()-1);
										}
									
									zipCodeSB.append(strZipCodeIndex);
									zipCodeSB.append(",");
									// The running unquoted list of every zip measured so far, kept
									// in the shared field as well.
									commaSeprated = zipCodeSB.toString();
				
				
									// Turning "0" into "0.00" is what the radius-zero test after
									// the loop looks for.
									if(enteredmiles.equalsIgnoreCase("0") || enteredmiles =="0") {
										enteredmiles= "0.00";
	
									}
									
									// Cuts the distance to at most two decimals without rounding:
									// "12.3456" becomes "12.34" and "7.0" stays "7.0". Only the
									// comparison uses the cut value; the map keeps the full text.
									String temp;
									String delimiter = "\\.";
									String[] temp1  = strDistance.split(delimiter);
									int decimals = temp1[1].length();
									if(decimals>1){
										temp = strDistance.substring(0,strDistance.indexOf(".")+3);
									}else{
										temp = strDistance.substring(0,strDistance.indexOf(".")+2);
									}
									
									// distances are in kilometres, the entered radius is in miles
									if (Double.parseDouble(temp) <= (Double.parseDouble(enteredmiles) * 1.609344)){
										
										
										zipCodeSBF.append("'");
										zipCodeSBF.append(strZipCodeIndex);
										zipCodeSBF.append("'");
										zipCodeSBF.append(",");
										if (zipCodeSB.toString().equalsIgnoreCase("null") || zipCodeSB.toString().equalsIgnoreCase("")){
											commaseprated ="recodnotfound";
										}else{
											commaseprated = zipCodeSBF.toString();
										}
										zip_distance_result.put(strZipCodeIndex,strDistance);
										
									}	 
									else {
										if(zipCodeSB.toString().equalsIgnoreCase("null") || zipCodeSB.toString().equalsIgnoreCase("")){
											commaseprateds ="recodnotfound";
										}else{
											commaseprateds = zipCodeSB.toString();
										}
										zip_distance_resultall.put(strZipCodeIndex, strDistance);
									}
								}
								
								mCursor.moveToNext();
								
						}
						
						mCursor.close();
						
					}
					
				}
					// A radius that is not a whole number, such as "2.5", throws here. The zipdis
					// insert is then skipped and the method returns the list built so far.
					int intmils = Integer.parseInt(entermiles);
					
					// Radius zero writes every out-of-range distance and returns the unquoted
					// all-zips list. Any other radius writes only the in-range distances.
					if (enteredmiles.equalsIgnoreCase("0.00") || enteredmiles=="0.00"){
						
						Debug.out("INSIDE IF BY NAME ");
						insertDataInZipDistanceTable(zip_distance_resultall);
						commaseprated = commaseprateds;

					}else{
						
						insertDataInZipDistanceTable(zip_distance_result);

					}
					
					myDbHelper.close();
					
					 return commaseprated;
				
	} catch(Exception e) {
	}
	 return commaseprated;
} 

	
	/**
	 * Builds a map ordered by value. Values are sorted, then each value takes the first unused
	 * key, in sorted key order, whose value matches it. For example, {b="2", a="1", c="1"} gives
	 * a="1", c="1", b="2". Matched keys are removed from passedMap, so the caller's map is emptied
	 * of them.
	 */
	public LinkedHashMap sortHashMapByValues(HashMap passedMap, boolean ascending) {
	    List mapKeys = new ArrayList(passedMap.keySet());
	    List mapValues = new ArrayList(passedMap.values());
	    Collections.sort(mapValues);
	    Collections.sort(mapKeys);
	    if(!ascending) {
	        Collections.reverse(mapValues);
	    }
	    LinkedHashMap someMap = new LinkedHashMap();
	    Iterator valueIt = mapValues.iterator();
	    while(valueIt.hasNext()) {
	        Object val = valueIt.next();
	        Iterator keyIt = mapKeys.iterator();
	        while(keyIt.hasNext()) {
	            Object key = keyIt.next();
	            if(passedMap.get(key).toString().equals(val.toString())) {
	                passedMap.remove(key);
	                mapKeys.remove(key);
	                someMap.put(key, val);
	                break;
	            }
	        }
	    }
	    return someMap;
	}
	
	public void hideKeyBoard() {
		
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the Go button's window token, so the keyboard hides whichever field has focus.
		imm.hideSoftInputFromWindow(btnGO.getApplicationWindowToken(), 0);
	}
	
	// Haversine distance in kilometres
	public double distanceFrom(double lat1, double lng1, double lat2, double lng2) 
	{
	      double earthRadius = EARTH_RADIUS;
	      double dLat = Math.toRadians(lat2-lat1);
	      double dLng = Math.toRadians(lng2-lng1);
	      double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
	                 Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
	                 Math.sin(dLng/2) * Math.sin(dLng/2);
	      double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
	      // One degree of latitude along a meridian gives c of about 0.0174533, and 6378.1 times
	      // that is about 111.32 km.
	      double dist = earthRadius * c;

	      // The result is cut to float precision and then widened back to double, so
	      // Double.toString of it shows the float's value.
	      return (float) dist;
	}
	
	 protected float Round(float Rval, int Rpl) {
		// Scales, rounds and scales back: 6.2137 with Rpl 2 becomes 621.37, then 621, then 6.21.
		float p = (float)Math.pow(10,Rpl);
		Rval = Rval * p;
		float tmp = Math.round(Rval);
		return tmp/p;
	}	
	
	/**
	 * Reads the exact-zip query, which has no distance column, into search_resultsp and pads the
	 * list to six rows. Suffix is at index 11, not 12.
	 */
	public void showDoctorsDataWithDistanceWhenMileZero(){
		Debug.out("DOCTORS DATA WITH DISTANCE When Mile Zero");
		
		
		 try{
		
		 backReturnValue = "false";
				 if(backReturnValue.equalsIgnoreCase("false")){
		 
			    count = cr.getCount();
			  
				if (cr.getCount() != 0) {
					
					cr.moveToFirst();
						for (int current = 0; current < cr.getCount(); current++) {

							Debug.out("11111111111111111111111111111111111");
							HashMap<String, String> map = new HashMap<String, String>();
							
							map.put("firstname", cr.getString(0).trim());
							Debug.out("00000000000000000000");
							map.put("lastname", cr.getString(1).trim());
							Debug.out("22222222222222222222");
							map.put("middleinitial", cr.getString(2).trim());
							Debug.out("333333333333333333333333333333");
							map.put("city", cr.getString(3).trim());
							Debug.out("4444444444444444444444444444");
							map.put("state", cr.getString(4).trim());
							Debug.out("5555555555555555555555555555");
							if(cr.getString(10) != null && !cr.getString(10).equals("")) {
							map.put("zip", cr.getString(10).trim());
							Debug.out("666666666666666666666666666666 else");
							}else {
								map.put("zip", "");
								Debug.out("666666666666666666666666666666 if");
							}
							map.put("phone", cr.getString(5).trim());
							Debug.out("7777777777777777777777777777");
							map.put("fax", cr.getString(6).trim());
							Debug.out("8888888888888888888888888888");
							map.put("specialty1", cr.getString(7).trim());
							Debug.out("99999999999999999999999999999999");
							map.put("specialty2", cr.getString(8).trim());
							Debug.out("tttttttttttttttttttttttttttt");
							map.put("address2", cr.getString(9).trim());
							Debug.out("yyyyyyyyyyyyyyyyyyyyyyyyyyyy");
							map.put("suffix_firstname", cr.getString(11).trim()+" "+cr.getString(0).trim());
							
							Debug.out("JORDAN MILES :"+entermiles);
							// The exact-zip branch runs only with miles "0", so every row gets
							// "0.00"; with any other radius the map would have no "distance" key.
							if(entermiles.equalsIgnoreCase("") || entermiles.equalsIgnoreCase("null") || entermiles.equalsIgnoreCase("0")){
								map.put("distance", "0.00");
							}
							map.put("btn", detailbtn);
							map.put("m", milesdetail);
							
							 cr.moveToNext();
							 
							 if(searchQueryString.equals("milesbutton")) {
							
					    		search_resultsp.add(map);
					    		
					    		
							 }
							 else if(searchQueryString.equals("zipbutton")) {
								 
								 search_resultsp.add(map);
							 }
							 else if(searchQueryString.equals("byname")) {
								 
								 search_resultsp.add(map);
							 }
							 
					 }	
					
					 Debug.out("JORDAN MILES 111111111111111:");
						
					if (cr != null) {
                        if (!cr.isClosed()) {
                                 stopManagingCursor(cr);
                                 cr.close();
                        }
					}
					
				}
				
			
				if(count < 6) {
					
					// Blank Rows
					for(int i=0;i<(6-count);i++) {                   
						
						HashMap<String, String> map = new HashMap<String, String>();
						
						 
						map.put("firstname", "");
						map.put("lastname", "");
						map.put("city", "");
						map.put("state", "");
						map.put("zip", "");
						map.put("phone", "");
						map.put("fax", "");
						map.put("middleinitial", "");
						map.put("specialty1", "");
						map.put("specialty2", "");
						map.put("address2", "");
						map.put("suffix_firstname", "");
						map.put("btn", "");
						map.put("m", "");
						
						if(searchQueryString.equals("milesbutton")) {
							
				    		search_resultsp.add(map);
				    		
				    		
						 } 
						 else if(searchQueryString.equals("zipbutton")) {
							 
							 search_resultsp.add(map);
						 }
						 else if(searchQueryString.equals("byname")) {
							 
							 search_resultsp.add(map);
						 }
						
					
				}
					}
			
		}
			}catch(StaleDataException e) {
				Debug.out("StaleDataException:"+e.getMessage());
			}catch(SQLException e) {
				Debug.out("SQLException:"+e.getMessage());
			} catch (Exception e) {
				Debug.out("Exception:"+e.getMessage());
			} finally {
				
				if(cr != null)
				{
				cr.close();
				}
				
				 if (myDbHelper != null) {
	                    myDbHelper.close();
					}
			
			}
			
	}		
	
	
	
	/**
	 * Opens UserQueryHandlerForDoctors in the parent tab group and passes the radius, the zip and
	 * the mode as "tag". The parent has to be a TabGroupActivity; otherwise the cast fails and the
	 * error is only logged.
	 */
	public void showResultsList(){
		try {
			Debug.out("I m in showResultsList() tag===="+searchQueryString);		
					 Intent in = new Intent(getParent(),UserQueryHandlerForDoctors.class);
					 
					 ShowDoctorsDetails.backvalue = "false";			
					in.putExtra("pclass", "GetDoctorNameOrPractice");
					 
					 
					 in.putExtra("miles", entermiles);
					 in.putExtra("zipcode", enterzip);
					 in.putExtra("tag", searchQueryString);
					 
					 ((TabGroupActivity) getParent()).startChildActivity("UserQueryHandlerForDoctors", in);
		}catch(Exception e){
			Debug.out("ERROR in showResultsList():"+e.getMessage());
		}
	}
	
	/**
	  * Great-circle distance between two points using the spherical law of
	  * cosines. The result is in statute miles, converted when unit is "K"
	  * or "M".
	*/
	private double calculateDistance(double lat1, double lon1, double lat2, double lon2, String unit) {
	  double theta = lon1 - lon2;
	  double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
	  dist = Math.acos(dist);
	  dist = rad2deg(dist);
	  // Points one degree of longitude apart on the equator give an acos result of 1 degree, and
	  // 60 × 1.1515 gives 69.09 miles; unit "K" then makes it about 111.19 km.
	  dist = dist * 60 * 1.1515;
	  if (unit == "K") {
	    dist = dist * 1.609344;
	  } else if (unit == "M") {
	    dist = dist * 0.8684;
	  }
	  return (dist);
	}

	/* :: This function converts decimal degrees to radians : */
	private double deg2rad(double deg) {
	  // 180 degrees gives Math.PI.
	  return (deg * Math.PI / 180.0);
	}

	/* :: This function converts radians to decimal degrees : */
	private double rad2deg(double rad) {
	  // Math.PI gives 180 degrees.
	  return (rad * 180.0 / Math.PI);
	}
	
	// Looks up "lat,lng" of a postal code with the Google geocoding service
	 public String XMLPullParser(String zipcode) {
		// Returns null when the request or parse fails, or when no lng is matched under the
		// required flags.
		String lat = null;
		String latlangResult = null;
		String tagStart = null;
		String txtReslut = null;
		boolean zflag = true;
	 
	 try {
		 
			// The zip goes into the query string as typed, so an empty zip sends an empty address.
			URL url = new URL("http://maps.google.com/maps/api/geocode/xml?address=" + zipcode + "&sensor=false");
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			XmlPullParser xpp = factory.newPullParser();
			// A null encoding lets the parser take the encoding from the stream itself.
			xpp.setInput(url.openStream(),null);
			
			int eventType = xpp.getEventType();
			
			// zflag turns false once the first matching lng is read, so later results in the
			// response are ignored.
			while (eventType != XmlPullParser.END_DOCUMENT && zflag) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
			
				 }
				else if(eventType == XmlPullParser.START_TAG) {
					
					tagStart = xpp.getName();
					
					if(xpp.getName().equalsIgnoreCase("result")){
						isResult = true;
					}else if(xpp.getName().equalsIgnoreCase("location")){
						isLocation = true;
					}
					
					
				} else if(eventType == XmlPullParser.TEXT) {
					txtReslut = xpp.getText();
					
					// isType is a field that nothing here resets, so once any text reads
					// "postal_code" it stays true for later calls as well.
					if(txtReslut.equalsIgnoreCase("postal_code")){
						isType = true;
					}
					
				} else if(eventType == XmlPullParser.END_TAG) {
					
					// tagStart is the last opened tag and txtReslut the last text, so at the end
					// of a lat element inside a location inside a result, txtReslut holds the
					// latitude text.
					if((tagStart.equalsIgnoreCase("lat")) && (isResult) && (isType) && (isLocation)){
						lat = txtReslut;
					}
					
					if((tagStart.equalsIgnoreCase("lng")) && (isResult) && (isType) && (isLocation)){
						String lang = txtReslut;
						// For example, lat "10.5" and lng "-20.25" give "10.5,-20.25". If no lat
						// was captured, the result is "null,-20.25", which the task rejects.
						latlangResult = lat+","+lang;
						zflag = false;
					}
					
						// Closing a result or location element clears its flag, so a lat or lng
						// outside a location element is not captured.
						if(xpp.getName().equalsIgnoreCase("result")){
							isResult = false;
						}else if(xpp.getName().equalsIgnoreCase("location")){
							isLocation = false;
						}
			     }
			
			   eventType = xpp.next();
			}
			
		} catch(UnknownHostException ex) {
			Debug.out("XMLPullParser:Network error,host not found:"+ex.getMessage());
			
		}catch(MalformedURLException e) {
			Debug.out("XMLPullParser:Network error,url not found:"+e.getMessage());
		} 
		catch(IOException e) {
			Debug.out("XMLPullParser:IO ERROR:"+e.getMessage());
		}
		catch(Exception e) {
			Debug.out("XMLPullParser:ERROR:"+e.getMessage());
		}
		
		return latlangResult;
	 
	 }

}
