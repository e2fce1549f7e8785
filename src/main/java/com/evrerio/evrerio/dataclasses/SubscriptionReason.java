/*
 * Each reason carries the string getAnalyticsValue returns. Most are the capitalised constant
 * name, but appOpen maps to "App_Open_", with a trailing underscore.
 */
package com.evrerio.evrerio.dataclasses;

public enum SubscriptionReason {
    unknown("Unknown"),
    subpin("Subpin"),
    pin("Pin"),
    photos("Photos"),
    manage("Manage"),
    export("Export"),
    appOpen("App_Open_"),
    home("Home");

    private final String analyticsValue;

    private SubscriptionReason(String analyticsValue) {
        this.analyticsValue = analyticsValue;
    }

    public final String getAnalyticsValue() {
        return this.analyticsValue;
    }
}
