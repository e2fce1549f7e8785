/*
 * Each mode names the query parameter that GeocodeClient sends the query under.
 */
package app.search;

public enum SearchMode {
    TEXT("address"),
    COORDS("latlng"),
    PLACEID("place_id");

    public final String queryParam;

    private SearchMode(String queryParam) {
        this.queryParam = queryParam;
    }
}
