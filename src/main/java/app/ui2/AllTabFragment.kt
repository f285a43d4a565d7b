/*
 * Shows the all-results tab of a search as six vertical lists (playlists, music, albums, artists,
 * videos, tie-ups), each paired with a section layout. onCreateView inflates the binding, gives
 * every list an empty adapter, makes each section's retry event rerun the search, and wires player
 * state into the adapters. onViewCreated then feeds each result LiveData into its list and shows
 * or hides that section. Search state comes from a view model owned by the parent fragment, and
 * player state from one owned by the activity. Both methods and fadeOutHeader read binding, so it
 * must be assigned in onCreateView first.
 */
package app.ui2

import app.util.autoClear
import app.observer.ObserverDispatcher2
import app.observer.ScreenObserver
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.dialog.PlaylistOpener
import app.dialog.SchemeNavigator as WebNavigator
import app.livedata.observeEvent
import logging.Logger
import app.ui.list.AlbumAdapter
import app.ui.list.ArtistListAdapter
import app.ui.list.PlaylistAdapter
import app.ui.list.SectionedMusicAdapter
import app.ui.list.VideoListAdapter
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.CloudMusicViewModel
import app.viewmodel2.ItemArtistViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.PlaylistDetailViewModel3
import app.webclient.NetworkChecker
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentSearchResultAllBinding
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

/**
 * 検索結果画面：すべてタブ
 */
class AllTabFragment : HiltFragmentHostTwo(), PlaylistOpener, WebNavigator {
    /**
     * Assigned once per view in onCreateView; every observer below and fadeOutHeader go through
     * it, so none of them may run before that assignment.
     */
    var binding: FragmentSearchResultAllBinding by autoClear()

    /**
     * Owned by the parent fragment, so this tab shares one search state with it;
     * requireParentFragment throws IllegalStateException if this fragment has no parent.
     */
    val searchResultViewModel: SearchResultViewModel by viewModels(::requireParentFragment)
    /**
     * Activity-scoped, so it holds the same player visibility and current-track state that the
     * rest of the activity sees.
     */
    val mainPlayerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /**
     * Passed with each artist into ItemArtistViewModelFactory when the artist rows are built in
     * onViewCreated.
     */
    @Inject
    internal lateinit var artistAdapterFactory: ArtistDetailViewModel.Factory
    @Inject
    internal lateinit var albumAdapterFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory
    @Inject
    internal lateinit var playlistAdapterFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory
    @Inject
    internal lateinit var videoAdapterFactory: ItemMusicViewModel2.ItemMusicViewModelFactory
    @Inject
    internal lateinit var trackAdapterFactory: ItemVideoViewModel.Factory
    @Inject
    internal lateinit var shareAdapterFactory: CloudMusicViewModel.CloudMusicViewModelFactory
    /**
     * Handed to ScreenTracker in onCreateView together with the view lifecycle.
     */
    @Inject
    internal lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    @Inject
    internal lateinit var searchTracker: NetworkChecker

    companion object {
        val TAG = AllTabFragment::class.java.simpleName
        /**
         * Fades the empty view to transparent over 200 ms and sets it GONE once the animation
         * ends, so it stops taking layout space. Alpha stays at 0 afterwards, which is why the
         * null branch in onViewCreated resets it to 1 before showing the view again. It reads
         * fragment.binding, so it is only valid while the fragment has a view.
         */
        internal fun fadeOutHeader(fragment: AllTabFragment) =
            fragment.binding.emptyView.root.let { header -> header.animate()
                .alpha(0f)
                .setDuration(200L)
                .setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) = run {
                        header.visibility = View.GONE
                    }
                }) }
    }

    /**
     * Forwards all four arguments unchanged to openAlbumDetail.
     */
    fun openAlbum(fragment: Fragment, cloud: ItemAlbum.Cloud, source: String, flag: Boolean) {
        openAlbumDetail(fragment, cloud, source, flag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Receives the view lifecycle rather than the fragment lifecycle, so it is tied to each
        // view created for this fragment.
        ScreenTracker(firebaseAnalyticsHelper, "\u691c\u7d22_\u691c\u7d22\u7d50\u679c_\u3059\u3079\u3066\u30bf\u30d6", viewLifecycleOwner.lifecycle)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val inflated: FragmentSearchResultAllBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_search_result_all, container, false)
        // Lets LiveData used in the layout's binding expressions update only while this view is
        // alive.
        inflated.lifecycleOwner = viewLifecycleOwner
        binding = inflated
        binding.let {
            // Every list starts with an empty adapter that the result observers fill later.
            // musicList and tieupList both use SectionedMusicAdapter, and videoList's adapter
            // receives the fragment rather than the view lifecycle owner.
            it.playlistList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            it.playlistList.adapter = PlaylistAdapter(viewLifecycleOwner, emptyList())
            it.musicList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            it.musicList.adapter = SectionedMusicAdapter(viewLifecycleOwner)
            it.albumList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            it.albumList.adapter = AlbumAdapter(viewLifecycleOwner, emptyList())
            it.artistList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            it.artistList.adapter = ArtistListAdapter(viewLifecycleOwner, emptyList())
            it.videoList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            it.videoList.adapter = VideoListAdapter(this, emptyList())
            it.tieupList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            it.tieupList.adapter = SectionedMusicAdapter(viewLifecycleOwner)
            // All six retry events call the same search(), so retrying any one section reruns the
            // query for every section, not only the one that failed.
            searchResultViewModel.artistsRetry.observeEvent(viewLifecycleOwner) {
                searchResultViewModel.search()
            }
            searchResultViewModel.albumsRetry.observeEvent(viewLifecycleOwner) {
                searchResultViewModel.search()
            }
            searchResultViewModel.musicsRetry.observeEvent(viewLifecycleOwner) {
                searchResultViewModel.search()
            }
            searchResultViewModel.playlistsRetry.observeEvent(viewLifecycleOwner) {
                searchResultViewModel.search()
            }
            searchResultViewModel.videosRetry.observeEvent(viewLifecycleOwner) {
                searchResultViewModel.search()
            }
            searchResultViewModel.tieupsRetry.observeEvent(viewLifecycleOwner) {
                searchResultViewModel.search()
            }
            // videoList (VideoListAdapter) and musicList get no footer, playing mark or preparing
            // state from these observers.
            mainPlayerViewModel.let { viewModel ->
                viewModel.isPlayerVisible.observe(viewLifecycleOwner) { isHidden ->
                    binding.playlistList.adapter?.let { adapter ->
                        (adapter as? PlaylistAdapter)?.submitFooters(
                            ArrayList(if (isHidden) FooterItemsFactory.footerItems() else listOf())
                        )
                    }
                    // This block follows the same rule as the playlist block above and the artist
                    // and tie-up blocks below. A true value submits the footer items and false
                    // submits an empty list that removes them, each time in a fresh ArrayList. The
                    // as? cast turns an adapter of another type into a no-op instead of a
                    // ClassCastException.
                    binding.albumList.adapter?.let { adapter ->
                        (adapter as? AlbumAdapter)?.submitFooters(
                            ArrayList(if (isHidden) FooterItemsFactory.footerItems() else listOf())
                        )
                    }
                    binding.artistList.adapter?.let { adapter ->
                        (adapter as? ArtistListAdapter)?.submitFooters(
                            ArrayList(if (isHidden) FooterItemsFactory.footerItems() else listOf())
                        )
                    }
                    binding.tieupList.adapter?.let { adapter ->
                        (adapter as? SectionedMusicAdapter)?.submitFooters(
                            ArrayList(if (isHidden) FooterItemsFactory.footerItems() else listOf())
                        )
                    }
                }
                // The playing mark and the preparing state go to the video row of the last track.
                viewModel.currentTrackIdLiveData.observe(viewLifecycleOwner, SwitchObserver4(5, this@AllTabFragment, viewModel))
                viewModel.isPreparingLiveData.observe(viewLifecycleOwner, LiveDataDispatchObserver(5, this@AllTabFragment, viewModel))
            }
        }
        // inflated and binding are the same object, so this returns the root that binding holds.
        return inflated.root
    }

    /**
     * Runs after onCreateView, so binding and every adapter already exist when these observers
     * first fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            // A null suggestion shows the empty view at full opacity and hides the results, while
            // any non-null value fades the empty view out and shows the results. The alpha reset
            // is needed because an earlier fade leaves the view at alpha 0, where VISIBLE alone
            // would keep it invisible.
            searchResultViewModel.suggestKeywordLiveData.observe(viewLifecycleOwner) {
                if (it == null) {
                    binding.emptyView.root.alpha = 1f
                    binding.emptyView.root.visibility = View.VISIBLE
                    binding.scrollView.visibility = View.GONE
                } else {
                    fadeOutHeader(this)
                    binding.scrollView.visibility = View.VISIBLE
                }
            }
            // Passed, with a per-section number, to the observer objects that fill the playlist,
            // music, album, video and tie-up lists.
            val dispatcher = this
            // On each non-null emission the whole artist list is replaced. Each artist gets an
            // ArtistDetailViewModel through ViewModelLazy2, using ArtistIdProvider2(item), a store
            // producer over this fragment, and a factory built from artistAdapterFactory and the
            // item. Its actionLive events go to SearchAllArtistClickAction, and the item and its
            // view model become one ArtistItem row.
            searchResultViewModel.artistsResult.observe(viewLifecycleOwner) {
                // Each artist row gets its item view model; a tap on the row opens the artist.
                if (it != null) (binding.artistList.adapter as ArtistListAdapter).replaceContents(ArrayList(it.items.map { item ->
                    val artistViewModel = ViewModelLazy2(ArtistDetailViewModel::class, ArtistIdProvider2(item),
                        ViewModelStoreProducer(FragmentProvider(this@AllTabFragment))) { ItemArtistViewModelFactory(artistAdapterFactory, item) }.value
                    artistViewModel.actionLive.observeEvent(viewLifecycleOwner, SearchAllArtistClickAction(this@AllTabFragment, this@AllTabFragment))
                    ListItem.ArtistItem(item, artistViewModel)
                }))
                // Null hides both the list and its section layout, and any non-null result shows
                // them. A result with zero items still leaves the section visible, and the same
                // rule holds for the five sections below.
                binding.artistList.visibility = if (it == null) View.GONE else View.VISIBLE
                binding.artistLayout.visibility = if (it == null) View.GONE else View.VISIBLE
            }
            // A non-null result is handed to an observer object built from the fragment and a
            // number, which fills the list; null skips filling and only hides the section.
            searchResultViewModel.playlistsResult.observe(viewLifecycleOwner) {
                if (it != null) DispatchingObserver(dispatcher, 23).onChanged(it)
                binding.playlistList.visibility = if (it == null) View.GONE else View.VISIBLE
                binding.playlistLayout.visibility = if (it == null) View.GONE else View.VISIBLE
            }
            searchResultViewModel.musicsResult.observe(viewLifecycleOwner) {
                if (it != null) ChangeObserver(dispatcher, 26).onChanged(it)
                binding.musicList.visibility = if (it == null) View.GONE else View.VISIBLE
                binding.musicLayout.visibility = if (it == null) View.GONE else View.VISIBLE
            }
            searchResultViewModel.albumsResult.observe(viewLifecycleOwner) {
                if (it != null) ScreenObserver(dispatcher, 23).onChanged(it)
                binding.albumList.visibility = if (it == null) View.GONE else View.VISIBLE
                binding.albumLayout.visibility = if (it == null) View.GONE else View.VISIBLE
            }
            searchResultViewModel.videosResult.observe(viewLifecycleOwner) {
                if (it != null) SwitchObserver3(dispatcher, 25).onChanged(it)
                binding.videoList.visibility = if (it == null) View.GONE else View.VISIBLE
                binding.videoLayout.visibility = if (it == null) View.GONE else View.VISIBLE
            }
            searchResultViewModel.tieupsResult.observe(viewLifecycleOwner) {
                if (it != null) ObserverDispatcher2(dispatcher, 26).onChanged(it)
                binding.tieupList.visibility = if (it == null) View.GONE else View.VISIBLE
                binding.tieupLayout.visibility = if (it == null) View.GONE else View.VISIBLE
            }
        }
        // Gives the layout's binding expressions the search view model.
        binding.setViewmodel(searchResultViewModel)
        // The callback is registered with viewLifecycleOwner, so it is removed when this view is
        // destroyed. While it is enabled it consumes every back press: it pops the parent fragment
        // manager's back stack if that stack has any entry. With zero entries the press does
        // nothing and never reaches the activity's default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.log("back from SearchResult")
                parentFragmentManager.apply {
                    if (backStackEntryCount > 0) popBackStack()
                }
            }
        })
    }
}
