/*
 * Shows a prompt screen that either asks for a store rating or offers an interstitial ad, and
 * stored counters decide which. onCreate loads the counters and settings, picks the image and
 * button layout, and may start AdManager. The three click listeners then open the store page, a
 * developer page, the lamar screen or an ad, and write back any counter they change. Each counter
 * lives both in preferences and in a field, and later checks in the same visit test the field
 * copy. onResume closes the screen once the user comes back from what was opened.
 */
package com.ObneNor.red.lovely.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class devan extends Activity {
	PrefsData data;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Button rateButton;
	private InterstitialAd interstitialAd;
	Button mainButton;
	/**
	 * Each counter below is loaded in onCreate under its own preference key; a listener raises the
	 * stored value and the field together, so a later check in the same visit sees the change.
	 */
	long totalSetCount;
	long galleryAdCount;
	long promptAdCount;
	long downloadCount;
	long acids;
	long promptCount;
	long setCount;
	long totalPromptAdCount;
	long intends;
	long totalDownloadCount;
	long resumeCount;
	long storeVisitCount;
	String accepting, recap;
	public Activity activity;
	/**
	 * Only RateListener sets this, from the stored "arden" value; otherwise it stays 0, and
	 * onResume then closes the screen on the second resume.
	 */
	long adDelay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reset on every creation, so the count covers only this instance, and the first resume is
		// the one that follows onCreate.
		resumeCount = 0;
		data = new PrefsData();
		// Every key read below comes from the preference file named by R.string.capability; a
		// missing key gives 0 or null.
		prefs = getSharedPreferences(getString(R.string.capability), Context.MODE_PRIVATE);
		data.setSequential(prefs.getString("sequential", null));
		data.setAppId(prefs.getString("spires", null));
		data.setDecoration(prefs.getLong("decoration", 0));
		data.setReviews(prefs.getLong("scottish", 0));
		data.setViews(prefs.getLong("surgeons", 0));
		data.setInstalls(prefs.getLong("calf", 0));
		data.setThreshold(prefs.getLong("fisherman", 0));
		data.setType(prefs.getString("reset", null));
		data.setMode(prefs.getString("young", null));
		data.setDeveloperId(prefs.getString("robotic", null));
		galleryAdCount = prefs.getLong("lakshmibanta", 0);
		promptAdCount = prefs.getLong("activation", 0);
		intends = prefs.getLong("intends", 0);
		totalPromptAdCount = prefs.getLong("hunger", 0);
		setCount = prefs.getLong("dane", 0);
		downloadCount = prefs.getLong("suppress", 0);
		totalSetCount = prefs.getLong("copper", 0);
		totalDownloadCount = prefs.getLong("umrao", 0);
		acids = prefs.getLong("acids", 0);
		storeVisitCount = prefs.getLong("linking", 0);
		promptCount = prefs.getLong("addressed", 0);

		setContentView(R.layout.bottom);
		mainButton = findViewById(R.id.decent);
		rateButton = findViewById(R.id.boob);
		mainButton.setOnClickListener(new MainButtonListener(this));
		rateButton.setOnClickListener(new RateListener(this));

		ImageView rateImage = findViewById(R.id.rate_5star_img);
		Button remindLaterBtn = findViewById(R.id.stealth);
		
		// The close button appears only through the branch below.
		remindLaterBtn.setVisibility(View.GONE);
		remindLaterBtn.setOnClickListener(new CloseListener(this));
		// This matches the gate in MainButtonListener: nothing counted in promptAdCount or
		// galleryAdCount, the store link not opened yet, and fewer than three prompts shown.
		if (galleryAdCount + promptAdCount == 0 && storeVisitCount < 1 && promptCount < 3) {
			rateImage.setImageResource(R.drawable.autocad);

			// Hide the second button, center the first one and show the close button
			if (((data.reviews == 0 || data.appId.equals("")) && setCount > data
					.getThreshold() && data.type.equals("RATE"))
					|| totalSetCount + totalDownloadCount > 10 && setCount + downloadCount > 1) {
				rateButton.setVisibility(View.GONE);
				Button btn = findViewById(R.id.decent);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn
						.getLayoutParams();
				// The right-alignment rule is cleared before centering is added, so the one button
				// left is not pinned to the right edge.
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				btn.setLayoutParams(lp);
				remindLaterBtn.setVisibility(View.VISIBLE);
				editor = prefs.edit();
				// The stored prompt count and the field both go up by one; once they reach three,
				// the outer gate fails on later visits and the other image shows.
				editor.putLong("addressed",
						prefs.getLong("addressed", 0) + 1);
				editor.apply();
				promptCount = promptCount + 1;
			}
		} else {
			// Shown whenever an ad prompt or gallery ad was counted, the store link was opened, or
			// three prompts were shown.
			rateImage.setImageResource(R.drawable.rudy);
		}

		TextView label = findViewById(R.id.abdulghafoor);
		label.setText(prefs.getString("fighter", null));

		// Ads start only when an app id is set and installs is nonzero, and one of three cases
		// also holds: no reviews with setCount above the threshold and type "AD", reviews above
		// zero, or at least one prompt shown, which includes one counted just above. The network
		// is set before init.
		if (!data.appId.equals("")
				&& data.installs != 0
				&& (data.reviews == 0 && setCount > data.threshold && data.type
						.equals("AD") || data.reviews > 0 || promptCount > 0)) {
			AdManager.setNetwork(data.sequential);
			AdManager.init(data.appId, this);
		}
	}

	@Override
	protected void onDestroy() {
		// AdManager is asked to destroy its ad before the activity itself is destroyed.
		AdManager.destroyAd();
		super.onDestroy();
	}

	

	/**
	 * Every path through onClick ends in finish(), so the prompt closes after one click, whatever
	 * was opened.
	 */
	class MainButtonListener implements View.OnClickListener {

		devan activity;

		MainButtonListener(devan activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// This tests the same gate as onCreate, but on the field copies, so a prompt counted
			// during this onCreate is already included.
			if (galleryAdCount + promptAdCount == 0 && storeVisitCount < 1 && promptCount < 3) {
				try {
					openMarket(activity, getPackageName());
					editor = prefs.edit();
					// Counting the opened link makes storeVisitCount >= 1, which sends later visits
					// and clicks to the other branches.
					editor.putLong("linking",
							prefs.getLong("linking", 0) + 1);
					editor.apply();
					storeVisitCount = storeVisitCount + 1;
				} catch (ActivityNotFoundException anfe) {
					finish();
				}
			} else if ((setCount + downloadCount) % 2 == 0
					&& data.mode.toLowerCase().equals("both")
					|| data.mode.toLowerCase().equals("publisher")) {
				// Since && binds tighter than ||, mode "publisher" always reaches this page, while
				// mode "both" reaches it only when setCount + downloadCount is even. For example 3
				// + 1 = 4 comes here, but 3 + 2 goes to lamar. Modes are compared in lower case.
				Intent showMarket = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id="
								+ prefs.getString("robotic", null)));
				// NO_HISTORY keeps the opened page off the back stack once the user leaves it.
				showMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				try {
					activity.startActivity(showMarket);
				} catch (ActivityNotFoundException anfe) {
					finish();
				}
			} else {
				// Any other case opens the lamar screen of store links.
				activity.startActivity(new Intent(activity, lamar.class));
			}
			// Runs after every branch, including after a catch block has already called finish().
			finish();
		}
	}

	/**
	 * Offers an interstitial ad in place of a rating. If any check fails, the screen just closes
	 * and no counter changes.
	 */
	class RateListener implements View.OnClickListener {

		devan activity;

		RateListener(devan activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// All four checks must pass: stored installs ("calf") above stored ad prompts
			// ("activation"), for example 2 > 1; one of the three cases onCreate uses to start
			// AdManager; fewer than 5 daily clicks from AdManager; and the store link never
			// opened.
			if (activity.prefs.getLong("calf", 0) > activity.prefs
					.getLong("activation", 0)
					&& ((activity.data.reviews == 0 && activity.setCount > activity.data
							.getThreshold()) && activity.data.type.equals("AD")
							|| activity.prefs.getLong("scottish", 0) > 0 || activity.promptCount > 0)
					&& AdManager.getDailyClickCount(activity) < 5 && activity.prefs.getLong("linking", 0) < 1) {
				// The daily-click check is repeated together with ad readiness; if no ad is ready,
				// the screen closes.
				if (AdManager.isAdReady()
						&& AdManager.getDailyClickCount(activity) < 5) {
					activity.editor = activity.prefs.edit();
					// Both counters are written from stored values and then mirrored in the
					// fields. A nonzero promptAdCount closes the onCreate gate on later visits.
					activity.editor.putLong("activation",
							activity.prefs.getLong("activation", 0) + 1);
					activity.editor.putLong("hunger",
							activity.prefs.getLong("hunger", 0) + 1);
					activity.editor.apply();
					activity.promptAdCount = activity.promptAdCount + 1;
					activity.totalPromptAdCount = activity.totalPromptAdCount + 1;
					// "arden" holds comma-separated values; the second one is parsed as a number.
					// A nonzero adDelay makes onResume wait one extra resume before closing.
					String[] arr = activity.prefs.getString("arden", "")
							.split(",");
					adDelay = Long.parseLong(arr[1]);

					// The same parsed delay is kept in adDelay, which onResume reads to decide how
					// many resumes to allow.
					AdManager.showAdOrWait(adDelay);
				} else {
					activity.finish();
				}

			} else {
				activity.finish();
			}
		}
	}

	// Opens the store page, preferring the Play Store app and falling back to the web page
	public static void openMarket(Context c, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageName));
		PackageManager pm = c.getPackageManager();
		boolean found = false;
		// Only the first resolved activity from the Play Store package is used; the loop stops
		// once it has been started. NEW_TASK lets a Context that is not an activity start it.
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
		// Reached when no resolved activity belongs to that package, including when the query
		// returns nothing.
		if (found == false)
			c.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ packageName)));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every activity result is handed to AdManager.
		AdManager.handleActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Example: with adDelay 0, the resume after onCreate gives 1 and the screen stays open,
		// and returning from the store or ad gives 2 and closes it. With a nonzero adDelay it
		// waits for a third resume, allowing one extra return.
		resumeCount += 1;
		if (adDelay == 0) {
			if (resumeCount > 1) {
				finish();
			}
		} else if (resumeCount > 2) {

			finish();
		}
	}
	

	/**
	 * Backs the close button that onCreate shows only in the centered layout.
	 */
	class CloseListener implements View.OnClickListener {

		devan activity;

		CloseListener(devan activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {

			activity.finish();
		}
	}

}
