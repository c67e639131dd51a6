package com.renrovel.carilion.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.Debug;

/**
 * Plays a frame animation, then opens TabBarActivityActivity.
 */
public class InitialSplashActivity extends Activity {

	private ImageView splash;
	private static final int STOPSPLASH = 0;
	// time in milliseconds
	private static final long SPLASHTIME = 5000;
	int i=0;
	boolean flag = false;
	// handler for splash screen
	private final Handler splashHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPSPLASH:
				splash.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash);
		/** Call animate */
		animate();
		// hides the splash image after 5 sec
		final Message msg = new Message();
		msg.what = STOPSPLASH;
		// Hides the splash image after SPLASHTIME, which is 5000 ms.
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);

	}
	/**
	 * method to animate the image
	 */
	private void animate() {

		try {
			// take ImageView from layout
			splash = (ImageView) this.findViewById(R.id.splash);
			splash.setBackgroundResource(R.drawable.ani);

			// Get the background.
			final AnimationDrawable frameAnimation = (AnimationDrawable) splash
					.getBackground();

			// Start the animation.
			frameAnimation.start();
			if (frameAnimation.isRunning()) {

				// The animation plays for SPLASHTIME before it stops and the tabs open; the UI
				// thread stays free meanwhile, so its frames are drawn.
				splashHandler.postDelayed(new Runnable() {
					public void run() {
						// Stop the animation.
						frameAnimation.stop();

						// Call TabBarActivityActivity
						Intent i = new Intent(InitialSplashActivity.this, TabBarActivityActivity.class);
						startActivity(i);
					}
				}, SPLASHTIME);
			} else {
				// When the animation is not running, it is only restarted, and the next screen is
				// not started here.
				frameAnimation.start();
			}
		} catch (Exception e) {
			Debug.out("ERROR at Splace activity:" + e.getMessage());
		} finally {
			Debug.out("End Splace activity:");
		}

	}
}
