package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the analytics client once a caller has fetched it, and logs the events that callers name
 * by a number.
 */
public final class AnalyticsHolder {
    public static FirebaseAnalytics analytics;

    private AnalyticsHolder() {
    }

    /**
     * Logs the event with the given code. The table of event names behind the codes is not in the
     * tree, so the event is logged under its code.
     */
    public static void logEvent(Context context, int code) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        analytics.logEvent("event_" + code, null);
    }
}
