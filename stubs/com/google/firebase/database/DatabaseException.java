// Small working replacement for Firebase Realtime Database's DatabaseException: thrown when a
// stored value can't be converted to the class asked for in DataSnapshot.getValue(Class).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
