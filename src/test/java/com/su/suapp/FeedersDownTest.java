/*
 * With the backoffice address pointing at a port where nothing listens, checks that each feeder
 * hands its receiver exactly one error row. It also checks that the news detail, gallery and
 * contact screens still open. Backoffice.start is never called here; await is used only to pump
 * the main looper.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.su.construct.XMLFeeder_Calendar;
import com.su.construct.XMLFeeder_Calendar_Month;
import com.su.construct.XMLFeeder_Contact_Detail;
import com.su.construct.XMLFeeder_Gallery;
import com.su.construct.XMLFeeder_MainApp;
import com.su.construct.XMLFeeder_News;
import com.su.construct.XMLFeeder_Search;
import com.su.construct.XMLFeeder_Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Runs with su.backoffice pointing at a port where nothing listens (see pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class FeedersDownTest {

	/**
	 * Counts receivers whose checks passed; eight feeders are expected below.
	 */
	private int received;

	/** A receiver that checks for the one error row with "error" under keys. */
	private com.su.construct.OnXMLReceiver_News errorRow(String... keys) {
		// A lambda of type OnXMLReceiver_News; the ::onReceiveData references below adapt the same
		// check to each feeder's own receiver type.
		return result -> {
			assertEquals(1, result.size());
			for (String key : keys) {
				assertEquals("error", result.get(0).get(key));
			}
			// Reached only when every assert above has passed.
			received++;
		};
	}

	@Test
	public void eachFeederHandsItsReceiverOneErrorRow() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		XMLFeeder_News.getData(errorRow("nameTh"), context, XMLFeeder_Search.BASE + "json_getJobNews.php");
		// The MainApp, year and month replies are checked under nameTh only, though their error
		// rows also set date and img.
		XMLFeeder_MainApp.getData(errorRow("nameTh")::onReceiveData, context, 1);
		XMLFeeder_Calendar.getData(errorRow("nameTh")::onReceiveData, context);
		XMLFeeder_Calendar_Month.getData(errorRow("nameTh")::onReceiveData, context, 12, 2026);
		XMLFeeder_Search.getData(errorRow("nameTh")::onReceiveData, context, "word");
		XMLFeeder_Video.getData(errorRow("name", "url", "link")::onReceiveData, context);
		XMLFeeder_Contact_Detail.getData(errorRow("faculty")::onReceiveData, context);
		// The gallery's fallback must be five albums; only the last is checked for its error pic.
		XMLFeeder_Gallery.getData(albums -> {
			assertEquals(5, albums.size());
			errorRow("pic").onReceiveData(albums.get(4));
		}, context);
		// Eight counts: seven row feeders plus the gallery.
		Backoffice.await(() -> received == 8);
	}

	@Test
	public void aNewsDetailAndTheGalleriesOpenWithoutTheirFeeds() {
		// Extras give a news id, category 3 and position 1. With no feed, the related list must
		// hold one row and L_Lays must be hidden.
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, new android.content.Intent()
				.putExtra("newsID", "n1").putExtra("category", 3).putExtra("Click_Position", 1)).setup().get();
		android.widget.ListView related = detail.findViewById(R.id.linkNews);
		Backoffice.await(() -> related.getAdapter() != null);
		assertEquals(1, related.getAdapter().getCount());
		assertEquals(android.view.View.GONE, detail.findViewById(R.id.L_Lays).getVisibility());

		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		// The fifth strip, H_Gallery_5, is expected to show its one error row.
		com.devsmart.android.ui.HorizontalListView last = gallery.findViewById(R.id.H_Gallery_5);
		Backoffice.await(() -> last.getAdapter() != null);
		assertEquals(1, last.getAdapter().getCount());
	}

	@Test
	public void contactDetailsOpenWithoutDetails() {
		InformationDetailsActivity office = Robolectric.buildActivity(InformationDetailsActivity.class,
				new android.content.Intent().putExtra("POS_1", 2).putExtra("POS_2", 3)).setup().get();
		// Nothing on screen changes to poll for, so the looper is pumped for one second to let the
		// failed reply arrive.
		long until = System.currentTimeMillis() + 1000;
		Backoffice.await(() -> System.currentTimeMillis() > until);
		// The error row makes onReceiveData return early, so T_Faculty stays empty and
		// result.get(POS_1) with POS_1 of 2 is never reached on the one-row list.
		assertEquals("", ((TextView) office.findViewById(R.id.T_Faculty)).getText().toString());
		assertFalse(office.isFinishing());
	}
}
