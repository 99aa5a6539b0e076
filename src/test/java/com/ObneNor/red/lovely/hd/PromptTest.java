/*
 * Checks devan, the screen started after setting a wallpaper: its message and image, where its
 * link leads, and when its rate and close buttons finish it. Before each test, a real
 * set-wallpaper click under adConfig fills the preferences that devan reads. open then writes one
 * more value and builds devan, which picks its branch from the preferences when it is created.
 * With "linking" at 0, devan shows the store page and a rate button backed by an ad; at 1 it shows
 * the alternate link and closes at once on rate.
 */
package com.ObneNor.red.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.ObneNor.red.lovely.hd";

    /** The configuration of a launch whose roll keeps the ads ("scottish" = 2), as devan finds it after set wallpaper. */
    @Before
    public void setUp() {
        Host.reset();
        Host.remote().setValue(Host.adConfig());
        Host.launch().findViewById(R.id.realtors).performClick();
    }

    private static ActivityController<devan> open(String key, long value) {
        // Written before building, since devan picks its branch when it is created.
        Host.prefs().edit().putLong(key, value).commit();
        return Robolectric.buildActivity(devan.class).setup();
    }

    private static int image(devan prompt) {
        // Gives the drawable resource the ImageView was filled from, since the branches differ by
        // image.
        return shadowOf(((ImageView) prompt.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void storeLinkOpensThisAppsPageAndTheScreenClosesOnReturn() {
        ActivityController<devan> controller = open("linking", 0);
        devan prompt = controller.get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) prompt.findViewById(R.id.abdulghafoor)).getText().toString());
        assertEquals(R.drawable.autocad, image(prompt));
        assertEquals(View.GONE, prompt.findViewById(R.id.stealth).getVisibility());

        prompt.findViewById(R.id.decent).performClick();
        Intent page = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The https page, because nothing on this host resolves the market link;
        // storeLinkPrefersThePlayStoreApp registers an app that does.
        assertEquals(WEB_PAGE, page.getDataString());
        // The click moves linking from 0 to 1, which the next devan reads as the alternate branch.
        assertEquals(1, Host.prefs().getLong("linking", 0));
        assertTrue(prompt.isFinishing());

        // Built after linking became 1; it stays open until a pause and resume.
        controller = Robolectric.buildActivity(devan.class).setup();
        assertFalse(controller.get().isFinishing());
        controller.pause().resume();
        assertTrue("closes on return from what it opened", controller.get().isFinishing());
    }

    @Test
    public void storeLinkPrefersThePlayStoreApp() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ObneNor.red.lovely.hd"));
        // Makes the shadow package manager resolve the market intent to the store app, so the link
        // targets that package.
        shadowOf(Host.context().getPackageManager()).addResolveInfoForIntent(market, store);

        devan prompt = open("linking", 0).get();
        prompt.findViewById(R.id.decent).performClick();
        Intent page = shadowOf(prompt).getNextStartedActivity();
        assertEquals("market://details?id=com.ObneNor.red.lovely.hd", page.getDataString());
        assertEquals("com.android.vending", page.getComponent().getPackageName());
    }

    @Test
    public void afterTheStorePageTheLinkAlternatesTheDevelopersPageAndMoreApps() {
        devan prompt = open("linking", 1).get();
        assertEquals(R.drawable.rudy, image(prompt));
        prompt.findViewById(R.id.decent).performClick();
        // With linking at 1 and suppress absent, the link opens lamar.
        assertEquals(lamar.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());

        // suppress 1 alone switches the link to the developer page; suppress 0 with young set to
        // "publisher" does the same, as the last case shows.
        Host.prefs().edit().putLong("suppress", 1).commit();
        prompt = Robolectric.buildActivity(devan.class).setup().get();
        prompt.findViewById(R.id.decent).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ObneNor",
                shadowOf(prompt).getNextStartedActivity().getDataString());

        Host.prefs().edit().putLong("suppress", 0).putString("young", "publisher").commit();
        prompt = Robolectric.buildActivity(devan.class).setup().get();
        prompt.findViewById(R.id.decent).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ObneNor",
                shadowOf(prompt).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateShowsAnAdAfterTheWaitingScreenOrCloses() {
        ActivityController<devan> controller = open("linking", 0);
        devan prompt = controller.get();
        prompt.findViewById(R.id.boob).performClick();
        IntentForResult wait = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(AdLoadingActivity.class.getName(), wait.intent.getComponent().getClassName());
        // 4000 is the second fringe value, and the tap sets activation to 1.
        assertEquals(4000, wait.intent.getLongExtra("nalin", 0));
        assertEquals(1, Host.prefs().getLong("activation", 0));
        controller.pause().resume();
        assertFalse("waits one more resume for the ad", prompt.isFinishing());
        controller.pause().resume();
        assertTrue(prompt.isFinishing());

        // On the linking 1 branch, rate starts no wait and finishes devan at once.
        prompt = open("linking", 1).get();
        prompt.findViewById(R.id.boob).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void closeButtonShowsOnlyOnItsBranch() {
        // setUp's click left dane at 1; raising it to 3 with scottish at 0 picks the layout with a
        // close button and no rate button.
        Host.prefs().edit().putLong("scottish", 0).putLong("dane", 3).commit();
        devan prompt = open("linking", 0).get();
        assertEquals(View.GONE, prompt.findViewById(R.id.boob).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.stealth).getVisibility());
        RelativeLayout.LayoutParams link = (RelativeLayout.LayoutParams) prompt.findViewById(R.id.decent).getLayoutParams();
        // With rate gone, the link is centred in its RelativeLayout parent.
        assertEquals(RelativeLayout.TRUE, link.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, Host.prefs().getLong("addressed", 0));

        prompt.findViewById(R.id.stealth).performClick();
        assertTrue(prompt.isFinishing());
    }
}
