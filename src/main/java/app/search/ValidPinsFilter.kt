/*
 * Delivers the pins that pass validation, after re-geocoding by name each pin that fails it. Valid
 * pins go straight into the shared list. Each other pin raises the pending counter and starts a
 * text geocode whose results go to onResult. Once the counter is back to zero, the list's contents
 * are delivered as a final drop result.
 */
package app.search

import common.PendingCounter
import app.util.CoroutineDelay
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ValidPinsFilter (
    private val pins: List<Pin>,
    private val pendingCounter: PendingCounter,
    private val session: SearchEngine,
    private val validPins: Ref.ObjectRef<out MutableList<in Pin>>,
    private val onResult: (List<Pin>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    // The shape a launch block is built in: the filter with the completion the builder fills in.
    constructor(
        pins: List<Pin>, pendingCounter: PendingCounter, session: SearchEngine, validPins: Ref.ObjectRef<out MutableList<in Pin>>,
        onResult: (List<Pin>) -> Unit, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(pins, pendingCounter, session, validPins, onResult)

    override suspend fun invoke(scope: CoroutineScope) = filter()


    suspend fun filter(){
        pins.forEach { pin ->
            if (pin.getValidResult()){
                validPins.element.add(pin)
            } else {
                pendingCounter.increment()
                GeocodeClient.geocodeQuery(
                    pin.name, SearchMode.TEXT,
                    PinType.PIN,
                    false, onResult
                )
            }
        }

        // The list is read only after this wait, so anything added to it while the geocodes run is
        // included.
        while (pendingCounter.value > 0) CoroutineDelay.delay(50)
        session.filterAndDeliver(validPins.element, true, SearchSource.DROP)
    }
}
