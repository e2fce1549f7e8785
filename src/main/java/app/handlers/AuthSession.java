/*
 * Holds the inputs of an authentication request in public untyped fields, which one of three
 * constructors fills. The two fragment constructors set mode to 0 and finish through initialize.
 * That method stores the fragment as context, the action as authType and a params bundle that is
 * never null. The third constructor sets mode to 1, copies its six arguments straight into the
 * fields and fixes requestCode at 100. getContext returns whatever context was stored.
 */
package app.handlers;

import android.content.Context;
import android.os.Bundle;

import java.util.Date;

import app.appinfo.ApplicationIds;
import app.auth.AuthToken;
import app.checks.ArgumentChecks;
import app.config.SettingsSource;
import app.identity.IdentityProvider;
import app.meta.AppMetadata;
import app.reporting.ReportStore;
import app.session.SessionState;
import app.trace.TraceTrimmer;

public class AuthSession {
    public final int mode;
    public Context context;
    public Object appId;
    public Object authType;
    public Object callback;
    public Object session;
    public Object params;
    public int requestCode;

    /**
     * A null applicationId is first resolved from the fragment and then validated; the action is
     * always "oauth".
     */
    public AuthSession(androidx.fragment.app.a0_2 fragment, String applicationId, Bundle parameters) {
        this.mode = 0;
        if (applicationId == null) {
            applicationId = ApplicationIds.resolve(fragment);
        }
        ArgumentChecks.requireValid(applicationId, "applicationId");
        this.appId = applicationId;
        initialize(fragment, "oauth", parameters);
    }

    /**
     * The current SessionState is stored in session. appId is resolved from the fragment only when
     * no session is active, and otherwise stays null. The given action becomes authType.
     */
    public AuthSession(androidx.fragment.app.a0_2 fragment, String action, Bundle parameters, int defaultAudience) {
        this.mode = 0;
        Date date = AuthToken.defaultExpiry;
        this.session = SessionState.current();
        if (!SessionState.isActive()) {
            this.appId = ApplicationIds.resolve(fragment);
        }
        initialize(fragment, action, parameters);
    }

    public AuthSession(Context context, IdentityProvider fragment, AppMetadata activity, TraceTrimmer layoutManager, SettingsSource orientation, ReportStore spanSizeLookup) {
        this.mode = 1;
        this.context = context;
        this.appId = fragment;
        this.authType = activity;
        this.callback = layoutManager;
        this.params = orientation;
        this.requestCode = 100;
        this.session = spanSizeLookup;
    }

    /**
     * A null parameters argument is replaced by an empty Bundle, so params is never left null by
     * this path.
     */
    public final void initialize(androidx.fragment.app.a0_2 fragment, String action, Bundle parameters) {
        this.context = fragment;
        this.authType = action;
        if (parameters != null) {
            this.params = parameters;
        } else {
            this.params = new Bundle();
        }
    }

    public final Context getContext() {
        return context;
    }
}
