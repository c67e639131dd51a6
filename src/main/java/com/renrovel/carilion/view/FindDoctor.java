/*
 * Offers a choice between searching doctors by specialty or by name, passing the incoming zip
 * code, miles and query extras on to the chosen screen. Both searches start as child activities of
 * the parent tab group, and Back finishes this screen after setting the static backvalue flag.
 * Specialty search also sets UserQueryHandlerForDoctors.backvalue to "false" before it starts.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renrovel.carilion.R;

public class FindDoctor extends Activity {
	Button btnByName;
	Button btnBySpecialty;
	/**
	 * Static, so other screens can read "true" after this one is closed with Back.
	 */
	static String backvalue = "";
	private String tag;
	String enterzip = null;
	String entermiles = null;
	String searchQueryString = null;
	String strzip;
	String enteredzip;
	String enteredmiles;
	Typeface font1;

	private String countvale;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchdoctor);

		font1 = Typeface.createFromAsset(getAssets(),
				"fonts/arial-rounded.TTF");

		Button finddoctortxt = (Button) findViewById(R.id.finddoctortxt);
		finddoctortxt.setTypeface(font1);

		// Missing extras make getExtras() return null; the exception is swallowed, and the fields
		// stay null and are forwarded as null extras.
		try {
			entermiles = getIntent().getExtras().getString("miles");
			enterzip = getIntent().getExtras().getString("zipcode");
			tag = getIntent().getExtras().getString("query");

			searchQueryString = getQuery();

		} catch (Exception e) {
		}

		btnBack();
		searchBySpeciality();
		searchByName();

	}

	public void btnBack() {
		Button back = (Button) findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				backvalue = "true";
				finish();

			}
		});
	}

	public void searchBySpeciality() {
		btnBySpecialty = (Button) findViewById(R.id.byspecialty);
		btnBySpecialty.setTypeface(font1);
		btnBySpecialty.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg) {

				Intent intent = new Intent(getParent(), SpecialtyList.class);
				intent.putExtra("zipcode", enterzip);
				intent.putExtra("miles", entermiles);
				intent.putExtra("query", tag);
				// Set before starting SpecialtyList so that screen's handler sees a fresh,
				// non-back navigation.
				UserQueryHandlerForDoctors.backvalue = "false";
				 ((TabGroupActivity) getParent()).startChildActivity("SpecialtyList", intent);
			}
		});
	}

	public void searchByName() {
		btnByName = (Button) findViewById(R.id.bydrname);
		btnByName.setTypeface(font1);
		btnByName.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg) {
				// Overwrites the field, so after a name search the specialty button also forwards
				// "byname" as the query.
				tag = "byname";
				Intent intent = new Intent(getParent(), GetDoctorNameOrPractice.class);
				intent.putExtra("zipcode", enterzip);
				intent.putExtra("miles", entermiles);
				intent.putExtra("query", tag);
				((TabGroupActivity) getParent()).startChildActivity("GetDoctorNameOrPractice", intent);
			}
		});
	}

	public String getQuery() {
		return getIntent().getExtras().getString("query");

	}
}
