/*
 * Selects search result tab 5 on every call, even for a null or already-taken event.
 */
package app.ui2

import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel
import app.event.Event
import kotlin.jvm.internal.Lambda

class SearchResultTabSelector2(
    private val viewModel: SearchResultViewModel
) : Lambda<Unit>(1), (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        viewModel.selectTab(5)
    }
}
