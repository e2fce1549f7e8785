// Stand-in for StfalconImageViewer's ImageLoader (not served): puts one image of the list into an ImageView.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
