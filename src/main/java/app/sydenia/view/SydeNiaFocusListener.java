/*
 * A focus listener for SydeNia3 with two variants chosen by type. Variant 0 reacts only when focus
 * is gained, and any other value reacts to both gaining and losing focus.
 */
package app.sydenia.view;

import android.util.Log;
import android.view.View;

import com.evrerio.evrerio.activities.sydenia.SydeNia3;

import app.maps.k_2;

final public class SydeNiaFocusListener implements View.OnFocusChangeListener {

    public final SydeNia3 activity;

    public final int type;

    public SydeNiaFocusListener(SydeNia3 sydeNia3, int i) {
        this.type = i;
        this.activity = sydeNia3;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                SydeNia3 sydeNia3 = this.activity;
                int i = SydeNia3.defaultIndex;
                k_2.j(sydeNia3, "this$0");
                String str = sydeNia3.tag;
                if (z) {
                    Log.i(str, "FOCUS");
                    // Runs the activity's query handler with an empty string as soon as the field
                    // gains focus, before any text is typed.
                    sydeNia3.onQueryTextChange("");
                    break;
                } else {
                    Log.i(str, "NO FOCUS");
                    break;
                }
            default:
                SydeNia3 sydeNia32 = this.activity;
                int i2 = SydeNia3.defaultIndex;
                k_2.j(sydeNia32, "this$0");
                String str2 = "Text FOCUS CHANGE " + z;
                String str3 = sydeNia32.tag;
                Log.i(str3, str2);
                // Unlike variant 0, this call also happens when focus is lost, after the new focus
                // flag is logged.
                sydeNia32.onQueryTextChange("");
                break;
        }
    }
}
