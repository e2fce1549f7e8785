// Stand-in for Firebase Storage's reference (not served here): a path of the stand-in's folder; uploads write the file,
// the download URL is its file: URI, delete removes it.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.MainLooperTasks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder child = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                child.append(child.length() == 0 ? "" : "/").append(part);
            }
        }
        return new StorageReference(child.toString());
    }

    public UploadTask putStream(InputStream stream) {
        return upload(() -> stream);
    }

    public Task<Uri> getDownloadUrl() {
        return MainLooperTasks.post(() -> Uri.fromFile(existing()));
    }

    public Task<Void> delete() {
        return MainLooperTasks.post(() -> {
            if (!existing().delete()) {
                throw new StorageException("Could not delete " + this);
            }
            return null;
        });
    }

    @Override
    public String toString() {
        return "gs://default/" + path;
    }

    private File file() {
        return new File(FirebaseStorage.getRootDirectory(), path);
    }

    private File existing() throws StorageException {
        File file = file();
        if (path.isEmpty() || !file.isFile()) {
            throw new StorageException("Object does not exist at location.");
        }
        return file;
    }

    private UploadTask upload(Callable<InputStream> source) {
        return new UploadTask(MainLooperTasks.post(() -> {
            File file = file();
            try (InputStream in = source.call()) {
                if (path.isEmpty() || in == null) {
                    throw new IOException("Nothing to upload to " + this);
                }
                file.getParentFile().mkdirs();
                long size = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return new UploadTask.TaskSnapshot(this, size);
            } catch (IOException e) {
                throw new StorageException("An unknown error occurred: " + e.getMessage(), e);
            }
        }));
    }
}
