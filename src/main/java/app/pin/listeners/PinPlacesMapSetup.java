package app.pin.listeners;

import androidx.fragment.app.FragmentActivity;

import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment;
import com.evrerio.evrerio.activities.WorkaroundMapFragment;

import app.callbacks.DeferredAction;
import com.google.android.gms.maps.GoogleMap;
import app.listeners.UserManager;
import app.map.PinMarkerManager;

/**
 * Creates the marker manager for the fragment's map, marks the map ready, then refreshes the view.
 */
public final class PinPlacesMapSetup extends kd.i_2 implements kotlin.jvm.functions.Function2 {

    public final PinPlacesFragment fragment;

    public PinPlacesMapSetup(PinPlacesFragment fragment, id.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final id.e_2 create(Object object, id.e_2 continuation) {
        return new PinPlacesMapSetup(fragment, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((PinPlacesMapSetup) create(object, (id.e_2) continuation)).invokeSuspend(gd.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        v5.i_2.s(result);
        PinPlacesFragment fragment = this.fragment;
        FragmentActivity activity = fragment.requireActivity();
        int defaultSheetValue = PinPlacesFragment.DEFAULT_SHEET_VALUE;
        GoogleMap lifecycleOwner = fragment.getLifecycleOwner();
        UserManager session = fragment.session;
        gd.l_2 unit = gd.l_2.a;
        // Without a session, nothing is set up: markerManager, mapReady and onReady keep their
        // previous values and no refresh happens.
        if (session == null) {
            return unit;
        }
        boolean sessionMismatch = fragment.isSessionMismatch();
        PinMarkerManager markerManager = new PinMarkerManager(activity, lifecycleOwner, session, sessionMismatch,
                hd.n_2.a, true, false, 0.0);
        // Both are assigned before refreshView, so the refresh runs with the manager in place and
        // mapReady set.
        fragment.markerManager = markerManager;
        fragment.mapReady = true;
        WorkaroundMapFragment mapFragment = fragment.mapFragment;
        // The map fragment's onReady callback is replaced on every run.
        mapFragment.onReady = new DeferredAction(fragment, 3);
        fragment.refreshView();
        return unit;
    }
}
