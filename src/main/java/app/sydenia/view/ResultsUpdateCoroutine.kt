package app.sydenia.view

import com.evrerio.evrerio.dataclasses.Pin
import kotlinx.coroutines.CoroutineScope

/** The fragment's coroutine that puts new search results into its list. */
internal class ResultsUpdateCoroutine(
    private val fragment: SearchListFragment,
    private val results: List<Pin>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SetResultsLambda(fragment, results)()
}
