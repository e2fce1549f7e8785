package app.search

import app.photos.TabBottomSheetProvider
import app.util.CoroutineDelay
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import kotlin.jvm.internal.Ref

internal class ValidPinsFilter (
    private val pins: List<Pin>,
    private val pendingCounter: TabBottomSheetProvider,
    private val session: SearchEngine,
    private val validPins: Ref.ObjectRef<MutableList<Pin>>,
    private val onResult: (List<Pin>) -> Unit
) {

    /**
     * Pins already marked validResult are kept as they are. Each other pin is geocoded again by
     * name, and every such query is counted.
     */
    suspend fun filter(){
        pins.forEach { pin ->
            if (pin.validResult){
                validPins.element.add(pin)
            } else {
                pendingCounter.increment()
                GeocodeClient.geocodeQuery(
                    query = pin.name, mode = SearchMode.TEXT,
                    pinType = PinType.PIN,
                    isCacheQuery = false, callback = onResult
                )
            }
        }

        while (pendingCounter.value > 0) CoroutineDelay.delay(50)
        // Runs only after all queries finish. It delivers the accumulated valid pins as final,
        // with DROP as the source.
        session.filterAndDeliver(validPins.element, true, SearchSource.DROP)
    }
}
