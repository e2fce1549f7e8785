/*
 * One click handler serves the connections screen's buttons, and the integer passed to the
 * constructor picks the action. Mode 0 flips the activity's isActive flag, tells both lists'
 * adapters to redraw and relabels the subtitle. Every other mode returns to the previous screen
 * through IntentUtils.goBack.
 */
package app.social.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import utils.IntentUtils;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.social.ConnectionsActivity;

import app.maps.k_2;

public final class ConnectionsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 is the toggle, and any other value goes back.
     */
    public final int $mode;
    public final ConnectionsActivity this$0;

    public ConnectionsClickListener(ConnectionsActivity connectionsActivity, int i) {
        this.$mode = i;
        this.this$0 = connectionsActivity;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        Object obj = this.this$0;
        switch (this.$mode) {
            case 0:
                k_2.j(obj, str);
                ConnectionsActivity connectionsActivity = (ConnectionsActivity) obj;
                // The flag is flipped before the adapters are notified, so their rebinds see the
                // new state.
                connectionsActivity.isActive = !connectionsActivity.isActive;
                RecyclerView recyclerView = (RecyclerView) connectionsActivity.binding.frameRoot;
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                // A list that has no adapter yet is skipped instead of being dereferenced.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                RecyclerView recyclerView2 = (RecyclerView) connectionsActivity.binding.contentView;
                RecyclerView.Adapter<?> adapter2 = recyclerView2.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                // The subtitle follows the new flag value: true shows the active label and false
                // the inactive one.
                connectionsActivity.binding.subtitleView.setText(connectionsActivity.getString(connectionsActivity.isActive ? R.string.label_settings_active : R.string.label_settings_inactive));
                return;
            // Case 1 and the default run the same code, so any mode other than 0 goes back.
            case 1:
                k_2.j(obj, str);
                IntentUtils.goBack((ConnectionsActivity) obj);
                return;
            default:
                k_2.j(obj, str);
                IntentUtils.goBack((ConnectionsActivity) obj);
                return;
        }
    }
}
