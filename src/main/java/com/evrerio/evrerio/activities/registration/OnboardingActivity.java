/*
 * Walks a new user through up to five onboarding screens that share one SheetBinding, with
 * stepIndex as the current position. onCreate builds the views, wires the next and close buttons,
 * and starts a Firestore query for up to 50 destinations, whose results go to an
 * OnboardingPinsFunction. advanceStep then moves stepIndex forward and reconfigures text, images,
 * visibility and listeners for the new step. On entering step 2 it saves the pins the user chose.
 * exitToTabs logs where the user left unless the last step was reached, then opens TabActivity and
 * finishes. A second back press within three seconds also leads there.
 */
package com.evrerio.evrerio.activities.registration;

import analytics.AnalyticsHolder;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.ui.binding.SheetBinding;

import java.util.Collections;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.TabActivity;
import com.evrerio.evrerio.convenience.AspectImageView;
import com.evrerio.evrerio.dataclasses.Pin;

import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ConstantNames;
import app.listeners.PinManager;
import app.listeners.UserManager;

import app.map.SuccessDispatcher;

import app.pinlist.FailureHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.pin.listeners.IndexedClickListener;

import app.sydenia.view.PinLambda;

import results.ResultHandler;

import app.signin.OnboardingClickListener;
import app.signin.OnboardingPinsFunction;

import com.google.firebase.firestore.FirebaseFirestore;

import androidx.viewbinding.ViewBindings;

public final class OnboardingActivity extends BaseActivity {

    public SheetBinding binding;
    /**
     * Starts at 0, and advanceStep increments it before its switch, so each case names the step
     * being entered. Values above 4 fall to default and change nothing on screen.
     */
    public int stepIndex;
    /**
     * Starts at 0, so the first back press is always far outside the three-second window and only
     * shows the toast.
     */
    public long lastBackPressTime;
    public final String tag;
    /**
     * Starts empty and immutable. advanceStep indexes into it on step 2, so every value in
     * selectedPinIndices must be a valid position in this list.
     */
    public List pins;
    public Set selectedPinIndices;
    /**
     * Registered in the constructor, which satisfies the rule that registerForActivityResult be
     * called before the activity is started. It uses the RequestPermission contract, and its
     * result goes to a ResultHandler.
     */
    public final ActivityResultLauncher resultLauncher;

    public OnboardingActivity() {
        tag = "OnboardingActivity";
        pins = Collections.emptyList();
        selectedPinIndices = Collections.emptySet();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultHandler(this, 1));
    }

    public final void advanceStep() {
        // The increment comes first, so a call made while on step 0 runs case 1.
        stepIndex++;
        FirebaseAnalytics firebaseAnalytics;
        Bundle bundle;
        switch (stepIndex) {
            case 1:
                binding.btnNext.setText(getString(2131886498));
                binding.titleText.setText(getString(2131886497));
                binding.imageHeader.setVisibility(8);
                binding.recyclerView.setVisibility(0);
                binding.spaceTop.setVisibility(8);
                binding.spaceBottom.setVisibility(8);
                binding.btnMore.setOnClickListener(new IndexedClickListener(3));
                binding.btnMore.setVisibility(4);
                // Each case sends the same event name, "Onboarding_Step_Done", and tells steps
                // apart only by the "type" string in the bundle.
                firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                bundle = new Bundle();
                bundle.putString("type", "Welcome");
                firebaseAnalytics.logEvent("Onboarding_Step_Done", bundle);
                break;
            case 2:
                // Save every pin the user picked from the list.
                Iterator iterator = selectedPinIndices.iterator();
                while (iterator.hasNext()) {
                    // The index picks a pin from pins, and the order of saving follows the set's
                    // iteration order.
                    int index = ((Number) iterator.next()).intValue();
                    Pin pin = (Pin) pins.get(index);
                    PTGlobal global = PTGlobal.instance;
                    // If the global instance, its session or its pin manager is null, the pin is
                    // skipped without any error, but the analytics call below still runs for it.
                    if (global != null) {
                        UserManager userManager = global.session;
                        if (userManager != null) {
                            PinManager pinManager = userManager.pinManager;
                            if (pinManager != null) {
                                pinManager.addPin(pin, pin.getPlaceID(), PinLambda.ignoreErrorA);
                            }
                        }
                    }
                    // This runs once per selected index, so picking three pins logs it three
                    // times. An empty selection saves and logs nothing in this loop, but the step
                    // event below is still sent.
                    AnalyticsHolder.logEvent(this, 4);
                }
                firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                bundle = new Bundle();
                bundle.putString("type", "Select Pins");
                firebaseAnalytics.logEvent("Onboarding_Step_Done", bundle);
                // The notification step only exists from API 33 on.
                if (Build.VERSION.SDK_INT < 33) {
                    // The recursive call raises stepIndex to 3 and runs that case. Below API 33
                    // the user therefore goes straight to step 3, and both the "Select Pins" and
                    // "Notifications" step events are logged in one tap.
                    advanceStep();
                    return;
                }
                binding.btnNext.setText(getString(2131886492));
                binding.titleText.setText(getString(2131886496));
                binding.imageHeader.setVisibility(0);
                binding.recyclerView.setVisibility(8);
                binding.spaceTop.setVisibility(0);
                binding.spaceBottom.setVisibility(0);
                binding.imageHeader.setImageResource(2131165789);
                // From this step on, the next button's listener from onCreate is replaced. Each
                // later step installs a fresh OnboardingClickListener with its own index.
                binding.btnNext.setOnClickListener(new OnboardingClickListener(this, 2));
                binding.btnMore.setOnClickListener(new OnboardingClickListener(this, 3));
                binding.btnMore.setVisibility(0);
                break;
            case 3:
                firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                bundle = new Bundle();
                bundle.putString("type", "Notifications");
                firebaseAnalytics.logEvent("Onboarding_Step_Done", bundle);
                binding.btnNext.setText(getString(2131886491));
                binding.titleText.setText(getString(2131886495));
                binding.imageHeader.setImageResource(2131165649);
                binding.btnNext.setOnClickListener(new OnboardingClickListener(this, 4));
                binding.btnMore.setOnClickListener(new OnboardingClickListener(this, 5));
                binding.btnMore.setVisibility(0);
                break;
            case 4:
                firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                bundle = new Bundle();
                bundle.putString("type", "Add Home");
                firebaseAnalytics.logEvent("Onboarding_Step_Done", bundle);
                // Step 4 is the last configured step. Here the next button gets index 6, and
                // reaching this step means exitToTabs will no longer log an exit event.
                binding.titleText.setText(getString(2131886501));
                binding.btnNext.setText(getString(2131886494));
                binding.imageHeader.setImageResource(2131165804);
                binding.btnNext.setOnClickListener(new OnboardingClickListener(this, 6));
                binding.btnMore.setOnClickListener(new IndexedClickListener(4));
                binding.btnMore.setVisibility(4);
                break;
            default:
                break;
        }
    }

    public final void exitToTabs() {
        int currentStep = stepIndex;
        // The default of 4 covers both stepIndex 3 and any value of 4 or more. Only values below 4
        // reach the switch and the exit event.
        int step = 4;
        if (currentStep < 4) {
            // Map the current position to the step reported as the exit point.
            switch (currentStep) {
                case 0:
                    step = 1;
                    break;
                case 1:
                    step = 2;
                    break;
                case 2:
                    step = 3;
                    break;
                case 3:
                    break;
                // Only negative values can land here, since 0 to 3 have their own cases and 4 or
                // more skip the switch. They report step 1.
                default:
                    step = 1;
            }

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            // The reported step is turned into a name by ConstantNames.stepTitle before it is
            // logged.
            bundle.putString("type", ConstantNames.stepTitle(step));
            firebaseAnalytics.logEvent("Onboarding_Exit", bundle);
        }

        Intent intent = new Intent(this, TabActivity.class);
        // The flags are set before launch, and the finish call below then removes this activity
        // from the back stack.
        intent.addFlags(268468224);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Never calls super, so back does not close the screen directly. The only way out here is
        // the second press, which goes through exitToTabs.
        final long time = System.currentTimeMillis();
        // Exit only on a second back press within three seconds.
        if (time - lastBackPressTime < 3000L) {
            exitToTabs();
        } else {
            // Example: a press at 10,000 ms and another at 12,500 ms differ by 2,500, so the
            // second press exits. A second press at 13,500 ms would instead restart the window
            // from that time.
            lastBackPressTime = time;
            Toast.makeText(this, getString(2131886127), 0).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492904, null, false);
        // Tracks the view being looked up so a missing one can be reported.
        int missingId = 2131296437;
        AspectImageView imageHeader = (AspectImageView) ViewBindings.findChildViewById(view, 2131296437);
        if (imageHeader != null) {
            missingId = 2131296455;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296455);
            if (closeButton != null) {
                missingId = 2131296731;
                // This view and the two at 2131297045 and 2131297046 are only checked for presence
                // and are not kept.
                if ((ImageView) ViewBindings.findChildViewById(view, 2131296731) != null) {
                    missingId = 2131296937;
                    AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296937);
                    if (btnNext != null) {
                        missingId = 2131296998;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296998);
                        if (recyclerView != null) {
                            missingId = 2131297045;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131297045) != null) {
                                missingId = 2131297046;
                                if ((TextView) ViewBindings.findChildViewById(view, 2131297046) != null) {
                                    missingId = 2131297129;
                                    TextView btnMore = (TextView) ViewBindings.findChildViewById(view, 2131297129);
                                    if (btnMore != null) {
                                        missingId = 2131297138;
                                        Space spaceTop = (Space) ViewBindings.findChildViewById(view, 2131297138);
                                        if (spaceTop != null) {
                                            missingId = 2131297139;
                                            Space spaceBottom = (Space) ViewBindings.findChildViewById(view, 2131297139);
                                            if (spaceBottom != null) {
                                                missingId = 2131297205;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131297205);
                                                if (titleText != null) {
                                                    ConstraintLayout layout = (ConstraintLayout) view;
                                                    // The binding holds the root and eight views.
                                                    // advanceStep later reads all of them except
                                                    // closeButton through this binding.
                                                    binding = new SheetBinding(layout, imageHeader, closeButton, btnNext,
                                                            recyclerView, btnMore, spaceTop, spaceBottom, titleText);
                                                    setContentView(layout);
                                                    // The next button starts with index 0 and close with
                                                    // index 1. advanceStep replaces the next button's
                                                    // listener from step 2 onward.
                                                    binding.btnNext.setOnClickListener(new OnboardingClickListener(this, 0));
                                                    binding.closeButton.setOnClickListener(new OnboardingClickListener(this, 1));
                                                    // The query asks "allDestinations" for documents
                                                    // whose "googleTypes" array contains "locality",
                                                    // sorted by "numUsers" in Firestore's default
                                                    // ascending order and capped at 50.
                                                    // addOnFailureListener returns the same get task, so
                                                    // pinsQuery is that task.
                                                    Task pinsQuery = FirebaseFirestore.getInstance().collection("allDestinations")
                                                            .whereArrayContains("googleTypes", "locality").orderBy("numUsers").limit(50L).get()
                                                            .addOnFailureListener(new FailureHandler(this, 2));
                                                    OnboardingPinsFunction onPinsLoaded = new OnboardingPinsFunction(this, 2);
                                                    // Both listeners sit on the same task, and the
                                                    // outcome arrives after onCreate has returned, so
                                                    // pins can still be empty while the first screen is
                                                    // showing.
                                                    pinsQuery.addOnSuccessListener(new SuccessDispatcher(onPinsLoaded, 5));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns missingId into a readable name
        // for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
