/*
 * Lets the user search a bundled SQLite database for clinics, homecare providers or facilities
 * within a radius in miles, measured either from the device's position or from a geocoded
 * 5-character zip code. Each Go button disables itself, validates the miles and zip fields, checks
 * connectivity, clears the three static result lists and starts DatabaseConfigTask. Except for a
 * zip search with a radius of zero, which matches the zip itself, that task loads every zip from
 * zip_codes_other and keeps those whose great-circle distance from the search point falls inside
 * the radius. It then queries the table picked by the intent's query extra with the resulting IN
 * list and copies the rows into one result list through showClinciData. Its onPostExecute opens
 * UserQueryHandler inside the parent TabGroupActivity, or shows an alert whose OK button
 * re-enables the Go buttons, and static fields let a later instance restore the last miles and zip
 * when UserQueryHandler.backvalue is "true".
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SearchHospitalsAndERs extends Activity  implements View.OnTouchListener   {
	/**
	 * distanceFrom multiplies the central angle in radians by this value, so every distance it
	 * returns, and every radius comparison built on it, is in kilometres.
	 */
	private static Double EARTH_RADIUS = 6371.0; // in km
	Bundle bundle ;
	Button goButton,goButton1,imageViewHeading,imageViewHeading1,imageViewHeading2;
	/**
	 * Static, so shared by every instance and kept after this activity finishes. scount holds the
	 * row count showClinciData last copied, finalcount the row count of the final result query,
	 * and count the row count of the last zip coordinate query. onCreate and the tab change
	 * listener reset all three to 0 when the screen is entered fresh.
	 */
	static int scount,finalcount,count;
	/**
	 * Last miles and zip typed before a search, kept statically so that a later instance can put
	 * them back into the fields when UserQueryHandler.backvalue is "true"; onCreate empties them
	 * right after restoring.
	 */
	static String  milesvals,zipvals;
	/**
	 * Zip code to distance in km, truncated to two decimals, for each zip that getLatLong or
	 * getDataByLatLong found inside the radius; a zip seen again overwrites its earlier distance.
	 */
	public  HashMap <String, String> zip_distance_result = new HashMap <String,String>(); 
	public DataBaseHelper myDbHelper;  
	 /**
	  * Text put under BTN in every real result row; the blank padding rows from showClinciData
	  * carry an empty string instead.
	  */
	 String detailbtn=">";
	 /**
	  * Cursor of the final result query, assigned by DatabaseConfigTask and read and closed by
	  * showClinciData, which expects nine columns in the order locationname, address1, address2,
	  * city, state, zip, phone, fax, link.
	  */
	 public Cursor cr ;
	 public String entermiles,enterzip,entercity;
	 /**
	  * commaSeprated collects every zip with non-zero stored coordinates, each followed by a
	  * comma, without regard to the radius. commaSeprateds holds the result of
	  * getLatitdeLongitudeByZipCode, starts at the "recodnotfound" sentinel and keeps its previous
	  * value when that lookup finds no rows.
	  */
	 String commaSeprated="",commaSeprateds = "recodnotfound";
	 /**
	  * Outcome of the last search: a quoted IN list such as '24014','24015', or one of the
	  * sentinels "recodnotfound", "latlangnotfound" or "zeroonly"; onPostExecute picks the next
	  * screen or alert from it.
	  */
	 String finalCommaSeprateds = "";
	 boolean backValue=false;
	 boolean internet=false;
	 boolean isInternetActive =false;
	 /**
	  * Shared by several checks: isGpsProviderEnabled, getActiveNetwork, getActiveInternet and the
	  * zip button handler all overwrite it, so its value is whatever the most recent of them
	  * produced; callURL reads it right after refreshing it.
	  */
	 boolean isActive;
	 /**
	  * State of XMLPullParser while it walks the geocoding response. isResult and isLocation are
	  * set by start tags and cleared by the matching end tags; isType is set when a text node
	  * equals postal_code.
	  */
	 boolean isLocation,isPostalCode,isResult,isType;
	/**
	 * Chooses which alert is shown when no location is known: false leads to showAlertforsettings,
	 * true to showAlertForwifi.
	 */
	public boolean location_provider=false;
	 protected LocationManager locationManager;
	 LocationManager lm;
	 LocationListener mlocListener;
	 String searchQueryString=null;
	 String latlong=null;
	 private static SQLiteDatabase db;
	 /**
	  * Tell DatabaseConfigTask which search to run. The miles button sets the miles flag and
	  * clears the zip flag, the zip button does the opposite, and showAlertForBlankData clears
	  * both.
	  */
	 boolean isButtonMilesClicked=false,isButtonZipClicked=false;
	 int zipdigit=0;
	 String enteredmiles=null;
	 /**
	  * Position as text. The location callback writes it as "lat,lng"; DatabaseConfigTask
	  * overwrites it as "lat:lng" with a colon.
	  */
	 String latlangByGPS=null;
	 private boolean isNetworkEnableds=false;
	 private boolean isGpsEnabled = false; 
	 private boolean isNetworkEnabled = false; 
	 EditText miles,etzip;
	 /**
	  * latitude and longitude are scratch values that the zip loops overwrite for each row, and
	  * that GetLocation and its listener also write; latitudesg and longitudesg hold the geocoded
	  * search point parsed in getDataByLatLong.
	  */
	 double latitude,longitude,latitudesg,longitudesg;
	 public String address1,address2,city,country,fax,locationname,name,phone,slatitude,slongitude,state,zip;
	 public volatile Thread thread;
	 Runnable r;
	 String recordsvalue,tag;
	 int totalrecords;

	public static final String 
	LOCATION_NAME = "locationname",
	ADDRESS1 = "address1",
	ADDRESS2="address2",
    CITY = "city";
	static final String NAME = "name";
	static final String BTN = "btn";
	/**
	 * One result list per query type: clinic here, hospitals and homecare below. Being static,
	 * they are shared by all instances; the search paths clear all three before starting
	 * DatabaseConfigTask, and showClinciData appends to the one that matches searchQueryString.
	 */
	static final ArrayList<HashMap<String, String>> search_resultc = new ArrayList<HashMap<String, String>>();
	static final ArrayList<HashMap<String, String>> search_resulths = new ArrayList<HashMap<String, String>>();
	static final ArrayList<HashMap<String, String>> search_resulthc = new ArrayList<HashMap<String, String>>();
      public String backReturnValue;
      String backValueRetrun="";
      public String link;
      String latLong;
      String urlToCall,LoadedXmlfile;
      WebView webview;
  
      
      /**
       * Device position used for the miles search. Both start at 0, and throughout this class a
       * pair of zeros is read as no known location.
       */
      public double latPoint;
      public double lngPoint;
      
/**
 * Callback handed to CustomLocationManager in onCreate. It arrives asynchronously, so a search
 * started before it fires relies on getLatLangCurrentLocation, which reads the providers' last
 * known locations instead; a null location leaves the old values.
 */
public LocationValue locationValue = new LocationValue() { 
          
          @Override 
          public void getCurrentLocation(Location location) { 
              if (location != null) {
                  latPoint = location.getLatitude();
                  lngPoint = location.getLongitude();
                  Log.d("LOCATION", Double.toString(location.getLatitude()) + ", " + Double.toString(location.getLongitude()));
  	        	latlangByGPS = Double.toString(location.getLatitude()) + "," + Double.toString(location.getLongitude());
              } 
          } 
      
      }; 
            
     	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findadoctor);
		etzip=(EditText) findViewById(R.id.edzip);
		// Read at creation, before any restore below, so zipdigit reflects the layout's initial
		// text rather than a restored zip.
		enterzip = etzip.getText().toString().trim();
		zipdigit=StringCount(enterzip);
		
		 miles =(EditText)findViewById(R.id.tbsmiles);
		 entermiles=miles.getText().toString().trim();
		 // Starts the location request early so latPoint and lngPoint may already be set by the
		 // time the user presses Go.
		 CustomLocationManager.getCustomLocationManager().getCurrentLocation(this, locationValue);
		 imageViewHeading=(Button)findViewById(R.id.tsearchhospitalsanders);
		 imageViewHeading1=(Button)findViewById(R.id.tsearchhospitalsanders1);
		 imageViewHeading2=(Button)findViewById(R.id.tsearchhospitalsanders2);
		 // Needs the launching intent to carry a query extra; getQuery throws if there are no
		 // extras, and a null query makes the equals calls further down throw.
		 searchQueryString=getQuery();
		 backValueRetrun=UserQueryHandler.backvalue;
		 // An empty back flag means the screen is entered fresh rather than returned to, so the
		 // static counters are reset.
		 if(backValueRetrun.equalsIgnoreCase(""))
		 { 
			miles =(EditText)findViewById(R.id.tbsmiles);
			String inpumilesval = miles.getText().toString().trim();
			miles.setText(inpumilesval);
			count=0;finalcount=0;scount=0;
		 }
		
		 // A "true" flag means the user came back from the results; the saved miles and zip are
		 // put back, and every copy of the flag and the statics is cleared so the restore happens
		 // once.
		 if(backValueRetrun.equalsIgnoreCase("true"))
				 {
			 etzip.setText(zipvals);
		    miles.setText(milesvals);
		    zipvals = "";
			milesvals="";
			backValueRetrun="";
			UserQueryHandler.backvalue = "";
		 }
		 
		 // A View holds one touch listener, so the anonymous listeners set just below replace
		 // these two registrations.
		 miles.setOnTouchListener(this);
		 etzip.setOnTouchListener(this);
		        miles =(EditText)findViewById(R.id.tbsmiles);
		         miles.setOnTouchListener(new View.OnTouchListener() {             
		             public boolean onTouch(View v, MotionEvent event) {
		                 // Clears the field as soon as it is pressed; returning false lets the
		                 // EditText handle the rest of the gesture, so it still gains focus and
		                 // shows the keyboard.
		                 if(event.getAction() == MotionEvent.ACTION_DOWN) {
		                     	miles.setText(""); 
		                 }
		                return false;
		             }
		         });

		         etzip =(EditText)findViewById(R.id.edzip);
		         etzip.setOnTouchListener(new View.OnTouchListener() {             
		             public boolean onTouch(View v, MotionEvent event) {
		                 if(event.getAction() == MotionEvent.ACTION_DOWN) {
		                     etzip.setText("");
		                 }
		                 return false;
		             }
		         });
		         
		       // clears the search state when another tab is selected
		       TabBarActivityActivity.tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
		   		public  static final String TAB_A = "tab2";
		   		@Override
		   		public void onTabChanged(String tabId) {
		   		// TAB_A is compared case-insensitively with the current tab's tag; only a change
		   		// to some other tab triggers the reset, so selecting tab2 keeps the restore state.
		   		if(!TabBarActivityActivity.tabHost.getCurrentTabTag().equalsIgnoreCase(TAB_A)){
		   		UserQueryHandler.backvalue ="";
		   		miles = (EditText) findViewById(R.id.tbsmiles);
		   		String inpumilesval = miles.getText().toString().trim();
		   		miles.setText(inpumilesval);
		   		count = 0;
		   		finalcount = 0;
		   		scount = 0;
		   		}
		   		}
		   		 });

		 // Opened here, but most query helpers below reopen the helper themselves because they
		 // close it when done, and each of them reassigns the static db.
		 myDbHelper = new DataBaseHelper(this);   		
     	 db=myDbHelper.getReadableDatabase();
     	  backReturnValue=UserQueryHandler.backvalue;
			  // Picks one of three heading buttons by query type and hides the other two; any
			  // other query string leaves all three visible with their layout text.
			  // backReturnValue is overwritten by ShowClinicsDetails.backvalue in these branches.
			  if(searchQueryString.equals("homecare"))
					     {
				  backReturnValue=ShowClinicsDetails.backvalue;	 
					    imageViewHeading2.setText("find a homecare");
					    imageViewHeading.setVisibility(View.GONE);
					    imageViewHeading1.setVisibility(View.GONE);
					    }else if(searchQueryString.equals("hospitals"))
					    {
					    	backReturnValue=ShowClinicsDetails.backvalue;	    
						    imageViewHeading1.setText("find a hospital");
						    imageViewHeading2.setVisibility(View.GONE);
						    imageViewHeading.setVisibility(View.GONE);
					    }else if(searchQueryString.equals("clinic"))
					    {
					    	backReturnValue=ShowClinicsDetails.backvalue;	   
						    imageViewHeading.setText("find a clinic");
						    imageViewHeading1.setVisibility(View.GONE);
						    imageViewHeading2.setVisibility(View.GONE);
					    }
        
         webview = (WebView) findViewById(R.id.webview);
         // JavaScript is enabled for the map page that callURL loads into this WebView.
         webview.getSettings().setJavaScriptEnabled(true);
		
		Button back=(Button)findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{
				try
				{
				// getCurrentFocus returns null when no view has focus, which makes getWindowToken
				// throw; the catch blocks swallow that so finish still runs.
				InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(
						SearchHospitalsAndERs.this.getWindow().getCurrentFocus().getWindowToken(), 0);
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
		
		
		goButton1 = (Button)findViewById(R.id.btngo);
		goButton1.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg) {
			// Disabled so a second press cannot start another search; the alert OK handlers turn
			// it back on.
			goButton1.setEnabled(false);
			   try
			   {
			   InputMethodManager inputManager2 = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			        inputManager2.hideSoftInputFromWindow(
			        		SearchHospitalsAndERs.this.getWindow().getCurrentFocus().getWindowToken(), 0);
			   }
			   	catch (NullPointerException e)
				{
				}
				catch (Exception e)
				{
				}
 
	 	     isButtonMilesClicked=true;       
	 	     isButtonZipClicked=false;
	     	  enteredmiles=miles.getText().toString().trim();
	     	  // The miles value is stored for restoring only when this visit is not itself a
	     	  // restore.
	     	  if(backValueRetrun.equalsIgnoreCase(""))
			  {
		    	  milesvals = enteredmiles;
			  }
	     	  // An empty field or the literal text null counts as no radius.
	     	  if(enteredmiles.equalsIgnoreCase("null")||enteredmiles.equalsIgnoreCase("")||enteredmiles.length()==0)
	     	  {
	     	   showMilesAlert();
	     	  }else
	     	  {
	     		 // Either an enabled GPS provider or a connected Wi-Fi or mobile network is enough
	     		 // here; this distance search itself reads only the local database.
	     		 isActive= isGpsProviderEnabled();
	     		 isInternetActive= isConnected();	
	     		 if(isInternetActive ||isActive )
	     		 {
	   		 // Cleared before each search so rows from an earlier query do not mix with the new
	   		 // ones.
	   		 search_resultc.clear();
	   		 search_resulthc.clear();
	   		 search_resulths.clear();
	     		new DatabaseConfigTask().execute();
	     		 }
	     		else
	     		{
	     			showNetworkError();
	     		}
	     	  }
			}
			
		});
		
		
		 goButton = (Button)findViewById(R.id.bgobtn2);
		 goButton.setOnClickListener(new View.OnClickListener() {

		public void onClick(View view) {
			goButton.setEnabled(false);
			finalcount = 0;
			isButtonZipClicked=true;
	      	 isButtonMilesClicked=false;
			 etzip.setCursorVisible(true);
			       enteredmiles=miles.getText().toString().trim();
                 String enterZipCode=etzip.getText().toString().trim();
                 if(backValueRetrun.equalsIgnoreCase(""))
			  {
				 zipvals = enterZipCode;
			      milesvals = enteredmiles;
			  }
	          	 int i=StringCount(enterZipCode);
	          	 if(enteredmiles.equalsIgnoreCase("null")||enteredmiles.equalsIgnoreCase("")||enteredmiles.length()==0)
	          	  {
		          		 showMilesAlert();
	          		  }else
	          		  {
	          			 if(enterZipCode.equalsIgnoreCase("null")||enterZipCode.equalsIgnoreCase("")||enterZipCode.length()==0)
						 {
							  showZipAlert();			  
						  }
	          			 else
	          			 {	 
	          				// Only the length is checked: "24o14" passes, while "2401" or "240145"
	          				// gets showAlert.
	          				if(i==5)
	          				{
	          					isActive= isMobileOrWiFiActive();
	          					// This makes a real HTTP request with a 30 s connect timeout,
	          					// because geocoding the zip needs the web, so it runs off the UI
	          					// thread and the search starts once it answers.
	          					new AsyncTask<Void, Void, Boolean>() {
	          						@Override
	          						protected Boolean doInBackground(Void... unused) {
	          							return isOnLine();
	          						}
	          						@Override
	          						protected void onPostExecute(Boolean isonlineweb) {
	          					// The search starts only if a Wi-Fi or mobile network is connected
	          					// and the HTTP probe returned 200; either failing shows
	          					// showNetworkError.
	          					isInternetActive = isConnected();
	          				 if(isInternetActive && isonlineweb)
	          				 {
	          			   		 search_resultc.clear();
	          			   		 search_resulthc.clear();
	          			   		 search_resulths.clear();
	          					new DatabaseConfigTask().execute();
	          				 }else
	          				 {
	          					 showNetworkError();
	          				 }
	          						}
	          					}.execute();
	          				
	          			}else
	          			{
	          				showAlert();
	          			}
	          		  }
	          		  }
	          	 // Runs on every path after validation, including the ones that show an alert.
	          	 try
	          	 {
					InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(
							SearchHospitalsAndERs.this.getWindow().getCurrentFocus().getWindowToken(), 0);
	          	 }
	          	 catch (NullPointerException e)
				{
				}
				catch (Exception e)
				{
				}
			}

			});
		 
		 }
	
	
	/**
	 * Updates isActive and internet from NetworkStatus only when it reports a connection;
	 * otherwise both keep their earlier values.
	 */
	public void getActiveNetwork()
{
     if(NetworkStatus.getInstance(this).HaveNetworkConnection(this))
     {
    	 isActive = NetworkStatus.getInstance(this).getActiveNetworkInfo(this);
    	 internet = NetworkStatus.getInstance(this).isNetworkActive(this);
     }
}

/**
 * Miles search started from a stored location instead of the button: it takes the first provider,
 * in getAllProviders order, that has a last known fix, then runs the same checks as the miles
 * button.
 */
public void getCurrentLocationLatLangData()
{
	locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
	
	List<String> providersList = locationManager.getAllProviders();
	  for (String provider : providersList) { 
	    System.out.println(provider); 
		// take the first last known location any provider has
	    Location loc = locationManager.getLastKnownLocation(provider);
	    // latPoint and lngPoint are not reset first, so when no provider has a fix the values from
	    // the callback or an earlier scan remain.
	    if (loc != null) {
	             latPoint = loc.getLatitude();
	             lngPoint = loc.getLongitude();
	             break; 
	          }
	        }
	try{  
	    // A position of exactly 0,0 is taken as no location and only an alert is shown.
	    if(latPoint ==0 && lngPoint ==0 )
		{
		if(!(location_provider))
		{
			showAlertforsettings();
		}
		else 
		{
			showAlertForwifi();
		}
		}
	    else
	    {
	    	isInternetActive = isConnected();
			isActive= isGpsProviderEnabled();
			// Here too either a connection or an enabled GPS provider lets the search start.
			if(isInternetActive ||isActive )
     		 {
	    	 isButtonMilesClicked=true;
	     	  enteredmiles=miles.getText().toString().trim();
		 	  if(backValueRetrun.equalsIgnoreCase(""))
			  {
		    	  milesvals = enteredmiles;
			  }
		 	 if(enteredmiles.equalsIgnoreCase("null")||enteredmiles.equalsIgnoreCase("")||enteredmiles.length()==0)
	     	  {
	     	   showMilesAlert();
	     	  }
		 	 else
	     	  {
	     		 search_resultc.clear();
	   		 search_resulthc.clear();
	   		 search_resulths.clear();
	     	new DatabaseConfigTask().execute();
	     	  }
     		 }
	    	else
	    	{
	    		showAlertForInternet();
	    	}
	    }
	}catch(NullPointerException e)
	{
		// A NullPointerException anywhere above ends in the No Data Available alert instead of
		// propagating.
		showAlertForBlankData();
	}

}
@Override
public boolean onTouch(View arg0, MotionEvent arg1) {
	// Clears whichever of the two fields was touched and returns true, consuming the event for
	// every view it is attached to; any exception, including one from the parent lookups, is
	// swallowed.
	if(arg0.getId() == miles.getId() || arg0.getId() == etzip.getId()) 
	{
		try
		{ 
		 View vg = (View)arg0.getParent();
		 View parent = (View)vg.getParent();
        if (arg0.getId() == miles.getId()) 
        {
        	miles.setText(""); 
        }else
        	if (arg0.getId() == etzip.getId())
        {
        	etzip.setText(""); 
		}
		}catch(Exception e){}
        }
        return true;
	}


public void showlatLangError()
{
	   // Dialogs in this class are built on getParent(), the hosting activity, so they rely on
	   // this screen being embedded in a parent such as the tab group; with no parent the builder
	   // gets null.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   String errmesg = "Unable to get current location/try again";
	   builder.setMessage(errmesg)
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();

}

public void showGPSNetworkError()
{
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("GPS is not enabled")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                    dialog.cancel();
	                    // Re-enables only the miles Go button.
	                    miles.setFocusable(true);
	                    goButton1.setEnabled(true);
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();
}

/**
 * Probes a web server to tell real internet access from a merely connected network, storing the
 * answer in isInternetActive as well as returning it. getResponseCode blocks until the server
 * answers, so callers run it off the UI thread, as the zip button does.
 */
public boolean isOnLine(){ 
	try 
	{
		URL url = new URL("http://www.google.com");
		  HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
		  urlc.setRequestProperty("User-Agent", "Android Application:");
		  urlc.setRequestProperty("Connection", "close");
		  urlc.setConnectTimeout(30000);
		  	   urlc.connect();
		  	   if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
		  	                return isInternetActive= true;
		  	    }
		  } catch (MalformedURLException e1) {
			  return isInternetActive= false;
		  }
		  catch (IOException e) {
			 return isInternetActive= false;
		 }
		  // any other response code keeps the previous state
		  return isInternetActive;
		}
		
public boolean getActiveInternet()
{
     // True when either flag is true. The flags are fields that this method updates only when
     // NetworkStatus reports a connection, so without one it returns whatever earlier calls left.
     boolean isnetwork=false;
     if(NetworkStatus.getInstance(this).HaveNetworkConnection(this))
     {
    	 isActive = NetworkStatus.getInstance(this).getActiveNetworkInfo(this);
    	 internet = NetworkStatus.getInstance(this).isNetworkActive(this);
     }
     if(isActive || internet)
     {
    	 isnetwork=true;
     }
     return isnetwork;
}

public boolean isConnected()
{
    // True when at least one network whose type name is WIFI or MOBILE is both connected and
    // available; other network types are ignored, and a missing ConnectivityManager gives false.
    boolean connected = false;

    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    if ( cm == null )
        return connected;
    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
    for (NetworkInfo ni : netInfo) {

        if (     ni.getTypeName().equalsIgnoreCase("WIFI")||ni.getTypeName().equalsIgnoreCase("MOBILE") )
        {
           // not only does there have to be a connection to this network, but that connection has to be available
            if (ni.isConnected() && ni.isAvailable()) {
                connected = true;
            }
        }

    }

    return connected;
}

public boolean isMobileOrWiFiActive() { 
	// The local isActive shadows the field of the same name, so the field changes only where a
	// caller assigns the result. CONNECTING counts as active; getNetworkInfo can return null for a
	// type the device lacks, and the resulting exception is caught, leaving false.
	boolean isActive = false; 
	try {
		//checking mobile data first, then WiFi
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState(); 
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)
			isActive = true; 
		else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
			isActive = true; 
		} catch (Exception e) { 
			} 
	return isActive;
	}

public boolean networkSettings()
{
	// Returns false only when isGpsEnabled and isNetworkEnabled are both false, otherwise true.
	// Both are fields, and a provider check that throws inside its try leaves the earlier value,
	// so the result can rest on values set before this call.
	boolean isnetworkflag=true;
	LocationManager mLocationManager = null;
	try
	{ 
	isGpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); 
	Toast.makeText(getApplicationContext(), "isGpsEnabled:" +isGpsEnabled, Toast.LENGTH_SHORT).show(); 
	} catch (Exception e) {}
	try
	{
	isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	Toast.makeText(getApplicationContext(), "isNetworkEnabled:" +isNetworkEnabled, Toast.LENGTH_SHORT).show();
	} catch (Exception e) {}
	// check for enabled Provider
	if (isGpsEnabled == false && isNetworkEnabled == false) { 
		// no network provider is enabled 
		isnetworkflag = false;
		} 
	else
		if(isGpsEnabled == true && isNetworkEnabled == false && isGpsEnabled == false && isNetworkEnabled == true)
		{
	if(isWifiLocationEnabled(getApplicationContext())) {
		isnetworkflag = true;
	} 
}
	else {
		// Network provider or Gps provider enabled
		isnetworkflag = true;
		}
	return isnetworkflag;
	}

/**
 * Reports only whether the GPS provider is enabled, and it stores the
 * answer in isActive.
 */
public boolean isGpsProviderEnabled() {
	 LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
     boolean enabled = service
       .isProviderEnabled(LocationManager.GPS_PROVIDER);
     isActive=enabled;
     return  isActive;
}

public void showAlert()
{
	   // Shown for a zip that is not 5 characters; OK re-enables the zip Go button, the only one
	   // that reaches it.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("Zip code must be of 5 digit")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	                  goButton.setEnabled(true);
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();

}
public void showMilesAlert()
{
	   // Both Go buttons lead here when the radius is empty, so OK re-enables both.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("enter radius for search")
	          .setCancelable(false)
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

public void showZipAlert()
{
	   // Shown when the zip field is empty; OK re-enables the zip Go button.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("enter a valid zip")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	                   etzip.setFocusable(true);
	                  goButton.setEnabled(true);
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();
}

public void showNetworkError()
{
	   // Reached from both buttons, so OK re-enables both.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("Network not found")
	          .setCancelable(false)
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

public int StringCount(String zipCode) {
	// Returns the number of characters by counting them one by one, the same as zipCode.length():
	// "24014" gives 5 and "" gives 0; a null argument throws.
	int digit=0;
	 for (int i=0;i<zipCode.length();i++){
	   digit++;
	  }
	return digit;
	}

public String getQuery(){

	// Reads the query extra that selects the table and heading, which this class compares with
	// clinic, homecare and hospitals; getExtras returns null when the intent has no extras, and
	// then this call throws.
	Bundle extras = getIntent().getExtras();   
	return extras.getString("query");
	}

public int getLatLangCurrentLocation()
{
	// Same provider scan as getCurrentLocationLatLangData, but it only reports: 0 when the
	// position is still 0,0, after showing an alert, and 1 when a position is known or any
	// exception occurs. DatabaseConfigTask calls it from its background thread and does not use
	// the result.
	int flag=1;
	try{
		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		List<String> providersList = locationManager.getAllProviders();
		  for (String provider : providersList) { 
		    Location loc = locationManager.getLastKnownLocation(provider);
		    if (loc != null) {
		             latPoint = loc.getLatitude();
		             lngPoint = loc.getLongitude();
		             break;
		          }
		        }      
		 if(latPoint ==0 && lngPoint ==0 )
		  {
			if(!(location_provider))
			{
				showAlertforsettings();
			}
			else 
			{
				showAlertForwifi();
			}
			   flag=0;
		  }
		 else
		 {
			 flag=1;
		 }
		}catch(Exception e)
		{
			flag=1;
		}
	return flag;
  }

/**
 * The map page loads only when the GPS provider is enabled, because isGpsProviderEnabled sets isActive.
 */
public void callURL(String url)
{

	 isGpsProviderEnabled();
	 
		// The argument is appended as-is to the q parameter, without URL encoding, so it should
		// already be a valid query string.
		urlToCall ="http://maps.google.com/maps/?q="+url;
		if(isActive){
         webview.loadUrl(urlToCall);
         // The client is set after loadUrl; it governs later navigations, and MyWebViewClient
         // keeps every link inside this WebView.
         webview.setWebViewClient(new MyWebViewClient());
		}else
		{
			showAlertForInternet();
		}
		
}

public void getZipCode(String zipCode)
{
	String searchQueryString=getQuery();
	if(!searchQueryString.equalsIgnoreCase("pharmacies") && !searchQueryString.equalsIgnoreCase("hospitals"))
	{
		searchQueryString.equalsIgnoreCase("clinic");
	}
}
public void showAlertForInternet()
{
	// Asks the user to enable GPS; callURL and getCurrentLocationLatLangData show it, and OK
	// re-enables both Go buttons.
	AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("Please enable your Gps")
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

  public void GetLocation() {
    // Switches the screen to R.layout.main and subscribes locationListener to GPS updates at most
    // every 1000 ms or 500 m of movement, then seeds latitude and longitude from the last GPS fix
    // if there is one. These fields, not latPoint and lngPoint, receive the updates.
    setContentView(R.layout.main);
    LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 500.0f,
                                      locationListener);
   
     Location location = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
   
  		if (location != null) {
  			latitude = location.getLatitude();
  			longitude = location.getLongitude();
  		}
  }
  
  private void updateWithNewLocation(Location location) {
    if (location != null) {
      latitude = location.getLatitude();
      longitude = location.getLongitude();
    }
  }

  
  /**
   * Feeds GetLocation's subscription. When the provider is disabled it passes null, which
   * updateWithNewLocation ignores, so the last coordinates stay.
   */
  private final LocationListener locationListener = new LocationListener() {
	    public void onLocationChanged(Location location) {
	      updateWithNewLocation(location);
	    }

	    public void onProviderDisabled(String provider) {
	      updateWithNewLocation(null);
	    }

	    public void onProviderEnabled(String provider) {}

	    public void onStatusChanged(String provider, int status,
	        Bundle extras) {}

  };

  public class MyWebViewClient extends WebViewClient {
 	    @Override
 	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
 	        // Loads every link in the same WebView and returns true so the system does not hand it
 	        // to another app.
 	        view.loadUrl(url);
 	        return true;
 	    }
 	}

  public void displayRecordsView(){
	  // Opens the results screen as a child of the hosting TabGroupActivity, passing the miles
	  // text and the query type as tag, after setting ShowClinicsDetails.backvalue to false. Any
	  // exception, such as the ClassCastException from a parent that is not a TabGroupActivity, is
	  // swallowed and the screen stays as it is.
	  try
	  {
		Intent in;
		in= new Intent(getParent(), UserQueryHandler.class);
		String entermiles=miles.getText().toString().trim();
		ShowClinicsDetails.backvalue ="false";
		in.putExtra("miles", entermiles);
		in.putExtra("tag", searchQueryString);
		((TabGroupActivity) getParent()).startChildActivity("UserQueryHandler", in);
	  }
	  catch(Exception e)
	  {
	  }
  }

  public void showAlertForBlankData()
  {
	   // Besides re-enabling both buttons, OK clears both click flags so neither search mode stays
	   // selected.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("No Data Available")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	                  goButton1.setEnabled(true);
	                  goButton.setEnabled(true);
	                  isButtonMilesClicked=false;
	                  isButtonZipClicked=false;
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();

	}
  public void showBlanDataAlert()
  {
	   // Re-enables only the miles Go button.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setTitle("Location not found");
	   builder.setMessage("Unable to show data/Try Again.")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	                   goButton1.setEnabled(true);
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();

	} 
  
  public void showAlertForwifi()
  {
	   // Shown when no location is known and location_provider is true; re-enables only the miles
	   // Go button.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setTitle("Location not found");
	   builder.setMessage("Unable to get current location")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	                   goButton1.setEnabled(true);
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();

	} 
  
  public void showAlertForNetWorkErrors()
  {
	   // Re-enables only the miles Go button.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("Networks is disscencted / of your device")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	                   goButton1.setEnabled(true);
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();
}
  public void showAlertforsettings()
  {
	   // Shown when no location is known and location_provider is false; re-enables only the miles
	   // Go button.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("you should enable \"Use wireless networks\" service of your device")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	                   goButton1.setEnabled(true);
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();
}
  public void showAlertgps()
  {
	   // Re-enables only the miles Go button.
	   AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
	   builder.setMessage("you should enable GPS")
	          .setCancelable(false)
	          .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.cancel();
	                   goButton1.setEnabled(true);
	               }
	           });
	   AlertDialog alert = builder.create();
	   alert.show();
}

  private static boolean isWifiLocationEnabled(Context context) {

	   // Reads the comma-separated list of allowed location providers from the secure settings:
	   // "gps,network" gives true, while "gps" or an empty setting gives false.
	   String enabledProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	   
	   if (!TextUtils.isEmpty(enabledProviders)) {
	       String[] list = TextUtils.split(enabledProviders, ",");
	       for(String str: list) {
	           if(str.equals(LocationManager.NETWORK_PROVIDER)) {
	               return (true);
	           }
	       }
	   }
	   return (false);
	}

  public String getXmlFromUrl(String strurl)
  {
	  // Downloads the whole response body as one string. readLine strips line ends and nothing is
	  // added back, so "<a>\n<b>" becomes "<a><b>". Each failure is printed and the next step runs
	  // on null, so a bad URL or failed connection ends in a NullPointerException thrown to the
	  // caller.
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
	  BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	  StringBuilder total = new StringBuilder();
	  try {
		  String line;
		  while ((line = reader.readLine()) != null) {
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

  public Cursor getClinicData(String zipcodes)
  {
	  Cursor mCursor = null;
	  try
	  {
		  myDbHelper.openDataBase();
		  db = myDbHelper.getReadableDatabase();
		  // zipcodes is placed inside IN(...) as SQL text, so it must already be a quoted,
		  // comma-separated list such as '24014','24015' without a trailing comma.
		  mCursor = db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM Clinics where zip IN("+zipcodes+")", null);
		  if (mCursor != null)
		  {
			  mCursor.moveToFirst();
		  }
		  mCursor.close();
		  myDbHelper.close();
	  }
	  catch (Exception e)
	  {
	  }
	  return mCursor;
  }
  
	public void showClinciData()
	{ 
		// Copies the rows of cr into the result list for the current query type, then pads that
		// list with blank rows up to six entries: 2 rows get 4 blank rows, 0 rows get 6, 9 rows
		// get none. Any exception shows a toast, and the finally block closes cr and the helper on
		// every path.
		try 
		{ 
			backReturnValue="false";
				if(backReturnValue.equalsIgnoreCase("false"))
				{
				// Stored statically so the row count survives; it also drives the padding below.
				scount = cr.getCount();
				if(cr.getCount()!=0)
				{
				cr.moveToFirst();
				for (int current = 0; current < cr.getCount(); current++) 
				{
					 // Create a HashMap to store information for a row
					 HashMap<String, String> row = new HashMap<String, String>();
					// Column indexes 0 to 8 follow the select list of the result queries in
					// DatabaseConfigTask, so that list and these puts must change together.
					row.put(LOCATION_NAME, cr.getString(0));
					row.put(ADDRESS1, cr.getString(1));
					row.put(ADDRESS2, cr.getString(2));
					row.put(CITY, cr.getString(3));
					row.put("state", cr.getString(4));
					row.put("zip", cr.getString(5));
					row.put("phone", cr.getString(6));
					row.put("fax", cr.getString(7));
					row.put("link", cr.getString(8));
					row.put(BTN,detailbtn);
					cr.moveToNext();
					 // Add HashMap to ArrayList
						  if(searchQueryString.equals("clinic"))
						  {
						   search_resultc.add(row);
						  }
						  else if(searchQueryString.equals("homecare"))
						  {
							  search_resulthc.add(row);
						  }
						  else if(searchQueryString.equals("hospitals"))
						  {
							  search_resulths.add(row);
						  }
				}
				if (cr != null) 
				{
		            if (!cr.isClosed())
		            {
		            	stopManagingCursor(cr );
		                cr.close();
		            }
		        }
			}
				// pad the list with empty rows up to six entries
				if(scount<6)
				{
					// Adds 6 - scount blank rows; with scount 6 or more the loop does not run.
					for(int i=0;i<6-scount;i++)
					{
						 HashMap<String, String> blankRow = new HashMap<String, String>();
						blankRow.put(LOCATION_NAME, "");
						blankRow.put(ADDRESS1, "");
						blankRow.put(ADDRESS2, "");
						blankRow.put(CITY, "");
						blankRow.put("state", "");
						blankRow.put("zip", "");
						blankRow.put("phone", "");
						blankRow.put("fax", "");
						blankRow.put("link", "");
						blankRow.put(BTN,"");
					   // Add HashMap to ArrayList
					   if(searchQueryString.equals("clinic"))
						  {
						   search_resultc.add(blankRow);
						  }
						  else if(searchQueryString.equals("homecare"))
						  {
							  search_resulthc.add(blankRow);
						  }
						  else if(searchQueryString.equals("hospitals"))
						  {
							  search_resulths.add(blankRow);
						  }
					}
				}
	 		}
				
		} 
		catch (StaleDataException e) 
		{ 
			Toast.makeText(getApplicationContext(), "ERROR:" + e.getMessage(),Toast.LENGTH_SHORT).show();
		} 
		catch (SQLException e) 
		{
			Toast.makeText(getApplicationContext(), "ERROR:" + e.getMessage(),Toast.LENGTH_SHORT).show();
		} 
		catch (Exception e) 
		{ 
		Toast.makeText(getApplicationContext(), "ERROR:" + e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		finally{
			if (cr != null)
			{
				cr.close();
			}
			if(myDbHelper!=null)
				{
					myDbHelper.close();
				}
			}
	}
	
	public String getLatitdeLongitudeByZipCode(String zipnumber)
	{
		String latitudes, longitudes;
		// Reads the zip from the zip field. With one matching row of non-zero values the result is
		// that row's "latitude,longitude" text; a row with a zero coordinate gives
		// "recodnotfound", and no rows leave commaSeprateds as it was.
		String  enterzip=etzip.getText().toString().trim();
			try
		 	{
				myDbHelper.openDataBase();
			 	db=myDbHelper.getReadableDatabase();
			 	StringBuilder zipCodeSB = new  StringBuilder(512);
			 	// Uses the zip_codes_christus table with the zip bound as a parameter, while the
			 	// radius searches read zip_codes_other.
			 	Cursor  mCursor = db.rawQuery("SELECT latitude,longitude FROM zip_codes_christus where zip=?", new String[] { enterzip });
				
				count = mCursor.getCount();
				int current=0;
				if(mCursor.getCount()!=0)
				{
					mCursor.moveToFirst();
					for(current = 0; current < mCursor.getCount(); current++) 
					{
					 latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
				     longitudes = mCursor.getString(mCursor.getColumnIndex("longitude"));
				    	
						longitude=Double.parseDouble(longitudes);
						latitude=Double.parseDouble(latitudes);

						if(latitude != 0 && longitude != 0)
						{
							    zipCodeSB.append(latitudes);
								zipCodeSB.append(",");
								zipCodeSB.append(longitudes);
								if(zipCodeSB.toString().equalsIgnoreCase("null")||zipCodeSB.toString().equalsIgnoreCase(""))
								{
									commaSeprateds = "recodnotfound";
								}else
								{
									commaSeprateds = zipCodeSB.toString();
								}
						}
						else
						{
							commaSeprateds = "recodnotfound";
						}

					mCursor.moveToNext();
					}

				 mCursor.close();
				}
				
				myDbHelper.close();
							
			}catch(NullPointerException e)
			{
			}
		 	catch(Exception e) 
		 	{
			}

		return commaSeprateds;
		
	}
	
	
	public String getLatLong(List zipcode,Double latitps, Double langips )
	{
		String latitudes, longitudes;
		String  enterzip=etzip.getText().toString().trim();
		String  enteredmiles=miles.getText().toString().trim();
		String commaseprated=null;
		if(enteredmiles.equalsIgnoreCase("null")||enteredmiles.equalsIgnoreCase(""))
		{
			// An empty or literal null radius becomes 0, which later turns into 0.00, so only zips
			// at a truncated distance of 0.00 km are kept.
			enteredmiles="0";
		}
			
		try
		 	{
				myDbHelper.openDataBase();
			 	db=myDbHelper.getReadableDatabase();
			 	StringBuilder zipCodeSB = new  StringBuilder(512); 
			 	StringBuilder zipCodeSBF = new  StringBuilder(512); 
			 	for(int jj=0;jj<zipcode.size();jj++) 
			 	{
			 	// The zip is quoted into the SQL text, not bound as a parameter.
			 	Cursor  mCursor = db.rawQuery("SELECT latitude,longitude FROM zip_codes_other where zip='"+zipcode.get(jj)+"'", null);
			 	
				// startManagingCursor ties the cursor to the activity's lifecycle; it is also
				// closed explicitly after its rows are read.
				startManagingCursor(mCursor);
				count = mCursor.getCount();
				int current=0;
				if(mCursor.getCount()!=0)
				{
					mCursor.moveToFirst();
					     // Every row for the zip is tested, so a zip with several coordinate rows
					     // is appended once per qualifying row.
					     for( current = 0; current < mCursor.getCount(); current++) 
					     {
						 latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
					     longitudes = mCursor.getString(mCursor.getColumnIndex("longitude"));
					    	 
							longitude=Double.parseDouble(longitudes);
							latitude=Double.parseDouble(latitudes);
							
							if(latitude != 0 && longitude != 0)
							{
							// distance in km, truncated to two decimals
							String strDistance = Double.toString(distanceFrom(latitude,longitude,latitps,langips));                          
							// Keeps at most two digits after the point by truncation, not
							// rounding: 3.14159 becomes "3.14", 8.049 becomes "8.04", and 12.0
							// stays "12.0".
							strDistance = strDistance.substring(0, Math.min(strDistance.indexOf(".")+3, strDistance.length()));
							String strZipCodeIndex = zipcode.get(jj).toString();
						if(strZipCodeIndex.endsWith("-"))
						{
							// A trailing hyphen is dropped: "24014-" becomes "24014".
							strZipCodeIndex = strZipCodeIndex.substring(0, strZipCodeIndex.length() - 1);
						}
							zipCodeSB.append(strZipCodeIndex);
							zipCodeSB.append(",");
							commaSeprated=zipCodeSB.toString();
							
							if(enteredmiles.equalsIgnoreCase("0") || enteredmiles=="0")
							{
								enteredmiles="0.00";
							}
						
							// radius is entered in miles, distance is in km
							if(Double.parseDouble(strDistance) <= (Double.parseDouble(enteredmiles)*1.609344))
							{
								zipCodeSBF.append("'");
								zipCodeSBF.append(strZipCodeIndex);
								zipCodeSBF.append("'");
								zipCodeSBF.append(",");
								
								if(zipCodeSBF.toString().equalsIgnoreCase("null")||zipCodeSBF.toString().equalsIgnoreCase(""))
								{
									commaseprated = "recodnotfound";
								}else
								{
									commaseprated = zipCodeSBF.toString();
								}
								// Records the truncated km distance for this zip; a repeated zip
								// overwrites its entry.
								zip_distance_result.put (strZipCodeIndex, strDistance );
							}
							}
						mCursor.moveToNext();
						} 
				 mCursor.close();
				}

			  }
				
				// The helper is closed here, which is why DatabaseConfigTask closes and reopens it
				// before its result query.
				myDbHelper.close();
							
			}catch(NullPointerException e)
			{
			}
		 	catch(Exception e) 
		 	{
			}
	
		// A null or empty result becomes the sentinel so callers compare against one value.
		if(commaseprated==null||commaseprated.equalsIgnoreCase("null")||commaseprated.equalsIgnoreCase(""))
		{
			commaseprated="recodnotfound";
		} 
		return commaseprated;
		
	}
	
	public String getDataByLatLong(List zipcode,String latit, String longi )
	{
		String  enterzip=etzip.getText().toString().trim();
		String  enteredmiles=miles.getText().toString().trim();
		String commaseprated=null;
		if(!(enteredmiles.equalsIgnoreCase("0") || enteredmiles == "0"))
		{
			// converting miles into kilometers
			  float kilometers = Float.parseFloat(enteredmiles) * 1.609344f; 
			  String strDistanceKM = Double.toString(kilometers);
			 strDistanceKM = strDistanceKM.substring(0, strDistanceKM.indexOf(".")+3);
		try
		 	{
				myDbHelper.openDataBase();
			 	db=myDbHelper.getReadableDatabase();
			 	StringBuilder zipCodeSB = new  StringBuilder(512);
			 	StringBuilder zipCodeSBF = new  StringBuilder(512);
			 	for(int jj=0;jj<zipcode.size();jj++) 
			 	{
			 	Cursor  mCursor = db.rawQuery("SELECT latitude,longitude,zip FROM zip_codes_other where zip='"+zipcode.get(jj)+"'", null);
			 	startManagingCursor(mCursor);
				count = mCursor.getCount();
				
				if(mCursor.getCount()!=0)
				{
					mCursor.moveToFirst();
               	  int rownum=0;
               	  int current;
               	  // only the first row of a zip code is used
               	  if(mCursor.getCount() >1)
               	  {
               		rownum=1;  
               	  }
               	  else
               	  {
               		  rownum=mCursor.getCount();
               	  }
					for( current = 0; current < rownum; current++) 
					{
						 String latitudes, longitudes;
					     String zipstr = mCursor.getString(mCursor.getColumnIndex("zip"));
						 latitudes = mCursor.getString(mCursor.getColumnIndex("latitude"));
					     longitudes = mCursor.getString(mCursor.getColumnIndex("longitude"));
					    	 
							longitude=Double.parseDouble(longitudes);
							latitude=Double.parseDouble(latitudes);
						    // The geocoded text is parsed for every row; an unparsable value
						    // throws, is logged by the catch below, and ends the loop with
						    // whatever list was built so far.
						    latitudesg=Double.parseDouble(latit);
							longitudesg=Double.parseDouble(longi);
							
							if(latitude != 0 && longitude != 0)
							{
							String strDistance = Double.toString(distanceFrom(latitude,longitude,latitudesg,longitudesg));                          
							strDistance = strDistance.substring(0, Math.min(strDistance.indexOf(".")+3, strDistance.length()));									
							String strZipCodeIndex = zipcode.get(jj).toString();
							if(strZipCodeIndex.endsWith("-"))
							{
								strZipCodeIndex = strZipCodeIndex.substring(0, strZipCodeIndex.length() - 1);
							}
							
							zipCodeSB.append(strZipCodeIndex);
							zipCodeSB.append(",");
							commaSeprated=zipCodeSB.toString();
							
							if(enteredmiles.equalsIgnoreCase("0") || enteredmiles=="0")
							{
								enteredmiles="0.00";
							}
						
							// Strictly less than: with a limit of 8.04 a zip at exactly 8.04 km is
							// left out, whereas getLatLong keeps equal distances.
							if(Double.parseDouble(strDistance) < Double.parseDouble(strDistanceKM))
							{
								zipCodeSBF.append("'");
								zipCodeSBF.append(strZipCodeIndex);
								zipCodeSBF.append("'");
								zipCodeSBF.append(",");
								
								if(zipCodeSB.toString().equalsIgnoreCase("null")||zipCodeSB.toString().equalsIgnoreCase(""))
								{
									commaseprated = "recodnotfound";
								}else
								{
									commaseprated = zipCodeSBF.toString();
								}
								zip_distance_result.put (strZipCodeIndex, strDistance );
							}
							}
						mCursor.moveToNext();
					} 
				 mCursor.close();
				}
			  }
				myDbHelper.close();			
			}catch(NullPointerException e)
			{
			}
		 	catch(Exception e) 
		 	{
					Debug.out("Error in getLatLong():"+e.getMessage());
			} 
		}
		if(commaseprated==null||commaseprated.equalsIgnoreCase("null")||commaseprated.equalsIgnoreCase(""))
		{
			commaseprated="recodnotfound";
		}
		return commaseprated;
	}
	
	/**
	 * ***********Create commas seprated zip code*****************
	 * @param zipCode
	 * @return
	 */	
	
	public String  createCommaSepratedZip(String zipCode)
	{	
		// Appends one comma: "24014" gives "24014,".
		StringBuilder  replaceSB = new StringBuilder(512);
		replaceSB.append(zipCode);
		replaceSB.append(",");
		
		return replaceSB.toString();
	}
	
	
	/**
	 * ********Calculate distance between two points in latitude and longitude*************
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return distance in km
	 */
	public double distanceFrom(double lat1, double lng1, double lat2, double lng2) {
				double earthRadius =EARTH_RADIUS;
				double dLat = Math.toRadians(lat2-lat1);
				double dLng = Math.toRadians(lng2-lng1);
				
				// Haversine term. One degree of latitude along a meridian gives dLat 0.017453 rad,
				// a about 0.0000762, c 0.017453 and a distance of about 111.19 km.
				double a = Math.sin(dLat/2) * Math.sin(dLat/2) +Math.cos(Math.toRadians(lat1)) 
				          * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng/2) * Math.sin(dLng/2);
				
				double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
				
				double dist = earthRadius * c;
				
				// The float cast rounds the distance to float precision, about seven significant
				// digits, before it is widened back to double; the callers truncate that value.
				return (float) dist;
				}
	
		private double calculateDistance(double lat1, double lon1, double lat2,
						double lon2, String unit) {

							// Alternative distance by the spherical law of cosines: the central
							// angle is converted to degrees, scaled by 60 and 1.1515, then
							// multiplied again by one of two factors when unit is "K" or "M". unit
							// is compared with ==, which matches string literals passed directly
							// because literals are interned.
							double theta = lon1 - lon2;
							double dist = Math.sin(deg2rad(lat1))
							* Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1))
							* Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));

					dist = Math.acos(dist);
					dist = rad2deg(dist);
					dist = dist * 60 * 1.1515;

					if (unit == "K")
					{
						dist = dist * 1.609344;
					} 
					else if (unit == "M")
					{
						dist = dist * 0.8684;
					}

						return (dist);
					}

				private double deg2rad(double deg) 
				{
					// 180 gives π and 90 gives π/2.
					return (deg * Math.PI / 180.0);
				}

				private double rad2deg(double rad)
				{
					// π gives 180.
					return (rad * 180.0 / Math.PI);
				}		
				
				
				public void showAlert1()
				{
				}
				
				/**
				* ***************get zip code fron zip_codes_other table*********************
				* @return
				*/
				
				public List  getZipCode()
				{
				
				// Returns every zip in zip_codes_other in the order SQLite yields them, or an
				// empty list when the table is empty or any error occurs; the helper is closed
				// afterwards.
				List  zipcode = new ArrayList();
				try
				{
				myDbHelper.openDataBase();  
				db = myDbHelper.getReadableDatabase();
				
				Cursor cr = db.rawQuery("SELECT zip FROM zip_codes_other", null);
				if (cr != null) 
				{
					cr.moveToFirst();
				}
				if(cr.getCount()!=0)
				{
					cr.moveToFirst();
					int current=0;

					for(current = 0; current < cr.getCount(); current++)  
					{
					zipcode.add(cr.getString(0));
					cr.moveToNext();
					}
				    cr.close();
				}
				myDbHelper.close();
				}
				catch(Exception e)
				{
					}                 

				return zipcode;
				
				}
				
				public Cursor getClinicsList(String strcity, double latitude, double longitude)
				{
					
				db = myDbHelper.getReadableDatabase();
				
				// The distance is computed once in Java from the two arguments and a fixed point,
				// and its number is written into the SQL text, so the WHERE compares a constant
				// with 10 and the subquery yields either every zip in zip_codes_other or none. The
				// cursor is returned open on its first row.
				Cursor cr = db.rawQuery("SELECT * FROM Clinics WHERE zip IN(SELECT zip_codes_other.zip FROM zip_codes_other WHERE "
						+this.distanceFrom(latitude, longitude,30.0856592,-94.1283485)
						+"  < 10)"
						+" ORDER BY locationname ASC", null);
	            if (cr != null)
				{
	            	cr.moveToFirst();
				}
	            return cr;
					
				}
				public Cursor getHospitalList(String strcity)
				{
					
				db = myDbHelper.getReadableDatabase();
				// Reads the Clinics table, matching trimmed city names by prefix: "Spr" matches
				// any city starting with Spr, and SQLite's LIKE ignores ASCII case. The cursor is
				// returned open on its first row.
				Cursor cr = db.rawQuery("select * from Clinics WHERE (LTRIM(RTRIM(City)) LIKE ?) order by LTRIM(locationname)", new String[] { strcity + "%" });
				if (cr != null)
				{
					cr.moveToFirst();
				}
				return cr;
					
				}
				public Cursor getHomecareList(String strcity)
				{
					
					db = myDbHelper.getReadableDatabase();
					// Same prefix match against the HomeCare table.
					Cursor cr = db.rawQuery("select * from HomeCare WHERE (LTRIM(RTRIM(City)) LIKE ?) order by LTRIM(locationname)", new String[] { strcity + "%" });
					if (cr != null)
					{
						cr.moveToFirst();
					}
					return cr;
						
					}
				
				/**
				 * Geocodes a zip code and returns "lat,lng" of the first postal_code result.
				 */
				public String XMLPullParser(String zipcode) {
			    	URL url = null;
			    	String txtReslut = null;
			    	boolean zflag = true;// loop is allowed to run while true
					String latlangResult =null ;
					String lat=null;
			    	try {
			    		// The zip is appended without encoding; a 5-character zip needs none.
			    		url = new URL("http://maps.google.com/maps/api/geocode/xml?address="
			    						+ zipcode + "&sensor=false");
			    		
			    		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	    				factory.setNamespaceAware(false);
	    				XmlPullParser xpp = factory.newPullParser();
	    				xpp.setInput(url.openStream(), null);
	
	    				int eventType = xpp.getEventType();
	    				String tagStart = null;
			    		// Walks events until the document ends or zflag is cleared after the first
			    		// matching lng.
			    		while ( eventType != XmlPullParser.END_DOCUMENT && zflag) 
			    		{
	    					switch (eventType) {
			    				case XmlPullParser.START_DOCUMENT:
	    							break;
			    				case XmlPullParser.START_TAG:
			    					// tagStart keeps the name of the latest start tag, so at an
			    					// end tag it names the element whose text was just read: for
			    					// <lat>12.5</lat> the TEXT event stores "12.5" and the END_TAG
			    					// copies it into lat.
			    					tagStart = xpp.getName();
	
			    					if (xpp.getName().equalsIgnoreCase("result")) {
			    						isResult = true;

			    					} else if (xpp.getName().equalsIgnoreCase("location")) {
			    						isLocation = true;
			    					}
			    					break;
			    				case XmlPullParser.TEXT:
			    					// Whitespace between tags is also a TEXT event and overwrites
			    					// txtReslut; the lat and lng values survive because their end
			    					// tags follow their text directly.
			    					txtReslut = xpp.getText();
	
			    					if (txtReslut.equalsIgnoreCase("postal_code")) {
			    						isType = true;
			    					}
			    					break;
			    				case XmlPullParser.END_TAG:
			    					// Coordinates count only inside a result and a location
			    					// element once a postal_code text has been seen, so lat and
			    					// lng elements outside a location element are skipped.
			    					if (tagStart.equalsIgnoreCase("lat") && isResult && isType && isLocation)
			    					{
			    						lat=txtReslut;
			    					}
			    					if (tagStart.equalsIgnoreCase("lng") && isResult && isType && isLocation) {
			    						String lang=txtReslut;
			    						// If no lat was captured before lng, lat is null and the
			    						// result starts with "null,", which DatabaseConfigTask
			    						// rejects.
			    						latlangResult=lat+","+lang;
			    						// stop after the first location found
			    						zflag = false;
			    					}

			    					if (xpp.getName().equalsIgnoreCase("result")) {
			    						isResult = false;
			    					} else if (xpp.getName().equalsIgnoreCase("location")) {
			    						isLocation = false;
			    					}
			    					break;
	
			    				case XmlPullParser.END_DOCUMENT:
			    					break;
			    			}

			    			eventType = xpp.next();
			    		}
			    	} 
	    			catch (UnknownHostException ex)
	    			{
	    				Debug.out("XMLPullParser:Network error,host not found:"+ex.getMessage());
	    			}
			    	catch (MalformedURLException e) 
			    	{
			    		Debug.out("XMLPullParser:Network error,url not found:"+e.getMessage());
			    	} 
			    	catch (IOException e) {
			    		Debug.out("XMLPullParser:IO ERROR:"+e.getMessage());
	    			 } 
			    	catch (Exception e) 
			    	{
			    		Debug.out("XMLPullParser:ERROR:"+e.getMessage());
			    	}
			    	
			    	// null when the request fails or no matching coordinates are found.
			    	return latlangResult;
		}
				
				public void close() {
					// Closes the helper, as onDestroy also does.
					if (myDbHelper != null)
						myDbHelper.close();
				}
				@Override
				protected void onDestroy()
				{
					super.onDestroy();
					 if (myDbHelper != null)
					 {
						 myDbHelper.close();
					 	}	
				}

				public String getCommaSeprateds() {
					// Returns the result last stored by getLatitdeLongitudeByZipCode, or the
					// sentinel if none was.
					return commaSeprateds;
				}

				public void setCommaSeprateds(String commaSeprateds) {
					this.commaSeprateds = commaSeprateds;
				}

				public Cursor getCr() {
					return cr;
				}

				public void setCr(Cursor cr) {
					this.cr = cr;
				}
				
				/**
				 * Runs the search chosen by the click flags: onPreExecute shows a progress dialog,
				 * doInBackground builds the zip list, runs the result query and fills a result
				 * list, and onPostExecute dismisses the dialog and opens the results or shows an
				 * alert. Results travel through the activity fields finalCommaSeprateds,
				 * finalcount and cr.
				 */
				private class DatabaseConfigTask extends AsyncTask<Void, Void, Void> {
					 boolean flaglatlang=true;
					 public String commasep=null;
					 /**
					  * Built from getParent() when the task is constructed, so the task must be
					  * created while the activity has its parent.
					  */
					 private final ProgressDialog dialog = new ProgressDialog(SearchHospitalsAndERs.this.getParent());
					 int inc=0;
					 @Override
					 protected void onPreExecute() 
					 {    	  
						    this.dialog.setMessage("Please wait\nLoading...");
					    	this.dialog.show();
					   }
					           
					   @Override
					   protected Void doInBackground(Void...unused) 
					   {
						   try
				    	    {
							 // An earlier search's outcome must not stand for this one: a search
							 // that ends early, such as a failed geocoding, finds no records.
							 finalCommaSeprateds = "recodnotfound";

							 // Both fields are read from the background thread at the start of the
							 // search.
							 String enteredzip=etzip.getText().toString().trim();
			        			 String enteredmiles=miles.getText().toString().trim();
			        			 if(isButtonMilesClicked==true)
			        			 {
			        			 // Miles search around the device: latPoint and lngPoint are
			        			 // refreshed from the last known locations, then every zip is
			        			 // filtered against the radius.
			        			 List zipcode=getZipCode();
			        			 getLatLangCurrentLocation();
			        			 // Stored with a colon separator, unlike the comma form the
			        			 // location callback writes.
			        			 latlangByGPS=Double.toString(latPoint)+":"+Double.toString(lngPoint);
			        			 finalCommaSeprateds=getLatLong(zipcode,latPoint, lngPoint);
			        			 if(finalCommaSeprateds==null||finalCommaSeprateds.equalsIgnoreCase("recodnotfound")||finalCommaSeprateds.equalsIgnoreCase(""))
			        			 {
			        				 finalCommaSeprateds = "recodnotfound";
			        			 }
			        			 else
			        			 {
			        				 // drop the trailing comma
			     					StringBuilder sbd = new StringBuilder(512);
			     					sbd.append(finalCommaSeprateds.toCharArray());
			     					// For example, the text '24014','24015', loses its last comma
			     					// and becomes valid inside IN(...).
			     					sbd.deleteCharAt(sbd.length()-1);
			     					finalCommaSeprateds = sbd.toString();
			     					
			     					// getLatLong closed the helper, so it is reopened before the
			     					// result query.
			     					myDbHelper.close();
			     					myDbHelper.openDataBase();
			     					db=myDbHelper.getReadableDatabase();
										
			     						// clinic reads Clinics, homecare reads HomeCare and
			     						// hospitals reads Facilities; the nine selected columns
			     						// must stay in the order showClinciData reads, and any
			     						// other query type leaves cr as it was.
			     						if(searchQueryString.equals("clinic"))
			     						{
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM Clinics where zip IN("+finalCommaSeprateds+") order by locationname ASC", null);
			     						}			
			     						else if(searchQueryString.equals("homecare"))
			     						{
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM HomeCare where zip IN("+finalCommaSeprateds+") order by locationname ASC", null);
			     						}			
			     						else if(searchQueryString.equals("hospitals"))
			     						{
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM Facilities where zip IN("+finalCommaSeprateds+") order by locationname ASC", null);
			     						}			
			     					
			     					finalcount=cr.getCount();
			     					myDbHelper.close();
			     					
			     					// Rows found: they are copied into the result list here, on
			     					// the background thread, before onPostExecute runs.
			     					if(finalcount>0)
			     					{
			     						backReturnValue="false";
		   		            	    		  showClinciData();
			     					}else
			     					{
			     						// No rows: a missing device position marks
			     						// latlangnotfound, otherwise recodnotfound. The else has
			     						// no braces, so the finalcount reset after it runs in both
			     						// cases.
			     						if(latPoint ==0 && lngPoint ==0 )
			     						{
			     							finalCommaSeprateds = "latlangnotfound";
			     							finalcount =0;
			     						}
			     						else
			     						finalCommaSeprateds="recodnotfound";
			     						finalcount = 0;
			     					}
			        			 }
			        			 
			        			 }
			        			 
			        			 if(isButtonZipClicked == true)
			        			 {
			        			    // Integer.parseInt accepts only whole numbers; a radius such
			        			    // as 2.5 throws, the catch below logs it, and the search ends
			        			    // as recodnotfound.
			        			    if(Integer.parseInt(enteredmiles)>0)
			        			    {
			        			    	// A null geocoding result makes split throw, caught below;
			        			    	// a result of "12.5,-3.25" splits into "12.5" and "-3.25".
			        			    	String latlang=XMLPullParser(enteredzip);
			        					String latLangDetail[] = latlang.split(",");
			        					String lat=latLangDetail[0];
			        					String langs=latLangDetail[1];
			        					// Rejects a half-found position such as "null,-3.25",
			        					// produced when lng was read without a lat.
			        					if(!lat.equalsIgnoreCase("") && !lat.equalsIgnoreCase("null") && !langs.equalsIgnoreCase("") && !langs.equalsIgnoreCase("null"))
			        					{
			        				Debug.out("Longitude *******= "+langs);	
			        			 List zipcode=getZipCode();
										// The geocoded point is passed as text; getDataByLatLong
										// parses it itself.
										finalCommaSeprateds=getDataByLatLong(zipcode,lat, langs);
										if(finalCommaSeprateds==null||finalCommaSeprateds.equalsIgnoreCase("recodnotfound")||finalCommaSeprateds.equalsIgnoreCase(""))
			        			 {
			        				 finalCommaSeprateds = "recodnotfound";
			        			 }
			        			 else
			        			 {
			        				 // drop the trailing comma
			     					StringBuilder sbd = new StringBuilder(512);
			     					sbd.append(finalCommaSeprateds.toCharArray());
			     					sbd.deleteCharAt(sbd.length()-1);
			     					finalCommaSeprateds = sbd.toString();
			     					
			     					myDbHelper.close();
			     					myDbHelper.openDataBase();
			     					db=myDbHelper.getReadableDatabase();
										
			     						if(searchQueryString.equals("clinic"))
			     						{
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM Clinics where zip IN("+finalCommaSeprateds+") order by locationname ASC", null);
			     						}			
			     						else if(searchQueryString.equals("homecare"))
			     						{
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM HomeCare where zip IN("+finalCommaSeprateds+") order by locationname ASC", null);
			     						}			
			     						else if(searchQueryString.equals("hospitals"))
			     						{
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM Facilities where zip IN("+finalCommaSeprateds+") order by locationname ASC", null);
			     						}			
			     					
			     					finalcount=cr.getCount();
			     					myDbHelper.close();
			     					
			     					if(finalcount>0)
			     					{
			     						backReturnValue="false";
		   		            	    		  showClinciData();
			     					}else
			     					{
			     						// latPoint and lngPoint are the device position, so in
			     						// this zip branch the sentinel depends on the location
			     						// state, not on the geocoding.
			     						if(latPoint ==0 && lngPoint ==0 )
			     						{
			     							finalCommaSeprateds = "latlangnotfound";
			     							finalcount =0;
			     						}
			     						else
			     						finalCommaSeprateds="recodnotfound";
			     						finalcount = 0;
			     					}
			        			 }
			        					}
			        				}
			        			    
			        			    else
			        			    {
			        			    	// a radius of 0 searches the entered zip code only
			        			    	myDbHelper.close();
			     					myDbHelper.openDataBase();
			     					db=myDbHelper.getReadableDatabase();
										
			     						if(searchQueryString.equals("clinic"))
			     						{
			     							// The zip is bound as a parameter and compared
			     							// exactly; == in SQLite means the same as =.
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM Clinics where zip== ? order by locationname ASC", new String[] { enteredzip });
			     						}			
			     						else if(searchQueryString.equals("homecare"))
			     						{
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM HomeCare where zip== ? order by locationname ASC", new String[] { enteredzip });
			     						}			
			     						else if(searchQueryString.equals("hospitals"))
			     						{
			     							cr=db.rawQuery("select locationname,address1,address2, city,state,zip,phone,fax,link FROM Facilities where zip== ? order by locationname ASC", new String[] { enteredzip });
			     						}			
			     					
			     					finalcount=cr.getCount();
			     					myDbHelper.close();
			     					
			     					if(finalcount>0)
			     					{
			     						// zeroonly marks a successful exact-zip search, so
			     						// onPostExecute opens the results screen for it.
			     						finalCommaSeprateds = "zeroonly";
			     						backReturnValue="false";
		   		            	    		  showClinciData();
			     					}else
			     					{
			     						if(latPoint ==0 && lngPoint ==0 )
			     						{
			     							finalCommaSeprateds = "latlangnotfound";
			     							finalcount =0;
			     						}
			     						else
			     						finalCommaSeprateds="recodnotfound";
			     						finalcount = 0;
			     					}
			        			    }
			        				}
			        		}
			   				catch(NullPointerException e)
			   				{
							}
						   catch(Exception e)
						   {
							   Debug.out("Record not found in doInBackground:"+e.toString());
						   }
					return null;

				   }

				    @Override
				    protected void onPostExecute(Void unused) 
				       {
				    	// Acts only while the progress dialog is still showing. A zip list or
				    	// zeroonly opens the results screen; latlangnotfound with a zero count, or
				    	// recodnotfound, re-enables both buttons and shows No Data Available.
				    	if (this.dialog.isShowing())
				    	{
				    		this.dialog.dismiss();
						try
						{
							if((finalCommaSeprateds != "") && (finalCommaSeprateds.equalsIgnoreCase("recodnotfound")==false) && (!finalCommaSeprateds.equalsIgnoreCase("")||finalcount!=0))
							{
							if(finalCommaSeprateds.equalsIgnoreCase("currentloctionnotfound")||(finalCommaSeprateds.equalsIgnoreCase("latlangnotfound") && finalcount ==0 ))
							{
								goButton.setEnabled(true);
								goButton1.setEnabled(true);
								 finalcount = 0;
								if(finalCommaSeprateds.equalsIgnoreCase("currentloctionnotfound"))
								{
									showAlertForBlankData();
									goButton.setEnabled(true);
									goButton1.setEnabled(true);
								}else if(finalCommaSeprateds.equalsIgnoreCase("latlangnotfound"))
								{
									showAlertForBlankData();
									goButton.setEnabled(true);
									goButton1.setEnabled(true);
								}
							}
							else
							{
								if(isButtonMilesClicked == true)
								{
									displayRecordsView();
								}
								if(isButtonZipClicked == true)
								{
									displayRecordsView();
								}
							}
						}
						 else
						 {
							 // recodnotfound ends here: both buttons are re-enabled and the No
							 // Data Available alert also clears the click flags when dismissed.
							 goButton.setEnabled(true);
							 goButton1.setEnabled(true);
							 showAlertForBlankData();
							 finalcount = 0;
						 }
						}catch(NullPointerException e)
						{
						}
						catch(Exception e)
						{
							Debug.out("Record not found in onPostExecute:"+e.toString()); 	
						}
				    	}
				    }
						  
					}
}
