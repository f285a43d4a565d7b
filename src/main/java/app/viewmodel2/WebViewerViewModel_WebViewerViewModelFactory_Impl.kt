package app.viewmodel2

import app.usecase.RepositoryHolder
import app.usecase.SessionCleaner
import app.usecase.UrlPolicy
import javax.inject.Provider

/**
 * What Dagger generates for [WebViewerViewModel.WebViewerViewModelFactory]: builds WebViewerViewModel from the arguments of create and the
 * injected dependencies.
 */
class WebViewerViewModel_WebViewerViewModelFactory_Impl(
    private val webViewUseCaseProvider: Provider<UrlPolicy>,
    private val applicationUseCaseProvider: Provider<SessionCleaner>,
    private val fileUseCaseProvider: Provider<RepositoryHolder>,
) : WebViewerViewModel.WebViewerViewModelFactory {
    override fun create(url: String, isFullscreen: Boolean): WebViewerViewModel = WebViewerViewModel(webViewUseCaseProvider.get(), applicationUseCaseProvider.get(), fileUseCaseProvider.get(), url, isFullscreen)
}
