/*
 * Kinds of change handed to registry listeners: added, removed or modified.
 */
package app.sync.firestore;

public enum ChangeType {
    ADD,
    REMOVE,
    MODIFY
}
