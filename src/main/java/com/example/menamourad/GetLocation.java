/*
 * Runs as a started service that receives network-provider location updates. On every 50th update
 * while a network is connected, it reverse-geocodes the position and checks each armed reminder
 * slot, 1 to 7, against that slot's saved address. The slots are stored in the "Remindme"
 * preferences under the keys Nstat, Naddress and Nrem, which SecondActivity writes and
 * MainActivity reads. The listener copies the coordinates into plat and plog, and
 * checkfornotification reads them from there. When a slot matches, a notification that opens
 * MainActivity is posted, and the slot's stat flag is cleared so that the reminder fires once.
 */
package com.example.menamourad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.obtalia.menamourad.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GetLocation  extends Service 
{
/**
 * Latitude and longitude of the last update that passed the 50-update gate. checkfornotification
 * reads these instead of taking parameters, so they must be set before it runs.
 */
double plat,plog;
/**
 * Counts updates since the last check. Offline updates keep raising it past 50, so the next update
 * that arrives while online runs a check at once.
 */
public int manytime=0;
private NotificationManager notificationManager;
private Notification myNotification;
/**
 * A fixed id, so a new notification replaces any earlier one that is still shown.
 */
private static final int MY_NOTIFICATION_ID=1;
final static String ACTION = "NotifyServiceAction";
final static String STOP_SERVICE = "";
final static int RQS_STOP_SERVICE = 1;
BroadcastReceiver notifyServiceReceiver;
/**
 * Assigned in onStartCommand and read by the listener callbacks, so it is null until the service
 * has been started once.
 */
SharedPreferences somedata;
// One listener for the service's life; registering it again on each start replaces it.
LocationListener ll = new servicelocation();
     /**
      * Loads the shared preferences, then registers the listener. START_STICKY asks the system to
      * recreate the service after it is killed; the intent passed in is not read here.
      */
     @SuppressWarnings("deprecation")
	@Override
     public int onStartCommand(Intent intent, int flags, int startId) 
     {
     	//get SharedPreferences
     	somedata=this.getSharedPreferences("Remindme", MODE_PRIVATE); 
     	
    	LocationManager locationManager=null;
    	try{
    	locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    	}catch(Exception ex){
    		Toast.makeText(this.getApplicationContext(), "Error",Toast.LENGTH_LONG).show();
    	}
    	// A minimum time and distance of 0 deliver every update the provider produces. The
    	// 50-update gate in the listener does the throttling.
    	locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, ll);
        return START_STICKY;
     }

     public int onStopCommand(Intent intent, int flags, int startId) {
         return 0;
     }

     @Override
     public IBinder onBind(Intent arg0) {
         return null;
     }

    	class servicelocation implements LocationListener 
    	{
			@Override
			public void onLocationChanged(Location location) 
			{
				manytime++;
				// only check the reminders on every 50th update while online
				if(isNetworkAvailable()&&manytime>=50){
					manytime=0;
					if(location!=null)
					{
						plog=location.getLongitude();
						plat=location.getLatitude();
						
						List<Address> currentaddresses = null;
						
						try{
							Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
							// At most 3 results. Here they only gate the pass: a non-empty list
							// lets the slot checks run, and each check repeats this lookup itself.
							currentaddresses = gcd.getFromLocation(plat, plog, 3);
							if(currentaddresses!=null && currentaddresses.size()>0)
							{
								// Every armed slot that matches posts under the same notification
								// id, so if several match in one pass, only the last one stays
								// visible.
								if(somedata.getBoolean("1stat",false))
									checkfornotification("1");
								if(somedata.getBoolean("2stat",false))
									checkfornotification("2");
								if(somedata.getBoolean("3stat",false))
									checkfornotification("3");
								if(somedata.getBoolean("4stat",false))
									checkfornotification("4");
								if(somedata.getBoolean("5stat",false))
									checkfornotification("5");
								if(somedata.getBoolean("6stat",false))
									checkfornotification("6");
								if(somedata.getBoolean("7stat",false))
									checkfornotification("7");
							}
						}catch(IOException ioException){
							//network issue 
						}
					}
				}
			}
			@Override
			public void onProviderDisabled(String provider) {}
			@Override
			public void onProviderEnabled(String provider) {}
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {}
    	}
    	/**
    	 * Compares a saved place (add1) with a current place (add2). Null localities and country
    	 * names are first overwritten in both objects with fixed words, so two places that both
    	 * lack a city match on city. If add1 has no postal code, only country and city are
    	 * compared, case-insensitively. Otherwise the postal code must match as well. Example:
    	 * France/Paris with no zip matches France/Paris/75001; the same place saved with zip 75002
    	 * does not.
    	 */
    	public Boolean isaddress(Address add1,Address add2)
    	{
			if(add2.getLocality()==null)
    			add2.setLocality("no city");
    		if(add1.getLocality()==null)
    			add1.setLocality("no city");
    		if(add2.getCountryName()==null)
    			add2.setCountryName("no country");
    		if(add1.getCountryName()==null)
    			add1.setCountryName("no country");
    		if(add1.getPostalCode()==null)
    		{
    			if(add2.getCountryName().equalsIgnoreCase(add1.getCountryName()) && add2.getLocality().equalsIgnoreCase(add1.getLocality()))
    				return true;
    			else return false;
    		}
			if(!(add2.getCountryName().equalsIgnoreCase(add1.getCountryName())))
    			return false;
    		if(!(add2.getLocality().equalsIgnoreCase(add1.getLocality())))
    			return false;
    		// A null postal code on add2 makes equalsIgnoreCase return false, so a saved zip never
    		// matches a place without one.
    		if(!(add1.getPostalCode().equalsIgnoreCase(add2.getPostalCode())))
    			return false;
    		
    		return true;
    		    		
    	}
    	
    	/**
    	 * numtog is the slot number as text, "1" to "7", and prefixes the preference keys. The
    	 * method looks up the current place from plat and plog, then the first place found for the
    	 * saved address text.
    	 */
    	public void checkfornotification(String numtog)
    	{
    	List<Address>fromLocationName = null;	
    	List<Address> currentaddresses = null;
		try{
			Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
			currentaddresses = gcd.getFromLocation(plat, plog, 3);
			fromLocationName = gcd.getFromLocationName(somedata.getString(numtog+"address", ""), 1);
		} catch (IOException e) {e.printStackTrace();}
			// Returns silently if either lookup failed or found nothing. The slot stays armed and
			// is tried again on the next pass.
			if(fromLocationName==null || fromLocationName.isEmpty() || currentaddresses==null || currentaddresses.isEmpty())
				return;
			// Only the first result of each lookup is compared. The saved place goes in as add1,
			// so its postal code decides whether zips are compared at all.
			if(isaddress(fromLocationName.get(0), currentaddresses.get(0)))
    			{
    			donotification("You Are There",somedata.getString(numtog+"rem", "No Reminder were Set"));
    			SharedPreferences.Editor editor = somedata.edit();
    			// Disarms the slot so it fires once; MainActivity hides this slot's row the next
    			// time it reads the flag.
    			editor.putBoolean(numtog+"stat", false);
    			editor.commit();
    			}
    		    		
    	}
    	//check for internet connection
    	private boolean isNetworkAvailable()
    	{
    	    ConnectivityManager connectivityManager 
    	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	    // The active network info is null when no network is active.
    	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    	}
    	/**
    	 * Builds a notification with the legacy constructor and sets sound, vibration, lights and
    	 * auto-cancel, so tapping it opens MainActivity in a new task and removes it. Always
    	 * returns 1.
    	 */
    	@SuppressWarnings("deprecation")
		public int donotification(String notificationTitle,String notificationText)
		{
    		  IntentFilter intentFilter = new IntentFilter();
              intentFilter.addAction(ACTION);
              registerReceiver(notifyServiceReceiver, intentFilter);
			
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Context context = getApplicationContext();
			Intent myIntent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			
			PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0,myIntent,0);
			myNotification = new Notification(R.drawable.icon,"Notification!",System.currentTimeMillis());
			myNotification.defaults |= Notification.DEFAULT_SOUND;
			myNotification.defaults |= Notification.DEFAULT_VIBRATE;
			myNotification.defaults |= Notification.DEFAULT_LIGHTS;
			myNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			myNotification.setLatestEventInfo(context,notificationTitle, notificationText,pendingIntent);
			notificationManager.notify(MY_NOTIFICATION_ID, myNotification);
			
			return 1;
		}

}
