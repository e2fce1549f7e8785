/*
 * Holds continuation state for ConfigFetcher.fetchConfigs. Besides the result and label, it keeps
 * a mutex and its lock owner across suspension. On resume it records the result, sets the sign bit
 * of label, and calls fetchConfigs again with itself.
 */
package sessions.config;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImplBase;

public final class ConfigFetchContinuation extends ContinuationImplBase {

    public final ConfigFetcher owner;

    public kotlinx.coroutines.sync.b_2 mutex;

    public Object lockOwner;

    public Object result;

    public int label;

    public ConfigFetchContinuation(ConfigFetcher configFetcher, Continuation2 continuation) {
        super(continuation);
        this.owner = configFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchConfigs(this);
    }
}
