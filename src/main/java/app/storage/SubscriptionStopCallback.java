/*
 * A lifecycle callback that collects the ActivitySubscription entries of one activity; when that
 * activity stops it runs each entry's callback and drops its key from StorageRegistry.
 */
package app.storage;

import android.util.Log;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.l_2;

import java.util.ArrayList;
import java.util.Iterator;

final public class SubscriptionStopCallback extends LifecycleCallback {
    public final ArrayList subscriptions;

    public SubscriptionStopCallback(l_2 lifecycleFragment) {
        super(lifecycleFragment);
        this.subscriptions = new ArrayList();
        this.mLifecycleFragment.a("StorageOnStopCallback", this);
    }

    @Override
    public final void onStop() {
        ArrayList arrayList;
        // Copies and clears the list under its lock, then works on the copy outside it.
        // unsubscribe can then take the registry lock and this list lock in its usual order.
        // Entries added during the loop wait for a later stop.
        synchronized (this.subscriptions) {
            arrayList = new ArrayList(this.subscriptions);
            this.subscriptions.clear();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ActivitySubscription activitySubscription = (ActivitySubscription) it.next();
            if (activitySubscription != null) {
                Log.d("StorageOnStopCallback", "removing subscription from activity.");
                activitySubscription.callback.run();
                StorageRegistry.instance.unsubscribe(activitySubscription.key);
            }
        }
    }
}
