/*
 * Abstract base that keeps an item's root view, which is fixed at construction, along with a
 * mutable position and a selection flag that starts as false.
 */
package app.adapters;

import android.view.View;

import app.views.ItemLayout;

public abstract class ViewHolderBase {
    public static final String TAG = ViewHolderBase.class.getSimpleName();
    public int position;
    public boolean selected = false;
    public final View itemView;

    public ViewHolderBase(ItemLayout itemLayout) {
        this.itemView = itemLayout;
    }
}
