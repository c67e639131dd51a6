/*
 * Shows an about screen with a rounded Arial font loaded from assets. Four text links open bundled
 * HTML help pages through ShowGMaps: two open the About page and two open the Terms of Use page.
 * Each link puts the page URL in the "webURL" extra and the tapped text in "clickedValue", then
 * hands the intent to the parent tab group. The Back button closes only this screen.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.CustomClickListener;

/**
 * Must run embedded under a TabGroupActivity, because every link casts getParent() to that type to
 * start its child screen.
 */
public class AboutChritus extends Activity{
	Bundle bundle;
	Typeface font1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.aboutmedzio);
		// Loaded once in onCreate and shared by all four text views.
		font1 = Typeface.createFromAsset(getAssets(),"fonts/arial-rounded.TTF");
		
		TextView txtAboutMedzio_heading = (TextView) findViewById(R.id.aboutmedzio_heading);
		txtAboutMedzio_heading.setTypeface(font1);
		
		final TextView txtAboutMedzio =  (TextView) findViewById(R.id.txtAboutMedzio);
		txtAboutMedzio.setTypeface(font1);
		txtAboutMedzio.setOnTouchListener(new CustomClickListener());
		// The tapped view's own label is sent as clickedValue, so a change to the layout text
		// changes what ShowGMaps receives.
		txtAboutMedzio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) { 
					TextView text = (TextView) view;
		            String clickedValue = text.getText().toString();
		            String urlToCall = "file:///android_asset/help/About_CHRISTUS1.html";
		            // The parent is used as the Context because the new screen is started inside
		            // the parent tab group, not by this activity.
		            Intent intent = new Intent(AboutChritus.this.getParent(), ShowGMaps.class);
		         
		            intent.putExtra("webURL", urlToCall);
		            intent.putExtra("clickedValue", clickedValue);
		            ((TabGroupActivity) AboutChritus.this.getParent()).startChildActivity("ShowGMaps", intent);
				}
			});
		
		
		// Opens the same About page as the heading text above.
		TextView txt_learn_more = (TextView) findViewById(R.id.btn_learn_more);
		txt_learn_more.setTypeface(font1);
		txt_learn_more.setOnTouchListener(new CustomClickListener());
		txt_learn_more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) { 
				TextView text = (TextView) view;
			    String clickedValue = text.getText().toString();
			    String urlToCall = "file:///android_asset/help/About_CHRISTUS1.html";
			    Intent intent = new Intent(AboutChritus.this.getParent(), ShowGMaps.class);
			    intent.putExtra("webURL", urlToCall);
			    intent.putExtra("clickedValue", clickedValue);
			    ((TabGroupActivity) AboutChritus.this.getParent()).startChildActivity("ShowGMaps", intent);
				}
			});
		
		// This link and txtTermOfUse below both open the same Terms of Use page.
		TextView txt_term_use = (TextView)findViewById(R.id.btn_term_use);
		txt_term_use.setTypeface(font1); 
		txt_term_use.setOnTouchListener(new CustomClickListener());
		txt_term_use.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) { 
				TextView text = (TextView) view;
			    String clickedValue = text.getText().toString();
			    String urlToCall = "file:///android_asset/help/Terms_of_Use.html";
			    Intent intent = new Intent(AboutChritus.this.getParent(), ShowGMaps.class);
		     
			    intent.putExtra("webURL", urlToCall);
			    intent.putExtra("clickedValue", clickedValue);
			    ((TabGroupActivity) AboutChritus.this.getParent()).startChildActivity("ShowGMaps", intent);
				}
			});
		
		Button back = (Button)findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing removes only this child screen; the tab group itself stays open.
				AboutChritus.this.finish();
			}
		});
		
		TextView txtTermOfUse = (TextView)findViewById(R.id.txtTermOfUse);
		txtTermOfUse.setTypeface(font1);
		txtTermOfUse.setOnTouchListener(new CustomClickListener());
		txtTermOfUse.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) { 
			TextView text = (TextView) view;
		    String clickedValue = text.getText().toString();
		    String urlToCall = "file:///android_asset/help/Terms_of_Use.html";
		    Intent intent = new Intent(AboutChritus.this.getParent(), ShowGMaps.class);
		    intent.putExtra("webURL", urlToCall);
		    intent.putExtra("clickedValue", clickedValue);
		    ((TabGroupActivity) AboutChritus.this.getParent()).startChildActivity("ShowGMaps", intent);
			}
		});
		
	}
	}
