/*
 * Applies a tapped color to one of three targets picked by the action code: a subscription screen,
 * a pin customization screen, or the settings fragment's profile. The subscription case stores the
 * value as pendingCount and redraws the list. The pin and profile cases change the synced document
 * and commit it only when the color differs from the stored one, so repeated taps on the same
 * color cause no write.
 */
package app.photos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.activities.SubscriptionActivity2;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.Profile;

import app.customization.PinCustomizationBase;
import app.sydenia.view.PinLambda;
import app.evrerio.lambdas.PinSearchFunction;
import profile.SettingsFragment;
import app.ui.binding.SubscriptionBinding;

public final class ColorClickListener implements View.OnClickListener {
    public final int action;
    public final int color;
    public final Object target;

    /**
     * This constructor fixes action 0, so its listeners always take the subscription branch. The
     * three-argument constructor selects the other branches.
     */
    public ColorClickListener(SubscriptionActivity2 subscriptionActivity2, int i) {
        this.action = 0;
        this.target = subscriptionActivity2;
        this.color = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean sameColor;
        boolean sameDefaultColor;
        switch (this.action) {
            case 0:
                SubscriptionActivity2 subscriptionActivity2 = (SubscriptionActivity2) this.target;
                int i = this.color;
                w5.k_2.j(subscriptionActivity2, "this$0");
                // The whole list is redrawn so that every row can read the new pendingCount. A
                // null adapter leaves the value stored but not shown.
                subscriptionActivity2.pendingCount = i;
                SubscriptionBinding subscriptionBinding = subscriptionActivity2.binding;
                if (subscriptionBinding != null) {
                    RecyclerView.Adapter adapter = subscriptionBinding.recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                // When binding is null this branch never returns normally.
                w5.k_2.P("binding");
                throw null;
            case 1:
                PinCustomizationBase pinCustomizationBase = (PinCustomizationBase) this.target;
                int i2 = this.color;
                w5.k_2.j(pinCustomizationBase, "this$0");
                Pin pin = (Pin) pinCustomizationBase.getPin().document;
                // A null pin counts as a different color. The commit below then still runs, even
                // though no color was set.
                if (pin == null || i2 != pin.getColor()) {
                    sameColor = false;
                } else {
                    sameColor = true;
                }
                if (!sameColor) {
                    Pin pin2 = (Pin) pinCustomizationBase.getPin().document;
                    if (pin2 != null) {
                        pin2.setColor(i2);
                    }
                    // The commit goes through the pin's synced document, passing true and
                    // PinSearchFunction.errorLoggerTwentyFive.
                    pinCustomizationBase.getPin().commit(PinSearchFunction.errorLoggerTwentyFive, true);
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int i3 = this.color;
                w5.k_2.j(settingsFragment, "this$0");
                Profile profile = (Profile) settingsFragment.getUserManager().profileManager.document;
                // The stored default color is a long, so the int is widened before the two are
                // compared. As with pins, a missing profile counts as different.
                if (profile == null || ((long) i3) != profile.getDefaultColor()) {
                    sameDefaultColor = false;
                } else {
                    sameDefaultColor = true;
                }
                if (!sameDefaultColor) {
                    Profile profile2 = (Profile) settingsFragment.getUserManager().profileManager.document;
                    if (profile2 != null) {
                        profile2.setDefaultColor(i3);
                    }
                    // The commit matches the pin branch, but passes PinLambda.ignoreErrorE
                    // instead.
                    settingsFragment.getUserManager().profileManager.commit(PinLambda.ignoreErrorE, true);
                    return;
                }
                return;
        }
    }

    /**
     * Arguments come as color, target, action. The two-argument constructor takes the target first
     * and then the color.
     */
    public ColorClickListener(int i, Object obj, int i2) {
        this.action = i2;
        this.color = i;
        this.target = obj;
    }
}
