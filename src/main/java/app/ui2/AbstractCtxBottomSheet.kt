package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentBottomSheetBinding
import app.viewmodel2.ActionViewModel
import app.viewmodel2.AlbumCloudViewModel
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.AlbumViewModel
import app.viewmodel2.AlbumViewModel2
import app.viewmodel2.CloudItemViewModel
import app.viewmodel2.ItemAlbumViewModel
import app.viewmodel2.ItemArtistViewModel
import app.viewmodel2.ItemMusicViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModel3
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.MyPlaylistDetailViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistItemViewModel
import app.viewmodel2.PlaylistItemViewModel2
import app.viewmodel2.PlaylistViewModel
import app.viewmodel2.PlaylistViewModel2
import app.viewmodel2.ProfileViewModel
import app.webclient.NetworkChecker
import javax.inject.Inject
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.CtxMenuBottomSheetViewModel
import jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel

/**
 * Base of the context-menu bottom sheets. The launchers (ContextMenuDialogFragment.ContextMenuLauncher)
 * pass the menu under "ctx_menu" and the calling screen under "from_screen_key"; the header view
 * models of each menu kind are built from the assisted factories below, and their events call back
 * into the play/queue actions, which each sheet implements against its own player view model.
 */
abstract class AbstractCtxBottomSheet : HiltBottomSheetDialogFragment() {

    @Inject lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject lateinit var musicItemAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory
    @Inject lateinit var localMusicItemAssistedFactory: LocalMusicViewModel.LocalMusicViewModelFactory
    @Inject lateinit var videoItemAssistedFactory: ItemVideoViewModel.Factory
    @Inject lateinit var nextPlayAddAssistedFactory: ItemMusicViewModel.ItemMusicViewModelFactory
    @Inject lateinit var lastPlayAddAssistedFactory: ItemMusicViewModel3.ItemMusicViewModelFactory
    @Inject lateinit var nextPlayAddAlbumAssistedFactory: AlbumViewModel2.Factory
    @Inject lateinit var lastPlayAddAlbumAssistedFactory: AlbumViewModel.AlbumViewModelFactory
    @Inject lateinit var nextPlayAddPlaylistAssistedFactory: PlaylistViewModel.PlaylistViewModelFactory
    @Inject lateinit var playlistItemAssistedFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory
    @Inject lateinit var showArtistAssistedFactory: ItemArtistViewModel.ItemArtistViewModelFactory
    @Inject lateinit var showAlbumAssistedFactory: ItemAlbumViewModel.ItemAlbumViewModelFactory
    @Inject lateinit var showShareMusicAssistedFactory: CloudItemViewModel.Factory
    @Inject lateinit var showShareAlbumAssistedFactory: AlbumCloudViewModel.Factory
    @Inject lateinit var showSharePlaylistAssistedFactory: PlaylistViewModel2.PlaylistViewModelFactory
    @Inject lateinit var showProfileAssistedFactory: PlaylistItemViewModel.Factory
    @Inject lateinit var reportContentsAssistedFactory: PlaylistItemViewModel2.Factory
    @Inject lateinit var profileReportContentsAssistedFactory: ProfileViewModel.ProfileViewModelFactory
    @Inject lateinit var editPlaylistDetailAssistedFactory: MyPlaylistDetailViewModel2.MyPlaylistDetailViewModelFactory
    @Inject lateinit var deletePlaylistAssistedFactory: app.viewmodel2.PlaylistDeleteViewModel.Factory
    @Inject lateinit var lastPlayAddPlaylistAssistedFactory: app.viewmodel2.PlaylistDetailViewModel2.Factory
    @Inject lateinit var showPlaylistAssistedFactory: app.viewmodel2.ItemPlaylistViewModel.Factory
    @Inject lateinit var albumItemAssistedFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory
    @Inject lateinit var actionAssistedFactory: ActionViewModel.Factory

    val ctxMenuBottomSheetViewModel: CtxMenuBottomSheetViewModel by viewModels()

    private val footerCloseViewModel: FooterCloseViewModel by viewModels()

    /** Built on first use, once the sheet has a context. */
    val connectivityHelper: Lazy<NetworkChecker> = lazy { NetworkChecker(requireContext()) }

    /** The menu the launcher passed; every header factory casts it to the kind it serves. */
    val ctxMenu: CtxMenu by lazy { requireArguments().getSerializable("ctx_menu") as CtxMenu }

    /** The screen that opened the sheet, for analytics and the play actions. */
    val fromScreenKey: String by lazy { arguments?.getString("from_screen_key") ?: "" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentBottomSheetBinding>(inflater, R.layout.fragment_bottom_sheet, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(footerCloseViewModel)
        // The close text posts a close event; any close event dismisses the sheet.
        footerCloseViewModel.closeEvent.observe(viewLifecycleOwner, Observer(RefreshHandler(this)))
        showMenuRows(binding.root.findViewById(R.id.rv_menu))
        // The sheet opens at its full height, its rows scrolling below the close text.
        dialog?.setOnShowListener(BottomSheetShowListener())
        return binding.root
    }

    abstract fun dismissSheet()

    abstract fun onAlbumAction(albumDetail: AlbumDetail, screenKey: String)

    abstract fun onAlbumAddAction(albumDetail: AlbumDetail, screenKey: String)

    abstract fun onMyPlaylistAction(screenKey: String, playlistDetail: MyPlaylistDetail.Default)

    abstract fun onMyPlaylistAddAction(screenKey: String, playlistDetail: MyPlaylistDetail.Default)

    abstract fun onPlaylistAction(screenKey: String, playlistDetail: PlaylistDetail)

    abstract fun onPlaylistAddAction(screenKey: String, playlistDetail: PlaylistDetail)

    abstract fun onNextPlayAdd(screenKey: String, itemMusic: ItemMusic?)

    abstract fun onLastPlayAdd(screenKey: String, itemMusic: ItemMusic?)

    /** Opens the album's detail screen; only cloud albums have one. */
    open fun openAlbum(fragment: Fragment, album: ItemAlbum?) {
        if (album is ItemAlbum.Cloud) {
            AlbumDetailFragment.launch(fragment, album)
        }
    }

    open fun openArtist(fragment: Fragment, cloud: ItemArtist.Cloud?) {
        if (cloud != null) {
            ArtistDetailFragment.launch(fragment, cloud)
        }
    }

    open fun openPlaylist(fragment: Fragment, playlist: ItemPlaylist?) {
        if (playlist != null) {
            PlaylistDetailFragment.PlaylistLauncher.showPlaylist(fragment, playlist, fromScreenKey)
        }
    }

    /** Shows the lyrics of the menu's music, marked as opened from the context menu. */
    open fun openMusicMenu(fragment: AbstractCtxBottomSheet, music: ItemMusic?) {
        LyricFragment.Launcher.show(fragment, music, null, true)
    }

    fun openWebPage(fragment: Fragment, url: String) {
        WebFragment.show(fragment.requireActivity(), url)
    }
}
