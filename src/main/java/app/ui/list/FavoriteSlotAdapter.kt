/*
 * Shows favorite slots in a RecyclerView, picking one of four card layouts by slot category and
 * binding the slot's content to that card's data binding. getItemViewType turns each content
 * item's slot category into a view type from 200 to 203. getLayoutResource maps the same number to
 * a layout, onCreateViewHolder inflates it, and onBindViewHolder casts the holder's binding to the
 * class expected for that category. Positions rejected by isContentPosition, and view types
 * outside 200–203, are handed to MusicListAdapter. The three methods must agree on the numbers,
 * because a category that reaches a layout of another binding class fails at the binding cast.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.databinding.AlbumCardBinding2
import app.databinding.ArtistItemBinding
import app.databinding.SlotItemCardFavoriteMusicBinding
import app.databinding.PlaylistCardBinding
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.response.FavoriteSlot
import jp.alvono.recmusic.data.api.response.SlotContent
import jp.alvono.recmusic.data.api.response.convertResponseProfileToProfile
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.PlaylistType
import jp.alvono.recmusic.model.Profile
import app.ui.binding.BindingViewHolder
import logging.Logger

class FavoriteSlotAdapter(
    initialHeader: List<ListItem> = emptyList(),
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(
    initialHeader = initialHeader,
    initialItem = initialItem,
    initialFooter = initialFooter
) {

    @LayoutRes
    override fun getLayoutResource(viewType: Int): Int {
        // A new number needs matching cases in getItemViewType and onBindViewHolder; numbers
        // outside 200–203 fall through to the base adapter's layouts.
        return when (viewType){
            200 -> R.layout.item_card_favorite_album
            201 -> R.layout.item_card_favorite_playlist
            202 -> R.layout.item_card_artist
            203 -> R.layout.item_card_favorite

            else -> super.getLayoutResource(viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if(!isContentPosition(position)){
            return super.getItemViewType(position)
        }
        // Every content item is cast to ListItem.HomeFavoriteSlot, so any other ListItem type in
        // the content range throws ClassCastException here and again in onBindViewHolder.
        val item = (contentItems[toContentPosition(position)] as ListItem.HomeFavoriteSlot).itemSlot
        // A category with no case here gets the base view type, and the empty else in
        // onBindViewHolder then leaves that holder unbound.
        return when (item.slotCategory) {
            FavoriteSlot.SlotCategory.ALBUM -> 200
            FavoriteSlot.SlotCategory.PLAYLIST -> 201
            FavoriteSlot.SlotCategory.ARTIST -> 202
            FavoriteSlot.SlotCategory.FAVORITE_MUSICS -> 203
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {

        // Runs for every position before the content check, so header and footer binds are logged
        // as well.
        Logger.appLogger.let { logger ->
            logger.tag(FavoriteSlotAdapter::class.java.simpleName)
            logger.debug("onBindViewHolder position $position")
        }

        if(!isContentPosition(position)){
            super.onBindViewHolder(holder, position)
            return
        }

        val favoriteItem = (contentItems[toContentPosition(position)] as ListItem.HomeFavoriteSlot)

        val item = favoriteItem.itemSlot

        when (item.slotCategory) {
            FavoriteSlot.SlotCategory.ALBUM -> {
                // ALBUM needs an AlbumCardBinding2 holder and a SlotContent.Album payload, and a
                // mismatch in either throws ClassCastException. The album is rebuilt as
                // ItemAlbum.Cloud on each bind.
                holder.binding.let {
                    (it as AlbumCardBinding2).setItemAlbum((item.slotContentsList as SlotContent.Album).run {
                        ItemAlbum.Cloud(albumId, albumTitle, artistId, artistName, imageUrl, salesDate = salesDate)
                    })
                    it.setViewModel(favoriteItem.albumViewModel)
                }
            }
            FavoriteSlot.SlotCategory.PLAYLIST -> {
                holder.binding.let {
                    // The cast's value is unused, but it fails early on a wrong binding and
                    // smart-casts it for the setters below.
                    it as PlaylistCardBinding
                    (item.slotContentsList as SlotContent.Playlist).run {
                        // recommendItem is only set when images exist; otherwise it is cleared so a
                        // recycled holder does not keep the previous slot's recommendItem.
                        if(imageUrls.isNotEmpty()) {
                            // Recommend always takes userPlaylistId as its id, even when it is 0
                            // and the item below uses playlistId instead. A null profile becomes
                            // Profile.EMPTY and a null availableFlag becomes true, the same as in
                            // both branches below.
                            val recommendItem = ItemPlaylist.Recommend(
                                    playlistId = userPlaylistId,
                                    playlistName = playlistName,
                                    imageUrl = imageUrl,
                                    imageUrls = imageUrls,
                                    description = description,
                                    playlistType = playlistType,
                                    profile = profile?.convertResponseProfileToProfile() ?: Profile.EMPTY,
                                    availableFlag = availableFlag ?: true
                                    )
                            it.setRecommendItemPlaylist(recommendItem)
                        } else {
                            it.setRecommendItemPlaylist(null)
                        }
                        // A positive userPlaylistId picks ItemPlaylist.User keyed by that id. Zero
                        // or a negative value picks ItemPlaylist.Playlist keyed by playlistId. For
                        // example, userPlaylistId 12 gives User with id 12, while userPlaylistId 0
                        // gives Playlist built from playlistId.
                        it.setItemPlaylist(if(userPlaylistId > 0){
                                ItemPlaylist.User(playlistId = userPlaylistId,
                                    playlistName = playlistName,
                                    imageUrl = imageUrl,
                                    description = description,
                                    playlistType =  playlistType,
                                    profile = profile?.convertResponseProfileToProfile() ?: Profile.EMPTY,
                                    availableFlag =  availableFlag ?: true
                                )
                            }else {
                                ItemPlaylist.Playlist(playlistId = playlistId,
                                        playlistName = playlistName,
                                        imageUrl = imageUrl,
                                        description = description,
                                        playlistType = playlistType,
                                        profile =profile?.convertResponseProfileToProfile() ?: Profile.EMPTY,
                                        availableFlag = availableFlag ?: true
                                )
                            })

                    }

                    // Every playlist slot is bound with PlaylistType.FAVORITE, separately from the
                    // playlistType carried inside the item itself.
                    it.setPlaylistType(PlaylistType.FAVORITE)
                    it.viewModel = favoriteItem.playlistViewModel
                }
            }
            FavoriteSlot.SlotCategory.ARTIST -> {
                holder.binding.let {
                    // ARTIST needs an ArtistItemBinding and a SlotContent.Artist; isFavorite is
                    // taken from the slot content as it is.
                    it as ArtistItemBinding
                    it.itemArtist = (item.slotContentsList as SlotContent.Artist).run {
                        ItemArtist.Cloud(artistId, artistName, imageUrl, "", isFavorite)
                    }
                    it.viewModel = favoriteItem.artistViewModel
                }
            }
            FavoriteSlot.SlotCategory.FAVORITE_MUSICS -> {
                holder.binding.let {
                    // Only the name and image are bound here, and the slot content must be
                    // SlotContent.FavoriteMusics.
                    it as SlotItemCardFavoriteMusicBinding
                    (item.slotContentsList as SlotContent.FavoriteMusics).run {
                        it.setTitle(name)
                        it.setImageUrl(imageUrl)
                    }
                    it.setViewModel(favoriteItem.favoriteViewmodel)
                }
            }
            else -> {
            }
        }
    }
    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself. Base view
     * types also get their layout from getLayoutResource here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(getLayoutResource(viewType), parent, false)
                .run {
                    BindingViewHolder(this)
                }
    }
}
