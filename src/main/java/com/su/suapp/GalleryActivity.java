package com.su.suapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.su.construct.OnXMLReceiver_Gallery;
import com.su.construct.XMLFeeder_Gallery;
import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Shows five galleries as horizontal strips, each bound to one list of the result delivered
 * through onReceiveData, plus a random cover image and a left sidebar for navigation.
 */
public class GalleryActivity extends Activity implements OnXMLReceiver_Gallery {

    HorizontalListView H_Gallery_1;
    HorizontalListView H_Gallery_2;
    HorizontalListView H_Gallery_3;
    HorizontalListView H_Gallery_4;
    HorizontalListView H_Gallery_5;

    TextView T_Gallery_1,T_Gallery_2,T_Gallery_3,T_Gallery_4,T_Gallery_5;
    TextView T_Date_1,T_Date_2,T_Date_3,T_Date_4,T_Date_5;


    private String font_Normal = "fonts/niramit.ttf";
    private String font_Bold = "fonts/niramit_bold.ttf";

    private static Typeface fontFace;
    private static Typeface fontFace_bold;
    /**
     * Static so the static nested adapters can read it. Outer index is the gallery (0 to 4); each
     * entry is a map that holds at least "pic", and item 0 also holds "name" and "date".
     */
    private static List<ArrayList<HashMap<String,String>>> mDataList;

    private static Handler _handler = new Handler();
    private Context mcontext;
    private ProgressDialog loadingDialog;

    /**
     * Static for the same reason as mDataList: the nested adapters are static classes and reach it
     * without an outer instance.
     */
    private static ImageLoader imageLoader;

    ImageView M_Cover;

    private EfficientAdapter adapter_1;
    private EfficientAdapter_1 adapter_2;
    private EfficientAdapter_2 adapter_3;
    private EfficientAdapter_3 adapter_4;
    private EfficientAdapter_4 adapter_5;
    private ImageView Cover;

    private ImageButton IM;

    private SimpleSideDrawer sDraw;

    /**
     * Order matters here. The typefaces must exist before setHorizonView applies them.
     * onReceiveData reads adapter_1 to adapter_5 and imageLoader, so those must be assigned before
     * the result is delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);

        // Lifts the StrictMode thread policy for the UI thread, so disk or network calls made on
        // it are not flagged or blocked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Kept in static fields and replaced on every onCreate. setHorizonView reads them, so it
        // must run after these two lines.
        fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
        fontFace_bold = Typeface.createFromAsset(getAssets(), font_Bold);


        // The dialog stays up until onReceiveData dismisses it. The dialog field must be non-null
        // when that happens.
        showLoadingDialogBox(true);
        setHorizonView();

        mcontext = this;

        // This activity is passed as the OnXMLReceiver_Gallery, so the result comes back through
        // onReceiveData.
        XMLFeeder_Gallery.getData(this, getBaseContext());
        SetSideBarController();

        imageLoader = new ImageLoader(this);

        // The second argument is the gallery index each adapter counts in getCount. It must match
        // the index that adapter's getView hard-codes: 0 for EfficientAdapter through 4 for
        // EfficientAdapter_4.
        adapter_1 = new EfficientAdapter(this, 0);
        adapter_2 = new EfficientAdapter_1(this, 1);
        adapter_3 = new EfficientAdapter_2(this, 2);
        adapter_4 = new EfficientAdapter_3(this, 3);
        adapter_5 = new EfficientAdapter_4(this, 4);


    }

    /**
     * Expects at least five lists, each with at least one entry. Item 0 of every list supplies the
     * title and date, and any list may be picked for the cover. A shorter result throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onReceiveData(ArrayList<ArrayList<HashMap<String, String>>> result) {
        // Dismissed first so the dialog is gone even if a later step throws.
        showLoadingDialogBox(false);
        mDataList = result;

        // Adapters are attached only now, because their getCount reads mDataList, which is null
        // until this call.
        H_Gallery_1.setAdapter(adapter_1);
        H_Gallery_2.setAdapter(adapter_2);
        H_Gallery_3.setAdapter(adapter_3);
        H_Gallery_4.setAdapter(adapter_4);
        H_Gallery_5.setAdapter(adapter_5);

        H_Gallery_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // an entry marked "error" has no picture to open
                if(mDataList.get(0).get(position).get("pic").equals("error")){
                    return;
                }
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(mDataList.get(0).get(position).get("pic")),"image/*");
                startActivity(i);
            }
        });

        H_Gallery_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // an entry marked "error" has no picture to open
                if(mDataList.get(1).get(position).get("pic").equals("error")){
                    return;
                }
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(mDataList.get(1).get(position).get("pic")),"image/*");
                startActivity(i);
            }
        });

        H_Gallery_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // an entry marked "error" has no picture to open
                if(mDataList.get(2).get(position).get("pic").equals("error")){
                    return;
                }
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(mDataList.get(2).get(position).get("pic")),"image/*");
                startActivity(i);
            }
        });

        H_Gallery_4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // an entry marked "error" has no picture to open
                if(mDataList.get(3).get(position).get("pic").equals("error")){
                    return;
                }
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(mDataList.get(3).get(position).get("pic")),"image/*");
                startActivity(i);
            }
        });

        H_Gallery_5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // an entry marked "error" has no picture to open
                if(mDataList.get(4).get(position).get("pic").equals("error")){
                    return;
                }
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(mDataList.get(4).get(position).get("pic")),"image/*");
                startActivity(i);
            }
        });

        Log.d("GALLERY_1", String.valueOf(mDataList.get(1)));

        // Each gallery's heading and date come only from its first entry.
        T_Gallery_1.setText(mDataList.get(0).get(0).get("name"));
        T_Gallery_2.setText(mDataList.get(1).get(0).get("name"));
        T_Gallery_3.setText(mDataList.get(2).get(0).get("name"));
        T_Gallery_4.setText(mDataList.get(3).get(0).get("name"));
        T_Gallery_5.setText(mDataList.get(4).get(0).get("name"));

        T_Date_1.setText(mDataList.get(0).get(0).get("date"));
        T_Date_2.setText(mDataList.get(1).get(0).get("date"));
        T_Date_3.setText(mDataList.get(2).get(0).get("date"));
        T_Date_4.setText(mDataList.get(3).get(0).get("date"));
        T_Date_5.setText(mDataList.get(4).get(0).get("date"));


        // Pick a random picture as the cover image
        Random r = new Random();
        // nextInt(5) yields 0 to 4, so the cover may come from any of the five galleries.
        int num_1 = r.nextInt(5);

        // Picks any entry of the chosen gallery. nextInt throws IllegalArgumentException if that
        // gallery is empty.
        int num_2 = r.nextInt(mDataList.get(num_1).size());

        // as in the strips, an entry marked "error" has no picture to load
        if(!mDataList.get(num_1).get(num_2).get("pic").equals("error")){
            imageLoader.DisplayImage(mDataList.get(num_1).get(num_2).get("pic"), M_Cover);
        }

    }



    /**
     * Looks up the strip, title and date views for the five galleries and applies the fonts.
     * fontFace and fontFace_bold must already be loaded.
     */
    private void setHorizonView() {

        H_Gallery_1 = (HorizontalListView) findViewById(R.id.H_Gallery_1);
        H_Gallery_2 = (HorizontalListView) findViewById(R.id.H_Gallery_2);
        H_Gallery_3 = (HorizontalListView) findViewById(R.id.H_Gallery_3);
        H_Gallery_4 = (HorizontalListView) findViewById(R.id.H_Gallery_4);
        H_Gallery_5 = (HorizontalListView) findViewById(R.id.H_Gallery_5);

        T_Gallery_1 = (TextView) findViewById(R.id.T_Gallery_1);
        T_Gallery_2 = (TextView) findViewById(R.id.T_Gallery_2);
        T_Gallery_3 = (TextView) findViewById(R.id.T_Gallery_3);
        T_Gallery_4 = (TextView) findViewById(R.id.T_Gallery_4);
        T_Gallery_5 = (TextView) findViewById(R.id.T_Gallery_5);

        T_Gallery_1.setTypeface(fontFace_bold);
        T_Gallery_2.setTypeface(fontFace_bold);
        T_Gallery_3.setTypeface(fontFace_bold);
        T_Gallery_4.setTypeface(fontFace_bold);
        T_Gallery_5.setTypeface(fontFace_bold);

        T_Date_1 = (TextView) findViewById(R.id.T_Date_1);
        T_Date_2 = (TextView) findViewById(R.id.T_Date_2);
        T_Date_3 = (TextView) findViewById(R.id.T_Date_3);
        T_Date_4 = (TextView) findViewById(R.id.T_Date_4);
        T_Date_5 = (TextView) findViewById(R.id.T_Date_5);

        T_Date_1.setTypeface(fontFace);
        T_Date_2.setTypeface(fontFace);
        T_Date_3.setTypeface(fontFace);
        T_Date_4.setTypeface(fontFace);
        T_Date_5.setTypeface(fontFace);

        M_Cover = (ImageView) findViewById(R.id.M_Gallery_Cover);


    }

    /**
     * Back first closes an open sidebar and only leaves the activity when the sidebar is already
     * closed.
     */
    @Override
    public void onBackPressed(){
        if(! sDraw.isClosed()) {
            sDraw.toggleLeftDrawer();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * The menu key toggles the sidebar instead of showing a menu. Returning false keeps no menu,
     * so the next press calls this again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        sDraw.toggleLeftDrawer();
        return false;
    }

    /**
     * Wires the sidebar button and every sidebar row. Each row except R_Home starts another screen
     * and then finishes this one, so this screen does not stay on the back stack behind it.
     */
    private void SetSideBarController() {
        IM = (ImageButton) findViewById(R.id.back_button);
        sDraw = new SimpleSideDrawer(this);
        sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);

        // The button toggles the sidebar in both directions.
        IM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDraw.toggleLeftDrawer();
            }
        });

        // Home only finishes this activity and returns to whatever launched it.
        RelativeLayout R_Home = (RelativeLayout)findViewById(R.id.R_Home);
        R_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // R_1 to R_8 all open NewsActivity. The "newsCat" extra is the row number minus one, so
        // R_1 passes 0 and R_8 passes 7.
        RelativeLayout R_1 = (RelativeLayout)findViewById(R.id.R_1);
        R_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
                iSide.putExtra("newsCat",0);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_2 = (RelativeLayout)findViewById(R.id.R_2);
        R_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
                iSide.putExtra("newsCat",1);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_3 = (RelativeLayout)findViewById(R.id.R_3);
        R_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
                iSide.putExtra("newsCat",2);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_4 = (RelativeLayout)findViewById(R.id.R_4);
        R_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
                iSide.putExtra("newsCat",3);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_5 = (RelativeLayout)findViewById(R.id.R_5);
        R_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
                iSide.putExtra("newsCat",4);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_6 = (RelativeLayout)findViewById(R.id.R_6);
        R_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
                iSide.putExtra("newsCat",5);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_7 = (RelativeLayout)findViewById(R.id.R_7);
        R_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
                iSide.putExtra("newsCat",6);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_8 = (RelativeLayout)findViewById(R.id.R_8);
        R_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
                iSide.putExtra("newsCat",7);
                startActivity(iSide);
                finish();
            }
        });


        // Starts a fresh GalleryActivity and finishes this one, which reloads the data.
        RelativeLayout R_Gallery = (RelativeLayout)findViewById(R.id.R_Gallery);
        R_Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),GalleryActivity.class);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_Video = (RelativeLayout)findViewById(R.id.R_Video);
        R_Video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),VideoActivity.class);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_Calendar = (RelativeLayout)findViewById(R.id.R_Calendar);
        R_Calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),CalenderActivity.class);
                startActivity(iSide);
                finish();
            }
        });
        RelativeLayout R_Storage = (RelativeLayout)findViewById(R.id.R_Storage);
        R_Storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),FavoriteActivity.class);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_Contact = (RelativeLayout)findViewById(R.id.R_Contact);
        R_Contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),InformationActivity.class);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_Search = (RelativeLayout)findViewById(R.id.R_Search);
        R_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),SearchActivity.class);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_Setting = (RelativeLayout)findViewById(R.id.R_Setting);
        R_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),SettingsActivity.class);
                startActivity(iSide);
                finish();
            }
        });

        RelativeLayout R_About = (RelativeLayout)findViewById(R.id.R_About);
        R_About.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSide = new Intent(getBaseContext(),AboutActivity.class);
                startActivity(iSide);
                finish();
            }
        });



    }

    /**
     * true creates and shows the dialog. false dismisses it and clears the field, so each false
     * call needs an earlier true call.
     */
    private void showLoadingDialogBox(boolean willShow){
        if(willShow){
            loadingDialog = ProgressDialog.show(GalleryActivity.this, "", 
                    "Processing ...", true);
            // Back can cancel the dialog, but the empty listener leaves the fetch running and the
            // field still set. The dismiss in onReceiveData therefore still has an object to act
            // on.
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

				@Override
				public void onCancel(DialogInterface dialog) {
				}
            });
            loadingDialog.show();
        }
        else{
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Adapter for gallery 0. EfficientAdapter_1 to EfficientAdapter_4 repeat it for galleries 1 to
     * 4; they differ only in the index hard-coded in getView.
     */
    private static class EfficientAdapter extends BaseAdapter {

        /**
         * List index used by getCount. It has to agree with the index getView reads from.
         */
        private int g_position;

        private LayoutInflater mInflater;
        public EfficientAdapter(Context context, int G_POS) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
            g_position = G_POS;
        }

        @Override
        public int getCount() {

            // Dividing by 1 gives one item per column, so the count equals the list size. For
            // example, 7 entries give 7.0, ceil gives 7, and the result is 7 items.
            double _rowInFloat = (float)mDataList.get(g_position).size() / 1;
            int _row = (int)Math.ceil(_rowInFloat);

            return _row;

        }
        /**
         * No data object is exposed. Position doubles as both the item and its id.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Get the data item ID based on its position in the underlying data
            // set
            return position;
        }

        /**
         * Reads from mDataList index 0 regardless of g_position. Every entry must carry a non-null
         * "pic", otherwise equals throws NullPointerException.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unnecessary calls to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to re-inflate it. We only inflate a new View when the convertView
            // supplied
            // by the list view is null.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.list_gallery_layout, null);

                // Creates a ViewHolder and store a reference to the child
                // view
                // we want to bind data to.
                holder = new ViewHolder();
                holder.imageItem = (ImageView) convertView.findViewById(R.id.M_Gallery);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }

            // "error" marks an entry with no usable picture, so no load is started for it.
            if(!mDataList.get(0).get(position).get("pic").equals("error")){
                imageLoader.DisplayImage(mDataList.get(0).get(position).get("pic"), holder.imageItem);
            }


            return convertView;
        }

        static class ViewHolder {
            TextView txtTitle;
            TextView txtDate;
            ImageView  imageItem;
        }
    }

    /**
     * Same as EfficientAdapter, but getView reads gallery 1.
     */
    private static class EfficientAdapter_1 extends BaseAdapter {

        private int g_position;

        private LayoutInflater mInflater;

        public EfficientAdapter_1(Context context, int G_POS) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
            g_position = G_POS;

        }

        @Override
        public int getCount() {

            // The result equals the size of list g_position, so it must be 1 for positions to line
            // up with getView.
            double _rowInFloat = (float)mDataList.get(g_position).size() / 1;
            int _row = (int)Math.ceil(_rowInFloat);

            return _row;

        }
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Get the data item ID based on its position in the underlying data
            // set
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unnecessary calls to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to re-inflate it. We only inflate a new View when the convertView
            // supplied
            // by the list view is null.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.list_gallery_layout, null);

                // Creates a ViewHolder and store a reference to the child
                // view
                // we want to bind data to.
                holder = new ViewHolder();
                holder.imageItem = (ImageView) convertView.findViewById(R.id.M_Gallery);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            if(!mDataList.get(1).get(position).get("pic").equals("error")){
                imageLoader.DisplayImage(mDataList.get(1).get(position).get("pic"), holder.imageItem);
            }


            return convertView;
        }

        static class ViewHolder {
            TextView txtTitle;
            TextView txtDate;
            ImageView  imageItem;
        }
    }

    /**
     * Same as EfficientAdapter, but getView reads gallery 2.
     */
    private static class EfficientAdapter_2 extends BaseAdapter {

        private int g_position;

        private LayoutInflater mInflater;

        public EfficientAdapter_2(Context context, int G_POS) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
            g_position = G_POS;

        }

        @Override
        public int getCount() {
            // The result equals the size of list g_position, so it must be 2 for positions to line
            // up with getView.
            double _rowInFloat = (float)mDataList.get(g_position).size() / 1;
            int _row = (int)Math.ceil(_rowInFloat);

            return _row;

        }
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Get the data item ID based on its position in the underlying data
            // set
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unnecessary calls to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to re-inflate it. We only inflate a new View when the convertView
            // supplied
            // by the list view is null.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.list_gallery_layout, null);

                // Creates a ViewHolder and store a reference to the child
                // view
                // we want to bind data to.
                holder = new ViewHolder();
                holder.imageItem = (ImageView) convertView.findViewById(R.id.M_Gallery);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            if(!mDataList.get(2).get(position).get("pic").equals("error")){
                imageLoader.DisplayImage(mDataList.get(2).get(position).get("pic"), holder.imageItem);
            }



            return convertView;
        }

        static class ViewHolder {
            TextView txtTitle;
            TextView txtDate;
            ImageView  imageItem;
        }
    }

    /**
     * Same as EfficientAdapter, but getView reads gallery 3.
     */
    private static class EfficientAdapter_3 extends BaseAdapter {

        private int g_position;

        private LayoutInflater mInflater;

        public EfficientAdapter_3(Context context, int G_POS) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
            g_position = G_POS;
        }

        @Override
        public int getCount() {
            // The result equals the size of list g_position, so it must be 3 for positions to line
            // up with getView.
            double _rowInFloat = (float)mDataList.get(g_position).size() / 1;
            int _row = (int)Math.ceil(_rowInFloat);

            return _row;

        }
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Get the data item ID based on its position in the underlying data
            // set
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unnecessary calls to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to re-inflate it. We only inflate a new View when the convertView
            // supplied
            // by the list view is null.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.list_gallery_layout, null);

                // Creates a ViewHolder and store a reference to the child
                // view
                // we want to bind data to.
                holder = new ViewHolder();
                holder.imageItem = (ImageView) convertView.findViewById(R.id.M_Gallery);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            if(!mDataList.get(3).get(position).get("pic").equals("error")){
                imageLoader.DisplayImage(mDataList.get(3).get(position).get("pic"), holder.imageItem);
            }


            return convertView;
        }

        static class ViewHolder {
            TextView txtTitle;
            TextView txtDate;
            ImageView  imageItem;
        }
    }

    /**
     * Same as EfficientAdapter, but getView reads gallery 4.
     */
    private static class EfficientAdapter_4 extends BaseAdapter {

        private int g_position;

        private LayoutInflater mInflater;

        public EfficientAdapter_4(Context context, int G_POS) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
            g_position = G_POS;

        }

        @Override
        public int getCount() {
            // The result equals the size of list g_position, so it must be 4 for positions to line
            // up with getView.
            double _rowInFloat = (float)mDataList.get(g_position).size() / 1;
            int _row = (int)Math.ceil(_rowInFloat);

            return _row;

        }
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Get the data item ID based on its position in the underlying data
            // set
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unnecessary calls to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to re-inflate it. We only inflate a new View when the convertView
            // supplied
            // by the list view is null.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.list_gallery_layout, null);

                // Creates a ViewHolder and store a reference to the child
                // view
                // we want to bind data to.
                holder = new ViewHolder();
                holder.imageItem = (ImageView) convertView.findViewById(R.id.M_Gallery);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            if(!mDataList.get(4).get(position).get("pic").equals("error")){
                imageLoader.DisplayImage(mDataList.get(4).get(position).get("pic"), holder.imageItem);
            }


            return convertView;
        }

        static class ViewHolder {
            TextView txtTitle;
            TextView txtDate;
            ImageView  imageItem;
        }
    }

}
