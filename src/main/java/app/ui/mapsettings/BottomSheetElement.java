/*
 * Holds one button of a bottom-sheet list: its label, the action to run, and a color resource id
 * that the dialog resolves through getResources().getColor. Equality and hashing cover all three
 * fields, so two elements are equal only if their onClick objects are equal as well.
 */
package app.ui.mapsettings;

import app.maps.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class BottomSheetElement {
    public final String title;
    public final Function0 onClick;
    public final int color;

    public BottomSheetElement(String title, Function0 onClick, int color) {
        this.title = title;
        this.onClick = onClick;
        this.color = color;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof BottomSheetElement) ) {
            return false;
        }

        BottomSheetElement other_ = ((BottomSheetElement)other);
        if(!Intrinsics.areEqual(title, other_.title)) {
            return false;
        }

        if(!Intrinsics.areEqual(onClick, other_.onClick)) {
            return false;
        }

        if(color != other_.color) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // hashCode dereferences title and onClick, so a null in either throws NullPointerException
        // here.
        int result = title.hashCode();
        result = result * 31 + onClick.hashCode();
        result = result * 31 + color;
        return result;
    }

    public final String toString() {
        return "BottomSheetElement(title=" + title + ", onClick=" + onClick + ", color=" + color + ')';
    }

}
