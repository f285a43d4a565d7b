package app.ui2

import app.event.Event

/**
 * The toolbar's third button: shows the playing list's edit buttons in place of the bottom
 * control (FragmentPlayerBinding2 reads playingListShown) before any row is selected.
 * clearSelection hides them again.
 */
class ShowEditPanel(
    private val owner: ShareFragment,
    private val fragment: ShareFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        owner.viewModel.playingListShown.value = true
    }
}
