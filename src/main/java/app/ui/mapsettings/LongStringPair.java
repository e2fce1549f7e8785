/*
 * Orders a (Long, String) pair by the number first and the string second. For example, (5, "b")
 * sorts before (7, "a"), and (5, "a") before (5, "b").
 */
package app.ui.mapsettings;

import app.maps.Intrinsics;

public final class LongStringPair implements Comparable {

    public final Comparable first;

    public final Comparable second;

    public LongStringPair(Long first, String second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        this.first = first;
        this.second = second;
    }

    /**
     * The cast throws ClassCastException for any object that is not a LongStringPair.
     */
    public final int compareTo(final Object other) {
        final LongStringPair otherPair = (LongStringPair)other;
        Intrinsics.checkNotNullParameter(otherPair, "other");
        int diff = first.compareTo(otherPair.first);
        if(diff == 0){
            diff = second.compareTo(otherPair.second);
        }
        return diff;
    }

}
