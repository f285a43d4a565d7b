/*
 * One Observer dispatches on kind and casts target to a different owner in each branch. Kind 0
 * turns a tie-up search result pair into music list items, each backed by a CloudMusicViewModel
 * whose events are wired to handlers, and replaces the adapter contents. Kind 1 shows the splash
 * confirm dialog, and kind 2 copies a loading flag into the toolbar. Kind 3 launches a repeat mode
 * update in the view model scope, and any other kind maps a shuffle mode to the shuffle icon. A
 * target or value of the wrong type for its kind throws ClassCastException.
 */
package app.ui2

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.livedata.observeEvent
import app.ui.list.SectionedMusicAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.CloudMusicViewModel
import app.viewmodel2.UpdateRepeatModeCoroutine
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import kotlin.Pair
import kotlinx.coroutines.launch

class TabChangeObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as SearchResultTieupFragment
                // A null pair, or a pair with a null list, returns before the adapter is touched.
                val tabInfo = value as Pair<Number, List<ItemMusic.Cloud>?>? ?: return
                val total = tabInfo.first.toLong()
                val musicList = tabInfo.second ?: return
                val adapter = (fragment.binding.resultList.adapter as SectionedMusicAdapter)
                val items: List<ListItem.MusicItem> = musicList.map {
                    val viewModel: CloudMusicViewModel by ViewModelLazy2(
                        CloudMusicViewModel::class,
                        CloudTrackIdProvider6(it),
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        TieupItemFactory(fragment, it)
                    )
                    // The four event observers of each item are registered with the fragment's
                    // viewLifecycleOwner.
                    viewModel.navigateEvent.observeEvent(
                        fragment.viewLifecycleOwner,
                        TieupPlayHandler(fragment, fragment)
                    )
                    viewModel.shareEvent.observeEvent(
                        fragment.viewLifecycleOwner,
                        PlayCloudMusicLambda(fragment, fragment)
                    )
                    viewModel.downloadErrorEvent.observeEvent(
                        fragment.viewLifecycleOwner,
                        MusicAnalyticsAction(fragment)
                    )
                    viewModel.dialogEvent.observeEvent(
                        fragment.viewLifecycleOwner,
                        ShowActivityHandler2(viewModel, fragment)
                    )
                    ListItem.MusicItem(viewModel)
                }
                // The whole contents are replaced, so earlier items are dropped rather than
                // appended to.
                adapter.replaceContents(ArrayList(items))
                // This follows the mapped list, so an empty result list passes true.
                fragment.contentsViewModel.setSearchVisible(items.isEmpty())
                // The footer flag follows total rather than the list size, so a total of 0 gives
                // false even when items are present.
                fragment.updateFooter(
                    total > 0,
                    fragment.footerLoadMoreViewModel
                )
            }
            1 -> (target as SplashFragment).showConfirmDialog()
            2 -> {
                val fragment = target as ProfileEditFragment
                val isLoading = value as Boolean
                fragment.toolbarViewModel.loading.value = isLoading
            }
            3 -> {
                val viewModel = target as MainActivityForPlayerViewModel
                val repeatMode = value as Int
                // The update runs as a coroutine, so onChanged returns before it finishes.
                viewModel.viewModelScope.launch {
                    UpdateRepeatModeCoroutine(repeatMode, viewModel).run()
                }
            }
            else -> {
                val viewModel = target as PlayerViewModel
                val shuffleMode = value as Int
                // Modes 1 and 2 show the active icon; 0, -1 and any other value show the plain
                // one.
                viewModel.shuffleIcon.value =
                    when (shuffleMode) {
                        0, -1 -> R.drawable.ic_player_shuffle_vector
                        1, 2 -> R.drawable.ic_player_shuffle_on_vector
                        else -> R.drawable.ic_player_shuffle_vector
                    }
            }
        }
    }
}
