/*
 * A click listener whose only effect is a log line under the SydeNia3 tag. type picks the message:
 * 0 logs CLICK, 1 logs TABCLICK and every other value logs SEARCH CLICK.
 */
package app.sydenia.view;

import android.util.Log;
import android.view.View;

import com.evrerio.evrerio.activities.sydenia.SydeNia3;

import app.maps.k_2;

final public class SydeNiaClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so one instance always logs the same message.
     */
    public final int type;

    public final SydeNia3 activity;

    public SydeNiaClickListener(SydeNia3 activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SydeNia3 sydeNia3 = this.activity;
                int i = SydeNia3.defaultIndex;
                k_2.j(sydeNia3, "this$0");
                Log.i(sydeNia3.tag, "CLICK");
                break;
            case 1:
                SydeNia3 sydeNia32 = this.activity;
                int i2 = SydeNia3.defaultIndex;
                k_2.j(sydeNia32, "this$0");
                Log.i(sydeNia32.tag, "TABCLICK");
                break;
            default:
                SydeNia3 sydeNia33 = this.activity;
                int i3 = SydeNia3.defaultIndex;
                k_2.j(sydeNia33, "this$0");
                Log.i(sydeNia33.tag, "SEARCH CLICK");
                break;
        }
    }
}
