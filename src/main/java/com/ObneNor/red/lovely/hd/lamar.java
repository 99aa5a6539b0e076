/*
 * Shows eight store links, each an image with a caption, plus a share action in the options menu.
 * Each caption and package id comes from a string resource, and clicking an image passes that
 * package id to openMarket, which opens its store page. The share action sends this app's own
 * store link as plain text.
 */
package com.ObneNor.red.lovely.hd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class lamar extends Activity {

	/**
	 * The single View parameter is the signature the framework needs for a layout onClick handler;
	 * the method only closes the screen.
	 */
	public void exits(View view) {
		finish();
	}

	SharedPreferences.Editor editor;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yang);
		prefs = getSharedPreferences("satin", Context.MODE_PRIVATE);
		TextView textName1 = findViewById(R.id.nabhith);
		// Each of the eight rows pairs a caption resource with an image whose click opens the
		// store page for a matching package-id string resource; only the resource ids differ from
		// row to row.
		textName1.setText(R.string.simpson);
		ImageView button1 = findViewById(R.id.maple);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Inside the anonymous listener, "this" is the listener itself, so lamar.this
				// supplies the activity as the Context.
				openMarket(lamar.this,
						getString(R.string.sanjiv));

			}
		});

		
		
		TextView textName2 = findViewById(R.id.center);
		textName2.setText(R.string.spite);
		ImageView button2 = findViewById(R.id.charlie);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarket(lamar.this,
						getString(R.string.bandwidth));
			}
		});
		TextView textName3 = findViewById(R.id.paranoid);
		textName3.setText(R.string.physician);
		ImageView button3 = findViewById(R.id.belfast);
		button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarket(lamar.this,
						getString(R.string.dust));
			}
		});
		TextView textName4 = findViewById(R.id.generosity);
		textName4.setText(R.string.ultima);
		ImageView button4 = findViewById(R.id.subsidies);
		button4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarket(lamar.this,
						getString(R.string.wholesale));
			}
		});
		TextView textName5 = findViewById(R.id.lime);
		textName5.setText(R.string.ethical);
		ImageView button5 = findViewById(R.id.sliding);
		button5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarket(lamar.this,
						getString(R.string.sounded));
			}
		});
		TextView textName6 = findViewById(R.id.thats);
		textName6.setText(R.string.oakley);
		ImageView button6 = findViewById(R.id.offer);
		button6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarket(lamar.this,
						getString(R.string.confirm));
			}
		});
		TextView textName7 = findViewById(R.id.prozac);
		textName7.setText(R.string.abhinava);
		ImageView button7 = findViewById(R.id.buffalo);
		button7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarket(lamar.this,
						getString(R.string.walters));
			}
		});
		TextView textName8 = findViewById(R.id.academia);
		textName8.setText(R.string.nishok);
		ImageView button8 = findViewById(R.id.cracked);
		button8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarket(lamar.this, 
						getString(R.string.worldcat));
			}
		});
		
		RelativeLayout layPop = findViewById(R.id.mainLL);
		layPop.setBackgroundColor(Color.rgb(0, 0, 0));
		// setBackgroundDrawable replaces the whole background, so the bitmap from
		// R.drawable.challenged takes the place of the black colour set just before.
		layPop.setBackgroundDrawable(new  BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.challenged)));
} 
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The share item handled in onOptionsItemSelected comes from this menu resource.
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();
		if (id == R.id.action_share) {
			// An ACTION_SEND intent with text/plain lets the system offer its share targets; the
			// text is the store link built from this app's own package name.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
			// Returning true marks the item as handled, so the default handling is skipped.
			return true;
		}
		// Any other item falls through to the default handling.
		return super.onOptionsItemSelected(item);

	}
	
	// Opens the store page, preferring the Play Store app and falling back to the web page
   	public static void openMarket(Context c, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageName));
		PackageManager pm = c.getPackageManager();
		boolean found = false;
		for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
			String packageStr = ri.activityInfo.applicationInfo.packageName;
			if (packageStr.equals("com.android.vending")) {
				ComponentName componentName = new ComponentName(
						ri.activityInfo.applicationInfo.packageName,
						ri.activityInfo.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(componentName);
				c.startActivity(intent);
				found = true;
				break;
			}
		}
		// With no activity from that package, the https details page opens in whatever handles it.
		if (found == false)
			c.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ packageName)));
	}
	
	/**
	 * Both lifecycle overrides only call the superclass.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
