/*
 * Stores the arguments of one of three search callbacks in five untyped fields, then casts them
 * back in invoke according to kind. Kind 0 starts a geocode search whose list result resolves the
 * given resolver. Kind 1 logs a received URI and passes it, with the start pin's name, to a
 * callback. Kind 2 runs a dispatcher's promise-producing function and publishes a cancel action
 * for that promise. It then either cancels the promise at once or relays its outcome to the
 * resolver.
 */
package app.search

import android.util.Log
import androidx.lifecycle.CallbackDispatcher
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import app.task.TaskScope as PromiseScope
import app.task.TaskScope as Resolver
import com.shopify.promises.Promise
import app.search.SearchMode as SearchLocation
import app.listeners.UserManager

/** Search callbacks; the constructor used decides what [invoke] does. */
class PinSearchHandler : (Any?) -> Unit {
    /**
     * Each constructor fixes this value: 0 for the geocode search, 1 for URI logging and 2 for the
     * cancellable promise. The branches in invoke cast the fields to match that constructor's
     * assignments.
     */
    val kind: Int
    val primary: Serializable?
    val secondary: Serializable?
    val handler: Any?
    val argument: Any?

    constructor(dispatcher: CallbackDispatcher, cancelAction: AtomicReference<*>, cancelled: AtomicBoolean, resolver: Resolver) {
        // Here primary holds the dispatcher, secondary the cancel-action slot, handler the cancel
        // flag and argument the resolver.
        kind = 2
        primary = dispatcher
        secondary = cancelAction
        handler = cancelled
        argument = resolver
    }

    constructor(searchTerm: String, currentLocation: SearchLocation, type: PinType, region: String?) {
        kind = 0
        // The fields hold different things in each constructor, so the casts in invoke must be
        // kept in step with these assignments.
        primary = searchTerm
        handler = currentLocation
        argument = type
        secondary = region
    }

    constructor(userManager: UserManager, searchTerm: String, callback: (String, String?) -> Unit, startPin: Pin) {
        kind = 1
        secondary = userManager
        primary = searchTerm
        handler = callback
        argument = startPin
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val resolver = result as Resolver
                // The geocode result arrives as a list, so PredictionResultHandler kind 1 is the
                // handler that resolves the resolver with it.
                GeocodeClient.geocode(primary as String, handler as SearchLocation, argument as PinType, secondary as String?, PredictionResultHandler(resolver, 1), 16)
            }
            1 -> {
                val uri = result as String
                Log.i((secondary as UserManager).tag, "URI " + uri + " " + (primary as String))
                (handler as (String, String?) -> Unit).invoke(uri, (argument as Pin).name)
            }
            else -> {
                val scope = result as PromiseScope
                val promise = ((primary as CallbackDispatcher).function as (Any?) -> Any?).invoke(scope) as Promise<Any?, Exception>
                (secondary as AtomicReference<Any?>).set({ promise.cancel() })
                if ((handler as AtomicBoolean).get()) {
                    promise.cancel()
                } else {
                    // Settlement is relayed back to this handler's resolver.
                    promise.whenComplete({ (argument as Resolver).resolve(it) }, { (argument as Resolver).reject(it) })
                }
            }
        }
    }

}
