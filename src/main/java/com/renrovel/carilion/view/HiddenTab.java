/*
 * Landing screen whose buttons move the shared tab host to a tab or open child screens inside the
 * parent TabGroupActivity. Four buttons switch TabBarActivityActivity.tabHost to tabs 3, 0, 1 and
 * 2. The partner image acts on finger release: it checks the device network state, then makes an
 * HTTP request on a worker thread, and opens a web address in ShowGMaps only if every check
 * passes; otherwise it shows a network error dialog. The about button opens AboutChritus the same
 * way. The check methods also write their results into the isActive and isInternetActive fields.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.renrovel.carilion.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HiddenTab extends Activity {

	/**
	 * Holds the result of whichever ran last, isMobileOrWiFiActive or isGpsProviderEnabled.
	 */
	boolean isActive;
	/**
	 * isOnLine writes this from the worker thread, then isConnected overwrites it on the UI thread
	 * before the touch handler reads it.
	 */
	boolean isInternetActive = false;
	Typeface font1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landingscreen1);
		font1 = Typeface.createFromAsset(getAssets(),
				"fonts/arial-rounded.TTF");
		Button findDoctor = (Button) findViewById(R.id.btnfindadoctor);
		findDoctor.setTypeface(font1);
		findDoctor.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				TabBarActivityActivity.tabHost.setCurrentTab(3);
			}
		});

		Button firstAidInfo = (Button) findViewById(R.id.firstaidbtn);
		firstAidInfo.setTypeface(font1);
		firstAidInfo.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				TabBarActivityActivity.tabHost.setCurrentTab(0);

			}
		});
		Button searchHealthTopics = (Button) findViewById(R.id.searchhealthtopicsbtn);
		searchHealthTopics.setTypeface(font1);
		searchHealthTopics.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				TabBarActivityActivity.tabHost.setCurrentTab(1);

			}
		});
		Button findLocalHealthCare = (Button) findViewById(R.id.findlocalhealthcarebtn);
		findLocalHealthCare.setTypeface(font1);
		findLocalHealthCare.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				TabBarActivityActivity.tabHost.setCurrentTab(2);

			}
		});
		
		final ImageButton partnerelipse = (ImageButton) findViewById(R.id.partnerelipse);
		final OnTouchListener partnerelipseListener = new OnTouchListener() {
			
			public boolean onTouch(View arg0, MotionEvent motionEvent) {
				// Acting only on ACTION_UP means one tap starts one check, not one check per touch
				// event.
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					// This check reads only local connectivity state, so it runs on the UI thread
					// before the worker starts.
					isActive = isMobileOrWiFiActive();
					// isOnLine makes a network request and can wait up to 30 seconds to connect, so
					// it runs off the UI thread, and its result is acted on back on the UI thread.
					new Thread(new Runnable() {
						public void run() {
							final boolean isonlineweb = isOnLine();
							runOnUiThread(new Runnable() {
								public void run() {
									// Three checks must all pass: mobile or Wi-Fi connected or
									// connecting, a Wi-Fi or mobile network connected and
									// available, and a 200 answer from isOnLine. The local
									// isonlineweb is used because isConnected has just overwritten
									// the field.
									isInternetActive = isConnected();

									if (isActive) {

										if (isInternetActive && isonlineweb) {

											String urlToCall = "https://twitter.com/sampleclinic";

											Intent intent = new Intent(getParent(),
													ShowGMaps.class);
											intent.putExtra("webURL", urlToCall);

											TabGroupActivity parentActivity = (TabGroupActivity) getParent();
											parentActivity.startChildActivity(
													"ShowGMaps", intent);
										}else{
											showNetworkError();
										}

									} else {
										showNetworkError();
									}
								}
							});
						}
					}).start();
				}
				// Returning false leaves the touch unconsumed, so the view's own press handling
				// still runs.
				return false;
			}
		};
		
		partnerelipse.setOnTouchListener(partnerelipseListener);
		
		
		final Button aboutmedziobtn = (Button) findViewById(R.id.aboutmedziobtn);
		aboutmedziobtn.setTypeface(font1);
		final OnTouchListener aboutmedziobtnListener = new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// On finger release this opens AboutChritus as a child of the parent
					// TabGroupActivity; like the partner image, it does not consume the event.
					Intent intent = new Intent(getParent(), AboutChritus.class);
					TabGroupActivity parentActivity= (TabGroupActivity) getParent();
					parentActivity.startChildActivity("AboutChritus",intent);
				}
				return false;
			}
		};
		aboutmedziobtn.setOnTouchListener(aboutmedziobtnListener);
	}

	public void showNetworkError() {
		// The dialog is built on the parent activity and cannot be cancelled. Ok only dismisses it
		// and leaves this screen open.
		final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Network not found").setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {
						dialog.cancel();

					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reports whether the GPS provider is enabled and also stores the answer in isActive.
	 */
	public boolean isGpsProviderEnabled() {
		final LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		isActive = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		return isActive;
	}

	/**
	 * Returns true when either the mobile network (type 0) or Wi-Fi (type
	 * 1) is connected or connecting. A device without one of them has no info for it, which counts
	 * as not connected. Any exception gives false.
	 */
	public boolean isMobileOrWiFiActive() {
		boolean networkActive = false;
		try {
			final ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			final NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			final NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			final NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
			final NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {
				networkActive = true;
			} else if (wifi == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTING) {
				networkActive = true;
			}
		} catch (final Exception e) {
			networkActive = false;
		}
		return networkActive;
	}

	/**
	 * Returns true only on an HTTP 200 answer. Any other code, or a failure, returns false.
	 */
	public boolean isOnLine() {
		HttpURLConnection urlc = null;
		try {
			// The 30-second connect limit bounds how long the worker thread waits. "Connection:
			// close" asks the server not to keep the link open, and the finally block disconnects
			// on every path.
			final URL url = new URL("http://www.google.com");
			urlc = (HttpURLConnection) url
					.openConnection();
			urlc.setRequestProperty("User-Agent", "Android Application:");
			urlc.setRequestProperty("Connection", "close");
			urlc.setConnectTimeout(30 * 1000);
			urlc.connect();
			if(urlc.getResponseCode() == HttpURLConnection.HTTP_OK){
				isInternetActive = true;
				return isInternetActive;
			}
		} catch (final MalformedURLException e1) {
			isInternetActive = false;
			return isInternetActive;
		} catch (final IOException e) {
			isInternetActive = false;
			return isInternetActive;
		} finally {
			if (urlc != null) {
				urlc.disconnect();
			}
		}
		isInternetActive = false;
		return isInternetActive;
	}

	
	/**
	 * Scans every network the ConnectivityManager reports and returns true if any entry of type
	 * WIFI or MOBILE is both connected and available. Other types are ignored, and a null manager
	 * gives false.
	 */
	public boolean isConnected()
	{
	    boolean connected = false;
	    final ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	    if (cm != null)
	    {
	        final NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	        for (NetworkInfo ni : netInfo)
	        {
	            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	                if (ni.isConnected() && ni.isAvailable())
	                    connected = true;
	            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	                if (ni.isConnected() && ni.isAvailable())
	                    connected = true;
	        }
	    }
	    return connected;
	}

}
