package util

import android.app.AlertDialog
import android.content.Context

/** Dialogs of the screens. In mask, bit 8 / 16 / 32 leaves the matching optional argument out. */
object DialogUtils {

    /**
     * A dialog with a title and a positive button that runs onPositive; a negative label adds a
     * button that runs onNegative (or only closes the dialog).
     */
    @JvmStatic
    fun buildDialog(
        context: Context,
        title: String,
        positiveLabel: String,
        onPositive: () -> Any?,
        negativeLabel: String?,
        onNegative: (() -> Any?)?,
        mask: Int,
    ): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setPositiveButton(positiveLabel) { dialog, _ ->
                onPositive()
                dialog.dismiss()
            }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel) { dialog, _ ->
                onNegative?.invoke()
                dialog.dismiss()
            }
        }
        return builder
    }

    /** Asks message; confirming runs onConfirm. Null labels and onCancel take the defaults. */
    @JvmStatic
    fun showConfirmation(
        context: Context,
        message: String,
        onConfirm: () -> Any?,
        onCancel: (() -> Any?)?,
        confirmLabel: String?,
        mask: Int,
    ) {
        w5.k_2.J(context, message, onConfirm, onCancel ?: {}, confirmLabel ?: "OK", "Cancel")
    }
}
