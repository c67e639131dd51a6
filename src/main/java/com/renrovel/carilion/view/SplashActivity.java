/*
 * Shows a splash image, then replaces itself with the tabbed main screen. onResume either waits
 * three seconds before switching or, when the isSplashEnabled preference is false, switches at
 * once. onPause drops any switch still pending.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.renrovel.carilion.R;

public class SplashActivity extends Activity{
	Intent mainIntent;
	ImageView img;
	private final int SPLASH_DISPLAY_LENGTH = 3000;
	private final Handler handler = new Handler();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.splashs);
		img = (ImageView) findViewById(R.id.splash);
		img.setBackgroundResource(R.drawable.splash4);
	
		
		
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// An unset preference counts as enabled, so the splash shows until something stores false.
		boolean isSplashEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isSplashEnabled", true);
		if(isSplashEnabled==true){
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					// finish only marks the activity to close, so starting the next activity
					// afterward still works from this context.
					finish();
					
					mainIntent = new Intent(SplashActivity.this,
							TabBarActivityActivity.class);
					startActivity(mainIntent);
				}
	
			}, SPLASH_DISPLAY_LENGTH);
		}else{
			finish();
			mainIntent = new Intent(SplashActivity.this,
					TabBarActivityActivity.class);
			startActivity(mainIntent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The tabs open only from a splash still on screen; onResume waits anew.
		handler.removeCallbacksAndMessages(null);
	}

}
