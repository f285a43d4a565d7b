/*
 * Shows an offline album's detail: launch stores the album in the arguments and replaces the
 * activity's main container, keeping the previous screen on the back stack. Fragment-scoped view
 * models for the detail, toolbar, header action and play button are built on first use from those
 * arguments and injected assisted factories, while player visibility comes from a view model
 * shared with the activity. onCreateView inflates the binding and routes each view-model stream to
 * a handler object given this fragment, and the later lifecycle callbacks rely on that binding.
 */
package app.ui2

import app.analytics2.ScreenNames
import android.os.Bundle
import androidx.fragment.app.Fragment
import jp.alvono.recmusic.model.ItemAlbum
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.UiEvent
import app.util.autoClear
import app.livedata.observeEvent
import androidx.lifecycle.Observer
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.ui.list.SectionedMusicAdapter
import app.viewmodel2.AlbumDetailViewModel3
import app.viewmodel2.HeaderAlbumActionPlaylistViewModelFactory
import app.viewmodel2.ItemMusicViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.NamedActionViewModel
import app.viewmodel2.OfflineAlbumDetailViewModelFactory
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.AlbumDetailBinding
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

@AndroidEntryPoint
class AlbumDetailOfflineFragment : HiltFragmentHostFive() {
    companion object {
        /**
         * Serves as both the back-stack entry name and the fragment tag in launch.
         */
        val TAG: String = AlbumDetailOfflineFragment::class.java.simpleName

        /** Opens the offline detail of [itemAlbum] over the current screen, back returning to it. */
        fun launch(fragment: Fragment, itemAlbum: ItemAlbum) {
            // The argument key here must match the one read back in albumDetailData.
            val next = AlbumDetailOfflineFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("album_detail", AlbumDetail.Offline.convertAlbumDetail(itemAlbum))
                }
            }
            // Uses the activity's fragment manager, so the new screen replaces whatever fills the
            // main container, and back pops it to restore that screen.
            fragment.requireActivity().supportFragmentManager
                .beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, next, TAG)
                .commit()
        }
    }

    /**
     * Read on first use, so the fragment must have been created through launch: a missing or
     * differently typed argument makes the non-null cast throw.
     */
    private val albumDetailData by lazy {
        arguments?.getSerializable("album_detail") as AlbumDetail.Offline
    }

    val playerViewModelLazy by activityViewModels<MainActivityForPlayerViewModel>()
    var binding by autoClear<AlbumDetailBinding>()

    /**
     * The view-model factories below read these injected fields only when their view model is
     * first requested, which happens from onCreateView onward, after injection.
     */
    @Inject
    lateinit var assistedFactory: AlbumDetailViewModel3.Factory

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var viewModelHelper: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var headerAssistedFactory: NamedActionViewModel.Factory

    @Inject
    lateinit var trackAssistedFactory: LocalMusicViewModel.LocalMusicViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * The detail view model is created with the album read from the arguments, so its first access
     * also triggers that read.
     */
    val albumDetailViewModelLazy by viewModels<AlbumDetailViewModel3> {
        OfflineAlbumDetailViewModelFactory(assistedFactory, albumDetailData)
    }

    /**
     * The toolbar title is the album title, with a left arrow icon and an empty drawable on the
     * right.
     */
    val toolbarViewModelLazy by viewModels<TitleHeaderViewModel> {
        ToolbarState(
            toolbarAssistedFactory, albumDetailData.itemAlbum.albumTitle,
            R.drawable.ic_vector_arrow_left, R.drawable.empty_drawable
        )
    }

    private val headerViewModelLazy by viewModels<NamedActionViewModel> {
        HeaderAlbumActionPlaylistViewModelFactory(
            headerAssistedFactory,
            "My\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u306b\u8ffd\u52a0"
        )
    }

    private val headerPlayButtonViewModelLazy by viewModels<HeaderPlayButtonViewModel>()

    /**
     * Runs after onCreateView, so the binding already exists here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.detail = albumDetailViewModelLazy
        // Tied to the view lifecycle, the callback is removed when the view is destroyed; while
        // enabled it takes every back press, popping one entry when the stack has any and
        // otherwise doing nothing.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fragmentManager!!.backStackEntryCount > 0) {
                    fragmentManager!!.popBackStack()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, so the display event is logged again when the view is
        // rebuilt after returning from a later screen.
        firebaseAnalyticsHelper.logEvent1(
            UiEvent.DISPLAYED_SCREEN,
            BundleKey.screenId,
            ScreenNames.getScreenId("\u30e9\u30a4\u30d6\u30e9\u30ea_\u30aa\u30d5\u30e9\u30a4\u30f3_\u30a2\u30eb\u30d0\u30e0\u8a73\u7d30")
        )
        // The view is not attached to the container here; the fragment system attaches the
        // returned root.
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_album_detail_offline, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = headerPlayButtonViewModelLazy
        binding.setHeaderActionPlaylistViewModel(headerViewModelLazy)

        val layoutManager = LinearLayoutManager(
            requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false
        )
        binding.list.layoutManager = layoutManager
        // If there is no context or no drawable, the default divider is kept.
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
            context?.getDrawable(R.drawable.divider_bottom_sheet)?.let {
                dividerItemDecoration.setDrawable(it)
            }
        binding.list.addItemDecoration(dividerItemDecoration)
        // Starts with no rows; footer items are included only when the player is already visible,
        // and the observer below keeps them in step afterwards.
        binding.list.adapter =
            SectionedMusicAdapter(
                viewLifecycleOwner, emptyList(),
                if (playerViewModelLazy.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
            )

        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // Asks for window insets to be dispatched again to the coordinator.
        ViewCompat.requestApplyInsets(binding.coordinator)

        toolbarViewModelLazy.leftClickLiveData.observeEvent(viewLifecycleOwner, DismissLambda(this, this))
        headerViewModelLazy.actionEventLive.observeEvent(
            viewLifecycleOwner,
            OfflineAlbumPlaylistAction(this, this)
        )
        // A true value adds the footer items, matching the check used when the adapter was built;
        // false clears them.
        playerViewModelLazy.isPlayerVisible.observe(
            viewLifecycleOwner,
            Observer<Boolean> { isHidden ->
                binding.list.adapter?.also {
                    if (it is SectionedMusicAdapter) {
                        it.submitFooters(ArrayList(if (isHidden) {
                            FooterItemsFactory.footerItems()
                        } else {
                            listOf()
                        }))
                    }
                }
            }
        )
        headerPlayButtonViewModelLazy.run {
            setPlaying(true)
            playEventView.observeEvent(viewLifecycleOwner, OfflineAlbumPlayHandler(this@AlbumDetailOfflineFragment, this@AlbumDetailOfflineFragment))
            stopEventView.observeEvent(viewLifecycleOwner, OfflineAlbumDetailAction(this@AlbumDetailOfflineFragment, this@AlbumDetailOfflineFragment))
        }
        // Each remaining stream is handled by an object given this fragment and, where needed, the
        // detail view model.
        albumDetailViewModelLazy.offlineDetail.observe(viewLifecycleOwner, SwitchObserver(4, this@AlbumDetailOfflineFragment, albumDetailViewModelLazy))
        albumDetailViewModelLazy.event2.observeEvent(viewLifecycleOwner, ArtistNameHandler(albumDetailViewModelLazy, this@AlbumDetailOfflineFragment))
        // A failed detail fetch (enabled false) leaves the screen; a template error shows a toast.
        albumDetailViewModelLazy.enabled.observe(viewLifecycleOwner, ObserverDispatcher2(this@AlbumDetailOfflineFragment, 15))
        albumDetailViewModelLazy.event.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 18)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setViewModel(toolbarViewModelLazy)
    }
}
