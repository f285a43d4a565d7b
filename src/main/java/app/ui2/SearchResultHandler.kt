/*
 * Switches the result view model to tab 1 on any event, including null.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

class SearchResultHandler(private val viewModel: SearchResultViewModel) : (Event<Unit>?) -> Unit {

  override fun invoke(event: Event<Unit>?) {
    viewModel.selectTab(1)
  }

}
