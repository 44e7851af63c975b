/*
 * Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth); the app reads none
 * of it.
 */
package com.google.firebase.auth;

/**
 * Declares no methods, unlike Firebase's AuthResult, which offers getUser.
 */
public interface AuthResult {
}
