/*
 * Shows one scrolling list made of three sections laid end to end: headers, then content, then
 * footers, each kept in its own ArrayList. An adapter position is mapped to a section and an index
 * by subtracting the sizes of the sections before it. getItemViewType turns the item's class into
 * an integer code, onCreateViewHolder turns that code into a layout through getLayoutResource, and
 * onBindViewHolder casts the holder's binding to the type that layout produces and fills it from
 * the item. Sections change either all at once (replaceContents) or through DiffUtil: the diff is
 * computed against the old list and dispatched, and only then is the list replaced. indexLabels
 * builds fast-scroll labels from the content section, and the RecyclerView saved on attach is
 * handed to every update callback.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ComposeFrameBinding
import app.databinding.ContentCardBindingBase
import app.databinding.CounterBinding
import app.databinding.BadgeBinding
import app.databinding.EditPlaylistHeaderBinding
import app.databinding.FooterCloseBinding2
import app.databinding.SingleViewBinding2
import app.databinding.FooterMoreBinding
import app.databinding.DownloadItemBinding2
import app.databinding.HeaderSelectAllBinding
import app.databinding.HeaderSyncLibraryBinding
import app.databinding.IntegerTextBinding
import app.databinding.ListItemBinding
import app.databinding.MusicCountBindingBase
import app.databinding.BaseBinding2
import app.databinding.SingleModelBinding
import app.databinding.SpacePaddingBinding
import app.databinding.StringBinding
import app.event.Event
import app.event.ListDiffCallback
import app.net.StringUtils
import app.viewmodel2.TitleDescriptionViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.ui.viewmodel.FooterResultMoreViewModel
import app.ui.compose.ScreenScaffold
import app.ui.binding.BindingViewHolder

/**
 * Open, along with getLayoutResource and the bind and view-type overrides, so subclasses can add
 * layouts. The footer binding picks its result category by checking which of five subclasses this
 * instance is.
 */
open class MusicListAdapter constructor(
        initialHeader: List<ListItem> = emptyList(),
        initialItem: List<ListItem> = emptyList(),
        initialFooter: List<ListItem> = emptyList()
): RecyclerView.Adapter<BindingViewHolder>(){

    /**
     * Each constructor list is copied into a new ArrayList, so later edits here never touch the
     * caller's list.
     */
    var contentItems: ArrayList<ListItem> = ArrayList(initialItem)

    /**
     * Decides which field indexLabels reads for items that support more than one sort. When it
     * is null, those items produce no labels.
     */
    var sortOrder: SortOrder? = null

    /**
     * Stays null until onAttachedToRecyclerView runs; any diff dispatched before then hands the
     * callbacks a null RecyclerView.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Header items always come before content, and footer items always come after it. Every
     * position check depends on this order.
     */
    var headerItems = ArrayList<ListItem>(initialHeader)
    var footerItems = ArrayList<ListItem>(initialFooter)

    /**
     * Locks on the adapter instance, so two callers of replaceContents cannot interleave their
     * clear and addAll. The DiffUtil-based methods do not take this lock.
     */
    @Synchronized
    fun replaceContents(list: ArrayList<ListItem>) {
        // The list is cleared before it is copied, so passing contentItems itself as the argument
        // leaves the content empty.
        contentItems.clear()
        contentItems.addAll(list)
        // Nothing is diffed here. Every visible row is rebound, and RecyclerView cannot animate
        // individual changes.
        notifyDataSetChanged()
    }

    /**
     * Turns an adapter position into an index in contentItems. For example, with 2 headers,
     * adapter position 4 becomes content index 2. Header positions give negative values, so
     * callers must check isContentPosition first.
     */
    fun toContentPosition(position: Int) = position - headerItems.size

    /**
     * Every code that getItemViewType can return must have an entry here, or inflation throws.
     * Codes in the 100s are header layouts, the 200s are content rows, the 300s are footers, and
     * 299 is the empty message.
     */
    open fun getLayoutResource(viewType: Int): Int {
        return when (viewType) {
            100 -> R.layout.header_label
            101 -> R.layout.header_summary
            102 -> R.layout.header_play_button
            103 -> R.layout.header_play_button_space
            104 -> R.layout.header_action_my_playlist
            105 -> R.layout.header_download_playlist
            106 -> R.layout.header_download_music
            107 -> R.layout.header_download_video
            108 -> R.layout.header_expand_info
            109 -> R.layout.header_edit_playlist
            112 -> R.layout.header_lyrics
            113 -> R.layout.header_show_artist
            114 -> R.layout.header_show_album
            115 -> R.layout.header_show_share
            116 -> R.layout.header_sync_library
            119 -> R.layout.header_select_all
            120 -> R.layout.header_summary_space
            121 -> R.layout.header_summary_counts
            122 -> R.layout.header_music
            123 -> R.layout.header_music_local
            124 -> R.layout.header_video
            125 -> R.layout.header_show_playlist
            126 -> R.layout.header_album
            127 -> R.layout.header_offline_album
            128 -> R.layout.header_summary_number
            129 -> R.layout.header_label_with_more
            130 -> R.layout.header_disc_number
            132 -> R.layout.header_offline_album_musics
            134 -> R.layout.header_next_play_add
            135 -> R.layout.header_last_play_add
            136 -> R.layout.header_next_play_add_album
            137 -> R.layout.header_last_play_add_album
            139 -> R.layout.header_playlist
            140 -> R.layout.header_next_play_add_playlist
            141 -> R.layout.header_last_play_add_playlist
            142 -> R.layout.header_show_profile
            143 -> R.layout.header_edit_playlist_detail
            144 -> R.layout.header_report_contents
            145 -> R.layout.header_delete_playlist
            146 -> R.layout.header_profile_report_contents
            // Codes 147, 149, 150 and 151 all inflate the same compose host layout. The item's own
            // content is set later, during binding.
            147 -> R.layout.item_compose_view
            149 -> R.layout.item_compose_view
            150 -> R.layout.item_compose_view
            151 -> R.layout.item_compose_view
            148 -> R.layout.header_profile

            // getItemViewType in this class never returns a 2xx code, so these layouts are reached
            // only when a subclass returns such codes.
            201 -> R.layout.item_list_music_a
            202 -> R.layout.item_list_video_a
            203 -> R.layout.item_list_music_local
            204 -> R.layout.item_list_video_local
            206 -> R.layout.item_card_music
            207 -> R.layout.item_list_music_player
            208 -> R.layout.item_list_edit_music
            209 -> R.layout.item_list_add_music
            210 -> R.layout.item_list_checkable_music
            211 -> R.layout.item_list_checkable_video
            212 -> R.layout.item_list_music_ranking
            213 -> R.layout.item_list_music_album
            214 -> R.layout.item_list_music_local_album
            215 -> R.layout.item_preset

            // Footer layouts. Their codes must match the footer branch of getItemViewType and the
            // two footer-type cases in its content branch.
            301 -> R.layout.footer_progress
            302 -> R.layout.footer_result_more
            303 -> R.layout.footer_margin
            304 -> R.layout.footer_margin_mini_player
            305 -> R.layout.footer_close
            306 -> R.layout.footer_margin_player_control

            // Reached only if an overriding getItemViewType returns 299.
            299 -> R.layout.item_empty_message

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    /**
     * With 2 headers, positions 0 and 1 are header positions. This holds even when content and
     * footers are empty.
     */
    fun isHeaderPosition(position: Int): Boolean {
        return position < headerItems.size
    }

    fun isContentPosition(position: Int): Boolean {
        // The range is half-open. With 2 headers and 5 content items, positions 2 through 6 are
        // content.
        return position in headerItems.size until headerItems.size + contentItems.size
    }

    fun isFooterPosition(position: Int): Boolean {
        // Uses itemCount, so the footer range ends at the last position. With 2 headers, 5 content
        // items and 1 footer, only position 7 is a footer.
        return position in headerItems.size + contentItems.size until itemCount
    }

    /**
     * The total of the three sections. A diff changes a section only after dispatching, so during
     * dispatch this count still reflects the old list.
     */
    override fun getItemCount(): Int {
        return headerItems.size + contentItems.size + footerItems.size
    }

    /**
     * The three position ranges never overlap, so the order of these checks does not change the
     * result. A position outside all three ranges throws, and so does an item class missing from
     * the matching branch. Any new ListItem kind must be added here and in getLayoutResource.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The header branch maps SyncLibrary, SelectAll and DiscNumber items. The content
            // branch has no case for them, so they are valid only in headerItems.
            isHeaderPosition(position) -> when (val item = headerItems[position]) {
                is ListItem.HeaderLabelItem -> 100
                is ListItem.HeaderLabelWithMoreItem -> 129
                is ListItem.HeaderSummaryItem -> 101
                is ListItem.HeaderSummaryCountsItem -> 121
                is ListItem.HeaderSummaryNumberItem -> 128
                is ListItem.HeaderOfflineAlbumMusicsItem -> 132
                is ListItem.HeaderPlayButtonSpaceItem -> 103
                is ListItem.HeaderSummarySpaceItem -> 120
                is ListItem.HeaderActionMyPlaylistItem -> 104
                is ListItem.HeaderDownloadVideoItem -> 107
                is ListItem.HeaderExpandDescriptionItem -> 108
                is ListItem.HeaderEditPlaylistItem -> 109
                is ListItem.HeaderSyncLibraryItem -> 116
                is ListItem.HeaderSelectAllItem -> 119
                is ListItem.HeaderDiscNumberItem -> 130
                is ListItem.HeaderNextPlayAddItem -> 134
                is ListItem.HeaderLastPlayAddItem -> 135
                is ListItem.HeaderNextPlayAddAlbumItem -> 136
                is ListItem.HeaderLastPlayAddAlbumItem -> 137
                is ListItem.HeaderMyPlaylistEditItem -> 147
                else -> throw IllegalArgumentException("Unknown headers ${headerItems[position]}")
            }
            // Footer index = position minus headers minus content. For example, position 7 with 2
            // headers and 5 content items reads footerItems[0].
            isFooterPosition(position) -> when (val item = footerItems[position - (headerItems.size + contentItems.size)]) {
                is ListItem.FooterProgressItem -> 301
                is ListItem.FooterResultMoreItem -> 302
                is ListItem.FooterMarginItem -> 303
                is ListItem.FooterMiniPlayerMarginItem -> 304
                is ListItem.FooterCloseItem -> 305
                is ListItem.FooterPlayerControlMarginItem -> 306
                else -> throw IllegalArgumentException("Unknown footers ${footerItems[position - (headerItems.size + contentItems.size)]}")
            }
            // Content may hold header-style and footer-style items. They get the same codes as in
            // their own sections, so they share layouts and binding code.
            isContentPosition(position) -> {
                when (val item = contentItems[toContentPosition(position)]) {
                    is ListItem.HeaderLabelItem -> 100
                    is ListItem.HeaderLabelWithMoreItem -> 129
                    is ListItem.HeaderSummaryItem -> 101
                    is ListItem.HeaderSummaryCountsItem -> 121
                    is ListItem.HeaderSummaryNumberItem -> 128
                    is ListItem.HeaderOfflineAlbumMusicsItem -> 132
                    is ListItem.HeaderPlayButtonSpaceItem -> 103
                    is ListItem.HeaderSummarySpaceItem -> 120
                    is ListItem.HeaderActionMyPlaylistItem -> 104
                    is ListItem.HeaderDownloadVideoItem -> 107
                    is ListItem.HeaderExpandDescriptionItem -> 108
                    is ListItem.HeaderEditPlaylistItem -> 109
                    is ListItem.HeaderNextPlayAddItem -> 134
                    is ListItem.HeaderLastPlayAddItem -> 135
                    is ListItem.HeaderNextPlayAddAlbumItem -> 136
                    is ListItem.HeaderLastPlayAddAlbumItem -> 137
                    is ListItem.FooterProgressItem -> 301
                    is ListItem.FooterResultMoreItem -> 302
                    is ListItem.HeaderMyPlaylistEditItem -> 147
                    else -> throw IllegalArgumentException("Unknown content $item")
                }
            }
            else -> throw IllegalArgumentException("Unknown")
        }
    }

    /**
     * Each branch casts holder.binding to the binding class of the layout chosen for that item's
     * view type. If a code in getItemViewType is changed without updating the layout, the cast
     * throws ClassCastException. Items with no case here fall into the empty else and are shown
     * unbound.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, @SuppressLint("RecyclerView") position: Int) {
        when {
            isHeaderPosition(position) -> when (val item = headerItems[position]) {
                is ListItem.HeaderLabelItem -> {
                    // HeaderLabelItem maps to code 100, header_label. This cast depends on that
                    // layout producing a StringBinding.
                    val binding = holder.binding as StringBinding
                    binding.setText(item.label)
                }
                is ListItem.HeaderLabelWithMoreItem -> {
                    val binding = holder.binding as ContentCardBindingBase
                    binding.setLabel(item.label)
                    binding.setIsMore(item.isMore)
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderSummaryItem -> {
                    val binding = holder.binding as BadgeBinding
                    binding.setCount(item.count)
                }
                is ListItem.HeaderSummaryCountsItem -> {
                    val binding = holder.binding as IntegerTextBinding
                    binding.setCount(item.count)
                }
                is ListItem.HeaderSummaryNumberItem -> {
                    val binding = holder.binding as MusicCountBindingBase
                    binding.setCount(item.count)
                    binding.setIsMusic(item.isMusic)
                }
                is ListItem.HeaderOfflineAlbumMusicsItem -> {
                    val binding = holder.binding as CounterBinding
                    // The lifecycle owner is set before the view model. This lets the binding
                    // observe the view model's live values under the item's owner.
                    binding.setLifecycleOwner(item.lifecycleOwner)
                    binding.setCount(item.count)
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderActionMyPlaylistItem -> {
                    val binding = holder.binding as SingleModelBinding
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderDownloadVideoItem -> {
                    val binding = holder.binding as DownloadItemBinding2
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderExpandDescriptionItem -> {
                    val binding = holder.binding as ListItemBinding
                    val viewModel = item.viewModel
                    // Every bind replaces the view model's listener, so only the most recently
                    // bound row receives confirm and cancel calls.
                    viewModel.listener = object : TitleDescriptionViewModel.Listener {
                        override fun onConfirm() {
                            // Refreshes the row at the position it had when it was bound. That
                            // captured position is why the parameter carries the RecyclerView lint
                            // suppression.
                            notifyItemChanged(position)
                        }
                        override fun onCancel() {
                            notifyItemChanged(position)
                        }
                    }
                    binding.setViewModel(viewModel)
                }
                is ListItem.HeaderEditPlaylistItem -> {
                    val binding = holder.binding as EditPlaylistHeaderBinding
                    binding.setHeaderViewModel(item.viewModel)
                }
                is ListItem.HeaderSyncLibraryItem -> {
                    val binding = holder.binding as HeaderSyncLibraryBinding
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderSelectAllItem -> {
                    val binding = holder.binding as HeaderSelectAllBinding
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderDiscNumberItem -> {
                    val binding = holder.binding as SpacePaddingBinding
                    binding.setNumber(item.number)
                    binding.setCount(item.count)
                }
                is ListItem.HeaderMyPlaylistEditItem -> {
                    // ComposeView.setContent replaces whatever composition the recycled view held
                    // before, so a reused holder shows only this item's content.
                    val binding = holder.binding as ComposeFrameBinding
                    binding.composeView.setContent {
                        ScreenScaffold {
                            EditHeaderComposable(item)()
                        }
                    }
                }
                else -> {
                }
            }
            // The same footer index arithmetic as in getItemViewType. Footer kinds with no case
            // here, such as margin items, need no binding.
            isFooterPosition(position) -> when (val item = footerItems[position - (headerItems.size + contentItems.size)]) {
                is ListItem.FooterProgressItem -> {
                    val binding = holder.binding as BaseBinding2
                    binding.updateViews()
                    // A new Event value is set every time the progress footer is bound. Scrolling
                    // it into view again therefore asks the view model to load more once more.
                    item.viewModel.loadMoreEvent.value = Event(Unit)
                }
                is ListItem.FooterResultMoreItem -> {
                    val binding = holder.binding as FooterMoreBinding
                    // The category depends on the adapter's runtime subclass. If the instance is
                    // none of the five listed, setContentType is never called and the binding
                    // keeps whatever it had.
                    when (this) {
                        is PlaylistAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.PLAYLIST)
                        is SectionedMusicAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.MUSIC)
                        is AlbumAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.ALBUM)
                        is ArtistListAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.ARTIST)
                        is VideoListAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.VIDEO)
                    }
                    binding.setCount(item.count)
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.FooterCloseItem -> {
                    val binding = holder.binding as FooterCloseBinding2
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.FooterPlayerControlMarginItem -> {
                    val binding = holder.binding as SingleViewBinding2
                    // The height is in pixels, which is the unit of LayoutParams.height.
                    val layoutParams: ViewGroup.LayoutParams = binding.contentView.layoutParams
                    layoutParams.height = item.paddingHeight
                    // Assigning the layout params back to the view makes it request a new layout
                    // with the new height. Changing the field alone would not.
                    binding.contentView.layoutParams = layoutParams
                }
                else -> {
                }
            }
            // Repeats the header and footer bindings for items placed in the content section,
            // indexed through toContentPosition. Items such as music or video rows fall into the
            // empty else here.
            isContentPosition(position) -> when (val item = contentItems[toContentPosition(position)]) {
                is ListItem.HeaderLabelItem -> {
                    val binding = holder.binding as StringBinding
                    binding.setText(item.label)
                }
                is ListItem.HeaderLabelWithMoreItem -> {
                    val binding = holder.binding as ContentCardBindingBase
                    binding.setLabel(item.label)
                    binding.setIsMore(item.isMore)
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderSummaryItem -> {
                    val binding = holder.binding as BadgeBinding
                    binding.setCount(item.count)
                }
                is ListItem.HeaderSummaryCountsItem -> {
                    val binding = holder.binding as IntegerTextBinding
                    binding.setCount(item.count)
                }
                is ListItem.HeaderSummaryNumberItem -> {
                    val binding = holder.binding as MusicCountBindingBase
                    binding.setCount(item.count)
                    binding.setIsMusic(item.isMusic)
                }
                is ListItem.HeaderOfflineAlbumMusicsItem -> {
                    val binding = holder.binding as CounterBinding
                    binding.setLifecycleOwner(item.lifecycleOwner)
                    binding.setCount(item.count)
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderActionMyPlaylistItem -> {
                    val binding = holder.binding as SingleModelBinding
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderDownloadVideoItem -> {
                    val binding = holder.binding as DownloadItemBinding2
                    binding.setViewModel(item.viewModel)
                }
                is ListItem.HeaderExpandDescriptionItem -> {
                    val binding = holder.binding as ListItemBinding
                    val viewModel = item.viewModel
                    viewModel.listener = object : TitleDescriptionViewModel.Listener {
                        override fun onConfirm() {
                            notifyItemChanged(position)
                        }
                        override fun onCancel() {
                            notifyItemChanged(position)
                        }
                    }
                    binding.setViewModel(viewModel)
                }
                is ListItem.HeaderEditPlaylistItem -> {
                    val binding = holder.binding as EditPlaylistHeaderBinding
                    binding.setHeaderViewModel(item.viewModel)
                }
                is ListItem.HeaderMyPlaylistEditItem -> {
                    val binding = holder.binding as ComposeFrameBinding
                    binding.composeView.setContent {
                        ScreenScaffold {
                            EditHeaderContent(item)()
                        }
                    }
                }

                is ListItem.FooterProgressItem -> {
                    // A progress footer placed inside content also triggers a load-more event on
                    // every bind.
                    val binding = holder.binding as BaseBinding2
                    binding.updateViews()
                    item.viewModel.loadMoreEvent.value = Event(Unit)
                }
                is ListItem.FooterResultMoreItem -> {
                    val binding = holder.binding as FooterMoreBinding
                    when (this) {
                        is PlaylistAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.PLAYLIST)
                        is SectionedMusicAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.MUSIC)
                        is AlbumAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.ALBUM)
                        is ArtistListAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.ARTIST)
                        is VideoListAdapter -> binding.setContentType(FooterResultMoreViewModel.ResultCategory.VIDEO)
                    }
                    binding.setCount(item.count)
                    binding.setViewModel(item.viewModel)
                }
                else -> {
                }
            }
        }
    }

    /**
     * viewType is whatever getItemViewType returned for the position. An unknown code throws
     * inside getLayoutResource before anything is inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val layoutId = getLayoutResource(viewType)
        // Passing parent with attachToRoot false lets the layout's root params resolve against the
        // RecyclerView, which then attaches the view itself.
        val view = inflater.inflate(layoutId, parent, false)
        return BindingViewHolder(view)
    }

    /**
     * Diffs the new items against the current content list and dispatches the changes through
     * AdapterListUpdateCallback.
     */
    fun submitContents(items: ArrayList<ListItem>) {
        submitItems(items, contentItems)
    }

    /**
     * ListDiffCallback reads footerItems while the diff is computed, so the list is replaced only
     * after dispatching. Replacing it first would produce an empty diff.
     */
    fun submitFooters(items: ArrayList<ListItem>) {
        // DiffUtil.calculateDiff runs on the calling thread, and its cost grows with the size of
        // both lists.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(footerItems, items))
        diffResult.dispatchUpdatesTo(
                HeaderOffsetUpdateCallback(
                        recyclerView,
                        this@MusicListAdapter
                )
        )
        // addAll copies the element references into the adapter's own list, so the caller's
        // ArrayList can be reused safely afterwards.
        footerItems.clear()
        footerItems.addAll(items)
    }

    /**
     * Header changes use ScrollPreservingUpdateCallback. Header positions start at 0, so DiffUtil's
     * positions can be dispatched as they are.
     */
    fun updateHeaders(items: List<ListItem>) {
        // The same order as the footer path: diff against the old headers, dispatch, then replace.
        val result = DiffUtil.calculateDiff(ListDiffCallback(headerItems, items))
        result.dispatchUpdatesTo(
                ScrollPreservingUpdateCallback(
                        recyclerView,
                        this@MusicListAdapter
                )
        )
        // The header count changes only here. Until this line, content and footer positions still
        // use the old header count.
        headerItems.clear()
        headerItems.addAll(items)
    }

    /**
     * Written by indexLabels on every read. Each entry is the content index of the first item that
     * produced the label at the same place in the returned array.
     */
    var sectionPositions = ArrayList<Int>()

    /**
     * By default this diffs and replaces contentItems. If a caller passes a different mutable
     * list, that list is diffed and replaced instead, but the updates are still dispatched for
     * this adapter.
     */
    fun submitItems(items: List<ListItem>, contents: MutableList<ListItem> = contentItems) {
        // contents must still hold the old items at this point. The diff compares them with items
        // before anything is copied.
        val result = DiffUtil.calculateDiff(ListDiffCallback(contents, items))
        result.dispatchUpdatesTo(
                AdapterListUpdateCallback(
                        recyclerView,
                        this@MusicListAdapter
                )
        )
        // contents is cleared before the copy, so passing the same list object as both items and
        // contents leaves it empty.
        contents.clear()
        contents.addAll(items)
    }


    /**
     * Builds the fast-scroll index labels for the content section, in list order. It returns an
     * empty array, with no labels at all, if the list holds any item kind or sort order it cannot
     * label. Headers and footers are never read, so the positions stored in sectionPositions are
     * content positions, not adapter positions.
     */
    val indexLabels: Array<Any> get() {
        // sectionPositions is rebuilt on every call and matches the returned array entry for entry.
        // For example, titles "Apple", "Avocado", "Banana" give labels A and B, and sectionPositions
        // holds 0 and 2.
        sectionPositions.clear()
        // Holds each distinct label once, in the order it first appears.
        val indices = ArrayList<String>()
        if (contentItems.isNotEmpty()) {
            var index: String
            // Any unsupported item kind or sort order exits the whole getter with an empty array.
            // There are no partial labels: either every item is labelled or no label is returned.
            for (i in contentItems.indices) {
                index = when (val item = contentItems[i]) {
                    is ListItem.MusicItem -> {
                        when (sortOrder) {
                            SortOrder.TITLE -> {
                                // Reads the item's current value from the view model without
                                // observing it, so a row whose value has not arrived yet yields
                                // null.
                                val music: ItemMusic? = item.viewModel.currentItemMusicLive.value
                                music?.let {
                                    // This cast requires the value to be a Cloud track. Any other
                                    // ItemMusic subtype throws ClassCastException.
                                    val cloudMusic = it as ItemMusic.Cloud
                                    cloudMusic.title
                                }
                            }
                            SortOrder.ARTIST_NAME -> {
                                val music: ItemMusic? = item.viewModel.currentItemMusicLive.value
                                music?.let {
                                    val cloudMusic = it as ItemMusic.Cloud
                                    cloudMusic.artistName
                                }
                            }
                            else -> return arrayOf<Any>()
                        }
                    }
                    is ListItem.LocalMusicItem -> {
                        // Local music is labelled by title under every sort order, including a
                        // null sortOrder.
                        val music: ItemMusic? = item.viewModel.itemMusic.value
                        music?.let {
                            val localMusic = it as ItemMusic.Local
                            localMusic.title
                        }
                    }
                    is ListItem.ArtistItem -> {
                        // Artists can be labelled only by name. A TITLE or null sortOrder gives no
                        // labels at all.
                        if (sortOrder == SortOrder.ARTIST_NAME) {
                            item.itemArtist.artistName
                        } else {
                            return arrayOf<Any>()
                        }
                    }
                    is ListItem.OfflineArtistItem -> {
                        // Offline artists and offline albums ignore sortOrder.
                        item.artistName
                    }
                    is ListItem.AlbumItem -> {
                        when (sortOrder) {
                            SortOrder.TITLE -> item.itemAlbum.albumTitle
                            SortOrder.ARTIST_NAME -> item.itemAlbum.artistName
                            else -> return arrayOf<Any>()
                        }
                    }
                    is ListItem.OfflineAlbumItem -> {
                        item.itemAlbum.albumTitle
                    }
                    is ListItem.PlaylistItem -> {
                        if (sortOrder == SortOrder.TITLE) {
                            item.itemPlaylist.playlistName
                        } else {
                            return arrayOf<Any>()
                        }
                    }
                    is ListItem.VideoItem -> {
                        when (sortOrder) {
                            SortOrder.TITLE -> {
                                // Video rows follow the same pattern as music rows: the current
                                // value, cast to the Cloud type, supplies the title or artist
                                // according to sortOrder.
                                val video: ItemVideo? = item.viewModel.itemVideoState.value
                                video?.let {
                                    val cloudVideo = it as ItemVideo.Cloud
                                    cloudVideo.videoTitle
                                }
                            }
                            SortOrder.ARTIST_NAME -> {
                                val video: ItemVideo? = item.viewModel.itemVideoState.value
                                video?.let {
                                    val cloudVideo = it as ItemVideo.Cloud
                                    cloudVideo.artistName
                                }
                            }
                            else -> return arrayOf()
                        }
                    }
                    is ListItem.LocalVideoItem -> {
                        item.itemVideo.videoTitle
                    }
                    else -> {
                        return arrayOf()
                    }
                } ?: ""
                // A null value from any branch has already become an empty string through the
                // elvis. The formatted label, not the raw text, is what gets deduplicated and
                // checked against the allowed characters.
                index = StringUtils.toIndexLabel(index)
                // 重複排除
                if (!indices.contains(index)) {
                    // These are the characters allowed to start a label. A label whose first
                    // character is not in this list gets no index entry, and its item gets no
                    // position in sectionPositions.
                    val indexList = "ABCDEFGHIJKLMNOPQRSTUVWXYZあかさたなはまやらわ＃".toCharArray()
                    // Stays -1 when the label's first character is not in the list.
                    var indexOfList = -1
                    // Scans the whole list without stopping early. Only whether some match exists
                    // matters: a label starting with B sets indexOfList to 1 and is kept.
                    indexList.forEachIndexed { charIndex, indexChar ->
                        if (index[0] == indexChar) {
                            indexOfList = charIndex
                        }
                    }
                    // Labels are checked for duplicates before they are validated, so a rejected
                    // label is tested again each time it recurs.
                    if (indexOfList >= 0) {
                        indices.add(index)
                        // Stores the content index i, not an adapter position. Add
                        // headerItems.size to scroll to it.
                        sectionPositions.add(i)
                    }
                }
            }
            // Returned as Array<Any>, with each entry a label String.
            return indices.toTypedArray<Any>()
        }
        // Empty content gives an empty array, and sectionPositions is left empty by the clear
        // above.
        return arrayOf<Any>()
    }

    /**
     * Matches by trackId among MusicItem rows; returns a content index, or -1.
     */
    fun indexOfTrack(track: ItemMusic.Cloud): Int {
        // Rows that are not MusicItem, or that have no current value, give null and do not match.
        // To get the adapter position, add headerItems.size to the index, which is the reverse of
        // toContentPosition.
        return contentItems.indexOfFirst { (it as? ListItem.MusicItem)?.viewModel?.currentItemMusic?.value?.trackId == track.trackId }
    }

    /**
     * Final, so no subclass can skip saving the RecyclerView that the DiffUtil update callbacks
     * receive.
     */
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The reference is not cleared here, so it remains set after the adapter is detached.
        this.recyclerView = recyclerView
    }
}
