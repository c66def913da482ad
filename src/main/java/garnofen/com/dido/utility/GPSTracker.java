/*
 * Reads a one-off position from the platform LocationManager when constructed. getLocation checks
 * which providers are enabled, registers this object for updates, and takes the network provider's
 * last known fix first, asking GPS only when the network gave none. The coordinates are cached in
 * fields. The update callbacks are empty, so later fixes do not change the cached values.
 */
package garnofen.com.dido.utility;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class GPSTracker extends Service implements LocationListener
{
	/**
	 * All system-service lookups go through this caller-supplied context rather than the Service's
	 * own.
	 */
	private final Context mContext;

	// flag for gps status
	boolean gpsEnabled = false;

	// flag for network status
	boolean networkEnabled = false;

	/**
	 * True when either provider was enabled at the last getLocation call; a position may still be
	 * missing.
	 */
	boolean hasProvider = false;

	protected LocationManager locationManager;
	Location lastLocation; // location
	double latitude; // latitude
	double longitude; // longitude

	public GPSTracker(Context context) {
	    this.mContext = context;
	    // Location is queried right away, so the coordinates are filled as soon as the constructor
	    // returns if a last known fix exists.
	    getLocation();
	}

	public Location getLocation()
	{
		try {
			locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
			// getting GPS status
		    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		    // getting network status
			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// With neither provider on, nothing is registered and the previous lastLocation is
			// returned, which is null on the first call.
			if (gpsEnabled || networkEnabled) 
			{
				this.hasProvider = true;
				
				if (networkEnabled) 
				{
				    // Requests updates no more often than every 60000 ms and only after a move of
				    // at least 10 m; this call needs a thread with a Looper.
				    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
				    Log.d("Network", "Network");
				   
			        if (locationManager != null) 
			        {
			            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			            if (lastLocation!= null) 
				        {
			            	latitude = lastLocation.getLatitude();
			            	longitude = lastLocation.getLongitude();
				        }
			        }
		        }
			    
			    if (gpsEnabled) 
			    {
			        // GPS is consulted only when the network provider gave no last known fix.
			        if (lastLocation == null) 
			        {
			            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
			            Log.d("GPS Enabled", "GPS Enabled");
			            if (locationManager != null) 
			            {
			            	lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			                if (lastLocation != null) 
			                {
			                	latitude = lastLocation.getLatitude();
			                	longitude = lastLocation.getLongitude();
			                }
			            }
			        }
			    }
			}
		} 
		catch (Exception e) {
			// Any failure, such as a SecurityException when location permission is missing, is
			// printed, and the method still returns whatever fix it found so far.
			e.printStackTrace();
		}

		return lastLocation;
	}
	
	/**
	 * Function to get latitude
	 * */
	public double getLatitude()
	{
		// Refreshes from lastLocation when present; otherwise it returns the cached value, which
		// is 0.0 if no fix was ever read.
		if(lastLocation != null){
			latitude = lastLocation.getLatitude();
		}
		
		// return latitude
		return latitude;
	}
	
	/**
	 * Function to get longitude
	 * */
	public double getLongitude()
	{
		if(lastLocation != null){
			longitude = lastLocation.getLongitude();
		}
		
		// return longitude
		return longitude;
	}
	
	/**
	 * Function to check GPS/wifi enabled
	 * @return boolean
	 * */
	public boolean canGetLocation() 
	{
		// Reports whether a provider was available, not whether a fix was obtained.
		return this.hasProvider;
	}

	@Override
	public IBinder onBind(Intent arg0) 
	{
		// Returning null means the service cannot be bound.
		return null;
	}

	@Override
	public void onLocationChanged(Location location) 
	{
		
	}

	@Override
	public void onProviderDisabled(String provider) 
	{
		
	}

	@Override
	public void onProviderEnabled(String provider) 
	{
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{
		
	}

}
