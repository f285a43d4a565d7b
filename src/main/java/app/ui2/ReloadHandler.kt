/*
 * Reloads the popup web view whenever invoked, without checking or consuming the event.
 */
package app.ui2

import kotlin.Function1
import app.event.Event

// リスナー：ポップアップWebのリロード処理を行う
class ReloadHandler(private val fragment: WebPopupFragment) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        fragment.binding.webView.reload()
    }
}
