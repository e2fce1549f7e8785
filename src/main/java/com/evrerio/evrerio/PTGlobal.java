/*
 * PTGlobal is the process-wide Application object, which code elsewhere reaches through the static
 * instance field. onCreate sets that field, runs the SDK setup, makes the placeholder manager and
 * installs Picasso. Purchase work goes through initPurchases. It reuses a cached PurchaseManager
 * or builds one for the signed-in Firebase user, configures RevenueCat and logs that user in.
 * initFromActivity chains this into enterEventChannel. cleanUp stops and drops the session, the
 * purchase handler and the helper, so the next purchase call or helper lookup builds fresh ones.
 */
package com.evrerio.evrerio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;
import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import com.google.firebase.auth.FirebaseUser;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.evrerio.lambdas.PinSearchFunction;

import app.listeners.AllCountriesManager;
import listeners.LoginErrorCallback;
import listeners.LoginSuccessCallback;
import app.listeners.PlaceholderManager;
import app.listeners.PurchaseManager;
import app.listeners.UserManager;

import app.pin.listeners.PinDetailsBottomSheet;

import sdk.SdkInitializer;

import app.sync.firestore.AuthManager;
import app.sync.firestore.ListenerRegistry;
import app.sync.firestore.QueryList;

public final class PTGlobal extends Application {

    /**
     * Assigned in onCreate, so static readers see null until the Application has been created.
     */
    public static PTGlobal instance;
    public String currentUserId;
    /**
     * Set only inside readyCallback in initPurchases and nulled by cleanUp, so one manager is
     * reused until the next cleanUp.
     */
    public PurchaseManager purchaseHandler;
    public UserManager session;
    public UserManager secondarySession;
    /**
     * Built on demand by getOrCreateHelper and nulled by cleanUp.
     */
    public AllCountriesManager helper;
    public PlaceholderManager appState;
    public PinDetailsBottomSheet listenerHolder;
    public final String tag = "PTGlobal";
    public final AuthManager store = new AuthManager();
    public boolean enabled = true;

    /**
     * Each step reads a field into a local, shuts it down only if it is non-null, then nulls the
     * field. Calling this twice, or before anything was created, only logs.
     */
    public final void cleanUp() {
        Log.i(tag, "CLEAN");

        UserManager userManager = this.session;
        if (userManager != null) {
            userManager.stopAll();
        }
        this.session = null;

        // The assignment compiles, so PurchaseManager is a ListenerRegistry. Its listener map is
        // replaced with an empty LinkedHashMap.
        ListenerRegistry listenerRegistry = this.purchaseHandler;
        if (listenerRegistry != null) {
            synchronized (listenerRegistry.listeners) {
                listenerRegistry.listeners = new LinkedHashMap();
            }
        }
        this.purchaseHandler = null;

        // AllCountriesManager is a QueryList, so the helper's contents are cleared before the
        // reference is dropped.
        QueryList queryList = this.helper;
        if (queryList != null) {
            queryList.clear();
        }
        this.helper = null;
    }

    /**
     * The first call builds the helper, and later calls return that same object until cleanUp
     * nulls the field.
     */
    public final AllCountriesManager getOrCreateHelper() {
        AllCountriesManager currentHelper = this.helper;
        if (currentHelper != null) {
            Intrinsics.checkNotNull(currentHelper);
            return currentHelper;
        }
        AllCountriesManager newInstance = new AllCountriesManager();
        // Stored before prepare() runs, so anything prepare() reaches that reads this field
        // already finds the new instance.
        this.helper = newInstance;
        newInstance.prepare();
        AllCountriesManager readyHelper = this.helper;
        Intrinsics.checkNotNull(readyHelper);
        return readyHelper;
    }

    public final PurchaseManager getPurchaseHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PurchaseManager existing = this.purchaseHandler;
        if (existing != null) {
            return existing;
        }

        // PinSearchFunction.unitConsumer is passed as the result callback, and the manager is then
        // read back from the field. Intrinsics.checkNotNull throws if initPurchases has not stored
        // one by the time it returns.
        initPurchases(context, (Function1) PinSearchFunction.unitConsumer);
        PurchaseManager afterInit = this.purchaseHandler;
        Intrinsics.checkNotNull(afterInit);
        return afterInit;
    }

    /**
     * With no signed-in Firebase user, resultCallback is never invoked. Only readyCallback, which
     * is handed to LoginSuccessCallback, stores a newly built manager.
     */
    public final void initPurchases(final Context context, final Function1<PurchaseManager, Unit> resultCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        // 1) Use existing purchase manager if present
        PurchaseManager existingManager = this.purchaseHandler;
        if (existingManager != null) {
            Log.i(this.tag, "");
            resultCallback.invoke(existingManager);
            return;
        }

        // 2) Get current user ID from FirebaseAuth directly
        String firebaseUid = null;
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            firebaseUid = currentUser.getUid();
        }
        if (firebaseUid == null) {
            // Sign out and finish if no user
            FirebaseAuth.getInstance().signOut();
            // With a plain Context the method only signs out. finishAffinity closes the task's
            // activities only when the caller passed an Activity.
            if (context instanceof Activity) {
                ((Activity) context).finishAffinity();
            }
            Log.i(this.tag, "RETURNING");
            return;
        }

        Log.i(this.tag, "NOT RETURNING");
        // The manager is built from the Firebase uid, and its userId is what logInWith below logs
        // in with.
        PurchaseManager newPm = new PurchaseManager(firebaseUid);
        // Chain callback: store new manager then deliver
        Function1<PurchaseManager, Unit> readyCallback = new Function1<PurchaseManager, Unit>() {
            @Override
            public Unit invoke(PurchaseManager manager) {
                // The cache is filled before resultCallback runs, so a call to initPurchases made
                // from inside the callback reuses this manager.
                purchaseHandler = manager;
                resultCallback.invoke(manager);
                return Unit.INSTANCE;
            }
        };
        // Configure RevenueCat and log the user in
        Log.i(newPm.tag, "Initializing...");
        Purchases.Companion companion = Purchases.Companion;
        // Runs for every newly built manager, so after each cleanUp RevenueCat is configured again
        // with that manager's apiKey.
        companion.configure(new PurchasesConfiguration.Builder(context, newPm.apiKey).build());
        // newPm is registered as the shared instance's customer-info listener.
        companion.getSharedInstance().setUpdatedCustomerInfoListener(newPm);
        Purchases sharedInstance = companion.getSharedInstance();
        LoginErrorCallback onError = new LoginErrorCallback(context, 0);
        LoginSuccessCallback onSuccess = new LoginSuccessCallback(0, newPm, readyCallback);
        ListenerConversionsKt.logInWith(sharedInstance, newPm.userId, onError, onSuccess);
    }

    /**
     * Hands the purchase manager, once there is one, to the callback that shows the paywall.
     */
    public final void showPaywall(Activity activity, Function1<PurchaseManager, Unit> callback) {
        initPurchases(activity, callback);
    }

    public final void initFromActivity(final Activity activity, final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Log.i(this.tag, "INIT");

        Function1<PurchaseManager, Unit> purchaseCallback = new Function1<PurchaseManager, Unit>() {
            @Override
            public Unit invoke(PurchaseManager purchaseManager) {
                // session and the helper are read when the purchase callback runs, not when
                // initFromActivity was called.
                purchaseManager.enterEventChannel(PTGlobal.this.session,
                        PTGlobal.this.getOrCreateHelper(), activity, callback);
                return Unit.INSTANCE;
            }
        };
        initPurchases(activity, purchaseCallback);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i(this.tag, "Create");
        // Set before any SDK setup, so code reached from the later steps can use
        // PTGlobal.instance.
        instance = this;
        getResources();

        // The SDK setup receives the Application itself rather than an Activity.
        SdkInitializer.init(this);

        appState = new PlaceholderManager();

        // Fresco's image pipeline is not set up: its modules are not served here as one dependency,
        // and nothing in the app draws through it.
        // Picasso loads the app's images; it gets the application context here.
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
    }
}
