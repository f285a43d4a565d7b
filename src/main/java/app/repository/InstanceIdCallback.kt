/*
 * Bridges a completion callback to a suspended coroutine, resuming it once with either the string
 * result or a Failure.
 */
package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import app.result.Result

class InstanceIdCallback<TResult>(
    private val resumedFlag: Ref.BooleanRef,
    private val continuation: Continuation<Result<String>>,
) : y6.c_2<TResult> {

    override fun a(task: y6.g_2<TResult>) {
        // The shared flag turns later calls into no-ops, since a continuation may be resumed only
        // once; it is set before any check.
        if (resumedFlag.element) return

        resumedFlag.element = true

        if (!task.o()) {
            continuation.resume(Result.Failure(IllegalStateException("Failed to access Instance Id")))
            return
        }

        if (task.k() == null) {
            continuation.resume(Result.Failure(NullPointerException("TResult is null")))
            return
        }

        // The non-null result is cast to String, so a value of another type throws
        // ClassCastException.
        continuation.resume(Result.Success(task.k() as String))
    }
}
