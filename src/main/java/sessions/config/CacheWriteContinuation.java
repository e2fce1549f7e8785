/*
 * Holds continuation state for CacheWriter.writeValue. On resume it stores the result, sets the
 * sign bit of label, and calls writeValue again with itself as the continuation so the suspended
 * write can continue.
 */
package sessions.config;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImplBase;

public final class CacheWriteContinuation extends ContinuationImplBase {

    public final CacheWriter owner;

    public Object result;

    public int label;

    public CacheWriteContinuation(CacheWriter cacheWriter, Continuation2 continuation) {
        super(continuation);
        this.owner = cacheWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws Throwable {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.writeValue(null, null, this);
    }
}
