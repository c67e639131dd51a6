/*
 * Tab container that, once created, opens FindLocalHealthCareTab as its first child screen.
 */
package com.renrovel.carilion.view;

import android.content.Intent;
import android.os.Bundle;

public class SecondTabGroupActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("FindLocalHealthCareTab",new Intent(this,FindLocalHealthCareTab.class));
	}

}
