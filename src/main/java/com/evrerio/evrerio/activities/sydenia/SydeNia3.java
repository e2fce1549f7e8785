/*
 * Place search screen that sends typed text to the shared SearchEngine and shows the results in a
 * SearchListFragment placed in the fragment container. onCreate binds the layout, wires the
 * bottom-sheet behavior, the tabbed ViewPager and the SearchView listeners, and reads home_mode
 * from the intent, which changes the title texts and focuses search. Each text change cancels the
 * running search, starts a new one in a coroutine, and adds or reveals the list fragment; results
 * come back through searchListener. showBottomSheet opens a place in the bottom sheet, and
 * onDestroy detaches the engine only while it still points at this screen's listener.
 */
package com.evrerio.evrerio.activities.sydenia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.libraries.places.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinBottomSheetType;

import app.ui.binding.ContentBinding;
import app.ui.binding.ScrollDetailBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;

import id.g_2;

import java.util.Iterator;

import app.listeners.UserManager;

import pager.PinAddPagerAdapter;

import app.sydenia.view.SydeNiaClickListener;
import app.sydenia.view.SydeNiaCloseListener;
import app.sydenia.view.SydeNiaFocusListener;
import app.sydenia.view.SearchListFragment;
import app.sydenia.view.SearchResultsHandler;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import app.search.SearchEngine;
import app.search.SearchSource;
import app.search.SearchStepRunner;

import utils.IntentUtils;

import app.sync.firestore.ObservableList;

import app.maps.k_2;


public final class SydeNia3 extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public ContentBinding binding;
    public PinAddPagerAdapter pagerAdapter;
    public BottomSheetBehavior bottomSheetBehavior;
    public ConstraintLayout bottomSheetConstraintLayout;
    public SearchListFragment listFragment;
    /**
     * Starts true but is always overwritten in onCreate from the intent, where a missing extra
     * gives false.
     */
    public boolean homeMode = true;
    public final String tag = "SydeNia3";
    /**
     * Created once per activity; onDestroy compares the engine's listener to this exact instance.
     */
    public final SearchResultsHandler searchListener = new SearchResultsHandler(this);

    public final void showBottomSheet(Pin pin, boolean expand) {
        PTGlobal pTGlobal = PTGlobal.instance;
        UserManager session;
        ObservableList pinManager;
        Iterable items;
        Pin pin2;
        // Look up whether the user already has this place among their pins
        if (pTGlobal != null && (session = pTGlobal.session) != null && (pinManager = session.pinManager) != null && (items = pinManager.items) != null) {
            Iterator it = items.iterator();
            Object item;
            // Walks the items until one has the same place id; if the iterator runs out, item is
            // set to null. Every item is cast to Pin.
            do {
                if (!it.hasNext()) {
                    item = null;
                    break;
                }
                item = it.next();
            } while (!k_2.b(((Pin) item).getPlaceID(), pin.getPlaceID()));
            pin2 = (Pin) item;
        } else {
            pin2 = null;
        }
        // The matching saved pin, or null, is logged next to the passed pin; openPlaceSheet below
        // gets the passed pin.
        Log.i(this.tag, "OPEN BOTTOM SHEET, " + pin + " " + pin2);
        PinBottomSheetType type = PinBottomSheetType.DISCOVER;
        String placeID = pin.getPlaceID();
        ConstraintLayout constraintLayout2 = this.bottomSheetConstraintLayout;
        if (constraintLayout2 == null) {
            k_2.P("bottomSheetConstraintLayout");
            throw null;
        }
        // Both bottom-sheet fields are assigned in onCreate, so calling this before onCreate ends
        // in an exception.
        BottomSheetBehavior bottomSheetBehavior2 = this.bottomSheetBehavior;
        if (bottomSheetBehavior2 == null) {
            k_2.P("bottomSheetBehavior");
            throw null;
        }
        PTGlobal pTGlobal3 = PTGlobal.instance;
        // The session may be null here, and is passed on as is.
        UserManager userManager2 = pTGlobal3 != null ? pTGlobal3.session : null;
        if (constraintLayout2 == null) {
            k_2.P("bottomSheetConstraintLayout");
            throw null;
        }
        // The sheet layout is bound again on each call, and expand is passed straight through to
        // openPlaceSheet.
        IntentUtils.openPlaceSheet(this, placeID, constraintLayout2, ScrollDetailBinding.bind(constraintLayout2), bottomSheetBehavior2, type, userManager2, false, pin, expand, this, 256);
    }

    public static final int defaultIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView below attaches it once every required view was
        // found.
        View inflate = getLayoutInflater().inflate( 2131492907, null, false);
        // i holds the id currently being looked up, so the exception at the end names the first
        // missing view.
        int i = 2131296361;
        AppBarLayout appbar = (AppBarLayout) g_2.h( inflate, 2131296361);
        if (appbar != null) {
            i = 2131296390;
            View findViewById = g_2.h( inflate, 2131296390);
            if (findViewById != null) {
                // The bottom-sheet child is an included layout, so it is wrapped in its own
                // ScrollDetailBinding.
                ScrollDetailBinding bottomSheet = ScrollDetailBinding.bind(findViewById);
                i = 2131297039;
                ProgressBar progressBar = (ProgressBar) g_2.h( inflate, 2131297039);
                if (progressBar != null) {
                    i = 2131297092;
                    FragmentContainerView fragmentContainer = (FragmentContainerView) g_2.h( inflate, 2131297092);
                    if (fragmentContainer != null) {
                        i = 2131297093;
                        SearchView searchView = (SearchView) g_2.h( inflate, 2131297093);
                        if (searchView != null) {
                            i = 2131297179;
                            TextView textView2 = (TextView) g_2.h( inflate, 2131297179);
                            if (textView2 != null) {
                                i = 2131297191;
                                TabLayout tabs = (TabLayout) g_2.h( inflate, 2131297191);
                                if (tabs != null) {
                                    // The title view is looked up with the Places library's
                                    // R.id.title, not an app id.
                                    i = R.id.title;
                                    TextView textView3 = (TextView) g_2.h( inflate, R.id.title);
                                    if (textView3 != null) {
                                        i = 2131297358;
                                        ViewPager viewPager = (ViewPager) g_2.h( inflate, 2131297358);
                                        if (viewPager != null) {
                                            this.binding = new ContentBinding((CoordinatorLayout) inflate, appbar, bottomSheet, progressBar, fragmentContainer, searchView, textView3, tabs, textView2, viewPager);
                                            setContentView(inflate);
                                            ContentBinding binding = this.binding;
                                            if (binding == null) {
                                                k_2.P("binding");
                                                throw null;
                                            }
                                            // The sheet's root ConstraintLayout is the view that
                                            // carries the bottom-sheet behavior.
                                            ConstraintLayout safe = ((ScrollDetailBinding) binding.contentView).rootView;
                                            k_2.i(safe, "binding.bottomSheet.constraintLayout");
                                            this.bottomSheetConstraintLayout = safe;
                                            // BottomSheetBehavior.from throws if the view is not a
                                            // direct child of a CoordinatorLayout or has no
                                            // BottomSheetBehavior; the inflated root here is a
                                            // CoordinatorLayout.
                                            BottomSheetBehavior obj = BottomSheetBehavior.from(safe);
                                            k_2.i(obj, "from(bottomSheetConstraintLayout)");
                                            this.bottomSheetBehavior = obj;

                                            // home_mode is read once here and then passed to the
                                            // pager adapter and to the list fragment's arguments.
                                            this.homeMode = getIntent().getBooleanExtra("home_mode", false);
                                            FragmentManager fragmentManager = getSupportFragmentManager();
                                            k_2.i(fragmentManager, "supportFragmentManager");
                                            this.pagerAdapter = new PinAddPagerAdapter(this, fragmentManager, this.homeMode);

                                            boolean z3 = this.homeMode;
                                            // A fresh list fragment is prepared on every creation;
                                            // it is only added to the screen on the first text
                                            // change.
                                            SearchListFragment searchListFragment = new SearchListFragment();
                                            Bundle bundle2 = new Bundle();
                                            bundle2.putBoolean("home_mode", z3);
                                            searchListFragment.setArguments(bundle2);
                                            this.listFragment = searchListFragment;
                                            // A recreated screen goes on with the list fragment
                                            // that was restored under its tag.
                                            Fragment restored = getSupportFragmentManager().findFragmentByTag("searchListFragment");
                                            // Keeping the restored instance means the show call in
                                            // onQueryTextChange acts on the fragment that is
                                            // actually attached, not on an unattached new one.
                                            if (restored != null) {
                                                this.listFragment = (SearchListFragment) restored;
                                            }

                                            ContentBinding binding1 = this.binding;
                                            if (binding1 == null) {
                                                k_2.P("binding");
                                                throw null;
                                            }
                                            ViewPager viewPager2 = (ViewPager) binding1.actionView;
                                            k_2.i(viewPager2, "binding.viewPager");
                                            PinAddPagerAdapter sydeNiaPagerAdapter = this.pagerAdapter;
                                            if (sydeNiaPagerAdapter == null) {
                                                k_2.P("pagerAdapter");
                                                throw null;
                                            }
                                            viewPager2.setAdapter(sydeNiaPagerAdapter);
                                            ContentBinding binding2 = this.binding;
                                            if (binding2 == null) {
                                                k_2.P("binding");
                                                throw null;
                                            }
                                            TabLayout tabLayout = (TabLayout) binding2.secondImage;
                                            k_2.i(tabLayout, "binding.tabs");
                                            // setupWithViewPager fills the tabs from the pager
                                            // adapter and keeps the selected tab in step with the
                                            // page.
                                            tabLayout.setupWithViewPager(viewPager2);
                                            viewPager2.setOnClickListener((View.OnClickListener) (new SydeNiaClickListener(this, 0)));
                                            tabLayout.setOnClickListener((View.OnClickListener) (new SydeNiaClickListener(this, 1)));

                                            ContentBinding binding3 = this.binding;
                                            if (binding3 == null) {
                                                k_2.P("binding");
                                                throw null;
                                            }
                                            ((SearchView) binding3.firstImage).setOnQueryTextListener(this);
                                            ContentBinding binding4 = this.binding;
                                            if (binding4 == null) {
                                                k_2.P("binding");
                                                throw null;
                                            }
                                            ((SearchView) binding4.firstImage).setOnFocusChangeListener((View.OnFocusChangeListener) (new SydeNiaFocusListener(this, 0)));
                                            ContentBinding binding5 = this.binding;
                                            if (binding5 == null) {
                                                k_2.P("binding");
                                                throw null;
                                            }
                                            ((SearchView) binding5.firstImage).setOnCloseListener((SearchView.OnCloseListener) (new SydeNiaCloseListener(this)));
                                            ContentBinding binding6 = this.binding;
                                            if (binding6 == null) {
                                                k_2.P("binding");
                                                throw null;
                                            }
                                            ((SearchView) binding6.firstImage).setOnClickListener((View.OnClickListener) (new SydeNiaClickListener(this, 2)));
                                            ContentBinding binding7 = this.binding;
                                            if (binding7 == null) {
                                                k_2.P("binding");
                                                throw null;
                                            }
                                            ((SearchView) binding7.firstImage).setOnQueryTextFocusChangeListener((View.OnFocusChangeListener) (new SydeNiaFocusListener(this, 1)));

                                            // The back callback is tied to this activity's
                                            // lifecycle and is removed with it.
                                            getOnBackPressedDispatcher().addCallback(this, new SearchBackCallback(this));
                                            // Only in home mode are the title and subtitle
                                            // replaced and the search field focused at once.
                                            if (this.homeMode) {
                                                ContentBinding binding8 = this.binding;
                                                if (binding8 == null) {
                                                    k_2.P("binding");
                                                    throw null;
                                                }
                                                String string = getString(2131886329);
                                                binding8.subtitleView.setText(string);
                                                ContentBinding binding9 = this.binding;
                                                if (binding9 == null) {
                                                    k_2.P("binding");
                                                    throw null;
                                                }
                                                String string2 = getString(2131886328);
                                                binding9.titleView.setText(string2);
                                                ContentBinding binding10 = this.binding;
                                                if (binding10 == null) {
                                                    k_2.P("binding");
                                                    throw null;
                                                }
                                                ((SearchView) binding10.firstImage).requestFocus();
                                            }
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
        // Reached when any required view lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        // Returning true tells SearchView the submit was handled, so it takes no default action;
        // results come only from text changes.
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        Log.i(this.tag, "Query text change " + str);
        SearchEngine searchEngine = SearchEngine.INSTANCE;
        // Each change first cancels the search in progress, so typing "ca" then "caf" stops the
        // "ca" run before "caf" starts.
        searchEngine.cancel();
        // Null or empty text only hides the progress bar; no new search is started.
        if (str != null && str.length() != 0) {
            ContentBinding binding = this.binding;
            if (binding == null) {
                k_2.P("binding");
                throw null;
            }
            ((ProgressBar) binding.bottomView).setVisibility(0);
            // The engine is pointed at this screen's listener and given the new term before the
            // coroutine starts.
            searchEngine.listener = this.searchListener;
            Log.i("SearchEngine", "New Term ".concat(str));
            searchEngine.lastQuery = str;
            searchEngine.canceled = false;
            if (str.length() == 0) {
                searchEngine.filterAndDeliver(Collections.emptyList(), false, SearchSource.TEXT);
            } else {
                // The search runs in a GlobalScope coroutine, so it outlives this activity;
                // onDestroy cancels it if the engine still reports to this screen.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchStepRunner(searchEngine, str, null));
            }
        } else {
            ContentBinding binding = this.binding;
            if (binding == null) {
                k_2.P("binding");
                throw null;
            }
            ((ProgressBar) binding.bottomView).setVisibility(8);
        }
        // The list fragment is added on the first change, including an empty one, into the same
        // container found in onCreate, under the tag that onCreate also looks up.
        if (getSupportFragmentManager().findFragmentByTag("searchListFragment") == null) {
            Log.i(this.tag, "Adding list fragment");
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            SearchListFragment searchListFragment = this.listFragment;
            if (searchListFragment == null) {
                k_2.P("listFragment");
                throw null;
            }
            transaction.add( 2131297092, searchListFragment, "searchListFragment");
            transaction.commit();
        } else {
            Fragment findFragmentById = getSupportFragmentManager().findFragmentByTag("searchListFragment");
            // A fragment that is already visible is left as it is; only a hidden one is shown
            // again.
            if (findFragmentById != null && findFragmentById.isHidden()) {
                Log.i(this.tag, "Showing list fragment");
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                SearchListFragment searchListFragment = this.listFragment;
                if (searchListFragment != null) {
                    transaction.show(searchListFragment);
                    transaction.commit();
                } else {
                    k_2.P("listFragment");
                    throw null;
                }
            }
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        SearchEngine searchEngine = SearchEngine.INSTANCE;
        // Another screen may have taken over the shared engine since, so it is cancelled and
        // cleared only if this screen's listener is still set.
        if (searchEngine.listener == this.searchListener) {
            searchEngine.cancel();
            searchEngine.listener = null;
        }
        super.onDestroy();
    }

}
