// Small working replacement for Firebase Realtime Database's FirebaseDatabase: one in-memory tree
// per process (no server), written with DatabaseReference.setValue, read through listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree: null when empty, else nested TreeMaps in key order with plain leaves. */
    private Object root;
    private final List<Object[]> listeners = new ArrayList<Object[]>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        // Needs no FirebaseApp here; Firebase's getInstance throws when no default app was
        // initialized.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    synchronized void setValue(String path, Object value) {
        root = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, toTree(value));
        for (Object[] entry : listeners) {
            String other = (String) entry[0];
            if (related(path, other)) {
                post(other, (ValueEventListener) entry[1]);
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        post(path, listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i)[0].equals(path) && listeners.get(i)[1] == listener) {
                listeners.remove(i);
            }
        }
    }

    /** Sends the value the path holds now, on the main looper. */
    private void post(String path, final ValueEventListener listener) {
        String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        final DataSnapshot snapshot = new DataSnapshot(key, copy(get(path)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private Object get(String path) {
        Object node = root;
        if (path.isEmpty()) {
            return node;
        }
        for (String part : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] parts, int i, Object value) {
        if (i == parts.length) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof TreeMap
                ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
        Object child = put(map.get(parts[i]), parts, i + 1, value);
        if (child == null) {
            map.remove(parts[i]);
        } else {
            map.put(parts[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    /** A stored map or list becomes a TreeMap (a list's children keyed "0", "1", ...); null and empty become null. */
    private static Object toTree(Object value) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(e.getValue());
                if (child != null) {
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = toTree(list.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            // Any other object, a bean included, is stored as it is, where Firebase would break a
            // bean into its fields.
            return value;
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            map.put((String) e.getKey(), copy(e.getValue()));
        }
        return map;
    }

    /** True when one path is the other or lies under it, so a write to one changes the other. */
    private static boolean related(String a, String b) {
        return a.equals(b) || a.isEmpty() || b.isEmpty()
                || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        // Empty segments are dropped and no character is refused, so "a//b/" becomes "a/b", where
        // Firebase throws on paths holding ".", "#", "$", "[" or "]".
        for (String part : (path == null ? "" : path).split("/")) {
            if (!part.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
