package helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream

/**
 * Reads the image at uri and compresses it in the given format into a byte stream; null when the
 * image cannot be read.
 */
fun Context.bitmapFromURI(uri: Uri, format: Bitmap.CompressFormat): ByteArrayOutputStream? {
    val bitmap = try {
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    } ?: return null
    val stream = ByteArrayOutputStream()
    bitmap.compress(format, 100, stream)
    return stream
}
