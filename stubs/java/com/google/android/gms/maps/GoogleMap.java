/*
 * Stand-in for the Google Maps Android API v2 (maps are a renderer and are not served here). The
 * map is a plain view; it keeps its camera, markers and listeners. A tap near a marker opens its
 * info window, a tap on an open info window reports it, and a tap elsewhere reports the spot under
 * the finger, reckoned from the camera at an even scale of pixels per degree.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private static final int TOUCH_SLOP_PX = 24;

	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private final List<Marker> markers = new ArrayList<Marker>();
	private OnMapClickListener mapClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;

	GoogleMap() {
	}

	View createView(Context context) {
		View view = new View(context);
		view.setBackgroundColor(Color.rgb(170, 211, 223));
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					tap(event.getX() - v.getWidth() / 2f, event.getY() - v.getHeight() / 2f);
				}
				return true;
			}
		});
		return view;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, camera.zoom) / 360.0;
	}

	private void tap(float dx, float dy) {
		double scale = pixelsPerDegree();
		for (Marker marker : markers) {
			double mx = (marker.getPosition().longitude - camera.target.longitude) * scale;
			double my = (camera.target.latitude - marker.getPosition().latitude) * scale;
			if (Math.abs(mx - dx) <= TOUCH_SLOP_PX && Math.abs(my - dy) <= TOUCH_SLOP_PX) {
				if (marker.isInfoWindowShown() && infoWindowClickListener != null) {
					infoWindowClickListener.onInfoWindowClick(marker);
				} else {
					marker.showInfoWindow();
				}
				return;
			}
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(new LatLng(camera.target.latitude - dy / scale,
					camera.target.longitude + dx / scale));
		}
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.position;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}
}
