/*
 * Shows one facility's details, passed in as Intent extras, and opens a map for its location.
 * onCreate fills the text views and stores two things in fields: the raw phone number and a
 * "country,city,address" query. Touching the city view later makes onTouch reveal the hidden
 * WebView and load a Google Maps search built from that query. Touches on the phone view also
 * reach onTouch but only log. call dials the stored number and logs if no activity can handle the
 * call.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.Debug;

public class ShowfacilityDetail extends Activity implements View.OnTouchListener{
	WebView webview;
	String ph;
	String url;
	TextView hoscityandzipcode;
	TextView hosaddline2;
	TextView txtphone;


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facilitydetail);


		// The map WebView starts hidden and becomes visible only after the city view is touched.
		webview = (WebView) findViewById(R.id.webview1);
		webview.setVisibility(android.view.View.GONE);
		Intent in=getIntent();


		//working for back
		Button back=(Button)findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});


		String name =in.getStringExtra("name");
		String phone = "Phone: " +in.getStringExtra("phone");
		// The raw number is kept apart from the "Phone: " label text so call can build a tel: URI
		// from it.
		ph = in.getStringExtra("phone");
		String address2 =in.getStringExtra("address2");
		String address1 =in.getStringExtra("address1");
		String city = in.getStringExtra("city");
		String Country =  in.getStringExtra("country");

		String adresssformap;

		// The address1 extra must be present, since contains on a null string throws. An address
		// containing this street text is shortened to the street name before it goes into the map
		// query.
		if(address1.contains("12B Sample Lane")){
			adresssformap = "Sample Lane";
		}else{
			adresssformap = address1;
		}

		// Parts are joined with commas and no spaces; for example country A, city B and address C
		// give "A,B,C".
		url = Country+","+city+","+adresssformap;

		TextView txtname=(TextView)findViewById(R.id.txthosname);
		TextView txtadress2=(TextView)findViewById(R.id.hosaddline2);
		TextView txtadress1=(TextView)findViewById(R.id.hosaddline1);
		hoscityandzipcode=(TextView)findViewById(R.id.hoscityandzipcode);
		txtphone=(TextView)findViewById(R.id.txtphone);
		TextView txtcountry=(TextView)findViewById(R.id.txtcountry);

		txtname.setText(name);
		txtadress1.setText(address1);
		txtadress2.setText(address2);
		hoscityandzipcode.setText(city);
		txtphone.setText(phone);
		txtcountry.setText(Country);
		hoscityandzipcode.setOnTouchListener(this);
		txtphone.setOnTouchListener(this);

	}



	public boolean onTouch(View v, MotionEvent event) {
		// Ids are compared, so only the city view opens the map; its grandparent row is tinted
		// blue as touch feedback.
		if(v.getId()==hoscityandzipcode.getId()){

			View parent = (View) v.getParent();
			View gp = (View) parent.getParent();
			gp.setBackgroundColor(Color.BLUE);

			String furl ="http://maps.google.com/maps/?q=" + url;
			webview.setVisibility(View.VISIBLE);
			webview.loadUrl(furl);
		}
		else{
			Debug.out("ShowfacilityDetail -->in side else *****");

		}
		// Returning true consumes every touch on both registered views.
		return true;
	}




	private void call() {
		String ph_no = "tel:" +ph;

		try {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse(ph_no));
			startActivity(callIntent);
		} catch (ActivityNotFoundException e) {
			Log.e("helloandroid dialing example", "Call failed", e);
		}
	}
}
