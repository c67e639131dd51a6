/*
 * Runs a health topic search screen inside a TabGroupActivity. A query from the Go button, the
 * keyboard action or a tapped recent search starts BackgroundProcess. That task looks each word up
 * in an asset index file picked by its first two letters, ranks article numbers by summed weight
 * and maps them to titles through the articles raw resource. createSearchTable draws those titles
 * into the same table that otherwise lists recent searches from RecentSearchDBAdapter, and tapping
 * a title opens InitialWebView on its XML file. The static showSavedResults and bool_back decide
 * what Back and a new instance show.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.database.BackDBAdapter;
import com.renrovel.carilion.database.Listforsearchbyhealthtopic;
import com.renrovel.carilion.database.RecentSearchDBAdapter;
import com.renrovel.carilion.util.CustomClickListener;
import com.renrovel.carilion.util.Debug;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class SearchByHealthTopic extends Activity implements OnClickListener{

	/**
	 * Rounded font loaded from assets in onCreate and applied to the heading and title labels of
	 * both tables.
	 */
	Typeface font1;
	Bundle bundle;
	int screenSize;
	/**
	 * Ranked article numbers, built anew by each getFirstColumnOfTextFile call with the highest
	 * total first.
	 */
	LinkedList lst ;
	public boolean bool_back = false;
	InputStream inputStream;
	String resultString;
	String xmlFileName;
	/**
	 * Recent search titles gathered by DisplayTitle with duplicates skipped. A recent row's view
	 * id is its index here, which its click listener uses to read the title back.
	 */
	public List<String> recentSearchListList = new ArrayList<String>();

	TableLayout  favoriteTable,tableLayout,topicTable;
	TableRow tableRow, trHorizontalLine,row;
	TextView labelHorizontalLine;
	/**
	 * "index" plus the first two characters of the key. ReadTextFile sets it again for each word
	 * before opening index/<name>.txt, so that value is the one used for the lookup.
	 */
	String indexFile;
	/**
	 * Article number to summed weight for the current search. Being a LinkedHashMap, it iterates
	 * in first-hit order, and that order decides ties. BackgroundProcess clears it, together with
	 * finalMap, after each search.
	 */
	Map<Integer, Integer> articleWeights = new LinkedHashMap<Integer, Integer>();
	/**
	 * Summed weight to the articles having that total, kept in ascending key order by the TreeMap.
	 */
	SortedMap<Integer, LinkedList<Integer>> finalMap = new TreeMap<Integer, LinkedList<Integer>>();

	public ProgressDialog progress;
	Listforsearchbyhealthtopic searchTopicDb;
	BufferedReader reader;
	EditText editText;
	Button goBtn,searchPopUp;
	String searchKey;
	TextView textView,searchingTextView,textViewFavorite;
	ImageView imageView,img;
	String firstTwoChar;
	String searchKey1;
	String clickedValue = null;
	/**
	 * Titles of the current result without duplicates, filled on the background thread and drawn
	 * by createSearchTable. onPostExecute clears it afterwards so the contains check in
	 * getFirstColumnOfTextFile does not drop titles of the next search.
	 */
	LinkedList<String> listFinal = new LinkedList<String>();
	/**
	 * Titles read back from Listforsearchbyhealthtopic in onCreate; createSearchTable moves them
	 * into listFinal and then clears this list.
	 */
	LinkedList<String> list_back = new LinkedList<String>();
	public static boolean showSavedResults = false;
	String  recentSearchTitle;
	/**
	 * Comma-joined hit string from ReadTextFile for the current query. getFirstColumnOfTextFile
	 * parses this field, not its argument.
	 */
	String firstColumnOfTextFile = "";
	List<String> imageList = new ArrayList<String>();
	WebView webview;
	ScrollView scrollviwe;
	ViewGroup  resultContainer;
	int screenResolution;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchbyhealthtopic);
		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
		searchTopicDb = new Listforsearchbyhealthtopic(this);	
		bundle = this.getIntent().getExtras();
		// A missing extras bundle makes this call throw, and the empty catch then leaves
		// searchKey1 null.
		try {
			searchKey1 = bundle.getString("SEARCH_KEY");
		} catch (Exception e) {}
		scrollviwe=(ScrollView)findViewById(R.id.scrollview);
		// showSavedResults is static, so it carries into the new instance started through TabGroupActivity. When
		// it is set, the results saved in Listforsearchbyhealthtopic are shown again instead of
		// the recent searches.
		if(showSavedResults) 
		{
			searchTopicDb.open();
			Debug.out("inside flag true b " + searchTopicDb.getAllRecords());
			Cursor cr = searchTopicDb.getAllRecords();
			for (int current = 0; current < cr.getCount(); current++) {
				list_back.add(cr.getString(1)); 
				Debug.out(cr.getString(1));
				cr.moveToNext();
			}
			searchTopicDb.close();
			cr.close();
			// createSearchTable sees showSavedResults set, so it copies list_back into listFinal
			// without the empty-result alert or any recent-list update; listFinal is then cleared
			// just as after a search.
			createSearchTable();
			listFinal.clear();

		}else { 

			// Without saved results, the screen opens on the recent searches list.
			readRecentSearch();
		}

		editText= (EditText) findViewById(R.id.search_word);
		getGoBtn();

		// The BackDBAdapter table is emptied every time this screen is created.
		BackDBAdapter db = new BackDBAdapter(SearchByHealthTopic.this);
		db.open();
		db.deleteTableData();
		db.close();

		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				// Any new query ends saved-results mode and drops the stored titles.
				if(showSavedResults) 
				{
					showSavedResults = false;
				
					deleteData();
				
				}
				
				// The key and the index name are refreshed on every editor action. A search only
				// runs for a key of at least two characters, because the index file is named by
				// the first two.
				if(editText.getText()!=null && editText.getText().length()>0){
				
					
					try {
						searchKey = editText.getText().toString().trim();
						if(searchKey.length()>1)
						{
						
						firstTwoChar = searchKey.substring(0,2);  
						indexFile = "index".concat(firstTwoChar);
					      }
					
					}catch (Exception e) {
						
					}  
					
				getGoBtn();
				
				// Only these IME actions start a search; other editor events just update the key.
				// Returning false leaves the widget's default handling in place.
				if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO)
				{     
					   
					    Debug.out("actionId :"+actionId);
						InputMethodManager inputManager = (InputMethodManager)SearchByHealthTopic.this.getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(SearchByHealthTopic.this.getWindow().getCurrentFocus().getWindowToken(), 0);
						if(searchKey.length()>1)
						{
                           // Each search needs a new AsyncTask, since one instance can be executed
                           // only once.
                           new BackgroundProcess().execute();	
						}
						
					}
				} 
				return false;
			} 

		});
			
		Button back=(Button)findViewById(R.id.Back);
		back.setOnClickListener(new OnClickListener()
		{
				
				@Override 
				public void onClick(View view) 
				{    try
				{
					
					// The keyboard is hidden first; the catches cover a window with no focused
					// view.
					InputMethodManager inputManager = (InputMethodManager)SearchByHealthTopic.this.getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(SearchByHealthTopic.this.getWindow().getCurrentFocus().getWindowToken(), 0);
				}
				catch(NullPointerException e)
				{}
				catch (Exception e) {}
					
					
					// With results on screen, Back starts a fresh copy of this screen through the
					// parent TabGroupActivity and passes the last key. Because showSavedResults is
					// cleared, the new instance shows the recent searches.
					if(showSavedResults || bool_back)
					{
						showSavedResults = false;
						bool_back = false;
						deleteData();
						Intent intent = new Intent(SearchByHealthTopic.this.getParent(),SearchByHealthTopic.class);
						intent.putExtra("SEARCH_KEY", searchKey);
						((TabGroupActivity) SearchByHealthTopic.this.getParent()).startChildActivity("SearchByHealthTopic", intent);

					} else {

						// With only recent searches showing, Back closes this child activity and
						// empties the saved results.
						finish();
						deleteData(); 
					}
				}
						});
		
			searchPopUp=(Button)findViewById(R.id.favorite);
			
			searchPopUp.setOnClickListener(new OnClickListener() 
			{
		
				@Override
				public void onClick(View v) 
				{
					Debug.out("FAVORITE BUTTON CLICK ");
                    // The context menu is registered on each tap and shown at once;
                    // onCreateContextMenu builds its items.
                    registerForContextMenu(searchPopUp);
                    v.showContextMenu();
				}
			});	

	}
	    
	    /**
	     * Appends every stored result title (column 1) to list_back by advancing the cursor from
	     * before its first row.
	     */
	    private void getRecords()
	    {
		 searchTopicDb.open();
		  Cursor cr = searchTopicDb.getAllRecords();
		 
		  while(cr.moveToNext())
			 {  
			  list_back.add(cr.getString(1)); 
			 }
		  searchTopicDb.close();
		  cr.close();
	    }
	    
	    /**
	     * Empties the Listforsearchbyhealthtopic table so that only the next search's titles get
	     * saved there; the deleted row count is only logged.
	     */
	    private void deleteData()
	    {
	    	searchTopicDb.open();
	    	
	    	int i = searchTopicDb.deleteTableData();
	    	
	    	Debug.out("Deleted rows="+i);
	    	
	    	searchTopicDb.close();
	    }
	    
	    /**
	     * Finds the Go button and sets its handler, which mirrors the editor action. The handler
	     * ends saved-results mode, takes the trimmed key, hides the keyboard and searches when the
	     * key has two or more characters.
	     */
	    private void getGoBtn(){

	    	goBtn = (Button)findViewById(R.id.goBtn);

	    	goBtn.setOnClickListener(new OnClickListener()
	    	{
	    		public void onClick(View v)
	    		{  if(showSavedResults) 
	    		{
	    			showSavedResults = false;
	    			deleteData();

	    		}
	    		if(editText.getText()!=null && editText.getText().length()>0){
	    			searchKey = editText.getText().toString().trim();

	    			Debug.out("searchKey :"+searchKey);

	    			if(searchKey.length()>1)
	    			{
	    				firstTwoChar = searchKey.substring(0,2);
	    				Debug.out("firstTwoChar :"+firstTwoChar);
	    				indexFile = "index".concat(firstTwoChar);  
	    				Debug.out("indexFile :"+indexFile);
	    			}  
	    		}

	    		// An exception here, such as a missing focused view, lands in the empty catch
	    		// before execute, so no search starts.
	    		try { 
	    			InputMethodManager inputManager = (InputMethodManager)
		                     SearchByHealthTopic.this.getSystemService(Context.INPUT_METHOD_SERVICE); 
		                inputManager.hideSoftInputFromWindow(SearchByHealthTopic.this.getWindow().getCurrentFocus().getWindowToken(), 0);

	    			if(searchKey.length()>1)
	    			{
                      new BackgroundProcess().execute();
	    			}

	    		}catch (Exception e) {

	    		}

	    	}

	    	});

	    }

	/**
	 * Each caller gets its own new adapter and must open and close it itself.
	 */
	public RecentSearchDBAdapter createDBConnection(){

		final RecentSearchDBAdapter db = new RecentSearchDBAdapter(this);
		return db;
	}

	/**
	 * Inserts key as a recent search unless GetXMLFileID already finds a row for it. The finally
	 * closes the adapter even when a call throws.
	 */
	public void createRecentSearchList(String key){

		final RecentSearchDBAdapter db = createDBConnection();

		try{
			db.open();

				String returnedID = db.GetXMLFileID(key);

				if(returnedID == null){

					db.insertTitle(key);         

				}

		}finally{
			db.close();
		}	
	}

	public void readRecentSearch(){
	        
            final RecentSearchDBAdapter db = createDBConnection();
            
            db.open();
            
            Cursor c = db.getAllTitles();
            
            // The first DisplayTitle call walks the fresh cursor from before its first row and
            // collects every title. The second pass after moveToFirst starts at the second row and
            // only meets titles already listed.
            DisplayTitle(c);
            
            if (c.getCount()!=0){
            	
                if (c.moveToFirst())
                {
                    DisplayTitle(c);                  
                }
                // The Recent Searches table is drawn only when at least one title exists.
                createFavoriteTable();
            }
            
            c.close(); 
            db.close();
          
    }


	/**
	 * Advances c from its current position to the end and adds column 1 of each row not yet in
	 * recentSearchListList, so repeated calls never add a title twice.
	 */
	public void DisplayTitle(Cursor c)
	{
		while (c.moveToNext()){
			if (!recentSearchListList.contains(c.getString(1))){
				recentSearchListList.add(c.getString(1));
			}
		}
	}

	/**
	 * Turns the "number weight" pairs from ReadTextFile into a ranked list of titles. Pairs are
	 * comma separated, each an article number and a weight split by a space. articleWeights sums
	 * each article's weights in the order the articles are first hit, checkDuplicateValue lists
	 * each article under its total in finalMap, and the reversed values put the highest total
	 * first. Example: "12 5,340 7,12 4" gives a total of 9 for 12 and 7 for 340, so the order is
	 * 12, 340.
	 */
	public void getFirstColumnOfTextFile(String searchValue)
	{   
		
		lst = new LinkedList();
		StringTokenizer st1 = null;
		st1 = new StringTokenizer(firstColumnOfTextFile, ",");
		int tokenCount1 = st1.countTokens();
		String[] array1 = new String[tokenCount1];
		int x = 0;
		String[] articleXMLNumber= new String[tokenCount1];
		for(int j = 0; j<tokenCount1; j++) 
		{
			array1[j] = st1.nextToken();

			StringTokenizer st2 = new StringTokenizer(array1[j], " ");	

			// Each pair has to be two integers separated by a space; parsing happens outside the
			// try below.
			int articleNumber = Integer.parseInt(st2.nextToken());
			int articleWeight = Integer.parseInt(st2.nextToken());
		
			
			try {
					Debug.out("LAST KEY :"+articleWeights.containsKey(articleNumber));
					// An article hit again adds its weight to its total.
					if (articleWeights.containsKey(articleNumber))
					articleWeights.put (articleNumber, articleWeights.get(articleNumber) + articleWeight);
					else 
						articleWeights.put (articleNumber, articleWeight);
			
				
			} catch (Exception e) {
			}

		}	
		Debug.out(" BEFORE SET  :"+articleWeights.entrySet());
		Set<Map.Entry<Integer, Integer>> s = articleWeights.entrySet();
		
		Debug.out(" AFTER SET  :"+s);
		
		
		Iterator<Map.Entry<Integer, Integer>> it = s.iterator();

		while(it.hasNext())
		{
			Map.Entry<Integer, Integer> m = it.next();
			checkDuplicateValue(m.getKey());
		}

		for(LinkedList<Integer> aKey:finalMap.values())
		{
			lst.addAll(aKey);
		}
		// finalMap iterates by ascending total, so reversing puts the best-weighted article first
		// and articles of equal total in the order they were first hit.
		Collections.reverse(lst);

		// Copies the ranked numbers into articleXMLNumber with a trailing space. x ends equal to
		// the number of distinct articles, which never exceeds the pair count that sized the
		// array.
		for(int j = 0; j<lst.toArray().length; j++) 
		{

			String value = lst.get(j).toString();

			articleXMLNumber[j] = value; 
			articleXMLNumber[j] = articleXMLNumber[j].concat(" ") ;       

			x++;  
		}
		try 
		{
			StringTokenizer st3 = new StringTokenizer(firstColumnOfTextFile, ",");
			tokenCount1 = st3.countTokens();

			LinkedList<String> resultList = new LinkedList<String>(); 

			String str; 

			for (int i=0; i<x; i++) 
			{
				String appendString="";

				// strToken is built from the ranked number before st3 overwrites that slot, so str
				// still holds the ranked number. st3 has one token per pair, which is enough for x
				// steps.
				StringTokenizer strToken = new StringTokenizer(articleXMLNumber[i]," ");

				articleXMLNumber[i] = st3.nextToken();
				str = strToken.nextToken();
				int stringlength =  str.length();
				// pad the article number with leading zeros to six digits
				for(int j = stringlength; j<6; j++){
					appendString = appendString+"0"; 
				}
				// Example: 12 becomes "000012", which is then searched for inside column 0 of each
				// line of the articles resource.
				resultString =appendString.concat(str);

				Debug.out("RESULT STRING  :"+resultString);

				// The articles resource is reopened for each ranked article, so titles come out in
				// rank order; a blank line ends each scan.
				inputStream = getResources().openRawResource(R.drawable.articles);
				reader = new BufferedReader(new InputStreamReader(inputStream));

				if (inputStream != null) 
				{
					while ((str = reader.readLine()) != null) 
					{ 

						if (str.equals("")) 
						{  
							break;
						}

						final String[] columnDetail = str.split("\t");

						if (columnDetail[0].contains(resultString))
						{ 
							xmlFileName = columnDetail[1];

							// A title already taken from a higher-ranked article is not added
							// again.
							if (!resultList.contains(xmlFileName))
							{
								resultList.add(xmlFileName);
							}
						}
					}

				}

				reader.close();
				inputStream.close(); 
			} 
			Debug.out("RESULT LIST :"+resultList);
			Iterator l1 = resultList.iterator();

			while(l1.hasNext()){
				
				final String read = l1.next().toString();
			
				
				// Titles are also written to Listforsearchbyhealthtopic so that a new instance
				// started with showSavedResults set can rebuild this list. The database is opened for each new
				// title and closed once after the loop.
				if(!listFinal.contains(read)){
					
					listFinal.add(read);  
					
					 searchTopicDb.open();
					 searchTopicDb.inserttopis(read);
				}
			}
			searchTopicDb.close();
		} catch (Exception e) {e.printStackTrace();}
		
		
	}

	/**
	 * Draws recentSearchListList into maintable from its last element to its first, with a grey
	 * Recent Searches heading. Each entry is a row with a title label whose view id is its list
	 * index and an arrow label, followed by a grey separator row. The label is then found by that
	 * id and given a listener that reruns the search for its title.
	 */
	public void createFavoriteTable()
	{       
		
		favoriteTable = (TableLayout)findViewById(R.id.maintable);
		Debug.out("SEARCH KEY :"+searchKey);
		Debug.out("RECENT SEARCH LIST :"+recentSearchListList);
		
		// Example: with titles A, B, C the rows read C, B, A, and C's label gets id 2.
		for(int current=recentSearchListList.size()-1; current>=0; current--)
		{

			
			{  
				  // The heading is added once, before the row for the last index, because that row
				  // is drawn first.
				  if(current==recentSearchListList.size()-1)
				  {  

					  TableRow trHeading = new TableRow(this); 
					  trHeading.setBackgroundColor(Color.GRAY);

					  trHeading.setLayoutParams(new LayoutParams( 
							  LayoutParams.FILL_PARENT, 
							  LayoutParams.WRAP_CONTENT));
					  TextView labelHeading = new TextView(this);

					  labelHeading.setPadding(10, 0, 0, 0);
					  labelHeading.setText("Recent Searches");
					  labelHeading.setTextColor(Color.WHITE);
					  labelHeading.setTypeface(font1);

					  trHeading.addView(labelHeading);

					  favoriteTable.addView(trHeading, new TableLayout.LayoutParams(
							  LayoutParams.FILL_PARENT, 
							  LayoutParams.WRAP_CONTENT));

				  }


				TableRow tr = new TableRow(this);
				tr.setBackgroundColor(Color.WHITE);
				tr.setMinimumHeight(44);
				
				tr.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, 
                LayoutParams.WRAP_CONTENT));  
				
				TextView labelTV = new TextView(this);
				labelTV.setId(current);
				labelTV.setMinimumHeight(44); 
				labelTV.setMinimumWidth(400);
				labelTV.setPadding(10, 0, 0, 0);

				labelTV.setText(recentSearchListList.get(current));
				labelTV.setTextColor(Color.BLACK);
				labelTV.setTypeface(font1);

				   tr.addView(labelTV);
				  
				  TextView labelIcon = new TextView(this);
				  labelIcon.setPadding(260, 0, 0, 0);
				  labelIcon.setText(">");
				  labelIcon.setHintTextColor(Color.BLACK);
				  
				  Context context = getApplicationContext();
				 
					labelIcon.setTextAppearance(context, android.R.style.TextAppearance_Small_Inverse);
				  
				  
				  tr.addView(labelIcon);

				
				TableRow trHorizontalLine = new TableRow(this);
				trHorizontalLine.setBackgroundColor(Color.GRAY);

				trHorizontalLine.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, 
						LayoutParams.WRAP_CONTENT));


				TextView labelHorizontalLine = new TextView(this);

				labelHorizontalLine.setLineSpacing(0,0.1f);
				labelHorizontalLine.setHintTextColor(Color.BLACK);



				trHorizontalLine.addView(labelHorizontalLine);

				favoriteTable.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 
						LayoutParams.WRAP_CONTENT));

				favoriteTable.addView(trHorizontalLine, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 
						LayoutParams.WRAP_CONTENT));

				favoriteTable.refreshDrawableState();
				
				
			}
			
			// Found by the id just given; ids start at 0 and equal the list index.
			TextView labelTV = (TextView)findViewById(current);
			
			
			labelTV.setOnClickListener(new OnClickListener(){
				
				
				@Override
				public void onClick(View view) {
					
					  try
						{
						  
						  InputMethodManager inputManager = (InputMethodManager)SearchByHealthTopic.this.getSystemService(Context.INPUT_METHOD_SERVICE); 
							inputManager.hideSoftInputFromWindow(SearchByHealthTopic.this.getWindow().getCurrentFocus().getWindowToken(), 0);
						}
						catch(NullPointerException e)
						{}
						catch (Exception e) {}
					
					textViewFavorite = (TextView) view;
					
					// The view id maps back to the title. substring(0,2) needs a title of at least
					// two characters.
					searchKey = recentSearchListList.get(textViewFavorite.getId());
					editText.setText(searchKey);
					firstTwoChar = searchKey.substring(0,2);  
					indexFile = "index".concat(firstTwoChar);
				
					// Runs the same background search as the Go button.
					BackgroundProcess b = new BackgroundProcess();
					b.execute();
					
				}
				});

		}

	}



	/**
	 * Looks up each space-separated word of readSearchString in assets index/index<first two
	 * chars>.txt, a tab-separated file read until its end or a blank line. A line whose column 0
	 * contains the word adds its column 1 to the word's list, while a line equal to the word
	 * replaces that list and ends the scan. Example: for "flu", a line "influenza" followed by a
	 * line "flu" leaves only flu's column 1.
	 */
	public String ReadTextFile(String readSearchString) throws IOException 
	{     
		String appendString="";
		try {
			LinkedList<String> lnkSearchWords = new LinkedList<String>();
			String[] searchString = null;
			searchString = readSearchString.split(" ");

			int searchStringSize = searchString.length;

			String[] searchStringFinal;
			searchStringFinal = new String[searchStringSize]; 
			LinkedList<String> list = new LinkedList<String>();
			// This local listFinal hides the field of the same name; the field is not touched
			// here.
			LinkedList<String> listFinal = new LinkedList<String>();

			for(int i = 0; i < searchStringSize; i++)
			{  
				searchStringFinal[i] = searchString[i];
				list = new LinkedList<String>();
				// A word shorter than two characters or a missing index file raises an exception
				// that the catches below swallow, and appendString is then returned as it stands.
				String firstSubString = searchStringFinal[i].substring(0,2);  
				lnkSearchWords.add(firstSubString); 
				indexFile = "index".concat(firstSubString);

				String str;

				Context context = getApplicationContext();

				inputStream = context.getAssets().open("index/"+indexFile + ".txt");


				reader = new BufferedReader(new InputStreamReader(inputStream));

				if (inputStream != null) 
				{
					while ((str = reader.readLine()) != null) 
					{

						if (str.equals("")) 
						{  
							break;
						}
						final String[] columnDetail = str.split("\t");

						if (columnDetail[0].equals(searchStringFinal[i])) 
						{ 

							// an exact match replaces the partial matches found so far
							list = new LinkedList<String>();
							String xmlFileName = columnDetail[1];
							list.add(xmlFileName);
							break;

						
						}
						else if (columnDetail[0].contains(searchStringFinal[i])) 
						{ 
							String xmlFileName = columnDetail[1];

							list.add(xmlFileName); 


						}
					}
					// Each word's hits are appended to one running list. An article listed under
					// both "back" and "pain" therefore appears in two pairs, and its weights add
					// up in articleWeights.
					Iterator l1 = list.iterator();


					while(l1.hasNext())
					{           
						appendString = l1.next().toString();    
						listFinal.add(appendString);  

					} 
					reader.close();

				}  
			}

			Iterator iter = listFinal.iterator();
			appendString = "";

			while(iter.hasNext())
			{ 

				// The hit strings collected for all words are joined with commas into the one list
				// that getFirstColumnOfTextFile splits.
				if(appendString.length()>0)
				{
					appendString =  appendString.concat(","); 
					appendString = appendString.concat(iter.next().toString());   
				}
				else {

					appendString = iter.next().toString();
				}

			}	System.out.println();


			// Only the last word's reader and stream are still open here; earlier readers were
			// closed inside the loop.
			reader.close(); 
			inputStream.close();
			return appendString;
		}
		catch(NullPointerException e){
		
		}
		catch (FileNotFoundException e) 
		{
			
		}
		catch (Exception e) {
		}
		return appendString;
	}



	/**
	 * Handler for the result labels registered by createSearchTable; the tapped label's text is
	 * the title to open.
	 */
	public void onClick(View v) { 

		textView = (TextView) v;

		clickedValue = textView.getText().toString();
		getXmlFileName();



	}

	/**
	 * Resolves the tapped title to an XML file name, checks that the file exists in assets folder
	 * 1 by opening it, and starts InitialWebView in the tab group with the file name and the
	 * title. A file that cannot be opened is only logged, and nothing is shown.
	 */
	public void getXmlFileName() {
		String xmlFileName1 = null;
		try {

			AssetManager assetManager = getResources().getAssets();
			xmlFileName1=FindXmlFileNameToDisplay();

			try {

				if((assetManager.open("1/"+xmlFileName1)) != null) {
					Debug.out("File exist--->It worked!");
					Debug.out("xml file name inside searchbyhealthtopic"+xmlFileName1);
					Intent intent = new Intent(SearchByHealthTopic.this.getParent(), InitialWebView.class);
					intent.putExtra("xmlFileName",xmlFileName1);
					intent.putExtra("clickedValue",clickedValue);

					
					((TabGroupActivity) SearchByHealthTopic.this.getParent()).startChildActivity("InitialWebView", intent);

				} else {
					Debug.out("File exist not exist--->It not worked!");
				}
			} catch (IOException e) {
				Debug.out("File exist not exist--->It not worked!++++="+e.getMessage());
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}



	/**
	 * Scans every line of the articles raw resource for a column 1 equal to clickedValue, ignoring
	 * case, and returns column 0 plus ".xml"; two titles get fixed file names instead. The scan
	 * continues after a match, so the last matching line wins, and null comes back when nothing
	 * matches. Lines without a tab, blank ones included, fail the length check.
	 */
	public String FindXmlFileNameToDisplay() throws IOException {   

		String str;

		inputStream = getResources().openRawResource(R.drawable.articles);

		reader = new BufferedReader(new InputStreamReader(inputStream));

		String xmlFileName = null;

		if (inputStream != null) 
		{ 

			while ((str = reader.readLine()) != null) 
			{ 
				final String[] columnDetail = str.split("\t");


				if (columnDetail.length > 1 && columnDetail[1].equalsIgnoreCase(clickedValue)) 
				{ 


					if (clickedValue.equalsIgnoreCase("Abdominal pain")) 
					{

						xmlFileName = "003120.xml";

					}else if (clickedValue.equalsIgnoreCase("flu")) 
					{

						xmlFileName = "000080.xml";

					}else {
						xmlFileName = columnDetail[0] + ".xml";
					}



				} 

			}		 
		} 
		reader.close();

		inputStream.close();
		return xmlFileName; 
	} 

	/**
	 * Takes the total of article value from articleWeights and lists the article under that total
	 * in finalMap. Articles with equal totals share the total's list, the one processed later at
	 * its front, so that the reversal in getFirstColumnOfTextFile restores their order.
	 */
	private void checkDuplicateValue(int value)
	{
		
		int mapKey=0;
		Set<Map.Entry<Integer, Integer>> set = articleWeights.entrySet();

		Iterator<Map.Entry<Integer, Integer>> i = set.iterator();
		
		while(i.hasNext())
		{        
			Map.Entry<Integer, Integer> m = i.next();

		   
			if( value == m.getKey() ){

		    	mapKey+=m.getValue();    

		    }
		}
		
		
		if (!finalMap.containsKey(mapKey))
			finalMap.put(mapKey, new LinkedList<Integer>());
		// Example: totals of 3 for articles 5 then 8, and 9 for 12, give {3=[8, 5], 9=[12]}. The
		// caller flattens this to 8, 5, 12 and reverses it to 12, 5, 8.
		finalMap.get(mapKey).add(0, value);
	}
	
	//remove from DB if the new entry contains same title.

	public void  deleteRecentSearch(String key){
	
		final RecentSearchDBAdapter db = createDBConnection();
		
		
		try{
		
			db.open();
			
			String fileNumber = db.GetXMLFileID(key);
						
			// deleteRow opens a second adapter while this one is still open.
			deleteRow(Long.parseLong(fileNumber));
		
		
		}catch(Exception e){
		}finally{
			db.close();
		}
	}

	/**
	 * Deletes one recent search by row id through its own adapter and logs whether that succeeded.
	 */
	public void deleteRow(long rowId){
	     
		final RecentSearchDBAdapter db = createDBConnection();

		try{
			db.open();

			boolean result = db.deleteTitle(rowId);

			Debug.out("RESULT :"+result);

		}catch(Exception e){

		}finally{

			db.close();

		}
	 }
	/**
	 * bool_back marks that results are on screen, which makes Back reload this screen instead of
	 * finishing. With showSavedResults set, the stored titles from list_back are shown and the recent list is
	 * left alone. Otherwise an empty result shows "No result found" and a non-empty one records
	 * searchKey.
	 */
	public void createSearchTable()
	{  
		
		bool_back = true;

		if (!showSavedResults)
		{
			// An empty result only raises the alert; the table below is still cleared and left
			// with no rows.
			if(listFinal.isEmpty()){

				showAlert();

			}
			else {

				// Deleting and then re-adding keeps a single row per key and stores it as a new
				// row.
				deleteRecentSearch(searchKey);
				createRecentSearchList(searchKey);
				
			}

			
		} else {  
			
			
			Debug.out("inside flag true method");
			listFinal.addAll(list_back);
		 	list_back.clear();

		} 
		 
		 // This is the same maintable view as favoriteTable. Clearing it first also removes the
		 // recent rows, whose ids 0, 1, … would otherwise clash with the result labels looked up
		 // by id below.
		 resultContainer = (TableLayout)findViewById(R.id.maintable);
         resultContainer.removeAllViews();

		for(int current=0; current<listFinal.size(); current++)
		{   
		     Debug.out("listFinal.size()"+listFinal.size());
			
			if(current==0)
			{

				TableRow trHeading = new TableRow(this); 
				trHeading.setBackgroundColor(Color.GRAY);

				trHeading.setLayoutParams(new LayoutParams( 
						LayoutParams.FILL_PARENT, 
						LayoutParams.WRAP_CONTENT));
				TextView labelHeading = new TextView(this);

				labelHeading.setPadding(10, 0, 0, 0);
				labelHeading.setText("Search Result");
				labelHeading.setTextColor(Color.WHITE);
				labelHeading.setTypeface(font1);

				trHeading.addView(labelHeading);

				resultContainer.addView(trHeading, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, 
						LayoutParams.WRAP_CONTENT));

			}

			TableRow tr = new TableRow(this);
			tr.setBackgroundColor(Color.WHITE);
			// Rows are sized from the display width: the title gets everything except 100 pixels,
			// and the arrow gets those last 100.
			screenResolution = getScreenSize();
			
			tr.setMinimumWidth(screenResolution);
			
			tr.setMinimumHeight(44);
			
			tr.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 
					LayoutParams.WRAP_CONTENT));
			TextView labelTV = new TextView(this);
			labelTV.setId(current);
			
			labelTV.setMinimumHeight(44);
			labelTV.setWidth(screenResolution - 100);
			labelTV.setPadding(10, 0, 0, 0);
			labelTV.setGravity(Gravity.LEFT); 
			labelTV.setText(listFinal.get(current));
			labelTV.setTextColor(Color.BLACK);
			labelTV.setTypeface(font1);
			tr.addView(labelTV);
			 
			TextView labelIcon = new TextView(this);
			  labelIcon.setWidth(100);
			  labelIcon.setGravity(Gravity.RIGHT);
			  labelIcon.setPadding(0, 0,  8, 0);
			  labelIcon.setText(">");
			  labelIcon.setHintTextColor(Color.BLACK);
			  
			  Context context = getApplicationContext();
			 
				labelIcon.setTextAppearance(context, android.R.style.TextAppearance_Small_Inverse);
			  
			  
			  tr.addView(labelIcon);
			
			TableRow trHorizontalLine = new TableRow(this);
			trHorizontalLine.setBackgroundColor(Color.GRAY);
			trHorizontalLine.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 
					LayoutParams.WRAP_CONTENT));
			TextView labelHorizontalLine = new TextView(this);

			labelHorizontalLine.setLineSpacing(0,0.1f); 
			labelHorizontalLine.setHintTextColor(Color.BLACK);
			trHorizontalLine.addView(labelHorizontalLine);
			
			resultContainer.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 
					LayoutParams.WRAP_CONTENT));
		
			resultContainer.addView(trHorizontalLine, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 
					LayoutParams.WRAP_CONTENT));

			resultContainer.setScrollContainer(true);
			// Found by the id just set. Touches go to CustomClickListener, and clicks go to this
			// activity's onClick.
			textView = (TextView)findViewById(current);
			textView.setOnTouchListener(new CustomClickListener()); 
			textView.setOnClickListener(this);

			// Scrolling to the top repeats for each row; the last call leaves the list at its
			// start.
			scrollviwe.fullScroll(ScrollView.FOCUS_UP);
			scrollviwe.scrollTo(0, 0);
		}
	}

	/**
	 * Writes each title in listFinal to Listforsearchbyhealthtopic, opening before every insert
	 * and closing once at the end; a failing insert is skipped.
	 */
	private void insertListInDatabase(){
		Iterator itr = listFinal.iterator(); 
		
		while(itr.hasNext()){

			final String item =itr.next().toString();

			try{

				searchTopicDb.open();
				searchTopicDb.inserttopis(item);

			}catch(Exception e){

			}
		}
		searchTopicDb.close();
	}

	public void showAlert()
	{
		// Modal "No result found" dialog built on the parent activity, like the progress dialog;
		// Ok only dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent()); 

		builder.setMessage("No result found")       
		.setCancelable(false)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{   public void onClick(DialogInterface dialog, int id) 
		{

		}});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Returns the display width in pixels; the width times height product is kept only in
	 * screenSize.
	 */
	public int getScreenSize(){
		int width = 0;
		int height = 0;
		WindowManager w = getWindowManager();

		Display d = w.getDefaultDisplay();

		width = d.getWidth();
		height = d.getHeight();
		screenSize = width*height;

		Debug.out("screen size is :"+ width);
		
		return width ;

	}
	
	/**
	 * Runs one search. onPreExecute shows progress and clears the saved titles on the UI thread,
	 * doInBackground fills listFinal and the saved table, and onPostExecute draws the result
	 * table.
	 */
	class BackgroundProcess extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute() {
			// The parent activity is the dialog's context because this screen runs as a child of a
			// TabGroupActivity.
			progress = ProgressDialog.show(SearchByHealthTopic.this.getParent(), "", "Searching,Please wait...");
			// The saved list holds the last search's titles only.
			deleteData();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			
			 if (progress!=null)
			    {
			    	progress.dismiss();
			    }
			    progress =  null;
			// createSearchTable has to run before listFinal is cleared, because it reads the
			// titles. Clearing afterwards keeps the next search's contains checks from skipping
			// titles shown now.
			createSearchTable(); 
			
			listFinal.clear();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				
				// The comma-joined hit string is stored in the field that getFirstColumnOfTextFile
				// parses.
				firstColumnOfTextFile = ReadTextFile(searchKey);
			     
				
				getFirstColumnOfTextFile(firstColumnOfTextFile); 
				
				// The ranking maps are cleared after use so the next search starts with empty
				// ones.
				articleWeights.clear();
				finalMap.clear();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
			return null;
		}
		
	}
	
	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Actions");
		 // All three items take the button's id as their item id, so onContextItemSelected tells
		 // them apart by title.
		 menu.add(0,v.getId(), 0, "View Recent Searches");
		 menu.add(0,v.getId(), 0, "Clear Recent Searches");
		 menu.add(0,v.getId(), 0, "Cancel");
	}
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		  if(item.getTitle()=="View Recent Searches"){
			   
			   viewRecentSearches(item.getItemId());
			   
			  }
			  else if(item.getTitle()=="Clear Recent Searches"){
			   
			   confirmClearRecentSearches(item.getItemId());
			   
			  }
			  else if(item.getTitle()=="Cancel"){
			   
			   cancelRecentSearchActions(item.getItemId());
			  }
			  else{
			   // false marks any other item as not handled here; true marks the three known ones
			   // as handled.
			   return false;
			  }
			  return true;
			 }
			 
			 /**
			  * Clears showSavedResults and restarts this screen without a query, so the new instance shows the
			  * recent searches.
			  */
			 public void viewRecentSearches(int id){
				 
				try {
					
					showSavedResults = false;
					// Either table field may still be unset if that table was never drawn; the
					// catch lets the restart go ahead.
					favoriteTable.removeAllViews();
					resultContainer.removeAllViews();
				
					} catch (Exception e) {
					
				 }
                
				Intent intent = new Intent(SearchByHealthTopic.this.getParent(),SearchByHealthTopic.class);
		       ((TabGroupActivity) SearchByHealthTopic.this.getParent()).startChildActivity("SearchByHealthTopic", intent);
				
			 }

			 public void confirmClearRecentSearches(int id){
				 
				showAlertForCall();
				
		    }

			 /**
			  * Nothing to do, since the menu has already closed by the time an item is chosen.
			  */
			 public void cancelRecentSearchActions(int id){
				 
				 
		  }
	
	//-----------------------------------------Popup for clearing the list of recent searches------------------------------------------//	
		
		public void showAlertForCall()
		{
			// Asks before clearing: Yes runs onClearAllRecentList, and No cancels the dialog and
			// keeps the list.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent()); 

			builder.setMessage("Are you sure you want to clear your recent searches list?")       
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{   public void onClick(DialogInterface dialog, int id) 
			{
					onClearAllRecentList();
			}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() 
			{   public void onClick(DialogInterface dialog, int id) 
			{
				dialog.cancel();
				

			}});

			AlertDialog alert = builder.create();
			alert.show();
		}
		
		//Calls when all the recent search are cleared.	
		
			 public void onClearAllRecentList(){
				 
				 // Clearing showSavedResults before restarting makes the new screen load the now empty recent
				 // list instead of saved results.
				 showSavedResults = false;
				 
				 // Emptying the recent search table first means readRecentSearch in the new
				 // instance finds no titles and draws no table.
				 deleteFavoriteTableData(); 
				 
				 try{
					 
				  resultContainer.removeAllViews();
				  
				  }catch(Exception e){
					  
				  }
				 	
				 Intent intent = new Intent(SearchByHealthTopic.this.getParent(),SearchByHealthTopic.class);
			     ((TabGroupActivity) SearchByHealthTopic.this.getParent()).startChildActivity("SearchByHealthTopic", intent);
			    
		    }
			 
			//Delete all titles from the favorite tbl.
			 
			 public boolean deleteFavoriteTableData()
			 {   
				
				
				// Deletes all rows of the recent search table; any exception is swallowed.
				final RecentSearchDBAdapter db = createDBConnection();

				boolean deleteResult = false;

				try{

					db.open();
					db.deleteTableData();
					
					
					db.close();

				}catch(Exception e){

				}

				return deleteResult;
			 
			 }	
	
}
