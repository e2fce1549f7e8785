package app.ui.mapsettings;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.dataclasses.MapStyle;
import com.evrerio.evrerio.dataclasses.Profile;

import app.photos.ActionClickListener;
import app.ui.binding.ConstraintItemBinding;
import app.ui.binding.MapStyleSheetBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The map options sheet's callbacks. Kind 0 binds one style row (style, position, row): its image,
 * its name, the selected mark, and a click that picks it (ActionClickListener kind 12). Kind 1
 * follows the profile (change, before, after): the sheet shows the profile's style and pin size.
 */
public final class MapStyleDialogCallback implements Function3 {
    public final MapStyleBottomSheetDialog dialog;
    public final int kind;

    public MapStyleDialogCallback(MapStyleBottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        if (kind == 0) {
            MapStyle style = (MapStyle) first;
            ConstraintItemBinding row = (ConstraintItemBinding) third;
            row.iconView.setImageResource(style.getImageResource());
            row.titleText.setText(style.name().replace('_', ' '));
            row.rootView.setSelected(style == dialog.selectedStyle);
            row.rootView.setOnClickListener(new ActionClickListener(12, dialog, style));
            return Unit.INSTANCE;
        }
        Profile profile = (Profile) third;
        MapStyleSheetBinding binding = dialog.binding;
        // Nothing to show before the profile has loaded or once the sheet's views are gone.
        if (profile == null || binding == null) {
            return Unit.INSTANCE;
        }
        dialog.selectedStyle = profile.getMapStyle();
        ((SeekBar) binding.pinSizeBar).setProgress(profile.getPinSize() / 10);
        RecyclerView.Adapter adapter = ((RecyclerView) binding.styleList).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
