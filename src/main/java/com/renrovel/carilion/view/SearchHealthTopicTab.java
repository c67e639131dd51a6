/*
 * Drives the search tab's menu screen: a custom font asset is applied to the buttons, and each
 * button pushes a child activity onto the hosting TabGroupActivity under its own key. The symptoms
 * button chooses between two activities by the screen's width times height in pixels. The partner
 * logo first checks for a connected WiFi or mobile network, then opens ShowGMaps with a web
 * address; without a connection it shows an alert. Dialogs and navigation go through getParent(),
 * so the screen must run inside a parent activity. Further helpers check reachability over HTTP,
 * connectivity state and GPS.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.Debug;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *	In this class we display ByHealtTopic , BySymptoms, Partner Elipse logo button, About Button.
 */
public class SearchHealthTopicTab extends Activity {
	
	Bundle bundle;
	/**
	 * Result of the most recent isGpsProviderEnabled call.
	 */
	boolean isActive;
	/**
	 * The hosting parent activity, as returned by getParent.
	 */
	Context context;
	/**
	 * Result of the most recent isOnLine check.
	 */
	boolean isInternetActive = false;
	/**
	 * Width times height of the display from the most recent getScreenSize call.
	 */
	int screenSize;
	int screenResolution;
	Typeface font1;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sectab);
		// getParent is null when this screen is not embedded in a parent, and the dialogs and
		// navigation below rely on it.
		context = this.getParent();

		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");

		final Button heading = (Button) findViewById(R.id.tsearchhealthtopics);
		heading.setTypeface(font1);
		
		// Reset to false every time this screen is created.
		SearchByHealthTopic.showSavedResults = false;

		final Button byhealthtopicbtn = (Button) findViewById(R.id.bbyhealthtopicbtn);
		byhealthtopicbtn.setTypeface(font1);
		
		OnTouchListener byhealthtopicbtnListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Navigation fires on finger lift only; returning false lets the button keep its
				// normal touch handling such as the pressed state.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(getParent(), SearchByHealthTopic.class);
					((TabGroupActivity) getParent()).startChildActivity("SearchByHealthTopic", intent);
				}
				return false;
			}
		};
		byhealthtopicbtn.setOnTouchListener(byhealthtopicbtnListener);

		final Button searchBySymptoms = (Button) findViewById(R.id.bbysymptombtn);
		searchBySymptoms.setTypeface(font1);
		searchBySymptoms.setOnClickListener(new OnClickListener() {
			public void onClick(View arg) {

				// Measured on every tap, so the product reflects the display at that moment;
				// rotation swaps width and height but leaves it unchanged.
				screenResolution = getScreenSize();
				Debug.out("Screen Resolution :"+screenResolution);
				
				// Width times height in pixels. 320x480 equals 153600. Larger screens open
				// SearchBySymptomsCaptivate, smaller ones SearchBySymptoms.
				if(screenResolution > 153600) { // i.e Default screen
					
					Intent intent = new Intent(getParent(), SearchBySymptomsCaptivate.class);
					((TabGroupActivity) getParent()).startChildActivity("SearchBySymptomsCaptivate", intent);
					
				} else { // Resized screen 
					
					Intent intent = new Intent(getParent(), SearchBySymptoms.class);
					((TabGroupActivity) getParent()).startChildActivity("SearchBySymptoms", intent);
					
				}
			}
		});
		
		final Button favoritesbtn = (Button) findViewById(R.id.favoritesbtn);
		favoritesbtn.setTypeface(font1);
		// Opens the favorites screen under the key "FourthTab".
		favoritesbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg) {
				Intent intent = new Intent(getParent(), FavoritesArticleTab.class);
				((TabGroupActivity) getParent()).startChildActivity("FourthTab", intent);
			}
		});

		ImageButton partnerelipse =(ImageButton)findViewById(R.id.partnerelipse);
		OnTouchListener partnerelipseListener = new OnTouchListener() {
        	@Override
        	public boolean onTouch(View v, MotionEvent event) {
        		// Only the finger-lift event triggers the check, so one tap produces one
        		// navigation or one alert.
        		if (event.getAction() == MotionEvent.ACTION_UP) {

        			//check whether a WiFi or mobile connection is available.
        			boolean networkConnected = haveNetworkConnection(context);
        			
        			if (networkConnected) {
        				
						String urlToCall = "https://twitter.com/examplehealth";
						
						// The address travels to ShowGMaps as the "webURL" extra.
						Intent intent = new Intent(getParent(), ShowGMaps.class);
						intent.putExtra("webURL",urlToCall);
						((TabGroupActivity) getParent()).startChildActivity("ShowGMaps", intent);

        			} else {

        				showAlertForInterner();
        			}
        		}
        		return false;
        	}
        };
        partnerelipse.setOnTouchListener(partnerelipseListener);

		final Button aboutmedziobtn = (Button) findViewById(R.id.aboutmedziobtn);
		aboutmedziobtn.setTypeface(font1);
		/**
		 * This is for the About button click
		 */
		OnTouchListener aboutmedziobtnListener = new OnTouchListener() {
        	@Override
        	public boolean onTouch(View v, MotionEvent event) {
        		// On finger lift, pushes AboutChritus under the key "AboutMedzio"; returning false
        		// keeps default button handling.
        		if (event.getAction() == MotionEvent.ACTION_UP) {
        			Intent intent = new Intent(getParent(),AboutChritus.class);
					((TabGroupActivity)getParent()).startChildActivity("AboutMedzio", intent);
        		}
        		return false;
        	}
        };
        aboutmedziobtn.setOnTouchListener(aboutmedziobtnListener);
	}

	
	
	/**
	 * showAlertForInterner method is used to show internet alert.
	 */
	public void showAlertForInterner() {

		// Built on the parent activity and not cancelable, so only the ok button closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No internet connection").setCancelable(false)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * @param context
	 * @return: Based on the input, the following method will return the availability of the internet.
	 */
	
	private boolean haveNetworkConnection(final Context context) {
		// Looks at every network the ConnectivityManager reports and returns true if any WIFI or
		// MOBILE entry is connected; type names compare without case.
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (final NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected()) {
					haveConnectedWifi = true;
					System.out.println("WIFI CONNECTION AVAILABLE");
				} else
					System.out.println("WIFI CONNECTION NOT AVAILABLE");
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected()) {
					haveConnectedMobile = true;
					System.out.println("MOBILE INTERNET CONNECTION AVAILABLE");
				} else
					System.out
							.println("MOBILE INTERNET CONNECTION NOT AVAILABLE");
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	public boolean isOnLine() {
		URL url;
		HttpURLConnection urlc = null;
		try {
			// Makes a request with a 30-second connect timeout and sets the field true on HTTP
			// 200. On an exception it sets the field false; the finally block disconnects even
			// after the early return.
			url = new URL("http://www.google.com");

			urlc = (HttpURLConnection) url.openConnection();
			urlc.setRequestProperty("User-Agent", "Android Application:");
			urlc.setRequestProperty("Connection", "close");
			urlc.setConnectTimeout(30000); // Waits for 30 seconds
			urlc.connect();
			if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) { // Successful response
				Debug.out("getResponseCode == 200");
				isInternetActive = true;
				return isInternetActive;
			}
		} catch (MalformedURLException e) {
			isInternetActive = false;
		} catch (IOException e) {
			isInternetActive = false;
		} finally {
			if (urlc != null) {
				urlc.disconnect();
			}
		}
		// On a non-200 response, this returns whatever value the field already held.
		return isInternetActive;
	}

	/**
	 * This method is used to check the availability of the internet.
	 * 
	 * @return isConnected
	 */
	public boolean isConnected() {
		// True only when some WIFI or MOBILE network is both connected and available; a missing
		// ConnectivityManager gives false.
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = false;

		// ---if connectivity manager is supported on this device.---
		if (cm != null) {
			// ---returns the details of all the network
			// interfaces, if available.---
			// it's either a mobile data or wireless wifi
			final NetworkInfo[] netInfo = cm.getAllNetworkInfo();

			for (final NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI")
						|| ni.getTypeName().equalsIgnoreCase("MOBILE")) {
					if (ni.isConnected() && ni.isAvailable()) {
						connected = true;
					}
				}
			}
		}
		return connected;
	}

	/*
		 * This method checks whether mobile data or WIFI is connected or connecting
		 * @return networkActive
		 */
	public boolean isMobileOrWiFiActive() {
		// CONNECTING counts as active as well as CONNECTED. Mobile info is null-checked, and any
		// exception, such as missing WiFi info, yields false.
		boolean networkActive = false;
		try {
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState(); // mobile
																			// 3G
																			// Data
																			// Network
																			// State
			NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState(); // wifi
																			// Network
																			// State
	
			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {
				networkActive = true;
			} else if (wifi == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTING) {
				networkActive = true;
			} else {
				networkActive = false;
			}
		} catch (Exception e) {
			networkActive = false;
		}
	
		return networkActive;
	}

	/**This method will check whether gps is on or off.
	 * @return isActive
	 */
	public boolean isGpsProviderEnabled() {
		// Stores and returns whether the GPS location provider is enabled.
		LocationManager loc = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		isActive = loc.isProviderEnabled(LocationManager.GPS_PROVIDER);

		return isActive;
	}
	
	public void showNetworkError() {

		// Non-cancelable dialog on the parent activity whose negative button, labelled Ok, cancels
		// it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Network not found")
				.setCancelable(false)
				.setNegativeButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}

						});

		final AlertDialog alert = builder.create();

		alert.show();

	}
	
	/**
	 * This method fetches the screen size.
	 * @return int
	 */
	public int getScreenSize() {
		// Example: a 480x800 display gives 384000, above the 153600 threshold, so the symptoms
		// button opens SearchBySymptomsCaptivate.
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		int width = d.getWidth(); 
		int height = d.getHeight(); 
		screenSize = width * height;
		Debug.out("screen size is :"+screenSize);
		return screenSize;
	}
}
