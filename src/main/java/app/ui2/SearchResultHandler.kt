package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

/**
 * Ignores the event content and always selects tab index 1.
 */
class SearchResultHandler(private val viewModel: SearchResultViewModel) : (Event<Int>) -> Unit {

  override fun invoke(integerEvent: Event<Int>) {
    viewModel.selectTab(1)
  }

}
