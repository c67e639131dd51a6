/*
 * Answers connectivity questions through one shared instance: three methods query the system
 * ConnectivityManager in different ways, and one probes the web directly over HTTP. Every call
 * re-fetches the manager from the Context passed in and writes results into instance fields, so
 * concurrent callers share and overwrite the same state. Each method catches its own failures and
 * reports them as false, except isOnline, which falls back to the last stored result.
 */
package com.renrovel.carilion.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class NetworkStatus {
    
	
	/**
	 * Created eagerly when the class loads, so every getInstance call returns this same object.
	 */
	private static NetworkStatus instance = new NetworkStatus();
	/**
	 * Static and replaced on each getInstance call, so it holds whichever Context was passed last.
	 */
	static Context context;
	ConnectivityManager connectivityManager;
	/**
	 * Keeps the last result of isOnline, which its catch block reuses.
	 */
	boolean connected = false;
	NetworkInfo[] netInfo;
	NetworkInfo wifiInfo;
	NetworkInfo mobileInfo;

	boolean HaveConnectedWifi = false;
	boolean HaveConnectedMobile = false;
	  boolean isNetworkActive = false;
   

	public static NetworkStatus getInstance(Context ctx) {
		context = ctx;
		return instance;
	}

	/**
	 * Online means the active network exists, is available and is connected; with no active
	 * network the null check gives false.
	 */
	public  Boolean isOnline(Context con) {
		Boolean b=false;
		try {
			connectivityManager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
			b = connected;
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
			// On failure this returns connected as an earlier call left it, or false if no call
			// has succeeded yet.
			b = connected;
		}
		return b;
	}

	public boolean HaveNetworkConnection(Context con) {
		// Reset first so a result from a previous call cannot leak into this one.
		HaveConnectedWifi = false;
		HaveConnectedMobile = false;
		connectivityManager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		netInfo = connectivityManager.getAllNetworkInfo();
		// Type names are compared ignoring case, and types other than WIFI or MOBILE are ignored;
		// one connected network of either type is enough.
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					HaveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					HaveConnectedMobile = true;
		}

		return HaveConnectedWifi || HaveConnectedMobile;
	}

	/**
	 * Makes a blocking HTTP request on the calling thread; true means the content was fetched and
	 * turned into a string without an IOException.
	 */
	public boolean isInternetReachable() {
		boolean flag = false;
		try {
			URL url = new URL("http://www.google.com");
			HttpURLConnection urlConnect = (HttpURLConnection) url.openConnection();
			Object objData = urlConnect.getContent();
			String urldata = objData.toString();
			if (urldata != null) {
				int datasize = urldata.length();
				Debug.out("network connection found:" + url);
				Debug.out("Data size comes from url " + "http://www.google.com" + "=" + datasize);
			} else {
				Debug.out("network connection not found:" + urldata);
			}
			urlConnect.disconnect();
			// Reached only after the request and disconnect succeed, so any caught exception
			// leaves flag false.
			flag = true;
		} catch (UnknownHostException e) {
			// This catch must come before IOException because UnknownHostException is a subclass
			// of it.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	
	/**
	 * This method will check if network is active or not 
	 * @param con
	 * @return
	 */
	public boolean getActiveNetworkInfo(Context con) {
		connectivityManager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo i = connectivityManager.getActiveNetworkInfo();
		
	
	    // The null check must come first so the later calls cannot throw on a missing network.
	    if (i == null) return false;
	    if (!i.isConnected()) return false;
	    if (!i.isAvailable()) return false;
	    return true;
	}
	
	
	public boolean isNetworkActive(Context con) {
	  // Reset so that an exception path returns false rather than an earlier value.
	  isNetworkActive = false;
	try 
	  {
		 // isConnectedOrConnecting also counts a network that is still connecting, so this can
		 // return true where getActiveNetworkInfo returns false.
		 connectivityManager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		 // no active network makes getActiveNetworkInfo() return null
		 isNetworkActive = connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
	  }
	  catch (NullPointerException nex) 
	  {
	    // Only the no-active-network case shows a toast; other exceptions are only logged.
	    Debug.out("network connection not found:" + nex);
	    Toast t = Toast.makeText(con, "Network connection not found!!!", Toast.LENGTH_LONG);
	    t.show();
	  }
		catch (Exception ex) 
		{
			Debug.out("isNetworkActive:network connection not found:" + ex);
	   }
		return isNetworkActive;
	}
	


}
