/*
 * Shows a list whose rows are header items or footers: each ListItem kind maps to a numeric view
 * type, a layout is inflated for that type, and the item's data is set on the generated binding.
 * getItemViewType picks the id, onCreateViewHolder inflates the layout that getLayoutResource
 * returns for it, and onBindViewHolder casts the holder's binding to the class that matches the
 * item and sets its model. The three steps must agree: if a type id's layout does not produce the
 * binding class cast in onBindViewHolder, binding fails with a ClassCastException. Footer
 * positions go to the parent class, and every other position throws.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.databinding.HeaderActionMyPlaylistBinding
import app.databinding.HeaderAlbumBinding
import app.databinding.ImageStartBinding
import app.databinding.HeaderLastPlayAddAlbumBinding
import app.databinding.LastNavigationBinding
import app.databinding.NowPlayingLastBinding
import app.databinding.HeaderLyricsBinding
import app.databinding.MusicItemBinding
import app.databinding.LocalItemBinding2
import app.databinding.PlayerNextBindingImpl
import app.databinding.PlayerNavBinding
import app.databinding.NextTrackBinding
import app.databinding.PlaylistItemBinding3
import app.databinding.ProfileBinding4
import app.databinding.StartImageBinding
import app.databinding.ImageStartActionBinding
import app.databinding.ImageStartBinding2
import app.databinding.StartImageBindingImpl
import app.databinding.StartImageBinding2
import app.databinding.HeaderShowProfileBinding
import app.databinding.VideoItemBinding
import app.databinding.ComposeFrameBinding2
import app.ui.binding.BindingViewHolder
import app.ui.compose.SortMenuSection
import app.ui.compose.ScreenScaffold
import app.databinding.DownloadItemBinding
import app.databinding.DownloadItemBinding2
import app.databinding.HeaderEditPlaylistDetailBinding
import app.databinding.HeaderOfflineAlbumBinding
import app.databinding.HeaderShowShareBinding
import jp.alvono.recmusic.model.ListItem

/**
 * The lifecycleOwner passed in is set on every bound row's binding, so LiveData used in the
 * layouts can update the views. The header list starts empty.
 */
class ListItemAdapter(private val lifecycleOwner: LifecycleOwner) : MusicListAdapter(initialHeader = emptyList()) {

    /**
     * Header positions index headerItems directly by adapter position, so header rows must sit at
     * the indexes they have in headerItems. For example, a HeaderLyricsItem at position 0 returns
     * 112, and onCreateViewHolder then receives 112. VideoItem and LocalVideoItem share 124
     * because both bind through VideoItemBinding.
     */
    override fun getItemViewType(position: Int): Int {
        if(isHeaderPosition(position)) {
            val item = headerItems[position]
            // Header view type ids; each one selects a header layout in onCreateViewHolder
            return when(item) {
                is ListItem.HeaderActionMyPlaylistItem -> 104
                is ListItem.HeaderDownloadMusicItem -> 106
                is ListItem.HeaderDownloadVideoItem -> 107
                is ListItem.HeaderLyricsItem -> 112
                is ListItem.MusicItem -> 122
                is ListItem.LocalMusicItem -> 123
                is ListItem.VideoItem, is ListItem.LocalVideoItem -> 124
                is ListItem.AlbumItem -> 126
                is ListItem.OfflineAlbumItem -> 127
                is ListItem.HeaderShowArtistItem -> 113
                is ListItem.HeaderShowAlbumItem -> 114
                is ListItem.HeaderShareItem -> 115
                is ListItem.HeaderShowPlaylistItem -> 125
                is ListItem.HeaderNextPlayAddItem -> 134
                is ListItem.HeaderLastPlayAddItem -> 135
                is ListItem.HeaderNextPlayAddAlbumItem -> 136
                is ListItem.HeaderLastPlayAddAlbumItem -> 137
                is ListItem.HeaderPlaylistItem -> 139
                is ListItem.HeaderNextPlayAddPlaylistItem -> 140
                is ListItem.HeaderLastPlayAddPlaylistItem -> 141
                is ListItem.HeaderShowProfileItem -> 142
                is ListItem.HeaderEditPlaylistDetail -> 143
                is ListItem.HeaderReportContents -> 144
                is ListItem.HeaderDeletePlaylist -> 145
                is ListItem.HeaderProfileItem -> 148
                is ListItem.HeaderProfileReportContents -> 146
                is ListItem.HeaderSortFilterTitleItem -> 149
                is ListItem.HeaderSortFilterCheckItem -> 150
                is ListItem.HeaderSortFilterToggleItem -> 151
                else -> throw IllegalArgumentException("Unknown headers ${headerItems[position]}")
            }
        }

        // Footer rows keep whatever type id the parent class assigns.
        if(isFooterPosition(position)) {
            return super.getItemViewType(position)
        }

        // Any position that is neither header nor footer ends here, so this adapter produces no
        // content rows.
        throw IllegalArgumentException("Unknown contents ${contentItems[position]}")
    }

    /**
     * The header lookup uses the same raw position as getItemViewType, so the item here is the one
     * whose type picked the layout. Each branch casts the binding to that layout's class before
     * setting its model.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if(isHeaderPosition(position)) {
            val item = headerItems[position]

            when {
                item is ListItem.MusicItem -> {
                    (holder.binding as MusicItemBinding).setViewModel(item.viewModel)
                }

                item is ListItem.LocalMusicItem -> {
                    (holder.binding as LocalItemBinding2).viewModel = item.viewModel
                }
                // Only this video kind carries its own lifecycle owner, and the assignment after
                // the when replaces it with the adapter's owner.
                item is ListItem.VideoItem -> {
                    (holder.binding as VideoItemBinding).let {
                        it.setViewModel(item.viewModel)
                        it.lifecycleOwner = item.lifecycleOwner
                    }
                }
                // Shares the VideoItemBinding layout with VideoItem but binds only the view model.
                item is ListItem.LocalVideoItem -> {
                    (holder.binding as VideoItemBinding).setViewModel(item.viewModel)
                }

                item is ListItem.AlbumItem -> {
                    (holder.binding as HeaderAlbumBinding).setViewModel(item.viewModel)
                }

                // The offline album layout takes two variables, the view model and the album
                // itself.
                item is ListItem.OfflineAlbumItem -> {
                    (holder.binding as HeaderOfflineAlbumBinding).let {
                        it.setOfflineAlbumViewModel(item.viewModel)
                        it.setAlbum(item.itemAlbum)
                    }
                }

                item is ListItem.HeaderActionMyPlaylistItem -> {
                    (holder.binding as HeaderActionMyPlaylistBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderDownloadMusicItem -> {
                    (holder.binding as DownloadItemBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderDownloadVideoItem -> {
                    (holder.binding as DownloadItemBinding2).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderShowArtistItem -> {
                    (holder.binding as StartImageBindingImpl).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderShowAlbumItem -> {
                    (holder.binding as ImageStartBinding2).viewModel = item.viewModel
                }

                item is ListItem.HeaderLyricsItem -> {
                    (holder.binding as HeaderLyricsBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderShareItem -> {
                    (holder.binding as HeaderShowShareBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderShowPlaylistItem -> {
                    (holder.binding as StartImageBinding2).setModel(item.viewModel)
                }

                item is ListItem.HeaderNextPlayAddItem -> {
                    (holder.binding as PlayerNavBinding).model = item.viewModel
                }

                item is ListItem.HeaderLastPlayAddItem -> {
                    (holder.binding as LastNavigationBinding).setGenre(item.viewModel)
                }

                item is ListItem.HeaderPlaylistItem -> {
                    (holder.binding as PlaylistItemBinding3).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderNextPlayAddPlaylistItem -> {
                    (holder.binding as NextTrackBinding).dataModel = item.viewModel
                }

                item is ListItem.HeaderLastPlayAddPlaylistItem -> {
                    (holder.binding as NowPlayingLastBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderNextPlayAddAlbumItem -> {
                    (holder.binding as PlayerNextBindingImpl).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderLastPlayAddAlbumItem -> {
                    (holder.binding as HeaderLastPlayAddAlbumBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderShowProfileItem -> {
                    (holder.binding as HeaderShowProfileBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderReportContents -> {
                    (holder.binding as ImageStartActionBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderDeletePlaylist -> {
                    (holder.binding as ImageStartBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderEditPlaylistDetail -> {
                    (holder.binding as HeaderEditPlaylistDetailBinding).setViewModel(item.viewModel)
                }

                item is ListItem.HeaderProfileReportContents -> {
                    (holder.binding as StartImageBinding).setViewModel(item.viewModel)
                }

                // This layout binds the profile object itself rather than a view model.
                item is ListItem.HeaderProfileItem -> {
                    (holder.binding as ProfileBinding4).setProfile(item.profile)
                }

                // The sort and filter rows are drawn with Compose inside a data-binding frame. The
                // divider flag is stored as the frame's view tag rather than as a binding
                // variable.
                item is ListItem.HeaderSortFilterTitleItem -> {
                    (holder.binding as ComposeFrameBinding2).let { binding ->
                        binding.frameContainer.tag = item.visibleDivider
                        // setContent replaces any composition left on a recycled view, so a reused
                        // row shows only the current item.
                        binding.composeView.setContent {
                            ScreenScaffold {
                                // SortFilterHeaderContent returns a composable, which is called
                                // here inside the scaffold.
                                SortFilterHeaderContent(item)()
                            }
                        }
                    }
                }

                item is ListItem.HeaderSortFilterCheckItem -> {
                    (holder.binding as ComposeFrameBinding2).let { binding ->
                        binding.frameContainer.tag = item.visibleDivider
                        binding.composeView.setContent {
                            ScreenScaffold {
                                SortMenuSection(item.labelStrings, item.viewModel)
                            }
                        }
                    }
                }

                // Unlike the title and check rows, the toggle row leaves the frame's tag as it is.
                item is ListItem.HeaderSortFilterToggleItem -> {
                    (holder.binding as ComposeFrameBinding2).let { binding ->
                        binding.composeView.setContent {
                            ScreenScaffold {
                                HeaderSortFilterToggleContent(item)()
                            }
                        }
                    }
                }

                else -> throw IllegalArgumentException("Unknown headers ${headerItems[position]}")
            }
        } else if(isFooterPosition(position)) {
            // Footer binding is left entirely to the parent class.
            super.onBindViewHolder(holder, position)
        }

        // This runs after every branch and for footers too, so every bound row observes the
        // adapter's owner, even one that a branch set earlier.
        holder.binding.lifecycleOwner = lifecycleOwner
    }

    /**
     * The layout comes from getLayoutResource for the type chosen in getItemViewType. It is
     * inflated with attachToRoot false because RecyclerView attaches row views itself, while the
     * parent still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(getLayoutResource(viewType), parent, false)
        return BindingViewHolder(view)
    }
}
