/*
 * Stand-in for firebase-database's ValueEventListener; the in-process tree of FirebaseDatabase
 * calls it on the main thread.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    /** The in-process tree refuses no read, so this is never called. */
    void onCancelled(DatabaseError databaseError);
}
