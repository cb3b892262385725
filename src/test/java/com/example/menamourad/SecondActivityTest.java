/*
 * Robolectric tests of the slot editor, opened for slot 1 the way a user would open it. check()
 * types a place and presses the check button; the result is either a confirmation dialog or a
 * toast. answer() presses one of the dialog's buttons. The expected messages match the rows in
 * ShadowGeocoder's table. Other tests cover a geocoder that returns null, no network, saving, and
 * reading a slot back.
 */
package com.example.menamourad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.obtalia.menamourad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Remindme", Context.MODE_PRIVATE);
	private MainActivity main;
	private SecondActivity editor;

	/** Opens slot 1's editor as a user does: + on the main screen, then slot 1's toggle. */
	@Before
	public void openSlotOne() {
		// The + press reveals slot 1, since no slot is on, and clicking its toggle makes
		// MainActivity start the editor.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imageButton1).performClick();
		MainActivity.t1.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The editor is built from the intent MainActivity sent, so it carries whatever slot
		// extras that intent holds.
		editor = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
	}

	/**
	 * Types the place into the address field and presses the check button, then idles the looper
	 * so any dialog or toast it posts is shown.
	 */
	private void check(String place) {
		((EditText) editor.findViewById(R.id.editText1)).setText(place);
		editor.findViewById(R.id.button4).performClick();
		ShadowLooper.idleMainLooper();
	}

	private void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aKnownPlaceIsShownForConfirmationAndYesEnablesSave() {
		check("Paris");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Address Validation", shadowOf(dialog).getTitle().toString());
		assertEquals("country name is France city is Paris zip code is 75001",
				shadowOf(dialog).getMessage().toString());
		// The save button stays disabled until the user confirms the address.
		assertFalse(editor.findViewById(R.id.button2).isEnabled());

		// The neutral button is the confirming answer; it enables save and shows a toast.
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Please Place the Reminder and Click Save", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.findViewById(R.id.button2).isEnabled());
	}

	@Test
	public void noAsksForTheAddressAgain() {
		check("Dublin");
		// Dublin's row has no postal code, so the message says "Zip not found".
		assertEquals("country name is Ireland city is Dublin zip code is Zip not found",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The negative button rejects the address, and save stays disabled.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Please Re-input the address", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.findViewById(R.id.button2).isEnabled());
	}

	@Test
	public void anUnknownOrEmptyPlaceIsAWrongEntry() {
		// "Atlantis" contains no city name from the table, and the empty string contains none
		// either, so both lookups return an empty list.
		for (String place : new String[] {"Atlantis", ""}) {
			// The toasts are cleared each round so the first place's toast can't satisfy the
			// second assertion.
			ShadowToast.reset();
			check(place);
			assertEquals("Wrong Entry", ShadowToast.getTextOfLatestToast());
		}
	}

	/** A geocoder with no backend service, which answers null. */
	@Implements(Geocoder.class)
	public static class ShadowGeocoderWithNoService {
		/**
		 * Returns null instead of a list; the editor must treat that the same as no match.
		 */
		@Implementation
		protected List<Address> getFromLocationName(String locationName, int maxResults) {
			return null;
		}
	}

	@Test
	@Config(shadows = ShadowGeocoderWithNoService.class)
	public void withNoGeocoderServiceThePlaceIsAWrongEntry() {
		check("Paris");
		assertEquals("Wrong Entry", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheCheckSaysThereIsNoConnection() {
		ConnectivityManager connectivity =
				(ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
		// ShadowGeocoder throws IOException when there is no active network, and the editor is
		// expected to report it with this toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		check("Paris");
		assertEquals("No Connection to Server", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveStoresTheSlotAndShowsItOnTheMainScreen() {
		// Saving needs a confirmed check first, so the save button is enabled before it is
		// pressed.
		check("Cairo");
		answer(AlertDialog.BUTTON_NEUTRAL);
		((EditText) editor.findViewById(R.id.EditText01)).setText("Buy dates");
		editor.findViewById(R.id.button2).performClick();

		// Slot 1's keys take the checked place, the typed text, and a true flag.
		assertEquals("Cairo", prefs.getString("1address", null));
		assertEquals("Buy dates", prefs.getString("1rem", null));
		assertTrue(prefs.getBoolean("1stat", false));
		assertEquals("Data saved", ShadowToast.getTextOfLatestToast());
		// The save also updates MainActivity's static views for slot 1.
		assertEquals("Buy dates", MainActivity.txt1.getText().toString());
		assertTrue(MainActivity.t1.isChecked());
		// After saving, the editor starts MainActivity.
		assertEquals(MainActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void readShowsTheSavedSlot() {
		// Slot 1 is written straight to the preferences, without going through check and save.
		prefs.edit().putString("1address", "Berlin").putString("1rem", "Museum").commit();
		editor.findViewById(R.id.button3).performClick();
		// The toast shows the address, the text and slot 1's flag, padded with spaces; "1stat" is
		// never set in this test, and the toast ends in false.
		assertEquals("Berlin       Museum    false", ShadowToast.getTextOfLatestToast());
	}
}
