/*
 * Sets up the map side of the pin places fragment, as a coroutine body run by invoke. It builds a
 * PinMarkerManager from the activity, the lifecycle owner, the session and the mismatch flag,
 * together with an empty pin list and fixed options. It stores the manager, marks the map ready,
 * installs a touch listener and finally asks the fragment to refresh. Without a session nothing is
 * changed.
 */
package app.pin.listeners;

import androidx.fragment.app.FragmentActivity;

import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment;
import com.evrerio.evrerio.activities.WorkaroundMapFragment;

import app.callbacks.DispatchCallback;
import com.google.android.gms.maps.GoogleMap;
import app.listeners.UserManager;
import app.map.PinMarkerManager;

public final class PinPlacesMapSetup extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PinPlacesFragment fragment;

    public PinPlacesMapSetup(PinPlacesFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        return new PinPlacesMapSetup(fragment, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((PinPlacesMapSetup) create(object, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PinPlacesFragment fragment = this.fragment;
        FragmentActivity activity = fragment.requireActivity();
        GoogleMap lifecycleOwner = fragment.getLifecycleOwner();
        UserManager session = fragment.session;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Returning here leaves markerManager and mapReady exactly as they were.
        if (session == null) {
            return unit;
        }
        boolean sessionMismatch = fragment.isSessionMismatch();
        // The mismatch flag is read once here, so a later change reaches the manager only when
        // this body runs again.
        PinMarkerManager markerManager = new PinMarkerManager(activity, lifecycleOwner, session, sessionMismatch,
                java.util.Collections.emptyList(), true, false, 0.0);
        fragment.markerManager = markerManager;
        fragment.mapReady = true;
        WorkaroundMapFragment mapFragment = fragment.mapFragment;
        // The map fragment's touch listener is replaced on every run.
        mapFragment.touchListener = (kotlin.jvm.functions.Function0) new DispatchCallback(fragment, 3);
        // The refresh runs last so that it sees the new manager and the mapReady flag.
        fragment.refreshView();
        return unit;
    }
}
