/*
 * Writes one news item into the favourites database directly, then checks that FavoriteActivity
 * lists it and opens it with its category and position. It also checks that the detail's related
 * list and next button follow that category, and that the trash dialog empties the store.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.su.database.DatabaseContact;
import com.su.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

	@Test
	public void storedNewsOpensWithItsCategoryAndTheTrashEmptiesTheStore() throws Exception {
		Backoffice.start();
		// The item NewsTest.tapNews(3, 1) gives, the one at index 1 of category 3; its extras
		// supply every stored field.
		Intent stored = NewsTest.tapNews(3, 1);
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// The 3 passed here is expected back as the opened intent's "category" extra.
		db.addContact(new DatabaseContact(stored.getStringExtra("newsID"), stored.getStringExtra("nameTh"),
				stored.getStringExtra("nameEn"), stored.getStringExtra("date"), stored.getStringExtra("catNews"),
				stored.getStringExtra("detail"), stored.getStringExtra("img"), stored.getStringExtra("img_thumb"), 3,
				stored.getStringExtra("shortenURL")));

		FavoriteActivity favorites = NewsTest.open(FavoriteActivity.class, new Intent());
		GridView grid = favorites.findViewById(R.id.Grid_Favorite);
		// Polls for the adapter rather than reading it at once, so the grid's load has run first.
		Backoffice.await(() -> grid.getAdapter() != null);
		assertEquals(1, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(0);
		Intent opened = shadowOf(favorites).getNextStartedActivity();
		assertEquals(3, opened.getIntExtra("category", -1));
		// Size_Position is expected to be 1 here, the index the stored item was tapped at.
		assertEquals(1, opened.getIntExtra("Size_Position", -1));

		// its related news are those of category 3
		NewsDetailActivity detail = NewsTest.open(NewsDetailActivity.class, opened);
		ListView related = detail.findViewById(R.id.linkNews);
		Backoffice.await(() -> related.getAdapter() != null);
		View row = related.getAdapter().getView(0, null, related);
		// Related row 0 must be category 3's first news, and the next button must lead to its
		// third, the item after the stored one at index 1.
		assertEquals(NewsTest.tapNews(3, 0).getStringExtra("nameTh"),
				((TextView) row.findViewById(R.id.ratenews)).getText().toString());
		detail.findViewById(R.id.M_Next).performClick();
		assertEquals(NewsTest.tapNews(3, 2).getStringExtra("newsID"),
				shadowOf(detail).getNextStartedActivity().getStringExtra("newsID"));

		favorites.findViewById(R.id.btn_trash).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ต้องการลบรายการข่าวทั้งหมด", shadowOf(ask).getMessage());
		// Here the negative button is the one that deletes everything; the positive one is not
		// exercised.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Backoffice.await(() -> grid.getVisibility() == View.GONE);
		assertEquals(0, db.getContactsCount());
		// An emptied store hides the grid and gives the body a background, checked only as
		// non-null.
		assertNotNull(favorites.findViewById(R.id.R_Body).getBackground());
	}
}
