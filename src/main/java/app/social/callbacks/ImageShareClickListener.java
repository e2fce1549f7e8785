/*
 * Click handler for the image share screen's controls, where the mode given to the constructor
 * picks which toggle runs against the shared activity. Mode 0 flips percent mode, swaps the switch
 * icon and recomputes the count. Mode 1 flips isInitialized and shows or hides the content layout.
 * Mode 2 flips isLoading, hides the count layout while it is set and redraws the map. Any other
 * mode opens a colour picker, and its positive button is handled by ImageShareHolder.
 */
package app.social.callbacks;

import android.view.View;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.social.ImageShareActivity;


import app.maps.k_2;

public final class ImageShareClickListener implements View.OnClickListener {
    public final int $mode;
    public final ImageShareActivity this$0;

    public ImageShareClickListener(ImageShareActivity imageShareActivity, int i) {
        this.$mode = i;
        this.this$0 = imageShareActivity;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        ImageShareActivity imageShareActivity = this.this$0;
        switch (this.$mode) {
            case 0:
                k_2.j(imageShareActivity, str);
                // Each toggle flips its flag first, so the icon and visibility choices below read
                // the new value.
                imageShareActivity.isPercentMode = !imageShareActivity.isPercentMode;
                imageShareActivity.getBinding().mapImage.setImageResource(imageShareActivity.isPercentMode ? R.drawable.image_share_switch_off : R.drawable.image_share_switch_on);
                imageShareActivity.updateCount();
                return;
            case 1:
                k_2.j(imageShareActivity, str);
                imageShareActivity.isInitialized = !imageShareActivity.isInitialized;
                imageShareActivity.getBinding().modeImage.setImageResource(imageShareActivity.isInitialized ? R.drawable.image_share_expand_top : R.drawable.image_share_expand_bottom);
                // 0 and 8 are View.VISIBLE and View.GONE, so the content shows only while the flag
                // is true.
                imageShareActivity.getBinding().contentLayout.setVisibility(imageShareActivity.isInitialized ? 0 : 8);
                return;
            case 2:
                k_2.j(imageShareActivity, str);
                imageShareActivity.isLoading = !imageShareActivity.isLoading;
                imageShareActivity.getBinding().shareImage.setImageResource(imageShareActivity.isLoading ? R.drawable.image_share_picker_background : R.drawable.image_share_map_background);
                // This is the reverse of mode 1: the count layout is gone while isLoading is true.
                imageShareActivity.getBinding().countLayout.setVisibility(imageShareActivity.isLoading ? 8 : 0);
                imageShareActivity.updateMap();
                return;
            default:
                k_2.j(imageShareActivity, str);
                ColorPickerDialogBuilder.with(imageShareActivity)
                        .setTitle("Choose color")
                        .density(16)
                        .setOnColorSelectedListener(new ImageShareHolder(imageShareActivity))
                        .setPositiveButton("ok", new ImageShareHolder(imageShareActivity))
                        .setNegativeButton("cancel", new NoOpDialogClickListener())
                        .build()
                        .show();
                return;
        }
    }
}
