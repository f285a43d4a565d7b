/*
 * For each non-null event, asks the view model to request an app review using the fragment's
 * activity.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.ExoVideoPlayerViewModel

class ViewModelScopeLauncher(
	private val viewModel: ExoVideoPlayerViewModel,
	private val fragment: VideoPlayerFragment
) : (Event<Unit>?) -> Unit {
	override fun invoke(event: Event<Unit>?) = event?.let {
		viewModel.requestAppReview(fragment.requireActivity())
		Unit
	} ?: Unit
}
