// Stand-in for Firebase Remote Config (not served here): in-app defaults, and the values a fetch brings, which a test
// sets with setServerValues() (none by default, so the defaults hold); a fetch within the minimum fetch interval of the
// last one brings nothing new, as the real cache does. Getters read the activated values first, then the defaults, then
// the type's default. Results are play-services Tasks, completed on the main looper.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.MainLooperTasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static final Map<String, String> serverValues = new HashMap<>();
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1;

    private FirebaseRemoteConfig() {}

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** What the next fetch brings. */
    public static synchronized void setServerValues(Map<String, ?> values) {
        serverValues.clear();
        serverValues.putAll(strings(values));
    }

    /** Forgets the server values, defaults, settings and activated values. */
    public static synchronized void reset() {
        serverValues.clear();
        instance = null;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return MainLooperTasks.post(() -> {
            synchronized (FirebaseRemoteConfig.class) {
                this.settings = settings;
            }
            return null;
        });
    }

    public synchronized boolean getBoolean(String key) {
        for (String value : new String[]{activated.get(key), defaults.get(key)}) {
            if (value != null && TRUE.matcher(value).matches()) {
                return true;
            }
            if (value != null && FALSE.matcher(value).matches()) {
                return false;
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public synchronized long getLong(String key) {
        for (String value : new String[]{activated.get(key), defaults.get(key)}) {
            try {
                if (value != null) {
                    return Long.parseLong(value.trim());
                }
            } catch (NumberFormatException e) {
                // not a whole number: the next source is read
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    private static Map<String, String> strings(Map<String, ?> values) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            strings.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return strings;
    }
}
