package factories;

import android.os.Bundle;

import app.photos.ListFragment;
import app.photos.SelectionMode;

/**
 * Makes a list fragment with its arguments: the place whose places it lists (null: the user's
 * destinations), the selection mode and whether it shows another user's list read-only.
 */
public final class ListFragmentFactory {
    private ListFragmentFactory() {
    }

    public static ListFragment newInstance(String placeId, SelectionMode mode, boolean viewOnly) {
        ListFragment fragment = new ListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("placeID", placeId);
        arguments.putSerializable("lfType", mode);
        arguments.putBoolean("viewOnly", viewOnly);
        fragment.setArguments(arguments);
        return fragment;
    }
}
