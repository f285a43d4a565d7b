/*
 * Ignores the event itself, null included, and always tells the search result view model to select
 * tab 4.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel
import kotlin.jvm.internal.Lambda

internal class SearchTabSelector(private val viewModel: SearchResultViewModel) : Lambda<Unit>(1), (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        viewModel.selectTab(4)
    }
}
