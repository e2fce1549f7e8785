package androidx.lifecycle;

import android.util.Log;
import android.view.View;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;

import java.util.Collections;
import java.util.List;

import app.listeners.PurchaseManager;
import app.sync.firestore.DataManager;
import databinding.VisitItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged one-argument callbacks; the kind, fixed at construction, picks the body, and a and b are
 * what it captured.
 */
public final class x0_2 implements Function1<Object, Unit> {
    public final int kind;
    public final Object a;
    public final Object b;

    public x0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Unit invoke(Object arg) {
        switch (kind) {
            case 7: {
                // Head of a pin's trip timeline (a trip row): the number of trips the list holds,
                // joined to the rows below when there are any.
                DataManager trips = (DataManager) a;
                PinTripsFragment fragment = (PinTripsFragment) b;
                VisitItemBinding header = (VisitItemBinding) arg;
                int count = trips.items == null ? 0 : trips.items.size();
                header.startText.setText(fragment.getString(R.string.trips) + ": " + count);
                header.endText.setText("");
                header.connector.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 15: {
                // Offerings arrived: the current offering's packages go to the packages handler.
                PurchaseManager purchaseManager = (PurchaseManager) a;
                Function1<List<?>, Unit> packagesHandler = (Function1<List<?>, Unit>) b;
                Offering current = ((Offerings) arg).getCurrent();
                List<?> packages = current == null ? Collections.emptyList() : current.getAvailablePackages();
                if (packages.isEmpty()) {
                    Log.i(purchaseManager.tag, "No packages!");
                }
                packagesHandler.invoke(packages);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("x0_2 kind " + kind);
        }
    }
}
