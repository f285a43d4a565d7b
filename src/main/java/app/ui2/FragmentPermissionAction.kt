package app.ui2

import helpers.DialogHelper

/**
 * The toolbar's complete button on the music history edit screen: asks whether to delete the
 * play history; "yes" deletes the selection (SettingsDialogListener 1), "no" only closes.
 */
class FragmentPermissionAction(
    private val host: DeletePlaybackHistoryFragment,
    private val fragment: DeletePlaybackHistoryFragment,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // Needs the fragment attached, because requireActivity throws otherwise.
        DialogHelper.showSingleChoice(
            fragment.requireActivity(),
            SettingsDialogListener(host, 1),
            DialogClickListener2(0),
        )
    }
}
