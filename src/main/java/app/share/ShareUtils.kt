package app.share

import android.content.Context
import android.content.Intent

import java.text.DecimalFormat

/** Sharing text through the system share sheet, and numbers as shown in prices. */
object ShareUtils {
    @JvmStatic
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }

    /** Two decimals, e.g. 4.1666 -> "4.17". */
    @JvmStatic
    fun formatDecimal(value: Double): String = DecimalFormat("0.00").format(value)
}
