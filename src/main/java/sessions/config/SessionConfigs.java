/*
 * Holds session settings and cache bookkeeping values, namely a cache duration and a last update
 * time, in five final fields that may each be null. equals compares all five fields in order using
 * AppUtils.areEqual. hashCode folds the five fields with multiplier 31, and toString prints all
 * five, showing null for unset fields.
 */
package sessions.config;

import app.maps.AppUtils;

public final class SessionConfigs {

    public final Boolean sessionEnabled;

    public final Double sessionSamplingRate;

    public final Integer sessionRestartTimeout;

    public final Integer cacheDuration;

    public final Long cacheUpdatedTime;

    public SessionConfigs(Boolean enabled, Double samplingRate, Integer restartTimeout, Integer duration, Long updatedTime) {
        this.sessionEnabled = enabled;
        this.sessionSamplingRate = samplingRate;
        this.sessionRestartTimeout = restartTimeout;
        this.cacheDuration = duration;
        this.cacheUpdatedTime = updatedTime;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) object;
        if (!AppUtils.areEqual(sessionEnabled, sessionConfigs.sessionEnabled)) {
            return false;
        }
        if (!AppUtils.areEqual(sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
            return false;
        }
        if (!AppUtils.areEqual(sessionRestartTimeout, sessionConfigs.sessionRestartTimeout)) {
            return false;
        }
        if (!AppUtils.areEqual(cacheDuration, sessionConfigs.cacheDuration)) {
            return false;
        }
        return AppUtils.areEqual(cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    @Override
    public final int hashCode() {
        Boolean enabled = sessionEnabled;
        // i stays 0 when cacheUpdatedTime is null, matching the 0 used for the other null fields.
        int i = 0;
        // Each step adds one field's hash, with 0 for null, and multiplies by 31. For example, all
        // fields null gives 0, and only sessionEnabled = true gives 1231 * 31^4 = 1136854351.
        int hash1 = (enabled == null ? 0 : enabled.hashCode()) * 31;
        Double samplingRate = sessionSamplingRate;
        int hash2 = (hash1 + (samplingRate == null ? 0 : samplingRate.hashCode())) * 31;
        Integer restartTimeout = sessionRestartTimeout;
        int hash3 = (hash2 + (restartTimeout == null ? 0 : restartTimeout.hashCode())) * 31;
        Integer duration = cacheDuration;
        int hash4 = (hash3 + (duration == null ? 0 : duration.hashCode())) * 31;
        Long updatedTime = cacheUpdatedTime;
        if (updatedTime != null) {
            i = updatedTime.hashCode();
        }
        // The last field is added without a further multiply, so the fields carry weights from
        // 31^4 down to 1, and int overflow wraps silently.
        return hash4 + i;
    }

    @Override
    public final String toString() {
        return "SessionConfigs(sessionEnabled=" + sessionEnabled + ", sessionSamplingRate=" + sessionSamplingRate + ", sessionRestartTimeout=" + sessionRestartTimeout + ", cacheDuration=" + cacheDuration + ", cacheUpdatedTime=" + cacheUpdatedTime + ")";
    }
}
