/*
 * Shows a doctor's details from intent string extras in a rounded font loaded from assets, and
 * handles taps on the city-and-state line and the phone line. A city tap first asks
 * haveNetworkConnection; only if that passes is the container tinted blue and isConnected asked.
 * When both checks pass, callURL waits briefly and then opens ShowGMaps inside the parent tab
 * group with a map query built from url. A failure of either check shows the showNetworkError
 * dialog. A phone tap dials through call. Both the dialog and the map launch depend on a parent
 * activity from getParent().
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

public class ShowDoctorsDetails extends Activity implements android.view.View.OnClickListener {
	public volatile Thread thread;
	TextView txtaddline2, txtadress1, txtadress2, txtdrname, txtspecialty,txtstreetcity,txtphone, txtstate;
	WebView webview;
	Intent in;
	String url,completname, urlcombined,streetaddress2;
	String ph;
	Runnable r;
	boolean isActive;
	/**
	 * Static and shared across instances; the back button sets it to "true" before finish().
	 */
	static String backvalue = "";
	boolean isNetworkActive = false, isInternetActive = false;
	/**
	 * Set in onCreate to the parent activity and passed to haveNetworkConnection.
	 */
	Context context ;
	Typeface font1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.docterdetail);
		 // getParent() is null when this activity is not embedded, so context can be null.
		 context = this.getParent();
		 // createFromAsset throws if the font file is missing from assets, which stops onCreate.
		 font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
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

		String firstname = in.getStringExtra("firstname");
		String city = in.getStringExtra("city");
		String state = in.getStringExtra("state");
		String zip = in.getStringExtra("zip");
		String phone = in.getStringExtra("phone");
		String address2 = in.getStringExtra("address2");
		// A missing address2 extra leaves this null, and the contains call on the next line then
		// throws.
		streetaddress2=address2;
		if (address2.contains("3A Winchester Road")) {
			
		}
		// Not trimmed, and a missing extra is written as the text null, e.g. city "C" with no
		// state gives "C null".
		String strCityState =city +" "+ state;
		
		// Map query in state, city, street, zip order, e.g. "S,C,A,Z"; unlike the displayed city
		// line it includes the zip.
		urlcombined = state + "," + city + "," + address2+","+zip;
		url = urlcombined;
		txtspecialty = (TextView) this.findViewById(R.id.txtspecialty);
		txtspecialty.setTypeface(font1);
		txtdrname = (TextView) this.findViewById(R.id.txtdoctorname);
		txtdrname.setTypeface(font1);
		txtstreetcity = (TextView) this.findViewById(R.id.txtstreetcity);
		txtstreetcity.setTypeface(font1);
		txtphone=(TextView) this.findViewById(R.id.txtphone);
		txtphone.setTypeface(font1);
		// The firstname extra fills the view with id txtspecialty, and address2 fills the one with
		// id txtdoctorname.
		txtspecialty.setText(firstname);
		txtdrname.setText(address2);
		txtstreetcity.setText(strCityState);
		txtphone.setText(phone);
		// Both lines send their clicks to this activity's onClick, which tells them apart by view
		// id.
		txtstreetcity.setOnClickListener(this);
		txtphone.setOnClickListener(this);
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}
	public boolean isConnected() {
		boolean connected = false;
		// True if any Wi-Fi or mobile network is both connected and available; a missing
		// ConnectivityManager returns false.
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
		// Uses the parent activity as the dialog context, so it depends on this screen being
		// embedded.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage("No internet connection")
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

	// Opens the map screen in the current tab after a short delay.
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

					ShowDoctorsDetails.this.runOnUiThread(new Runnable() {
						public void run() {
							try {
								// url is appended without encoding, e.g. "S,C,A,Z" becomes the q
								// value exactly as written.
								String urlToCall = "http://maps.google.com/maps/?q="
										+ url;
								Debug.out("URL FOR G MAP :"+urlToCall);
								// If the parent is missing or is not a TabGroupActivity, the
								// exception is swallowed and no map opens.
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
		// Dials the trimmed text of the phone view; ACTION_CALL needs the CALL_PHONE permission,
		// and a SecurityException falls into the generic catch.
		String ph_no = "tel:"+txtphone.getText().toString().trim();
		
		try {

			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse(ph_no));

			startActivity(callIntent);

		} catch (ActivityNotFoundException e) {
			Log.e("Error in call a number:", "Call failed", e);
		} catch (Exception e) {
			Debug.out("Error in call a number:");

		}
	}
	
	
	
	
	
	/**
	 * Returns true if any Wi-Fi or mobile network is connected, and prints one line per such
	 * network to standard output. Unlike isConnected, it does not require isAvailable. It reads
	 * the ConnectivityManager from this activity rather than from context2.
	 */
	private boolean haveNetworkConnection(Context context2) {
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;

	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni : netInfo) {
	        // Without braces, each else pairs with the inner isConnected test, so networks of
	        // other types print nothing.
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected()){
	                haveConnectedWifi = true;
	                System.out.println("WIFI CONNECTION AVAILABLE");
	                }
	            else{
	                System.out.println("WIFI CONNECTION NOT AVAILABLE");
	            }
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected()){
	                haveConnectedMobile = true;
	                System.out.println("MOBILE INTERNET CONNECTION AVAILABLE");
	        }
	            else{
	                System.out.println("MOBILE INTERNET CONNECTION NOT AVAILABLE");
	        }
	    }
	    return haveConnectedWifi || haveConnectedMobile;
	}
	
	@Override
	public void onClick(View v) {
		
		if(v.getId()==txtstreetcity.getId()){
			// haveNetworkConnection gates the tint and the second check. isConnected, which also
			// demands an available network, then gates the map launch, so a network that is
			// connected but not available still ends in the dialog.
			boolean networkConnected = haveNetworkConnection(context);
			if(networkConnected){
		View vg = (View) v.getParent();
		View vg1 = (View) vg.getParent();
		vg1.setBackgroundColor(Color.BLUE);
		
		try {
			isNetworkActive = isConnected();
			if (isNetworkActive) {
				 callURL(url); } else {
					 showNetworkError(); } } catch
							 (Exception e) {}
			}else{
				showNetworkError();
			}
				}else{
			// Any click that is not the city line is handled as the phone line.
			call();
		}

	}

}
