/*
 * Stand-in for the Firebase Realtime Database, a server that can't be had here: one tree in
 * memory for the whole process. Child listeners are told on the main thread, as by the service.
 * Beside the members the app calls: reset, which empties the tree and drops the listeners.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one in-memory tree per process; update merges values, diffs each listened node against a
 * copy taken before and posts child events to the main looper.
 */
public class FirebaseDatabase {
	
	private static FirebaseDatabase instance;
	private final Map<String, Object> root = new HashMap<>();
	private final Map<ChildEventListener, String> listeners = new LinkedHashMap<>();
	private final Handler main = new Handler(Looper.getMainLooper());
	
	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
		}
		return instance;
	}
	
	public static synchronized void reset() {
		instance = null;
	}
	
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
	
	/** Merges the values into the node at path, keeping its other children. */
	synchronized void update(String path, Map<String, Object> values) {
		Map<ChildEventListener, Map<String, Object>> before = new HashMap<>();
		for (Map.Entry<ChildEventListener, String> l : listeners.entrySet()) {
			before.put(l.getKey(), copy(node(l.getValue(), false)));
		}
		Map<String, Object> node = node(path, true);
		for (Map.Entry<String, Object> e : values.entrySet()) {
			node.put(e.getKey(), copy(e.getValue()));
		}
		// Children that vanish raise no event here, where the service would call onChildRemoved.
		for (Map.Entry<ChildEventListener, String> l : listeners.entrySet()) {
			Map<String, Object> old = before.get(l.getKey());
			for (Map.Entry<String, Object> child : node(l.getValue(), false).entrySet()) {
				if (!old.containsKey(child.getKey())) {
					post(l.getKey(), child, true);
				}
				else if (!old.get(child.getKey()).equals(child.getValue())) {
					post(l.getKey(), child, false);
				}
			}
		}
	}
	
	synchronized void listen(String path, ChildEventListener listener) {
		listeners.put(listener, path);
		for (Map.Entry<String, Object> child : node(path, false).entrySet()) {
			post(listener, child, true);
		}
	}
	
	synchronized void unlisten(ChildEventListener listener) {
		listeners.remove(listener);
	}
	
	private void post(final ChildEventListener listener, Map.Entry<String, Object> child, final boolean added) {
		final DataSnapshot snapshot = new DataSnapshot(child.getKey(), copy(child.getValue()));
		main.post(new Runnable() {
			@Override
			public void run() {
				if (added) {
					// The previous-sibling name is always null in this stub, whereas the service
					// passes the preceding child's key.
					listener.onChildAdded(snapshot, null);
				}
				else {
					listener.onChildChanged(snapshot, null);
				}
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, Object> node(String path, boolean create) {
		Map<String, Object> node = root;
		for (String key : path.split("/")) {
			if (key.isEmpty()) {
				continue;
			}
			Object next = node.get(key);
			if (!(next instanceof Map)) {
				if (!create) {
					return new HashMap<>();
				}
				next = new HashMap<String, Object>();
				node.put(key, next);
			}
			node = (Map<String, Object>) next;
		}
		return node;
	}
	
	@SuppressWarnings("unchecked")
	private static <T> T copy(T value) {
		if (!(value instanceof Map)) {
			return value;
		}
		HashMap<String, Object> copy = new HashMap<>();
		for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
			copy.put(e.getKey(), copy(e.getValue()));
		}
		return (T) copy;
	}
}
