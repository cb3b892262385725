/*
 * Robolectric tests of the location service. Before each test, reminder slot 2 is saved for Paris
 * in the "Remindme" preferences, and the service is started from the intent MainActivity sends.
 * Tests then push simulated network fixes through the shadow LocationManager and read notification
 * id 1 and the "2stat" flag. One test calls isaddress directly on Address objects built by hand.
 */
package com.example.menamourad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GetLocationTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The preference file the tests share with the app; each slot's keys are its number followed
	 * by "address", "rem" or "stat".
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("Remindme", Context.MODE_PRIVATE);
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private GetLocation service;

	/** Saves slot 2 for Paris, then starts the service as the main screen does. */
	@Before
	public void startService() {
		// commit() writes synchronously, so MainActivity sees slot 2 switched on when it is built
		// on the next line.
		prefs.edit().putString("2address", "Paris").putString("2rem", "Buy bread").putBoolean("2stat", true).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The service is built from the intent MainActivity actually sent, so it gets the same
		// component and extras a real start would.
		service = Robolectric.buildService(GetLocation.class, shadowOf(main).getNextStartedService())
				.create().startCommand(0, 1).get();
	}

	/**
	 * Simulates count identical network fixes, then idles the main looper so listener callbacks
	 * and any posted work finish before the caller asserts.
	 */
	private void updates(int count, double latitude, double longitude) {
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		for (int i = 0; i < count; i++) {
			Location location = new Location(LocationManager.NETWORK_PROVIDER);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			shadowOf(locations).simulateLocation(location);
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theFiftiethUpdateAtTheSavedPlaceNotifiesOnce() {
		// Started again, as on a sticky restart or a new main screen: still one listener.
		service.onStartCommand(null, 0, 2);
		// 48.8584, 2.2945 lies about 4.2 km from ShadowGeocoder's Paris row (48.8566, 2.3522),
		// inside its 5000 m radius, and far from Versailles.
		updates(49, 48.8584, 2.2945);
		// Forty-nine fixes at the saved place must not notify yet.
		assertNull(shadowOf(notifications).getNotification(1));

		// The fiftieth fix, counted across both calls, is the one expected to notify.
		updates(1, 48.8584, 2.2945);
		Notification notification = shadowOf(notifications).getNotification(1);
		assertEquals("You Are There", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Buy bread", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The default is true, so this passes only if "2stat" was stored as false.
		assertFalse(prefs.getBoolean("2stat", true));
	}

	@Test
	public void elsewhereOrOfflineNothingIsNotified() {
		// These coordinates equal ShadowGeocoder's Berlin row, so the position lookup names
		// Berlin, which must not match the saved Paris.
		updates(50, 52.5200, 13.4050);
		// With no active network, ShadowGeocoder throws IOException, and the service must neither
		// notify nor crash.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		updates(50, 48.8584, 2.2945);

		assertNull(shadowOf(notifications).getNotification(1));
		// The default is false, so this passes only if slot 2 is still stored as on.
		assertTrue(prefs.getBoolean("2stat", false));
	}

	/**
	 * Builds an Address with only country, city and postal code set; no coordinates.
	 */
	private static Address address(String country, String city, String postalCode) {
		Address address = new Address(Locale.FRANCE);
		address.setCountryName(country);
		address.setLocality(city);
		address.setPostalCode(postalCode);
		return address;
	}

	@Test
	public void placesMatchByCountryAndCityAndBySavedPostalCode() {
		// Country and city match regardless of case when the postal codes are equal.
		assertTrue(service.isaddress(address("France", "Paris", "75001"), address("france", "PARIS", "75001")));
		// The same city with a different postal code is not a match.
		assertFalse(service.isaddress(address("France", "Paris", "75001"), address("France", "Paris", "75008")));
		// When the first address has no postal code, a second address that has one still matches
		// on country and city.
		assertTrue(service.isaddress(address("Ireland", "Dublin", null), address("Ireland", "Dublin", "D02")));
		assertFalse(service.isaddress(address("Ireland", "Dublin", null), address("Ireland", "Cork", null)));
		// Two addresses with no city still match on country alone.
		assertTrue(service.isaddress(address("Egypt", null, null), address("Egypt", null, null)));
	}
}
