/*
 * Acts once per event by setting its handled flag, then opens LyricFragment titled with the
 * toolbar title, or blank when that is null.
 */
package app.ui2

import app.event.Event

class SearchResultOpener(
    private val searchFragment: ShareFragment,
    private val targetFragment: ShareFragment
) : (Event<*>?) -> Unit by h@{
    if (it == null || it.handled) return@h else it.handled = true
    val query = searchFragment.toolbarViewModel.title.get().orEmpty()
    LyricFragment.show(targetFragment, null, screenTitle = query)
}
