/*
 * Each style bundles three resource IDs: an image, a style JSON and a search style JSON.
 * normal_default, hybrid_default and terrain_default share the same two JSON IDs and differ only
 * in their image. Every other style has its own JSON pair.
 */
package com.evrerio.evrerio.dataclasses;

public enum MapStyle {
    normal_default(2131165869, 2131820554, 2131820545),
    normal_minimalist(2131165871, 2131820556, 2131820548),
    normal_dark(2131165868, 2131820553, 2131820544),
    hybrid_default(2131165867, 2131820554, 2131820545),
    normal_light(2131165870, 2131820555, 2131820547),
    normal_pale(2131165872, 2131820558, 2131820550),
    normal_piri(2131165873, 2131820559, 2131820551),
    terrain_default(2131165874, 2131820554, 2131820545);

    private final int imageResource;
    private final int JSONResource;
    private final int SearchJSONResource;

    /**
     * The arguments are stored in order as image, JSON and search JSON, matching the three
     * getters.
     */
    private MapStyle(int imageResource, int jsonResource, int searchJsonResource) {
        this.imageResource = imageResource;
        this.JSONResource = jsonResource;
        this.SearchJSONResource = searchJsonResource;
    }

    public final int getImageResource() {
        return this.imageResource;
    }

    public final int getJSONResource() {
        return this.JSONResource;
    }

    public final int getSearchJSONResource() {
        return this.SearchJSONResource;
    }
}
