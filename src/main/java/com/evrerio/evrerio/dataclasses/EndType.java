/*
 * Three ways an end can be specified, each carrying the label getDbName returns.
 */
package com.evrerio.evrerio.dataclasses;

public enum EndType {
    Nights("Nights"),
    Exact("Exact End"),
    Month("Month End");

    private final String dbName;

    private EndType(String dbName) {
        this.dbName = dbName;
    }

    public final String getDbName() {
        return this.dbName;
    }
}
