/*
 * Posts a fresh Unit event to the gift viewer's reset-display-state LiveData.
 */
package app.ui2

import app.event.Event

class ResetDisplayStateAction(
    private val owner: GiftViewerFragment
) : () -> Unit {

    override fun invoke() {
        owner.giftViewerViewModel.resetDisplayStateEvent.value = Event(Unit)
    }

}
