/*
 * Downloads a URL into the web view model's cache repository on the IO dispatcher, using request
 * headers resolved for a logged-in session plus a User-Agent. Success posts the file name on
 * urlEvent and failure posts reloadEvent, but each only while facebookLoginInProgress is set. The
 * flag is then cleared and the cache repository is cancelled on both paths. A class with the same
 * name wraps the function as a suspend lambda over CoroutineScope.
 */
package app.viewmodel2

import app.event.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.webclient.RequestHeaders
import app.webclient.SessionState
import jp.alvono.recmusic.ui.viewmodel.WebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

suspend fun DownloadFileSuspend(
    model: WebViewModel,
    url: String,
    fileName: String,
    mimeType: String
) {
    // Any exception, including a malformed URL in URL(url), ends up in result instead of
    // propagating, so the else branch handles it.
    val result = kotlin.runCatching {
        withContext(Dispatchers.IO) {
            val downloadHeaders: RequestHeaders = model.webViewUseCase.trackRepository.resolveSource(
                SessionState.LoggedIn
            )
            val trackRepository = model.webViewUseCase.playlistRepository
            downloadHeaders.userAgent = trackRepository.getUserAgent()
            val headers = downloadHeaders.buildHeaders().toMutableList()
            // The header is appended last, so if buildHeaders already returned a User-Agent key,
            // toMap keeps this later value.
            headers.add(Pair("User-Agent", trackRepository.getUserAgent()))

            model.webViewUseCase.cacheRepository.uploadFromUrl(
                URL(url),
                fileName,
                mimeType,
                headers.toMap(),
            )
        }
    }

    if (result.exceptionOrNull() == null) {
        if (model.facebookLoginInProgress.get()) {
            model.urlEvent.postValue(Event(fileName))
        }
    } else {
        if (model.facebookLoginInProgress.get()) {
            model.reloadEvent.postValue(Event(Unit))
        }
    }
    // The flag is cleared after the event is posted, on both the success and the failure path.
    model.facebookLoginInProgress.set(false)
    model.webViewUseCase.cacheRepository.cancel()
}

/**
 * The download as a coroutine body for launch (the web screen's download dialog launches it from Java).
 */
class DownloadFileSuspend(
    private val model: WebViewModel,
    private val url: String,
    private val fileName: String,
    private val mimeType: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, and the call just delegates to the top-level function with
     * the stored arguments.
     */
    override suspend fun invoke(scope: CoroutineScope) = DownloadFileSuspend(model, url, fileName, mimeType)
}
