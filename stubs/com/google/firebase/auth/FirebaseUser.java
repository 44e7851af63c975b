/*
 * Stand-in for Firebase Authentication's user (see FirebaseAuth): an account kept in memory.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
	
	private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
	final String password;
	boolean verificationSent;
	boolean emailVerified;
	
	FirebaseUser(String password) {
		this.password = password;
	}
	
	public String getUid() {
		return uid;
	}
	
	public boolean isEmailVerified() {
		return emailVerified;
	}
	
	public Task<Void> sendEmailVerification() {
		verificationSent = true;
		// Completes at once, where Firebase completes after the server sends the mail.
		return Tasks.forResult(null);
	}
}
