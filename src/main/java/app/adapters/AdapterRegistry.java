/*
 * Holds a PhotoAdapter together with a new, initially empty raw ArrayList of items; neither
 * reference can be reassigned after construction.
 */
package app.adapters;

import java.util.ArrayList;

import app.gallery.PhotoAdapter;

import app.maps.k_2;

public final class AdapterRegistry {
    public final PhotoAdapter adapter;
    public final ArrayList items;

    public AdapterRegistry(PhotoAdapter photoAdapter) {
        k_2.k(photoAdapter, "adapter");
        this.adapter = photoAdapter;
        this.items = new ArrayList();
    }
}
