// Small working replacement for Firebase Realtime Database's DatabaseError: it only exists for
// ValueEventListener.onCancelled; with no server, nothing ever refuses, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
}
