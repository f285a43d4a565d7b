/*
 * Holds the state for a web viewer screen built from a URL and a fullscreen flag. At construction
 * it derives the URL path, sets the initial fullscreen value and resolves logged-in request
 * headers with the user agent applied. isLoading is a data-binding field. isRetrying and hasError
 * are plain flags that callers read and write.
 */
package app.viewmodel2

import android.net.Uri
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.usecase.RepositoryHolder
import app.usecase.SessionCleaner
import app.usecase.UrlPolicy
import app.webclient.RequestHeaders
import app.webclient.SessionState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WebViewerViewModel @AssistedInject constructor(
    val webViewUseCase: UrlPolicy,
    val applicationUseCase: SessionCleaner,
    val fileUseCase: RepositoryHolder,
    @Assisted url: String,
    @Assisted isFullscreen: Boolean,
) : ViewModel() {
    val isLoading: ObservableField<Boolean> = ObservableField(false)
    var isRetrying = false

    var hasError = false

    // Falls back to the full URL when it has no path part
    val path: String = Uri.parse(url).path ?: url

    val closeEvents: MutableLiveData<Event<Unit>> = EventFactory.create()

    val refreshEvents: MutableLiveData<Event<Unit>> = closeEvents

    /**
     * Seeded with the constructor value, so the first observer gets it at once.
     */
    val isFullscreen: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = isFullscreen }

    /**
     * Resolved once at construction. apply sets userAgent on the returned object before the
     * property is assigned.
     */
    val webSettings: RequestHeaders =
        webViewUseCase.trackRepository.resolveSource(SessionState.LoggedIn).apply {
            userAgent = webViewUseCase.playlistRepository.getUserAgent()
        }


    /**
     * Dagger-generated factory: callers pass the URL and fullscreen flag, and the three use cases
     * come from the graph.
     */
    @dagger.assisted.AssistedFactory
    interface WebViewerViewModelFactory {
        fun create(url: String, isFullscreen: Boolean): WebViewerViewModel
    }
}
