/*
 * Two ways a start can be specified, each carrying the label getDbName returns.
 */
package com.evrerio.evrerio.dataclasses;

public enum StartType {
    Exact("Exact Start"),
    Month("Month Start");

    private final String dbName;

    private StartType(String dbName) {
        this.dbName = dbName;
    }

    public final String getDbName() {
        return this.dbName;
    }
}
