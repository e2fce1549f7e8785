package errors;

/**
 * A failure of the sync layer handed to a write's callback, such as committing a document that was
 * never loaded.
 */
public final class SyncException extends Exception {
    /** mask holds the default-argument bits of the call site; the message is always given. */
    public SyncException(String message, int mask) {
        super(message);
    }
}
