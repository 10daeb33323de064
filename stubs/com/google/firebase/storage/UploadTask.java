/*
 * Stand-in for firebase-storage's UploadTask: the upload has already finished when it is made, and
 * listeners get the completed gms Task (called on the main thread, as the gms Task does).
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class UploadTask {

    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    /** The result of a finished upload; it carries nothing. */
    public static class TaskSnapshot {

        TaskSnapshot() {
        }
    }
}
