/*
 * Adds the tapped pin to the session's pin manager, keyed by the pin's place ID. The two branches
 * differ only in the callback passed to addPin: mode 0 uses ADD_CALLBACK, and any other mode uses
 * SECOND_ADD_CALLBACK.
 */
package app.pinlist;

import android.view.View;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Pin;

import app.sydenia.view.PinFunctions;
import app.listeners.PinManager;
import app.listeners.UserManager;

public final class PinClickListener implements View.OnClickListener {
    /**
     * Chooses the addPin callback; only 0 is treated specially.
     */
    public final int mode;
    public final Pin pin;

    public PinClickListener(Pin pin, int i) {
        this.mode = i;
        this.pin = pin;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                w5.k_2.j(pin, "$p");
                PTGlobal pTGlobal = PTGlobal.instance;
                // If the global instance, its session or the pin manager is null, the click does
                // nothing and nothing is reported.
                if (pTGlobal != null) {
                    UserManager userManager = pTGlobal.session;
                    if (userManager != null) {
                        PinManager pinManager = userManager.pinManager;
                        if (pinManager != null) {
                            pinManager.addPin(pin, pin.getPlaceID(), PinFunctions.ADD_CALLBACK);
                        }
                    }
                }
                return;
            }
            // Every nonzero mode lands here.
            default: {
                w5.k_2.j(pin, "$p");
                PTGlobal pTGlobal = PTGlobal.instance;
                if (pTGlobal != null) {
                    UserManager userManager = pTGlobal.session;
                    if (userManager != null) {
                        PinManager pinManager = userManager.pinManager;
                        if (pinManager != null) {
                            pinManager.addPin(pin, pin.getPlaceID(), PinFunctions.SECOND_ADD_CALLBACK);
                        }
                    }
                }
                return;
            }
        }
    }
}
