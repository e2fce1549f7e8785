package app.listeners;

import com.evrerio.evrerio.dataclasses.PinType;

public abstract class PinTypeOrdinalMap
{
    // Maps PinType ordinals to switch case labels
    public static final int[] $SwitchMap$com$evrerio$evrerio$dataclasses$PinType;

    static
        {
        // Indexed by ordinal. Entries for constants not listed below stay 0.
        int[] ordinals = new int[PinType.values().length];
        // Each assignment is wrapped on its own so a constant absent at runtime leaves its slot 0
        // and does not abort class initialisation.
        try
            {
            ordinals[PinType.PIN.ordinal()] = 1;
            }
        catch (NoSuchFieldError e)
            {
            // constant missing at runtime
            }
        try
            {
            ordinals[PinType.COUNTRY.ordinal()] = 2;
            }
        catch (NoSuchFieldError e)
            {
            // constant missing at runtime
            }
        try
            {
            ordinals[PinType.PLACE.ordinal()] = 3;
            }
        catch (NoSuchFieldError e)
            {
            // constant missing at runtime
            }
        try
            {
            ordinals[PinType.HOME.ordinal()] = 4;
            }
        catch (NoSuchFieldError e)
            {
            // constant missing at runtime
            }
        $SwitchMap$com$evrerio$evrerio$dataclasses$PinType = ordinals;
        }
}
