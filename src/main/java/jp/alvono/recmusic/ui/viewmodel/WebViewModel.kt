/*
 * Holds state for a web view screen: login and page-loading flags, the download job that
 * cancelDownload stops, the request headers built at creation, and event streams for errors,
 * finishing, URLs, reloads and Facebook login results. The class itself only cancels the job and
 * builds the headers; callers set every other field or post to it.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.webclient.NetworkChecker
import app.webclient.RequestHeaders
import app.webclient.SessionState
import jp.alvono.recmusic.model.FacebookLoginResult
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import app.common.EventFactory
import app.usecase.SessionCleaner
import app.usecase.FacebookLoginUseCase
import app.usecase.RepositoryHolder
import app.usecase.LibraryUseCase
import app.usecase.LoginUseCase
import app.usecase.UrlPolicy
import app.usecase.WidgetUseCase

@StabilityInferred(parameters = 0)
class WebViewModel(
    val webViewUseCase: UrlPolicy,
    val libraryUseCase: LibraryUseCase,
    val loginUseCase: LoginUseCase,
    applicationUseCase: SessionCleaner,
    val facebookUseCase: FacebookLoginUseCase,
    val connectivityHelper: NetworkChecker,
    val fileUseCase: RepositoryHolder,
    val widgetUseCase: WidgetUseCase
) : ViewModel() {
    var isLoggedIn: Boolean = false
    var isPageLoading: Boolean = false
    var webViewState: Job? = null

    /** Stops the file download started from the page, if one runs. */
    fun cancelDownload() {
        // With no job set, this does nothing. The job reference is kept after cancelling.
        webViewState?.cancel()
    }

    val loadingVisible = ObservableField(false)

    private val _errorEvents = EventFactory.liveData<Event<Unit>>()
    val errorEvents = _errorEvents

    /**
     * The headers are resolved for the logged-in session state once, at construction, whatever
     * isLoggedIn holds.
     */
    val webViewSettings: RequestHeaders =
        webViewUseCase.trackRepository.resolveSource(SessionState.LoggedIn).apply {
            // The user agent is copied in at creation; a later change of it does not reach these
            // headers.
            userAgent = webViewUseCase.playlistRepository.getUserAgent()
        }

    private val _facebookLoginEvents = EventFactory.liveData<Event<FacebookLoginResult>>()
    val facebookLoginEvents = _facebookLoginEvents

    private val _finishEvents = EventFactory.liveData<Event<Unit>>()
    val finishEvents = _finishEvents

    private val _urlEvents = MutableLiveData<Event<String>>()
    val urlEvents = _urlEvents

    private val _reloadEvents = MutableLiveData<Event<Unit>>()
    val reloadEvents = _reloadEvents

    /** The page's file download: saved (its file name) or failed; the page's own events are the two above. */
    val urlEvent = MutableLiveData<Event<String>>()
    val reloadEvent = MutableLiveData<Event<Unit>>()

    /**
     * Atomic flags give one consistent value across threads, and compareAndSet lets a caller claim
     * each flag only once.
     */
    val facebookLoginInProgress = AtomicBoolean(false)
    val pendingLogin = AtomicBoolean(false)
}
