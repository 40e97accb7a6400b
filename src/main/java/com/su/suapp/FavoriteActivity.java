/*
 * Shows the saved favorite news items from the local database in a grid. onResume shows a progress
 * dialog and passes this activity, as the DatabaseReceiverAdapter, to
 * DatabaseQueryAdapter.getData. onReceiveDataDB then closes the dialog and stores the rows in the
 * static mDataList, which the static EfficientAdapter reads. It then shows either an empty-state
 * background or the grid. Tapping a cell opens NewsDetailActivity with that row's fields, and the
 * trash button asks for confirmation, deletes all rows and reloads. A SimpleSideDrawer sidebar,
 * toggled by the top button, the menu key and the back key, links to the other screens, and each
 * link finishes this one.
 */
package com.su.suapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;
import com.su.database.DatabaseHandler;
import com.su.database.DatabaseQueryAdapter;
import com.su.database.DatabaseReceiverAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteActivity extends Activity implements DatabaseReceiverAdapter {

	GridView gridView;
	/**
	 * Static so the static EfficientAdapter can read it; each onReceiveDataDB replaces it whole,
	 * and it must be set before the adapter is attached to the grid, since getCount and getView
	 * read it.
	 */
	private static List<HashMap<String, String>> mDataList;
	private ImageButton IM, TRASH;
	/**
	 * Set by showLoadingDialogBox(true) and cleared by showLoadingDialogBox(false), so every false
	 * call needs an earlier true call.
	 */
	private ProgressDialog loadingDialog;
	private static Handler _handler = new Handler();
	private Context mcontext;
	/**
	 * Static, like fontFace, so the adapter's getView can use it; both are set in onCreate before
	 * any data arrives.
	 */
	private static ImageLoader imageLoader;
	private static Typeface fontFace;
	private String font_Normal = "fonts/niramit.ttf";
	private DatabaseHandler db;
	private EfficientAdapter adapter;
	private SimpleSideDrawer sDraw;
	private RelativeLayout R_Body;
	private ImageView Cover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, as on the other screens.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_favorite);

		gridView = (GridView) findViewById(R.id.Grid_Favorite);
		R_Body = (RelativeLayout) findViewById(R.id.R_Body);
		TRASH = (ImageButton) findViewById(R.id.btn_trash);
		fontFace = Typeface.createFromAsset(getAssets(), font_Normal);

		mcontext = this;
		imageLoader = new ImageLoader(FavoriteActivity.this);
		adapter = new EfficientAdapter(FavoriteActivity.this);
		// The handler is only used here to delete all favorites from the trash dialog.
		db = new DatabaseHandler(mcontext);

		// Builds sDraw now, because onBackPressed and onCreateOptionsMenu call it without a null
		// check.
		SetSideBarController();
	}

	@Override
	public void onReceiveDataDB(ArrayList<HashMap<String, String>> result) {
		// Closes the dialog opened in onResume or in the delete path before the result is used.
		showLoadingDialogBox(false);
		mDataList = result;

		// An empty result hides the grid and swaps in the no-favorite background; a non-empty one
		// restores the normal background.
		if (mDataList.size() == 0) {

			gridView.setVisibility(View.GONE);
			Drawable drawable = new BitmapDrawable(getBitmapFromAsset(mcontext, "bg_no_favorite.jpg"));
			R_Body.setBackgroundDrawable(drawable);

		} else {

			Drawable drawable = new BitmapDrawable(getBitmapFromAsset(mcontext, "bg_mainmenu.jpg"));
			R_Body.setBackgroundDrawable(drawable);
			gridView.setVisibility(View.VISIBLE);
			// The adapter is set again on each load, so the grid rebuilds from the newly stored
			// list.
			gridView.setAdapter(adapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// the error row stands for no news and opens nothing
					if (mDataList.get(position).get("nameTh").equals("error")) {
						return;
					}

					Intent i = new Intent(getApplicationContext(), NewsDetailActivity.class);

					// The "" + prefix turns a missing value into the text "null"; category, stored
					// as text, goes as the int the detail reads, and shortenURL may be null.
					i.putExtra("nameTh", "" + mDataList.get(position).get("nameTh"));
					i.putExtra("nameEn", "" + mDataList.get(position).get("nameEn"));
					i.putExtra("date", "" + mDataList.get(position).get("date"));
					i.putExtra("catNews", "" + mDataList.get(position).get("catNews"));
					i.putExtra("detail", "" + mDataList.get(position).get("detail"));
					i.putExtra("img", "" + mDataList.get(position).get("img"));
					i.putExtra("img_thumb", "" + mDataList.get(position).get("img_thumb"));
					i.putExtra("newsID", "" + mDataList.get(position).get("newsID"));
					// category must hold decimal digits; a missing or non-numeric value makes
					// parseInt throw NumberFormatException.
					i.putExtra("category", Integer.parseInt(mDataList.get(position).get("category")));
					i.putExtra("shortenURL",mDataList.get(position).get("shortenURL"));
					
					// Gives the detail screen the cell's index and the list length, e.g. the third
					// of five favorites sends 2 and 5.
					i.putExtra("Click_Position", position);
					i.putExtra("Size_Position", mDataList.size());

					startActivity(i);

				}
			});
        
            TRASH.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				// The listener is only attached after a non-empty load, but it stays after a later
				// empty load; this check keeps the dialog from showing then.
				if(mDataList.size()>0){	
					ShowAlertDialog("ต้องการลบรายการข่าวทั้งหมด");
				}

				}
			});
		}
	}

	/**
	 * Opens the named asset, decodes it and closes the stream; any exception is swallowed and null
	 * is returned.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String strName) {
		AssetManager assetManager = context.getAssets();
		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	@Override
	public void onResume() {
		// The dialog is shown before the query so onReceiveDataDB has one to dismiss; because this
		// runs on each resume, returning from the detail screen reloads the list.
		showLoadingDialogBox(true);
		DatabaseQueryAdapter.getData(this, mcontext);

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// The back key first closes an open sidebar and only leaves the screen when it is already
		// closed.
		if (!sDraw.isClosed()) {
			sDraw.toggleLeftDrawer();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The menu button toggles the sidebar instead of showing a menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		sDraw.toggleLeftDrawer();
		// Returning false means no options menu is shown, so the menu key only toggles the
		// sidebar.
		return false;
	}

	private void SetSideBarController() {

		IM = (ImageButton) findViewById(R.id.back_button);
		sDraw = new SimpleSideDrawer(this);
		sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);

		IM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sDraw.toggleLeftDrawer();
			}
		});

		((RelativeLayout) findViewById(R.id.R_Home)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Home just finishes, uncovering whatever screen lies beneath.
				finish();

			}
		});

		((RelativeLayout) findViewById(R.id.R_1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The rows R_1 to R_8 send newsCat 0 to 7, the row number minus one.
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 0);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 1);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 2);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_4)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 3);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_5)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 4);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_6)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 5);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_7)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 6);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_8)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 7);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_Gallery)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), GalleryActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_Video)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), VideoActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_Calendar)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), CalenderActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_Storage)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Storage starts a new copy of this screen and closes the current one.
				Intent iSide = new Intent(getBaseContext(), FavoriteActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_Contact)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), InformationActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_Search)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), SearchActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_Setting)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), SettingsActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.R_About)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), AboutActivity.class);
				startActivity(iSide);
				finish();
			}
		});

	}

	/**
	 * The positive button only closes the dialog. The negative button deletes every row, shows the
	 * loading dialog and queries again, so onReceiveDataDB redraws with the empty result.
	 */
	private void ShowAlertDialog(String txt) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(txt);

		alertDialog.setPositiveButton("ยกเลิก", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();

			}
		});

		alertDialog.setNegativeButton("ลบ", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				db.deleteAllContact();
				showLoadingDialogBox(true);
				DatabaseQueryAdapter.getData(FavoriteActivity.this, mcontext);

			}
		});

		alertDialog.show();
	}

	private void showLoadingDialogBox(boolean willShow) {
		if (willShow) {
			loadingDialog = ProgressDialog.show(this, "", "Processing ...", true);
			// Cancelling only dismisses the dialog; the query keeps running, and onReceiveDataDB
			// still calls dismiss on the same dialog object.
			loadingDialog.setCancelable(true);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			loadingDialog.show();
		} else {
			loadingDialog.dismiss();
			// Cleared so the next load has to create a new dialog.
			loadingDialog = null;
		}
	}

	/**
	 * Static, so it keeps no reference to the activity; it reads mDataList, imageLoader and
	 * fontFace through the outer class's static fields.
	 */
	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Dividing by 1 and rounding up gives the list size itself, e.g. 5 rows gives 5.0 and
			// then 5 cells.
			float _rowInFloat = mDataList.size() / 1.f;
			int _row = (int) Math.ceil(_rowInFloat);

			return _row;
		}

		public Object getItem(int position) {
			// Both the item and its id are just the position; the row data is read from mDataList.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and sets the typeface only when no recycled view is passed in; otherwise
			// the holder stored as the view's tag is reused.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row_grid, null);
				holder = new ViewHolder();
				holder.txtTitle = (TextView) convertView.findViewById(R.id.item_text);
				holder.txtDate = (TextView) convertView.findViewById(R.id.item_date);
				holder.imageItem = (ImageView) convertView.findViewById(R.id.item_image);

				holder.txtTitle.setTypeface(fontFace);
				holder.txtDate.setTypeface(fontFace);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data efficiently
			if (!mDataList.get(position).get("nameTh").equals("error")) {

				imageLoader.DisplayImage(mDataList.get(position).get("img"), holder.imageItem);
				holder.txtTitle.setText(mDataList.get(position).get("nameTh"));
				holder.txtDate.setText(mDataList.get(position).get("date"));
			}
			return convertView;
		}

		static class ViewHolder {
			TextView txtTitle;
			ImageView imageItem;
			TextView txtDate;
		}

	}
}
