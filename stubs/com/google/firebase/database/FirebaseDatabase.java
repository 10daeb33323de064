/*
 * Stand-in for the Firebase Realtime Database client (firebase-database), whose server can't be
 * had here: one in-process tree that lives as long as the process.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Holds the tree. A node is null (absent), a leaf (String, Long, Double, Boolean) or an
 * unmodifiable sorted map of child keys to nodes. Writes never change a map in place: they build
 * new maps along the written path, so a node handed to a snapshot stays as it was when taken.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Object root;
    private final List<Map.Entry<String[], ValueEventListener>> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /**
     * Replaces the node at the path (null removes it and the parents it leaves empty), then posts
     * a snapshot to each continuous listener whose node changed.
     */
    synchronized void write(String[] path, Object value) {
        Object old = root;
        root = put(root, path, 0, value);
        for (Map.Entry<String[], ValueEventListener> entry : listeners) {
            Object before = get(old, entry.getKey());
            Object after = get(root, entry.getKey());
            if (before != after && !Objects.equals(before, after)) {
                post(entry.getValue(), new DataSnapshot(key(entry.getKey()), after));
            }
        }
    }

    /** Posts the node as it is now; a continuous listener is kept for later changes. */
    synchronized void listen(String[] path, ValueEventListener listener, boolean continuous) {
        if (continuous) {
            listeners.add(new AbstractMap.SimpleImmutableEntry<>(path, listener));
        }
        post(listener, new DataSnapshot(key(path), get(root, path)));
    }

    static String key(String[] path) {
        return path.length == 0 ? null : path[path.length - 1];
    }

    private static Object get(Object node, String[] path) {
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] path, int i, Object value) {
        if (i == path.length) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = put(map.get(path[i]), path, i + 1, value);
        if (child == null) {
            map.remove(path[i]);
        } else {
            map.put(path[i], child);
        }
        return map.isEmpty() ? null : Collections.unmodifiableSortedMap(map);
    }

    /** Like the real client, callbacks run later on the main thread, never inside the call. */
    private static void post(final ValueEventListener listener, final DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
