/*
 * Navigation from the sharing screen, each target started with an explicit Intent from the sharing
 * activity. Mode 0 starts the connections screen, and any other mode starts the image share
 * screen. The sharing activity is not finished, so Back returns to it.
 */
package app.social.callbacks;

import android.content.Intent;
import android.view.View;

import com.evrerio.evrerio.activities.social.ConnectionsActivity;
import com.evrerio.evrerio.activities.social.ImageShareActivity;
import com.evrerio.evrerio.activities.social.SharingActivity;

import app.maps.k_2;

public final class SharingNavClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is treated specially.
     */
    public final int $mode;
    public final SharingActivity this$0;

    public SharingNavClickListener(SharingActivity sharingActivity, int i) {
        this.$mode = i;
        this.this$0 = sharingActivity;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        SharingActivity sharingActivity = this.this$0;
        switch (this.$mode) {
            case 0:
                k_2.j(sharingActivity, str);
                sharingActivity.startActivity(new Intent(sharingActivity, ConnectionsActivity.class));
                return;
            default:
                k_2.j(sharingActivity, str);
                sharingActivity.startActivity(new Intent(sharingActivity, ImageShareActivity.class));
                return;
        }
    }
}
