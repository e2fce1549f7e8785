package app.ui.mapsettings

import app.customization.CharacterCountWatcher
import com.evrerio.evrerio.dataclasses.Pin
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The description editor's save, launched by CharacterCountWatcher: the pin's description becomes
 * the text the job was started with (the cursor, start + count, is kept for the next load) and the
 * pin is committed (merge); the job stays active until the write has answered, so edits made
 * meanwhile start no second write. Without a loaded pin nothing is saved.
 */
class CaptionCountJob(
    private val watcher: CharacterCountWatcher,
    private val text: CharSequence,
    private val start: Int,
    private val before: Int,
    private val count: Int,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = watcher.owner
        val document = owner.pin ?: return
        val pin = document.document as Pin? ?: return
        pin.SetDescription(text.toString())
        owner.descriptionCursor = start + count
        suspendCancellableCoroutine { continuation ->
            document.commit({ _: Any? -> if (continuation.isActive) continuation.resume(Unit) }, true)
        }
    }
}
