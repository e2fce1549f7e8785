package pins;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A listener that only keeps a document followed; it does nothing with the changes.
 */
public final class PinListener implements Function3<Object, Object, Object, Unit> {
    public static final PinListener INSTANCE = new PinListener();

    private PinListener() {
    }

    @Override
    public Unit invoke(Object change, Object oldValue, Object newValue) {
        return Unit.INSTANCE;
    }
}
