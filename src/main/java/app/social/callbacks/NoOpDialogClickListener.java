/*
 * A dialog button listener whose click does nothing, used where a button needs a listener but no
 * action.
 */
package app.social.callbacks;

import android.content.DialogInterface;

import com.evrerio.evrerio.activities.social.ImageShareActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
