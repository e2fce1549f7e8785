/*
 * Switches the connections screen between its two lists by segment position, so exactly one of
 * frameRoot and contentView is visible after each change.
 */
package app.sidesheet;

import android.view.View;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.evrerio.evrerio.activities.social.ConnectionsActivity;

/**
 * The connections screen's segments: position 0 shows the followers list, position 1 the list of
 * the users followed.
 */
public final class SegmentPositionListener implements SegmentedButtonGroup.OnPositionChangedListener {
    public final ConnectionsActivity activity;
    public final int kind;

    public SegmentPositionListener(ConnectionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionChanged(int position) {
        // Any position other than 0 counts as the followees side. GONE takes the hidden list out
        // of the layout instead of leaving a gap.
        activity.binding.frameRoot.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ((View) activity.binding.contentView).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
