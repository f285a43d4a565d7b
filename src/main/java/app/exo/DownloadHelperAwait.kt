package app.exo

import app.download2.DownloadPrepareCallback
import app.result.Result
import com.google.android.exoplayer2.offline.DownloadHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * Prepares the helper and suspends until its callback answers: the prepared helper, or the
 * preparation error.
 */
suspend fun DownloadHelper.awaitPrepare(): Result<DownloadHelper> =
    suspendCancellableCoroutine { continuation ->
        prepare(DownloadPrepareCallback(Ref.BooleanRef(), continuation))
    }
