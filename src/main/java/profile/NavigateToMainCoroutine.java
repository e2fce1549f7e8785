/*
 * Coroutine body that starts MainActivity from the SettingsFragment's context and then finishes
 * the fragment's host activity, if there is one.
 */
package profile;

import android.app.Activity;
import android.content.Intent;

import com.evrerio.evrerio.activities.registration.MainActivity;

public final class NavigateToMainCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public NavigateToMainCoroutine(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NavigateToMainCoroutine(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance for this scope and runs its body at once with Unit as the input.
        return ((NavigateToMainCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed result is a failure, it is rethrown before any navigation.
        kotlin.ResultKt.throwOnFailure(obj);
        SettingsFragment settingsFragment = this.fragment;
        settingsFragment.startActivity(new Intent(settingsFragment.getContext(), MainActivity.class));
        Activity activity = settingsFragment.getActivity();
        // getActivity is null when the fragment is not attached, and then only startActivity runs.
        if (activity != null) {
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
