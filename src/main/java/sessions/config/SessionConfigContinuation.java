/*
 * Holds continuation state for SessionConfigLoader.loadConfigs, with current carrying a loader
 * reference across suspension. On resume it stores the result, sets the sign bit of label, and
 * calls loadConfigs again with itself.
 */
package sessions.config;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImplBase;

public final class SessionConfigContinuation extends ContinuationImplBase {

    public final SessionConfigLoader owner;

    public SessionConfigLoader current;

    public Object result;

    public int label;

    public SessionConfigContinuation(SessionConfigLoader sessionConfigLoader, Continuation2 continuation) {
        super(continuation);
        this.owner = sessionConfigLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadConfigs(this);
    }
}
