/*
 * Static wrappers, callable from Java through @JvmStatic, that forward to kotlinx.coroutines
 * delay, kotlin.check and Reader.readText.
 */
package app.util

import java.io.Reader

/** Kotlin's coroutine delay, its precondition checks and Reader.readText, under one name. */
object CoroutineDelay {
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    @JvmStatic
    fun checkState(value: Boolean, message: String) = kotlin.check(value) { message }

    /**
     * Behaves the same as checkState: a false value throws IllegalStateException carrying message.
     */
    @JvmStatic
    fun check(value: Boolean, message: String) = kotlin.check(value) { message }

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun readText(reader: Reader): String = reader.readText()
}
