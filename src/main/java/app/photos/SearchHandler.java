/*
 * Copies each change of the connections search field into activity.searchQuery, then refreshes the
 * adapters of both connection lists so they redraw against it. Submitting the query is handled as
 * one more change.
 */
package app.photos;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.activities.social.ConnectionsActivity;

/**
 * The connections screen's search field: keeps the typed text as the search query and redraws
 * both lists, whose prompt cards show it.
 */
public final class SearchHandler implements SearchView.OnQueryTextListener {
    public final ConnectionsActivity activity;
    public final int kind;

    public SearchHandler(ConnectionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        // Returning false lets the SearchView go on with its default submit action after the lists
        // are refreshed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Null text is stored as an empty query, so a cleared field leaves an empty string rather
        // than null.
        activity.searchQuery = newText == null ? "" : newText;
        RecyclerView.Adapter followers = ((RecyclerView) activity.binding.frameRoot).getAdapter();
        if (followers != null) {
            followers.notifyDataSetChanged();
        }
        RecyclerView.Adapter followees = ((RecyclerView) activity.binding.contentView).getAdapter();
        if (followees != null) {
            followees.notifyDataSetChanged();
        }
        return true;
    }
}
