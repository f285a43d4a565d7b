package app.ui2

import androidx.fragment.app.Fragment
import app.event.Event
import app.dialog.NavigationHelper
import kotlin.Function1

// リスナー：フラグメント遷移を実行
class FragmentActionHandler(
    private val fragment: Fragment,
    private val fragment2: Fragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        if (event == null || event.handled) return else event.handled = true
        // Navigation runs once for each new event, and fragment is not used.
        NavigationHelper.navigate(fragment2)
    }
}
