/*
 * Mirrors one Firestore document as a cached Document, optionally kept current by a snapshot
 * listener, and writes it back on commit. Listeners registered through the inherited registry
 * receive the cached document as their snapshot. Commit results reach an optional callback: null
 * on success, an exception when there is no document.
 */
package app.sync.firestore;

import app.map.FailureHandler;

import com.google.android.gms.tasks.Task;

import errors.SyncException;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import app.maps.k_2;

public final class SyncedDocument extends ListenerRegistry {
    public final Class modelClass;
    public Document document;
    public final DocumentReference database;
    public ListenerRegistration listener;
    public final String tag;

    public SyncedDocument(Class cls, DocumentReference documentReference, boolean listen, String str) {
        k_2.j(str, "TAG");
        this.modelClass = cls;
        this.database = documentReference;
        this.tag = str;
        if (listen) {
            // Start listening for snapshots of the referenced document
            synchronized (this) {
                // The registration is kept so that reset can remove the snapshot listener later.
                ListenerCallback listenerCallback = new ListenerCallback(this, 1);
                this.listener = this.database.addSnapshotListener(listenerCallback);
            }
        }
    }

    public static void commit$default(SyncedDocument syncedDocument, boolean merge, Function1 pinLambda, int mask) {
        // Kotlin default-argument bridge: mask bit 2 drops the callback and bit 1 forces merge to
        // false, so mask 3 calls commit(null, false).
        if ((mask & 2) != 0) {
            pinLambda = null;
        }
        syncedDocument.commit(pinLambda, (mask & 1) != 0 ? false : merge);
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final Object currentValue() {
        Document value;
        // Read under the object lock that also guards the snapshot registration and reset.
        synchronized (this) {
            value = this.document;
        }
        return value;
    }

    // Drops all listeners, stops the snapshot listener and clears the cached value.
    public final void reset() {
        synchronized (this.listeners) {
            this.listeners = new LinkedHashMap();
        }
        synchronized (this) {
            synchronized (this) {
                ListenerRegistration registration = this.listener;
                if (registration != null) {
                    registration.remove();
                }
                this.listener = null;
            }
            this.document = null;
        }
    }

    /**
     * With merge true the document is written with SetOptions.merge(), and otherwise it replaces the stored
     * document outright.
     */
    public final void commit(Function1 resultCallback, boolean merge) {
        Document document = this.document;
        // With no cached document nothing is written and the callback gets a SyncException
        // instead.
        if (document != null) {
            Task task = merge ? this.database.set(document, SetOptions.merge()) : this.database.set(document);
            k_2.i(task, "if(merge) reference.set(\u2026 reference.set(it as Any)");
            task.addOnSuccessListener(new CommitSuccessListener(this, resultCallback));
            // addOnFailureListener returns the task, so this check passes and the method returns
            // once both handlers are attached.
            if (task.addOnFailureListener(new FailureHandler(3, this, resultCallback)) != null) {
                return;
            }
        }
        if (resultCallback != null) {
            resultCallback.invoke(new SyncException("Committing null object", 2));
        }
    }
}
