/*
 * Span-size lookup for a grid that gives each position a span of 1 or 2. kind selects the rule and
 * also how source is cast: a QueryList for kind 0, and a List for any other kind.
 */
package app.photos;

import androidx.recyclerview.widget.GridLayoutManager;

import app.sync.firestore.QueryList;

import java.util.List;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object source;

    public GridSpanLookup(Object obj, int i7) {
        this.kind = i7;
        this.source = obj;
    }

    public final int getSpanSize(int i7) {
        int i10;
        Object obj = this.source;
        switch (this.kind) {
            // The span does not depend on position here: every cell spans 1 while the query has
            // items, and 2 when it has none.
            case 0:
                if (!((QueryList) obj).items.isEmpty()) {
                    i10 = 1;
                } else {
                    i10 = 2;
                }
                return i10;
            default:
                // source must be a List here, or the cast throws ClassCastException.
                List list = (List) obj;
                // The last item of an odd-sized list spans both columns
                if (list.size() % 2 != 1 || i7 != list.size() - 1) {
                    return 1;
                }
                return 2;
        }
    }
}
