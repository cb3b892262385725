// Stand-in for the geocoding server, which can't be had here: a Robolectric shadow of
// android.location.Geocoder that answers both lookups from a small table of real places, and
// throws IOException, as the network service does, while no network is connected.
package com.example.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocoder {
	/** How near a position must be to a place for the position lookup to return it, in metres. */
	private static final float NEAR_METRES = 5000;

	/** Country, city, postal code (null where the place has none), latitude, longitude. */
	private static final Object[][] PLACES = {
		{"France", "Paris", "75001", 48.8566, 2.3522},
		{"France", "Versailles", "78000", 48.8049, 2.1204},
		{"Egypt", "Cairo", "11511", 30.0444, 31.2357},
		{"Egypt", "Giza", "12511", 30.0131, 31.2089},
		{"Germany", "Berlin", "10117", 52.5200, 13.4050},
		{"United States", "New York", "10001", 40.7128, -74.0060},
		{"Ireland", "Dublin", null, 53.3498, -6.2603},
	};

	private Context context;
	private Locale locale;

	@Implementation
	protected void __constructor__(Context context, Locale locale) {
		this.context = context;
		this.locale = locale;
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
		checkConnection();
		String text = locationName.toLowerCase(Locale.ROOT);
		List<Address> found = new ArrayList<>();
		for (Object[] place : PLACES) {
			if (found.size() < maxResults && text.contains(((String) place[1]).toLowerCase(Locale.ROOT))) {
				found.add(address(place));
			}
		}
		return found;
	}

	/**
	 * Coordinates out of range are not checked here, unlike Geocoder, which throws
	 * IllegalArgumentException.
	 */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
		checkConnection();
		List<Object[]> near = new ArrayList<>();
		for (Object[] place : PLACES) {
			if (distance(latitude, longitude, place) <= NEAR_METRES) {
				near.add(place);
			}
		}
		near.sort(Comparator.comparingDouble(place -> distance(latitude, longitude, place)));
		List<Address> found = new ArrayList<>();
		for (Object[] place : near.subList(0, Math.min(maxResults, near.size()))) {
			found.add(address(place));
		}
		return found;
	}

	private void checkConnection() throws IOException {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			throw new IOException("Unable to reach the geocoding server");
		}
	}

	private static float distance(double latitude, double longitude, Object[] place) {
		float[] results = new float[1];
		Location.distanceBetween(latitude, longitude, (Double) place[3], (Double) place[4], results);
		return results[0];
	}

	private Address address(Object[] place) {
		Address address = new Address(locale);
		address.setCountryName((String) place[0]);
		address.setLocality((String) place[1]);
		address.setPostalCode((String) place[2]);
		address.setLatitude((Double) place[3]);
		address.setLongitude((Double) place[4]);
		return address;
	}
}
