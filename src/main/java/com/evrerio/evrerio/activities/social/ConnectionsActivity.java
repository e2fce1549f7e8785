/*
 * Builds a screen with two vertical lists of user relations: one is fed by the session's followers
 * and one by its followees, alongside a search box, a segmented switch and a clickable label.
 * onCreate inflates the layout, confirms that each required child view exists, and wraps them in a
 * ContentBinding before wiring anything. It then reads the shared session from PTGlobal.instance.
 * Each list gets a DataManager built over one session manager with a fixed predicate, plus a
 * FireBindingAdapter that reads from that DataManager. The search, segment and label listeners are
 * all constructed with this activity as their first argument.
 */
package com.evrerio.evrerio.activities.social;

import app.sidesheet.SegmentPositionListener;

import adapters.FireBindingAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.UserRelation;

import base.BaseActivity;

import app.photos.SearchHandler;

import id.ViewLookup;

import app.sydenia.view.PinLambda;

import app.social.callbacks.ConnectionsClickListener;
import app.social.callbacks.FollowPromptBinder;
import app.social.callbacks.RelationCardBinder;

import app.ui.binding.ContentBinding;

import app.listeners.UserManager;

import app.sync.firestore.DataManager;

public final class ConnectionsActivity extends BaseActivity {
  /**
   * Assigned only once every required view has been found, so it stays null if onCreate throws.
   */
  public ContentBinding binding;

  public boolean isActive;

  /**
   * Filtered view over the session's followees, handed to the followees adapter; it stays null
   * when no session is available during onCreate.
   */
  public DataManager followeesFilter;

  /**
   * Filtered view over the session's followers, handed to the followers adapter; it stays null
   * under the same condition as followeesFilter.
   */
  public DataManager followersFilter;

  public String searchQuery = "";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = getLayoutInflater().inflate(2131492894, null, false);
    // Each id is stored in missingId before its lookup, so breaking out of the block leaves
    // missingId holding the id of the view that failed.
    int missingId = 2131296340;
    // Every required child view must exist; the first missing one is reported below.
    requiredViews:
    {
      TextView firstLabel = (TextView) ViewLookup.findChildViewById(root, missingId);
      if (firstLabel == null)  break requiredViews;
      missingId = 2131296608;
      TextView secondLabel = (TextView) ViewLookup.findChildViewById(root, missingId);
      if (secondLabel == null)  break requiredViews;
      missingId = 2131296666;
      RecyclerView followersList = (RecyclerView) ViewLookup.findChildViewById(root, missingId);
      if (followersList == null)  break requiredViews;
      missingId = 2131296670;
      RecyclerView followeesList = (RecyclerView) ViewLookup.findChildViewById(root, missingId);
      if (followeesList == null)  break requiredViews;
      missingId = 2131296808;
      LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(root, missingId);
      if (linearLayout == null)  break requiredViews;
      missingId = 2131297093;
      SearchView searchView = (SearchView) ViewLookup.findChildViewById(root, missingId);
      if (searchView == null)  break requiredViews;
      missingId = 2131297108;
      SegmentedButtonGroup segmentGroup = (SegmentedButtonGroup) ViewLookup.findChildViewById(root, missingId);
      if (segmentGroup == null)  break requiredViews;
      missingId = 2131297109;
      SegmentedButton firstSegment = (SegmentedButton) ViewLookup.findChildViewById(root, missingId);
      if (firstSegment == null)  break requiredViews;
      missingId = 2131297110;
      SegmentedButton secondSegment = (SegmentedButton) ViewLookup.findChildViewById(root, missingId);
      if (secondSegment == null)  break requiredViews;

      ContentBinding binding = new ContentBinding(
          (ConstraintLayout) root,
          firstLabel,
          secondLabel,
          followersList,
          followeesList,
          linearLayout,
          searchView,
          segmentGroup,
          firstSegment,
          secondSegment
      );
      // The field is set before setContentView and before any listener is attached, so the
      // callbacks created below can reach the views through it.
      this.binding = binding;
      setContentView(binding.getRoot());
      PTGlobal appContext = PTGlobal.instance;
      // Without the app instance or a session, the layout stays on screen but no listener, filter
      // or adapter is attached, and both filter fields stay null.
      if (appContext == null)  return;
      UserManager session = appContext.session;
      if (session == null)  return;

      ((SegmentedButtonGroup)
          binding.firstImage).setOnPositionChangedListener(new SegmentPositionListener(this, 3));
      // Both filters must exist before the adapters below, which take them as their data source;
      // each wraps one session manager with its own predicate and label string.
      followeesFilter = new DataManager(
          UserRelation.class,
          session.followeesManager,
          "ConnFolloweeFilter",
          PinLambda.userRelationTrueA
      );
      followersFilter = new DataManager(
          UserRelation.class,
          session.followersManager,
          "ConnFollowerFilter",
          PinLambda.userRelationTrueB
      );
      ((SearchView) binding.fragmentView)
          .setOnQueryTextListener(new SearchHandler(this, 1));
      ((SearchView) binding.fragmentView)
          .setQueryHint(getString(2131886576));

      // frameRoot holds the followers list; it uses a vertical, non-reversed LinearLayoutManager.
      RecyclerView followers = (RecyclerView) binding.frameRoot;
      followers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      // The followers adapter gets the card and row binders and reads from followersFilter; its
      // prompt and relation-card binders receive this activity and are built with variant 0, and
      // the card binder also gets this list and the session.
      followers.setAdapter(
          new FireBindingAdapter(
              PinLambda.pinCardBinder,
              PinLambda.pinRowBinder,
              null,
              followersFilter,
              "followersAdapter",
              null,
              0,
              true,
              false,
              false,
              false,
              null,
              null,
              new FollowPromptBinder(this, 0),
              new RelationCardBinder(this, followers, session, 0),
              null,
              3407564
          )
      );

      // contentView holds the followees list, laid out the same way as the followers list.
      RecyclerView followees = (RecyclerView) binding.contentView;
      followees.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      // This has the same shape as the followers adapter, but it uses the alternate binders, reads
      // from followeesFilter, builds its item binders with variant 1, and passes an extra name
      // string and a different trailing integer.
      followees.setAdapter(
          new FireBindingAdapter(
              PinLambda.pinCardBinderAlt,
              PinLambda.pinRowBinderAlt,
              null,
              followeesFilter,
              "followeesAdapter",
              null,
              0,
              true,
              false,
              false,
              false,
              null,
              null,
              new FollowPromptBinder(this, 1),
              new RelationCardBinder(this, followees, session, 1),
              "FolloweesAdapter",
              2358988
          )
      );
      // The label's click listener is attached last, so it is only set when both lists were wired.
      binding.subtitleView
          .setOnClickListener(new ConnectionsClickListener(this, 0));
      return;
    }
    // This is reached only by breaking out of the block; getResourceName turns missingId into its
    // resource name, and the NullPointerException aborts onCreate.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }
}
