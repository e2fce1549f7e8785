/*
 * Enum with a single constant, OPEN_SOCIAL_PAGE, and no fields or behaviour.
 */
package app.photos;

public enum SocialPageAction {
    OPEN_SOCIAL_PAGE;

    private SocialPageAction() {
    }
}
