/*
 * Shows a spa's two street lines, city and state, and phone from intent string extras in a rounded
 * font loaded from assets, and reacts to taps on the city line and the phone line. A city tap
 * tints the container blue and builds the complete map search address from url inside onClick. If
 * isConnected finds a Wi-Fi or mobile link, callURL opens ShowGMaps inside the parent tab group
 * after 400 ms; otherwise showNetworkError shows a dialog. A phone tap dials through call. The
 * dialog and the map launch both rely on the parent activity from getParent().
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class ShowSpaDetails extends Activity implements android.view.View.OnClickListener {
	public volatile Thread thread;
	TextView txtname, txtadress1, txtadress2, txtstate,txtcity,txtphone, txtzip;
	WebView webview;
	String url, urlcombined;
	String ph;
	Runnable r;
	Typeface font1;
	boolean isNetworkActive = false;
	TextView hosaddline2;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spadetail);
		 // createFromAsset throws if the font file is missing, which stops onCreate before any
		 // view is filled.
		 font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
		webview = (WebView) this.findViewById(R.id.webview1);
		webview.setVisibility(View.GONE);
		Intent in = this.getIntent();
		Button back = (Button) this.findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only finishes; this class sets no flag on the back press.
				finish();
			}

		});

		String address1 = in.getStringExtra("address1");
		String address2 = in.getStringExtra("address2");
		String city = in.getStringExtra("city");
		String state = in.getStringExtra("state");
		String zip = in.getStringExtra("zip");
		String phone = in.getStringExtra("phone");

		
		// Map query in state, city, second street line, zip order, e.g. "S,C,A,Z"; address1 is
		// displayed but left out of the query.
		urlcombined = state+","+city+","+address2+","+zip;
		
		// A missing address1 extra makes this contains call throw, ending onCreate.
		if (address1.contains("3A Winchester Road")) {
		}
		url = urlcombined;
		// Each extra is logged through Debug.out; a missing one is logged as null.
		Debug.out("address1 :"+address1);
		Debug.out("address2 :"+address2);
		Debug.out("city :"+city);
		Debug.out("state :"+state);
		Debug.out("zip :"+zip);
		Debug.out("phone :"+phone);
		
		txtadress1 = (TextView) this.findViewById(R.id.txtaddline1);
		txtadress1.setTypeface(font1);
		txtadress2 = (TextView) this.findViewById(R.id.txtaddline2);
		txtadress2.setTypeface(font1);
		txtcity = (TextView) this.findViewById(R.id.txtcity);
		txtcity.setTypeface(font1);
		txtphone=(TextView) this.findViewById(R.id.txtphone);
		txtphone.setTypeface(font1);
		txtadress1.setText(address1);
		txtadress2.setText(address2);
		// City and state joined by a comma with no space, e.g. "C,S".
		txtcity.setText(city+","+state);
		txtphone.setText(phone);
		txtcity.setOnClickListener(this);
		txtphone.setOnClickListener(this);
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}
	@Override
	public void onClick(View v) {
		
		// Only two views register this listener, so anything that is not the city line is handled
		// as the phone line.
		if(v.getId()==txtcity.getId()){
			Debug.out("INSIDE IF");
		View vg = (View) v.getParent();
		View vg1 = (View) vg.getParent();
		vg1.setBackgroundColor(Color.BLUE);
		int i = 0;
		
		// The complete search address is built here because this class's callURL passes its
		// argument through unchanged, e.g. url "S,C,A,Z" becomes the q value exactly as written,
		// without encoding.
		String url2 = "http://maps.google.com/maps/?q=" + url;
		Debug.out("URL FOR MAP :"+url2);
		try {
			isNetworkActive = isConnected();
			if (isNetworkActive) {
				callURL(url2);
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

	 /**
	  * True if any Wi-Fi or mobile network is both connected and available; a missing
	  * ConnectivityManager returns false.
	  */
	 public boolean isConnected() {
			boolean connected = false;
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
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
	 
	public void showNetworkError() {
		// The dialog is built on the parent activity's context, so this screen must be embedded
		// for it to show.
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


	public boolean isMobileOrWiFiActive() {
		boolean networkActive = false;
		try {
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// CONNECTING also counts as active; any exception, such as a null NetworkInfo for a
			// type the device lacks, yields false.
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

	// Opens the given map URL in the current tab after a short delay.
	public void callURL(final String url) {
		
		// Sleeps 400 ms on a worker thread, then hands the launch to the UI thread; the outer
		// runnable is also kept in r.
		new Thread(r = new Runnable() {
			@Override
			public void run() {
				try {
					try {
						Thread.sleep(400);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					ShowSpaDetails.this.runOnUiThread(new Runnable() {
						public void run() {
							try {
								String urlToCall = url;
								Debug.out("URL TO CALL :"+urlToCall);
								Intent in = new Intent(getParent(),ShowGMaps.class);
								// If the parent is missing or is not a TabGroupActivity, the
								// exception is swallowed and no map opens.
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
		// Dials the trimmed phone text; ACTION_CALL needs the CALL_PHONE permission, and any
		// failure other than ActivityNotFoundException is caught here with nothing logged.
		String ph_no = "tel:"+txtphone.getText().toString().trim();
		
		try {

			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse(ph_no));

			startActivity(callIntent);

		} catch (ActivityNotFoundException e) {
			Log.e("Error in call a number:", "Call failed", e);
		} catch (Exception e) {
			

		}
	}

}
