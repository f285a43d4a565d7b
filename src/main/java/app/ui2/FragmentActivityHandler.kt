package app.ui2

import dialog.SingleChoiceListener
import app.event.Event
import helpers.DialogHelper

class FragmentActivityHandler(
    private val host: PlaybackHistoryVideoFragment,
    private val fragment: PlaybackHistoryVideoFragment,
) : (Event<*>) -> Unit {
    /**
     * The event content is ignored; each event shows the single-choice dialog.
     */
    override fun invoke(event: Event<*>) {
        host.run {
            // Needs the fragment attached, because requireActivity throws otherwise.
            DialogHelper.showSingleChoice(
                fragment.requireActivity(),
                SingleChoiceListener(fragment, 1),
                DialogClickListener2(0),
            )
        }
    }
}
