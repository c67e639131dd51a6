/*
 * Starts the health topic search screen as the first child activity of this tab group, under the
 * id SearchHealthTopicTab.
 */
package com.renrovel.carilion.view;

import android.content.Intent;
import android.os.Bundle;

public class ThirdTabGroupActivity extends TabGroupActivity 
{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("SearchHealthTopicTab", new Intent(this, SearchHealthTopicTab.class));
	}
}
