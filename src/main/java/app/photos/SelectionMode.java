/*
 * Three selection modes, with ordinals running from 0 for DestSelect to 2 for PlaceSelect.
 */
package app.photos;

public enum SelectionMode {
    DestSelect,
    TripSelect,
    PlaceSelect
}
