/*
 * Bottom sheet for map display settings: a horizontal list of map styles, two switches and a
 * pin-size slider. onCreateView inflates the layout, looks up twelve child views in a fixed order
 * and stores them in binding, throwing NullPointerException that names the first missing id.
 * onViewCreated depends on that binding. It fills the style list from styles, registers a
 * profile-manager listener when a session exists, and attaches the switch and slider listeners.
 * selectedStyle is mutable and starts at the default style.
 */
package app.ui.mapsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackAdapter;
import app.maps.Intrinsics;
import app.ui.binding.MapStyleSheetBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.dataclasses.MapStyle;

import java.util.List;

import profile.ToggleListener;

import adapters.FireBindingAdapter;

import androidx.viewbinding.ViewBindings;

public final class MapStyleBottomSheetDialog extends BottomSheetDialogFragment {

    public MapStyleSheetBinding binding;
    public final List<MapStyle> styles;
    public MapStyle selectedStyle;

    /**
     * The order of this list is the left-to-right order in which the styles are shown.
     */
    public MapStyleBottomSheetDialog() {
        styles = Intrinsics.asList(
                MapStyle.normal_default,
                MapStyle.hybrid_default,
                MapStyle.normal_dark,
                MapStyle.normal_minimalist,
                MapStyle.terrain_default,
                MapStyle.normal_light,
                MapStyle.normal_pale,
                MapStyle.normal_piri
        );
        // Starts at normal_default, which is also the first entry of styles.
        selectedStyle = MapStyle.normal_default;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        // Inflated without a parent, so the container argument is not used.
        View sheetView = this.getLayoutInflater().inflate(R.layout.map_style_sheet,null,false);
        // i always holds the id being looked up, so the error below reports the first view that
        // could not be found.
        int i = R.id.ll_map;
        View mapRow = ViewBindings.findChildViewById(sheetView, i);
        if(mapRow != null){

            i = R.id.ll_radar;
            View radarRow = ViewBindings.findChildViewById(sheetView, i);
            if(radarRow != null){

                i = R.id.ll_traffic;
                View trafficRow = ViewBindings.findChildViewById(sheetView, i);
                if(trafficRow != null){

                    i = R.id.sw_location;
                    Switch locationSwitch = (Switch) ViewBindings.findChildViewById(sheetView, i);
                    if(locationSwitch != null){

                        i = R.id.sw_traffic;
                        Switch trafficSwitch = (Switch) ViewBindings.findChildViewById(sheetView, i);
                        if(trafficSwitch != null){

                            i = R.id.test_button_1_map;
                            ImageView mapButton = (ImageView) ViewBindings.findChildViewById(sheetView, i);
                            if(mapButton != null){

                                i = R.id.test_button_1_sat;
                                ImageView satelliteButton = (ImageView) ViewBindings.findChildViewById(sheetView, i);
                                if(satelliteButton != null){

                                    i = R.id.pin_size_seekBar;
                                    SeekBar pinSizeBar = (SeekBar) ViewBindings.findChildViewById(sheetView, i);
                                    if(pinSizeBar != null){

                                        i = R.id.rv_map_style;
                                        RecyclerView styleList = (RecyclerView) ViewBindings.findChildViewById(sheetView, i);
                                        if(styleList != null){

                                            i = R.id.tv_label_s;
                                            TextView label = (TextView) ViewBindings.findChildViewById(sheetView, i);
                                            if(label != null){

                                                i = R.id.tv_label_1;
                                                TextView firstLabel = (TextView) ViewBindings.findChildViewById(sheetView, i);
                                                if(firstLabel != null){

                                                    i = R.id.tv_label_2;
                                                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(sheetView, i);
                                                    if(secondLabel != null){

                                                        // The inflated root is itself a LinearLayout and
                                                        // becomes this fragment's view.
                                                        LinearLayout root = (LinearLayout) sheetView;
                                                        this.binding = new MapStyleSheetBinding(root, mapRow, radarRow, trafficRow, locationSwitch, trafficSwitch, mapButton, satelliteButton, pinSizeBar, styleList, label, firstLabel, secondLabel);
                                                        Intrinsics.checkNotNullExpressionValue(root,"binding.root");
                                                        return root;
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

        // Reached only when one of the twelve lookups returned null, leaving i at that view's id.
        String resourceName = sheetView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view,"view");
        // binding is set in onCreateView. If that did not complete, this throws before any
        // listener is attached.
        MapStyleSheetBinding sheetBinding = this.binding;
        if(sheetBinding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView recyclerView = (RecyclerView) sheetBinding.styleList;
        // Horizontal and not reversed, so styles scroll left to right starting from
        // normal_default.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false));
        CallbackAdapter styleAdapter = new CallbackAdapter(this, 12);

        List<MapStyle> list = this.styles;
        MapStyleDialogCallback itemClickCallback = new MapStyleDialogCallback(this, 0);
        // The adapter is built over this.styles, with itemClickCallback bound to this dialog. The
        // remaining positional arguments are passed as null, false or constants.
        recyclerView.setAdapter(new FireBindingAdapter(styleAdapter, null, null, null, null, list, 0, false, false, false, false, null, null, null, itemClickCallback, null, 3669934));

        // The listener is added only when the global instance, its session and its profile manager
        // all exist. Otherwise the sheet opens without it.
        PTGlobal ptGlobal = PTGlobal.instance;
        if(ptGlobal != null && ptGlobal.session != null && ptGlobal.session.profileManager != null){
            ptGlobal.session.profileManager.addListener("bottomSheetStyle", new MapStyleDialogCallback(this, 1));
        }

        // Each switch gets its own ToggleListener instance with a different integer argument.
        sheetBinding = binding;
        if(sheetBinding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((Switch) sheetBinding.firstSwitch).setOnCheckedChangeListener(new ToggleListener(2));
        sheetBinding = binding;
        if(sheetBinding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Switch) sheetBinding.secondSwitch).setOnCheckedChangeListener(new ToggleListener(3));


        // The slider listener acts only when dragging stops, so intermediate progress steps are
        // not saved.
        sheetBinding = binding;
        if(sheetBinding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((SeekBar) sheetBinding.pinSizeBar).setOnSeekBarChangeListener(new PinSizeSeekListener());
    }

    public static final int DEFAULT_INDEX = 0;
}
