/*
 * Drives the search screen against the backoffice. A word with matches reports their count and
 * lists a news item and an activity. A word with no matches, or an empty field, reports that
 * nothing was found. Backing out of the loading dialog finishes the screen, and no result dialog
 * follows.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static String search(SearchActivity activity, String word) {
		// Clears the recorded dialogs so the wait below only sees dialogs from this search.
		ShadowAlertDialog.reset();
		((EditText) activity.findViewById(R.id.E_Search)).setText(word);
		activity.findViewById(R.id.B_Search).performClick();
		// ProgressDialog extends AlertDialog, so the wait skips the loading dialog and stops at
		// the result dialog.
		Backoffice.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog said = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(said).getMessage().toString();
	}

	@Test
	public void aWordFindsNewsAndActivitiesAndNothingSaysSo() throws Exception {
		Backoffice.start();
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// Two matches: item 0 is a news item that opens with category 99, item 1 an activity that
		// opens in CalendarDetailActivity.
		assertEquals("ค้นพบ 2 รายการ", search(activity, "ระนาด"));
		ListView list = activity.findViewById(R.id.List_Search);
		shadowOf(list).performItemClick(0);
		assertEquals(99, shadowOf(activity).getNextStartedActivity().getIntExtra("category", -1));
		shadowOf(list).performItemClick(1);
		assertEquals(CalendarDetailActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		assertEquals("ไม่พบข้อมูลที่ต้องการ", search(activity, "ไม่มีคำนี้"));
		// An empty field gets the same not-found message as an unknown word.
		assertEquals("ไม่พบข้อมูลที่ต้องการ", search(activity, ""));

		// Back on the loading dialog leaves the screen, and the search's reply shows nothing
		((EditText) activity.findViewById(R.id.E_Search)).setText("ระนาด");
		activity.findViewById(R.id.B_Search).performClick();
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		// cancel is what Back does to a cancelable dialog; the screen is expected to finish on it.
		loading.cancel();
		// The wait lasts up to five seconds for any later dialog and ends early if one appears, in
		// which case assertSame fails.
		long until = System.currentTimeMillis() + 5000;
		Backoffice.await(() -> System.currentTimeMillis() > until || ShadowAlertDialog.getLatestAlertDialog() != loading);
		assertTrue(activity.isFinishing());
		// The loading dialog is still the latest, so the reply to the cancelled search opened no
		// dialog on the finished screen.
		assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
	}
}
