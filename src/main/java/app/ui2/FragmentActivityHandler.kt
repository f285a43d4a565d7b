package app.ui2

import app.event.Event
import helpers.DialogHelper

class FragmentActivityHandler(
    private val host: PlaybackHistoryVideoFragment,
    private val fragment: PlaybackHistoryVideoFragment,
) : (Event<*>) -> Unit {
    /**
     * The event content is ignored; each event asks whether to delete the play history.
     */
    override fun invoke(event: Event<*>) {
        if (event.handled) return else event.handled = true
        host.run {
            // Needs the fragment attached, because requireActivity throws otherwise.
            DialogHelper.showSingleChoice(
                fragment.requireActivity(),
                VideoHistoryDeleteListener(fragment),
                DialogClickListener2(0),
            )
        }
    }
}
