/*
 * Stand-in for the Firebase Realtime Database's snapshot (see FirebaseDatabase): one child's key
 * and a copy of its value.
 */
package com.google.firebase.database;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return key;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		// Casts without converting, unlike Firebase, which converts the data to the type.
		return (T) value;
	}
}
