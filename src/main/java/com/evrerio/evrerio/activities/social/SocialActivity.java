/*
 * Shows another user's profile in read-only form, for the user whose id arrives as the "uid"
 * intent extra. onCreate inflates the layout, checks that every required child view exists, builds
 * the static SocialBinding and gives the bottom sheet's content layout to the shared static
 * helper. onStart reads that layout back to set up the bottom sheet, creates a UserManager for the
 * uid, and puts home, list and map fragments in one container with only home shown. It then wires
 * three icons to switch between the fragments. State is shared through static fields and
 * PTGlobal.instance, so the lifecycle order of onCreate before onStart matters.
 */
package com.evrerio.evrerio.activities.social;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.TabActivity;
import com.evrerio.evrerio.activities.registration.MainActivity;

import base.BaseActivity;

import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.SocialBinding;
import app.photos.ListFragment;
import app.photos.SelectionMode;
import app.photos.TabBottomSheetProvider;
import factories.ListFragmentFactory;
import listeners.SocialClickListener;
import app.pin.listeners.PinDetailsBottomSheet;
import pins.PinListener;
import profile.HomeFragment;
import profile.MapFragment;
import app.listeners.UserManager;

public final class SocialActivity extends BaseActivity {
    /**
     * Static and shared by every instance; onStart stores its bottom sheet binding according to
     * mode.
     */
    public static final TabBottomSheetProvider bottomSheetHelper = new TabBottomSheetProvider(1);
    public final String logTag;
    /**
     * Created in onStart only when the intent carries a uid; otherwise it stays null, which
     * onBackPressed checks before stopping it.
     */
    public UserManager userManager;
    /**
     * onStart replaces this and the next two fields with the instance already registered under the
     * same tag, so after recreation they point at the fragments that are actually attached.
     */
    public HomeFragment homeFragment;
    public ListFragment listFragment;
    public MapFragment mapFragment;
    public static BottomSheetBehavior bottomSheetBehavior;
    public static ConstraintLayout bottomSheetLayout;
    /**
     * Assigned in onStart only when the helper's mode is not 0; mode 0 routes the binding to
     * TabActivity instead.
     */
    public static ScrollDetailBinding bottomSheetBinding;
    /**
     * Set once in onCreate after every required child view is found.
     */
    public static SocialBinding activityBinding;

    public SocialActivity() {
        super();

        this.logTag = "SocialActivity";
    }

    @Override
    public final void onBackPressed() {
        PinDetailsBottomSheet detailsBottomSheet;
        PTGlobal app = PTGlobal.instance;

        // An open details sheet consumes the back press first
        if (app != null && (detailsBottomSheet = app.listenerHolder) != null && detailsBottomSheet.onBackPressed()) {
            return;
        }
        if (this.userManager != null) {
            this.userManager.stopAll();
        }
        TabBottomSheetProvider ths = TabActivity.bottomSheetHolder;
        // With the tab screen active, the default back behaviour is used; otherwise this screen is
        // replaced by MainActivity and finished.
        if (TabActivity.tabActive) {
            Log.i(this.logTag, "Tab Active");
            super.onBackPressed();
        } else {
            Log.i(this.logTag, "Tab Inactive");
            Intent intent = new Intent(this, MainActivity.class);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = this.getLayoutInflater().inflate(2131492910, null, false);
        // Holds the ID currently being looked up and advances before each lookup, so a failed
        // check leaves it on the missing view; for example, if the second icon is absent, the
        // exception names the second icon's ID.
        int rootView = 2131296390;

        View bottomSheetRoot = ViewBindings.findChildViewById(layout, 2131296390);
        if (bottomSheetRoot != null) {
            ScrollDetailBinding bottomSheet = ScrollDetailBinding.bind(bottomSheetRoot);
            rootView = 2131296566;
            // This child only has to be present; it is not stored in the binding.
            if (ViewBindings.findChildViewById(layout, 2131296566) != null) {
                rootView = 2131296676;
                FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(layout, 2131296676);
                if (fragmentContainer != null) {
                    rootView = 2131296811;
                    ImageView firstIcon = ViewBindings.findChildViewById(layout, 2131296811);
                    if (firstIcon != null) {
                        rootView = 2131296827;
                        ImageView secondIcon = ViewBindings.findChildViewById(layout, 2131296827);
                        if (secondIcon != null) {
                            rootView = 2131297032;
                            ImageView thirdIcon = ViewBindings.findChildViewById(layout, 2131297032);
                            if (thirdIcon != null) {
                                rootView = 2131297268;
                                TextView title = ViewBindings.findChildViewById(layout, 2131297268);
                                if (title != null) {
                                    rootView = 2131297275;
                                    LinearLayout viewLayout = ViewBindings.findChildViewById(layout, 2131297275);
                                    if (viewLayout != null) {
                                        // The cast requires the inflated root to be a
                                        // CoordinatorLayout, otherwise a ClassCastException is
                                        // thrown here.
                                        SocialActivity.activityBinding = new SocialBinding((CoordinatorLayout) layout, bottomSheet, fragmentContainer, firstIcon, secondIcon, thirdIcon, title);
                                        TabBottomSheetProvider ths = SocialActivity.bottomSheetHelper;
                                        ConstraintLayout constraintLayout = TabBottomSheetProvider.getSocialBinding().bottomSheet.contentLayout;
                                        // onStart later reads this layout back through
                                        // getBottomSheetLayout, so it must be set before onStart
                                        // runs.
                                        ths.setBottomSheetLayout(constraintLayout);
                                        this.setContentView(TabBottomSheetProvider.getSocialBinding().rootView);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with rootView still holding that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(rootView)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        TabBottomSheetProvider helper = SocialActivity.bottomSheetHelper;
        ScrollDetailBinding scrollDetailBinding1 = ScrollDetailBinding.bind(helper.getBottomSheetLayout());
        // The shared helper stores the binding on the activity it belongs to
        switch (helper.mode) {
            case 0:
                TabActivity.bottomSheetBinding = scrollDetailBinding1;
                break;
            default:
                SocialActivity.bottomSheetBinding = scrollDetailBinding1;
                break;
        }

        // BottomSheetBehavior.from throws if the view's layout params do not carry a
        // BottomSheetBehavior. The behaviour is derived once from the stored layout and again
        // after the layout is reset from the social binding.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(helper.getBottomSheetLayout());
        helper.setBottomSheetBehavior(behavior);
        ConstraintLayout constraintLayout = TabBottomSheetProvider.getSocialBinding().bottomSheet.contentLayout;
        helper.setBottomSheetLayout(constraintLayout);
        behavior = BottomSheetBehavior.from(helper.getBottomSheetLayout());
        helper.setBottomSheetBehavior(behavior);
        Log.i(this.logTag, "OnCreate");
        String uid = this.getIntent().getStringExtra("uid");
        // Without a uid nothing further is set up: no user manager, no fragments added and no icon
        // listeners.
        if (uid == null) {
            return;
        }

        UserManager socialUserManager = new UserManager(uid, false);
        this.userManager = socialUserManager;
        PTGlobal app = PTGlobal.instance;
        if (app != null) {
            // Published on the app instance so code that has only PTGlobal can reach this
            // profile's manager.
            app.secondarySession = socialUserManager;
        }
        HomeFragment home = new HomeFragment();
        Bundle homeArguments = new Bundle();

        // Home and map both receive viewOnly=true, the same flag under the same key.
        homeArguments.putBoolean("viewOnly", true);
        home.setArguments(homeArguments);
        Log.i("HomeFragment", "New Instance");
        this.homeFragment = home;

        int initialState = ListFragment.INITIAL_STATE;
        this.listFragment = ListFragmentFactory.newInstance(null, SelectionMode.DestSelect, true);

        MapFragment map = new MapFragment();
        Bundle mapArguments = new Bundle();
        mapArguments.putBoolean("viewOnly", true);
        map.setArguments(mapArguments);

        this.mapFragment = map;

        int activeColor = this.getColor(2131034188);
        int inactiveColor = this.getColor(2131034187);
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        FragmentTransaction transaction;
        // The FragmentManager restores tagged fragments after recreation, so the freshly built
        // instance is added only when the tag is absent; otherwise the restored one replaces it.
        // Each of the three blocks uses its own tag.
        if (fragmentManager.findFragmentByTag("homeFragment") == null) {
            transaction = this.getSupportFragmentManager().beginTransaction();
            int containerId = TabBottomSheetProvider.getSocialBinding().fragmentContainer.getId();
            transaction.add(containerId, this.homeFragment, "homeFragment");
            transaction.commit();
        } else {
            this.homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("homeFragment");
        }

        fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("listFragment") == null) {
            transaction = this.getSupportFragmentManager().beginTransaction();
            int containerId = TabBottomSheetProvider.getSocialBinding().fragmentContainer.getId();
            transaction.add(containerId, this.listFragment, "listFragment");
            transaction.commit();
        } else {
            this.listFragment = (ListFragment) fragmentManager.findFragmentByTag("listFragment");
        }

        fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("mapFragment") == null) {
            transaction = this.getSupportFragmentManager().beginTransaction();
            int containerId = TabBottomSheetProvider.getSocialBinding().fragmentContainer.getId();
            transaction.add(containerId, this.mapFragment, "mapFragment");
            transaction.commit();
        } else {
            this.mapFragment = (MapFragment) fragmentManager.findFragmentByTag("mapFragment");
        }

        // Start on the home fragment
        transaction = this.getSupportFragmentManager().beginTransaction();
        // All three fragments share one container, so hiding two leaves only home visible.
        transaction.hide(this.listFragment);
        transaction.hide(this.mapFragment);
        transaction.show(this.homeFragment);
        transaction.commit();
        // The third icon starts in the active colour to match the visible home fragment.
        TabBottomSheetProvider.getSocialBinding().thirdIcon.setColorFilter(activeColor);
        TabBottomSheetProvider.getSocialBinding().firstIcon.setColorFilter(inactiveColor);
        TabBottomSheetProvider.getSocialBinding().secondIcon.setColorFilter(inactiveColor);

        // Each listener gets the two colours and an index from 0 to 2 identifying its icon.
        TabBottomSheetProvider.getSocialBinding().firstIcon.setOnClickListener(new SocialClickListener(this, inactiveColor, activeColor, 0));
        TabBottomSheetProvider.getSocialBinding().secondIcon.setOnClickListener(new SocialClickListener(this, inactiveColor, activeColor, 1));
        TabBottomSheetProvider.getSocialBinding().thirdIcon.setOnClickListener(new SocialClickListener(this, activeColor, inactiveColor, 2));
        // Safe to dereference here because the early return above guarantees userManager was just
        // created.
        this.userManager.profileManager.addListener("social", PinListener.INSTANCE);
    }
}
