package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * 結果イベントを受け取ったときに前の画面へ戻る
 */
class ResultDismissLambda(private val owner: UserProfileDetailFragment, private val target: UserProfileDetailFragment) : (Event<*>?) -> Unit {

    /**
     * The event's contents are ignored; any result pops the back stack.
     */
    override fun invoke(event: Event<*>?) {
        NavigationHelper.popBackStack(target)
    }
}
