package app.ui2

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livedata.observeEvent
import app.settings.SortOrder2
import app.ui.list.ListItemAdapter
import app.viewmodel2.CloudItemViewModel
import app.viewmodel2.HeaderShareSharePlaylistViewModelFactory
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.PlaylistViewModel2
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.viewmodel2.HeaderDeletePlaylistViewModelFactory
import app.viewmodel2.MyPlaylistDetailViewModel2
import app.viewmodel2.PlaylistDeleteViewModel
import app.viewmodel2.deleteMyPlaylistContinuation
import app.viewmodel2.fetchMyPlaylistDetail
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.launch
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel

/**
 * The context menu's rows in the sheet's list (rv_menu): the playing list's add to a my-playlist
 * (AddPlayingListToPlaylist), and the share and download rows
 * whose view models (from the sheet's assisted factories) post the events their handlers take: a track's share
 * (ShareMusicLambda), a playlist's share (OpenPlaylistAction) and, for the member's own, its edit and delete, a video's download (VideoDownloadHandler); the order
 * list's sort and filter menu.
 */
fun AbstractCtxBottomSheet.showMenuRows(list: RecyclerView) {
    val rows = when (val menu = ctxMenu) {
        is CtxMenu.PlayingList -> listOf(getString(R.string.ctx_menu_add_playing_list) to { AddPlayingListToPlaylist(this, this)(null) })
        is CtxMenu.CloudMusic, is CtxMenu.CloudMusicWithPlaylist -> {
            val factory = if (menu is CtxMenu.CloudMusic) ShareMusicFactoryLambda(this, menu)() else ShareMusicViewModelProvider(this, menu)()
            val share = ViewModelProvider(this, factory as ViewModelProvider.Factory)[CloudItemViewModel::class.java]
            share.result.observeEvent(viewLifecycleOwner, ShareMusicLambda(this))
            listOf(getString(R.string.ctx_menu_share) to { share.load() })
        }
        is CtxMenu.Playlist -> {
            val factory = SharePlaylistFactoryProvider(this, menu)() as HeaderShareSharePlaylistViewModelFactory
            val share = ViewModelProvider(this, factory)[PlaylistViewModel2::class.java]
            share.playlistLiveDataAlias.observeEvent(viewLifecycleOwner, OpenPlaylistAction(this))
            val mine = (menu.playlist as? ItemPlaylist.User)?.takeIf { it.playlistType == ItemPlaylist.UserPlaylistType.MINE.type }
            listOf(getString(R.string.ctx_menu_share) to { share.load() }) + if (mine == null) emptyList() else {
                // The member's own playlist: edit opens the edit screen once its detail (tracks) is fetched (SwitchObserver
                // 0); delete saves the other playlists' order without it (its end: a toast, the sheet closes).
                val edit = ViewModelProvider(this, EditPlaylistDetailInitializer(this, menu)())[MyPlaylistDetailViewModel2::class.java]
                edit.detail.observe(viewLifecycleOwner, SwitchObserver(0, this, this))
                val delete = ViewModelProvider(this, HeaderDeletePlaylistViewModelFactory(deletePlaylistAssistedFactory, mine))[PlaylistDeleteViewModel::class.java]
                delete.result.observeEvent(viewLifecycleOwner) { if (it?.contentIfNotHandled != null) delete.viewModelScope.launch { deleteMyPlaylistContinuation(delete) } }
                delete.loading.observeEvent(viewLifecycleOwner, DeletePlaylistResultAction(this))
                listOf(getString(R.string.ctx_menu_edit_my_playlist) to { edit.viewModelScope.launch { edit.fetchMyPlaylistDetail() }; Unit },
                    getString(R.string.ctx_menu_delete_my_playlist) to { delete.resultEvent.value = Event(Unit) })
            }
        }
        is CtxMenu.CloudVideo -> {
            val download = ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = videoItemAssistedFactory.create(menu.video) as T
            })[ItemVideoViewModel::class.java]
            download.downloadResultData.observeEvent(viewLifecycleOwner, VideoDownloadHandler(this, download))
            listOf(getString(R.string.ctx_menu_download) to { download.emitDownload() })
        }
        is CtxMenu.OrderListFilter -> {
            // The order list's sort and filter menu: its rows are the sort/filter header items ListItemAdapter draws.
            val filter = ViewModelProvider(this)[OrderListFilterMenuViewModel::class.java]
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = ListItemAdapter(viewLifecycleOwner).apply {
                headerItems = arrayListOf(
                    ListItem.HeaderSortFilterTitleItem(getString(R.string.ctx_sort_filter_sort_title)),
                    ListItem.HeaderSortFilterCheckItem(SortOrder2.values().map { getString(it.labelRes) }, filter),
                    ListItem.HeaderSortFilterTitleItem(getString(R.string.ctx_sort_filter_filter_title)),
                    ListItem.HeaderSortFilterToggleItem(getString(R.string.ctx_sort_filter_streaming), filter),
                    ListItem.HeaderSortFilterToggleItem(getString(R.string.ctx_sort_filter_not_favorite), filter))
            }
            return
        }
        else -> emptyList()
    }
    list.layoutManager = LinearLayoutManager(requireContext())
    list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position].first
            holder.itemView.setOnClickListener { rows[position].second() }
        }
    }
}
