// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database, not served here): the
// in-memory tree never cancels a listener, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
