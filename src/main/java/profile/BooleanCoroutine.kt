package profile

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs on a premium change of the own home screen: a premium user no longer sees the premium banner. */
class BooleanCoroutine(
    private val fragment: HomeFragment,
    private val premium: Boolean?,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.binding == null) return
        fragment.getBinding().dividerA.visibility = if (premium == true) View.GONE else View.VISIBLE
    }
}
