/*
 * Starts HiddenTab as the first child activity of this tab group when the group is created.
 */
package com.renrovel.carilion.view;

import android.content.Intent;
import android.os.Bundle;

public class FifthTabGroupActivity extends TabGroupActivity {
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 startChildActivity("HiddenTab", new Intent(FifthTabGroupActivity.this, HiddenTab.class));
 	}
}
