/*
 * Turns the callback-based preparation of a DownloadHelper into a resumed continuation. The first
 * of onPrepared or onPrepareError resumes it with a Result, and the shared BooleanRef flag stops
 * any later callback from resuming it again.
 */
package app.download2

import com.google.android.exoplayer2.offline.DownloadHelper
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import app.result.Result

class DownloadPrepareCallback(
    val state: Ref.BooleanRef,
    val continuation: Continuation<Result<DownloadHelper>>
) : DownloadHelper.Callback {

    override fun onPrepared(helper: DownloadHelper) {
        // Resuming a continuation a second time throws, so the first callback to arrive wins.
        if (state.element) return
        state.element = true
        continuation.resume(Result.Success(helper))
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        if (state.element) return
        state.element = true
        continuation.resume(Result.Failure(e))
    }
}
