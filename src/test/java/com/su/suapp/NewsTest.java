/*
 * Covers the news category screen and the news detail. tapNews opens a category through its
 * newsCat extra and expects three news there. It then returns the detail intent that a tap starts.
 * open builds any screen from an intent, so tests can chain list, detail and the next detail. The
 * tests cover each category's header and name, and the detail's title, category line, body and
 * three related news. They also check the arrows at both ends, sharing with category 99 hiding the
 * related list, and the star that stores and removes the news.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.su.database.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Before
	public void backoffice() throws Exception {
		Backoffice.start();
	}

	/** Opens category newsCat and taps its news at position; returns the detail's intent. */
	static Intent tapNews(int newsCat, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("newsCat", newsCat);
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
		GridView grid = news.findViewById(R.id.newsGrid);
		Backoffice.await(() -> grid.getAdapter() != null);
		// Every category must hold exactly three news; the tests below step to positions 1 and 2
		// on that basis.
		assertEquals(3, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(position);
		return shadowOf(news).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the returned screen is
		// shown and its views can be found.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void eachCategoryShowsItsOwnHeaderAndNews() {
		String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.categoryNews);
		Set<Integer> headers = new HashSet<>();
		// Categories 0 to 7 are visited in turn; the set of header resource IDs must end with
		// eight members, so no two categories share a header.
		for (int newsCat = 0; newsCat < 8; newsCat++) {
			Intent detail = tapNews(newsCat, 1);
			assertEquals(names[newsCat], detail.getStringExtra("catNews"));
			assertEquals(newsCat, detail.getIntExtra("category", -1));
			// The header is read from a new screen built with only the newsCat extra, so it must
			// depend on that extra alone.
			NewsActivity news = open(NewsActivity.class, new Intent().putExtra("newsCat", newsCat));
			headers.add(shadowOf(((ImageView) news.findViewById(R.id.img_header)).getDrawable()).getCreatedFromResId());
		}
		assertEquals(8, headers.size());
	}

	@Test
	public void detailShowsItsNewsThreeRelatedAndStepsWithItsArrows() {
		Intent intent = tapNews(3, 0);
		NewsDetailActivity detail = open(NewsDetailActivity.class, intent);
		assertEquals(intent.getStringExtra("nameTh"), ((TextView) detail.findViewById(R.id.C_Title)).getText().toString());
		assertEquals("หมวด : ผลงานสร้างสรรค์", ((TextView) detail.findViewById(R.id.C_Detail)).getText().toString());
		// The body reaches the WebView through loadDataWithBaseURL, and the data passed there must
		// equal the intent's detail extra.
		assertEquals(intent.getStringExtra("detail"),
				shadowOf((WebView) detail.findViewById(R.id.detail_webview)).getLastLoadDataWithBaseURL().data);
		ListView related = detail.findViewById(R.id.linkNews);
		Backoffice.await(() -> related.getAdapter() != null);
		assertEquals(3, related.getAdapter().getCount());
		View previous = detail.findViewById(R.id.M_Previous);
		// At position 0 the previous arrow carries button_goprev1 and a tap starts nothing, as
		// there is no news before the first.
		assertEquals(R.drawable.button_goprev1, shadowOf(previous.getBackground()).getCreatedFromResId());
		previous.performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());

		detail.findViewById(R.id.M_Next).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		// Next from position 0 opens position 1 with the same news ID that a direct tap on item 1
		// gives, and the current detail finishes so Back skips it.
		assertEquals(1, next.getIntExtra("Click_Position", -1));
		assertEquals(tapNews(3, 1).getStringExtra("newsID"), next.getStringExtra("newsID"));
		assertTrue(detail.isFinishing());

		detail = open(NewsDetailActivity.class, tapNews(3, 2));
		ListView last = detail.findViewById(R.id.linkNews);
		Backoffice.await(() -> last.getAdapter() != null);
		// Position 2 is the last of three, so the next arrow is expected to carry button_gonext1.
		assertEquals(R.drawable.button_gonext1, shadowOf(detail.findViewById(R.id.M_Next).getBackground()).getCreatedFromResId());
		shadowOf(last).performItemClick(0);
		// A related news opens with its own position in the related list, here 0.
		assertEquals(0, shadowOf(detail).getNextStartedActivity().getIntExtra("Click_Position", -1));
	}

	@Test
	public void shareSendsTheNewsToAChooserAndCategory99ShowsItAlone() {
		Intent intent = tapNews(0, 0);
		// Category 99 replaces the tapped category on the same intent; search results open details
		// with this value too.
		NewsDetailActivity detail = open(NewsDetailActivity.class, intent.putExtra("category", 99));
		detail.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent under EXTRA_INTENT, and the shared text must contain
		// the news title.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(intent.getStringExtra("nameTh")));
		// One second of main looper time lets delayed view changes run before the visibility
		// checks.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.GONE, detail.findViewById(R.id.linkNews).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.L_Lays).getVisibility());
		// With category 99 the related list gets no adapter at all, not merely a hidden one.
		assertNull(((ListView) detail.findViewById(R.id.linkNews)).getAdapter());
	}

	@Test
	public void theStarStoresAndRemovesTheNews() {
		Intent intent = tapNews(5, 1);
		NewsDetailActivity detail = open(NewsDetailActivity.class, intent);
		ImageView star = detail.findViewById(R.id.M_Pin);
		Backoffice.await(() -> star.getDrawable() != null);
		// A news not yet stored shows the white star.
		assertEquals(R.drawable.star_white, shadowOf(star.getDrawable()).getCreatedFromResId());
		// The first listener is kept so the test can tell when the screen swaps it after the news
		// is added.
		View.OnClickListener add = shadowOf(star).getOnClickListener();
		star.performClick();
		// A handler on the detail's context must see the row the star just wrote.
		DatabaseHandler db = new DatabaseHandler(detail);
		assertEquals(1, db.getContactsCount());
		// The stored row keeps category 5, the one the news was opened from.
		assertEquals(5, db.getAllContacts().get(0).getNumCategory());
		assertEquals(R.drawable.star_yellow, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertEquals("เพิ่มข่าวเข้าคลังข่าวส่วนตัวแล้ว", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// The second tap must reach the new listener, so the test waits until the star's listener
		// is no longer the one from before the first tap.
		Backoffice.await(() -> shadowOf(star).getOnClickListener() != add);
		star.performClick();
		assertEquals(0, db.getContactsCount());
		assertEquals(R.drawable.star_white, shadowOf(star.getDrawable()).getCreatedFromResId());
	}
}
