package app.pinlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.sydenia.view.PinFunctions;

public final class PinListViewModel extends ViewModel {
    public final MutableLiveData pins;

    /**
     * PinListFragment observes pins through AdapterUpdateObserver.
     */
    public PinListViewModel() {
        MutableLiveData source = new MutableLiveData();
        this.pins = new MutableLiveData();
        PinFunctions mapper = PinFunctions.LIST_MAPPER;
        // The mapping of source is built and then dropped: pins is a separate LiveData.
        Transformations.map(source, mapper);
    }
}
