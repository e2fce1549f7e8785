package listeners;

import com.revenuecat.purchases.CustomerInfo;

import app.listeners.PurchaseManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The success callback of the RevenueCat log-in: the manager takes the customer's entitlements,
 * then is handed to the callback.
 */
public final class LoginSuccessCallback implements Function2<CustomerInfo, Boolean, Unit> {
    public final int kind;
    public final PurchaseManager manager;
    public final Function1<PurchaseManager, Unit> callback;

    public LoginSuccessCallback(int kind, PurchaseManager manager, Function1<PurchaseManager, Unit> callback) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public Unit invoke(CustomerInfo customerInfo, Boolean created) {
        manager.onReceived(customerInfo);
        callback.invoke(manager);
        return Unit.INSTANCE;
    }
}
