/*
 * Opens a user's profile from a connection row, starting from the connections activity through
 * IntentUtils.openProfile. Mode 0 opens the relation's follower, and any other mode opens its
 * followee. The relation is captured at construction, so a row that is rebound to another relation
 * needs a new listener.
 */
package app.social.callbacks;

import android.view.View;

import com.evrerio.evrerio.activities.social.ConnectionsActivity;
import com.evrerio.evrerio.dataclasses.UserRelation;

import utils.IntentUtils;

import app.maps.k_2;

public final class RelationClickListener implements View.OnClickListener {
    public final UserRelation $relation;
    /**
     * 0 targets the follower ID, and anything else targets the followee ID.
     */
    public final int $mode;
    public final ConnectionsActivity this$0;

    public RelationClickListener(ConnectionsActivity connectionsActivity, UserRelation userRelation, int i) {
        this.$mode = i;
        this.this$0 = connectionsActivity;
        this.$relation = userRelation;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        ConnectionsActivity connectionsActivity = this.this$0;
        UserRelation userRelation = this.$relation;
        switch (this.$mode) {
            case 0:
                k_2.j(connectionsActivity, str);
                k_2.j(userRelation, str);
                IntentUtils.openProfile(connectionsActivity, userRelation.getFollowerID());
                return;
            default:
                k_2.j(connectionsActivity, str);
                k_2.j(userRelation, str);
                IntentUtils.openProfile(connectionsActivity, userRelation.getFolloweeID());
                return;
        }
    }
}
