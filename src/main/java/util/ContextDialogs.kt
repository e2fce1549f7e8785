package util

import android.content.Context
import android.content.pm.PackageManager
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/** True when every one of the permissions is granted. */
fun Context.hasPermissions(permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/** A yes/no dialog: OK runs onConfirm, Cancel runs onCancel. */
fun Context.confirm(message: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .show()
}

/** A dialog with one text field (inputType is a text variation); OK hands the text to callback. */
fun Context.inputDialog(title: String, hint: String, inputType: Int, callback: (String) -> Unit) {
    val input = EditText(this)
    input.hint = hint
    input.inputType = InputType.TYPE_CLASS_TEXT or inputType
    AlertDialog.Builder(this)
        .setTitle(title)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ -> callback(input.text.toString()) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
