/*
 * Holds the app settings, a dispatcher context, and the fixed Crashlytics settings host; the
 * constructor only stores these values.
 */
package sessions.config;

import app.coroutines.ContextElementArray;

import sessions.AppSettings;

public final class CrashlyticsSettingsSource implements SettingsSource {

    public final AppSettings settings;

    public final ContextElementArray dispatcher;

    public final String host;

    public CrashlyticsSettingsSource(AppSettings settings, ContextElementArray dispatcher) {
        this.settings = settings;
        this.dispatcher = dispatcher;
        this.host = "firebase-settings.crashlytics.com";
    }
}
