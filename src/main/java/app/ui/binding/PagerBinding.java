/*
 * Serves five layouts through one holder. Each constructor sets layoutId to a value from 0 to 4
 * and maps its views into shared fields, and several parameters are stored under another field's
 * name. inflate builds layout 0 from activity_main by finding seven views by ID in order, and it
 * throws on the first one missing, naming it. getRoot and getConstraintLayout both read layoutId
 * to cast rootView to the class the chosen constructor accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

public final class PagerBinding implements ItemViewHolder {
  /**
   * Unlike the other generic fields, this one is typed as TextView, so every constructor has to
   * route a TextView into it. Layout 0 uses the tabContainer parameter, layout 1 uses titleView,
   * and the rest use scrollView.
   */
  public final TextView scrollView;

  public final View titleView;

  /**
   * Values 0, 1 and 3 mark a ConstraintLayout root, 2 marks a CoordinatorLayout and 4 a
   * FrameLayout. getRoot casts according to this value.
   */
  public final int layoutId;

  public final ViewGroup rootView;

  public final View fragmentView;

  public final View subtitleView;

  public final View tabContainer;

  public final View pagerView;

  public final View cardView;

  public PagerBinding(ConstraintLayout rootView, ImageView cardView,
      ImageView fragmentView, ImageView pagerView, TextView tabContainer,
      TextView subtitleView, TextView titleView, TextView scrollView) {
    // Layout 0 rotates three text fields. The text passed as tabContainer lands in scrollView, the
    // one passed as titleView lands in tabContainer, and the one passed as scrollView lands in
    // titleView.
    this.layoutId = 0;
    this.rootView = rootView;
    this.cardView = cardView;
    this.fragmentView = fragmentView;
    this.pagerView = pagerView;
    this.scrollView = tabContainer;
    this.subtitleView = subtitleView;
    this.tabContainer = titleView;
    this.titleView = scrollView;
  }

  public PagerBinding(ConstraintLayout rootView, View cardView,
      ConstraintLayout fragmentView, TextView titleView,
      RecyclerView pagerView, TextView subtitleView, TextView tabContainer,
      LinearLayout scrollView) {
    // Layout 1 swaps two fields. The TextView passed as titleView goes to scrollView, and the
    // LinearLayout passed as scrollView goes to titleView.
    this.layoutId = 1;
    this.rootView = rootView;
    this.cardView = cardView;
    this.fragmentView = fragmentView;
    this.scrollView = titleView;
    this.pagerView = pagerView;
    this.subtitleView = subtitleView;
    this.tabContainer = tabContainer;
    this.titleView = scrollView;
  }

  public PagerBinding(ConstraintLayout rootView, CardView cardView,
      LinearLayout fragmentView, TabLayout pagerView,
      ViewPager subtitleView, LinearLayout tabContainer,
      ScrollView titleView, TextView scrollView) {
    // Layout 3 puts every parameter in the field of the same name, including the TabLayout in
    // pagerView and the ViewPager in subtitleView.
    this.layoutId = 3;
    this.rootView = rootView;
    this.cardView = cardView;
    this.fragmentView = fragmentView;
    this.pagerView = pagerView;
    this.subtitleView = subtitleView;
    this.tabContainer = tabContainer;
    this.titleView = titleView;
    this.scrollView = scrollView;
  }

  public PagerBinding(CoordinatorLayout rootView, CardView cardView,
      FragmentContainerView fragmentView, ProgressBar pagerView,
      RecyclerView tabContainer, SearchView titleView,
      TextView scrollView, TextView subtitleView) {
    // Layout 2 also keeps parameter and field names aligned. Its root is a CoordinatorLayout, so
    // getRoot casts it directly.
    this.layoutId = 2;
    this.rootView = rootView;
    this.cardView = cardView;
    this.fragmentView = fragmentView;
    this.pagerView = pagerView;
    this.tabContainer = tabContainer;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
  }

  public PagerBinding(FrameLayout rootView, ImageView cardView,
      FragmentContainerView pagerView, TextView scrollView,
      LinearLayout tabContainer, TextView subtitleView,
      LinearLayout titleView, ImageView fragmentView) {
    // Layout 4 keeps parameter and field names aligned. Its root is a FrameLayout, which getRoot
    // reaches through the default case.
    this.layoutId = 4;
    this.rootView = rootView;
    this.cardView = cardView;
    this.pagerView = pagerView;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.fragmentView = fragmentView;
  }

  /**
   * Layout 0 (activity_main, the start screen). The welcome text is passed as scrollView, so the
   * constructor stores it in titleView.
   */
  public static PagerBinding inflate(LayoutInflater inflater) {
    // No parent is given, so layout params on the XML root are ignored and the caller is
    // responsible for attaching the root.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    // Updated before each lookup, so once a break happens it names the view that was missing.
    int id;
    missingId: {
      id = R.id.image_view_logo;
      ImageView logo = ViewBindings.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.imageView1;
      ImageView header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.imageView2;
      ImageView pin = ViewBindings.findChildViewById(root, id);
      if (pin == null) {
        break missingId;
      }
      id = R.id.ptTextView;
      TextView note = ViewBindings.findChildViewById(root, id);
      if (note == null) {
        break missingId;
      }
      id = R.id.textView2;
      TextView tagline = ViewBindings.findChildViewById(root, id);
      if (tagline == null) {
        break missingId;
      }
      id = R.id.textView1;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(root, id);
      if (welcomeText == null) {
        break missingId;
      }
      // Following the layout 0 mapping, note ends up in scrollView, tagline in subtitleView and
      // title in tabContainer. The logo, header and pin keep cardView, fragmentView and pagerView.
      return new PagerBinding((ConstraintLayout) root, logo, header, pin, note, tagline, title,
          welcomeText);
    }
    // getResourceName gives a readable package:type/entry name for the numeric ID in the error
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Layouts 0, 1 and 3 go through getConstraintLayout, while 2 and 4 cast rootView directly to
    // their own classes.
    switch (layoutId) {
      case 0:
        return getConstraintLayout();
      case 1:
        return getConstraintLayout();
      case 2:
        return (CoordinatorLayout) rootView;
      case 3:
        return getConstraintLayout();
      default:
        return (FrameLayout) rootView;
    }
  }

  /**
   * Every branch casts rootView to ConstraintLayout, so this works only for layouts 0, 1 and 3.
   * For 2 or 4 the cast throws ClassCastException.
   */
  public final ConstraintLayout getConstraintLayout() {
    switch (layoutId) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
    }
    return (ConstraintLayout) rootView;
  }
}
