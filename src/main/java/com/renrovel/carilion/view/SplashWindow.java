/*
 * Plays a frame animation as a splash and, after a five-second countdown, opens the tabbed main
 * screen and closes itself. The countdown timer is created along with the activity and started in
 * onCreate right after the animation. Its onFinish does the hand-off.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.ImageView;

import com.renrovel.carilion.R;

public class SplashWindow extends Activity{
	private ImageView img2;
	MyCount counter = new MyCount(5000, 1000); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A window feature must be requested before setContentView. The splash layout set below
		// replaces this content view while the custom title stays.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.landingscreen);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);

		setContentView(R.layout.splash);
		img2 = (ImageView) findViewById( R.id.splash);
		 // The splash_animation drawable must be an animation list, or the cast to
		 // AnimationDrawable throws.
		 img2.setBackgroundResource(R.drawable.splash_animation);   
		  // Get the background, which has been compiled to an AnimationDrawable object
		        // Start the animation
		                    
		        AnimationDrawable splashAnimation = (AnimationDrawable) img2.getBackground();
		        splashAnimation.start();
		        
		        counter.start();
		
	}
	
	
	
	class MyCount extends CountDownTimer 
	{
		public MyCount(long millisInFuture, long countDownInterval) 
		{
			
			 super(millisInFuture, countDownInterval); 
			
			}
		@Override
		public void onFinish()
		{ 
			Intent my_intentObj = new Intent(SplashWindow.this,TabBarActivityActivity.class);
		 startActivity(my_intentObj);
		 finish();
		  
		}
		@Override
		public void onTick(long millisUntilFinished) 
		{
			 }
		}
}
