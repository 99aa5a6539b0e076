/*
 * Checks the lamar screen: eight tiles each show a title string and open the store page for a
 * package string, a menu item shares this app's store link, and a close button finishes the
 * screen.
 */
package com.ObneNor.red.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Test
    public void eachTileOpensTheStorePageOfItsPackage() {
        lamar screen = Robolectric.buildActivity(lamar.class).setup().get();
        // Each row holds the title TextView, the view to click, the expected title string and the
        // package string whose store page the click must open.
        int[][] tiles = {{R.id.nabhith, R.id.maple, R.string.simpson, R.string.sanjiv},
                {R.id.center, R.id.charlie, R.string.spite, R.string.bandwidth},
                {R.id.paranoid, R.id.belfast, R.string.physician, R.string.dust},
                {R.id.generosity, R.id.subsidies, R.string.ultima, R.string.wholesale},
                {R.id.lime, R.id.sliding, R.string.ethical, R.string.sounded},
                {R.id.thats, R.id.offer, R.string.oakley, R.string.confirm},
                {R.id.prozac, R.id.buffalo, R.string.abhinava, R.string.walters},
                {R.id.academia, R.id.cracked, R.string.nishok, R.string.worldcat}};
        for (int[] tile : tiles) {
            assertEquals(screen.getString(tile[2]), ((TextView) screen.findViewById(tile[0])).getText().toString());
            screen.findViewById(tile[1]).performClick();
            // Each check pops one started activity, so every click must start one or the pop gives
            // null; tiles use https while the shared text below uses http.
            assertEquals("https://play.google.com/store/apps/details?id=" + screen.getString(tile[3]),
                    shadowOf(screen).getNextStartedActivity().getDataString());
        }
        BitmapDrawable background = (BitmapDrawable) screen.findViewById(R.id.mainLL).getBackground();
        // The background must be a BitmapDrawable, or the cast fails; its top-left pixel is
        // compared.
        assertEquals(0xFF212121, background.getBitmap().getPixel(0, 0));
    }

    @Test
    public void menuSharesTheStoreLinkAndCloseExits() {
        lamar screen = Robolectric.buildActivity(lamar.class).setup().get();
        // clickMenuItem returns what the activity's menu handling returned, so true means
        // action_share was handled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.ObneNor.red.lovely.hd",
                share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }
}
