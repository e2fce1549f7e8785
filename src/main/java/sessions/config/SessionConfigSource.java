/*
 * Defines a source of session settings: getters for the enabled flag, the sampling rate and the
 * restart timeout, plus a remote fetch that takes a continuation.
 */
package sessions.config;

import app.coroutines.Continuation2;
import app.time.Duration;

public interface SessionConfigSource {

    public Boolean getSessionEnabled();

    public Double getSamplingRate();

    public Object fetchRemoteConfigs(Continuation2 continuation);

    public Duration getRestartTimeout();
}
