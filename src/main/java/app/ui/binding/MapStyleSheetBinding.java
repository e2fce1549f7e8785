package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import viewbinding.ItemViewHolder;

/**
 * One class serves two layouts: mode 0 is the map style sheet (map_style_sheet, LinearLayout
 * root), mode 1 the pin list (fragment_list, ConstraintLayout root). The fields of the other
 * layout stay null.
 */
public final class MapStyleSheetBinding implements ItemViewHolder {
  public final int mode;

  public final ViewGroup rootView;

  // Mode 0: the map style sheet.
  public final View styleList;

  public final View firstSwitch;

  public final View secondSwitch;

  public final View pinSizeBar;

  // Mode 1: the pin list.
  public final CardView cardView;

  public final MotionLayout motionLayout;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  public final SegmentedButtonGroup segmentedGroup;

  public final TextView emptyText;

  public final TextView headerText;

  /**
   * Mode 0. The rows, the map and satellite buttons and the three labels are required by the
   * caller but not kept.
   */
  public MapStyleSheetBinding(LinearLayout rootView, View mapRow, View radarRow, View trafficRow,
      Switch locationSwitch, Switch trafficSwitch, ImageView mapButton, ImageView satelliteButton,
      SeekBar pinSizeBar, RecyclerView styleList, TextView label, TextView firstLabel,
      TextView secondLabel) {
    this.mode = 0;
    this.rootView = rootView;
    this.styleList = styleList;
    this.firstSwitch = locationSwitch;
    this.secondSwitch = trafficSwitch;
    this.pinSizeBar = pinSizeBar;
    this.cardView = null;
    this.motionLayout = null;
    this.recyclerView = null;
    this.searchView = null;
    this.segmentedGroup = null;
    this.emptyText = null;
    this.headerText = null;
  }

  /**
   * Mode 1. The first text (tvCancel) is the empty-list text, the third (tvListTitle) the header;
   * the count container, the segments and the edit text are required but not kept.
   */
  public MapStyleSheetBinding(ConstraintLayout rootView, CardView cardView,
      LinearLayout countContainer, MotionLayout motionLayout, RecyclerView recyclerView,
      SearchView searchView, SegmentedButtonGroup segmentedGroup, SegmentedButton allButton,
      SegmentedButton visitedButton, SegmentedButton wishlistButton, TextView emptyText,
      TextView editText, TextView headerText) {
    this.mode = 1;
    this.rootView = rootView;
    this.styleList = null;
    this.firstSwitch = null;
    this.secondSwitch = null;
    this.pinSizeBar = null;
    this.cardView = cardView;
    this.motionLayout = motionLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.segmentedGroup = segmentedGroup;
    this.emptyText = emptyText;
    this.headerText = headerText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
