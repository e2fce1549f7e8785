/*
 * Receives the filtered lists from SearchEngine.filterAndDeliver, with the cached flag and source
 * passed through.
 */
package app.search;

import java.util.List;

public interface SearchListener {
    void onResults(List results, boolean cached, SearchSource source);
}
