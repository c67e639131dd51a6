package com.renrovel.carilion.view;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renrovel.carilion.R;

/**
 * Hosts five tabs, each a tab group activity. tabHost is public static so it can be reached
 * without an instance.
 */
public class TabBarActivityActivity extends TabActivity {
	public static TabHost tabHost;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Resusable TabSpec for each tab
		Resources res = getResources(); // Resource object to get Drawables

		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost.newTabSpec("tab4").setIndicator("", res.getDrawable(R.drawable.first_aidinfo)).setContent(new Intent(this,FourthTabGroupActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		
		spec = tabHost.newTabSpec("tab3").setIndicator("", res.getDrawable(R.drawable.health_info)).setContent(new Intent(this,ThirdTabGroupActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
	    
		spec = tabHost.newTabSpec("tab2").setIndicator("", res.getDrawable(R.drawable.local_cares)).setContent(new Intent(this,SecondTabGroupActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("tab1").setIndicator("", res.getDrawable(R.drawable.find_doctor)).setContent(new Intent(this,FirstTabGroupActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);

		// hidden tab
		spec = tabHost.newTabSpec("tab5").setIndicator("hidden", res.getDrawable(R.drawable.ic_tab_hidden)).setContent(new Intent(this,FifthTabGroupActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		
		setTabColor(tabHost);

		setTabWidgetChildTextSize(tabHost);	//Set text size of all tabs.

		// Index 4 is "tab5", the hidden landing screen, whose buttons switch to the other tabs.
		tabHost.setCurrentTab(4); //<-- set the tab you want selected

		// Child 4 is the hidden tab only while "tab5" is added fifth.
		tabHost.getTabWidget().getChildAt(4).setVisibility(View.GONE);
	}

	//Set text size of all tabs.
	public void setTabWidgetChildTextSize(TabHost ttabHost){
		for(int i =0;i<ttabHost.getTabWidget().getChildCount();i++){
		   TabWidget tw = (TabWidget) ttabHost.findViewById(android.R.id.tabs); 
		   // Expects each indicator to contain a TextView with id android.R.id.title. The size of
		   // 12 is in scaled pixels, the default unit for setTextSize.
		   TextView tv = (TextView) tw.getChildTabViewAt(i).findViewById(android.R.id.title); 
		   tv.setTextSize(12);
		}
	}

	//Set background color for tabs based on selection.
	public static void setTabColor(TabHost tabhost) {
		for(int i=0;i<tabhost.getTabWidget().getChildCount();i++) 
		{
			// Selected and unselected tabs both get black, so selection is not shown by color.
			tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000")); //unselected
			tabHost.getTabWidget().getChildAt(i).setPadding(0, 0, 0, 0);
		}
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.parseColor("#000000")); // selected
	}

}
