// Stand-in for Firebase Storage (not served here): keeps each object as a file under one folder on disk, by its path
// (a temporary folder made for the run, which a test reads through getRootDirectory). Results are play-services Tasks, completed on the main looper.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private static File root;

    private FirebaseStorage() {}

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public static synchronized File getRootDirectory() {
        if (root == null) {
            try {
                root = Files.createTempDirectory("firebase-storage").toFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return root;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
