// Stand-in for Firebase Realtime Database's DatabaseError.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Gives a plain Exception, unlike Firebase, whose toException gives a DatabaseException.
     */
    public Exception toException() {
        return new Exception("Database error: " + message);
    }
}
