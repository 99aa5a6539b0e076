/* Stand-in for the Firebase Realtime Database client: a failed read (the in-memory one never fails). */
package com.google.firebase.database;

/**
 * Empty here, unlike Firebase's DatabaseError, which carries a code and message.
 */
public class DatabaseError {
}
