package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renrovel.carilion.R;

/**
 * Root of the doctor tab: the doctor search form, which hands the ZIP, the radius and the kind of
 * search ("milesbutton" near the current location, "zipbutton" near the ZIP) to FindDoctor, and
 * the three provider searches of SearchDoctor.
 */
public class FindDoctorProviders extends Activity {

	Typeface font1;
	EditText etzip;
	Spinner spinnerRadius;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_doctor_providers);
		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
		TextView heading = (TextView) findViewById(R.id.textHeading);
		heading.setTypeface(font1);
		TextView findADoctor = (TextView) findViewById(R.id.findadoctorbtn);
		findADoctor.setTypeface(font1);

		etzip = (EditText) findViewById(R.id.edbzip);
		spinnerRadius = (Spinner) findViewById(R.id.state);
		findDoctor(R.id.btngo);
		findDoctor(R.id.bgobtn2);

		searchProviders(R.id.btnhospitaler, "Hospital_and_ER");
		searchProviders(R.id.btnurgentcare, "Urgent_Care_Clinic");
		searchProviders(R.id.btnpharmacies, "Pharmacies");
	}

	/** The Go button's tag is the kind of search FindDoctor passes on. */
	private void findDoctor(int buttonId) {
		Button go = (Button) findViewById(buttonId);
		go.setTypeface(font1);
		go.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(getParent(), FindDoctor.class);
				intent.putExtra("miles", spinnerRadius.getSelectedItem().toString());
				intent.putExtra("zipcode", etzip.getText().toString().trim());
				intent.putExtra("query", String.valueOf(v.getTag()));
				((TabGroupActivity) getParent()).startChildActivity("FindDoctor", intent);
			}
		});
	}

	private void searchProviders(int buttonId, final String queryHeading) {
		Button search = (Button) findViewById(buttonId);
		search.setTypeface(font1);
		search.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(getParent(), SearchDoctor.class);
				intent.putExtra("QUERYHEADING", queryHeading);
				((TabGroupActivity) getParent()).startChildActivity("SearchDoctor", intent);
			}
		});
	}
}
