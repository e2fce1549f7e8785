/*
 * Wraps an optional no-argument callback as a task completion listener and runs it whether the
 * task succeeded or failed.
 */
package com.evrerio.evrerio

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class VisitManagerDelete1<TResult>(
    private val continuation: (() -> Unit)?
) : OnCompleteListener<Void> {

    override fun onComplete(it: Task<Void>) {
        continuation?.invoke()
    }
}
