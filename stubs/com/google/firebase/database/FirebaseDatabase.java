/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: one in-memory
 * database per process, each value kept as JSON under its path. A fresh database is empty.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * The path is used verbatim, so "a" and "/a" differ here, unlike Firebase, which normalizes
     * slashes.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
