/*
 * An Activity that shows one health article in a WebView and picks the source from its intent
 * extras: a short query sent to a maps screen, a bundled asset file turned into HTML, HTML already
 * built by the caller, or a remote URL. After the page is chosen, each visit is saved as a
 * weighted row through BackDBAdapter, and the Back button reloads the row one weight below the
 * top. Page script calls JSInterface.specialClick, which converts the linked asset and opens a new
 * instance through ForwardData inside the parent TabGroupActivity. The static fields are shared by
 * every instance, so createList and specialClick see whatever the last onCreate or asset parse
 * stored.
 */
package com.renrovel.carilion.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TabHost;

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
import java.util.Set;
import java.util.Stack;

/**
 * This class use for click event on links.
 * 
 */
@SuppressLint("JavascriptInterface")
public class InitialWebView extends Activity
{
	WebView webview;
	public static String addFavorite;
	String filePath = null;

	String fileWithTitle;
	Bundle bundle;

	public volatile Thread thread;

	private volatile boolean signal = false;

	/**
	 * Static, so all instances share it; createList stores the topic and source from whichever
	 * onCreate ran last.
	 */
	static String xmlFile;
	static String favoriteTopic;
	/**
	 * Maps topic to source; adding the same topic again overwrites the earlier source.
	 */
	static Map<String, String> favoriteTopicList = new HashMap<String, String>();
	/**
	 * Filled by findAndReplaceXMLFileToString with link key to link text, and read by specialClick
	 * to find the topic of a clicked link.
	 */
	public static Map<String, String> mapForKeys = new HashMap<String, String>();
	List list = new ArrayList();
	/**
	 * Built when the Activity is constructed, so it posts to the main thread; specialClick uses it
	 * because script callbacks do not arrive on that thread.
	 */
	private Handler handler = new Handler();
	public static Stack<String> st = new Stack<String>();
	ScrollView scrollView;
	TabHost tabHostMain;
	CommonUtility commonUtility;
	String xmlFileNameDataToLoad;
	String xmlFileNameToLoad;
	String newXMLFile;
	String a;
	Runnable r;
	ProgressBar loadingProgressBar;
	ProgressBar loadingTitle;
	static int compareSize;

	/**
	 * Holds the visit history; every use opens it and closes it again.
	 */
	BackDBAdapter db;
	String httpUrl;
	String xmlFileUrl;

	// This method use for generate header and footer for html strings
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.webview);

		db = new BackDBAdapter(this);
		scrollView = (ScrollView) this.findViewById(R.id.scrollBar);
		webview = (WebView) this.findViewById(R.id.webview);
		// Script must be on for pages to reach the object added under the name jsinterface.
		webview.getSettings().setJavaScriptEnabled(true);
		commonUtility = new CommonUtility();
		Button back=(Button)findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				db.open();
				// The largest weight belongs to the page now on screen.
				int maxwt=db.getmaxweight();
				
				db.close();
				db.open();
				
					// Weights are added as max+1, so the page before the current one sits at
					// maxwt-1; with rows 1, 2 and 3, maxwt is 3 and row 2 is reloaded.
					String lastdata= db.getXmlFileNo(maxwt-1);
					
					// Null means there is no earlier page, so the screen closes instead.
					if(lastdata!=null)
					{
					// Dropping the top row lets the next Back go one page further back.
					db.deletearticle(maxwt);
					
					webview=(WebView)findViewById(R.id.webview);
					WebSettings settings=webview.getSettings();
					settings.setJavaScriptEnabled(true);
					webview.clearView();
					webview.clearCache(true);
					// A remote page loses the script bridge, while stored local HTML gets it back
					// before loading.
					if (isRemoteUrl(lastdata))
					{
					webview.removeJavascriptInterface("jsinterface");
					webview.loadUrl(lastdata);
					}
					else
					{
					webview.addJavascriptInterface(new JSInterface(), "jsinterface");
					webview.loadData(lastdata,"text/html","utf-8");
					}
					
					}
					else
					{
					SearchByHealthTopic.showSavedResults = true;
					finish();
					}
                db.close();

			}
		});
		findViewById(R.id.favorite).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAlert();
			}
		});
		// An exception anywhere below is only printed, and dataInsertInDatabase at the end still
		// runs.
		try
		{
			// Set when a URL is loaded, so the bridge added at the end is kept off remote pages.
			boolean remote = false;
			bundle = this.getIntent().getExtras();
			xmlFile = bundle.getString("xmlFileName");
			Debug.out("xml file :" + xmlFile);
			favoriteTopic = bundle.getString("clickedValue");
			Debug.out("InitialWebView.favoriteTopic :" + favoriteTopic);
			xmlFileNameDataToLoad = bundle.getString("xmlFileNameToLoad");
			httpUrl = bundle.getString("httpLink");
			Debug.out("httpUrl :" + httpUrl);
			// An xmlFile containing "www" with no httpLink extra is itself taken as the URL.
			if ((xmlFile.contains("www") && httpUrl == null))
			{
				httpUrl = xmlFile;
			}
			loadingProgressBar = (ProgressBar) this
					.findViewById(R.id.progressbar_Horizontal);
			// The bar follows load progress and hides once it reaches 100.
			webview.setWebChromeClient(new WebChromeClient()
			{
				public void onProgressChanged(WebView view, int newProgress)
				{
					super.onProgressChanged(view, newProgress);
					loadingProgressBar.setProgress(newProgress);
					if (newProgress == 100)
					{
						loadingProgressBar.setVisibility(View.GONE);

					}
					else
					{
						loadingProgressBar.setVisibility(View.VISIBLE);

					}
				}
			});

			// A five-character xmlFile is handed to callURL as a maps query, and nothing is loaded
			// into this WebView.
			if (xmlFile.length() == 5)
			{
				callURL(xmlFile);
			}
			else if (xmlFile.length() == 10 && xmlFileNameDataToLoad == null
					|| xmlFile.length() < 10 && xmlFileNameDataToLoad == null
					&& xmlFile.length() != 5)
			{
				// Reached when no prebuilt HTML was passed and xmlFile is 10 characters long, or
				// shorter but not 5; && binds tighter than ||, so the null check applies to both
				// halves. An asset that is not found comes back as "".
				String filePathWithoutHeading = findAndReplaceXMLFileToString(xmlFile);
				if (filePathWithoutHeading != null && !filePathWithoutHeading.equals(""))
				{
					// Text with "<t i=" gets the full chain with images and heading; other text
					// only gets title, footer and image links, in that order.
					if (filePathWithoutHeading.contains("<t i="))
					{
						String fileWithImages = commonUtility
								.findAndReplaceImages(filePathWithoutHeading);
						String fileWithHeading = commonUtility
								.findAndReplaceHeading(fileWithImages);
						String hyperLinkInImage = commonUtility
								.loadImagesHyperLink(fileWithHeading);
						fileWithTitle = commonUtility
								.findAndReplaceTitle(hyperLinkInImage);
						String fileWithFooter = commonUtility
								.findAndReplaceFooter(fileWithTitle);
						filePath = commonUtility
								.findAndReplaceSpecialCharacter(fileWithFooter);
						// Non-breaking spaces become plain spaces, and " °F" or " °C" become "&deg
						// F" or "&deg C" before loadData.
						filePath = filePath.replace("\u00a0", " ");
						filePath = filePath.replaceAll(" \u00b0F", "&deg F");
						filePath = filePath.replaceAll(" \u00b0C", "&deg C");

					}
					else
					{
						String fileWithTitle = commonUtility
								.findAndReplaceTitle(filePathWithoutHeading);
						String fileWithFooter = commonUtility
								.findAndReplaceFooter(fileWithTitle);
						String hyperLinkInImage = commonUtility
								.loadImagesHyperLink(fileWithFooter);
						filePath = commonUtility
								.findAndReplaceSpecialCharacter(hyperLinkInImage);
						filePath = filePath.replace("\u00a0", " ");
						filePath = filePath.replaceAll(" \u00b0F", "&deg F");
						filePath = filePath.replaceAll(" \u00b0C", "&deg C");
					}
				}
				else
				{
					filePath = "";
				}
				// Empty output shows the "No record found" dialog instead of a blank page.
				if (filePath.equals(""))
				{
					showAlertForRecords();

				}
				else
				{
					Debug.out("FILE PATH :" + filePath);
					webview.loadData(filePath.trim(), "text/html", "utf-8");
				}

			}
			else if (xmlFileNameDataToLoad != null)
			{
				// Prebuilt HTML comes from specialClick; when both xmlFile and httpUrl contain
				// "www" the link is treated as remote and httpUrl is loaded instead.
				if (xmlFile.contains("www") && httpUrl.contains("www"))
				{

					xmlFile = httpUrl;
					favoriteTopic = httpUrl;
					remote = true;
					webview.setWebViewClient(new MyWebViewClient());
					webview.loadUrl(httpUrl);
				}
				else
				{
					// The same space and degree cleanup as the asset branch, applied to the
					// prebuilt HTML.
					xmlFileNameDataToLoad = xmlFileNameDataToLoad.replace("\u00a0",
							" ");
					xmlFileNameDataToLoad = xmlFileNameDataToLoad.replaceAll(
							" \u00b0F", "&deg F");
					xmlFileNameDataToLoad = xmlFileNameDataToLoad.replaceAll(
							" \u00b0C", "&deg C");
					webview.loadData(xmlFileNameDataToLoad,
							"text/html", "utf-8");

				}
			}

			else if (xmlFile.contains("html") || xmlFile.contains("org"))
			{
				// xmlFile and favoriteTopic are replaced by the URL, so a favorite saved from this
				// page stores the URL.
				xmlFile = httpUrl;
				favoriteTopic = httpUrl;
				remote = true;
				webview.setWebViewClient(new MyWebViewClient());
				webview.loadUrl(httpUrl);
			}
			else if (httpUrl.contains("html") || httpUrl.contains("org")
					|| httpUrl.contains("gov"))
			{
				// Catches links whose httpLink alone contains "html", "org" or "gov".
				xmlFile = httpUrl;
				favoriteTopic = httpUrl;
				remote = true;
				webview.setWebViewClient(new MyWebViewClient());
				webview.loadUrl(httpUrl);

			}

			else
			{
				// Otherwise the xmlFile text itself is shown as HTML.
				webview.loadData(xmlFile, "text/html", "utf-8");
				webview.setWebViewClient(new MyWebViewClient());
			}
			// Only local content gets the bridge that lets script call specialClick.
			if (!remote)
			{
				webview.addJavascriptInterface(new JSInterface(), "jsinterface");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs after the page is chosen, so the history row matches what onCreate loaded.
		dataInsertInDatabase();
		
	}

	/**
	 * Saves what is on screen as a new top history row at weight max+1, testing sources in roughly
	 * the same order as onCreate: converted asset HTML, prebuilt HTML, then a URL. A
	 * five-character maps query fails the first two tests and falls through to the URL tests.
	 */
	private void dataInsertInDatabase()
	{
		if (xmlFile.length() == 10 && xmlFileNameDataToLoad == null
		|| xmlFile.length() < 10 && xmlFileNameDataToLoad == null
		&& xmlFile.length() != 5)
		{
		 db.open();
		 int maxwt=db.getmaxweight();
		 // filePath is the converted asset HTML from onCreate; if the largest weight is 4, this
		 // row gets 5.
		 db.insertweight(null,maxwt+1,filePath);
		 db.close();
		 }
		 
		 else if (xmlFileNameDataToLoad != null)
		 {
				
		 db.open();
		 int maxwt=db.getmaxweight();
		 db.insertweight(null,maxwt+1,xmlFileNameDataToLoad);
		 db.close();
		 }			
		 else if (xmlFile.contains("html") || xmlFile.contains("org") && httpUrl==null)
		 {

		 httpUrl = xmlFile;
		 db.open();
		 int maxwt=db.getmaxweight();
		 db.insertweight(null,maxwt+1,httpUrl);
		 db.close();
		 }
		 else if (httpUrl.contains("html") || httpUrl.contains("org") 
		 )
		 {
		 db.open();
		 int maxwt=db.getmaxweight();
		 db.insertweight(null,maxwt+1,httpUrl);
		 db.close();
		 }
		 else if (xmlFile.contains("www") && httpUrl == null)
		 {

		 httpUrl = xmlFile;
		 db.open();
		 int maxwt=db.getmaxweight();
		 db.insertweight(null,maxwt+1,httpUrl);
		 db.close();
		 }
	}

	/**
	 * This method use for show message when add to favorite .
	 * 
	 */
	public void showAlert()
	{
		// getParent() gives the dialog the hosting activity, because this screen runs as a child
		// inside a tab group.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Add Topic To Favorites").setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								// "Yes" stores the current shared topic and source pair.
								InitialWebView.createList();
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}
	
	/**
	 * This method use for show alert message
	 *
	 */
	public void showAlertForRecords()
	{
		// Shown when the asset conversion returns nothing; the OK handler is empty, so pressing OK
		// only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No record found").setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{

							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * This method use for create topicName and related xmlFileName Map.
	 */
	public static Map createList()
	{
		// For remote pages both values are the URL, because onCreate put it into both.
		favoriteTopicList.put(favoriteTopic, xmlFile);
		return favoriteTopicList;
	}

	/**
	 * This method use for call web urls .
	 * 
	 * @param queryStringForGMapClinic
	 *            is a query string.
	 */
	public void callURL(String queryStringForGMapClinic)
	{
		// The query is added to the maps address as it is, and ShowGMaps is started as a child of
		// the same tab group with it as "webURL".
		String urlToCall = "http://maps.google.com/maps/?q=" + queryStringForGMapClinic;
		Intent intent = new Intent(getParent(), ShowGMaps.class);
		intent.putExtra("webURL", urlToCall);
		((TabGroupActivity) getParent()).startChildActivity("ShowGMaps", intent);

	}

	/**
	 * This method use for show alert message.
	 * 
	 * @param title
	 *            is a title of alert box.
	 * @param mymessage
	 *            is a message show to user.
	 */
	protected void alertbox(String title, String mymessage)
	{
		new AlertDialog.Builder(this).setMessage(mymessage).setTitle(title)
				.setCancelable(true)
				.setNeutralButton(android.R.string.cancel,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int whichButton)
							{
							}
						}).show();
	}

	Map<String, String> linkReplacements, map2;
	Map<String, String> map = new HashMap<String, String>();
	int counterBack = 1;

	/**
	 * This method parse xml files and outputs xml/html strings.
	 * 
	 * @param fileName
	 *            is a input xmlfile name.
	 * @return strFinal is a xml/html string.
	 */
	public String findAndReplaceXMLFileToString(String fileName)
			throws IOException
	{
		// Stays "" when the asset is missing, because FileNotFoundException is swallowed; other
		// IOExceptions reach the caller.
		String strFinal = "";
		try
		{

			Context context = getApplicationContext();

			// Assets are read from the "1/" folder.
			InputStream inputStream = context.getAssets().open("1/" + fileName);

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));

			String str;
			List patternList = new ArrayList();
			List htmlList = new ArrayList();

			linkReplacements = new HashMap<String, String>();

			StringBuilder xmlfileString = new StringBuilder(2000);
			if (inputStream != null)
			{
				while ((str = reader.readLine()) != null)
				{
					strFinal +=str;

					// readLine strips line ends, so lines are joined with nothing between them.
					xmlfileString.append(str);

					// Collect every <l ...>...</l> link element on this line
					boolean outer = true;
					// The loop ends only through outer, which is cleared once no link start is
					// left in the rest of the line.
					while (str.length() != -1 && outer)
					{

						// "<l k" links are taken before "<l g" ones, and sIndex below repeats this
						// search.
						int k = str.indexOf("<l k");
						if (k < 0)
						{
							k = str.indexOf("<l g");
						}

						if (k >= 0)
						{
							int sIndex = str.indexOf("<l k");
							if (sIndex < 0)
							{
								sIndex = str.indexOf("<l g");
							}
							// Example: for <l g="abc">Fever</l>, SubString is ' g="abc">Fever',
							// keyCode is abc (from three past "g=" to one before ">"), and
							// keyValue is Fever.
							int lIndex = str.indexOf("</l>", sIndex);
							String SubString = str.substring(sIndex + 2, lIndex);
							int secFindex = SubString.indexOf("g=");
							int secLindex = SubString.indexOf(">");
							String keyCode = SubString.substring(
									secFindex + 3, secLindex - 1);

							// Keys longer than six characters that are not web links are cut at
							// the first quote, which drops any later attributes; ' g="abcdefg"
							// x="1">' first yields 'abcdefg" x="1', which is cut to abcdefg.
							if (keyCode.length() > 6)
							{

								if (!keyCode.contains("www")
										&& !keyCode.contains("gov")
										&& !keyCode.contains("org"))
								{
									int i = keyCode.indexOf("\"");

									keyCode = keyCode.substring(0, i);
									Debug.out("KEY CODE IF :" + keyCode);
								}
							}

							String keyValue = SubString.substring(secLindex + 1);
							Debug.out("KEY VALUE " + keyValue);
							// A later link with the same key overwrites the text, and since the
							// map is static the entries stay for later instances.
							mapForKeys.put(keyCode, keyValue);
							String htmlString;
							if (keyCode.contains(".gov"))
							{
								// "extLink=" is 8 characters, so +9 also skips the character after
								// it; the cut ends after ".gov".
								int sIndex1 = keyCode.indexOf("extLink=");
								int lIndex1 = keyCode.indexOf(".gov", sIndex1);
								String SubString1 = keyCode.substring(
										sIndex1 + 9, lIndex1 + 4);
								htmlString = commonUtility.createDynamicHtml(
										SubString1, keyValue);
							}
							else if (keyCode.contains(".org"))
							{
								int sIndex1 = keyCode.indexOf("extLink=");
								int lIndex1 = keyCode.indexOf(".org", sIndex1);
								String SubString1 = keyCode.substring(
										sIndex1 + 9, lIndex1 + 4);
								htmlString = commonUtility.createDynamicHtml(
										SubString1, keyValue);
							}
							else
							{
								htmlString = commonUtility.createDynamicHtml(
										keyCode, keyValue);
							}
							// htmlList and patternList grow in step, so the loop below can pair
							// them by position.
							htmlList.add(htmlString);
							// Rebuilds the exact element text, so replace can find it in the whole
							// file.
							String StringPaterrn = "<l" + SubString + "</l>";
							patternList.add(StringPaterrn);
							// Continues after "</l" so the next link on the same line is found.
							str = str.substring(lIndex + 2);

						}
						else
							outer = false;
					}

				}
				Iterator itr = patternList.iterator();
				Iterator itrhtml = htmlList.iterator();
				while (itr.hasNext() && itrhtml.hasNext())
				{
					String pattern = (String) itr.next();

					String listHtml = (String) itrhtml.next();
					// Identical elements collapse into one entry, which is harmless because
					// replace swaps every occurrence.
					linkReplacements.put(pattern, listHtml);

				}

				strFinal = xmlfileString.toString();

				// Replace each link element with its generated html
				Set<Map.Entry<String, String>> set = linkReplacements.entrySet();
				Iterator<Map.Entry<String, String>> i1 = set.iterator();

				while (i1.hasNext())
				{
					Map.Entry<String, String> me = i1.next();
					strFinal = strFinal.replace(me.getKey(),
							me.getValue());
				}

				inputStream.close();
				return strFinal;
			}
			inputStream.close();
		}
		catch (FileNotFoundException e)
		{
		}
		return strFinal;
	}

	/**
	 * This method use for forward data from one form to another form.
	 * 
	 * @param xmlFileNameToLoad
	 *            here it is need to load xmlfile.
	 * @param favoriteString
	 *            is used for addToFavorite(topicname).
	 * @param newXMLFile
	 *            is need for loading xml file(when click on hyper link).
	 * @param httpLink
	 *            is an url which needs to load on webview.
	 */
	public void ForwardData(String xmlFileNameToLoad, String favoriteString,
			String newXMLFile, String httpLink)
	{
		Debug.out("XML FILE NAME :" + newXMLFile + "   NEXT ARTICLE :"
				+ xmlFileNameToLoad);
		// The new instance gets the prebuilt HTML as xmlFileNameToLoad, so its onCreate takes the
		// prebuilt branch.
		Intent intent = new Intent(getParent(), InitialWebView.class);
		intent.putExtra("httpLink", httpLink);
		intent.putExtra("xmlFileNameToLoad", xmlFileNameToLoad);
		intent.putExtra("clickedValue", favoriteString);
		intent.putExtra("xmlFileName", newXMLFile);
		((TabGroupActivity) getParent()).startChildActivity("InitialWebView", intent);
	}

	private static boolean isRemoteUrl(String url)
	{
		String scheme = url == null ? null : Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * This method use for click any article and click on link .
	 *
	 */
	public class MyWebViewClient extends WebViewClient
	{
		/**
		 * Every link opens in this same view; a remote target first loses the bridge, and
		 * returning true marks the load as handled here.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if (isRemoteUrl(url))
			{
				view.removeJavascriptInterface("jsinterface");
			}
			view.loadUrl(url);

			return true;
		}
	}

	/**
	 * This method use for loading a new xmlFile.
	 * 
	 */
	public class JSInterface
	{
		String fileWithHeading;
		boolean flag = true;
		String newXMLFile;
		String favoriteString;
		String httpLink;

		/**
		 * Called from page script as jsinterface.specialClick; the name is stored in a field and
		 * the work runs later on the handler's thread.
		 */
		public void specialClick(String newFilePathName)
		{
			newXMLFile = newFilePathName;
			InitialWebView.this.handler.post(new Runnable()
			{
				public void run()
				{
					try
					{

						// The last four characters are dropped, so "abc.xml" gives the key "abc";
						// a name shorter than four throws StringIndexOutOfBoundsException, which
						// the IOException catch does not cover.
						favoriteString = mapForKeys.get(new StringBuffer(
								newXMLFile).delete(newXMLFile.length() - 4,
								newXMLFile.length()).toString());
						httpLink = new StringBuffer(newXMLFile).delete(
								newXMLFile.length() - 4, newXMLFile.length())
								.toString();

						String filePathWithoutHeading = findAndReplaceXMLFileToString(newXMLFile);
						// Goes ahead if the asset had content or the key is a "www" link;
						// otherwise the click does nothing.
						if (filePathWithoutHeading.length() != 0 || httpLink.contains("www"))
						{
							// Here the footer is applied before image links and the title last,
							// unlike onCreate; the result goes into the outer field that
							// ForwardData passes on.
							if (filePathWithoutHeading.contains("<t i="))
							{
								String fileWithImages = commonUtility
										.findAndReplaceImages(filePathWithoutHeading);
								 fileWithHeading = commonUtility
										.findAndReplaceHeading(fileWithImages);
								fileWithTitle = commonUtility
										.findAndReplaceFooter(fileWithHeading);
								String hyperLinkInImage = commonUtility
										.loadImagesHyperLink(fileWithTitle);
								String xmlFileNameToLoad = commonUtility
										.findAndReplaceTitle(hyperLinkInImage);
								InitialWebView.this.xmlFileNameToLoad = commonUtility
										.findAndReplaceSpecialCharacter(xmlFileNameToLoad);

							}
							else
							{
								fileWithTitle = commonUtility
										.findAndReplaceFooter(filePathWithoutHeading);
								String hyperLinkInImage = commonUtility
										.loadImagesHyperLink(fileWithTitle);
								String xmlFileNameToLoad = commonUtility
										.findAndReplaceTitle(hyperLinkInImage);
								InitialWebView.this.xmlFileNameToLoad = commonUtility
										.findAndReplaceSpecialCharacter(xmlFileNameToLoad);
							}

							ForwardData(InitialWebView.this.xmlFileNameToLoad, favoriteString, newXMLFile, httpLink);
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				
			}
		
		            );
		        
	
	}
}
}
