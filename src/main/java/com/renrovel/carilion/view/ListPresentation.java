/*
 * Builds a tappable list of first-aid topic titles and opens the matching article when a title is
 * tapped. onCreate clears a table through BackDBAdapter, splits the colon-separated "xmlFileName"
 * extra into titles, and adds a heading row chosen by the "tag" extra. Each title then gets its
 * own row followed by a gray separator row. A tap stores the title in clickedValue, and
 * FindXmlFileNameToDisplay maps it to a file name through the tab-separated raw resource
 * firstaid3. getXmlFileName checks that the asset exists and converts its link elements with
 * findAndReplaceXMLFileToString. If the result is non-empty, it pushes InitialWebView onto the
 * parent TabGroupActivity with the file name and the title.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.database.BackDBAdapter;
import com.renrovel.carilion.util.ChangeColor;
import com.renrovel.carilion.util.CommonUtility;
import com.renrovel.carilion.util.CustomClickListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
* This class is for Showing First Aid topics categories List and Parsing the FirstAidXml
*/
public class ListPresentation extends Activity implements OnClickListener {

	TableLayout tableLayout;
	ViewGroup tl;
	TableRow tableRow;
	TextView textView;
	WebView webview;
	BackDBAdapter db;
	/**
	 * Title of the last tapped row. onClick sets it, and FindXmlFileNameToDisplay and
	 * getXmlFileName read it, so those two depend on onClick having run first.
	 */
	String clickedValue = null;
	String getFirstLetter = null;
	CommonUtility commonUtility;
	/**
	 * Rebuilt on every findAndReplaceXMLFileToString call; maps each link element's exact text in
	 * the file to the HTML that replaces it.
	 */
	Map<String, String> linkReplacements;
	/**
	 * Link key code to link text for every link found by findAndReplaceXMLFileToString; only put
	 * is called on it here.
	 */
	Map<String, String> mapForKeys = new HashMap<String, String>();
	Typeface font1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);

		font1 = Typeface.createFromAsset(getAssets(),
				"fonts/arial-rounded.TTF");

		
		// The table is emptied on every creation of this screen; an SQLException is ignored so the
		// list is still built.
		try {
			db = new BackDBAdapter(this);
			db.open();
			db.deleteTableData();
			db.close();
		} catch (SQLException e) {

		}
		
		commonUtility = new CommonUtility();
		final Button back = (Button) findViewById(R.id.Back);
		back.setVisibility(View.VISIBLE);
		// Hides the button and then finishes this activity, returning to the previous screen.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back.setVisibility(View.GONE);
				finish();
			}

		});
		// A missing extras bundle, a null title list or a null tag throws inside this block and is
		// only logged, leaving any rows already added on screen.
		try {
			final Bundle extras = getIntent().getExtras();
			final String listPresentationOfData = extras.getString("xmlFileName");
			String titleTag = extras.getString("tag");
			
			// Each colon-separated piece becomes one row; for example "Burns:Choking" gives two
			// tokens, and StringTokenizer drops empty pieces such as the gap in "A::B".
			StringTokenizer st = new StringTokenizer(listPresentationOfData, ":");
		    int tokenCount = st.countTokens();
		    String[] array= new String[tokenCount];

		    for (int i = 0 ; i < tokenCount ; i++){
		        array[i] = st.nextToken();
		    }
			final TableLayout tl = (TableLayout) findViewById(R.id.maintable);

			for (int current = 0; current < tokenCount; current++) {
				// The heading is added once, before the first title row, so an empty title list
				// shows neither heading nor rows.
				if(current==0) {
					TableRow trHeading = new TableRow(this);
					trHeading.setBackgroundColor(Color.GRAY);
					trHeading.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					TextView labelHeading = new TextView(this);
					labelHeading.setPadding(10, 0, 0, 0);
					// The tag letter is compared case-insensitively; any letter other than E, B, M
					// or P leaves the heading text empty.
					if(titleTag.equalsIgnoreCase("E")) {
						labelHeading.setText("First Aid: Emergencies");
					} else if(titleTag.equalsIgnoreCase("B")) {
						labelHeading.setText("First Aid: Bites and Stings");
					} else if(titleTag.equalsIgnoreCase("M")) {
						labelHeading.setText("First Aid: Minor Injuries");
					} else if(titleTag.equalsIgnoreCase("P")) {
						labelHeading.setText("First Aid: Poisoning");
					}
					labelHeading.setTextColor(Color.WHITE);
					labelHeading.setTypeface(font1);
					trHeading.addView(labelHeading);
					tl.addView(trHeading, new TableLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
				}
				
				TableRow tr = new TableRow(this);
				tr.setBackgroundColor(Color.WHITE);
				tr.setMinimumHeight(44);
				tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				TextView labelTV = new TextView(this);
				// The row index doubles as the view id, so findViewById(current) below can fetch
				// this same TextView once it is attached.
				labelTV.setId(current);
				labelTV.setMinimumHeight(44);
				labelTV.setPadding(10, 0, 0, 0);
				labelTV.setWidth(300);
				labelTV.setSingleLine(false);
				labelTV.setText(array[current]);
				labelTV.setTextColor(Color.BLACK);
				labelTV.setTypeface(font1);
				tr.addView(labelTV);
				
				TextView labelIcon = new TextView(this);
				labelIcon.setMinimumHeight(44);
				labelIcon.setWidth(10);
				labelIcon.setText(">");
				labelIcon.setHintTextColor(Color.BLACK);
				
				Context context = getApplicationContext();
				labelIcon.setTextAppearance(context, android.R.style.TextAppearance_Small_Inverse);
				tr.addView(labelIcon);
				
				// Separator row: a gray row holding an empty TextView with a 0.1 line-spacing
				// multiplier, drawn as a thin line under each item.
				TableRow trHorizontalLine = new TableRow(this);
				trHorizontalLine.setBackgroundColor(Color.GRAY);
				trHorizontalLine.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				TextView labelHorizontalLine = new TextView(this);
				labelHorizontalLine.setLineSpacing(0, 0.1f);
				labelHorizontalLine.setHintTextColor(Color.BLACK);
				trHorizontalLine.addView(labelHorizontalLine);

				// Title row first, then its separator, so every item is followed by a line.
				tl.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				tl.addView(trHorizontalLine, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				// This lookup only succeeds because the row was attached to the table just above.
				textView = (TextView) findViewById(current);
				// Touch events go to CustomClickListener and clicks come back to this activity's
				// onClick.
				textView.setOnTouchListener(new CustomClickListener());
				textView.setOnClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//As we click on any field we get its value here.
	public void onClick(View view) {
		// Only the title TextViews registered in onCreate use this listener, so the cast holds;
		// their text is the lookup key for the index file.
		textView = (TextView) view;
		clickedValue = textView.getText().toString();

		try {
			// Title to file name via the raw index, then existence check and conversion before
			// navigating; read errors from the index are only logged.
			String xmlFileName = FindXmlFileNameToDisplay();
			getXmlFileName(xmlFileName);
		} catch (IOException e1) {
			e1.printStackTrace();

		}

	}

	/**
	 This method takes the xmlfilename and passes to InitialWebView.java
	 */
	public void getXmlFileName(String xmlFileName) {
		InputStream ims;
		String str_Largexmlstring;
		try {
			AssetManager assetManager = getResources().getAssets();
			try {
				// The stream is opened under the asset folder "1" only to prove the file exists
				// and is closed at once; an IOException such as a missing asset is swallowed, so
				// the tap has no visible effect.
				ims = assetManager.open("1/"+xmlFileName);
				if (ims != null) {
					ims.close();
					str_Largexmlstring = findAndReplaceXMLFileToString(xmlFileName);

					// The converted markup only acts as a gate: an empty result stops navigation,
					// and the child screen receives just the file name and the tapped title.
					if(str_Largexmlstring!=null && !str_Largexmlstring.equals("")) {
						// Requires this activity to be hosted in a TabGroupActivity; the new
						// screen is pushed on the parent's stack under the key "InitialWebView".
						Intent intent = new Intent(getParent(), InitialWebView.class);
						intent.putExtra("xmlFileName", xmlFileName);
						intent.putExtra("clickedValue", clickedValue);
						((TabGroupActivity) getParent()).startChildActivity("InitialWebView", intent);

					}
				}

			} catch (IOException io) {

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 This method finds the clicked field xmlfilename from the firstaid3 resource.
	 */
	public String FindXmlFileNameToDisplay()
			throws IOException {

		// firstaid3 is read as tab-separated lines, with the title in the first column and a file
		// base name in the second. The scan does not stop at a match, so the last matching line
		// wins.
		InputStream is = getResources().openRawResource(R.drawable.firstaid3);
		String xmlFileName = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		if (is != null) {
			String str;
			while ((str = reader.readLine()) != null) {
				String[] columnDetail = str.split("\t");

				// Matching ignores case. For example, the line "Burns\tabc" matched by a tap on
				// "burns" gives "abc.xml"; the two titles tested below get fixed file names
				// whatever their second column says.
				if (columnDetail[0].equalsIgnoreCase(clickedValue)) {
					if(clickedValue.equalsIgnoreCase("Abdominal pain")) {
						xmlFileName = "003120.xml";
					} else if(clickedValue.equalsIgnoreCase("flu")) {
						xmlFileName = "000080.xml";
					} else {
						xmlFileName = columnDetail[1]+".xml";
					}

				}
			}
		}
		is.close();
		// null when no line matches the tapped title.
		return xmlFileName;
	}

	public void showAlertForRecords(final TextView textView) {

		// Non-cancelable dialog on the parent activity; pressing Ok replaces the given TextView's
		// touch listener with ChangeColor.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No record found").setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								textView
										.setOnTouchListener(new ChangeColor());

							}
						});

		AlertDialog alert = builder.create();
		alert.show();

	}

	protected void alertbox(String title, String mymessage) {
		// Cancelable dialog on this activity whose neutral system Cancel button has an empty
		// handler, so pressing it just closes the dialog.
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setTitle(title)
				.setCancelable(true)
				.setNeutralButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	/**
	 * This method finds the clicked XML file, traverse through and get all the
	 * xml tags text and replace with html tags.
	 */

	public String findAndReplaceXMLFileToString(String fileName)
			throws IOException {
		// Stays "" when opening the asset raises FileNotFoundException, which is caught below;
		// other IOExceptions reach the caller.
		String strFinal = "";
		linkReplacements = new HashMap<String, String>();
		try {
			Context context = getApplicationContext();
			AssetManager am = context.getAssets();
			InputStream is = am.open("1/"+fileName);

			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			// Parallel lists: entry i of lst is a link element's original text and entry i of
			// lstHtml is its generated HTML.
			List lst = new ArrayList();
			List lstHtml = new ArrayList();
			linkReplacements = new HashMap<String, String>();

			// Collects every line joined without line breaks; this, not the strFinal built in the
			// loop, is the text finally returned.
			StringBuilder xmlfileString = new StringBuilder(2000);
			if (is != null) {
				boolean innerLoop;
				String str;
				while ((str = reader.readLine()) != null) {
					strFinal = strFinal + str;
					innerLoop = true;
					xmlfileString.append(str);

					// Repeats on the rest of the line until no further "<l k" is found past index
					// 0, so a line with several links is handled link by link.
					while (str.length() != -1 && innerLoop) {
						if (str.indexOf("<l k") > 0) {
							int sIndex = str.indexOf("<l k");
							int lIndex = str.indexOf("</l>", sIndex);
							// SubString starts two characters after "<l" and ends before "</l>".
							// For the text between those markers, kg="abc">Heart, secFindex is 1
							// and secLindex is 8, so keyCode is substring(4, 7) = "abc" and
							// keyValue is "Heart".
							String SubString = str.substring((sIndex + 2),
									lIndex);

							int secFindex = SubString.indexOf("g=");
							int secLindex = SubString.indexOf(">");
							String keyCode = SubString.substring(
									(secFindex + 3), (secLindex - 1));
							String keyValue = SubString
									.substring((secLindex + 1));

							mapForKeys.put(keyCode, keyValue);

							String htmlString = null;
							// For .gov or .org keys, the code keeps the text from nine characters
							// past "extLink=" through the end of the domain suffix, dropping
							// anything after it.
							if (keyCode.contains(".gov")) {
								int sIndex1 = keyCode.indexOf("extLink=");
								int lIndex1 = keyCode.indexOf(".gov", sIndex1);
								String SubString1 = keyCode.substring(
										(sIndex1 + 9), (lIndex1 + 4));

								keyCode = SubString1;
								htmlString = commonUtility.createDynamicHtml(
										keyCode, keyValue);
							} else if (keyCode.contains(".org")) {

								int sIndex1 = keyCode.indexOf("extLink=");
								int lIndex1 = keyCode.indexOf(".org", sIndex1);
								String SubString1 = keyCode.substring(
										(sIndex1 + 9), (lIndex1 + 4));

								keyCode = SubString1;
								htmlString = commonUtility.createDynamicHtml(
										keyCode, keyValue);
							} else {
								// Any other key code is passed to createDynamicHtml unchanged.
								htmlString = commonUtility.createDynamicHtml(
										keyCode, keyValue);
							}

							lstHtml.add(htmlString);

							// Prefixing "<l" and appending "</l>" rebuilds the exact element text
							// from the file, which the replace step later searches for.
							String StringPaterrn = "<l" + SubString + "</l>";
							lst.add(StringPaterrn);

							// Moves past the end marker so the same link is not found again on the
							// next pass.
							str = str.substring(lIndex + 2);

						} else {
							innerLoop = false;
						}

					}

				}
			}
			is.close();

			Iterator itr = lst.iterator();
			Iterator itrhtml = lstHtml.iterator();

			// Pairs the two lists in order; if the same element text appears twice, the later HTML
			// overwrites the earlier one.
			while (itr.hasNext() && (itrhtml.hasNext())) {
				String pattern = (String) itr.next();
				String listHtml = (String) itrhtml.next();
				linkReplacements.put(pattern, listHtml);
			}

			strFinal = xmlfileString.toString();
			for (Map.Entry<String, String> entry : linkReplacements.entrySet()) {
				// Each element text is replaced at every occurrence in the whole joined file.
				strFinal = strFinal.replace(entry.getKey(), entry.getValue());
			}
		} catch (java.io.FileNotFoundException fnf) {

		}

		return strFinal;
	}

}
