/*
 * Tab group that, once created, starts FindDoctorProviders as its first child screen under an id
 * of the same name.
 */
package com.renrovel.carilion.view;

import android.content.Intent;
import android.os.Bundle;

public class FirstTabGroupActivity extends TabGroupActivity 
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    startChildActivity("FindDoctorProviders", new Intent(this, FindDoctorProviders.class));
	}
}
