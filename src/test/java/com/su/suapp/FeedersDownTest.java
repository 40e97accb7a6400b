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

	private int received;

	/** A receiver that checks for the one error row with "error" under keys. */
	private com.su.construct.OnXMLReceiver_News errorRow(String... keys) {
		return result -> {
			assertEquals(1, result.size());
			for (String key : keys) {
				assertEquals("error", result.get(0).get(key));
			}
			received++;
		};
	}

	@Test
	public void eachFeederHandsItsReceiverOneErrorRow() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		XMLFeeder_News.getData(errorRow("nameTh"), context, XMLFeeder_Search.BASE + "json_getJobNews.php");
		XMLFeeder_MainApp.getData(errorRow("nameTh")::onReceiveData, context, 1);
		XMLFeeder_Calendar.getData(errorRow("nameTh")::onReceiveData, context);
		XMLFeeder_Calendar_Month.getData(errorRow("nameTh")::onReceiveData, context, 12, 2026);
		XMLFeeder_Search.getData(errorRow("nameTh")::onReceiveData, context, "word");
		XMLFeeder_Video.getData(errorRow("name", "url", "link")::onReceiveData, context);
		XMLFeeder_Contact_Detail.getData(errorRow("faculty")::onReceiveData, context);
		XMLFeeder_Gallery.getData(albums -> {
			assertEquals(1, albums.size());
			errorRow("pic").onReceiveData(albums.get(0));
		}, context);
		Backoffice.await(() -> received == 8);
	}

	@Test
	public void contactDetailsOpenWithoutDetails() {
		InformationDetailsActivity office = Robolectric.buildActivity(InformationDetailsActivity.class,
				new android.content.Intent().putExtra("POS_1", 2).putExtra("POS_2", 3)).setup().get();
		long until = System.currentTimeMillis() + 1000;
		Backoffice.await(() -> System.currentTimeMillis() > until);
		assertEquals("", ((TextView) office.findViewById(R.id.T_Faculty)).getText().toString());
		assertFalse(office.isFinishing());
	}
}
