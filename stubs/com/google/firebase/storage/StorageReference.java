/*
 * Stand-in for firebase-storage's StorageReference: a path whose bytes live in the app's own
 * folder, filesDir/firebase-storage/<path>. Equal paths are equal references (Glide keys its
 * cache on them).
 */
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The path may hold several segments split by '/'. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(joined.toString());
    }

    /**
     * Copies the bytes behind the Uri to this reference's file before returning; the task has
     * completed by then, failed if the Uri could not be read.
     */
    public UploadTask putFile(Uri uri) {
        File file = localFile();
        file.getParentFile().mkdirs();
        try (InputStream in = application().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            file.delete();
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(e));
        }
    }

    /** Stand-in only: the file that holds this reference's bytes (FirebaseImageLoader reads it). */
    public File localFile() {
        return new File(new File(application().getFilesDir(), "firebase-storage"), path);
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && path.equals(((StorageReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "firebase-storage/" + path;
    }
}
