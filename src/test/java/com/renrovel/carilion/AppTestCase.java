package com.renrovel.carilion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.renrovel.carilion.view.InitialWebView;
import com.renrovel.carilion.view.TabBarActivityActivity;

/**
 * Base of the tests that run the app from its start: the host's shadows, the start, and the
 * screen shown in the current tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.FrameworkTabHost.class, AppHost.FrameworkTabSpec.class, AppHost.FrameworkTabActivity.class,
		AppHost.FrameworkActivityGroup.class, AppHost.ChildAwareActivity.class })
public abstract class AppTestCase {

	protected TabBarActivityActivity tabs;

	@Before
	public void startApp() throws Exception {
		tabs = AppHost.startApp();
	}

	/** Switches to the tab as the tab bar does. */
	protected Activity showTab(int index) {
		TabBarActivityActivity.tabHost.setCurrentTab(index);
		idle();
		return screen();
	}

	/** The screen that shows in the current tab. */
	protected Activity screen() {
		ActivityGroup group = (ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** A finger down and up on the view, which fires its touch listener and its click. */
	protected void tap(View view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	protected void tap(int viewId) {
		tap(screen().findViewById(viewId));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for at most the given seconds: work that runs off the UI thread posts its result there. */
	protected static void await(int seconds, BooleanSupplier done) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		idle();
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	protected WebView webView() {
		return (WebView) screen().findViewById(R.id.webview);
	}

	protected String page() {
		return shadowOf(webView()).getLastLoadData().data;
	}

	/** Calls the page's JavaScript interface as the link with this text would. */
	protected void clickLink(String text) {
		Matcher m = Pattern.compile("specialClick\\('([^']*)'\\);\">" + Pattern.quote(text) + "</a>").matcher(page());
		assertTrue(text + " in " + page(), m.find());
		((InitialWebView.JSInterface) shadowOf(webView()).getJavascriptInterface("jsinterface")).specialClick(m.group(1));
		idle();
	}
}
