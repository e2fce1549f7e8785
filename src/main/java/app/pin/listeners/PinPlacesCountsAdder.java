/*
 * Rebuilds the fragment's container with two stat rows, the pin count followed by the wish count,
 * as a coroutine body run by invoke. Each count is read from fragment.pin, falls back to 0, and is
 * formatted through a string resource picked by the session mismatch flag. Each row gets an ID
 * taken from the fragment. create and invoke work as in the other coroutine bodies here: a fresh
 * copy bound to the same fragment, run at once.
 */
package app.pin.listeners;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment;
import com.evrerio.evrerio.dataclasses.Pin;

import app.ui.bind.StatView;
import app.ui.binding.LinearTextBinding;

public final class PinPlacesCountsAdder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PinPlacesFragment fragment;

    public PinPlacesCountsAdder(PinPlacesFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        return new PinPlacesCountsAdder(fragment, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        PinPlacesCountsAdder adder = (PinPlacesCountsAdder) create(object, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        adder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PinPlacesFragment fragment = this.fragment;
        ((LinearLayout) fragment.getBinding().container).removeAllViews();
        Context context = fragment.requireContext();
        boolean sessionMismatch = fragment.isSessionMismatch();
        // both counts use the same string resource, picked by the session state
        int wishCountText = 2131886665;
        int pinCountText = sessionMismatch ? 2131886665 : 2131886541;
        Object[] pinCountArgs = new Object[1];
        Pin pin = fragment.pin;
        long wishCountValue = 0L;
        Long pinCount;
        long pinCountValue;
        // A null pin or a null count gives 0; for example, a count of 12 becomes the single format
        // argument "12".
        if (pin != null && (pinCount = pin.getPinCount()) != null) {
            pinCountValue = pinCount;
        } else {
            pinCountValue = 0L;
        }
        pinCountArgs[0] = String.valueOf(pinCountValue);
        String pinCountString = context.getString(pinCountText, pinCountArgs);
        Context pinViewContext = fragment.requireContext();
        // The pin count row uses StatView type 1 and the wish count row below uses type 2.
        View pinCountView = new StatView(pinViewContext, 1, pinCountString, false);
        // detailsMarkerId and discoverMarkerId tag the two rows so the fragment can find them by
        // ID.
        pinCountView.setId(fragment.detailsMarkerId);
        // Only the first row has its divider hidden; the wish count row keeps its own.
        LinearTextBinding.bind(pinCountView).dividerView.setVisibility(8);
        ((LinearLayout) fragment.getBinding().container).addView(pinCountView);
        Context wishViewContext = fragment.requireContext();
        Context wishStringContext = fragment.requireContext();
        // This tests the same flag as pinCountText did, so both rows end up with the same resource
        // ID.
        if (!fragment.isSessionMismatch()) {
            wishCountText = 2131886541;
        }
        Object[] wishCountArgs = new Object[1];
        Pin wishPin = fragment.pin;
        if (wishPin != null) {
            Long wishCount = wishPin.getWishCount();
            if (wishCount != null) {
                wishCountValue = wishCount;
            }
        }
        wishCountArgs[0] = String.valueOf(wishCountValue);
        String wishCountString = wishStringContext.getString(wishCountText, wishCountArgs);
        View wishCountView = new StatView(wishViewContext, 2, wishCountString, false);
        wishCountView.setId(fragment.discoverMarkerId);
        ((LinearLayout) fragment.getBinding().container).addView(wishCountView);
        return kotlin.Unit.INSTANCE;
    }
}
