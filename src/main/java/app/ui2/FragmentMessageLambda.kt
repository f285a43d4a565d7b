/*
 * Consumes each event once, then replaces the main container with a new video list on the back
 * stack, so back restores the previous screen.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

// ホームの動画のもっと見る: 動画の一覧画面を開く (スキームの PickupVideo と同じ遷移)。
class FragmentMessageLambda(
    private val fragment: HomeFragment,
    private val host: HomeFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // requireActivity throws if the fragment is detached when the event arrives.
        host.requireActivity().supportFragmentManager.beginTransaction()
            .addToBackStack(VideoListFragment.TAG)
            .replace(R.id.fragment_container, VideoListFragment(), VideoListFragment.TAG)
            .commit()
    }
}
