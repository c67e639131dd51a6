/*
 * Checks the app's start: the landing screen over the tab bar, the landing buttons that jump to
 * each tab's root screen, and the animated splash that starts the tab bar after a delay. The first
 * two tests use the state the inherited setup leaves; the splash test builds its own activity.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import com.renrovel.carilion.view.FindDoctorProviders;
import com.renrovel.carilion.view.FindLocalHealthCareTab;
import com.renrovel.carilion.view.FirstAidInfoTab;
import com.renrovel.carilion.view.HiddenTab;
import com.renrovel.carilion.view.InitialSplashActivity;
import com.renrovel.carilion.view.SearchHealthTopicTab;
import com.renrovel.carilion.view.TabBarActivityActivity;

public class StartupTest extends AppTestCase {

	@Test
	public void launcherOpensTheLandingScreenOverTheTabBar() {
		// Index 4 is the hidden landing tab; its tab widget button is GONE, so it cannot be picked
		// from the bar.
		assertEquals(4, TabBarActivityActivity.tabHost.getCurrentTab());
		assertTrue(screen() instanceof HiddenTab);
		assertEquals(View.GONE, TabBarActivityActivity.tabHost.getTabWidget().getChildAt(4).getVisibility());
		assertNotNull(screen().findViewById(R.id.partnerelipse));
	}

	@Test
	public void landingButtonsShowEachTabsRoot() {
		tap(R.id.firstaidbtn);
		assertTrue(screen() instanceof FirstAidInfoTab);
		// Each landing button switches tabs, so showTab(4) returns to the landing screen before
		// the next button is tapped.
		showTab(4);
		tap(R.id.searchhealthtopicsbtn);
		assertTrue(screen() instanceof SearchHealthTopicTab);
		showTab(4);
		tap(R.id.findlocalhealthcarebtn);
		assertTrue(screen() instanceof FindLocalHealthCareTab);
		showTab(4);
		tap(R.id.btnfindadoctor);
		assertTrue(screen() instanceof FindDoctorProviders);
	}

	@Test
	public void animatedSplashPlaysBeforeTheTabsOpen() {
		InitialSplashActivity splash = Robolectric.buildActivity(InitialSplashActivity.class).setup().get();
		assertTrue(((AnimationDrawable) splash.findViewById(R.id.splash).getBackground()).isRunning());
		// No activity is started while the animation runs.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Advancing the main looper clock by 5 seconds fires the delayed start of the tab bar
		// activity.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(TabBarActivityActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
