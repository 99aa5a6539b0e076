/*
 * Shared fixtures for the Robolectric tests. reset prepares the device and the database; launch
 * builds underworld and drains the main looper; remote, readRemote and prefs reach the database
 * node and the preferences file, both named after the capability string. Tests call reset first,
 * may write a configuration with remote().setValue, then launch and inspect. Firebase listeners
 * and posted work run on the paused main looper, so idle must follow any step whose result comes
 * back through a callback.
 */
package com.ObneNor.red.lovely.hd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The phone the tests run the app on: Play services, the remote database and the preferences. */
final class Host {
    private Host() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Play services on the phone, an empty remote database and wallpaper decodes in the main loop. */
    static void reset() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Registers the package that the GoogleApiAvailability stub looks up, so the check gives
        // SUCCESS; MainScreenTest removes it to test the missing case.
        shadowOf(context().getPackageManager()).installPackage(playServices);
        // Deleting the node makes the next launch see an empty database and publish its defaults.
        remote().setValue(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference("VC" + context().getString(R.string.capability));
    }

    static desktop readRemote() {
        // A one-element array, because the anonymous listener can only write through an
        // effectively final local.
        final desktop[] read = new desktop[1];
        remote().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Null when the node holds nothing, which is how the tests detect that nothing was
                // published.
                read[0] = dataSnapshot.getValue(desktop.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Running the looper lets the listener fire before read[0] is returned; a cancelled read
        // leaves null.
        idle();
        return read[0];
    }

    /** A remote configuration whose roll never clears the ads, showing them through AdMob. */
    static desktop adConfig() {
        desktop config = new desktop();
        config.bobby = "admob";
        config.ronak = "remote-unit";
        // With 100, no roll from 1 to 100 is over it, so the ads stay on; MainScreenTest sets 0
        // and sees "scottish" and "calf" drop to 0.
        config.bbbonline = 100;
        config.slap = 2;
        config.theta = 10;
        config.hatred = 1;
        config.christians = 2;
        config.bowling = "RATE";
        config.zipper = "both";
        config.english = "ObneNor";
        config.fringe = "3000,4000";
        return config;
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences(context().getString(R.string.capability), Context.MODE_PRIVATE);
    }

    static underworld launch() {
        return launchController().get();
    }

    static ActivityController<underworld> launchController() {
        ActivityController<underworld> controller = Robolectric.buildActivity(underworld.class).setup();
        // Drains the work queued during setup, such as database callbacks, before the activity is
        // handed to the test.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
