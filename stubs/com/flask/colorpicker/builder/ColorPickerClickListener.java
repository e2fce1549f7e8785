// Stand-in for the colour picker library's ColorPickerClickListener (not served): the positive button's
// callback, given the colour selected on the wheel.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
