/*
 * For each non-null event, clears the web view model's Facebook login flag, cancels its download
 * in that view model's scope, and then shows the blocking loading indicator.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel
import kotlinx.coroutines.launch

/**
 * スクリーンのブロックロードを処理するクラスです。
 */
class ScreenBlockLoadHandler(private val screen: WebFragment, private val viewModel: ScreenBlockLoadingViewModel): Function1<Event<*>?, Unit> {
    /**
     * {@inheritDoc}
     */
    override fun invoke(event: Event<*>?) {
        event ?: return
        screen.webViewModel.run {
            facebookLoginInProgress.set(false)
            // launch returns at once, so cancelDownload may still be running after showLoading is
            // called.
            viewModelScope.launch { cancelDownload() }
        }
        viewModel.showLoading()
    }
}
