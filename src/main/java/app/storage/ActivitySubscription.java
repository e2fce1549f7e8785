/*
 * Holds one subscription: the activity it belongs to, the callback to run, and the key it is filed
 * under, all fixed in the constructor.
 */
package app.storage;

import android.app.Activity;

import app.dispatch.RunnableDispatcher;

final public class ActivitySubscription {
    public final Activity activity;
    public final Runnable callback;
    public final Object key;

    public ActivitySubscription(Activity activity, Object obj, RunnableDispatcher isOnline) {
        this.activity = activity;
        this.callback = isOnline;
        this.key = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ActivitySubscription)) {
            return false;
        }
        ActivitySubscription activitySubscription = (ActivitySubscription) obj;
        return activitySubscription.key.equals(this.key) && activitySubscription.callback == this.callback && activitySubscription.activity == this.activity;
    }

    /**
     * Hashes only the key, and equals also requires equal keys, so equal subscriptions always
     * share a hash; the activity and callback must be the very same objects.
     */
    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
