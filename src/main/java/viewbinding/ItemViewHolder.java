package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding that a list row or a screen holds: its root view.
 */
public interface ItemViewHolder extends ViewBinding {
	@Override
	View getRoot();
}
