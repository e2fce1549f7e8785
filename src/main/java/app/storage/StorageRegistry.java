/*
 * Keeps a process-wide map from keys to ActivitySubscription entries, and mirrors each entry into
 * a SubscriptionStopCallback found or created on the activity's lifecycle fragment under the tag
 * StorageOnStopCallback. subscribe adds to both places and unsubscribe removes from both. Each
 * does so under the registry lock first and the callback's list lock second. When the activity
 * stops, that callback runs each stored subscription and calls unsubscribe for its key.
 */
package app.storage;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.api.internal.l_2;

import app.dispatch.RunnableDispatcher;

import java.util.HashMap;

public final class StorageRegistry {
    public static final StorageRegistry instance = new StorageRegistry();
    /**
     * Raw map from key to ActivitySubscription, read and written only while holding lock.
     */
    public final HashMap subscriptions = new HashMap();

    public final Object lock = new Object();

    public final void unsubscribe(Object obj) {
        synchronized (this.lock) {
            // A key that is unknown or already removed yields null, and the call then does
            // nothing, so repeated unsubscribes have no effect.
            ActivitySubscription activitySubscription = (ActivitySubscription) this.subscriptions.remove(obj);
            if (activitySubscription != null) {
                Activity activity = activitySubscription.activity;
                l_2 fragment = LifecycleCallback.getFragment(new k_2(activity));
                SubscriptionStopCallback subscriptionStopCallback = (SubscriptionStopCallback) fragment.c(SubscriptionStopCallback.class, "StorageOnStopCallback");
                if (subscriptionStopCallback == null) {
                    subscriptionStopCallback = new SubscriptionStopCallback(fragment);
                }
                synchronized (subscriptionStopCallback.subscriptions) {
                    subscriptionStopCallback.subscriptions.remove(activitySubscription);
                }
            }
        }
    }

    public final void subscribe(Activity activity, Object obj, RunnableDispatcher isOnline) {
        synchronized (this.lock) {
            ActivitySubscription activitySubscription = new ActivitySubscription(activity, obj, isOnline);
            l_2 fragment = LifecycleCallback.getFragment(new k_2(activity));
            SubscriptionStopCallback subscriptionStopCallback = (SubscriptionStopCallback) fragment.c(SubscriptionStopCallback.class, "StorageOnStopCallback");
            if (subscriptionStopCallback == null) {
                subscriptionStopCallback = new SubscriptionStopCallback(fragment);
            }
            synchronized (subscriptionStopCallback.subscriptions) {
                subscriptionStopCallback.subscriptions.add(activitySubscription);
            }
            // put replaces any earlier entry with an equal key, so the map keeps one subscription
            // per key.
            this.subscriptions.put(obj, activitySubscription);
        }
    }
}
