// Small working replacement for Firebase Realtime Database's ValueEventListener: told the value at
// a path when it is first attached and after each change.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
