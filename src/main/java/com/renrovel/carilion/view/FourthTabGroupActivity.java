/*
 * Tab group that, once created, starts FirstAidInfoTab as its first child screen, so the first-aid
 * menu runs hosted inside it.
 */
package com.renrovel.carilion.view;

import android.content.Intent;
import android.os.Bundle;

public class FourthTabGroupActivity extends TabGroupActivity 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    startChildActivity("FirstAidInfoTab", new Intent(this, FirstAidInfoTab.class));
	}
}
