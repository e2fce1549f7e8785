package androidx.lifecycle;

import android.util.Log;
import android.view.View;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment;
import com.evrerio.evrerio.activities.SydeNiaActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.CardItemBinding;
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
            case 6: {
                // The add-pin results list found nothing: its card says so.
                RecyclerView list = (RecyclerView) a;
                SydeNiaActivity activity = (SydeNiaActivity) b;
                CardItemBinding card = (CardItemBinding) arg;
                card.titleText.setText(activity.getString(R.string.nothing_found_hint));
                card.titleText.setTextColor(list.getResources().getColor(R.color.text_dark, null));
                return Unit.INSTANCE;
            }
            case 7: {
                // Head of a pin's trip timeline (a trip row): the number of trips, or the empty
                // text (the owner's or a visitor's) when there are none.
                DataManager trips = (DataManager) a;
                PinTripsFragment fragment = (PinTripsFragment) b;
                VisitItemBinding header = (VisitItemBinding) arg;
                int count = trips.items == null ? 0 : trips.items.size();
                boolean owner = !fragment.isNotOwner();
                if (count == 0) {
                    header.startText.setText(fragment.getString(owner ? R.string.empty_trips_title : R.string.empty_their_trips_title));
                    header.endText.setText(fragment.getString(owner ? R.string.empty_trips_subtitle : R.string.empty_their_trips_subtitle));
                } else {
                    header.startText.setText(fragment.getString(R.string.trips) + ": " + count);
                    header.endText.setText("");
                }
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
