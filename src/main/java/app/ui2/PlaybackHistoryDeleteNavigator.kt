/*
 * Observer callback that opens a delete screen for the history tab shown in the view pager. Tab 0
 * passes a copy of the music history list to DeletePlaybackHistoryFragment with request code 101.
 * Tab 3 passes the video list to PlaybackHistoryVideoFragment with code 102. Each new screen gets
 * a toolbar title, the list, and this fragment as its target, so its result comes back here
 * carrying that code.
 */
package app.ui2

import android.os.Bundle
import app.event.Event
import jp.alvono.recmusic.R

internal class PlaybackHistoryDeleteNavigator(
    private val fragment: HistoryFragment,
    private val historyFragment: HistoryFragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        // The flag is set at once, so a re-delivered event opens no second screen.
        if (event == null || event.handled) return else event.handled = true
        // Any other tab position, such as 1 or 2, does nothing.
        when (fragment.binding.viewPager.currentItem) {
            0 -> {
                // Nothing opens while the list has no value yet; an empty list still opens the
                // screen.
                historyFragment.historyViewModel.musicList.value?.let {
                    if (fragment.activity != null) {
                        // The list is copied into an ArrayList, which is Serializable, so the new
                        // screen gets a snapshot rather than the live list.
                        val arr = ArrayList(it)
                        val transitionFragment = DeletePlaybackHistoryFragment()
                        val bundle = Bundle()
                        bundle.putString("toolbar_title", "削除")
                        bundle.putSerializable("PLAYBACK_HISTORY_MUSIC_LIST", arr)
                        transitionFragment.arguments = bundle
                        // Code 101 comes back as targetRequestCode in FragmentResultSetter.
                        transitionFragment.setTargetFragment(fragment, 101)
                        // Replace plus addToBackStack lets Back bring the history screen back.
                        fragment.requireActivity().supportFragmentManager
                            .beginTransaction()
                            .addToBackStack(DeletePlaybackHistoryFragment.TAG)
                            .replace(R.id.fragment_container, transitionFragment, DeletePlaybackHistoryFragment.TAG)
                            .commit()
                    }
                }
            }
            3 -> {
                historyFragment.historyViewModel.videoList.value?.let {
                    if (fragment.activity != null) {
                        val arr = ArrayList(it)
                        val transitionFragment = PlaybackHistoryVideoFragment()
                        val bundle = Bundle()
                        bundle.putString("toolbar_title", "削除")
                        // The video list is stored under the same argument key as the music tab's
                        // list.
                        bundle.putSerializable("PLAYBACK_HISTORY_MUSIC_LIST", arr)
                        transitionFragment.arguments = bundle
                        // Code 102 tells the returning video result apart from the music one.
                        transitionFragment.setTargetFragment(fragment, 102)
                        fragment.requireActivity().supportFragmentManager
                            .beginTransaction()
                            .addToBackStack(PlaybackHistoryVideoFragment.TAG)
                            .replace(R.id.fragment_container, transitionFragment, PlaybackHistoryVideoFragment.TAG)
                            .commit()
                    }
                }
            }
        }
    }
}
