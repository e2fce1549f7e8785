package profile;

import android.app.Activity;
import android.content.Intent;

import com.evrerio.evrerio.activities.registration.MainActivity;

/**
 * Coroutine body that opens MainActivity and then finishes the host activity, so Back does not
 * return to the settings screen.
 */
public final class NavigateToMainCoroutine extends kd.i_2 implements kotlin.jvm.functions.Function2 {
    public final SettingsFragment fragment;

    public NavigateToMainCoroutine(SettingsFragment settingsFragment, id.e_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final id.e_2 create(Object obj, id.e_2 continuation) {
        // Carries only the fragment, so each run gets a fresh instance with its own continuation.
        return new NavigateToMainCoroutine(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateToMainCoroutine) create((yd.y_2) scope, (id.e_2) continuation)).invokeSuspend(gd.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v5.i_2.s(obj);
        SettingsFragment settingsFragment = this.fragment;
        settingsFragment.startActivity(new Intent(settingsFragment.getContext(), MainActivity.class));
        Activity activity = settingsFragment.getActivity();
        // getActivity is null once the fragment is detached; finish is then skipped.
        if (activity != null) {
            activity.finish();
        }
        return gd.l_2.a;
    }
}
