/*
 * One click handler serves four pin edit actions, picked by the action code given at construction.
 * Code 0 clears the wishlist flag on the pin's document and commits the pin. Code 1 formats the
 * pin title into a confirmation message and shows a confirmation dialog. Code 2 opens a caption
 * input dialog prefilled from the profile's pin color list. Any other code opens an alias input
 * dialog prefilled with the pin's alias. Every branch reads the pin through
 * owner.getPin().document, which may be null, and handles null without throwing.
 */
package app.customization;

import android.util.Log;
import android.view.View;

import app.callbacks.DispatchCallback;
import app.listeners.UserManager;
import app.map.ActionDispatcher;
import app.maps.AppUtils;
import app.evrerio.lambdas.PinSearchFunction;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.Profile;

import java.util.List;

import kotlin.collections.CollectionsKt;
import util.DialogUtils;

public final class PinEditClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1 or 2, with every other value taking the alias branch.
     */
    public final int action;

    public final PinCustomizationBase owner;

    public PinEditClickListener(PinCustomizationBase cb, int i) {
        this.action = i;
        this.owner = cb;
    }

    @Override
    public final void onClick(View view) {
        PinCustomizationBase owner = this.owner;
        switch (action) {
            case 0: {
                // The document is null when no pin is loaded. In that case the flag is not
                // touched, but the commit below still runs.
                Pin pinMonitor = (Pin) owner.getPin().document;
                if (pinMonitor != null) {
                    pinMonitor.setWishlist(false);
                }

                // The commit runs whether or not the flag changed, passing
                // PinSearchFunction.errorLoggerTwentyThree and true through to commit.
                owner.getPin().commit(PinSearchFunction.errorLoggerTwentyThree, true);
                return;
            }
            case 1: {
                // The message resource takes the pin title twice, once for each format argument. A
                // null document gives null for both.
                Object[] formatArgs = new Object[2];
                Pin pinMonitor2 = (Pin) owner.getPin().document;
                formatArgs[0] = pinMonitor2 == null ? null : pinMonitor2.getTitle();
                Pin pinMonitorX = (Pin) owner.getPin().document;
                formatArgs[1] = pinMonitorX != null ? pinMonitorX.getTitle() : null;
                String string = owner.getString(2131886565, formatArgs);
                DialogUtils.showConfirmation(owner, string, new DispatchCallback(owner, 4), null, null, 56);
                return;
            }
            case 2: {
                Log.i(owner.logTag, "CAPTION");
                PTGlobal instance = PTGlobal.instance;
                // With no global instance or no session, the click only logs and no dialog opens.
                if (instance != null) {
                    UserManager session = instance.session;
                    if (session != null) {
                        String caption;
                        Profile profile = (Profile) session.profileManager.document;
                        if (profile != null) {
                            List<String> pinColors = profile.getPinColors();
                            if (pinColors != null) {
                                Pin pinMonitor3 = (Pin) owner.getPin().document;
                                // The pin's color value, cast to int, is used as an index into the
                                // profile's pinColors list, and a missing pin uses index 0.
                                // getOrNull returns null for an index outside the list, for
                                // example color 5 with a 3-entry list, and that null becomes an
                                // empty prefill.
                                caption = (String) CollectionsKt.getOrNull(
                                        pinColors,
                                        pinMonitor3 != null ? (int) pinMonitor3.getColor() : 0
                                );
                                if (caption == null) {
                                    caption = "";
                                }
                            } else {
                                caption = "";
                            }
                        } else {
                            caption = "";
                        }
                        // The session is handed to ActionDispatcher with code 3, which receives
                        // the dialog's result.
                        AppUtils.showInputDialog(
                                owner,
                                "Enter a Caption",
                                "caption",
                                null,
                                null,
                                caption,
                                0,
                                0,
                                0,
                                new ActionDispatcher(3, owner, session),
                                49112
                        );
                    }
                }
                break;
            }
            // Every action code other than 0, 1 and 2 lands here.
            default: {
                Log.i(owner.logTag, "ALIAS");
                Pin pinMonitor3 = (Pin) owner.getPin().document;
                String alias;
                // The prefill falls back to "" when either the pin or its alias is null.
                if (pinMonitor3 == null || (alias = pinMonitor3.getAlias()) == null) {
                    alias = "";
                }
                AppUtils.showInputDialog(
                        owner,
                        "Enter an Alias",
                        "alias",
                        null,
                        null,
                        alias,
                        0,
                        0,
                        0,
                        new PinCustomizationCallback3(owner, 3),
                        49112
                );
            }
        }
    }
}
