/*
 * Runs a session's search steps in order for one query, as a coroutine body. It stops whenever the
 * session is canceled or its last query no longer matches. Each step's timeout decides whether the
 * step runs after that delay, is skipped, or ends the chain. Merged results are delivered after
 * each step that runs, and are marked final only after the last one.
 */
package app.search

import android.util.Log
import app.util.CoroutineDelay
import com.evrerio.evrerio.dataclasses.Pin
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the configured [SearchStep] chain for a single query, delivering each step's
 * results through [SearchEngine.filterAndDeliver].
 */
internal class SearchStepRunner (
    private val session: SearchEngine, private val query: String
) : suspend (CoroutineScope) -> Unit {
    // The shape a launch block is built in: the runner with the completion the builder fills in.
    constructor(session: SearchEngine, query: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(session, query)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // previousPins accumulates every step's results. previousPinData holds only the latest
        // step's output, which feeds the next step's timeout and search.
        var previousPins: List<Pin> = emptyList()
        var previousPinData: Any? = previousPins

        session.steps.forEachIndexed { stepIndex, step ->
            if (session.canceled) {
                Log.i("SearchEngine", "Canceled")
                return
            }

            if (session.lastQuery != query) {
                Log.i("SearchEngine", "Breaking 1 term changed ${session.lastQuery} -> $query")
                return
            }

            // A null timeout skips the step if continueAfterSkip is set and this is not the last
            // step. Otherwise the chain stops and delivers what it has as final. With three steps,
            // a null at index 1 with the flag skips, but a null at index 2 stops.
            val stepTimeout = step.timeout.invoke(query, previousPinData) as Long?

            if (stepTimeout == null &&
                !(step.continueAfterSkip && stepIndex < session.steps.size - 1)
            ) {
                Log.i("SearchEngine", "Stopping on Step ${step.name} (1)")
                session.filterAndDeliver(previousPins, true, SearchSource.TEXT)
                return
            } else if (stepTimeout == null) {
                Log.i("SearchEngine", "Skipping Step ${step.name} (2)")
                return@forEachIndexed
            }

            CoroutineDelay.delay(stepTimeout)
            Log.i("SearchEngine", "Running Step ${step.name}")

            // The query may have changed during the delay, so it is checked again before running.
            if (session.lastQuery != query) {
                Log.i("SearchEngine", "Breaking 3 term changed ${session.lastQuery} -> $query")
                return
            }

            val pins = step.runStep.runSearch(query, previousPinData as List<Pin>)
            previousPinData = pins
            // Newest first: if step 0 returned [a] and step 1 returned [b], this delivers [b, a].
            previousPins = pins + previousPins

            val onResultPins = previousPins

            Log.i("SearchEngine", "On Results ${step.name}, $onResultPins")

            session.filterAndDeliver(
                onResultPins, stepIndex >= session.steps.size - 1,
                SearchSource.TEXT
            )
        }
    }
}
