/*
 * Stand-in for firebase-database's DatabaseError: only the parameter type of
 * ValueEventListener.onCancelled, which the in-process tree never calls.
 */
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
