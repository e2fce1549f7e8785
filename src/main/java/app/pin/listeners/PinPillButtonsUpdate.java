/*
 * Recomputes which pill-button rows of a pin bottom sheet are visible, as a coroutine body run by
 * invoke. It first scans the session's pin list, reached through PTGlobal.instance, for the user's
 * own pin at the same place and derives two flags, pinned and wishlisted. It then hides every row
 * and re-shows a set chosen by the fragment's sheet type and by whether the fragment reports a
 * session mismatch. A last check can hide the details button again. create binds a fresh copy to
 * the same fragment, and invoke runs that copy at once with Unit.
 */
package app.pin.listeners;

import android.util.Log;
import android.view.View;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.PinBottomSheet.PinPillButtonsFragment;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinBottomSheetType;

import app.listeners.UserManager;
import app.sync.firestore.ObservableList;

public final class PinPillButtonsUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Every read and write goes through this fragment: its pins, sheet type, binding and log tag.
     * Each copy made by create shares it.
     */
    public final PinPillButtonsFragment fragment;

    public PinPillButtonsUpdate(PinPillButtonsFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        return new PinPillButtonsUpdate(fragment, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        // The new copy runs synchronously here, and the caller always gets Unit back, whatever the
        // body does.
        PinPillButtonsUpdate update = (PinPillButtonsUpdate) create(object, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        PinPillButtonsFragment fragment = this.fragment;
        Log.i(fragment.logTag, "Resume");
        PTGlobal global = PTGlobal.instance;
        UserManager userManager;
        ObservableList pinManager;
        Iterable<?> items;
        Pin userPin = null;
        // Each link in the chain is null-checked; if any is missing, userPin stays null and the
        // sheet is laid out as neither pinned nor wishlisted.
        if (global != null && (userManager = global.session) != null && (pinManager = userManager.pinManager) != null
                && (items = pinManager.items) != null) {
            // the user's own pin for the place of the shown pin or of the global pin
            for (Object item : items) {
                Pin candidate = (Pin) item;
                Pin shownPin = fragment.pin;
                // For each candidate the shown pin is tried before the global pin, and the loop
                // stops at the first match under w5.k_2.b, so with duplicates the list order
                // decides.
                if (w5.k_2.b(candidate.getPlaceID(), shownPin != null ? shownPin.getPlaceID() : null)) {
                    userPin = candidate;
                    break;
                }
                Pin globalPin = fragment.globalPin;
                if (w5.k_2.b(candidate.getPlaceID(), globalPin != null ? globalPin.getPlaceID() : null)) {
                    userPin = candidate;
                    break;
                }
            }
        }
        // The two flags exclude each other and are both false without a user pin; for example, a
        // user pin with wishlist true gives pinnedByUser false and wishlisted true.
        boolean pinnedByUser = userPin != null && !userPin.getWishlist();
        boolean wishlisted = userPin != null && userPin.getWishlist();
        Log.i(fragment.logTag, "Visited " + pinnedByUser + " Wishlisted " + wishlisted);
        Log.i(fragment.logTag, "P " + userPin + " Pin " + fragment.pin);
        // All rows are hidden first (8 is View.GONE) so that rows shown by an earlier run for
        // another type or state do not linger; the switch below only turns rows on (0 is
        // View.VISIBLE).
        fragment.binding.visitedRow.setVisibility(8);
        fragment.binding.detailsRow.setVisibility(8);
        fragment.binding.wishlistRow.setVisibility(8);
        fragment.binding.wishlistDetailsRow.setVisibility(8);
        fragment.binding.notVisitedRow.setVisibility(8);
        fragment.binding.notVisitedDetailsRow.setVisibility(8);
        fragment.binding.visitedDetailsRow.setVisibility(8);
        fragment.binding.detailsButtonRow.setVisibility(8);
        fragment.binding.discoverRow.setVisibility(8);
        fragment.binding.actionsRow.setVisibility(8);
        fragment.binding.homeRow.setVisibility(8);
        PinBottomSheetType sheetType = fragment.sheetType;
        switch (sheetType) {
            case DISCOVER: {
                fragment.binding.actionsRow.setVisibility(8);
                if (!PinPillButtonsFragment.isSessionMismatch(fragment)) {
                    fragment.binding.messageText.setText(fragment.getString(R.string.discover_pin));
                }
                // With a mismatch, the row for the user's state is shown together with the
                // discover row and the details message; the break skips the layout below.
                if (PinPillButtonsFragment.isSessionMismatch(fragment)) {
                    View row;
                    if (pinnedByUser) {
                        row = fragment.binding.visitedRow;
                    } else if (wishlisted) {
                        fragment.binding.wishlistRow.setVisibility(0);
                        row = fragment.binding.wishlistDetailsRow;
                    } else {
                        fragment.binding.notVisitedRow.setVisibility(0);
                        row = fragment.binding.notVisitedDetailsRow;
                    }
                    row.setVisibility(0);
                    fragment.binding.discoverRow.setVisibility(0);
                    fragment.binding.messageText.setText(fragment.getString(R.string.pin_pill_details));
                    break;
                }
                // Without a mismatch, pinned shows the visited, visited-details and discover rows;
                // wishlisted shows the wishlist, wishlist-details, visited-details and discover
                // rows; otherwise only the not-visited rows show, with no discover row.
                View row;
                if (pinnedByUser) {
                    Log.i(fragment.logTag, "Visited");
                    fragment.binding.visitedRow.setVisibility(0);
                    fragment.binding.visitedDetailsRow.setVisibility(0);
                    row = fragment.binding.discoverRow;
                } else if (wishlisted) {
                    Log.i(fragment.logTag, "Wishlisted");
                    fragment.binding.wishlistRow.setVisibility(0);
                    fragment.binding.wishlistDetailsRow.setVisibility(0);
                    fragment.binding.visitedDetailsRow.setVisibility(0);
                    row = fragment.binding.discoverRow;
                } else {
                    Log.i(fragment.logTag, "ELSE");
                    fragment.binding.notVisitedRow.setVisibility(0);
                    row = fragment.binding.notVisitedDetailsRow;
                }
                row.setVisibility(0);
                break;
            }
            case DETAILS: {
                fragment.binding.detailsButtonRow.setVisibility(0);
                if (!PinPillButtonsFragment.isSessionMismatch(fragment)) {
                    // The wishlist details row follows the wishlisted flag; with a mismatch only
                    // the details button row is shown.
                    fragment.binding.wishlistDetailsRow.setVisibility(wishlisted ? 0 : 8);
                    fragment.binding.visitedDetailsRow.setVisibility(0);
                    fragment.binding.detailsRow.setVisibility(0);
                    fragment.binding.actionsRow.setVisibility(0);
                }
                break;
            }
            case HOME: {
                fragment.binding.homeRow.setVisibility(0);
                break;
            }
            // Other sheet types leave every row hidden.
            default:
                break;
        }
        // This runs after the switch, so it overrides the details button row that DETAILS just
        // showed.
        if (fragment.pinChanged && fragment.globalPin == null) {
            fragment.binding.detailsButtonRow.setVisibility(8);
            Log.i(fragment.logTag, "Disabled discover button");
        }
        return kotlin.Unit.INSTANCE;
    }
}
