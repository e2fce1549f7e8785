package app.ui.mapsettings

import app.customization.CharacterCountWatcher
import com.evrerio.evrerio.dataclasses.Pin
import kotlinx.coroutines.CoroutineScope

/**
 * The description editor's save, launched by CharacterCountWatcher: the pin's description becomes
 * the field's text as it is when the job runs (the cursor, start + count, is kept for the next load)
 * and the pin is committed (merge); the job ends without waiting for the write, so the next key
 * starts the next save. Without a loaded pin nothing is saved.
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
        document.commit(null, true)
    }
}
