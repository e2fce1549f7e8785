// Stand-in for the colour picker library's OnColorSelectedListener (not served): told of each colour tapped on the wheel.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
