package app.social.callbacks;

import android.content.DialogInterface;

import com.evrerio.evrerio.activities.social.ImageShareActivity;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * The image share colour picker's listener: the wheel's taps change nothing until the positive
 * button, which makes the chosen colour the tint of every country and redraws the map.
 */
public final class ImageShareHolder implements OnColorSelectedListener, ColorPickerClickListener {
    public final ImageShareActivity activity;

    public ImageShareHolder(ImageShareActivity imageShareActivity) {
        this.activity = imageShareActivity;
    }

    @Override
    public final void onColorSelected(int selectedColor) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
        this.activity.tintColor = lastSelectedColor;
        this.activity.updateMap();
    }
}
