/*
 * A lazily made single instance serves every caller. getCurrentLocation checks the enabled
 * providers twice: first for a stored fix, and only when none has one, to register one listener
 * with each of them. With no enabled provider, nothing is registered and the callback is not
 * called. A missing location permission is logged instead of thrown.
 */
package com.renrovel.carilion.view;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.renrovel.carilion.util.Debug;

/**
 * Gets the device's location for the search screens: the newest last known fix of the enabled
 * providers, or else the next update from them, handed to the callback on the main thread.
 */
public class CustomLocationManager {

	private static CustomLocationManager customLocationManager;

	public static CustomLocationManager getCustomLocationManager() {
		if (customLocationManager == null) {
			customLocationManager = new CustomLocationManager();
		}
		return customLocationManager;
	}

	public void getCurrentLocation(Context context, final LocationValue locationValue) {
		final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location lastKnown = null;
			for (String provider : locationManager.getProviders(true)) {
				Location location = locationManager.getLastKnownLocation(provider);
				// Keeps the fix with the greatest time, e.g. fixes at 1000 and 5000 ms leave the
				// 5000 one.
				if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
					lastKnown = location;
				}
			}
			if (lastKnown != null) {
				// A stored fix is handed over at once, on the calling thread, and no updates are
				// requested.
				locationValue.getCurrentLocation(lastKnown);
				return;
			}
			LocationListener listener = new LocationListener() {
				public void onLocationChanged(Location location) {
					// The one listener is removed from every provider it was registered with, so
					// later fixes stop reaching it.
					locationManager.removeUpdates(this);
					locationValue.getCurrentLocation(location);
				}

				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				public void onProviderEnabled(String provider) {
				}

				public void onProviderDisabled(String provider) {
				}
			};
			for (String provider : locationManager.getProviders(true)) {
				// Time and distance 0 ask for a fix as soon as a provider has one; the main looper
				// delivers it on the main thread.
				locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			Debug.out("No location permission: " + e);
		}
	}
}
