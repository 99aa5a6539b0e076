/*
 * Checks underworld's main screen on a Robolectric host: the gallery and its preview, the set,
 * download and share buttons, and how launches sync configuration with the remote database. Each
 * test resets the host and then launches, so results are read from preferences, shadows, files and
 * the database rather than from the activity. The set and download paths both end by starting
 * devan and storing a message under "fighter", which PromptTest later shows.
 */
package com.ObneNor.red.lovely.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void galleryHoldsTheWallpapersAndPreviewsTheSelectedOne() {
        underworld activity = Host.launch();
        Gallery gallery = activity.findViewById(R.id.impaired);
        assertEquals(3, gallery.getAdapter().getCount());

        // Selection 2 is the third wallpaper; Host.idle lets the preview's decode run before the
        // pixel is read.
        gallery.setSelection(2);
        Host.idle();
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.trinidad)).getDrawable();
        // Compares one pixel of the preview with the third wallpaper's colour, so a different
        // image or a scaling that moves that colour breaks the test.
        assertEquals(0xFF4A148C, preview.getBitmap().getPixel(10, 10));
    }

    @Test
    public void setWallpaperRecordsItAndOpensThePrompt() {
        underworld activity = Host.launch();
        activity.findViewById(R.id.realtors).performClick();

        // The shadow keeps the bitmap set for the system screen; null would mean nothing was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Your wallpaper is set successfully.", Host.prefs().getString("fighter", null));
        // Both counters read 1 after one set; PromptTest raises "dane" to 3 for its close-button
        // case.
        assertEquals(1, Host.prefs().getLong("dane", 0));
        assertEquals(1, Host.prefs().getLong("copper", 0));
        assertEquals(devan.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadAsksForStorageThenCopiesTheWallpaperOnGrant() throws Exception {
        underworld activity = Host.launch();
        ShadowActivity screen = shadowOf(activity);
        activity.findViewById(R.id.muddy).performClick();
        // Without the storage permission the click only asks for it, with request code 101, so no
        // file exists yet.
        assertEquals(101, screen.getLastRequestedPermission().requestCode);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "RedLovelyHD_wallpaper_crimson.jpg");
        assertFalse(file.exists());
        // Pops the first queued started activity, so the devan check at the end reads one that was
        // started later.
        screen.getNextStartedActivity();

        // Granted before the callback is called, so the permission check passes afterwards; the
        // test delivers the request's answer itself.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Granted now, so a second download goes straight through and must leave the same copy.
        activity.findViewById(R.id.muddy).performClick();

        try (InputStream wallpaper = activity.getResources().openRawResource(R.drawable.wallpaper_crimson)) {
            // Byte-for-byte equal to the raw resource, so the download copies the file rather than
            // re-encoding a bitmap.
            assertArrayEquals(wallpaper.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // The saved path must also have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertEquals(devan.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your wallpaper is downloaded as Download/RedLovelyHD_wallpaper_crimson.jpg",
                Host.prefs().getString("fighter", null));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() {
        underworld activity = Host.launch();
        // Storage is granted before the click, the state in which the chooser is expected.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.draper).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name, and the images/image.png path matches the cache file
        // checked next.
        assertEquals("content://com.ObneNor.red.lovely.hd/images/image.png", image.toString());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void firstLaunchPublishesTheDefaultsAndALaterOneAppliesTheRemoteCopy() {
        // The remote node is empty, so this launch writes its defaults; their fringe "3000,3000"
        // differs from adConfig's "3000,4000".
        Host.launch();
        desktop published = Host.readRemote();
        assertEquals("admob", published.bobby);
        assertEquals(10, published.theta);
        assertEquals("3000,3000", published.fringe);

        desktop changed = Host.adConfig();
        Host.remote().setValue(changed);
        // With a value present, the launch copies it into preferences: ronak to "spires" and
        // fringe to "arden".
        Host.launch();
        assertEquals("remote-unit", Host.prefs().getString("spires", null));
        assertEquals(2, Host.prefs().getLong("scottish", 0));
        assertEquals("3000,4000", Host.prefs().getString("arden", null));

        changed.bbbonline = 0;
        // changed is the same object, so this third launch differs from the second only in
        // bbbonline.
        Host.remote().setValue(changed);
        Host.launch();
        assertEquals("every roll of 1..100 is over 0", 0, Host.prefs().getLong("scottish", -1));
        assertEquals(0, Host.prefs().getLong("calf", -1));
    }

    @Test
    public void withoutPlayServicesTheDefaultsStayAndNothingIsFetched() throws Exception {
        // Without the package the GoogleApiAvailability stub answers SERVICE_MISSING.
        shadowOf(Host.context().getPackageManager()).removePackage("com.google.android.gms");
        Host.launch();
        // The launch then shows the "circle" toast, publishes nothing (so readRemote gives null),
        // keeps the built-in "spires" value and never writes "acids".
        assertEquals("circle", ShadowToast.getTextOfLatestToast());
        assertNull(Host.readRemote());
        assertEquals("red-lovely-hd-interstitial", Host.prefs().getString("spires", null));
        assertFalse(Host.prefs().contains("acids"));
    }
}
