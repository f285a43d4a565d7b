/*
 * Navigates to the destination fragment at most once for each event.
 */
package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

/**
 * リストアイテム削除
 */
class ListItemRemoveHandler(private val source: CloudMusicCacheDeleteFragment, private val destination: CloudMusicCacheDeleteFragment) :
    Function1<Event<*>?, Unit> {

    /**
     * {@inheritDoc}
     */
    override fun invoke(event: Event<*>?) {
        // The event is marked handled before navigating, so redelivering it does nothing; a null
        // event also does nothing.
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.navigateTo(destination)
    }
}
