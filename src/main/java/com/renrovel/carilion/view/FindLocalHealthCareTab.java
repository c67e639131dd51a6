/*
 * Every button here uses the rounded font loaded once into font1. The category buttons and About
 * push a child screen into the tab's TabGroupActivity, which getParent() must be. Find a Doctor
 * instead switches the whole tab host to another tab.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.renrovel.carilion.R;

/**
 * Root of the local care tab: the three categories of places, which GetSpaList lists, Find a
 * Doctor and About.
 */
public class FindLocalHealthCareTab extends Activity {

	Typeface font1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thirdtab);
		// Loaded before any button is set up, since showCategory reads font1.
		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");
		TextView heading = (TextView) findViewById(R.id.tfindlocalhealthcare);
		heading.setTypeface(font1);

		// Each category button's id name is the "QUERY" value that GetSpaList compares.
		showCategory(R.id.Hospital_And_ER, "Hospital_and_ER");
		showCategory(R.id.CGH_Ready_Care_Clinic, "CGH_Ready_Care_Clinic");
		showCategory(R.id.CGH_Health_Centers, "CGH_Health_Centers");

		Button findDoctor = (Button) findViewById(R.id.Find_a_Doctor);
		findDoctor.setTypeface(font1);
		findDoctor.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// Switches to the tab at index 3 rather than starting a child here, so it depends
				// on the tab order set in TabBarActivityActivity.
				TabBarActivityActivity.tabHost.setCurrentTab(3);
			}
		});

		Button about = (Button) findViewById(R.id.About_CGH_Medical_Center);
		about.setTypeface(font1);
		about.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// Started under the fixed id "AboutChritus", so opening it again starts it fresh
				// and closes the screens above its earlier place in the group's stack.
				Intent intent = new Intent(getParent(), AboutChritus.class);
				((TabGroupActivity) getParent()).startChildActivity("AboutChritus", intent);
			}
		});
	}

	private void showCategory(int buttonId, final String query) {
		Button category = (Button) findViewById(buttonId);
		category.setTypeface(font1);
		category.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(getParent(), GetSpaList.class);
				// query is final and captured, so each button's listener keeps its own category
				// string.
				intent.putExtra("QUERY", query);
				((TabGroupActivity) getParent()).startChildActivity("GetSpaList", intent);
			}
		});
	}
}
