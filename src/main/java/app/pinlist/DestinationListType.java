/*
 * Kinds of destination list; CUSTOM starts empty, the others load from Firestore.
 */
package app.pinlist;

public enum DestinationListType {
    MOST_VISITED,
    COUNTRIES,
    MOST_WISHLISTED,
    FOR_YOU,
    PARKS,
    SUMMER,
    WINTER,
    CUSTOM;
}
