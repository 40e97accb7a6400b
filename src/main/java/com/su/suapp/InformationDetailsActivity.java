/*
 * Shows one or two contact blocks for an office chosen by intent extras. onCreate reads POS_1 and
 * POS_2, sets the fonts, hides the second block when POS_2 is 99 and requests the contact feed.
 * onReceiveData then fills the blocks from the list entries at those positions. Both positions
 * index the feed's list directly, so they must be smaller than its size.
 */
package com.su.suapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.su.construct.OnXMLReceiver_Contact_Detail;
import com.su.construct.XMLFeeder_Contact_Detail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The contact details of the office InformationActivity opened: entry POS_1 of the backoffice's
 * contact entries, and entry POS_2 in a second block unless it is 99.
 */
public class InformationDetailsActivity extends Activity implements OnXMLReceiver_Contact_Detail {
	private String font_Normal = "fonts/niramit.ttf";
	private String font_Bold = "fonts/niramit_bold.ttf";
	/**
	 * POS_2 of 99 means there is no second office; any other value is used as a list index.
	 */
	private int POS_1, POS_2;
	private Typeface fontFace;
	/**
	 * block_1 has six views, the last for the web address; block_2 has five and no web view.
	 * showContact fills only the first five of either.
	 */
	private TextView[] block_1, block_2;
	private ImageView M_FB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_information_detail);
		POS_1 = getIntent().getIntExtra("POS_1", 0);
		// 99 is the default when the extra is absent, so an intent carrying only POS_1 shows a
		// single block.
		POS_2 = getIntent().getIntExtra("POS_2", 99);
		fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
		// findTexts gives every view the normal face first, so the bold face set on the first view
		// of each block below takes effect.
		block_1 = findTexts(R.id.T_Faculty, R.id.T_Place, R.id.T_Tel, R.id.T_Fax, R.id.T_Mail, R.id.T_Web);
		block_2 = findTexts(R.id.T_Faculty_2, R.id.T_Place_3, R.id.T_Tel_2, R.id.T_Fax_2, R.id.T_Mail_2);
		Typeface fontFace_bold = Typeface.createFromAsset(getAssets(), font_Bold);
		block_1[0].setTypeface(fontFace_bold);
		block_2[0].setTypeface(fontFace_bold);
		M_FB = (ImageView) findViewById(R.id.M_FB);
		// When POS_2 is 99 the second block stays hidden for good, because onReceiveData never
		// fills it.
		findViewById(R.id.L_Fac_2).setVisibility(POS_2 == 99 ? View.GONE : View.VISIBLE);
		((ImageButton) findViewById(R.id.back_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		XMLFeeder_Contact_Detail.getData(this, this);
	}

	private TextView[] findTexts(int... ids) {
		TextView[] texts = new TextView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			texts[i] = (TextView) findViewById(ids[i]);
			texts[i].setTypeface(fontFace);
		}
		return texts;
	}

	@Override
	public void onReceiveData(ArrayList<HashMap<String, String>> result) {
		// the error row: the backoffice could not be read, so no details are shown
		if (result.get(0).get("faculty").equals("error")) {
			return;
		}
		// Kept final for the facebook click listener below. An error row returns before this line,
		// so the listener is set only once real data has come.
		final HashMap<String, String> contact = result.get(POS_1);
		showContact(block_1, contact);
		block_1[5].setText("เว็บไซต์ : " + contact.get("web"));
		M_FB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contact.get("facebook"))));
			}
		});
		if (POS_2 != 99) {
			showContact(block_2, result.get(POS_2));
		}
	}

	/**
	 * Fills the first five views in the order faculty, place, tel, fax, mail. A missing key shows
	 * as its label followed by "null", from string concatenation.
	 */
	private static void showContact(TextView[] block, HashMap<String, String> contact) {
		block[0].setText(contact.get("faculty"));
		block[1].setText("ที่ตั้ง : " + contact.get("place"));
		block[2].setText("โทรศัพท์ : " + contact.get("tel"));
		block[3].setText("โทรสาร : " + contact.get("fax"));
		block[4].setText("อีเมล : " + contact.get("mail"));
	}
}
