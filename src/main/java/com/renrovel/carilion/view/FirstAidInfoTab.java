/*
 * Builds the first-aid menu screen inside a tab group, styles its buttons with a bundled font and
 * attaches a touch listener to each. Each of the four category buttons stores its tag in
 * clickedValue and calls getFirstColumnOfTextFile. That method gets a colon-joined list of names
 * from ReadTextFile, which reads a tab-separated raw resource, and opens a ListPresentation child
 * with it. The round image button checks connectivity, then either opens a web page in ShowGMaps
 * or shows a no-internet dialog; the about button opens AboutChritus. Child screens are pushed
 * through the parent cast to TabGroupActivity, so this activity must be hosted by one.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

public class FirstAidInfoTab extends Activity
{
	
	/**
	 * Tag of the last released category button. It is set before getFirstColumnOfTextFile runs,
	 * read by ReadTextFile and passed on as the "tag" extra.
	 */
	String clickedValue=null;
	Context context;
	/**
	 * isActive holds the last GPS check and isInternetActive the last isOnLine result; each is
	 * overwritten on every call of its method.
	 */
	boolean isActive,isInternetActive=false,networkSignal=false;
	Typeface font1;
	Bundle bundle;
	
	
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.firsttab);
			
			// The parent is the hosting tab group and is passed to the connectivity check. Dialogs
			// and intents below also use getParent rather than this embedded activity.
			context=getParent();
			
			font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
			
			Button litheading=(Button)findViewById(R.id.firstaidinfo_heading);
			litheading.setTypeface(font1);
			
			Button emergencies=(Button)findViewById(R.id.emergencies);
			emergencies.setTypeface(font1);
			
			View.OnTouchListener emergenciesListener = new View.OnTouchListener() 
			{
				public boolean onTouch(View v, MotionEvent event) 
				{
					// Only a finger release triggers the lookup; down and move events are ignored.
					if (event.getAction() == MotionEvent.ACTION_UP) 
					{
						Button button = (Button) v;
						// The button's tag, not its visible text, is the key matched against the
						// data file. A button without a tag yields the string "null".
						clickedValue=String.valueOf(button.getTag());
						
						try {
							getFirstColumnOfTextFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
					// Returning false leaves the event unconsumed, so the button still gets its
					// normal press handling.
					return false;
				}
			}; 
			emergencies.setOnTouchListener(emergenciesListener);
			
			
			Button bitesandstings=(Button)findViewById(R.id.bitesandstings);
			// Unlike the other category buttons, this one uses the default bold face and has its
			// label set in code.
			bitesandstings.setTypeface(Typeface.DEFAULT_BOLD);
			bitesandstings.setText("Bites & Stings");
			
			View.OnTouchListener bitesandstingsListener = new View.OnTouchListener() 
			{
				public boolean onTouch(View v, MotionEvent event) 
				{
					if (event.getAction() == MotionEvent.ACTION_UP) 
					{
						Button button = (Button) v;
						// Same lookup as the emergencies button; only the tag differs.
						clickedValue=String.valueOf(button.getTag());
						
						try {
							getFirstColumnOfTextFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
					return false;
				}
			}; 
			bitesandstings.setOnTouchListener(bitesandstingsListener);
			
			
			Button minorinjuries=(Button)findViewById(R.id.minorinjuries);
			minorinjuries.setTypeface(font1);
			
			View.OnTouchListener minorinjuriesListener = new View.OnTouchListener() 
			{
				public boolean onTouch(View v, MotionEvent event) 
				{
					if (event.getAction() == MotionEvent.ACTION_UP) 
					{
						Button button = (Button) v;
						clickedValue=String.valueOf(button.getTag());
						
						try {
							getFirstColumnOfTextFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
					return false;
				}
			}; 
			minorinjuries.setOnTouchListener(minorinjuriesListener);
			
			Button poisoning=(Button)findViewById(R.id.poisoning);
			poisoning.setTypeface(font1);
			
			View.OnTouchListener poisoningListener = new View.OnTouchListener() 
			{
				public boolean onTouch(View v, MotionEvent event) 
				{
					if (event.getAction() == MotionEvent.ACTION_UP) 
					{
						Button button = (Button) v;
						clickedValue=String.valueOf(button.getTag());
						
						try {
							getFirstColumnOfTextFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
					return false;
				}
			}; 
			poisoning.setOnTouchListener(poisoningListener);
			
			ImageButton partnerelipse=(ImageButton)findViewById(R.id.partnerelipse);
			
			View.OnTouchListener partnerelipseListener = new View.OnTouchListener() 
			{
    			public boolean onTouch(View v, MotionEvent event) 
    			{
    				if (event.getAction() == MotionEvent.ACTION_UP) 
    				{
    					// Only Wi-Fi and mobile link state is checked here; no request is sent.
    					boolean networkConnected = haveNetworkConnection(context);
    					
    					if(networkConnected)
    					{
    						String urlToCall="https://www.facebook.com/examplepage";
    	    				// The fixed page address travels in the "webURL" extra, and ShowGMaps
    	    				// is pushed as a child of the parent tab group.
    	    				Intent intent=new Intent(getParent(),ShowGMaps.class);
    	    				intent.putExtra("webURL",urlToCall);
    	    				((TabGroupActivity)getParent()).startChildActivity("ShowGMaps", intent);
    					}
    					else
    					{
    						showAlertForInternet();
    					}
    				}
    				return false;
    			}
			}; 
			partnerelipse.setOnTouchListener(partnerelipseListener);
    		
    		
    		Button aboutmedziobtn=(Button)findViewById(R.id.aboutmedziobtn);
    		aboutmedziobtn.setTypeface(font1);
    		
    		View.OnTouchListener aboutmedziobtnListener = new View.OnTouchListener() 
			{
    			public boolean onTouch(View v, MotionEvent event) 
    			{
    				if (event.getAction() == MotionEvent.ACTION_UP) 
    				{
    					// Pushed into the parent tab group's child stack under the id
    					// "AboutMedzio".
    					Intent intent=new Intent(getParent(),AboutChritus.class);	
        				((TabGroupActivity)getParent()).startChildActivity("AboutMedzio", intent);
    				}
    				return false;
    			}
			}; 
			aboutmedziobtn.setOnTouchListener(aboutmedziobtnListener);
			
		}
		
		public void showAlertForInternet() 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
			// The dialog is not cancelable, so the back key cannot dismiss it; only the ok button
			// closes it by cancelling the dialog.
			builder.setMessage("No internet connection")
			       .setCancelable(false)
			       .setPositiveButton("ok", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			        	   dialog.cancel();
			           }
			       });
			AlertDialog alert = builder.create();
			alert.show();
		}
		
		private boolean haveNetworkConnection(Context context) 
		{
			boolean haveConnectedWifi = false;
			boolean haveConnectedMobile = false;

			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Type names are compared case-insensitively. Each else belongs to the inner
			// isConnected check, so a status line is printed for every Wi-Fi and mobile entry.
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();

			for (NetworkInfo ni : netInfo) 
			{
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected())
					{
						haveConnectedWifi = true;
						System.out.println("WIFI CONNECTION AVAILABLE");
					}
					else
					{
						System.out.println("WIFI CONNECTION NOT AVAILABLE");
					}
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected())
					{
						haveConnectedMobile = true;
						System.out.println("MOBILE INTERNET CONNECTION AVAILABLE");
					}	
					else
					{
						System.out.println("MOBILE INTERNET CONNECTION NOT AVAILABLE");
					}	
			}
			// True when at least one Wi-Fi or mobile entry is connected; other network types do
			// not count.
			return haveConnectedWifi || haveConnectedMobile;
		}
		  
		public boolean isOnLine() 
		{
	        try
	        {
	        	// Probes a fixed external host with a real HTTP connection, so unlike the
	        	// connectivity checks it shows whether traffic gets through. The connect step may
	        	// wait up to 1000 * 30 = 30000 ms.
	        	URL url = new URL("http://www.google.com");
	        	HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
	            urlc.setRequestProperty("User-Agent", "Android Application:");
	            urlc.setRequestProperty("Connection", "close");
	            urlc.setConnectTimeout(1000 * 30);
	            urlc.connect();
	            
	            // Only status 200 sets the field true. Any other status falls through and returns
	            // whatever isInternetActive already held, which is false unless an earlier call
	            // set it.
	            if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) 
	            {// 200 = "OK" code (http connection is fine).
	            	Debug.out("getResponseCode == 200");
	            	return isInternetActive = true;
	            } 
	        } 
	        catch (MalformedURLException e) 
	        {
	        	// Malformed URL and I/O failures, including a connect timeout, both store and
	        	// return false.
	        	return isInternetActive = false;
	        } 
	        catch (IOException e) 
	        {
	        	return isInternetActive = false;
	        }
	        return isInternetActive;
	    }

		public boolean isConnected() 
		{
			boolean connected = false;
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] netInfo = cm.getAllNetworkInfo();
				for (NetworkInfo ni : netInfo) 
				{
					// Stricter than haveNetworkConnection: a Wi-Fi or mobile network must be both
					// connected and available.
					if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
							&& ni.isConnected() && ni.isAvailable())
						connected = true;
				}
			}
			return connected;
		}
		
		public boolean isMobileOrWiFiActive()
		{
			boolean networkActive = false;
			try
			{
				ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
				NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
				// CONNECTING counts as active, and mobile is checked before Wi-Fi. Any exception
				// while reading either state leaves the result false.
				if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)
					networkActive = true;
				else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
					networkActive = true;
			}
			catch(Exception e)
			{}
			return networkActive;
		}

		public boolean isGpsProviderEnabled()
		{
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// The result is also stored in isActive.
			isActive = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			return isActive;
		}
		
		public void showNetworkError()
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
			// Same non-cancelable pattern as showAlertForInternet, but with a negative button.
			builder.setMessage("Network not found")
			       .setCancelable(false)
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
		
		public void getFirstColumnOfTextFile() throws IOException
		{
			// A tag that matches no line gives an empty string, and ListPresentation then receives
			// "" as its list.
			String listPresentationOfData=ReadTextFile();
			Intent intent=new Intent(getParent(),ListPresentation.class);		
			intent.putExtra("xmlFileName",listPresentationOfData);
			intent.putExtra("tag",clickedValue);
			((TabGroupActivity)getParent()).startChildActivity("ListPresentation", intent);		
		}
		
		public void showAlert() 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
			builder.setMessage("Network Not Found")
			       .setCancelable(false)
			       .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			       {
			           // The handler is empty, but the dialog still closes because dialog buttons
			           // dismiss it by default.
			           public void onClick(DialogInterface dialog, int id) 
			           {
			        	   
			           }
			       });
			AlertDialog alert = builder.create();
			alert.show();
		}

		// Joins the first column of every line whose third column contains the clicked tag, separated by ':'
		public String ReadTextFile() throws IOException 
		{
			// The tab-separated data is opened as a raw stream from the resource id firstaid3.
			InputStream is = getResources().openRawResource(R.drawable.firstaid3);			
			String[] columnDetail;			
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String xmlFileNameIndex="";
		
			LinkedList<String> singleValue=new LinkedList<String>();
			
			if (is != null) 
			{  
				String str;  
				while ((str = reader.readLine()) != null) 
				{  
					// The first empty line ends reading, so lines after a blank one are never
					// matched.
					if (str.equals("")) 
					{  
						break;  
					}  

					columnDetail = str.split("\t");  
					// This is a substring match, so a tag "Bite" also selects lines whose third
					// column reads "Bites". Each line needs at least three tab-separated fields at
					// this point.
					if(columnDetail[2].contains(clickedValue))
					{
						String xmlFileName; 
						xmlFileName=columnDetail[0];
						singleValue.add(xmlFileName);
					}
				}  

				Iterator chapterListIterator=singleValue.iterator();
				while(chapterListIterator.hasNext())
				{
					// Every name is followed by ':', so the result keeps a trailing colon: matches
					// "a" and "b" give "a:b:".
					xmlFileNameIndex=xmlFileNameIndex+chapterListIterator.next()+":";
				}
				
				
				System.out.println();
			}
			is.close();
			return xmlFileNameIndex;
		}     
		
	
}
