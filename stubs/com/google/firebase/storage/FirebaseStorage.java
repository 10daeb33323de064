/*
 * Stand-in for Firebase Storage (firebase-storage), whose server can't be had here: files are
 * kept in the app's own folder, filesDir/firebase-storage/<path>.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
