/*
 * Builds and refreshes the shared pin customization screen. onCreate inflates the layout, confirms
 * every required child view exists, wraps them in a CustomizationBinding, reads the placeID extra,
 * and asks the subclass for the pin document through loadPin; when one is returned it registers
 * listeners on that pin and on the user's profile document. It then turns the profile's pin color
 * names into index/name pairs for a horizontal color list, wires click listeners, caps the
 * description at 1024 characters, and calls the subclass's setupViews. updateUi copies the pin's
 * color, alias, description and wishlist state into the views and hides the progress bar.
 */
package app.customization;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FireBindingAdapter;
import base.BaseActivity;
import app.callbacks.CallbackAdapter;
import app.maps.Intrinsics;
import app.ui.binding.CustomizationBinding;
import app.pin.listeners.IndexedClickListener;
import app.ui.mapsettings.LongStringPair;
import id.ViewLookup;
import app.sync.firestore.ListenerRegistry;
import app.sync.firestore.SyncedDocument;
import app.listeners.UserManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.convenience.AspectImageView;
import com.evrerio.evrerio.dataclasses.Metadata;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.Profile;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// Shared base for the pin customization screens.
public abstract class PinCustomizationBase extends BaseActivity {

    public static final int STABILITY;

    /**
     * Set once in onCreate after every required view is found; read it through getBinding, which
     * throws while it is still null.
     */
    public CustomizationBinding binding;
    /**
     * Copied from the required placeID intent extra before loadPin runs.
     */
    public String placeId;
    /**
     * Holds whatever loadPin returns; it stays null when loadPin returns null, which makes
     * updateUi return early and getPin throw.
     */
    public SyncedDocument pin;
    public ActivityResultLauncher mediaPickerLauncher;
    public ActivityResultLauncher imagePickerLauncher;
    /**
     * Selection position applied to the description editor when the stored text is first loaded;
     * it must not exceed that text's length, since EditText.setSelection throws for an
     * out-of-range index.
     */
    public int descriptionCursor;
    /**
     * Becomes true after the first non-blank description is placed in the editor, so later
     * updateUi calls leave the editor's current text alone.
     */
    public boolean descriptionLoaded;

    /**
     * Supplied by the subclass and used for this class's log lines and by the upload coroutines.
     */
    public final String logTag;

    static {
        STABILITY = 0;
    }

    public PinCustomizationBase(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Returns the binding, or fails with the field name when onCreate has not built it yet.
     */
    public final CustomizationBinding getBinding() {
        CustomizationBinding b = this.binding;
        if (b != null) {
            return b;
        }
        Intrinsics.throwUninitialized("binding");
        throw null;
    }

    /**
     * Same pattern for the pin: it fails when loadPin returned null or has not run yet.
     */
    public final SyncedDocument getPin() {
        SyncedDocument d = this.pin;
        if (d != null) {
            return d;
        }
        Intrinsics.throwUninitialized("pin");
        throw null;
    }

    /**
     * Called once from onCreate after placeId is set, so implementations may use getPlaceId; a
     * null return skips both listener registrations and leaves pin unset.
     */
    public abstract SyncedDocument loadPin();

    public final String getPlaceId() {
        String s = this.placeId;
        if (s != null) {
            return s;
        }
        // The reported name matches the intent extra key rather than the field name.
        Intrinsics.throwUninitialized("placeID");
        throw null;
    }

    /**
     * Hook for the subclass, called near the end of onCreate after the binding, color list, alias
     * and color click listeners and description filter are ready, but before the mark-as-visited
     * and visibility listeners are attached.
     */
    public abstract void setupViews();

    /**
     * Can run many times: each call rewrites the color name, alias, wishlist visibility and color
     * text tint from the current pin document, while the description is written only the first
     * time it is non-blank.
     */
    public void updateUi() {
        String description;
        // Without a pin nothing is refreshed and the progress bar keeps its current visibility.
        if (this.pin == null) {
            return;
        }

        CustomizationBinding binding = getBinding();
        // Stays empty when any link from PTGlobal down to the profile's pin color list is null.
        String colorName = "";
        PTGlobal ptGlobal = PTGlobal.instance;
        if (ptGlobal != null) {
            UserManager session = ptGlobal.session;
            if (session != null) {
                SyncedDocument profileManager = session.profileManager;
                if (profileManager != null) {
                    Profile profile = (Profile) profileManager.document;
                    if (profile != null) {
                        List<String> colors = profile.getPinColors();
                        if (colors != null) {
                            Pin currentPinDoc = (Pin) this.getPin().document;
                            // The pin's long color value becomes a list index, and getOrNull turns
                            // an out-of-range index into an empty name: with colors [Red, Blue],
                            // color 1 shows Blue and color 5 shows nothing.
                            int currentColorIdx = currentPinDoc != null ? (int) currentPinDoc.getColor() : 0;
                            String colorNameResolved = (String) CollectionsKt.getOrNull(colors, currentColorIdx);
                            colorName = colorNameResolved != null ? colorNameResolved : "";
                        }
                    }
                }
            }
        }
        binding.txtColor.setText(colorName);

        CustomizationBinding binding2 = getBinding();
        Pin currentPin2 = (Pin) getPin().document;
        String alias = "";
        if (currentPin2 != null) {
            alias = currentPin2.getAlias();
            // A pin with no alias clears the field instead of leaving earlier text in it.
            if (alias == null) alias = "";
        }
        binding2.txtAlias.setText(alias);


        Pin currentPin4 = (Pin) this.getPin().document;
        boolean descEmpty = false;
        if (currentPin4 != null) {
            Metadata descMetadata = currentPin4.GetDescription();
            if (descMetadata != null) {
                description = descMetadata.getContent();
            } else {
                description = null;
            }
        } else {
            description = null;
        }
        // isBlank also treats whitespace-only text as empty, so such a description is never loaded
        // into the editor.
        if (description == null || StringsKt.isBlank(description)) {
            descEmpty = true;
        }
        // Load the stored description into the editor only once
        if (!descEmpty && !this.descriptionLoaded) {
            CustomizationBinding binding5 = this.getBinding();
            String descToSet = "";
            Pin pinDesc = (Pin) this.getPin().document;
            if (pinDesc != null) {
                Metadata pinDescData = pinDesc.GetDescription();
                if (pinDescData != null) {
                    String descContent = pinDescData.getContent();
                    if (descContent != null) {
                        descToSet = descContent;
                    }
                }
            }
            binding5.editDescription.setText(descToSet);
            this.getBinding().editDescription.setSelection(this.descriptionCursor);
            this.descriptionLoaded = true;
        }


        View containerMarkAsVisited = getBinding().containerMarkAsVisited;
        // Fails at once if the binding holds no mark-as-visited container.
        Intrinsics.checkNotNullExpressionValue(containerMarkAsVisited, "binding.containerMarkAsVisited");

        // Ensure visibility is hidden for non-wishlist pins
        Pin wishlistPin = (Pin) getPin().document;
        // 0 is View.VISIBLE and 8 is View.GONE; the container shows only for a loaded pin whose
        // wishlist flag is true.
        int visibility = 0;
        if (wishlistPin == null || !wishlistPin.getWishlist()) {
            visibility = 8;
        }
        containerMarkAsVisited.setVisibility(visibility);


        // Color based on the pin's color index
        Pin currentPin5 = (Pin) this.getPin().document;
        // A missing pin is treated as color 0, so it gets the first tint below.
        long pinColor = 0;
        if (currentPin5 != null) {
            pinColor = currentPin5.getColor();
        } else {
            pinColor = 0L;
        }

        // Indices 0 to 4 each pick a color resource for the color name; any other index leaves the
        // text color as it was.
        if (pinColor == 0L) {
            CustomizationBinding defaultColor = this.getBinding();
            int color0 = ContextCompat.getColor(this, 2131034186);
            defaultColor.txtColor.setTextColor(color0);
        } else if (pinColor == 1L) {

            CustomizationBinding defaultColor = this.getBinding();
            int color1 = ContextCompat.getColor(this, 2131034178);
            defaultColor.txtColor.setTextColor(color1);
        } else if (pinColor == 2L) {

            CustomizationBinding defaultColor = this.getBinding();
            int color2 = ContextCompat.getColor(this, 2131034170);
            defaultColor.txtColor.setTextColor(color2);
        }else if (pinColor == 3L) {

            CustomizationBinding defaultColor = this.getBinding();
            int color3 = ContextCompat.getColor(this, 2131034177);
            defaultColor.txtColor.setTextColor(color3);
        }
        else if (pinColor == 4L) {
            CustomizationBinding defaultColor = this.getBinding();
            int color4 = ContextCompat.getColor(this, 2131034175);
            defaultColor.txtColor.setTextColor(color4);
        }

        // Colors recycler
        RecyclerView.Adapter adapter = getBinding().colorsRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        View progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // Reached only when a pin exists, so the progress bar stays visible until a pin is loaded.
        progressBar.setVisibility(8);
    }


    /**
     * Subclass hook; it is not called from this class.
     */
    public abstract void onPinUpdated();

    @Override
    public void onCreate(Bundle bundle) {
        int cursorPosition;
        // Stays null when the profile's color list is unavailable, and that null is both logged
        // and handed to the adapter.
        List<LongStringPair> long_string_pair_list = null;

        // Set the view
        super.onCreate(bundle);
        // Inflated without a parent; the root is later cast to FrameLayout for the binding, so the
        // layout's root must be one.
        View customization_view_wrapper = getLayoutInflater().inflate(2131492895, null, false);
        // Holds the ID being checked so the exception after the block can name the view that was
        // missing.
        int viewId;
        // Every required child view must be present, otherwise the missing ID is reported
        missingId:
        {
            viewId = 2131296460;
            RecyclerView colorsRecycler = (RecyclerView) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (colorsRecycler == null) break missingId;
            viewId = 2131296480;
            // Several views are looked up only to prove they exist and are not kept in the
            // binding.
            if ((LinearLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296481;
            if ((LinearLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296482;
            ConstraintLayout containerAlias = (ConstraintLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (containerAlias == null) break missingId;
            viewId = 2131296483;
            ConstraintLayout containerColor = (ConstraintLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (containerColor == null) break missingId;
            viewId = 2131296484;
            LinearLayout containerDescription = (LinearLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (containerDescription == null) break missingId;
            viewId = 2131296485;
            ConstraintLayout containerMarkAsVisited = (ConstraintLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (containerMarkAsVisited == null) break missingId;
            viewId = 2131296486;
            ConstraintLayout containerPhoto = (ConstraintLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (containerPhoto == null) break missingId;
            viewId = 2131296487;
            ConstraintLayout containerPrivacy = (ConstraintLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (containerPrivacy == null) break missingId;
            viewId = 2131296488;
            LinearLayout containerSwitches = (LinearLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (containerSwitches == null) break missingId;
            viewId = 2131296489;
            ConstraintLayout containerVisibility = (ConstraintLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (containerVisibility == null) break missingId;
            viewId = 2131296577;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296585;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296586;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296587;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296588;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296589;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296590;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296591;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296592;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296593;
            if (ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296629;
            EditText editDescription = (EditText) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (editDescription == null) break missingId;
            viewId = 2131296743;
            if ((ImageView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296778;
            if ((ImageView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296780;
            if ((ImageView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296782;
            if ((ImageView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296783;
            if ((ImageView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131296982;
            ProgressBar photoProgressBar = (ProgressBar) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (photoProgressBar == null) break missingId;
            viewId = 2131296993;
            AspectImageView pinImage = (AspectImageView) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (pinImage == null) break missingId;
            viewId = 2131297039;
            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (progressBar == null) break missingId;
            viewId = 2131297188;
            SwitchMaterial switchDateSharing = (SwitchMaterial) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (switchDateSharing == null) break missingId;
            viewId = 2131297189;
            SwitchMaterial switchImageSharing = (SwitchMaterial) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (switchImageSharing == null) break missingId;
            viewId = 2131297248;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297263;
            LinearLayout textVisibility = (LinearLayout) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (textVisibility == null) break missingId;
            viewId = 2131297296;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297297;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297298;
            TextView txtSubtitle = (TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (txtSubtitle == null) break missingId;
            viewId = 2131297299;
            TextView txtAlias = (TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (txtAlias == null) break missingId;
            viewId = 2131297300;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297302;
            TextView txtCharCount = (TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (txtCharCount == null) break missingId;
            viewId = 2131297303;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297304;
            TextView txtColor = (TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (txtColor == null) break missingId;
            viewId = 2131297305;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297306;
            TextView txtDateSharing = (TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (txtDateSharing == null) break missingId;
            viewId = 2131297309;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297312;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297313;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297315;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297318;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297320;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297321;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297322;
            TextView txtVisibility = (TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId);
            if (txtVisibility == null) break missingId;
            viewId = 2131297324;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;
            viewId = 2131297325;
            if ((TextView) ViewLookup.findChildViewById(customization_view_wrapper, viewId) == null) break missingId;

            // Assigned before setContentView because getBinding throws while this field is null.
            this.binding = new CustomizationBinding((FrameLayout) customization_view_wrapper, colorsRecycler,
                    containerAlias, containerColor, containerDescription, containerMarkAsVisited,
                    containerPhoto, containerPrivacy, containerSwitches, containerVisibility,
                    editDescription, photoProgressBar, pinImage, progressBar, switchDateSharing,
                    switchImageSharing, textVisibility, txtSubtitle, txtAlias, txtCharCount,
                    txtColor, txtDateSharing, txtVisibility);

            setContentView(getBinding().rootView);
            final String stringExtra = this.getIntent().getStringExtra("placeID");
            // The activity must be started with a placeID extra; checkNotNull throws when it is
            // absent.
            Intrinsics.checkNotNull(stringExtra);
            this.placeId = stringExtra;
            // Runs after placeId is stored so the subclass can look the pin up by it.
            SyncedDocument tmp_pin = this.loadPin();
            if (tmp_pin != null) {
                this.pin = tmp_pin;
                // Listeners are registered under the keys Customize and PinDetails, each with a
                // PinCustomizationCallback3 of a different kind; nothing is registered when
                // loadPin returned null.
                this.getPin().addListener("Customize", new PinCustomizationCallback3(this, 1));
                PTGlobal global = PTGlobal.instance;
                if (global != null) {
                    UserManager session = global.session;
                    if (session != null) {
                        ListenerRegistry listenerRegistry = session.profileManager;
                        if (listenerRegistry != null) {
                            listenerRegistry.addListener("PinDetails", new PinCustomizationCallback3(this, 2));
                        }
                    }
                }
            }

            PTGlobal ptGlobal = PTGlobal.instance;
            if (ptGlobal != null) {
                UserManager session = ptGlobal.session;
                if (session != null) {
                    SyncedDocument profileManager = session.profileManager;
                    if (profileManager != null) {
                        Profile profile = (Profile) profileManager.document;
                        if (profile != null) {
                            List<String> pinColors = profile.getPinColors();
                            if (pinColors != null) {
                                // Pairs each color name with its index, which is the same index
                                // updateUi reads from the pin: [Red, Blue] becomes (0, Red), (1,
                                // Blue).
                                long_string_pair_list = new ArrayList<LongStringPair>(pinColors.size());
                                cursorPosition = 0;
                                for (Object pinColor : pinColors) {
                                    // The counter can only go negative by wrapping past
                                    // Integer.MAX_VALUE, which this guard reports.
                                    if (cursorPosition < 0) {
                                        throw new ArithmeticException("Index overflow has happened.");
                                    }
                                    long_string_pair_list.add(new LongStringPair(Long.valueOf(cursorPosition), (String) pinColor));
                                    ++cursorPosition;
                                }
                            }
                        }
                    }
                }
            }

            // Logs PROFILEnull when no color list was built.
            String profileLogMessage = "PROFILE" + long_string_pair_list;
            Log.i(this.logTag, profileLogMessage);

            // Color picker list
            final CustomizationBinding customizationBinding = this.getBinding();
            // Orientation 0 is horizontal, not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
            RecyclerView rv = customizationBinding.colorsRecycler;
            rv.setLayoutManager(layoutManager);
            // The adapter receives the index/name list, possibly null, and a
            // PinCustomizationCallback3 of kind 0.
            rv.setAdapter(new FireBindingAdapter(new CallbackAdapter(this, 7), null, null, null,
                    "customizeColorAdapter", long_string_pair_list, 0, false, false, false, false,
                    null, null, null, new PinCustomizationCallback3(this, 0), null, 3669916));

            // Now, bind the design views (e.g. edit buttons)
            getBinding().containerAlias.setOnClickListener(new PinEditClickListener(this, 2));
            // This listener gets only an index, with no reference to the activity.
            getBinding().containerColor.setOnClickListener(new IndexedClickListener(1));
            getBinding().containerPinAlias.setOnClickListener(new PinEditClickListener(this, 3));

            // limit the number of chars entered in to editDescription
            getBinding().txtCharCount.setText("0/1024");
            // LengthFilter also trims text set in code, so a stored description over 1024
            // characters is cut when updateUi loads it.
            InputFilter[] filters = new InputFilter.LengthFilter[1];
            filters[0] = new InputFilter.LengthFilter(1024);
            this.getBinding().editDescription.setFilters(filters);
            EditText editText = this.getBinding().editDescription;
            // The watcher receives the activity's lifecycle coroutine scope along with the
            // activity.
            LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) com.facebook.imagepipeline.nativecode.b_2.F(this);

            editText.addTextChangedListener(new CharacterCountWatcher(this, lifecycleScope));

            // Called before the two listeners below are attached, so any click listener setupViews
            // sets on those containers is replaced.
            setupViews();

            // Set container views onClickListeners
            // container Mark as visited
            this.getBinding().containerMarkAsVisited.setOnClickListener(new PinEditClickListener(this, 0));
            // visibility container
            this.getBinding().containerVisibility.setOnClickListener(new PinEditClickListener(this, 1));
            return;
        }
        // Turns the failing ID into its resource name so the message identifies the view.
        String resourceName = customization_view_wrapper.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
