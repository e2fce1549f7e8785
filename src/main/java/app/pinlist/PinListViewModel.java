package app.pinlist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.y0_2;

import app.sydenia.view.PinFunctions;

public final class PinListViewModel extends ViewModel {
    public final f0_2 pins;

    /**
     * PinListFragment observes pins through AdapterUpdateObserver.
     */
    public PinListViewModel() {
        f0_2 source = new f0_2();
        this.pins = new f0_2();
        PinFunctions mapper = PinFunctions.LIST_MAPPER;
        e0_2 mediator = new e0_2();
        x0_2 mapping = new x0_2(0, mediator, mapper);
        y0_2 sourceObserver = new y0_2(mapping, 0);
        d0_2 entry = new d0_2(source, sourceObserver);
        // Registers the source with the mediator and starts observing it while the mediator is active.
        d0_2 existing = (d0_2) mediator.l.h(source, entry);
        // Adding the same source again is allowed only with the same observer. A different
        // observer is rejected.
        if (existing != null && existing.b != sourceObserver) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (existing == null && mediator.c > 0) {
            source.f(entry);
        }
    }
}
