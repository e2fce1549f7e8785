/*
 * Logs a line when the SearchView is closed and reports the close as handled.
 */
package app.sydenia.view;

import android.util.Log;
import android.widget.SearchView;

import com.evrerio.evrerio.activities.sydenia.SydeNia3;

import app.maps.k_2;

public final class SydeNiaCloseListener implements SearchView.OnCloseListener {

    public final SydeNia3 activity;

    public SydeNiaCloseListener(SydeNia3 sydeNia3) {
        this.activity = sydeNia3;
    }

    @Override
    public final boolean onClose() {
        int i = SydeNia3.defaultIndex;
        SydeNia3 sydeNia3 = this.activity;
        k_2.j(sydeNia3, "this$0");
        Log.i(sydeNia3.tag, "SEARCHCLOSE CLICK");
        // Returning true tells SearchView the listener handled the close, so its default clearing
        // and collapsing are skipped.
        return true;
    }
}
