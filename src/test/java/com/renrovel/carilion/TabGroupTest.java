/*
 * Checks the tab group's back handling on the landing tab: the Back button and the hardware back
 * key pop one child screen at a time, the root comes back as a new instance, and finishing the
 * root leaves the tab bar running.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;

import com.renrovel.carilion.view.AboutChritus;
import com.renrovel.carilion.view.HiddenTab;
import com.renrovel.carilion.view.ShowGMaps;

public class TabGroupTest extends AppTestCase {

	@Test
	public void backButtonReturnsToTheRootCreatedAnew() {
		Activity root = screen();
		tap(R.id.aboutmedziobtn);
		assertTrue(screen() instanceof AboutChritus);
		tap(R.id.Back);
		assertTrue(screen() instanceof HiddenTab);
		// Going back builds a fresh root instance instead of resuming the old one.
		assertNotSame(root, screen());
	}

	@Test
	public void backAtTheRootStaysOnTheRoot() {
		tap(R.id.aboutmedziobtn);
		tap(R.id.Back);
		screen().finish();
		idle();
		assertTrue(screen() instanceof HiddenTab);
		// The tab bar is not finishing even though the root finished itself.
		assertFalse(tabs.isFinishing());
	}

	@Test
	public void backKeyStepsBackOneScreenAtATime() {
		tap(R.id.aboutmedziobtn);
		tap(R.id.btn_learn_more);
		assertTrue(screen() instanceof ShowGMaps);
		pressBack();
		assertTrue(screen() instanceof AboutChritus);
		pressBack();
		assertTrue(screen() instanceof HiddenTab);
	}

	private void pressBack() {
		// Both key events go to the tab bar activity, which passes the back key on to the current
		// tab's screens.
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}
}
