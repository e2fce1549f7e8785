/*
 * Receives results for SydeNiaActivity and routes them by kind. Kind 0 fills a header row binding,
 * kinds 1, 2 and 4 show a result list, and kind 3 and any other kind handle an exception. Every
 * list path ends in showResults. So does the error path for kinds other than 3, which shows an
 * empty list.
 */
package app.photos

import android.util.Log
import androidx.viewbinding.ViewBinding
import com.evrerio.evrerio.activities.SydeNiaActivity
import app.ui.binding.SydeNiaCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PinResultListener(
    private val callback: SydeNiaActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(o: Any?): Unit {
        when (kind) {
            0 -> {
                // Kind 0: the argument must be a SydeNiaCallback binding, or the cast throws.
                val binding = (o as ViewBinding) as SydeNiaCallback
                var headerText: String

                // With no results, the label and text get the empty-state strings. Otherwise the
                // label is formatted with the result count; for example, 4 results passes 4 as the
                // format argument.
                if (callback.results.isEmpty()) {
                    val textView = binding.iconLabel
                    headerText = callback.getString(2131886485)
                    textView.setText(headerText)

                    headerText = callback.getString(2131886406)
                } else {
                    val textView = binding.iconLabel
                    headerText = callback.getString(2131886575, (callback.results.size as Any))
                    textView.setText(headerText)

                    headerText = callback.getString(2131886577)
                }

                binding.breadTextView.setText(headerText)

                // The header image is set and both action views are hidden in either case.
                binding.header.setImageResource(2131165855)
                binding.secondaryAction.setVisibility(8)
                binding.primaryAction.setVisibility(8)
            }

            1 -> handleList(o as List<*>)
            2 -> handleList(o as List<*>)
            3 -> handleError(o as Exception)
            4 -> handleList(o as List<*>)
            else -> handleError(o as Exception)
        }
        return
    }

    private fun handleList(s: List<*>) {
        when (kind) {
            1 -> {
                // Kind 1 clears the header text and shows the list without assigning it to
                // results.
                Log.i(callback.tag, "GEOCODE RESULT, " + s)

                val list = s

                callback.headerText = ""
                callback.showResults(list)
            }

            2 -> {
                // Kinds 2 and 4 store the list as the current results before showing it.
                callback.results = s
                callback.showResults(s)
            }

            else -> {
                callback.results = s
                callback.showResults(s)
            }
        }
    }

    private fun handleError(e: Exception) {
        when (kind) {
            3 -> {
                val tag = callback.tag
                val message = "Exception: "

                // Kind 3 logs with the stack trace and leaves the shown results untouched.
                Log.e(tag, message, e)
            }

            else -> {
                // Other kinds report to Crashlytics, log only the message and then show an empty
                // list.
                FirebaseCrashlytics.getInstance().recordException(e)

                val tag = callback.tag
                val message = "Exception: " + e.message
                Log.e(tag, message)

                callback.showResults(emptyList<Any>())
            }
        }
    }
}
