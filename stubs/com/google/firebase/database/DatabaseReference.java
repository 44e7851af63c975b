/*
 * Stand-in for the Firebase Realtime Database's reference (see FirebaseDatabase): a path in the
 * in-memory tree.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}
	
	public DatabaseReference child(String key) {
		return new DatabaseReference(database, path + "/" + key);
	}
	
	public Task<Void> updateChildren(Map<String, Object> values) {
		database.update(path, values);
		// Completes at once, where Firebase completes once the server confirms the write.
		return Tasks.forResult(null);
	}
	
	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.listen(path, listener);
		return listener;
	}
	
	public void removeEventListener(ChildEventListener listener) {
		database.unlisten(listener);
	}
}
