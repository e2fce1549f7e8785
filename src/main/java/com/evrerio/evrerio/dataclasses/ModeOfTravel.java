/*
 * Each mode pairs the name that getDbName returns, which equals the constant's name, with an icon
 * resource ID.
 */
package com.evrerio.evrerio.dataclasses;

public enum ModeOfTravel {
    Drive("Drive", 2131165826),
    Sail("Sail", 2131165829),
    Fly("Fly", 2131165827),
    Rail("Rail", 2131165828),
    Walk("Walk", 2131165830),
    Bike("Bike", 2131165825);

    private final String dbName;
    private final int icon;

    private ModeOfTravel(String dbName, int icon) {
        this.dbName = dbName;
        this.icon = icon;
    }

    public final String getDbName() {
        return this.dbName;
    }

    public final int getIcon() {
        return this.icon;
    }
}
