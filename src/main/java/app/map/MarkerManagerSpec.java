/*
 * Holds the settings for one group of markers: a name, an observable list, minimum zoom levels for
 * grouped and ungrouped display, zoom-direction flags and whether it is enabled when ungrouped. It
 * behaves as a value type: equality, hash and text form cover all nine fields, including the
 * mutable showing flag, which starts false.
 */
package app.map;

import app.sync.firestore.ObservableList;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerManagerSpec {
    public final String name;
    public final ObservableList manager;
    public final double minZoomLevelWhenGrouping;
    public final double minZoomLevelWhenNotGrouping;
    public final boolean showWithLowerZoom;
    public final boolean showWithHigherZoom;
    public final boolean enabledWhenNotGrouping;
    public final boolean enabledWhenGrouping;
    /**
     * The only mutable field; because equals and hashCode read it, changing it while the object is
     * held in a hash-based set or used as a map key leaves it in the wrong bucket.
     */
    public boolean showing;

    public MarkerManagerSpec(String name, ObservableList manager, double minZoomLevelWhenGrouping,
            double minZoomLevelWhenNotGrouping, boolean showWithLowerZoom, boolean showWithHigherZoom,
            boolean enabledWhenNotGrouping) {
        // Only manager is checked here; a null name is accepted, compared without error by equals
        // and printed as null by toString, but hashCode throws NullPointerException for it.
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.name = name;
        this.manager = manager;
        this.minZoomLevelWhenGrouping = minZoomLevelWhenGrouping;
        this.minZoomLevelWhenNotGrouping = minZoomLevelWhenNotGrouping;
        this.showWithLowerZoom = showWithLowerZoom;
        this.showWithHigherZoom = showWithHigherZoom;
        this.enabledWhenNotGrouping = enabledWhenNotGrouping;
        // Markers are always enabled while grouping and start out hidden.
        this.enabledWhenGrouping = true;
        this.showing = false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MarkerManagerSpec)) {
            return false;
        }
        MarkerManagerSpec other = (MarkerManagerSpec) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(manager, other.manager)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==, which
        // keeps equals consistent with Double.hashCode below.
        if (Double.compare(minZoomLevelWhenGrouping, other.minZoomLevelWhenGrouping) != 0) {
            return false;
        }
        if (Double.compare(minZoomLevelWhenNotGrouping, other.minZoomLevelWhenNotGrouping) != 0) {
            return false;
        }
        if (showWithLowerZoom != other.showWithLowerZoom) {
            return false;
        }
        if (showWithHigherZoom != other.showWithHigherZoom) {
            return false;
        }
        if (enabledWhenNotGrouping != other.enabledWhenNotGrouping) {
            return false;
        }
        if (enabledWhenGrouping != other.enabledWhenGrouping) {
            return false;
        }
        return showing == other.showing;
    }

    @Override
    public final int hashCode() {
        // Combines fields in the same order equals checks them, multiplying by 31 at each step;
        // booleans add 1 or 0, so with every other field equal, a spec with showing true hashes
        // exactly 1 higher than one with showing false.
        int result = name.hashCode();
        result = 31 * result + manager.hashCode();
        result = 31 * result + Double.hashCode(minZoomLevelWhenGrouping);
        result = 31 * result + Double.hashCode(minZoomLevelWhenNotGrouping);
        result = 31 * result + (showWithLowerZoom ? 1 : 0);
        result = 31 * result + (showWithHigherZoom ? 1 : 0);
        result = 31 * result + (enabledWhenNotGrouping ? 1 : 0);
        result = 31 * result + (enabledWhenGrouping ? 1 : 0);
        result = 31 * result + (showing ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "MarkerManagerSpec(name=" + name + ", manager=" + manager + ", minZoomLevelWhenGrouping="
                + minZoomLevelWhenGrouping + ", minZoomLevelWhenNotGrouping=" + minZoomLevelWhenNotGrouping
                + ", showWithLowerZoom=" + showWithLowerZoom + ", showWithHigherZoom=" + showWithHigherZoom
                + ", enabledWhenNotGrouping=" + enabledWhenNotGrouping + ", enabledWhenGrouping="
                + enabledWhenGrouping + ", showing=" + showing + ")";
    }
}
