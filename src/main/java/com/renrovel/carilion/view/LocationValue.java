/*
 * Callback type whose subclasses receive a Location through getCurrentLocation.
 */
package com.renrovel.carilion.view;

import android.location.Location;

public abstract class LocationValue {

	public abstract void getCurrentLocation(Location location) ;
}
