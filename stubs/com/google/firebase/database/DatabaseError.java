/*
 * Stand-in for the Firebase Realtime Database's error (see FirebaseDatabase); the in-memory tree
 * never cancels a listener, so none is made.
 */
package com.google.firebase.database;

/**
 * Has no members, unlike Firebase's, which carries a code and a message.
 */
public class DatabaseError {
}
