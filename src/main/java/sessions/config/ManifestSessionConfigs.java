/*
 * Supplies session settings from the app manifest's meta-data bundle, which is read once in the
 * constructor. Each getter returns null when its key is absent, so callers can tell an unset value
 * from a default. The restart timeout is stored as whole seconds and is returned as a Duration.
 * Fetching remote configs does nothing here and completes with Unit.
 */
package sessions.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.coroutines.Continuation2;
import app.runtime.Unit;
import app.share.ShareUtils;
import app.time.Duration;
import app.time.DurationUnit;

public final class ManifestSessionConfigs implements SessionConfigSource {

    public final Bundle metaData;

    public ManifestSessionConfigs(Context context) {
        try {
            // On API 33 and later, the value from androidx.activity.m_2.d() is passed in place of
            // the int GET_META_DATA flag used on older versions.
            ApplicationInfo appInfo = Build.VERSION.SDK_INT >= 33
                    ? context.getPackageManager().getApplicationInfo(context.getPackageName(), androidx.activity.m_2.d())
                    : context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // An app with no meta-data gives a null bundle. Bundle.EMPTY avoids null checks in the
            // getters, which then return null for every key.
            if (bundle == null) {
                bundle = Bundle.EMPTY;
            }
            this.metaData = bundle;
        } catch (Throwable thrown) {
            // Any failure, such as the package not being found, propagates out of the constructor
            // as the original exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Boolean getSessionEnabled() {
        String key = "firebase_sessions_enabled";
        if (!metaData.containsKey(key)) {
            return null;
        }
        // getBoolean would return false for a missing key, which is why presence is checked first.
        return metaData.getBoolean(key);
    }

    @Override
    public Double getSamplingRate() {
        String key = "firebase_sessions_sampling_rate";
        if (!metaData.containsKey(key)) {
            return null;
        }
        return metaData.getDouble(key);
    }

    @Override
    public Object fetchRemoteConfigs(Continuation2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Duration getRestartTimeout() {
        String key = "firebase_sessions_sessions_restart_timeout";
        if (!metaData.containsKey(key)) {
            return null;
        }
        // The stored int is passed with DurationUnit.SECONDS, so a value of 1800 is treated as
        // 1800 seconds.
        int secondsInt = metaData.getInt(key);
        long duration = ShareUtils.toDuration(secondsInt, DurationUnit.SECONDS);
        return new Duration(duration);
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
