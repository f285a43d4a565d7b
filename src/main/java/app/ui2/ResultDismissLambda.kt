package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * 結果イベントを受け取ったときに前の画面へ戻る
 */
class ResultDismissLambda(private val owner: UserProfileDetailFragment, private val target: UserProfileDetailFragment) : (Event<*>?) -> Unit {

    /**
     * The event's contents are ignored; each new result pops the back stack once.
     */
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.popBackStack(target)
    }
}
