/*
 * Builds the home profile screen for one user. onCreateView inflates the layout and wraps its
 * required child views in a SettingsPanelBinding. onViewCreated then picks the UserManager to show
 * and stores it in place: PTGlobal's secondarySession when the viewOnly argument is true, its
 * session otherwise. From place and isViewOnly it hides or shows rows, binds row clicks, registers
 * listeners and attaches horizontal lists for sub-pins, visits and stats, plus blogs and followees
 * when not view-only. It also starts a one-second Timer that onDestroyView cancels, and each
 * onResume runs a HomePhotoLoader, so binding must be set before any of these steps reads it.
 */
package profile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CountryOrPlaceManager;
import app.listeners.UserManager;
import app.listeners.VisitManager;
import app.map.ActionDispatcher;
import app.photos.ActionClickListener;
import app.photos.MultiClickListener;
import app.photos.TabBottomSheetProvider;
import app.sydenia.view.PinLambda;
import app.sync.firestore.ObservableList;
import app.sync.firestore.QueryList;
import app.ui.bind.EmptyStateAdapter;
import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.SettingsPanelBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.TabActivity;
import com.evrerio.evrerio.activities.social.SocialActivity;

import refresh.RefreshListener;

import utils.IntentUtils;

import adapters.FireBindingAdapter;

import base.BaseFragment;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The lifecycle methods below depend on running in the framework's order. onCreateView sets
 * binding, onViewCreated reads it through getBinding and fills place, onResume follows and loads,
 * and onDestroyView stops the timer before the base class drops the view.
 */
public final class HomeFragment extends BaseFragment {

    public static final int MODE_DEFAULT;

    static {
        MODE_DEFAULT = 0;
    }

    /**
     * Tag for every Log.i call in this class, so this fragment's lifecycle and session messages
     * can be filtered under one name.
     */
    public final String logTag = "HomeFragment";

    public final AtomicLong refreshInterval = new AtomicLong(5000);
    /**
     * Assigned only in onCreateView, and only after every required view lookup has succeeded.
     * Other code reads it through getBinding, which fails rather than returning null.
     */
    public SettingsPanelBinding binding;

    /**
     * Non-null only from onViewCreated, when a session was found, until onDestroyView. If
     * onViewCreated returns early, it stays null and onDestroyView skips the cancel.
     */
    private Timer refreshTimer;

    /**
     * UserManager whose profile this view shows. onViewCreated never assigns it null. It is also
     * not reset between views, so after an early return it keeps whatever an earlier view stored.
     */
    public UserManager place;

    // This fragment provides no title; calling this always fails.
    @Override
    public final String getTitle() {
        throw null;
    }

    /**
     * Returns binding. When onCreateView has not set it yet, the call ends in an exception instead
     * of returning null, so each getBinding call in onViewCreated assumes the layout was already
     * inflated.
     */
    public final SettingsPanelBinding getBinding() {
        SettingsPanelBinding settingsPanelBinding = this.binding;
        if (settingsPanelBinding != null) {
            return settingsPanelBinding;
        }
        w5.k_2.P("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i(this.logTag, "On Create");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        w5.k_2.j(layoutInflater, "inflater");
        // Inflates with a null root and attachToParent false, so the root comes back detached and
        // is handed to the fragment framework as this fragment's view. The root is later cast to
        // FrameLayout when the binding is built.
        View inflate = layoutInflater.inflate(2131492949, (ViewGroup) null, false);
        // i always holds the id about to be looked up and is updated before each lookup. When a
        // lookup yields null, the exception at the end reports exactly that id.
        int i = 2131296385;
        // Each lookup is null-checked in order, and the first null skips every deeper block and
        // falls through to the throw. Adding a required view therefore means one more nesting
        // level here and, if the binding needs it, one more constructor argument.
        LinearLayout linearLayout = (LinearLayout) id.g_2.h(inflate, 2131296385);
        if (linearLayout != null) {
            i = 2131296386;
            RecyclerView recyclerView = (RecyclerView) id.g_2.h(inflate, 2131296386);
            if (recyclerView != null) {
                i = 2131296387;
                TextView textView = (TextView) id.g_2.h(inflate, 2131296387);
                if (textView != null) {
                    i = 2131296402;
                    ImageView imageView = (ImageView) id.g_2.h(inflate, 2131296402);
                    if (imageView != null) {
                        i = 2131296403;
                        ImageView imageView2 = (ImageView) id.g_2.h(inflate, 2131296403);
                        if (imageView2 != null) {
                            i = 2131296502;
                            TextView textView2 = (TextView) id.g_2.h(inflate, 2131296502);
                            if (textView2 != null) {
                                i = 2131296511;
                                ImageView imageView3 = (ImageView) id.g_2.h(inflate, 2131296511);
                                if (imageView3 != null) {
                                    i = 2131296516;
                                    LinearLayout linearLayout2 = (LinearLayout) id.g_2.h(inflate, 2131296516);
                                    if (linearLayout2 != null) {
                                        i = 2131296540;
                                        TextView textView3 = (TextView) id.g_2.h(inflate, 2131296540);
                                        if (textView3 != null) {
                                            i = 2131296569;
                                            View findChildViewById = id.g_2.h(inflate, 2131296569);
                                            if (findChildViewById != null) {
                                                i = 2131296654;
                                                ImageView imageView4 = (ImageView) id.g_2.h(inflate, 2131296654);
                                                if (imageView4 != null) {
                                                    i = 2131296655;
                                                    LinearLayout linearLayout3 = (LinearLayout) id.g_2.h(inflate, 2131296655);
                                                    if (linearLayout3 != null) {
                                                        i = 2131296656;
                                                        TextView textView4 = (TextView) id.g_2.h(inflate, 2131296656);
                                                        if (textView4 != null) {
                                                            i = 2131296657;
                                                            RecyclerView recyclerView2 = (RecyclerView) id.g_2.h(inflate, 2131296657);
                                                            if (recyclerView2 != null) {
                                                                i = 2131296659;
                                                                TextView textView5 = (TextView) id.g_2.h(inflate, 2131296659);
                                                                if (textView5 != null) {
                                                                    i = 2131296663;
                                                                    LinearLayout linearLayout4 = (LinearLayout) id.g_2.h(inflate, 2131296663);
                                                                    if (linearLayout4 != null) {
                                                                        i = 2131296667;
                                                                        LinearLayout linearLayout5 = (LinearLayout) id.g_2.h(inflate, 2131296667);
                                                                        if (linearLayout5 != null) {
                                                                            i = 2131296668;
                                                                            ImageView imageView5 = (ImageView) id.g_2.h(inflate, 2131296668);
                                                                            if (imageView5 != null) {
                                                                                i = 2131296669;
                                                                                LinearLayout linearLayout6 = (LinearLayout) id.g_2.h(inflate, 2131296669);
                                                                                if (linearLayout6 != null) {
                                                                                    i = 2131296671;
                                                                                    RecyclerView recyclerView3 = (RecyclerView) id.g_2.h(inflate, 2131296671);
                                                                                    if (recyclerView3 != null) {
                                                                                        i = 2131296672;
                                                                                        TextView textView6 = (TextView) id.g_2.h(inflate, 2131296672);
                                                                                        if (textView6 != null) {
                                                                                            i = 2131296785;
                                                                                            LinearLayout linearLayout7 = (LinearLayout) id.g_2.h(inflate, 2131296785);
                                                                                            if (linearLayout7 != null) {
                                                                                                i = 2131296994;
                                                                                                TextView textView7 = (TextView) id.g_2.h(inflate, 2131296994);
                                                                                                if (textView7 != null) {
                                                                                                    i = 2131297001;
                                                                                                    TextView textView8 = (TextView) id.g_2.h(inflate, 2131297001);
                                                                                                    if (textView8 != null) {
                                                                                                        i = 2131297025;
                                                                                                        LinearLayout linearLayout8 = (LinearLayout) id.g_2.h(inflate, 2131297025);
                                                                                                        if (linearLayout8 != null) {
                                                                                                            i = 2131297051;
                                                                                                            TextView textView9 = (TextView) id.g_2.h(inflate, 2131297051);
                                                                                                            if (textView9 != null) {
                                                                                                                i = 2131297117;
                                                                                                                LinearLayout linearLayout9 = (LinearLayout) id.g_2.h(inflate, 2131297117);
                                                                                                                if (linearLayout9 != null) {
                                                                                                                    i = 2131297168;
                                                                                                                    LinearLayout linearLayout10 = (LinearLayout) id.g_2.h(inflate, 2131297168);
                                                                                                                    if (linearLayout10 != null) {
                                                                                                                        i = 2131297170;
                                                                                                                        RecyclerView recyclerView4 = (RecyclerView) id.g_2.h(inflate, 2131297170);
                                                                                                                        if (recyclerView4 != null) {
                                                                                                                            i = 2131297172;
                                                                                                                            TextView textView10 = (TextView) id.g_2.h(inflate, 2131297172);
                                                                                                                            if (textView10 != null) {
                                                                                                                                i = 2131297292;
                                                                                                                                LinearLayout linearLayout11 = (LinearLayout) id.g_2.h(inflate, 2131297292);
                                                                                                                                if (linearLayout11 != null) {
                                                                                                                                    i = 2131297338;
                                                                                                                                    CardView cardView = (CardView) id.g_2.h(inflate, 2131297338);
                                                                                                                                    if (cardView != null) {
                                                                                                                                        i = 2131297339;
                                                                                                                                        ImageView imageView6 = (ImageView) id.g_2.h(inflate, 2131297339);
                                                                                                                                        if (imageView6 != null) {
                                                                                                                                            i = 2131297344;
                                                                                                                                            TextView textView11 = (TextView) id.g_2.h(inflate, 2131297344);
                                                                                                                                            if (textView11 != null) {
                                                                                                                                                i = 2131297367;
                                                                                                                                                RecyclerView recyclerView5 = (RecyclerView) id.g_2.h(inflate, 2131297367);
                                                                                                                                                if (recyclerView5 != null) {
                                                                                                                                                    i = 2131297368;
                                                                                                                                                    TextView textView12 = (TextView) id.g_2.h(inflate, 2131297368);
                                                                                                                                                    if (textView12 != null) {
                                                                                                                                                        i = 2131297371;
                                                                                                                                                        TextView textView13 = (TextView) id.g_2.h(inflate, 2131297371);
                                                                                                                                                        if (textView13 != null) {
                                                                                                                                                            i = 2131297376;
                                                                                                                                                            TextView textView14 = (TextView) id.g_2.h(inflate, 2131297376);
                                                                                                                                                            if (textView14 != null) {
                                                                                                                                                                // The SettingsPanelBinding constructor is
                                                                                                                                                                // positional, so argument order must match its
                                                                                                                                                                // parameters. Swapping two views of the same type
                                                                                                                                                                // would still compile but bind the wrong widget.
                                                                                                                                                                // binding is assigned before getBinding is called on
                                                                                                                                                                // the next line, so that call cannot fail.
                                                                                                                                                                this.binding = new SettingsPanelBinding((FrameLayout) inflate, linearLayout, recyclerView, textView, imageView, imageView2, textView2, imageView3, linearLayout2, imageView4, linearLayout3, textView4, recyclerView2, linearLayout4, linearLayout5, imageView5, linearLayout6, recyclerView3, linearLayout7, textView7, textView8, textView9, linearLayout9, recyclerView4, textView10, linearLayout11, cardView, imageView6, textView11, recyclerView5, textView12, textView13, textView14);
                                                                                                                                                                // The binding's frame is returned as the fragment's
                                                                                                                                                                // root view.
                                                                                                                                                                return getBinding().frame;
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into its resource
        // name for the message. For example, if the very first lookup fails, i is still 2131296385
        // and the message carries that id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i(this.logTag, "Destroy");
    }

    @Override
    public void onDestroyView() {
        // Timer.cancel discards the scheduled task and lets the timer's background thread end. The
        // null check covers views whose onViewCreated returned before creating a timer, and
        // clearing the field keeps a second call from cancelling twice.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
        // The timer is stopped before the base class tears the view down, so no further run is
        // scheduled during or after that teardown.
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh HomePhotoLoader is made and loaded on every resume, not once per view. The first
        // resume comes after onViewCreated, so place is already set when it runs.
        new HomePhotoLoader(this).load();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        UserManager userManager;
        UserManager userManager2;
        w5.k_2.j(view, "view");
        // i stays 1 and i2 stays 0 throughout this method; both are only action codes passed to
        // listener and handler constructors below.
        int i = 1;
        // The viewOnly argument only chooses which session supplies place. The UI below is chosen
        // by isViewOnly, which compares user ids, so the two can disagree, for example when
        // secondarySession holds the same user as session.
        if (getArguments() != null && getArguments().getBoolean("viewOnly")) {
            PTGlobal pTGlobal = PTGlobal.instance;
            // Without PTGlobal.instance or the chosen session, the method returns here. No timer,
            // listener, click handler or adapter is set up, and the inflated layout keeps its
            // default visibility.
            if (pTGlobal == null || (userManager = pTGlobal.secondarySession) == null) {
                return;
            }
            this.place = userManager;
        } else {
            PTGlobal pTGlobal2 = PTGlobal.instance;
            if (pTGlobal2 == null || (userManager2 = pTGlobal2.session) == null) {
                return;
            }
            this.place = userManager2;
        }
        Log.i(this.logTag, new StringBuilder("On View Created ").append(this.place != null ? this.place.userId : null).toString());
        // new Handler() with no arguments binds to the Looper of the calling thread, which for
        // onViewCreated is the main thread. Work posted to it therefore runs on the main thread,
        // not on the Timer's thread.
        Handler handler = new Handler();
        // Each view gets a Timer with its own background thread, cancelled in onDestroyView. The
        // task first runs after 1000 ms and then every 1000 ms.
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new DelayedTask(0, handler, new RefreshListener(this)), 1000L, 1000L);
        PTGlobal pTGlobal3 = PTGlobal.instance;
        if (pTGlobal3 != null) {
            // Registered in both modes, under the fixed key homeFragment, with PinBindingFunction
            // code 0. This happens each time a view is created.
            pTGlobal3.getOrCreateHelper().addListener("homeFragment", new PinBindingFunction(this, 0));
        }
        final int i2 = 0;
        ((LinearLayout) getBinding().dividerC).setVisibility(isViewOnly() ? 8 : 0);
        // 8 and 0 are View.GONE and View.VISIBLE. In view-only mode, dividerC, rowA, dividerA,
        // iconB, primaryList and header are hidden; otherwise they are shown. isViewOnly is
        // recomputed from place and the session on every call.
        getBinding().rowA.setVisibility(isViewOnly() ? 8 : 0);
        ((LinearLayout) getBinding().dividerA).setVisibility(isViewOnly() ? 8 : 0);
        getBinding().iconB.setVisibility(isViewOnly() ? 8 : 0);
        ((RecyclerView) getBinding().primaryList).setVisibility(isViewOnly() ? 8 : 0);
        getBinding().header.setVisibility(isViewOnly() ? 8 : 0);
        // Only in view-only mode do sectionE and sectionB get other strings. Otherwise they keep
        // the text from the layout.
        if (isViewOnly()) {
            ((TextView) getBinding().sectionE).setText(getString(2131886668));
            ((TextView) getBinding().sectionB).setText(getString(2131886666));
        }
        // Codes 0, 1 and 3 to 6 stay bound here in both modes, even on views that were just
        // hidden. Code 7 is bound on dividerC further down, and only when place and binding are
        // both present.
        getBinding().iconA.setOnClickListener(new RowClickListener(this, i2));
        getBinding().iconE.setOnClickListener(new RowClickListener(this, i));
        // The second listener on rowA replaces the first one.
        getBinding().rowA.setOnClickListener(new RowClickListener(this, 2));
        getBinding().rowA.setOnClickListener(new RowClickListener(this, 3));
        ((LinearLayout) getBinding().dividerA).setOnClickListener(new RowClickListener(this, 4));
        getBinding().iconB.setOnClickListener(new RowClickListener(this, 5));
        getBinding().iconD.setOnClickListener(new RowClickListener(this, 6));
        // Purchase setup runs only when isViewOnly is false. It registers a purchase listener with
        // PinBindingFunction code 1 and calls initPurchases with ProfileLambda code 0 as its
        // callback. Each step is skipped on its own if PTGlobal.instance is null at that moment.
        if (!isViewOnly()) {
            PTGlobal pTGlobal4 = PTGlobal.instance;
            if (pTGlobal4 != null) {
                Context requireContext = requireContext();
                w5.k_2.i(requireContext, "requireContext()");
                pTGlobal4.getPurchaseHandler(requireContext).addListener("homeFragment", new PinBindingFunction(this, i));
            }
            PTGlobal pTGlobal5 = PTGlobal.instance;
            if (pTGlobal5 != null) {
                Context requireContext2 = requireContext();
                w5.k_2.i(requireContext2, "requireContext()");
                pTGlobal5.initPurchases(requireContext2, (kotlin.jvm.functions.Function1) new ProfileLambda(this, 0));
            }
        } else {
            ((LinearLayout) getBinding().dividerA).setVisibility(8);
            // Logs which user is shown and which session user views them. For example, shown user
            // u2 viewed by session user u1 gives Social Home for u2 by u1. Either side prints null
            // when its UserManager or id is missing.
            StringBuilder sb = new StringBuilder("Social Home for ");
            UserManager userManager3 = this.place;
            sb.append(userManager3 != null ? userManager3.userId : null);
            sb.append(" by ");
            PTGlobal pTGlobal6 = PTGlobal.instance;
            Log.i(this.logTag, sb.append((pTGlobal6 == null || (userManager2 = pTGlobal6.session) == null) ? null : userManager2.userId).toString());
            PTGlobal pTGlobal7 = PTGlobal.instance;
            ObservableList observableList;
            // Listens on the session user's followeesManager, not on place's, under the key
            // HomeFragmentSocial. Any null link in the chain skips the registration without an
            // error.
            if (pTGlobal7 != null && (userManager2 = pTGlobal7.session) != null && (observableList = userManager2.followeesManager) != null) {
                observableList.addListener("HomeFragmentSocial", new ProfileLambda(this, 1));
            }
        }
        // place is non-null here whenever the method did not return early. binding is checked
        // directly, since going through getBinding without it would throw.
        UserManager userManager4 = this.place;
        if (userManager4 != null) {
            this.place = userManager4;
            if (binding != null) {
                PinBindingFunction pinBindingFunction = new PinBindingFunction(this, 2);
                // Both profile listeners on the shown user use the key homeFragment. The
                // profilePictureManager listener, an ActionDispatcher with code 8, also captures
                // userManager4, the shown user.
                userManager4.profileManager.addListener("homeFragment", pinBindingFunction);
                userManager4.profilePictureManager.addListener("homeFragment", new ActionDispatcher(8, this, userManager4));
                ((LinearLayout) getBinding().dividerC).setOnClickListener(new RowClickListener(this, 7));
                // secondList shows the shown user's subPinManager through a FireBindingAdapter
                // named FlagsAdapter. Its callbacks are ProfileLambda codes 3 to 5 and
                // PinBindingFunction code 3. The remaining arguments are fixed nulls, flags and
                // the trailing 3407564, the same as the followees adapter further down.
                RecyclerView recyclerView = (RecyclerView) getBinding().secondList;
                // The result is discarded, but requireContext throws IllegalStateException when
                // the fragment is not attached, so this line stops here in that case.
                requireContext();
                // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false,
                // giving a left-to-right row. All five lists in this method use the same setup.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                CountryOrPlaceManager countryOrPlaceManager = userManager4.subPinManager;
                ProfileLambda profileLambda = new ProfileLambda(this, 3);
                ProfileLambda profileLambda2 = new ProfileLambda(this, 4);
                ProfileLambda profileLambda3 = new ProfileLambda(this, 5);
                PinBindingFunction pinBindingFunction2 = new PinBindingFunction(this, 3);
                recyclerView.setAdapter(new FireBindingAdapter(profileLambda, profileLambda2, null, countryOrPlaceManager, "FlagsAdapter", null, 0, true, false, false, false, null, null, profileLambda3, pinBindingFunction2, null, 3407564));
                // Visits of the shown user go into an EmptyStateAdapter named HomeVisitAdapter
                // with CardClickHandler code 2. The empty-state title and subtitle depend on the
                // mode: when not view-only, they are the empty_trips strings. AddPinClickAction
                // code 1 is passed in both modes.
                RecyclerView recyclerView2 = (RecyclerView) getBinding().recyclerView;
                getContext();
                recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                Context requireContext3 = requireContext();
                w5.k_2.i(requireContext3, "requireContext()");
                VisitManager visitManager = userManager4.visitManager;
                CardClickHandler cardClickHandler = new CardClickHandler(this, 2);
                String string = getString(isViewOnly() ? 2131886276 : 2131886278);
                w5.k_2.i(string, "if(viewOnly) getString(R…string.empty_trips_title)");
                String string2 = getString(isViewOnly() ? 2131886275 : 2131886277);
                w5.k_2.i(string2, "if(viewOnly) getString(R…ing.empty_trips_subtitle)");
                recyclerView2.setAdapter(new EmptyStateAdapter(requireContext3, visitManager, "HomeVisitAdapter", cardClickHandler, 2131165392, string, string2, new AddPinClickAction(this, i), null, 1552));
                // Stats cards follow the same pattern as visits. They use statsCardManager, the
                // name HomeStatAdapter, CardClickHandler code 1 and AddPinClickAction code 0, and
                // when not view-only the empty_stats strings.
                RecyclerView recyclerView3 = (RecyclerView) getBinding().container;
                getContext();
                recyclerView3.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                Context requireContext4 = requireContext();
                w5.k_2.i(requireContext4, "requireContext()");
                QueryList jsonArrayManager2 = userManager4.statsCardManager;
                CardClickHandler cardClickHandler2 = new CardClickHandler(this, i);
                String string3 = getString(isViewOnly() ? 2131886274 : 2131886267);
                w5.k_2.i(string3, "if(viewOnly) getString(R…string.empty_stats_title)");
                String string4 = getString(isViewOnly() ? 2131886273 : 2131886266);
                w5.k_2.i(string4, "if(viewOnly) getString(R…ing.empty_stats_subtitle)");
                recyclerView3.setAdapter(new EmptyStateAdapter(requireContext4, jsonArrayManager2, "HomeStatAdapter", cardClickHandler2, 2131165391, string3, string4, new AddPinClickAction(this, 0), null, 1552));
                // header is set again here, to the same value as the first setting. Only when not
                // view-only is the blog list built, from blogCardManager. Unlike the other two
                // EmptyStateAdapters, it passes null in place of an AddPinClickAction, and its
                // last argument is 1808 rather than 1552.
                if (isViewOnly()) {
                    getBinding().header.setVisibility(8);
                } else {
                    getBinding().header.setVisibility(0);
                    RecyclerView recyclerView4 = (RecyclerView) getBinding().primaryList;
                    getContext();
                    recyclerView4.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                    Context requireContext5 = requireContext();
                    w5.k_2.i(requireContext5, "requireContext()");
                    QueryList queryList = userManager4.blogCardManager;
                    CardClickHandler cardClickHandler3 = new CardClickHandler(this, 0);
                    String string5 = getString(2131886243);
                    w5.k_2.i(string5, "getString(R.string.empty_blogs_title)");
                    String string6 = getString(2131886242);
                    w5.k_2.i(string6, "getString(R.string.empty_blogs_subtitle)");
                    recyclerView4.setAdapter(new EmptyStateAdapter(requireContext5, queryList, "BlogAdapter", cardClickHandler3, 2131165388, string5, string6, null, null, 1808));
                }
                // rowE and thirdList are used only when not view-only. There they list the
                // followees of the shown user, from place's followeesManager, whereas the
                // view-only branch above listened to the session user's followees instead.
                if (isViewOnly()) {
                    getBinding().rowE.setVisibility(8);
                } else {
                    getBinding().rowE.setVisibility(0);
                    RecyclerView recyclerView5 = (RecyclerView) getBinding().thirdList;
                    getContext();
                    recyclerView5.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                    // Items are bound by the static PinLambda binders. ActionDispatcher code 9
                    // captures both this list and the fragment.
                    recyclerView5.setAdapter(new FireBindingAdapter(PinLambda.headerBinder, PinLambda.pinRowBinderAlt, null, userManager4.followeesManager, "homeFolloweesAdapter", null, 0, true, false, false, false, null, null, new ProfileLambda(this, 6), new ActionDispatcher(9, recyclerView5, this), null, 3407564));
                }
            }
        }
        // Both the session user's id and the shown user's id must be non-null; otherwise sectionA
        // and sectionC get no click listener. pairKey joins them viewer first with a hyphen. For
        // example, viewer u1 on owner u2 gives u1-u2, and on their own profile gives u1-u1.
        PTGlobal pTGlobal8 = PTGlobal.instance;
        String viewerId;
        String ownerId;
        if (pTGlobal8 != null && (userManager = pTGlobal8.session) != null && (viewerId = userManager.userId) != null) {
            UserManager userManager5 = this.place;
            if (userManager5 != null && (ownerId = userManager5.userId) != null) {
                final String pairKey = viewerId + "-" + ownerId;
                // sectionA gets both ids and the key, through MultiClickListener code 2. sectionC
                // gets only the key, through ActionClickListener code 10.
                getBinding().sectionA.setOnClickListener(new MultiClickListener(this, ownerId, viewerId, pairKey, 2));
                getBinding().sectionC.setOnClickListener(new ActionClickListener(10, this, pairKey));
            }
        }
    }

    /**
     * Read fresh on every call from place and PTGlobal.instance, so the result follows the current
     * session. Either id is null when its holder or PTGlobal.instance is missing, and the result
     * is the negation of w5.k_2.b applied to the shown id and the session id.
     */
    public final boolean isViewOnly() {
        UserManager userManager = this.place;
        String sessionUserId = null;
        String shownUserId = userManager != null ? userManager.userId : null;
        PTGlobal pTGlobal = PTGlobal.instance;
        PTGlobal pTGlobal2 = PTGlobal.instance;
        UserManager userManager2;
        if (pTGlobal2 != null && (userManager2 = pTGlobal2.session) != null) {
            sessionUserId = userManager2.userId;
        }
        return !w5.k_2.b(shownUserId, sessionUserId);
    }

    /**
     * Does nothing when place is null, for example when onViewCreated returned early. Otherwise it
     * opens the sheet for placeID on behalf of the shown user.
     */
    public final void showPlaceSheet(String placeID) {
        w5.k_2.j(placeID, "placeID");
        UserManager userManager = this.place;
        if (userManager == null) {
            return;
        }
        // The sheet parts come from SocialActivity's static bottomSheetHelper in view-only mode
        // and from TabActivity's static bottomSheetHolder otherwise. isViewOnly is evaluated again
        // below for the flag passed on; both calls read the same state, so they agree unless the
        // session changes in between.
        TabBottomSheetProvider tabBottomSheetProvider = isViewOnly() ? SocialActivity.bottomSheetHelper : TabActivity.bottomSheetHolder;
        Log.i(this.logTag, "BottomSheet for " + userManager.userId);
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so the sheet is never opened from a detached fragment.
        FragmentActivity requireActivity = requireActivity();
        ScrollDetailBinding scrollDetailBinding = tabBottomSheetProvider.getBottomSheetBinding();
        boolean isViewOnly = isViewOnly();
        ConstraintLayout bottomSheetLayout = tabBottomSheetProvider.getBottomSheetLayout();
        BottomSheetBehavior bottomSheetBehavior = tabBottomSheetProvider.getBottomSheetBehavior();
        w5.k_2.i(requireActivity, "requireActivity()");
        // Passes the activity, placeID, the provider's layout, binding and behavior, the shown
        // user and the view-only flag. The remaining nulls, true and 2848 are fixed values for
        // every call from this fragment.
        IntentUtils.openPlaceSheet(requireActivity, placeID, bottomSheetLayout, scrollDetailBinding, bottomSheetBehavior, null, userManager, isViewOnly, null, true, null, 2848);
    }

    @Override
    public final String toString() {
        return "HomeFragment";
    }
}
