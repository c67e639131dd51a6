/*
 * Shows an HTML page in a WebView, taken from a remote URL, from HTML passed in the intent, or
 * from the static backData when backSignal is set, with back and add-to-favorites buttons. For
 * local pages a JavaScript bridge named "jsinterface" is added. Anchors that call
 * window.jsinterface.specialClick then reach specialClick. It reads the named asset XML, turns its
 * link tags into such anchors through findAndReplaceXMLFileToString, applies the CommonUtility
 * transforms and hands the result to ForwardData. onCreate also writes
 * InitialWebView.favoriteTopic and xmlFile, which the favorites dialog's InitialWebView.createList
 * call works alongside. The static maps mapForKeysOtherWeb and mapfavoriteStringNumber are shared
 * by all instances.
 */
package com.renrovel.carilion.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.renrovel.carilion.R;
import com.renrovel.carilion.database.BackDBAdapter;
import com.renrovel.carilion.util.CommonUtility;
import com.renrovel.carilion.util.Debug;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WebviewOtherActivity extends Activity {
	
	public static Map<String,String>mapForKeysOtherWeb = new HashMap<String,String>();
	String newXMLFileData="";
	Button backButton;
	static String favoriteTopic ;
	public static Map<String,String>mapfavoriteStringNumber = new HashMap<String,String>();
	/**
	 * Built in a field initializer when the activity is created, so posts from the bridge run on
	 * the main thread.
	 */
	private Handler handler = new Handler();
	WebView webview;
	Bundle bundle;
	ProgressBar loadingProgressBar;
	public static boolean backSignal=false;
	static List favoriteTopicList = new ArrayList();
	boolean flag = false;
	String favoriteStringNumber;
	public static String backData;
	String backDataId;
	List <String> backdataToLoad = new ArrayList<String>(); 	
	CommonUtility commonUtility;
	TabGroupActivity tabGroupActivity;
    String httpUrl,fileWithFooter,idToLoad ;
    ProgressBar loadingTitle;

	@SuppressLint("JavascriptInterface")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.webviewnew);
		
		commonUtility = new CommonUtility();
		tabGroupActivity = new TabGroupActivity();

		bundle = getIntent().getExtras();
		Intent intent=getIntent();
	
		newXMLFileData=intent.getExtras().getString("xmlFileNameToLoad");
		String webURL =bundle.getString("webURL");
		 httpUrl=intent.getExtras().getString("httpLink");

		InitialWebView.favoriteTopic=intent.getExtras().getString("clickedValue");
		InitialWebView.xmlFile =bundle.getString("favoriteStringNumber");
		favoriteStringNumber =bundle.getString("favoriteStringNumber");
		
	    // Maps the favorite number to the clicked topic; a repeated number replaces the earlier
	    // topic.
	    mapfavoriteStringNumber.put(favoriteStringNumber,InitialWebView.favoriteTopic);

		webview = (WebView) findViewById(R.id.webview);

		webview.getSettings().setJavaScriptEnabled(true);
		// Pages loaded from a URL are "remote"; only non-remote pages get the JavaScript bridge at
		// the end of onCreate.
		boolean remote = webURL != null;
		
        // With no clicked topic and a favorite string containing "www", the http link becomes both
        // topic and file and is loaded as a remote page.
        if (InitialWebView.favoriteTopic ==null && InitialWebView.xmlFile.contains("www")) {			
			InitialWebView.favoriteTopic =httpUrl;
			InitialWebView.xmlFile =httpUrl;
			webview.loadUrl(httpUrl);	
			remote = true;
		}else if (backSignal == false) {			
		    webview.loadData(newXMLFileData.trim(), "text/html", "utf-8");
		}else{			
			Debug.out("back data" +backData);
		    webview.loadData(backData.trim(), "text/html", "utf-8");
		}
		// Runs after the branch above, so a non-null webURL replaces whatever that branch loaded.
		webview.loadUrl(webURL);

		// back the previous page
		backButton = (Button) findViewById(R.id.Back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Back stays disabled until onProgressChanged reports 100, which re-enables it.
				backButton.setEnabled(false);
				backButton.setClickable(false);				
				finish();
			}
		});

		// add pages as a favorite

		Button favoriteBtn = (Button) findViewById(R.id.favorite);		
		favoriteBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAlert();
			}
		});

		loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				loadingProgressBar.setProgress(newProgress);
				// At 100 the bar hides and back becomes usable again; any lower value keeps the
				// bar visible.
				if (newProgress == 100) {
					loadingProgressBar.setVisibility(View.GONE);
					backButton.setEnabled(true);
					backButton.setClickable(true);
				} else {
					loadingProgressBar.setVisibility(View.VISIBLE);
				}
			}
		});

		// Pages from webURL or the "www" branch get no jsinterface object, so their scripts cannot
		// reach specialClick.
		if (!remote) {
			webview.addJavascriptInterface(new JSInterface(), "jsinterface");
		}

	}

	/**
	 * "Yes" calls InitialWebView.createList; "No" just dismisses the dialog.
	 */
	public void showAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Add Topic To Favorites").setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int id) {
								
								 InitialWebView.createList();	
								 								 
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	// inner class JSInterface is called to handle the link click ...
	 public class JSInterface {

		boolean flag = true;
		String newXMLFile,favoriteString,xmlFileNameToLoad = null,httpLink;
		/**
		 * Runs when the bridge object is created at the end of onCreate, after setContentView, so
		 * the view exists.
		 */
		WebView webview = (WebView) findViewById(R.id.webview);
		String fileWithTitle;

		/**
		 * JavaScript calls bridge methods off the main thread, so the WebView work is posted to
		 * the activity's handler.
		 */
		public void specialClick(String newFilePathName) {
			Debug.out("sam");				
			newXMLFile = newFilePathName;

			handler.post(new Runnable() {
				public void run() {
					String currentUrl = webview.getUrl();
					if (currentUrl != null
							&& (currentUrl.regionMatches(true, 0, "http:", 0, 5)
							|| currentUrl.regionMatches(true, 0, "https:", 0, 6))) {
						return;
					}
					try {
						Debug.out("newXMLFile  :" + newXMLFile);
		       	         
		       	        // Drops the last four characters, the ".xml" suffix, before the lookup;
		       	        // e.g. "abc.xml" looks up "abc". The same trimmed name becomes httpLink.
		       	        favoriteString = InitialWebView.mapForKeys.get(new StringBuffer(newXMLFile).delete((newXMLFile.length()-4), newXMLFile.length()).toString());

						httpLink = new StringBuffer(newXMLFile).delete(
								newXMLFile.length() - 4, newXMLFile.length())
								.toString();

						
						String filePathWithoutHeading = findAndReplaceXMLFileToString(newXMLFile);

						// Files containing "<t i=" get the heading step first. Both paths then run
						// footer, images, title and special-character replacement in that order.
						if (filePathWithoutHeading.contains("<t i=")){
							
							String fileWithHeading = commonUtility.findAndReplaceHeading(filePathWithoutHeading);							
							fileWithFooter = (commonUtility.findAndReplaceFooter(fileWithHeading));							
							String fileWithImages = commonUtility.findAndReplaceImages(fileWithFooter);						
							fileWithTitle=commonUtility.findAndReplaceTitle(fileWithImages);							
							xmlFileNameToLoad = commonUtility.findAndReplaceSpecialCharacter(fileWithTitle);
							}else{
								
								fileWithFooter = (commonUtility.findAndReplaceFooter(filePathWithoutHeading));								
								String fileWithImages = commonUtility.findAndReplaceImages(fileWithFooter);								
								String xmlFileNameToLoad1=commonUtility.findAndReplaceTitle(fileWithImages);								
								xmlFileNameToLoad = commonUtility.findAndReplaceSpecialCharacter(xmlFileNameToLoad1);
								}

						ForwardData(xmlFileNameToLoad, favoriteString,
								newXMLFile, httpLink);

					} catch (IOException e) {

						e.printStackTrace();
					}
				}
			});

		}

	}

	// the below method create the dynamic html link on the fly
	public static String createDynamicHtml(String keyCode, String KeyValue) {

		// Builds an anchor that calls the bridge with keyCode plus ".xml"; e.g. ("abc", "Label")
		// yields <a href='#'onClick="window.jsinterface.specialClick('abc.xml');">Label</a>.
		StringBuilder replaceSB = new StringBuilder(512);
		replaceSB.append("<a href='#'");
		replaceSB.append("onClick=");
		replaceSB.append("\"");
		replaceSB.append("window.jsinterface.specialClick('");
		replaceSB.append(keyCode);
		replaceSB.append(".xml');");
		replaceSB.append("\">");
		replaceSB.append(KeyValue);
		replaceSB.append("</a>");


		return replaceSB.toString();
	}

	// reads the xml file from the assets and replaces its <l k...>...</l> link
	// tags with html links

	public String findAndReplaceXMLFileToString(String fileName)
			throws IOException {

		// Reads "1/"+fileName from assets and joins the lines with no separators. Each link tag is
		// swapped for an anchor. A FileNotFoundException returns ""; other IOExceptions reach the
		// caller.
		String str;
		String strFinal = "";

		try {

			Context context = getApplicationContext();

			InputStream is = context.getAssets().open("1/" + fileName);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			List lst = new ArrayList();
			List lstHtml = new ArrayList();
			Map<String, String> map = new HashMap<String, String>();
			StringBuilder xmlfileString = new StringBuilder(512);

			if (is != null) {
				int sIndex;
				int lIndex;
				String SubString;
				int secFindex;
				int secLindex;
				String keyCode;
				String keyValue;
				while ((str = reader.readLine()) != null) {

					strFinal += str;
					xmlfileString = xmlfileString.append(str);
					boolean outer = true;

					// Keeps scanning one line while a link tag is found after its first character.
					while ((str.length() != -1) && outer) {

						if (str.indexOf("<l k") > 0) {

							sIndex = str.indexOf("<l k");
							lIndex = str.indexOf("</l>");
							// SubString drops "<l" and keeps the rest up to "</l>". For "
							// kg=\"abc\">Label", keyCode is "abc" (skipping g=" and the closing
							// quote) and keyValue is "Label".
							SubString = str.substring(sIndex + 2, lIndex);

							secFindex = SubString.indexOf("g=");
							secLindex = SubString.indexOf(">");

							keyCode = SubString.substring(secFindex + 3,secLindex - 1);
							keyValue = SubString.substring(secLindex + 1);
							mapForKeysOtherWeb.put(keyCode, keyValue);

							if (keyCode.contains(".gov")) {
								// For .gov and .org keys, the text starts nine characters after
								// "extLink=", past the marker and one more character, and ends
								// after the domain suffix. For extLink='site.gov' this gives
								// "site.gov".
								int sIndex1 = keyCode.indexOf("extLink=");
								int lIndex1 = keyCode.indexOf(".gov",sIndex1);
								String SubString1 = keyCode.substring(sIndex1+ 9, lIndex1+ 4);
								keyValue = commonUtility.createDynamicHtml(SubString1,keyValue);

							} else if (keyCode.contains(".org")) {
								int sIndex1 = keyCode.indexOf("extLink=");
								int lIndex1 = keyCode.indexOf(".org",sIndex1);
								String SubString1 = keyCode.substring(sIndex1+ 9, lIndex1+ 4);
								keyValue = commonUtility.createDynamicHtml(SubString1,keyValue);
							} else {
								keyValue = commonUtility.createDynamicHtml(keyCode,keyValue);
							}
							lstHtml.add(keyValue);

							// Rebuilds the tag's exact source text so it can be found in the
							// joined file; lst and lstHtml grow in step.
							String StringPaterrn = "<l" + SubString + "</l>";
							lst.add(StringPaterrn);
							// Continues from two characters past the tag's "</l>" start, so the
							// next search starts after it.
							str = str.substring(lIndex + 2);					

						} else {

							outer = false;

						}

					}

				}

				// *****************END WHILE*************************//

				is.close(); // close the xml

				Iterator itr = lst.iterator();
				Iterator itrhtml = lstHtml.iterator();
				// Pairs each tag text with its anchor; identical tags collapse into one map entry.
				while (itr.hasNext() && itrhtml.hasNext()) {

					String pattern = (String) itr.next();
					String listHtml = (String) itrhtml.next();
					map.put(pattern, listHtml);

				}

				strFinal = xmlfileString.toString();

				for (Map.Entry<String, String> entry : map.entrySet()) {
					// String.replace swaps every occurrence, so one entry covers repeated links.
					strFinal = strFinal.replace(entry.getKey(), entry.getValue());

				}
			}

		} catch (FileNotFoundException e) {

		}

		return strFinal;
	}

	/**
	 * Receives the transformed page, the favorite label, the source file name and that name
	 * without ".xml".
	 */
	public void ForwardData(final String xmlFileNameToLoad,
			final String favoriteString, final String newXMLFile,
			String httpLink) {

		

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 0 with RESULT_OK is handled, and it only logs the result code.
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				
				Debug.out("resultCode" + resultCode);
				
			}

		}

	}	
	
//Alerts the user 	
	protected void alertbox(String title, String mymessage) {
		
		// Both buttons have empty handlers, so either one only dismisses the dialog.
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setTitle(title)
				.setCancelable(true)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								
							}
						})
				.setNeutralButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								
							}
						}).show();
		
		
		
		// Calls InitialWebView.createList every time alertbox runs, because the log line evaluates
		// it.
		Debug.out("PPPPPPPPPPPP"+InitialWebView.createList());
		
		
	}
	
	/**
	 * Each call returns a new adapter bound to this activity; the caller owns it.
	 */
	public BackDBAdapter createDBConnection(){
		//create the connection to the DB
		return new BackDBAdapter(this);
		
	}
	
}
