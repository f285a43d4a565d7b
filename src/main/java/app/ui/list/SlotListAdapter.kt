/*
 * Renders home-screen slots: each content item is a HomeSlot whose row contains a nested
 * horizontal RecyclerView. On bind, the slot's category chooses an AlbumAdapter or a
 * PlaylistAdapter. Each SlotContent entry is turned into a card ListItem that shares the slot's
 * album or playlist view model, and the cards are submitted to the nested adapter.
 * getLayoutResource always returns item_list_slot, and onCreateViewHolder inflates that same
 * layout whatever the viewType.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BindingViewHolder as ListItemViewHolder
import logging.Logger
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.response.Slot
import jp.alvono.recmusic.data.api.response.SlotContent
import jp.alvono.recmusic.data.api.response.convertResponseProfileToProfile
import app.databinding.SlotBinding
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.PlaylistType
import jp.alvono.recmusic.model.Profile

/**
 * スロットリスト用アダプタ
 *
 * @param lifecycleOwner LifecycleOwnerインスタンス
 */
class SlotListAdapter(
    private val lifecycleOwner: LifecycleOwner
) : MusicListAdapter(emptyList(), emptyList(), emptyList()) {

    override fun getLayoutResource(viewType: Int): Int {
        return R.layout.item_list_slot
    }

    override fun getItemViewType(position: Int): Int {
        return if (isContentPosition(position)) {
            when (contentItems[position]) {
                is ListItem.HomeSlot -> 200
                else -> super.getItemViewType(position)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        Logger.setTag(SlotListAdapter::class.java.simpleName)
        Logger.debug("onBindViewHolder position $position")

        if (!isContentPosition(position)) {
            super.onBindViewHolder(holder, position)
            return
        }

        // The cast assumes every content item is a HomeSlot; any other content type throws
        // ClassCastException here.
        val item = contentItems[toContentPosition(position)] as ListItem.HomeSlot
        val slot = item.itemSlot
        val binding = holder.binding as SlotBinding
        binding.recyclerView.apply {
            // A new horizontal LinearLayoutManager is created on every bind, including when a
            // recycled row is bound again.
            layoutManager = LinearLayoutManager(
                holder.itemView.context, LinearLayoutManager.HORIZONTAL, false
            )
        }
        binding.setSlot(slot)

        // Only the ALBUM and PLAYLIST categories build nested content. For any other category no
        // adapter is assigned, so the nested list keeps whatever adapter an earlier bind of a
        // recycled row left behind.
        when (slot.slotCategory) {
            Slot.SlotCategory.ALBUM -> {
                // A fresh adapter replaces the nested list's previous one on each album bind, so a
                // recycled row does not keep cards from the slot it showed before.
                binding.recyclerView.adapter = AlbumAdapter(lifecycleOwner, emptyList())
                // Each entry is cast to SlotContent.Album, so any other content type inside an
                // ALBUM slot throws. A null slotContentsList gives null items, nothing is
                // submitted, and the new adapter stays empty.
                val items: MutableList<ListItem>? = slot.slotContentsList?.map { slotContent ->
                    val album = slotContent as SlotContent.Album
                    ListItem.AlbumCardItem(
                        ItemAlbum.Cloud(
                            albumId = album.albumId,
                            albumTitle = album.albumTitle,
                            artistId = album.artistId,
                            artistName = album.artistName,
                            imageUrl = album.imageUrl,
                            salesDate = album.salesDate
                        ),
                        item.albumViewModel
                    )
                }?.toMutableList()
                items?.let {
                    (binding.recyclerView.adapter as AlbumAdapter).submitItems(it)
                }
            }
            Slot.SlotCategory.PLAYLIST -> {
                binding.recyclerView.adapter = PlaylistAdapter(lifecycleOwner, emptyList())
                // A playlist whose profile is null falls back to Profile.EMPTY. Every card is
                // tagged PlaylistType.SLOT and shares the slot's playlistViewModel.
                val items: MutableList<ListItem>? = slot.slotContentsList?.map { slotContent ->
                    val playlist = slotContent as SlotContent.Playlist
                    ListItem.PlaylistCardItem(
                        ItemPlaylist.Playlist(
                            playlistId = playlist.playlistId,
                            playlistName = playlist.playlistName,
                            imageUrl = playlist.imageUrl,
                            description = playlist.description,
                            playlistType = playlist.playlistType,
                            profile = playlist.profile?.convertResponseProfileToProfile()
                                ?: Profile.EMPTY
                        ),
                        PlaylistType.SLOT,
                        item.playlistViewModel
                    )
                }?.toMutableList()
                items?.let {
                    (binding.recyclerView.adapter as PlaylistAdapter).submitItems(it)
                }
            }
            else -> Unit
        }
    }

    /**
     * viewType is not used here, so every row, header and footer rows included, is inflated from
     * item_list_slot.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemViewHolder(
            inflater.inflate(R.layout.item_list_slot, parent, false)
        )
        return binding
    }
}
