/*
 * A suspend lambda that writes one key into an editable preferences object and then passes that
 * object to CacheWriter.applyPreferences. The key, the owning writer and the value are fixed at
 * construction. invoke builds a copy bound to the given preferences and runs the body at once with
 * Unit, ignoring its return value.
 */
package sessions.config;

import app.coroutines.Continuation2;
import app.coroutines.internal.SuspendLambdaBase;
import app.functions.Function2;
import app.parcel4.ResultHelper;
import app.prefs.EditablePreferences;
import app.prefs.PreferenceKey;
import app.runtime.Unit;

public final class PreferenceWriteAction extends SuspendLambdaBase implements Function2 {

    /**
     * create sets this to the preferences passed to invoke; it is null on an instance built only
     * by the constructor.
     */
    public Object prefs;

    public final PreferenceKey key;

    public final CacheWriter owner;

    public final Object value;

    public PreferenceWriteAction(PreferenceKey preferenceKey, CacheWriter cacheWriter, Object newValue, Continuation2 continuation) {
        super(2, continuation);
        this.value = newValue;
        this.key = preferenceKey;
        this.owner = cacheWriter;
    }

    @Override
    public final Continuation2 create(Object preferences, Continuation2 continuation) {
        final PreferenceWriteAction sessionConfigFetchUtilsKt = new PreferenceWriteAction(key, owner, value, continuation);
        sessionConfigFetchUtilsKt.prefs = preferences;
        return sessionConfigFetchUtilsKt;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        PreferenceWriteAction action = (PreferenceWriteAction) create(
                (EditablePreferences) preferences,
                (Continuation2) continuation
        );
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any write happens.
        ResultHelper.throwOnFailure(result);
        final EditablePreferences preferences = (EditablePreferences) this.prefs;
        PreferenceKey preferenceKey = this.key;
        Object newValue = this.value;
        if (newValue != null) {
            preferences.set(preferenceKey, newValue);
        } else {
            // A null value removes the key.
            preferences.checkMutable();
            preferences.preferenceMap.remove(preferenceKey);
        }
        // This runs after both the set branch and the removal branch, so every run ends by
        // applying the changed preferences.
        CacheWriter.applyPreferences(owner, preferences);
        return Unit.INSTANCE;
    }
}
