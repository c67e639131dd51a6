/*
 * Shows one clinic's name, street, city-and-state and phone, read from string extras of the
 * launching intent, and reacts to taps on two of those lines. A tap on the city-and-state line
 * tints its grandparent container blue and checks the network with isConnected. If a network is
 * found, callURL opens ShowGMaps inside the parent tab group with a map query built from url; if
 * not, showNetworkError shows a dialog. A tap on the phone line goes to call. The dialog and the
 * map launch both go through getParent(), so this screen must be hosted under a parent activity.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.Debug;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShowClinicsDetails extends Activity implements android.view.View.OnClickListener {
	public volatile Thread thread;
	TextView txtname, txtadress1, txtadress2, txtstate,hostcityandzipcode,txtphone;
	WebView webview;
	Intent in;
	String url,citystate, urlcombined;
	String ph;
	Runnable r;
	boolean isActive;
	/**
	 * Static, so the value is shared by all instances and outlives this activity; the back button
	 * sets it to "true" just before finish().
	 */
	static String backvalue = "";
	boolean isNetworkActive = false, isInternetActive = false;
	TextView hosaddline2;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clinicsdetail);
		webview = (WebView) this.findViewById(R.id.webview1);
		webview.setVisibility(View.GONE);
		in = this.getIntent();
		Button back = (Button) this.findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				backvalue = "true";
				finish();
			}

		});

		String name = in.getStringExtra("locationname");
		String address1 = in.getStringExtra("address1");
		String address2 = in.getStringExtra("address2");
		String city = in.getStringExtra("city");
		String state = in.getStringExtra("state");
		
		String phone = in.getStringExtra("phone");

		
		
		String fax = in.getStringExtra("fax");
		String link = in.getStringExtra("link");
		// Trimmed city and state joined by one space, e.g. city " C " and state "S" give "C S"; a
		// missing city or state extra makes trim() throw and onCreate fail.
		citystate=city.trim()+" "+state.trim();
		// Map query text in state, city, street order with comma separators, e.g. "S,C,A"; it is
		// stored in url and later appended unchanged to the map search address by callURL.
		urlcombined = state + "," + city + "," + address1;
		
		
		if (address1.contains("3A Winchester Road")) {
			
		}
		url = urlcombined;
		txtname = (TextView) this.findViewById(R.id.txthosname);
		txtadress1 = (TextView) this.findViewById(R.id.hosaddline1);
		hostcityandzipcode = (TextView) this.findViewById(R.id.hoscityandzipcode);
		txtphone = (TextView) this.findViewById(R.id.txtphone);
		txtname.setText(name);
		txtadress1.setText(address1);
		hostcityandzipcode.setText(citystate);
		txtphone.setText(phone);
		// Both lines route to this activity's onClick, which tells them apart by view id.
		hostcityandzipcode.setOnClickListener(this);
		txtphone.setOnClickListener(this);
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every followed link inside the same WebView; returning true tells WebView the
			// app handled the navigation itself.
			view.loadUrl(url);
			return true;
		}

	}

	public void showNetworkError() {
		// The dialog is built on the parent activity's context rather than this one, so it depends
		// on this screen being embedded in a parent.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("Network not found")
				.setCancelable(false)
				.setNegativeButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Probes a well-known host to check real internet access.
	public boolean isOnLine() {
		// Returns true only when the probe answers HTTP 200 within the 30-second connect timeout;
		// a malformed URL or any I/O failure stores and returns false. Any other status, such as
		// 302, skips both branches and returns isInternetActive as an earlier call left it, false
		// if it was never set. The call blocks the calling thread until the status is read.
		try {
			URL url = new URL("http://www.google.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setRequestProperty("User-Agent",
					"Android Application:");
			urlc.setRequestProperty("Connection", "close");
			urlc.setConnectTimeout(30000);
			urlc.connect();
			if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				isInternetActive = true;
				return isInternetActive;
			}
		} catch (MalformedURLException e1) {
			isInternetActive = false;
			return isInternetActive;
		} catch (IOException e) {
			isInternetActive = false;
			return isInternetActive;
		}
		return isInternetActive;
	}

	public boolean isConnected() {
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// Any Wi-Fi or mobile network that is both connected and available makes the result
			// true; other network types never count, and a missing ConnectivityManager returns
			// false.
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
						&& ni.isConnected() && ni.isAvailable())
					connected = true;
			}
			return connected;
		} else
			return connected;

	}

	public boolean isMobileOrWiFiActive() {
		boolean networkActive = false;
		try {
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// A network counts as active while CONNECTING as well as CONNECTED, so a link still
			// being set up already yields true. If getNetworkInfo returns null for a type the
			// device lacks, the exception is caught and reported as false.
			NetworkInfo.State mobile = conMan
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			NetworkInfo.State wifi = conMan
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (mobile != NetworkInfo.State.CONNECTED
					&& mobile != NetworkInfo.State.CONNECTING) {
				if (wifi != NetworkInfo.State.CONNECTED
						&& wifi != NetworkInfo.State.CONNECTING) {
					return networkActive;
				} else
					networkActive = true;
			} else {
				networkActive = true;
			}
			return networkActive;
		} catch (Exception e) {
			return networkActive;
		}
	}

	// Opens the map screen in the current tab after a short delay.
	public void callURL(final String url) {
		
		// The worker thread sleeps 400 ms, then hands the launch to the UI thread with
		// runOnUiThread; the outer runnable is also kept in r.
		new Thread(r = new Runnable() {
			@Override
			public void run() {
				try {
					try {
						Thread.sleep(400);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					ShowClinicsDetails.this.runOnUiThread(new Runnable() {
						public void run() {
							try {
								// url is appended without encoding, e.g. "S,C,A" becomes the q
								// value exactly as written, spaces included.
								String urlToCall = "http://maps.google.com/maps/?q="
										+ url;
								// Launches through the parent cast to TabGroupActivity under the
								// tag "ShowGMaps"; if the parent is missing or of another type,
								// the exception is swallowed and no map opens.
								Intent in = new Intent(getParent(),ShowGMaps.class);
								in.putExtra("webURL", urlToCall);
								((TabGroupActivity) getParent())
										.startChildActivity("ShowGMaps", in);
							} catch (Exception e) {

							}

						}

					});
				} catch (Exception e) {

				}
			}
		}).start();

	}
	private void call() {
		// Dials whatever text the phone view holds, trimmed, e.g. " N " becomes "tel:N".
		String ph_no = "tel:"+txtphone.getText().toString().trim();
		
		try {

			// ACTION_CALL places the call directly and needs the CALL_PHONE permission; without
			// it, the SecurityException reaches the generic catch and only a debug line is
			// written.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse(ph_no));

			startActivity(callIntent);

		} catch (ActivityNotFoundException e) {
			Log.e("Error in call a number:", "Call failed", e);
		} catch (Exception e) {
			Debug.out("Error in call a number:");

		}
	}
	@Override
	public void onClick(View v) {
		
		// Only two views register this listener, so any click that is not the city line is handled
		// as the phone line.
		if(v.getId()==hostcityandzipcode.getId()){
		View vg = (View) v.getParent();
		View vg1 = (View) vg.getParent();
		// The blue tint marks the tapped block; nothing in this class resets the color.
		vg1.setBackgroundColor(Color.BLUE);
		int i = 0;
		
		try {
			isNetworkActive = isConnected();
			if (isNetworkActive) {
				callURL(url);
			} else {
				if (i == 0) {
					showNetworkError();
				}
				i++;
			}
		} catch (Exception e) {

		}
		}else{
			call();
		}

	}

}
