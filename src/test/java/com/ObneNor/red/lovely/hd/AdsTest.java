/*
 * Checks the ad flow on a Robolectric host: gallery browsing in underworld opens AdLoadingActivity
 * for result code 789, and that screen's RESULT_OK makes AdManager show the ready ad. Every test
 * starts from Host.reset with adConfig already in the remote database, so a launch applies that
 * configuration instead of publishing defaults. Other tests drive AdManager directly for each
 * network name and count clicks through the Leadbolt stub's listener. The last test times the
 * waiting screen's delay on the paused main looper.
 */
package com.ObneNor.red.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.TextView;

import com.apptracker.android.track.AppTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.sql.Date;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        Host.reset();
        // Written before any launch, so the launch finds a value and copies it rather than writing
        // its own defaults, as MainScreenTest's first-launch test shows.
        Host.remote().setValue(Host.adConfig());
    }

    /** The gallery's views as Gallery asks for them: enough to pass "surgeons" (10) once. */
    private static IntentForResult browse(underworld activity) {
        Gallery gallery = activity.findViewById(R.id.impaired);
        for (int i = 0; i < 10; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        // Null when nothing was started for a result, which the tests read as a browse that showed
        // no ad.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void galleryShowsAnAdThroughTheWaitingScreen() {
        underworld activity = Host.launch();
        assertTrue(AdManager.isAdReady());

        IntentForResult wait = browse(activity);
        assertEquals(AdLoadingActivity.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(789, wait.requestCode);
        // 3000 is the first number of adConfig's fringe "3000,4000"; the rate button in PromptTest
        // waits for the second.
        assertEquals(3000, wait.intent.getLongExtra("nalin", 0));
        assertEquals(1, Host.prefs().getLong("lakshmibanta", 0));

        // The result is delivered by hand; on RESULT_OK the ready AdMob interstitial is shown, and
        // the stub's show clears its loaded flag, so isAdReady turns false.
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertFalse("the ad was shown and used up", AdManager.isAdReady());
    }

    @Test
    public void galleryAdsKeepToTheLockThePerLaunchCountAndTheDailyLimit() {
        ActivityController<underworld> controller = Host.launchController();
        underworld activity = controller.get();
        // With "scottish" = 2 from adConfig the sequence is: ad, locked, resume, ad, resume, none,
        // because both of this launch's ads are spent.
        assertTrue(browse(activity) != null);
        assertNull("locked until the next resume", browse(activity));
        controller.pause().resume();
        assertTrue(browse(activity) != null);
        controller.pause().resume();
        assertNull("\"scottish\" ads a launch at most", browse(activity));

        activity = Host.launch();
        // Rebuilds today's key as "syrian" plus java.sql.Date's yyyy-mm-dd with the dashes
        // removed, in the "incidental" preferences; storing 5 there puts the day at its limit.
        String today = "syrian" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        activity.getSharedPreferences("incidental", Context.MODE_PRIVATE).edit().putLong(today, 5).commit();
        assertNull("five clicks a day at most", browse(activity));
    }

    @Test
    public void everyNetworkIsInitialisedReadiedShownAndReleased() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String network : new String[]{"AdMob", "facebook", "startapp", "startapp_reward", "ironsource",
                "ironsource_reward", "ironsource_offer", "mopub", "leadbolt_reward"}) {
            AdManager.setNetwork(network);
            AdManager.resetInitCount();
            assertFalse(network, AdManager.isAdReady());
            AdManager.init("unit", host);
            // Ready right after init without idling, because the stub SDKs, such as the AdMob and
            // Audience Network ones, report a load within the call.
            assertTrue(network, AdManager.isAdReady());
            // With a wait of 0 the ad is used up within the call, while showAdOrWait(3000) below
            // only opens the waiting screen.
            AdManager.showAdOrWait(0);
            assertFalse(network, AdManager.isAdReady());
            AdManager.destroyAd();
        }
    }

    @Test
    public void aWaitedAdShowsOnTheWaitingScreensOkAndClicksCountForToday() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.setNetwork("leadbolt_reward");
        AdManager.init("unit", host);
        AdManager.showAdOrWait(3000);
        assertEquals(789, shadowOf(host).getNextStartedActivityForResult().requestCode);
        // A cancelled wait leaves the Leadbolt module cached; only RESULT_OK loads it, which takes
        // it out of the stub's cache.
        AdManager.handleActivityResult(789, Activity.RESULT_CANCELED, null);
        assertTrue(AdManager.isAdReady());
        AdManager.handleActivityResult(789, Activity.RESULT_OK, null);
        assertFalse(AdManager.isAdReady());

        // Clicks arrive through the listener registered with AppTracker, as a person's tap would,
        // and each adds one to today's count.
        AppTracker.getModuleListener().onModuleClicked("reward");
        AppTracker.getModuleListener().onModuleClicked("reward");
        assertEquals(2, AdManager.getDailyClickCount(host));
    }

    @Test
    public void waitingScreenFinishesWithOkAfterItsDelay() {
        // Put as a long, to match the getLongExtra reads above; an int extra would not be read
        // back as a long.
        Intent intent = new Intent(Host.context(), AdLoadingActivity.class).putExtra("nalin", 3000L);
        AdLoadingActivity waiting = Robolectric.buildActivity(AdLoadingActivity.class, intent).setup().get();
        ViewGroup content = waiting.findViewById(android.R.id.content);
        // The text is the first child of the content view's first child, so a layout change must
        // keep that nesting.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", text.getText().toString());
        assertTrue((waiting.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // 2900 ms falls short of the 3000 ms delay and 2900 + 200 = 3100 passes it, so the finish
        // must come between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(waiting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(waiting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).getResultCode());
    }
}
