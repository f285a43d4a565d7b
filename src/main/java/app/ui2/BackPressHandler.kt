/*
 * Handles a back-press event once, taking the first matching case in order: page still loading,
 * WebView history, canBack, otherwise finishing the task.
 */
package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

/**
 * WebViewで戻れる場合はページを戻り、戻れない場合は
 * [WebFragment]から遷移するか、タスクを終了するハンドラ
 */
class BackPressHandler(
        private val host: WebFragment,
        private val fragment: WebFragment,
) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        if (event.handled) return else event.handled = true
        host.run {
            when {
                // While loading is shown, navigation goes to the host before the WebView history
                // is even checked.
                webViewModel.loadingVisible.get() == true -> {
                    NavigationHelper.navigateTo(this@BackPressHandler.host)
                }
                binding.webView.canGoBack() -> {
                    // WebViewのバックスタックがあれば、ページを戻る
                    binding.webView.goBack()
                }
                canBack -> {
                    NavigationHelper.navigateTo(fragment)
                }
                else -> {
                    // When the fragment is detached, activity is null and nothing happens.
                    activity?.finishAndRemoveTask()
                }
            }
        }
    }
}
