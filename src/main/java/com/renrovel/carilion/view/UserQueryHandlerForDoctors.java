/*
 * Lists doctor search results and opens a details screen inside the parent tab group when a row is
 * tapped. The launching intent's "tag" extra picks the source: SearchDoctor.search_resultsp for
 * "milesbutton" and "zipbutton", or GetDoctorNameOrPractice.search_resultsp for "byname". onCreate
 * reads the extras and sets the static count from the matching class's counter, then calls
 * showListDetails, which binds the rows and installs the click handler. Only rows whose position
 * is below count react to taps. The static fields count, search_result and backvalue are shared
 * across instances and with other screens.
 */
package com.renrovel.carilion.view;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;

public class UserQueryHandlerForDoctors extends ListActivity{
	static final String MILESTEXT="m";
	static final String NAME ="name";
	static final String BTN = "btn";
	/**
	 * STREET maps to the "city" key, so the list's second text view shows each result's city
	 * value.
	 */
	public static final String STREET = "city";
	public static final String PHONE ="phone";
	public static final String ADDRESS2 = "address2";
	public static final String DISTANCE = "distance";
	public static final String STREET_ZIP ="city_zip";
	public static final String ADDRESS1 ="address1";
	
	public volatile Thread thread;
	String detailbtn=">";
	String milesdetail="m";
	
	 /**
	  * Static, so other classes can read it; the back button sets it to "true" before finishing.
	  */
	 static String backvalue="";
	 private String backReturnValue;
	 private String byNameBtnTag;
	 private String firstname;
	 private String middleinitial;
	 private String lastname;
	 private String suffix_firstname;
	 private String street;
	 private String city;
	 private String state;
	 private String zip;
	 private String phone;
	 private String address1;
	 private String milestext;
	 private String specialty1;
	 private String specialty2;
	 private String address2;
	 private String country;
	 private String fax;
	 private String facility;
	 private String link;
	 private String distance;
	 double latitude;
	 double longitude;
	private String name;
	private String locationname;
	Runnable r;
	
	/**
	 * DOCTOR_LNAME is the key for the first list column and for the "firstname" extra;
	 * showListDetails switches it from "location_name" to "lastname" in byname mode.
	 */
	public String DOCTOR_FNAME = "firstname";
	public String DOCTOR_LNAME = "location_name";
	public String DOCTOR_FNAME_SUFFIX = "address1";
	
	/**
	 * Clickable-row limit shared by every instance; if no branch in onCreate assigns it, it keeps
	 * its earlier value, which is 0 on first use and leaves every row unclickable.
	 */
	static int count;
	 Typeface font1 ;
	
	static ArrayList<HashMap<String, String>> search_result;
	private String countvale;
	String entercity=null;
	String enterzipcode=null;
	String entermiles=null;
	String slongitude=null;
	String slatitude=null;
	String prclass = null;
	private String tag;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				
				Debug.out("INSIDE UserQueryHandlerForDoctors");
				setContentView(R.layout.listmain);
				font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
				
				// Expects the intent to carry extras; "tag" and "pclass" decide the data source
				// and row limit below.
				entermiles=getIntent().getExtras().getString("miles");
				enterzipcode=getIntent().getExtras().getString("zipcode");
				countvale=getIntent().getExtras().getString("count");
				prclass = getIntent().getExtras().getString("pclass");
				tag=getIntent().getExtras().getString("tag");
				Debug.out("VALUE OF TAG :" + tag);
				
				Button back=(Button)findViewById(R.id.Back);
			    back.setOnClickListener(new View.OnClickListener(){
			    	
			    	public void onClick(View v){
			    		backvalue="true";
			    		// Resets the shared counter on the name/practice screen so a later search
			    		// there starts from zero.
			    		GetDoctorNameOrPractice.count=0;
			    		UserQueryHandlerForDoctors.this.finish();

			    	}
			     });
			    // Any exception here, such as a null tag or prclass, is dropped and leaves count
			    // unchanged. Example: tag "zipbutton" with pclass "SpecialtyList" gives count =
			    // SearchDoctor.finalcount.
			    try {
			    	
				 if(tag.equals("milesbutton")){
					 backReturnValue = ShowDoctorsDetails.backvalue;				 
					 if(prclass.equalsIgnoreCase("SpecialtyList")){						
						 count = SearchDoctor.finalcount;
						 
					 }else if(prclass.equalsIgnoreCase("GetDoctorNameOrPractice")){
							 count = GetDoctorNameOrPractice.count;
					 }
				 } else if(tag.equals("zipbutton")){
						 backReturnValue = ShowDoctorsDetails.backvalue;
						if(prclass.equalsIgnoreCase("SpecialtyList")){
							 count = SearchDoctor.finalcount;
						 }else if(prclass.equalsIgnoreCase("GetDoctorNameOrPractice")){
								 count = GetDoctorNameOrPractice.count;
						 }

				 }else if(tag.equals("byname")){
					 backReturnValue = ShowDoctorsDetails.backvalue;
					 count = GetDoctorNameOrPractice.count;
				 }			    
			   }catch (Exception e) {			
		       }			    
				Debug.out("VALUE OF RESULT LIST :"+ prclass);
			    
			    showListDetails();
				}
	
	/**
	 * Inflates its own copy of list_item_dr and sets font1 on that copy's two text views.
	 */
	public void setFont(){
		
		
		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View listItemView = factory.inflate(R.layout.list_item_dr,(ViewGroup) findViewById(R.layout.list_item_dr));
		
		TextView lastname =(TextView) listItemView.findViewById(R.id.lastname);
		lastname.setTypeface(font1); 
		TextView hosaddline2 = (TextView) listItemView.findViewById(R.id.hosaddline2);
		hosaddline2.setTypeface(font1);
		
		
	}
	
	/**
	 * Copies the chosen source list into search_result. It binds three keys per row to three views
	 * and starts the details screen on a tap. Any exception during setup is caught and ignored.
	 */
	public void showListDetails() 
	{
		try{
		
		if(tag.equals("milesbutton")){
		// The copy constructor copies the list itself, so later changes to the source list do not
		// change these rows; the row maps are still shared.
		search_result = new ArrayList<HashMap<String, String>>(SearchDoctor.search_resultsp);	
		}else if(tag.equals("zipbutton")){
		search_result = new ArrayList<HashMap<String, String>>(SearchDoctor.search_resultsp);
		}else if(tag.equals("byname")){
			search_result = new ArrayList<HashMap<String, String>>(GetDoctorNameOrPractice.search_resultsp);
			DOCTOR_LNAME = "lastname";
		}
		 
		
	      
	      // Each row shows its DOCTOR_LNAME, "city" and "btn" values in lastname, hosaddline2 and
	      // button1.
	      ListAdapter adapter = new SimpleAdapter(this, search_result,
					R.layout.list_item_dr, new String[] {
							DOCTOR_LNAME, STREET, BTN },
					new int[] { R.id.lastname, R.id.hosaddline2,
							R.id.button1 });
	      
	 
	setFont();
	setListAdapter(adapter);
	final ListView lv = getListView();
	
	
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> a1, final View v, int position,
				long id) {
			
			// Example: with count 5, positions 0 to 4 open details and position 5 does nothing.
			if (position < count) {
				                ((LinearLayout) v)
						.setBackgroundColor(Color.BLUE);
				firstname = search_result.get(position).get(
						DOCTOR_LNAME);
				city = search_result.get(position).get("city");				
				UserQueryHandlerForDoctors.this.state = search_result.get(position).get("state");
				zip = search_result.get(position).get("zip");
				phone= search_result.get(position).get("phone");
				// Name searches take the street line from "address2"; all other searches use
				// "address1".
				address2 = search_result.get(position).get(tag.equals("byname") ? ADDRESS2 : ADDRESS1);
			    distance = search_result.get(position).get("distance");
			     
			     
			     // getParent() is the hosting tab group, which is also used below to start the
			     // child screen.
			     final Intent in = new Intent(getParent(),ShowDoctorsDetails.class);
				 // Waits one second on a new thread, then returns to the UI thread to fill the
				 // intent. The extras come from the fields as they stand at that moment, so they
				 // reflect the most recent tap.
				 r = new Runnable(){
						public void run(){
							try{
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {								
								e.printStackTrace();
							}
							runOnUiThread(new Runnable(){
								public void run(){
									 in.putExtra("firstname",firstname);
									 in.putExtra("city",city);
									 in.putExtra("state",state);
									 in.putExtra("zip",zip);
									 in.putExtra("phone",phone);
									 in.putExtra("address2",address2);
									 in.putExtra("distance",distance);
									 ((TabGroupActivity)UserQueryHandlerForDoctors.this.getParent()).startChildActivity("ShowDoctorsDetails",in);
									
								
								}
							});
							
							
							}catch(Exception e){
								
							}
							
				}};
				
				new Thread(r).start(); 
				
				
			}
		}});
	}
	catch (Exception e) {	
}

}
	/**
	 * Shows a non-cancelable "No Data available" dialog on the parent; pressing Ok closes this
	 * screen.
	 */
	public void showAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("No Data available")
				.setCancelable(false)
				.setNegativeButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int id) {
								dialog.cancel();
								UserQueryHandlerForDoctors.this.finish();

							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
}
