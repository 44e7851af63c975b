/*
 * Stand-in for the Firebase Realtime Database's type token (see FirebaseDatabase).
 */
package com.google.firebase.database;

/**
 * Empty abstract type token, subclassed to carry a generic type.
 */
public abstract class GenericTypeIndicator<T> {
}
