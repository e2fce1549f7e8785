/*
 * Handles a click on the map screen according to the action code given at construction. Code 0
 * opens a link through IntentUtils with the fragment's context. Code 1 logs a Tap_Customize_Map
 * analytics event and shows MapStyleBottomSheetDialog on the activity's fragment manager. Every
 * other code starts ImageShareActivity from the fragment.
 */
package profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.mapsettings.MapStyleBottomSheetDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evrerio.evrerio.activities.social.ImageShareActivity;

import analytics.AnalyticsHolder;

import utils.IntentUtils;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Read on each click. Only 0 and 1 have their own cases, so any other value, negative or
     * large, falls through to the ImageShareActivity case.
     */
    public final int action;
    public final MapFragment fragment;

    public HomeClickListener(MapFragment mapFragment, int i) {
        this.action = i;
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = MapFragment.MODE;
                w5.k_2.j(fragment, "this$0");
                Context requireContext = fragment.requireContext();
                w5.k_2.i(requireContext, "requireContext()");
                IntentUtils.openLink(requireContext);
                return;
            case 1:
                int i3 = MapFragment.MODE;
                w5.k_2.j(fragment, "this$0");
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                // The event is skipped while AnalyticsHolder.analytics is null, but the dialog
                // still opens.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("Tap_Customize_Map", bundle);
                }
                new MapStyleBottomSheetDialog().show(fragment.requireActivity().getSupportFragmentManager(), "MapStyleBottomSheetDialog");
                return;
            default:
                int i4 = MapFragment.MODE;
                w5.k_2.j(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) ImageShareActivity.class));
                return;
        }
    }
}
