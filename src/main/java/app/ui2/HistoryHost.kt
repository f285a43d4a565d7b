/*
 * Shows the playback history as a sectioned list of cloud and local tracks, filled from a history
 * view model and steered by a pager view model shared with the parent fragment. onCreateView sets
 * up the binding, the header play buttons and an adapter that starts with no tracks.
 * onActivityCreated then rebuilds the adapter on every list emission and ties the refresh spinner
 * to the loading, error and finished signals. Every adapter shows a footer only while the player
 * is visible. Each row gets its own view model, with event handlers bound to the view lifecycle.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.util.autoClear
import app.livedata.observeEvent
import app.observer.ScreenObserver
import app.ui.list.SectionedMusicAdapter
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.LocalMusicViewModel
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.FragmentPagerChildMusicBinding
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ListItem
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryMusicViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel

class HistoryHost : HiltFragmentBaseGamma() {

    val mainActivityViewModel by activityViewModels<MainActivityForPlayerViewModel>()
    /**
     * Scoped to the parent fragment, so this page shares it with the parent and any sibling pages.
     * requireParentFragment throws on first access if this fragment is not nested.
     */
    val playbackHistoryPagerViewModel by viewModels<PlaybackHistoryPagerViewModel>(ownerProducer = {
        requireParentFragment()
    })
    var binding by autoClear<FragmentPagerChildMusicBinding>()
    /**
     * Scoped to this fragment, so the history list outlives view recreation but not the fragment
     * itself.
     */
    val playbackHistoryMusicViewModel by viewModels<PlaybackHistoryMusicViewModel>()
    private val headerPlayButtonViewModel by viewModels<HeaderPlayButtonViewModel>()

    @Inject
    lateinit var assistedFactory: LocalMusicViewModel.LocalMusicViewModelFactory

    @Inject
    lateinit var playlistAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Set in onCreateView from the pager model; as a lateinit property, reading it earlier throws.
     */
    lateinit var identifier: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentPagerChildMusicBinding>(inflater, R.layout.fragment_pager_child_music, container, false)
            .apply { lifecycleOwner = viewLifecycleOwner }

        identifier = playbackHistoryPagerViewModel.fromIdentifier
        binding.run {
            // The header's play buttons bind to this model, whose play and stop events are
            // observed below.
            vm = headerPlayButtonViewModel
            recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            // Starts with no tracks; rows arrive once musicItems emits to the observer added in
            // onActivityCreated.
            recyclerView.adapter =
                SectionedMusicAdapter(
                    viewLifecycleOwner, initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else listOf()
                )

            refreshLayout.setOnRefreshListener(
                this@HistoryHost::onReload
            )
        }
        // A plain observer, so every emission scrolls to the top, including any value already held
        // when the view starts.
        playbackHistoryPagerViewModel.scrollEvent.observe(
            viewLifecycleOwner, Observer<Any?> {
                binding.recyclerView.scrollToPosition(0)
            }
        )
        headerPlayButtonViewModel.run {
            playEventView.observeEvent(viewLifecycleOwner,
                HistoryPlaylistAction(this@HistoryHost, this@HistoryHost)
            )
            stopEventView.observeEvent(viewLifecycleOwner,
                PlayHistoryAction(this@HistoryHost, this@HistoryHost)
            )
        }
        // Each visibility change installs a new adapter carrying the current items, so only the
        // footer follows the player's visibility.
        mainActivityViewModel.isPlayerVisible.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                // orEmpty gives an empty row list when no history has loaded yet, so the adapter
                // then shows only the footer, if any.
                binding.recyclerView.adapter = SectionedMusicAdapter(
                    viewLifecycleOwner,
                    initialItem = playbackHistoryMusicViewModel.musicItems.value.orEmpty().map { music -> historyRow(music) },
                    initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else listOf()
                )
            }
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // An error ends the refresh spinner even if loading never turns false.
        playbackHistoryMusicViewModel.errorEvent.observe(viewLifecycleOwner, Observer<Any?> {
            binding.refreshLayout.isRefreshing = false
        })
        // Each emission replaces the adapter instead of updating it. An empty list yields an
        // adapter holding just the footer when the player is visible.
        playbackHistoryMusicViewModel.musicItems.observe(
            viewLifecycleOwner,
            Observer<List<ItemMusic>> { items ->
                binding.recyclerView.adapter = SectionedMusicAdapter(
                    viewLifecycleOwner,
                    initialItem = items.map { music -> historyRow(music) },
                    initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else listOf()
                )
            })
        // The same list fills the pager's music list, which decides the page's empty state.
        playbackHistoryMusicViewModel.musicItems.observe(viewLifecycleOwner, ScreenObserver(this, 19))

        // Loading drives the spinner both ways, while errorEvent and refreshFinished can only turn
        // it off.
        playbackHistoryMusicViewModel.loading.observe(
            viewLifecycleOwner, Observer<Boolean> {
                binding.refreshLayout.isRefreshing = it
            }
        )

        playbackHistoryMusicViewModel.refreshFinished.observe(
            viewLifecycleOwner, Observer<Any?> {
                binding.refreshLayout.isRefreshing = false
            }
        )
    }

    /**
     * One row per track, its view model kept in this fragment's store under the track's id; a
     * cloud row plays from that track, a local row plays from it or adds it to the playing list,
     * and either row's menu button opens the track's menu.
     */
    private fun historyRow(music: ItemMusic): ListItem = when (music) {
        is ItemMusic.Cloud -> ListItem.MusicItem(
            ViewModelLazy2(
                ItemMusicViewModel2::class,
                CloudTrackIdProvider2(music),
                ViewModelStoreProducer(FragmentProvider(this)),
                HistoryMusicItemFactory(this, music)
            ).value.apply {
                // Registered against the view lifecycle, so the handler is removed when the view
                // is destroyed.
                navigateEvent.observeEvent(viewLifecycleOwner, PlayHistoryHandler(this@HistoryHost, this@HistoryHost))
                // Inside apply, this is the row's view model, so ActivityAction2 receives the row
                // model while the other handlers receive the fragment twice.
                dialogEvent.observeEvent(viewLifecycleOwner, ActivityAction2(this, this@HistoryHost))
                // The row's menu button opens the track's menu, as a local row's does.
                shareEvent.observeEvent(viewLifecycleOwner, PlayHistoryAdder(this@HistoryHost, this@HistoryHost))
            }
        )
        is ItemMusic.Local -> ListItem.LocalMusicItem(
            ViewModelLazy2(
                LocalMusicViewModel::class,
                LocalMediaIdProvider2(music),
                ViewModelStoreProducer(FragmentProvider(this)),
                LocalMusicItemFactory2(this, music)
            ).value.apply {
                navigate.observeEvent(viewLifecycleOwner, HistoryPlayHandler(this@HistoryHost, this@HistoryHost))
                // The same PlayHistoryAdder handler serves a local row's play event and a cloud
                // row's share event.
                play.observeEvent(viewLifecycleOwner, PlayHistoryAdder(this@HistoryHost, this@HistoryHost))
            }
        )
    }

    private fun onReload() {
    }

    companion object {
        val TAG = HistoryHost::class.java.simpleName
    }
}
