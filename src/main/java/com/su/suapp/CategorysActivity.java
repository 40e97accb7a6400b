/*
 * Shows a fullscreen list of news category names taken from a string array resource, and tapping a
 * row starts NewsActivity with that row's position as the category. The image button opens the
 * options menu instead of going back. Each menu item starts another screen and finishes this one,
 * and any other item goes to the superclass. Window features are requested before setContentView,
 * which is the order Android requires.
 */
package com.su.suapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

public class CategorysActivity extends Activity {
	ListView categoryList;
	ImageButton B_menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_categorys);

		
		// Despite its id, back_button only opens the options menu that onCreateOptionsMenu fills.
		B_menu = (ImageButton) findViewById(R.id.back_button);
		B_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOptionsMenu();
			}
		});

		// Row order follows this array resource, so the category number sent later depends on
		// where each name sits in it.
		String[] lo = getResources().getStringArray(R.array.categoryNews);

		categoryList = (ListView) findViewById(R.id.categoryView);

		// Use an array adapter to show the strings we populated above.
		ArrayAdapter<String> adap = new ArrayAdapter<String>(this,
				R.layout.list_category_layout, lo);
		categoryList.setAdapter(adap);
		categoryList.setLongClickable(true);
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long mylng) {
				// call new intent and send data

				Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
				// The tapped row's position is the category, as the int NewsActivity reads, e.g.
				// the third row sends 2.
				intent.putExtra("newsCat", myItemInt);
				intent.putExtra("test", "testSentd");
				startActivity(intent);

			}
		});

	}

	public void onListItemClick(ListView l, View v, int position, long id) {

		Toast.makeText(this, "test" + position, Toast.LENGTH_LONG);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every handled item starts its screen and finishes this one, so the back key does not
		// return here; returning true marks the item as consumed.
		switch (item.getItemId()) {

		case R.id.menu_home: {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		case R.id.menu_news: {
			// menu_news starts a new copy of this same screen and closes the current one.
			Intent intent = new Intent(this, CategorysActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		case R.id.menu_gallery: {
			Intent intent = new Intent(this, GalleryActivity.class);
			startActivity(intent);
			finish();
			return true;
		}

		case R.id.menu_video: {
			Intent intent = new Intent(this, VideoActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		 case R.id.menu_carlendar: {
		 Intent intent = new Intent(this,CalenderActivity.class);
		 startActivity(intent);
		 finish();
		 return true;
		 }
		case R.id.menu_profile: {
			Intent intent = new Intent(this, FavoriteActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		case R.id.menu_inform: {
			Intent intent = new Intent(this, InformationActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		case R.id.menu_search: {
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		case R.id.menu_about: {

			// The about item starts JsonTestActivity.
			Intent intent = new Intent(this, JsonTestActivity.class);
			startActivity(intent);
			finish();
			return true;
		}

		// Ids not listed fall through to the Activity default handling.
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
