package app.sync.firestore;

/**
 * Tells types of auth for distinguishing authorization states
 */
public enum AuthStatus {
    AUTHENTICATED,
    UNAUTHENTICATED,
    /**
     * The only value AuthManager reports, since its state is final.
     */
    UNINITIALIZED,
}
