/*
 * A tap on a connection row's action shows a confirmation built from the list's context, a
 * CsvExportTask and a ProgressShowAction. Both callbacks are tied to the same row binding, user
 * manager and relation. Mode 0 uses the follower confirmation text, with task mode 0 and action
 * mode 0. Any other mode uses the followee confirmation text, with task mode 1 and action mode 2.
 * The six values passed to the constructor are stored unchanged and read again on each click.
 */
package app.social.callbacks;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.UserManager;
import app.ui.binding.SwipeItemBinding;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.social.ConnectionsActivity;
import com.evrerio.evrerio.dataclasses.UserRelation;

import app.maps.k_2;

public final class FollowConfirmClickListener implements View.OnClickListener {
    public final ConnectionsActivity $activity;
    public final SwipeItemBinding $binding;
    /**
     * 0 selects the follower variant, and anything else selects the followee variant.
     */
    public final int $mode;
    public final UserRelation $relation;
    public final UserManager $userManager;
    /**
     * The list whose context supplies both the dialog's context and its confirmation string.
     */
    public final RecyclerView $view;

    public FollowConfirmClickListener(RecyclerView recyclerView, ConnectionsActivity connectionsActivity, SwipeItemBinding swipeItemBinding, UserManager userManager, UserRelation userRelation, int i) {
        this.$mode = i;
        this.$view = recyclerView;
        this.$activity = connectionsActivity;
        this.$binding = swipeItemBinding;
        this.$userManager = userManager;
        this.$relation = userRelation;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        RecyclerView recyclerView = this.$view;
        ConnectionsActivity connectionsActivity = this.$activity;
        SwipeItemBinding swipeItemBinding = this.$binding;
        UserManager userManager = this.$userManager;
        UserRelation userRelation = this.$relation;
        switch (this.$mode) {
            case 0:
                k_2.j(recyclerView, "$this_apply");
                k_2.j(connectionsActivity, str);
                k_2.j(swipeItemBinding, str);
                k_2.j(userManager, "$userManager");
                k_2.j(userRelation, str);
                // The context comes from the list view, while the positive-button label below is
                // taken from the activity.
                Context context = recyclerView.getContext();
                k_2.i(context, "context");
                String string = recyclerView.getContext().getString(R.string.interacts_state_follower_confirmation);
                k_2.i(string, "context.getString(R.stri…te_follower_confirmation)");
                // Both callback objects are created anew on every click, and the trailing 32 is
                // passed unchanged in both branches.
                k_2.J(context, string, new CsvExportTask(swipeItemBinding, userManager, userRelation, 0), new ProgressShowAction(swipeItemBinding, 0), connectionsActivity.getString(R.string.label_confirmation_positive), 32);
                return;
            default:
                k_2.j(recyclerView, "$this_apply");
                k_2.j(connectionsActivity, str);
                k_2.j(swipeItemBinding, str);
                k_2.j(userManager, "$userManager");
                k_2.j(userRelation, str);
                Context context2 = recyclerView.getContext();
                k_2.i(context2, "context");
                String string2 = recyclerView.getContext().getString(R.string.interacts_state_followee_confirmation);
                k_2.i(string2, "context.getString(R.stri…te_followee_confirmation)");
                // Unlike mode 0, this branch pairs task mode 1 with action mode 2 and labels the
                // button with the profile-image removal string.
                k_2.J(context2, string2, new CsvExportTask(swipeItemBinding, userManager, userRelation, 1), new ProgressShowAction(swipeItemBinding, 2), connectionsActivity.getString(R.string.label_authentication_remove_profile_image), 32);
                return;
        }
    }
}
