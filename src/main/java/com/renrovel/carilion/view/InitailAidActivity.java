/*
 * Empty activity: onCreate only calls the base class and sets no layout.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.os.Bundle;

public class InitailAidActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


}
