package app.ui2

import app.event.Event
import app.viewmodel2.ItemVideoViewModel

/**
 * イベントを受け取った後に、アプリ評価ダイアログの表示を要求する
 */
class ActivityDialogLauncher(
    val viewModel: ItemVideoViewModel,
    val fragment: ArtistDetailFragment
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Each new event triggers the request once; a null or already taken event is ignored.
        event as Event<*>?
        event?.contentIfNotHandled?.let {
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
