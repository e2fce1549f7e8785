package app.social.callbacks;

import android.view.View;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.social.ImageShareActivity;

import app.sidesheet.DispatchingCallback;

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
                int i = ImageShareActivity.DEFAULT_VALUE;
                k_2.j(imageShareActivity, str);
                imageShareActivity.isPercentMode = !imageShareActivity.isPercentMode;
                imageShareActivity.getBinding().titleView.setImageResource(imageShareActivity.isPercentMode ? R.drawable.image_share_switch_off : R.drawable.image_share_switch_on);
                imageShareActivity.updateCount();
                return;
            case 1:
                int i2 = ImageShareActivity.DEFAULT_VALUE;
                k_2.j(imageShareActivity, str);
                imageShareActivity.isInitialized = !imageShareActivity.isInitialized;
                imageShareActivity.getBinding().subtitleView.setImageResource(imageShareActivity.isInitialized ? R.drawable.image_share_expand_top : R.drawable.image_share_expand_bottom);
                imageShareActivity.getBinding().fragmentView.setVisibility(imageShareActivity.isInitialized ? 0 : 8);
                return;
            case 2:
                int i3 = ImageShareActivity.DEFAULT_VALUE;
                k_2.j(imageShareActivity, str);
                imageShareActivity.isLoading = !imageShareActivity.isLoading;
                imageShareActivity.getBinding().contentView.setImageResource(imageShareActivity.isLoading ? R.drawable.image_share_picker_background : R.drawable.image_share_map_background);
                imageShareActivity.getBinding().bottomView.setVisibility(imageShareActivity.isLoading ? 8 : 0);
                imageShareActivity.updateMap();
                return;
            default:
                int i4 = ImageShareActivity.DEFAULT_VALUE;
                k_2.j(imageShareActivity, str);
                ColorPickerDialogBuilder.with(imageShareActivity)
                        .setTitle("Choose color")
                        .density(16)
                        .setOnColorSelectedListener(new ImageShareHolder(imageShareActivity))
                        .setPositiveButton(str, new DispatchingCallback(imageShareActivity, 4))
                        .setNegativeButton("cancel", new NoOpDialogClickListener())
                        .build()
                        .show();
                return;
        }
    }
}
