/*
 * Three photo sources, each mapped to the display and storage string that getSourceValue returns.
 */
package com.evrerio.evrerio.dataclasses;

public enum HomePagePhotoSource {
    myCover("My Cover"),
    myCountries("My Countries"),
    allCountries("All Countries");

    private final String sourceValue;

    private HomePagePhotoSource(String sourceValue) {
        this.sourceValue = sourceValue;
    }

    public final String getSourceValue() {
        return this.sourceValue;
    }
}
