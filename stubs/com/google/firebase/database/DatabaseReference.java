/*
 * Stand-in for the Firebase Realtime Database client: a path in the in-memory FirebaseDatabase.
 * Values are stored as JSON through Gson; single-value listeners are answered on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void setValue(Object value) {
        // Stored under the exact path string only, so unlike Firebase a parent or child path never
        // sees this value.
        database.values.put(path, new Gson().toJson(value));
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.values.get(path)));
            }
        });
    }
}
