/*
 * Search screen logic. Search words are looked up in two-letter index files under assets, and the
 * second-column names are returned joined by commas. Ranked article numbers are turned into file
 * names through the articles raw resource and shown as clickable table rows, and a clicked value
 * is mapped back to an XML file that opens in a child tab. Article XML is read with each <l k ...>
 * link tag swapped for an HTML anchor. The fields is, reader and listFinal are shared across these
 * calls, and firstColumnOfTextFile, searchKey, clickedValue and dialog must be set before the
 * methods that read them.
 */
package com.renrovel.carilion.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.view.TabGroupActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class FindAndReplaceUtility extends Activity {

	/**
	 * Each reading method opens a fresh reader into this field and replaces the previous one.
	 */
	BufferedReader reader;
	/**
	 * Holds the names drawn in the result table; getFirstColumnOfTextFile only adds to it, so
	 * results from earlier calls stay and are drawn again.
	 */
	LinkedList<String> listFinal = new LinkedList<String>();
	InputStream is;
	String xmlFileName, searchKey;
	Map<String, String> linkReplacements = null;
	LinkedList lst;
	String resultString, firstTwoChar, indexFile;
	String clickedValue = null;
	/**
	 * Comma-separated "articleNumber weight" pairs, for example "12 3,40 5". Both parts must be
	 * integers, because they are parsed before the try block and a bad pair ends
	 * getFirstColumnOfTextFile with an exception.
	 */
	String firstColumnOfTextFile = "";
	/**
	 * Must be non-null when getFirstColumnOfTextFile finishes; otherwise dismiss throws inside a
	 * silent catch, and signal and doRun stay unchanged.
	 */
	ProgressDialog dialog = null;
	private volatile boolean signal = false;
	public static List<String> autoFillList = new ArrayList<String>();
	Hashtable<Integer, List<Integer>> ht;
	public List<String> recentSearchListList = new ArrayList<String>();
    AlertDialogBox alert = new AlertDialogBox();
	EditText editText;

	/**
	 * Returns every index hit for the words of readSearchString, joined with commas. On any
	 * exception an alert is shown and whatever appendString held at that moment is returned.
	 */
	public String ReadTextFile(String readSearchString) throws IOException {

		String appendString = "";

		try {
			LinkedList<String> lnkSearchWords = new LinkedList<String>();

			// The input is split on single spaces, so two spaces in a row give an empty word. Its
			// two-letter prefix then throws, and the generic catch ends the search.
			String searchString[] = readSearchString.split(" ");
			int searchStringSize = searchString.length;

			String searchStringFinal[] = new String[searchStringSize];

			LinkedList<String> list = new LinkedList<String>();
			// This local list hides the field of the same name, so hits found here never reach the
			// table built by getFirstColumnOfTextFile.
			LinkedList<String> listFinal = new LinkedList<String>();

			for (int i = 0; i < searchStringSize; i++) {

				searchStringFinal[i] = searchString[i];
				list = new LinkedList<String>();
				// Every word needs at least two characters, and the prefix picks the index file;
				// for example "heart" opens index/indexhe.txt.
				String firstSubString = searchStringFinal[i].substring(0, 2);
				lnkSearchWords.add(firstSubString);

				indexFile = "index".concat(firstSubString);

				Debug.out("indexFile     :" + indexFile);

				Context context = getApplicationContext();
				is = context.getAssets().open(
						"index/" + indexFile + ".txt");

				reader = new BufferedReader(new InputStreamReader(is));

				// To read a string from an textFile
				if (is != null) {
					String str;

					while ((str = reader.readLine()) != null) {

						// A blank line marks the end of the index, so lines after it are never
						// read.
						if (str.equals("")) {
							break;
						}

						String columnDetail[] = str.split("\t");
						// An exact match replaces the partial matches gathered so far and stops
						// the scan. For the word "card", the lines "cardio B" and then "card A"
						// give just [A].
						if (columnDetail[0].equals(searchStringFinal[i])) {
							list = new LinkedList<String>();
							String xmlFileName = columnDetail[1];
							Debug.out("xmlFileName     :" + xmlFileName);
							list.add(xmlFileName);

							break;
						}
						// for all articles values
						else {
							// Otherwise each first column that contains the word adds its name, so
							// "card" also collects "cardio" entries until an exact match appears.
							if (columnDetail[0].contains(searchStringFinal[i])) {
								String xmlFileName = columnDetail[1];
								list.add(xmlFileName);
							}

							continue;
						}

					}

					Iterator<String> it = list.iterator();

					while (it.hasNext()) {
						appendString = it.next();

						listFinal.add(appendString);

						Debug.out("appendString     :" + appendString);

					}
					reader.close();

				}
			}
			Iterator<String> iterator = listFinal.iterator();
			appendString = "";
			while (iterator.hasNext()) {

						// The names of all words are joined with commas. Example: listFinal [A, B]
						// gives "A,B".
						if (appendString.length() > 0) {
							appendString=appendString.concat(",");
							appendString= appendString.concat(iterator.next());
							
						} 
						else {
							appendString = iterator.next();
						}

				
				
			}
			System.out.println();
			// These are the streams of the last word's index file, closed again.
			reader.close();
			is.close();
		} catch (NullPointerException e) {
			alert.alertbox("Exception", e.toString());

		} catch (FileNotFoundException e) {
			// Raised when no index file exists for a word's prefix; the names found for earlier
			// words are not returned.
			alert.alertbox("Exception", "File Not Found");

		} catch (Exception e) {
			alert.alertbox("Exception", e.toString());
		}
		return appendString;

	}

	private static boolean doRun = true;

	public volatile Thread thread;

	Runnable r;

	public static Map<String, String> mapForKeys = new HashMap<String, String>();

	/**
	 * Reads assets/1/fileName as one string with the line breaks dropped and records each link's
	 * code and text in mapForKeys. It returns the text with every link tag replaced by the anchor
	 * from createDynamicHtml. A missing file gives an empty string; other read errors propagate.
	 */
	public String findAndReplaceXMLFileToString(String fileName)
			throws IOException {

		String strFinal = "";

		try {

			Context context = getApplicationContext();
			InputStream is = context.getAssets().open(
					"1/" + fileName);

			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr);
			List lst = new ArrayList();
			List lstHtml = new ArrayList();

			linkReplacements = new HashMap<String, String>();
			StringBuilder xmlfileString = new StringBuilder(512);

			// To read a string from an textFile
			if (is != null) {
				String str;

				while ((str = reader.readLine()) != null) {

					strFinal += str;

					xmlfileString.append(str);
					// The first condition is always true, so the loop ends only through the break,
					// once no "<l k" is left in the rest of the line.
					while ((str.length() != -1) && (true)) {
						if ((str.indexOf("<l k")) >= 0) {

							int sIndex = str.indexOf("<l k");
							// Each link must open and close on one line, with its "</l>" after the
							// "<l k"; the offsets below assume that layout.
							int lIndex = str.indexOf("</l>");

							String SubString = str
									.substring(sIndex + 2, lIndex);
							int secFindex = SubString.indexOf("g=");
							int secLindex = SubString.indexOf(">");
							// Worked example for <l k g="7">Heart</l>: SubString is ' k
							// g="7">Heart', "g=" is at 3 and ">" is at 8. keyCode is therefore
							// chars 6 to 7, "7", which drops g=" and the closing quote, and
							// keyValue is "Heart".
							String keyCode = SubString.substring(
									secFindex + 3, secLindex - 1);
							String keyValue = SubString.substring(secLindex + 1);

							System.out.println("String keyCode:" + keyCode
									+ "\t" + "keyVlaue:" + keyValue);
							// The map is static and shared by every instance; a key met again in
							// another file overwrites its stored text.
							mapForKeys.put(keyCode, keyValue);

							String htmlString = createDynamicHtml(keyCode,
									keyValue);

							lstHtml.add(htmlString);

							// Rebuilds the exact original tag text, which the replacement step
							// searches for later.
							String StringPaterrn = "<l" + SubString + "</l>";

							lst.add(StringPaterrn);

							// Skips only "</"; the leftover "l>" cannot start another "<l k", so
							// the next search finds the following link on the same line.
							str = str.substring(lIndex + 2);
							continue;
						} else {

							break;

						}

					}

				}

				Iterator itr = lst.iterator();
				Iterator itrhtml = lstHtml.iterator();

				// The two lists grow in step, so each pattern pairs with its own anchor; a tag
				// that appears twice collapses into one map entry.
				while (itr.hasNext() && itrhtml.hasNext()) {

					String pattern = (String) itr.next();
					String listHtml = (String) itrhtml.next();

					linkReplacements.put(pattern, listHtml);
				}

				strFinal = xmlfileString.toString();

				// String.replace swaps every occurrence of the tag across the whole joined text.
				for (Map.Entry<String, String> entry : linkReplacements.entrySet()) {
					strFinal = strFinal.replace(entry.getKey(),
							entry.getValue());
				}
				reader.close();
				// This is the normal return; closing the reader has already closed the underlying
				// stream.
				return strFinal;

			}
			is.close();
		} catch (FileNotFoundException e) {
		}

		return strFinal;
	}

	public void getFirstColumnOfTextFile(String Value) {

		ht = new Hashtable<Integer, List<Integer>>();
		lst = new LinkedList();

		StringTokenizer st1 = new StringTokenizer(firstColumnOfTextFile, ",");

		int i, j;

		int count1 = st1.countTokens();

		String[] array1 = new String[count1];

		int counter = 0;

		String[] articleXMLNumber = new String[count1];

		for (i = 0; i < count1; i++) {
			array1[i] = st1.nextToken();
			StringTokenizer strToken1 = new StringTokenizer(array1[i], " ");

			int articleNumber = Integer.parseInt(strToken1.nextToken());
			int articleWeight = Integer.parseInt(strToken1.nextToken());

			// Keyed by weight; articles of the same weight share its list, the later one at the
			// front, so that the reverse below keeps their order.
			if (!ht.containsKey(articleWeight)) {
				ht.put(articleWeight, new ArrayList<Integer>());
			}
			ht.get(articleWeight).add(0, articleNumber);

		}

		// Weights are sorted ascending and the later reverse puts the highest weight first. For
		// "12 3,40 5,7 3", ht is {3:[7,12], 5:[40]}, lst is [7,12,40], and after the reverse it is
		// [40,12,7].
		Vector v = new Vector(ht.keySet());
		Collections.sort(v);

		Iterator itr = v.iterator();

		while (itr.hasNext()) {

			int element = (Integer) itr.next();

			System.out.println();

			// The addAll runs inside the debug message, since arguments are evaluated first;
			// removing this call leaves lst empty and produces no results.
			Debug.out("sort key:" + element + "\t" + "sort value:"
					+ ht.get(element) + "\t" + lst.addAll(ht.get(element)));
		}

		Collections.reverse(lst);

		for (i = 0; i < lst.toArray().length; i++) {

			Debug.out("sort key value" + lst.get(i));

			// The trailing space lets the tokenizer below read the ranked number back.
			articleXMLNumber[i] = lst.get(i).toString();
			articleXMLNumber[i] = articleXMLNumber[i].concat(" ");

			// counter ends as the number of pairs, count1.
			counter = i;
			counter++;

		}
		try {

			StringTokenizer st = new StringTokenizer(firstColumnOfTextFile, ",");

			count1 = st.countTokens();

			LinkedList<String> resultList = new LinkedList<String>();

			for (j = 0; j < counter; j++) {
				String appendString = "";

				StringTokenizer strToken = new StringTokenizer(
						articleXMLNumber[j], " ");

				// The tokenizer was built before this overwrite, so str still carries the ranked
				// number and not the raw pair.
				articleXMLNumber[j] = st.nextToken();

				String str = strToken.nextToken();

				// Left-pad the article number with zeros to six digits
				for (int append = str.length(); append < 6; append++) {
					appendString = appendString + "0";
				}

				// For example "45" becomes "000045"; numbers with six or more digits are used
				// unchanged.
				resultString = appendString.concat(str);

				is = getResources().openRawResource(R.drawable.articles);
				// The articles resource is reopened and read from the top for every ranked number.
				reader = new BufferedReader(new InputStreamReader(is));
				if (is != null) {

					while ((str = reader.readLine()) != null) {

						if (str.equals("")) {
							break;
						}

						String columnDetail[] = str.split("\t");

						// This is a substring test, so the padded number also matches any longer
						// first column that contains it.
						if (columnDetail[0].contains(resultString)) {
							xmlFileName = columnDetail[1];
							if (resultList.contains(xmlFileName)) {
								Debug.out("TextFile:" + xmlFileName);

							} else {

								resultList.add(xmlFileName);
								Debug.out("TextFile:" + xmlFileName);

								// A name equal to searchKey, ignoring case, is also placed at the
								// front. The merge below drops its second copy, so it comes before
								// the other names from this call.
								if (xmlFileName.equalsIgnoreCase(searchKey)) {
									Debug.out("Seached value:" + xmlFileName
											+ "\t"
											+ xmlFileName.equalsIgnoreCase(searchKey)
											+ "\tSearch key:" + searchKey);
									resultList.add(0, xmlFileName);
									Debug.out("LinkedList add first item:"
											+ resultList.get(0));
								}

							}

						}

					}

				}
				reader.close();
				is.close();
			}

			Iterator<String> litr = resultList.iterator();
			while (litr.hasNext()) {
				String item = litr.next();

				// Names already in listFinal from earlier calls keep their place and are not added
				// again.
				if (listFinal.contains(item)) {

					Debug.out("Final Linked list contain item:" + item);

				} else {
					listFinal.add(item);

				}

			}

			// To display no of results found

			tl = (TableLayout) findViewById(R.id.maintable);
			// Old rows are removed and then rebuilt from the whole of listFinal, including older
			// results.
			tl.removeAllViews();
			final Typeface tf1 = Typeface.create("Helvetica",
					android.R.style.TextAppearance_Inverse);

			for (int current = 0; current < listFinal.size(); current++) {

				// The heading row is added once, before the first result, and only when there is
				// at least one result.
				if (current == 0) {

					TableRow trHeading = new TableRow(this);
					trHeading.setBackgroundColor(Color.GRAY);
					trHeading.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));

					TextView labelHeading = new TextView(this);

					labelHeading.setPadding(10, 0, 0, 0);
					labelHeading.setText("Search Result");
					labelHeading.setTextColor(Color.WHITE);
					labelHeading.setTypeface(tf1);
					trHeading.addView(labelHeading);

					tl.addView(trHeading, new TableLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				}

				TableRow tr = new TableRow(this);
				tr.setBackgroundColor(Color.WHITE);
				tr.setMinimumHeight(44);
				tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));

				// Labels
				TextView labelTV = new TextView(this);
				// The row index is also the view id, which the lookup below uses to attach the
				// listeners.
				labelTV.setId(current);
				labelTV.setMinimumHeight(44);
				labelTV.setMinimumWidth(300);
				labelTV.setPadding(10, 0, 0, 0);
				labelTV.setText(listFinal.get(current));
				labelTV.setTextColor(Color.BLACK);
				labelTV.setTypeface(tf1);
				tr.addView(labelTV);

				// Separator
				TextView labelIcon = new TextView(this);
				labelIcon.setMinimumWidth(10);
				labelIcon.setText(">");
				labelIcon.setHintTextColor(Color.BLACK);
				Context context = getApplicationContext();
				labelIcon
						.setTextAppearance(context,
								android.R.style.TextAppearance_Small_Inverse);
				tr.addView(labelIcon);

				// Horizontal line
				TableRow trHorizontalLine = new TableRow(this);
				trHorizontalLine.setBackgroundColor(Color.GRAY);
				trHorizontalLine.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				TextView labelHorizontalLine = new TextView(this);
				labelHorizontalLine.setLineSpacing(0, 0.1f);
				labelHorizontalLine.setHintTextColor(Color.BLACK);
				trHorizontalLine.addView(labelHorizontalLine);

				// Add row to TableLayout.

				tl.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				tl.addView(trHorizontalLine, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				textView = ((TextView) findViewById(current));
				textView.setOnTouchListener(new CustomClickListener());
				// The activity must implement View.OnClickListener. Otherwise the cast throws and the
				// table ends after its first row.
				textView.setOnClickListener((View.OnClickListener) this);

			}
			Debug.out("   end  of the method   ");

		}

		catch (Exception e) {
			e.printStackTrace();

		}
		try {

			// Blocks the calling thread for one second before the dialog is dismissed.
			Thread.sleep(1000);

			dialog.dismiss();
			signal = true;
			doRun = false;

		} catch (Exception e) {

		}
	}

	TextView textView, textViewFavorite;
	TableLayout t1;
	WebView webview;
	AutoCompleteTextView searchName;
	TableRow tr, trHorizontalLine, tableRow;
	TextView labelHorizontalLine;

	/**
	 * Starts ClassName, which must be a fully qualified name for Class.forName, as a child of the
	 * parent TabGroupActivity. It passes the file found for clickedValue (null if none) and
	 * clickedValue itself. A bad class name or a parent of another type is only logged.
	 */
	public void getXmlFileName(String ClassName) {

		try {
			String xmlFileName = FindXmlFileNameToDisplay();
			Intent intent = new Intent(getParent(), Class.forName(ClassName));
			intent.putExtra("xmlFileName", xmlFileName);
			intent.putExtra("clickedValue", clickedValue);

			TabGroupActivity parentActivity = (TabGroupActivity) getParent();
			parentActivity.startChildActivity(ClassName, intent);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	ViewGroup tl;

	/**
	 * Scans every line of the articles resource, blank lines included. It returns the first column
	 * plus ".xml" from the last line whose second column contains clickedValue, or null when none
	 * matches. clickedValue must be non-null, since String.contains throws on null.
	 */
	public String FindXmlFileNameToDisplay() throws IOException {

		String xmlFileName1 = null;

		is = getResources().openRawResource(R.drawable.articles);
		reader = new BufferedReader(new InputStreamReader(is));

		if (is != null) {
			String str;

			while ((str = reader.readLine()) != null) {

				String columnDetail[] = str.split("\t");
				// Lines without a tab have only one column and are skipped.
				if (columnDetail.length > 1) {

					if (columnDetail[1].contains(clickedValue)) {
						xmlFileName1 = columnDetail[0] + ".xml";

					}

				}

			}
		}
		reader.close();
		is.close();

		return xmlFileName1;

	}

	/**
	 * Joins the lines of assets/1/fileName with no separator, so "<a>" and "b</a>" give
	 * "<a>b</a>". A missing file shows an alert and yields an empty string.
	 */
	public String  convertXMLFileToString(String fileName) throws IOException
	{
		String strFinal = "";

		try{

			Context context = getApplicationContext();
			InputStream is = context.getAssets().open(
					"1/"+fileName);

			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr);

			// To read a string from an textFile
			if (is != null) {
				String str;

				while ((str = reader.readLine()) != null) {

					strFinal+=str;
				}

			}
			is.close();
		}
		catch (FileNotFoundException e) {
			alert.alertbox("file reading error",e.toString());
		}
		return strFinal;
}

	/**
	 * Builds a link that calls specialClick on the page's window.jsinterface object with keyCode
	 * plus ".xml". For ("7", "Heart") the result is <a
	 * href='#'onClick="window.jsinterface.specialClick('7.xml');">Heart</a>.
	 */
	public static String  createDynamicHtml(String keyCode,String KeyValue)
		{
		
	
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
	
}
