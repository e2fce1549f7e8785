/*
 * Handles a tap on one pin in the search result list, with type choosing between variant 0 and any
 * other value. In home mode both variants save the pin through the session's
 * profileSettingsManager, show a toast and finish the host activity. Otherwise variant 0 opens the
 * pin in the SydeNia3 bottom sheet. The other variant saves it through the session's pinManager
 * and stays on the screen. The fragment, pin and list view are captured at construction.
 */
package app.sydenia.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.sydenia.SydeNia3;
import com.evrerio.evrerio.dataclasses.Pin;

import app.listeners.PinManager;
import app.listeners.UserManager;

import app.evrerio.lambdas.PinSearchFunction;

import app.maps.k_2;

final public class PinResultClickListener implements View.OnClickListener {
    public final int type;

    public final SearchListFragment fragment;

    public final Pin pin;

    public final RecyclerView recyclerView;

    public PinResultClickListener(SearchListFragment fragment, Pin pin, RecyclerView recyclerView, int i) {
        this.type = i;
        this.fragment = fragment;
        this.pin = pin;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        RecyclerView recyclerView2 = this.recyclerView;
        Pin pin = this.pin;
        SearchListFragment searchListFragment = this.fragment;
        switch (i) {
            case 0:
                k_2.j(searchListFragment, "this$0");
                k_2.j(pin, "$p");
                k_2.j(recyclerView2, "$this_apply");
                // homeMode comes from the fragment's home_mode argument, read once in onCreate.
                if (searchListFragment.homeMode) {
                    // Any of PTGlobal.instance, session or profileSettingsManager may be null. If
                    // one is, the pin is not saved and nothing is reported, but the toast and
                    // finish below still run.
                    PTGlobal instance = PTGlobal.instance;
                    if (instance != null) {
                        UserManager session = instance.session;
                        if (session != null) {
                            PinManager profileSettingsManager = session.profileSettingsManager;
                            if (profileSettingsManager != null) {
                                profileSettingsManager.addPin(pin, pin.getPlaceID(), PinSearchFunction.errorLoggerTwentyEight);
                            }
                        }
                    }
                    // The toast uses the RecyclerView's context and a string from the fragment.
                    // finish then closes the host activity, so a home-mode tap always leaves the
                    // screen whether or not the save was reached.
                    Context context = recyclerView2.getContext();
                    String str = searchListFragment.getString(2131886330);
                    Toast.makeText(context, str, 0).show();
                    searchListFragment.requireActivity().finish();
                } else {
                    FragmentActivity requireActivity = searchListFragment.requireActivity();
                    SydeNia3 sydeNia3;
                    // Only a SydeNia3 host can show the bottom sheet. Under any other host this
                    // click does nothing.
                    if (requireActivity instanceof SydeNia3) {
                        sydeNia3 = (SydeNia3) requireActivity;
                    } else {
                        sydeNia3 = null;
                    }
                    if (sydeNia3 != null) {
                        int i3 = SydeNia3.defaultIndex;
                        sydeNia3.showBottomSheet(pin, true);
                    }
                }
                break;
            default:
                // Same home-mode path as variant 0, except that the error callback handed to
                // addPin is errorLoggerDefault rather than errorLoggerTwentyEight.
                k_2.j(searchListFragment, "this$0");
                k_2.j(pin, "$p");
                k_2.j(recyclerView2, "$this_apply");
                if (searchListFragment.homeMode) {
                    PTGlobal instance = PTGlobal.instance;
                    if (instance != null) {
                        UserManager session = instance.session;
                        if (session != null) {
                            PinManager profileSettingsManager = session.profileSettingsManager;
                            if (profileSettingsManager != null) {
                                profileSettingsManager.addPin(pin, pin.getPlaceID(), PinSearchFunction.errorLoggerDefault);
                            }
                        }
                    }
                    Context context = recyclerView2.getContext();
                    String str = searchListFragment.getString(2131886330);
                    Toast.makeText(context, str, 0).show();
                    searchListFragment.requireActivity().finish();
                } else {
                    // Outside home mode this variant saves to pinManager instead of
                    // profileSettingsManager, with PinLambda.ignoreErrorA as the callback, and
                    // stays on the current screen. A null link in the chain again skips the save
                    // without feedback.
                    PTGlobal instance = PTGlobal.instance;
                    if (instance != null) {
                        UserManager session = instance.session;
                        if (session != null) {
                            PinManager pinManager = session.pinManager;
                            if (pinManager != null) {
                                pinManager.addPin(pin, pin.getPlaceID(), PinLambda.ignoreErrorA);
                            }
                        }
                    }
                }
                break;
        }
    }
}
