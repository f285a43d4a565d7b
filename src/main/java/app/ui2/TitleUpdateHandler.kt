/*
 * Shows a non-empty title in the playback controls label and hides the keyboard; a null or empty
 * title changes nothing.
 */
package app.ui2

import app.util.hideKeyboard

class TitleUpdateHandler(
    private val owner: SearchFragment,
    private val fragment: SearchFragment
) : (String?) -> Unit {
    override fun invoke(title: String?) {
        if (!title.isNullOrEmpty()) {
            owner.binding.playbackControls.label.text = title
            fragment.requireActivity().hideKeyboard()
        }
    }
}
