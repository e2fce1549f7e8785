package app.maps

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText

/** The text-entry dialog of the customization screen. */
object AppUtils {
    /**
     * A dialog titled title with one text field (hint, prefilled with prefill; inputType 0 is plain
     * text). OK hands callback the entered text, the prefill it replaces and the entered text again;
     * Cancel only closes. Null labels are OK and Cancel. minLength and maxLength are not enforced.
     */
    @JvmStatic
    fun showInputDialog(
        context: Context,
        title: String,
        hint: String,
        positiveLabel: String?,
        negativeLabel: String?,
        prefill: String,
        inputType: Int,
        minLength: Int,
        maxLength: Int,
        callback: (String, String, String) -> Any?,
        mask: Int,
    ) {
        val input = EditText(context)
        input.hint = hint
        input.inputType = if (inputType == 0) InputType.TYPE_CLASS_TEXT else inputType
        input.setText(prefill)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(positiveLabel ?: context.getString(android.R.string.ok)) { dialog, _ ->
                val text = input.text.toString()
                callback(text, prefill, text)
                dialog.dismiss()
            }
            .setNegativeButton(negativeLabel ?: context.getString(android.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
