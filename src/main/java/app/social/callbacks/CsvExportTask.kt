/*
 * Runs one of three deferred actions chosen by kind, casting its untyped constructor arguments to
 * the types that branch needs. Kinds 0 and 1 close the row's swipe layout and remove the relation
 * by ID from the followers or followees manager of a UserManager. Any other kind writes a CSV
 * export into the app's files directory and opens a share chooser for it. A wrong argument type
 * for the kind throws ClassCastException.
 */
package app.social.callbacks

import android.content.Intent
import androidx.core.content.FileProvider
import app.listeners.UserManager
import app.ui.binding.SwipeItemBinding
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.dataclasses.UserRelation
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import profile.SettingsFragment2

/**
 * Wraps a task for:
 * 1. removing a follower
 * 2. removing a followee
 * 3. exporting a CSV
 */
class CsvExportTask(
    private val target: Any,
    private val input: Serializable,
    private val data: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as SwipeItemBinding).swipeLayout.close(true)
                (input as UserManager).followersManager.removeById((data as UserRelation)._id, null)
            }

            1 -> {
                (target as SwipeItemBinding).swipeLayout.close(true)
                (input as UserManager).followeesManager.removeById((data as UserRelation)._id, null)
            }

            else -> {
                val fragment = target as SettingsFragment2
                val csv = when (fragment.exportType) {
                    // exportType 1 selects pins and every other value selects visits; if the
                    // global instance, session, manager or CSV is null, invoke returns without
                    // writing or sharing.
                    1 -> PTGlobal.instance?.session?.pinManager?.toCsv() ?: return
                    else -> PTGlobal.instance?.session?.visitManager?.toCsv() ?: return
                }
                val filename = input as String
                val title = data as String
                val context = fragment.requireContext()
                File(context.filesDir, filename).apply {
                    createNewFile()
                    // append = false truncates, so a file left from an earlier export is
                    // overwritten rather than extended.
                    FileOutputStream(this, false).use {
                        it.write(csv.toByteArray())
                    }
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/csv"
                    // The authority must match a declared FileProvider whose paths include
                    // filesDir, or getUriForFile throws IllegalArgumentException.
                    val contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", this)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                    context.startActivity(Intent.createChooser(shareIntent, title))
                }
            }
        }
    }
}
