package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import analytics.AnalyticsHolder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evrerio.evrerio.dataclasses.SubscriptionReason;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener;

import org.jetbrains.annotations.NotNull;

import app.evrerio.lambdas.PinSearchFunction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import app.sync.firestore.ListenerRegistry;
import com.evrerio.evrerio.PTGlobal;
import kotlin.jvm.functions.Function0;

/* Stores and interprets in-app purchase information. */
public final class PurchaseManager extends ListenerRegistry implements UpdatedCustomerInfoListener
{
/**
 * Log tag reported through getTag.
 */
@NotNull
public final String tag;
/**
 * Starts false and stays false until onReceived sees an active "premium" entitlement.
 */
public boolean isPremium; // Whether the user has premium subscription
@NotNull
public final String userId; // ID of the user this manager belongs to
@NotNull
public final String apiKey;

public PurchaseManager(@NotNull String userId)
    {
    tag = "PurchaseManager";
    this.userId = userId;
    apiKey = "UljdlnJuLxnFHUEMMknVzjYQwcSoeNHh";
    }

@NotNull
@Override
public final String getTag()
    { return tag; }

/**
 * Returns true when the caller may go on and false when the paywall was opened instead. With
 * verifyFirst false it returns true even for non-premium users.
 */
public final boolean showPaywallIfNeeded(Context context, SubscriptionReason reason, boolean verifyFirst)
    {
    if (!isPremium && verifyFirst)
        {
        Log.i(tag, "PMDEBUG PRESENTING PAYWALL");
        if (AnalyticsHolder.analytics == null)
            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("Subscription_Pop_Up_Presented", new Bundle());
        Intent intent = new Intent(context, com.evrerio.evrerio.activities.SubscriptionActivity2.class);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
        return false;
        }
    else
        return true;
    }

@Override
public final void onReceived(CustomerInfo purchaserInfo)
    {
    // A missing "premium" entitlement counts as not premium, the same as an inactive one.
    EntitlementInfo entitlement = purchaserInfo.getEntitlements().get("premium");
    boolean nowPremium = entitlement != null && entitlement.isActive();
    // The old value is captured before the overwrite so listeners receive old and new, e.g. false
    // then true after a purchase.
    boolean cachePremium = isPremium;
    isPremium = nowPremium;
    notifyModified(cachePremium, isPremium);
    Log.i(tag, "Purchaser Info Changed -> " + isPremium);
    }

/**
 * Runs once the purchases are ready: opens the signed-in user's session if there is none yet,
 * applies the remote config settings, then runs the callback on the activity's UI thread.
 */
public final void enterEventChannel(UserManager session, AllCountriesManager helper, final Activity activity, final Function0 callback)
    {
    Log.i(tag, "PMDEBUG GOT PM");
    PTGlobal global = PTGlobal.instance;
    // A session is only created when none exists and a signed-in user with a uid is present;
    // otherwise nothing happens.
    if (session != null || global == null)
        return;
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    if (user == null || user.getUid() == null)
        return;
    global.session = new UserManager(user.getUid(), true);
    FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
    PinSearchFunction.remoteConfigSettings.invoke(builder);
    Log.i(tag, "Fetching RC");
    FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(builder.build())
        .addOnCompleteListener(task -> activity.runOnUiThread(() -> callback.invoke()));
    }
}
