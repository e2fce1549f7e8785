// Stand-in for Firebase Storage's upload task (not served here): the write of one file by the Storage stand-in.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytes;

        TaskSnapshot(StorageReference storage, long bytes) {
            this.storage = storage;
            this.bytes = bytes;
        }

        @Override
        public String toString() {
            return bytes + "/" + bytes + " bytes to " + storage;
        }
    }
}
