/*
 * Shows the user's saved favorite topics as a table and opens, deletes or clears them. On create,
 * it first empties the back-navigation table and moves pending topics from
 * InitialWebView.favoriteTopicList into the favorite database. It then reads every stored title
 * into favoriteList and builds one row per title. In each row the title and "Delete" views carry
 * the row's list index as their id, and onClick uses that id. Opening a topic rewrites the asset's
 * <l k...> tags into JavaScript links, which JSInterface.specialClick resolves through the static
 * mapForKeys.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovel.carilion.R;
import com.renrovel.carilion.database.BackDBAdapter;
import com.renrovel.carilion.database.ChritusDBAdapter;
import com.renrovel.carilion.util.CustomClickListener;
import com.renrovel.carilion.util.CustomForDelete;
import com.renrovel.carilion.util.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class FavoritesArticleTab extends Activity implements View.OnClickListener {
	ImageView id;
	/**
	 * Pairs each raw <l ...>...</l> tag with its generated anchor; rebuilt on every
	 * findAndReplaceXMLFileToString call.
	 */
	Map<String,String> linkReplacements;
	protected static final int CONTEXTMENU_DELETEITEM = 0;
	private Handler handler = new Handler();
	TextView labelTV;
	TextView labelIcon;

	/**
	 * Text of the last clicked view: a topic title, or "Delete".
	 */
	String clickedValue = null;
	/**
	 * Titles in display order; a view's id is its index here, so removals must keep indices and
	 * rows in step.
	 */
	List<String> favoriteList = new ArrayList<String>();
	TableLayout tl;
	/**
	 * tr, labelTV and labelIcon hold only the most recently built row's views.
	 */
	TableRow tr;
	/**
	 * Static so it is shared across instances: filled with link code to title by
	 * findAndReplaceXMLFileToString and read by JSInterface.specialClick.
	 */
	public static Map<String,String> mapForKeys= new HashMap<String,String>();
	boolean flag = false;
	TextView textView;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourthtab);
		// The order matters: pending topics are stored before the titles are read, so topics added
		// since the last visit appear in the table.
		BackDBAdapter backDb = new BackDBAdapter(FavoritesArticleTab.this);
		backDb.open();
		backDb.deleteTableData();
		backDb.close();
		createFavoriteTextFile();
		readFavoriteTextFile();
		createFavoriteTable();
		Button favoriteBtn = (Button) findViewById(R.id.favorite);
		favoriteBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				 showAlert();

			}
		});

	}


	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Select Options");
		// All three items share one group and use the pressed view's id as item id, which the
		// handlers receive.
		menu.add(CONTEXTMENU_DELETEITEM, v.getId(), 0, "edit");
		menu.add(CONTEXTMENU_DELETEITEM, v.getId(), 0, "delete");
		menu.add(CONTEXTMENU_DELETEITEM, v.getId(), 0, "clear");

	}

	public boolean onContextItemSelected(MenuItem item) {
		// Dispatches by item title; any other title returns false so the menu keeps looking for a
		// handler.
		if (item.getTitle() == "edit") {

			editItem(item.getItemId());
		} else if (item.getTitle() == "delete") {

			deleteItem(item.getItemId());
		} else if (item.getTitle() == "clear") {

			clearItems(item.getItemId());
		} else {
			return false;
		}
		return true;
	}

	public void editItem(int id) {
		Toast.makeText(this, "function 1 called", Toast.LENGTH_SHORT).show();
	}

	public void deleteItem(int id) {
		Toast.makeText(this, "function 2 called", Toast.LENGTH_SHORT).show();
	}

	public void clearItems(int id) {
		Toast.makeText(this, "function 3 called", Toast.LENGTH_SHORT).show();
	}

	public ChritusDBAdapter createDBConnection() {
		return new ChritusDBAdapter(this);
	}
	public boolean deleteFavoriteTopicTable() {
		// The flag is never changed here; failures are only logged through Debug.out and not
		// rethrown.
		boolean flag = false;
		ChritusDBAdapter db = createDBConnection();
		try {
			db.open();
			db.deletetTable("favorite");
			db.close();
		} catch (SQLException ex) {
			Debug.out("Table deleted SQLException:" + ex);
		} catch (Exception ex) {
			Debug.out("Table deleted :" + ex);
		}
		return flag;
	}

	// stores the pending favorite topics in the database
	public void createFavoriteTextFile() {
		// Each entry's string form is split at its last '=' into title and XML file name, e.g.
		// "Heart=55.xml" gives "Heart" and "55.xml".
		Set s = InitialWebView.favoriteTopicList.entrySet();
		int sIndex = 0;
		Iterator itr = s.iterator();
		ChritusDBAdapter db = createDBConnection();
		try {
			db.open();
			while (itr.hasNext()) {
				String element = itr.next().toString();
				String subfirstString = element.substring(sIndex, element
						.lastIndexOf("="));
				String subSecondString = element.substring(element
						.lastIndexOf("=") + 1, element.length());
				// Inserts only when the title has no stored file number yet; String.equals(null)
				// is false, so the second test always passes then, and an existing title is not
				// added twice.
				if (db.GetXMLFileNumber(subfirstString) == null
						&& !(subSecondString.equals(db
								.GetXMLFileNumber(subfirstString)))) {
					db.insertTitle(subfirstString, subSecondString);
				}
			}
		} finally {
			db.close();
		}
		// Clearing the pending map means these topics are stored only once even if the tab is
		// recreated.
		InitialWebView.favoriteTopicList.clear();
	}

	public boolean deleteFavorite(long id) {
		boolean flag = false;
		ChritusDBAdapter db = createDBConnection();
		try {
			db.open();
			// The outcome is reported to the user by toast; SQL and other exceptions are logged
			// and swallowed.
			if (db.deleteTitle(id))
				Toast.makeText(FavoritesArticleTab.this,
						"Delete successful.", Toast.LENGTH_LONG).show();
			else
				Toast.makeText(FavoritesArticleTab.this, "Delete failed.",
						Toast.LENGTH_LONG).show();
			db.close();
		} catch (SQLException sqlex) {
			Debug.out("SQLException TYPE OF EXCEPTION  :" + sqlex.getMessage());
		} catch (Exception ex) {
			Debug
					.out("TYPE OF EXCEPTION deleteFavorite() :"
							+ ex.getMessage());
		}
		return flag;

	}

	public boolean deleteFavoriteTableData() {
		boolean flag = false;
		ChritusDBAdapter db = createDBConnection();
		try {
			db.open();
			// Removes every favorite row; callers such as showAlert restart the tab afterwards to
			// redraw the table.
			if (db.deleteTableData())
				Toast.makeText(FavoritesArticleTab.this,
						"Delete successful.", Toast.LENGTH_LONG).show();
			else
				Toast.makeText(FavoritesArticleTab.this, "Delete failed.",
						Toast.LENGTH_LONG).show();
			db.close();
		} catch (SQLException sqlex) {
			Debug.out("SQLException TYPE OF EXCEPTION  :" + sqlex.getMessage());
		} catch (Exception ex) {
			Debug
					.out("TYPE OF EXCEPTION deleteFavorite() :"
							+ ex.getMessage());
		}
		return flag;

	}

	public void DisplayTitle(Cursor c) {
		c.getCount();
		while (c.moveToNext()) {
			Debug.out("id: " + c.getString(0) + "\nTITLE: " + c.getString(1)
					+ "\nxmlFile:  " + c.getString(2));

			// Column 1 is the title; duplicates are skipped, so calling this twice over the same
			// cursor adds nothing new.
			if (!(favoriteList.contains(c.getString(1))))
				favoriteList.add(c.getString(1));
		}
	}

	public void DisplayXMLNo(Cursor c) {
		c.getCount();
		boolean flag = true;
		while (flag == true && c.moveToNext()) {
			flag = false;
		}
	}

	public void readFavoriteTextFile() {
		ChritusDBAdapter db = createDBConnection();
		Cursor c = null;
		try {
			db.open();
			c = db.getAllTitles();

			// This pass walks every row; moveToFirst then only tells whether the cursor had rows,
			// and an empty result shows the "No Article Found" alert.
			DisplayTitle(c);
			if (c.moveToFirst()) {
				DisplayTitle(c);
			} else {
				showAlertForNoTitle();

			}
		} finally {
			c.close();
			db.close();
		}

	}

	public void createFavoriteTable() {
		tl = (TableLayout) findViewById(R.id.maintable);
		Typeface tf = Typeface.create("Helvetica",
				Typeface.NORMAL);

		for (int current = 0; current < favoriteList.size(); current++) {
			// The heading row is added once, before the first title, so an empty list shows no
			// heading at all.
			if (current == 0) {
				{
					TableRow trHeading = new TableRow(this);
					trHeading.setBackgroundColor(Color.GRAY);
					trHeading.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));

					TextView labelHeading = new TextView(this);
					labelHeading.setPadding(10, 0, 0, 0);
					labelHeading.setText("My Favorite Topics");
					labelHeading.setTextColor(Color.WHITE);
					labelHeading.setTypeface(tf);
					trHeading.addView(labelHeading);
					tl.addView(trHeading,
							new TableLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));
				}
			}
			tr = new TableRow(this);
			tr.setBackgroundColor(Color.WHITE);
			// Row, title and delete views all get the list index as id; onClick relies on it to
			// find the title in favoriteList.
			tr.setId(current);
			tr.setMinimumHeight(44);
			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));

			labelTV = new TextView(this);
			labelTV.setId(current);

			labelTV.setPadding(10, 0, 0, 0);
			labelTV.setMinimumHeight(44);
			// Title and delete labels get fixed widths of 250 and 150 pixels.
			labelTV.setWidth(250);
			labelTV.setText(favoriteList.get(current));
			labelTV.setSingleLine(false);
			labelTV.setMaxLines(2);
			labelTV.setTextColor(Color.BLACK);
			labelTV.setTypeface(tf);

			labelTV.setOnTouchListener(new CustomClickListener());
			labelTV.setOnClickListener(this);
			tr.addView(labelTV);

			labelIcon = new TextView(this);
			labelIcon.setId(current);
			labelIcon.setMinimumHeight(44);
			labelIcon.setWidth(150);
			labelIcon.setText("Delete");
			labelIcon.setTypeface(tf);

			labelIcon.setOnTouchListener(new CustomForDelete());
			labelIcon.setOnClickListener(this);
			labelIcon.setTextColor(Color.BLACK);
			tr.addView(labelIcon);

			// Add the horizontal line to the table
			TableRow trHorizontalLine = new TableRow(this);
			trHorizontalLine.setBackgroundColor(Color.GRAY);
			trHorizontalLine.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			TextView labelHorizontalLine = new TextView(this);
			labelHorizontalLine.setLineSpacing(0, (float) .1);
			labelHorizontalLine.setHintTextColor(Color.BLACK);
			trHorizontalLine.addView(labelHorizontalLine);

			tl.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tl.addView(trHorizontalLine, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}

	}

	public void onClick(View view) {
		textView = (TextView) view;
		clickedValue = textView.getText().toString();

		// The delete label is recognised by its text, matched ignoring case, not by its id.
		if (clickedValue.equalsIgnoreCase("Delete")) {
			String topicTitle = favoriteList.get(textView.getId());
			// remove(int) removes by position, the view's id, before the database row is deleted
			// and the tab restarted.
			favoriteList.remove(textView.getId());
			getXMLFileID(topicTitle);
			InitialWebView.favoriteTopicList.remove(topicTitle);

		} else {// a topic title was clicked
			// A title click clears InitialWebView.st, then opens the topic through getXMLFileNo.
			InitialWebView.st.clear();
			getXMLFileNo();
		}
	}

	public void getXMLFileNo() {
		ChritusDBAdapter db = createDBConnection();
		try {
			db.open();
			// Looks up the XML file name stored for the clicked title.
			String fileNumber = db.GetXMLFileNumber(clickedValue);
			getXmlFileName(fileNumber);
		} finally {
			db.close();
		}
	}

	public void getXMLFileID(String topic) {
		ChritusDBAdapter db = createDBConnection();
		try {
			db.open();
			String fileNumber = db.GetXMLFileID(topic);
			// A null or non-numeric id makes parseLong throw NumberFormatException, which this
			// method does not catch.
			deleteRow(Long.parseLong(fileNumber));

		} finally {
			db.close();
		}

	}
	public void deleteRow(long rowId)
	{
		ChritusDBAdapter db = createDBConnection();
		try {
			db.open();
			db.deleteTitle(rowId);
		} finally {
			db.close();
		}
		// Restarting this activity under the "FourthTab" key in the parent tab group rebuilds the
		// table without the deleted row.
		Intent intent = new Intent(getParent(), FavoritesArticleTab.class);
	   ((TabGroupActivity) getParent()).startChildActivity("FourthTab", intent);
	}

	public void deleteText() {
		File sdCard = Environment.getExternalStorageDirectory();
		File root = new File(sdCard.getAbsolutePath() +java.io.File.separator+"Medzio");
		
		try {
			root.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			InputStream instream = new FileInputStream(root);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					instream));
			PrintWriter out = new PrintWriter(new File(root,
					"favoriteNewFile1"));
			String line;

			while ((line = in.readLine()) != null) {

				// Drops lines whose whole text matches the last clicked view's id used as a regex,
				// e.g. id 3 drops lines that are exactly "3"; textView must already be set by
				// onClick.
				if (!(Pattern.matches(textView.getId() + "", line))) {

					out.println(line);

				}

			}
			in.close();

			out.flush();
			out.close();

			// The filtered copy replaces favoriteNewFile; any failure is shown as a toast instead
			// of being thrown.
			File oldFile = new File(root, java.io.File.separator+"favoriteNewFile");
			oldFile.delete();
			File newFile = new File(root, java.io.File.separator+"favoriteNewFile1");
			newFile.renameTo(oldFile);

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void getXmlFileName(String fileNumber) {
		try {
			// The returned text is not used here; the call fills mapForKeys with the file's link
			// codes and titles before InitialWebView opens.
			findAndReplaceXMLFileToString(fileNumber);
			Intent intent = new Intent(getParent(), InitialWebView.class);
			intent.putExtra("clickedValue", clickedValue);
			intent.putExtra("xmlFileName", fileNumber);
			 ((TabGroupActivity) getParent()).startChildActivity("InitialWebView", intent);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Exposed to web content as window.jsinterface by the anchors createDynamicHtml writes.
	 */
	public class JSInterface {
		String newXMLFile;
		String xmlFileNameToLoad;
		 String favoriteString;
		boolean flag = true;

		public void specialClick(String newFilePathName) {
			newXMLFile = newFilePathName;
			// The Handler was created on the main thread with the activity, so posting moves the
			// work onto the UI thread.
			handler.post(new Runnable() {// opens the linked article
						public void run() {
							try {
								// Strips the 4-character ".xml" suffix to get the link code, e.g.
								// "55.xml" gives "55", then looks up its title; a name shorter
								// than 4 characters makes delete throw.
								favoriteString = mapForKeys.get
								(new StringBuffer(newXMLFile).delete(newXMLFile.length() - 4,
										newXMLFile.length()).toString());
								xmlFileNameToLoad = findAndReplaceXMLFileToString(newXMLFile);
							} catch (IOException e) {
								e.printStackTrace();
							}
							Intent nintent = new Intent(
									FavoritesArticleTab.this,
									WebviewOtherActivity.class);
							nintent.putExtra("xmlFileNameToLoad",
									xmlFileNameToLoad);
							nintent.putExtra("clickedValue", favoriteString);
							nintent.putExtra("favoriteStringNumber", newXMLFile);
							// Request code 0 is the case onActivityResult handles.
							startActivityForResult(nintent, 0);
						}
					});

		}
	}

/**
 * E.g. keyCode "55" and KeyValue "Heart" give an anchor whose onClick calls specialClick('55.xml')
 * and whose text is "Heart".
 */
public static String  createDynamicHtml(String keyCode,String KeyValue)
{
	StringBuilder replaceSB = new StringBuilder(512);
	replaceSB.append("<a href='#'");
	replaceSB.append("onClick=");
	replaceSB.append("\"");
	replaceSB.append("window.jsinterface.specialClick('");
	replaceSB.append(keyCode );
	replaceSB.append(".xml');");
	replaceSB.append("\">");
	replaceSB.append(KeyValue);
	replaceSB.append("</a>");
	return replaceSB.toString() ;
}
	protected void alertbox(String title, String mymessage) {
		new AlertDialog.Builder(this).setMessage(mymessage).setTitle(title)
				.setCancelable(true).setNeutralButton(
						android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	public String findAndReplaceXMLFileToString(String fileName)
			throws IOException {

		String strFinal = "";
		try {
			Context context = getApplicationContext();
			// Assets are read from the "1/" folder; a missing file is caught and yields an empty
			// string.
			InputStream is = context.getAssets().open("1/" + fileName);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			List<String> lst = new ArrayList<String>();
			List<String> lstHtml = new ArrayList<String>();

			 linkReplacements = new HashMap<String,String>();
			StringBuilder xmlfileString = new StringBuilder(512);
			String str;
			if (is != null) {
				while ((str = reader.readLine()) != null) {
					strFinal += str;
					boolean outer=true;
					// Lines are joined with no separators, so the returned text has no line
					// breaks.
					xmlfileString.append(str);
					// collect every <l k...g="...">...</l> link on the line
					while (str.length() != -1 && outer)
					{
						// Each pass takes the first "<l k" and the first "</l>" still left in str;
						// the loop ends when no "<l k" remains.
						if ((str.indexOf("<l k")) >= 0) {
							int sIndex, lIndex;
							sIndex = str.indexOf("<l k");
							lIndex = str.indexOf("</l>");
							// Starting at sIndex + 2 keeps the text from the space after "<l" up
							// to "</l>", e.g. ' kg="55">Heart' for '<l kg="55">Heart</l>'.
							String SubString = str.substring(sIndex + 2,
									lIndex);

							int secFindex = SubString.indexOf("g=");
							int secLindex = SubString.indexOf(">");
			
							// The +3 and -1 skip the quote after "g=" and the quote before ">", so
							// the example gives keyCode "55" and keyValue "Heart".
							String  keyCode = SubString.substring(secFindex + 3,
									secLindex - 1);
							String keyValue = SubString.substring(secLindex + 1);
							
 							mapForKeys.put(keyCode, keyValue);
						
							String htmlString = createDynamicHtml(keyCode , keyValue);
							lstHtml.add(htmlString);
							// Rebuilds the exact tag text so it can be found and replaced in the
							// joined file.
							lst.add("<l" + SubString + "</l>");
							// Continues after the current "</l>", so several links on one line are
							// collected in order.
							str = str.substring(lIndex + 2);
						} else
						{
							outer= false;
						}
					}

				}
				Iterator itr = lst.iterator();
				Iterator itrhtml = lstHtml.iterator();
				// Both lists grow together, so pairing by position maps each raw tag to its own
				// anchor; identical tags collapse to one map entry.
				while (itr.hasNext() && itrhtml.hasNext()) {
					String pattern = (String) itr.next();
					String listHtml = (String) itrhtml.next();
					linkReplacements.put(pattern,listHtml );
											}
				strFinal = xmlfileString.toString();
			  
				
				  for (Map.Entry<String, String> entry : linkReplacements.entrySet()) {
					     strFinal = strFinal.replace(entry.getKey(), entry.getValue());
					    }

			}
			is.close();
		} catch (FileNotFoundException e) {
		}

		return strFinal;

	}

	/**
	 * Same asset read as findAndReplaceXMLFileToString without link rewriting; a missing file
	 * shows an alert and returns an empty string.
	 */
	public String convertXMLFileToString(String fileName) throws IOException {

		String strFinal = "";
		try {
			Context context = getApplicationContext();
			InputStream is = context.getAssets().open("1/" + fileName);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			String str;
			if (is != null) {
				while ((str = reader.readLine()) != null) {

					strFinal += str;

				}

			}

			is.close();
		} catch (FileNotFoundException e) {
			alertbox("file reading error", e.toString());
		}

		return strFinal;

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				Debug.out("resultCode" + resultCode);
			}
			break;
		}
	}
	public void showAlert() {
		// Built on the parent tab-group activity as context; "Yes" deletes all favorites and
		// restarts this tab, "No" only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Clear All").setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
								deleteFavoriteTableData();
								 Intent intent = new Intent(getParent(), FavoritesArticleTab.class);
								  ((TabGroupActivity) getParent()).startChildActivity("FourthTab", intent);
								
							}

							
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public void showAlertForNoTitle() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		// Not cancelable; "Ok" only dismisses it.
		builder.setMessage("No Article Found").setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						 
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

}
