/*
 * Stand-in for Firebase Authentication, a sign-in service that is not served here. It keeps
 * accounts in memory and answers each call from its input, with the messages that the service
 * gives. Beside the members the app calls: openVerificationLink, what a user does with the mail
 * that sendEmailVerification sends, and reset, which forgets every account.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {
	
	static final String BADLY_FORMATTED = "The email address is badly formatted.";
	static final String WEAK_PASSWORD = "The given password is invalid. [ Password should be at least 6 characters ]";
	static final String EMAIL_IN_USE = "The email address is already in use by another account.";
	static final String NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";
	static final String WRONG_PASSWORD = "The password is invalid or the user does not have a password.";
	private static final Pattern ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");
	
	private static FirebaseAuth instance;
	private final Map<String, FirebaseUser> users = new HashMap<>();
	private FirebaseUser currentUser;
	
	public static synchronized FirebaseAuth getInstance() {
		if (instance == null) {
			instance = new FirebaseAuth();
		}
		return instance;
	}
	
	public static synchronized void reset() {
		instance = null;
	}
	
	public synchronized FirebaseUser getCurrentUser() {
		return currentUser;
	}
	
	public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
		String error = !ADDRESS.matcher(email).matches() ? BADLY_FORMATTED
				: password.length() < 6 ? WEAK_PASSWORD
				: users.containsKey(key(email)) ? EMAIL_IN_USE : null;
		if (error != null) {
			// Fails with a plain FirebaseException carrying the text, where Firebase uses
			// auth-specific subclasses such as FirebaseAuthWeakPasswordException.
			return Tasks.forException(new FirebaseException(error));
		}
		currentUser = new FirebaseUser(password);
		users.put(key(email), currentUser);
		// Returns an already completed task, where Firebase completes it later, after the server
		// answers.
		return Tasks.forResult(new AuthResult() {});
	}
	
	public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
		FirebaseUser user = users.get(key(email));
		String error = !ADDRESS.matcher(email).matches() ? BADLY_FORMATTED
				: user == null ? NO_USER
				: !user.password.equals(password) ? WRONG_PASSWORD : null;
		if (error != null) {
			return Tasks.forException(new FirebaseException(error));
		}
		currentUser = user;
		return Tasks.forResult(new AuthResult() {});
	}
	
	public synchronized Task<Void> sendPasswordResetEmail(String email) {
		String error = !ADDRESS.matcher(email).matches() ? BADLY_FORMATTED
				: !users.containsKey(key(email)) ? NO_USER : null;
		return error != null ? Tasks.forException(new FirebaseException(error)) : Tasks.forResult(null);
	}
	
	/** Opens the verification link mailed to this address; false when no link was sent. */
	public synchronized boolean openVerificationLink(String email) {
		FirebaseUser user = users.get(key(email));
		if (user == null || !user.verificationSent) {
			return false;
		}
		user.emailVerified = true;
		return true;
	}
	
	private static String key(String email) {
		return email.trim().toLowerCase(Locale.ROOT);
	}
}
