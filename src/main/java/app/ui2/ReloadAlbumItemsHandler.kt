package app.ui2

import app.event.Event

/**
 * Builds the queue rows again from the queue as it stands: the value is set again, so
 * ChangeObserver 22 makes the rows and the playing mark anew.
 */
class ReloadAlbumItemsHandler(private val fragment: ShareFragment) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        with(fragment.viewModel) {
            queueLiveData.value?.let { queueLiveData.value = it }
        }
    }
}
