/*
 * Passed through filterAndDeliver to the listener alongside each result list.
 */
package app.search;

public enum SearchSource {
    TEXT,
    DROP,
    POI;

}
