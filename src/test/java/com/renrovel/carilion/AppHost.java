package com.renrovel.carilion;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import stubs.GeoStub;

import com.renrovel.carilion.view.SplashActivity;
import com.renrovel.carilion.view.TabBarActivityActivity;

/**
 * The host's part under Robolectric, for the tests and the start command: shadows that let the
 * framework's own TabHost, TabActivity and ActivityGroup code run, a child's getParent() and
 * finish() as Android has them, and the start of the app from its launcher activity.
 */
public final class AppHost {

	/** Lets the real TabHost run. */
	@Implements(TabHost.class)
	public static class FrameworkTabHost extends ShadowViewGroup {
	}

	/** Lets the real TabHost.TabSpec run. */
	@Implements(TabHost.TabSpec.class)
	public static class FrameworkTabSpec {
	}


	/**
	 * getParent() is the activity's real parent, and a child's finish() reaches its parent. Every
	 * activity sees the application's LocationManager, as on a device, where all of them share the
	 * one location service (Robolectric gives each tab child its own, with its own fixes).
	 */
	@Implements(Activity.class)
	public static class ChildAwareActivity extends ShadowActivity {

		@ForType(Activity.class)
		interface DirectActivity {
			@Direct
			Object getSystemService(String name);
		}

		@Implementation
		protected Object getSystemService(String name) {
			if (Context.LOCATION_SERVICE.equals(name)) {
				return realActivity.getApplicationContext().getSystemService(name);
			}
			return reflector(DirectActivity.class, realActivity).getSystemService(name);
		}

		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(realActivity, "mParent");
		}

		@Implementation
		protected void finish() {
			super.finish();
			Activity parent = getParent();
			if (parent != null) {
				parent.finishFromChild(realActivity);
			}
		}
	}

	/** Lets the real ActivityGroup run. */
	@Implements(ActivityGroup.class)
	public static class FrameworkActivityGroup extends ChildAwareActivity {
	}

	/** Lets the real TabActivity run. */
	@Implements(TabActivity.class)
	public static class FrameworkTabActivity extends FrameworkActivityGroup {
	}

	private static int stubPort = -1;

	private AppHost() {
	}

	/**
	 * Starts the stand-in for the geocoder and the connectivity probe (stubs/) once, and points
	 * the JVM's HTTP proxy at it, so that the app's URLs stay as written.
	 */
	public static void startStubServer() throws Exception {
		if (stubPort < 0) {
			stubPort = GeoStub.start(0);
			System.setProperty("http.proxyHost", "localhost");
			System.setProperty("http.proxyPort", String.valueOf(stubPort));
		}
	}

	/** Turns off the SDK sandbox flag that stops LocalActivityManager from starting children on SDK 35. */
	public static void turnOffSandboxFlags() throws Exception {
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		Class<?> featureFlags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		Object allOff = Proxy.newProxyInstance(featureFlags.getClassLoader(), new Class<?>[] { featureFlags },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		Field field = flags.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		field.set(null, allOff);
	}

	/**
	 * Gives Robolectric's networks the type names a device reports ("MOBILE", "WIFI"), which it
	 * leaves null, so that the app's getTypeName() checks see them.
	 */
	private static void nameNetworks() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			ReflectionHelpers.setField(info, "mTypeName", ConnectivityManager.getNetworkTypeName(info.getType()));
		}
	}

	/**
	 * Starts the launcher activity and follows the intents it starts, as Android would: CarilionDB
	 * builds the database, SplashActivity shows for 3 s, then the tabs open.
	 */
	public static TabBarActivityActivity startApp() throws Exception {
		turnOffSandboxFlags();
		startStubServer();
		nameNetworks();
		CarilionDB launcher = Robolectric.buildActivity(CarilionDB.class).setup().get();
		Intent splashIntent = waitForStartedActivity(launcher);
		assertStarts(SplashActivity.class, splashIntent);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		Intent tabsIntent = shadowOf(splash).getNextStartedActivity();
		assertStarts(TabBarActivityActivity.class, tabsIntent);
		return Robolectric.buildActivity(TabBarActivityActivity.class, tabsIntent).setup().visible().get();
	}

	private static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
		long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return intent;
	}

	private static void assertStarts(Class<?> expected, Intent intent) {
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
	}
}
