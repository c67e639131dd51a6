/*
 * Shows a table of symptom names grouped under body-area headings and opens the matching article
 * when a name is tapped. onCreate clears a database table and splits the colon-joined
 * "xmlFileName" extra into names. It stores them in the static symptomsPair under the "key" extra
 * and redraws every stored group. A tap sends the row text to getXmlFileName, which gets a file
 * name from FindXmlFileNameToDisplay, checks the asset exists under folder "1" and pushes
 * InitialWebView through the parent TabGroupActivity.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.database.BackDBAdapter;
import com.renrovel.carilion.util.CustomClickListener;
import com.renrovel.carilion.util.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class GeneralSymptomsList extends Activity implements View.OnClickListener{

	WebView webview;
	String clickedValue=null;
	TableLayout tableLayout;
	TableLayout mainTableLayout;
	TableRow tableRow;
	TextView textView;
	Typeface font1;
	String listPresentationOfData,heading;
	/**
	 * Static, so groups persist across instances of this screen. It keeps insertion order, so
	 * groups are drawn in the order they were first seen. An existing key is never replaced, so a
	 * later extra for the same heading is ignored.
	 */
	static Map<String, String[]> symptomsPair = new LinkedHashMap<String, String[]>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generalsymptomslist);
		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
		
		// On every creation, deleteTableData runs on an opened adapter, which is closed again
		// before the list is built.
		BackDBAdapter db = new BackDBAdapter(GeneralSymptomsList.this);
		db.open();
		db.deleteTableData();
		db.close();
			
		Button back=(Button)findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				GeneralSymptomsList.this.finish();
			}
		});
		
		try
		{
			Bundle bundle=getIntent().getExtras();
			String listPresentationOfData= bundle.getString("xmlFileName");
			String keyHeading=bundle.getString("key");
			// StringTokenizer skips empty tokens, so a trailing colon adds nothing: "a:b:" yields
			// the two names "a" and "b".
			StringTokenizer st = new StringTokenizer(listPresentationOfData, ":");

			int tokenCount=st.countTokens();
			final String []arrayOfListValue=new String[tokenCount];

			for (int i = 0; i < tokenCount; i++) {
				arrayOfListValue[i] = st.nextToken();
			}

			if(!symptomsPair.containsKey(keyHeading)){
				symptomsPair.put(keyHeading, arrayOfListValue);
			}

			mainTableLayout=(TableLayout) this.findViewById(R.id.maintable);
			
			// Every stored group is drawn, not just the one from this intent, so the table shows
			// all headings collected so far.
			Iterator iterator = symptomsPair.entrySet().iterator();
		    
			while ( iterator.hasNext() ) {
		        Map.Entry<String, String[]> mapEntry = (Map.Entry<String, String[]>) iterator.next();
		        String key = mapEntry.getKey();
		        String[] value  = mapEntry.getValue();
		     
		    	/* For each stored group, add a heading row followed by one row per symptom */
			    for(int current = 0; current<value.length;current++)
			    {
			    	// The heading row is added only before a group's first name, so a group with
			    	// no names gets no heading.
			    	if(current==0){
				    	TableRow trheading=new TableRow(this);
						trheading.setBackgroundColor(Color.GRAY);
						trheading.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				    	
						
				    	TextView label1 = new TextView(this);
				    	
				    	// The checks run in order and match substrings case-sensitively. A key
				    	// containing both "Head" and "Hand" therefore shows "Head", and a key that
				    	// matches none leaves the heading blank.
				    	if(key.contains("Chest")){
				    		label1.setText("Chest");
				    	}else if(key.contains("Head")){
				    		label1.setText("Head");
				    	}else if(key.contains("Eyes")){
				    		label1.setText("Eyes");
				    	}else if(key.contains("ENT")){
				    		label1.setText("Ears, Nose and Throat");
				    	}else if(key.contains("Mouth")){
				    		label1.setText("Mouth");
				    	}else if(key.contains("Abdomen")){
				    		label1.setText("Abdomen");
				    	}else if(key.contains("Groin")){
				    		label1.setText("Groin");
				    	}else if(key.contains("Neck")){
				    		label1.setText("Neck");
				    	}else if(key.contains("Feet")){
				    		label1.setText("Hips, Legs & Feet");
				    	}else if(key.contains("Hand")){
				    		label1.setText("Arms & Hands");
				    	}else if(key.contains("Back")){
				    		label1.setText("Back");
				    	}else if(key.contains("Buttocks")){
				    		label1.setText("Buttocks");
				    	}else if(key.contains("Generic Symptoms")){
				    		label1.setText("General Symptoms");
				    	}

				    	label1.setTextColor(Color.WHITE);
				    	label1.setTypeface(font1);
				    	label1.setPadding(10, 0, 0, 0);
				    	trheading.addView(label1);
						
						mainTableLayout.addView(trheading,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		
			    	} 

			    	TableRow tr=new TableRow(this);
					tr.setBackgroundColor(Color.WHITE);
					tr.setMinimumHeight(44);
					tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			    	

					TextView label = new TextView(this);
			    	// Ids restart at 0 in each group, so they are unique only within one group.
			    	label.setId(current);
			    	label.setMinimumHeight(44);
			    	label.setPadding(10, 0, 0, 0);
			    	label.setMinimumWidth(300);
			    	label.setText(value[current]);
			    	
			    	label.setTextColor(Color.BLACK);
			    	label.setTypeface(font1);
			    	tr.addView(label);
			    	
			    	
			    	
			    	TextView labelNavigation = new TextView(this);
			    	labelNavigation.setMinimumWidth(10);
			    	labelNavigation.setText(">");
			    	labelNavigation.setTextColor(Color.BLACK);
			    	Context context=getApplicationContext();
			    	labelNavigation.setTextAppearance(context, android.R.style.TextAppearance_Small_Inverse);
			    	tr.addView(labelNavigation);
			    	
			    	
			    	/*[START::Code for horizontal line::]*/
			    	TableRow trHorizontal = new TableRow(this);
					trHorizontal.setBackgroundColor(Color.GRAY);
					trHorizontal.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					
			    	TextView lline=new TextView(this);
			    	lline.setLineSpacing(0, (float) .1);
			    	lline.setHintTextColor(Color.BLACK);
			    	
			    	trHorizontal.addView(lline);
					/*[END::Code for horizontal line::]*/

					mainTableLayout.addView(tr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					mainTableLayout.addView(trHorizontal,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			    
					textView = (TextView) this.findViewById(current);
			    	// Both listeners are set; taps reach this activity's onClick.
			    	label.setOnTouchListener(new CustomClickListener());
			    	label.setOnClickListener(this);
		    	}
		    }		 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		textView = (TextView) v;
		
		// The visible row text is the lookup key, matched case-insensitively against the third
		// column of the data file.
		clickedValue=textView.getText().toString();
		
		getXmlFileName();
	}
	 public void getXmlFileName()
	    {
		 	try
		 	{
		 		AssetManager assetManager=getResources().getAssets();
			    	try
		    	   {
		    			String xmlFileName=FindXmlFileNameToDisplay();   		
		    			// Opening the asset only checks that the file exists under folder "1"; it
		    			// is closed at once and only its name is passed on. If the asset cannot be
		    			// opened, the IOException is caught silently, so the tap opens nothing.
		    			InputStream asset=assetManager.open("1/"+xmlFileName);
		    			if(asset!=null)
		    			{
		    				asset.close();
		    				Debug.out("xmlFileName :"+xmlFileName);
		    				Intent intent=new Intent(getParent(),InitialWebView.class);
		    	        	intent.putExtra("xmlFileName",xmlFileName);
		    	        	intent.putExtra("clickedValue",clickedValue);
		    	        	((TabGroupActivity)getParent()).startChildActivity("InitialWebView", intent);
		    			}
		    	   }
			    	catch(IOException e)
			    	{
			    	}
		 	}
		 	catch(Exception e)
		 	{
		 		e.printStackTrace();
		 	}
		 	
	    }
	 public String FindXmlFileNameToDisplay() throws IOException 
	 {
		    InputStream is = this.getResources().openRawResource(R.drawable.symdata);
		    
		    String str;
		    String xmlFileName = null;
		    String[] columnDetail;
		    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		    if (is != null) 
		    {  
		     
		    	while ((str = reader.readLine()) != null) 
		    	{  
		    		// As in the first-aid lookup, a blank line ends the scan.
		    		if (str.equals("")) 
			    	{  
		    			break;  
		    		}  
			    	columnDetail = str.split("\t");  
			    	// Each matching line overwrites the result, so the last match in the file
			    	// wins. No match leaves the result null.
			    	if(columnDetail[2].equalsIgnoreCase(clickedValue))
			    	{
			    		// These two names map to fixed file names instead of the second column.
			    		if(clickedValue.equalsIgnoreCase("Abdominal pain"))
			    		{
			    			xmlFileName="003120.xml";
			    		}
			    		else if(clickedValue.equalsIgnoreCase("flu"))
			    		{
			    			xmlFileName="000080.xml";
			    		}
			    		else{
			    			// Otherwise the asset name is the second column plus ".xml".
			    			xmlFileName=columnDetail[1]+".xml";
			    		}
			    	}
			    	
			    	
		    	}  
		     
		    }
		    
		    is.close(); 
		    
		    return xmlFileName;
	 }
}
