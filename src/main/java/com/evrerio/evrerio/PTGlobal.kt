/*
 * Holds app-wide helpers: density conversions for integers, shifting second counts between the
 * Unix epoch and a 2001 reference, a yes/no dialog, and hiding the soft keyboard, which is wired
 * recursively through a view tree.
 */
package com.evrerio.evrerio

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.util.Date

// 2001-01-01 00:00:00 UTC in milliseconds
val referenceTS = 978307200000L
val referenceDate = Date(referenceTS)
/**
 * Divides by screen density and truncates, so 100 at density 2.0 gives 50.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
/**
 * Subtracts the reference in seconds (978307200), so a Unix time of 978307260 becomes 60; the Long
 * division is exact because the reference is whole seconds.
 */
val Long.PTDate: Long get() = this - referenceDate.time / 1000

/**
 * Inverse of PTDate, adding the same 978307200 seconds back.
 */
val Long.unPTDate: Long get() = this + referenceDate.time / 1000
val Double.PTDate: Double get() = this - referenceDate.time.toDouble() / 1000
val Double.unPTDate: Double get() = this + referenceDate.time.toDouble() / 1000

fun createPTAlert(context: Context, prompt: String,
                  success: (() -> Unit)? = null,
                  cancel: (() -> Unit)? = null) {
    val builder = AlertDialog.Builder(context)
    builder.setMessage(prompt)
        .setCancelable(false)
        .setPositiveButton("Yes") { dialog, which ->
            success?.invoke()
        }
        .setNegativeButton("No") { dialog, which ->
            cancel?.invoke()
            dialog.dismiss()
        }
    val alert = builder.create()
    alert.show()
}
fun hideSoftKeyboard(activity: Activity) {
    Log.i("GLOBAL", "HIDE SOFT")
    val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    if (activity.currentFocus !=  null) {
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    }
}

fun getFlagResource(context: Context, iso: String): Int {
    // getIdentifier returns 0 when no drawable named flag_ plus the lowercase code exists.
    return context.resources.getIdentifier("flag_" + iso.toLowerCase(), "drawable", context.packageName)
}

fun setupUI(activity: Activity, view: View) {
    if (view !is EditText) {
        // Returning false leaves the touch unconsumed, so the view still handles it after the
        // keyboard is hidden.
        view.setOnTouchListener { v, event ->
            hideSoftKeyboard(activity)
            false
        }
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val innerView = view.getChildAt(i)
            // The recursion reaches every descendant, so touching any view that is not an EditText
            // hides the keyboard.
            setupUI(activity, innerView)
        }
    }
}
