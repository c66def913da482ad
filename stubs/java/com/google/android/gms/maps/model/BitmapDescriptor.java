/*
 * Stand-in for the Google Maps Android API v2 (see GoogleMap): the image of a pin.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
