/*
 * A two-argument suspend lambda that logs an error message under the tag "SessionConfigFetcher".
 * invoke creates a fresh instance bound to the message and runs its body at once with Unit. The
 * body throws if the given result is a failure; otherwise it logs and returns Unit.
 */
package sessions.config;

import android.util.Log;

import app.coroutines.Continuation2;
import app.coroutines.internal.SuspendLambdaBase;
import app.functions.Function2;
import app.parcel4.ResultHelper;
import app.runtime.Unit;

public final class ConfigFetchErrorLogger extends SuspendLambdaBase implements Function2 {

    public Object message;

    public ConfigFetchErrorLogger(Continuation2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        final ConfigFetchErrorLogger sessionConfigFetchUtilsKt = new ConfigFetchErrorLogger(continuation);
        sessionConfigFetchUtilsKt.message = value;
        return sessionConfigFetchUtilsKt;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The first argument is cast to String, so a message that is not a String fails here with
        // ClassCastException.
        ConfigFetchErrorLogger logger = (ConfigFetchErrorLogger) create(
                (String) value,
                (Continuation2) continuation
        );
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke ignores its return value and returns Unit directly.
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelper.throwOnFailure(result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) message);
        return Unit.INSTANCE;
    }
}
