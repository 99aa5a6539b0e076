/* Stand-in for the Firebase Realtime Database client: what was stored at a path, as JSON. */
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    /** Builds the class from the stored JSON; null when nothing is stored. */
    public <T> T getValue(Class<T> type) {
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
