package listeners;

import android.content.Context;
import android.util.Log;

import com.revenuecat.purchases.PurchasesError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The error callback of the RevenueCat log-in: logs the failure. The purchase manager then stays
 * unset, so the log-in is tried again on the next request.
 */
public final class LoginErrorCallback implements Function1<PurchasesError, Unit> {
    public final Context context;
    public final int kind;

    public LoginErrorCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke(PurchasesError error) {
        Log.e("PurchaseManager", "Log-in failed: " + error.getMessage());
        return Unit.INSTANCE;
    }
}
