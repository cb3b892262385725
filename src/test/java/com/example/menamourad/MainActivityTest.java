/*
 * Robolectric tests of the main screen. Each test seeds slot flags and texts in "Remindme", builds
 * MainActivity, and checks the static toggles and text views it exposes. The tests cover: slot
 * visibility, the + button revealing the lowest free slot, the toast once all seven slots are on,
 * a toggle opening SecondActivity, switching a slot off, and the boot broadcast starting
 * GetLocation.
 */
package com.example.menamourad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.obtalia.menamourad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("Remindme", Context.MODE_PRIVATE);

	/**
	 * setup() takes the activity through create, start and resume, so the slots are drawn before
	 * the test reads them.
	 */
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Switches each given slot on and gives it the text "text N", where N is the slot number, so a
	 * test can tell the slots apart.
	 */
	private void switchOn(int... slots) {
		for (int slot : slots) {
			prefs.edit().putBoolean(slot + "stat", true).putString(slot + "rem", "text " + slot).commit();
		}
	}

	@Test
	public void showsTheSlotsThatAreOnAndStartsTheService() {
		switchOn(2);
		MainActivity main = start();

		// Slot 2 was switched on, so its toggle is shown and checked, and its text comes from
		// "2rem".
		assertEquals(View.VISIBLE, MainActivity.t2.getVisibility());
		assertTrue(MainActivity.t2.isChecked());
		assertEquals("text 2", MainActivity.txt2.getText().toString());
		// Slot 1 has no flag, so both its toggle and its text stay hidden.
		assertEquals(View.INVISIBLE, MainActivity.t1.getVisibility());
		assertEquals(View.INVISIBLE, MainActivity.txt1.getVisibility());
		assertEquals(GetLocation.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void addShowsTheLowestFreeSlotUntilAllSevenAreOn() {
		// With slots 1 and 3 on, one press of + should reveal slot 2, the lowest free slot, and
		// leave slot 4 hidden.
		switchOn(1, 3);
		MainActivity main = start();
		main.findViewById(R.id.imageButton1).performClick();
		assertEquals(View.VISIBLE, MainActivity.t2.getVisibility());
		assertEquals(View.INVISIBLE, MainActivity.t4.getVisibility());

		// main is not rebuilt here, so the test relies on the + click reading the flags again from
		// the preferences; all seven slots are now on.
		switchOn(2, 4, 5, 6, 7);
		main.findViewById(R.id.imageButton1).performClick();
		assertEquals("Max number of alarms reached", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void slotFourSwitchedOnInAFreshAppOpensItsEditor() {
		switchOn(1, 2, 3);
		// Slot 4 gets an address and text, but its "4stat" flag stays unset.
		prefs.edit().putString("4address", "Cairo").putString("4rem", "Call home").commit();
		SecondActivity.checkcity = null; // no editor opened yet in this process
		MainActivity main = start();
		main.findViewById(R.id.imageButton1).performClick();
		// Slots 1 to 3 are on, so the + press above revealed slot 4, and this click opens its
		// editor.
		MainActivity.t4.performClick();

		Intent editor = shadowOf(main).getNextStartedActivity();
		assertEquals(SecondActivity.class.getName(), editor.getComponent().getClassName());
		// Opening the editor leaves the toggle unchecked.
		assertFalse(MainActivity.t4.isChecked());
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, editor).setup().get();
		// The editor is expected to fill its fields from "4address" and "4rem".
		assertEquals("Cairo", ((EditText) second.findViewById(R.id.editText1)).getText().toString());
		assertEquals("Call home", ((EditText) second.findViewById(R.id.EditText01)).getText().toString());
		RoboMenu menu = new RoboMenu(second);
		assertTrue(second.onCreateOptionsMenu(menu));
		// The editor's options menu holds exactly one item.
		assertEquals(1, menu.size());
	}

	@Test
	public void switchingASlotOffClearsItsFlag() {
		switchOn(3);
		start();
		// Slot 3 starts checked, so this click switches it off.
		MainActivity.t3.performClick();

		// The default is true, so this passes only if "3stat" was written as false.
		assertFalse(prefs.getBoolean("3stat", true));
		assertEquals("OFF", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bootStartsTheLocationService() {
		// The broadcast reaches the receiver registered in the manifest only once the main looper
		// is idled.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();

		assertEquals(GetLocation.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
