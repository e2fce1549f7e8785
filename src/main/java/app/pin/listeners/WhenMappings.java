/*
 * Maps each PinBottomSheetType ordinal to a case number: DISCOVER gives 1, DETAILS gives 2 and
 * other constants 0. A NoSuchFieldError is caught, so a constant that is missing at runtime leaves
 * its slot at 0.
 */
package app.pin.listeners;

import com.evrerio.evrerio.dataclasses.PinBottomSheetType;

public abstract class WhenMappings {

    public static final int[] $SwitchMap$com$evrerio$evrerio$dataclasses$PinBottomSheetType;

    static {
        int[] nArray = new int[PinBottomSheetType.values().length];
        try {
            nArray[PinBottomSheetType.DISCOVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            nArray[PinBottomSheetType.DETAILS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evrerio$evrerio$dataclasses$PinBottomSheetType = nArray;
    }
}
