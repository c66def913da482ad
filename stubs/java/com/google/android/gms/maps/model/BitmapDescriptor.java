/*
 * Stand-in for the Google Maps Android API v2 (see GoogleMap): names the drawable of a pin.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
