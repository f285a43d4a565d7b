package app.exo

import app.result.Result
import com.google.android.exoplayer2.offline.DownloadHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Prepares the helper and suspends until its callback answers: the prepared helper, or the
 * preparation error.
 */
suspend fun DownloadHelper.awaitPrepare(): Result<DownloadHelper> =
    suspendCancellableCoroutine { continuation ->
        prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                continuation.resume(Result.Success(helper))
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                continuation.resume(Result.Failure(e))
            }
        })
    }
