package callbacks;

import android.util.Log;

import app.listeners.PinManager;
import app.listeners.UserManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * UserManager's one-argument callbacks. Kind 13 (on a PinManager) tells whether a cached pin lies
 * beyond the free 50-pin limit, so recreateManagers drops it before listening with the limit;
 * kind 14 (on a UserManager) receives the push token.
 */
public final class IndexedCallback implements Function1 {
    public final Object owner;
    public final int kind;

    public IndexedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 13:
                return ((PinManager) this.owner).items.indexOf(value) >= 50;
            default:
                Log.i(((UserManager) this.owner).tag, "Push token: " + value);
                return Unit.INSTANCE;
        }
    }
}
