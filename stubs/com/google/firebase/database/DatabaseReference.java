// Small working replacement for Firebase Realtime Database's DatabaseReference: a path in the
// in-memory tree of FirebaseDatabase, written with setValue and watched with addValueEventListener
// until removeEventListener.
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores a map, list or plain value here (null removes it) and tells the listeners it changes. */
    public void setValue(Object value) {
        // Returns nothing here, where Firebase returns a Task for the write.
        database.setValue(path, value);
    }

    /** Answers at once on the main looper with the current value, then again after each change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** Stops the listener's answers for changes made after this call. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
