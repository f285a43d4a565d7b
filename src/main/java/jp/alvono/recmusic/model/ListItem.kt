/*
 * Models each kind of row that the app's lists can show as subclasses of one sealed class. Each
 * subclass holds the data, flags, lifecycle owner or view models its row needs, plus two string
 * keys. itemTag names which entry a row is, usually the type name plus a track, album, playlist or
 * other id. contentTag names what the row currently holds, usually the type name plus the bound
 * view model's hashCode. Every override here is a getter, so both keys are rebuilt from current
 * state each time they are read, not fixed at construction; visibleDivider lets a row turn its
 * divider off.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.viewmodel2.ActionViewModel2
import app.viewmodel2.AlbumCardViewModel
import app.viewmodel2.AlbumCardViewModel2
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.AlbumDetailViewModel3
import app.viewmodel2.AlbumViewModel
import app.viewmodel2.AlbumViewModel2
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FileInfoViewModel
import app.viewmodel2.FileInfoViewModel2
import app.viewmodel2.ItemAddMusicViewModel
import app.viewmodel2.ItemAlbumViewModel
import app.viewmodel2.ItemArtistViewModel
import app.viewmodel2.ItemCardAlbumViewModel2
import app.viewmodel2.ItemCardPlaylistViewModelImpl
import app.viewmodel2.ItemEditMusicViewModel
import app.viewmodel2.ItemMusicPlayerViewModel
import app.viewmodel2.ItemMusicViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModel3
import app.viewmodel2.ItemPlaylistViewModel
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.ItemVideoViewModel2
import app.viewmodel2.ItemVideoViewModel3
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.MusicItemViewModel
import app.viewmodel2.MusicItemViewModel2
import app.viewmodel2.MyPlaylistDetailViewModel2
import app.viewmodel2.MyPlaylistDetailViewModel4
import app.viewmodel2.MyPlaylistEditViewModel
import app.viewmodel2.PlaylistDeleteViewModel
import app.viewmodel2.PlaylistDetailBaseViewModel
import app.viewmodel2.PlaylistDetailViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistItemViewModel
import app.viewmodel2.PlaylistItemViewModel2
import app.viewmodel2.PlaylistTypeViewModel
import app.viewmodel2.PlaylistViewModel
import app.viewmodel2.PresetViewModel
import app.viewmodel2.ProfileViewModel
import app.viewmodel2.SettingEditTextItemType
import app.viewmodel2.SettingEditTextWithButtonItemType
import app.viewmodel2.SettingItemHandler
import app.viewmodel2.SettingSwitchItemType
import app.viewmodel2.TitleDescriptionViewModel
import jp.alvono.recmusic.data.api.response.FavoriteSlot
import jp.alvono.recmusic.data.api.response.Slot
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.FooterResultMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderEditPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderLyricsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderSelectAllViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderSyncLibraryViewModel
import jp.alvono.recmusic.ui.viewmodel.HomeItemInfoViewModel
import jp.alvono.recmusic.ui.viewmodel.HomeItemTopicsViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemCardRecommendViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemEditMyPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineArtistViewModel
import jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchItemGenreViewModel
import jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel
import jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardArtistViewModel
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel

/**
 * Because the class is sealed, a when expression over ListItem with no else branch has to name
 * every subclass, so adding a row type means updating each such when.
 */
sealed class ListItem {

    /**
     * Identity key of the entry. Several types return a fixed constant here, so all their
     * instances share one identity and only contentTag can tell them apart.
     */
    abstract val itemTag: String
    /**
     * Content key. This default applies to any subclass that does not override it, though every
     * subclass in this file does override it.
     */
    open val contentTag: String = ""
    /**
     * True unless a subclass overrides it. In this file only HeaderSortFilterTitleItem and
     * HeaderSortFilterCheckItem override it.
     */
    open val visibleDivider = true

    /**
     * Header holding a lifecycle owner and three view models. key comes from the caller and
     * becomes itemTag unchanged, so the caller decides whether two headers count as the same row.
     */
    class HeaderMyPlaylistDetailItem(
        val key: String,
        val lifecycleOwner: LifecycleOwner,
        val headerMyPlaylistDetailViewModel: MyPlaylistDetailViewModel4,
        val detailButtonsViewModel: DetailButtonsViewModel,
        val headerExpandDescriptionViewModel: TitleDescriptionViewModel
    ) : ListItem() {
        /**
         * Joins the class name and the three view models' hashCodes with underscores. For example,
         * hashes 11, 22 and 33 give HeaderMyPlaylistDetailItem_11_22_33, so binding any one view
         * model whose hashCode differs changes the content key.
         */
        override val contentTag
            get() = HeaderMyPlaylistDetailItem::class.java.simpleName + "_" +
                headerMyPlaylistDetailViewModel.hashCode()
                    .toString() + "_" + detailButtonsViewModel.hashCode().toString() + "_" +
                headerExpandDescriptionViewModel.hashCode().toString()
        override val itemTag
            get() = key
    }

    /**
     * Both keys are constants here: the type name and an empty itemTag. Any two instances
     * therefore match on both keys, whatever view model they hold.
     */
    class HeaderMyPlaylistEditItem(
        val viewModel: MyPlaylistEditViewModel
    ) : ListItem() {
        override val contentTag
            get() = HeaderMyPlaylistEditItem::class.java.simpleName
        override val itemTag
            get() = ""
    }

    /**
     * The label text is the identity, so two labels with the same text in one list share an
     * itemTag.
     */
    class HeaderLabelItem(val label: String) : ListItem() {
        override val contentTag
            get() = HeaderLabelItem::class.java.simpleName
        override val itemTag
            get() = label
    }

    /**
     * isMore and the view model enter neither key, so flipping isMore alone leaves both tags as
     * they were.
     */
    class HeaderLabelWithMoreItem(
        val label: String,
        val isMore: Boolean,
        val viewModel: PlaylistTypeViewModel
    ) :
        ListItem() {
        override val contentTag
            get() = HeaderLabelWithMoreItem::class.java.simpleName
        override val itemTag
            get() = label
    }

    /**
     * Keyed only by the count. For example, 12 gives itemTag 12, so a new count is seen as a new
     * identity rather than as changed content.
     */
    class HeaderSummaryItem(val count: Int) : ListItem() {
        override val contentTag
            get() = HeaderSummaryItem::class.java.simpleName
        override val itemTag
            get() = count.toString()
    }

    /**
     * Like HeaderSummaryItem, its identity is the count alone, so a count of 7 gives itemTag 7.
     */
    class HeaderSummaryCountsItem(val count: Int) : ListItem() {
        override val contentTag
            get() = HeaderSummaryItem::class.java.simpleName
        override val itemTag
            get() = count.toString()
    }

    /**
     * isMusic defaults to false and enters neither key, so rows that differ only in isMusic have
     * identical tags.
     */
    class HeaderSummaryNumberItem(val count: Int, val isMusic: Boolean = false) : ListItem() {
        override val contentTag
            get() = HeaderSummaryNumberItem::class.java.simpleName
        override val itemTag
            get() = count.toString()
    }

    /**
     * The lifecycle owner and view model are carried for the row but stay out of the keys; only
     * the count reaches itemTag.
     */
    class HeaderOfflineAlbumMusicsItem(
        val lifecycleOwner: LifecycleOwner,
        val count: Int,
        val viewModel: AlbumDetailViewModel3
    ) : ListItem() {
        override val contentTag
            get() = HeaderOfflineAlbumMusicsItem::class.java.simpleName
        override val itemTag
            get() = count.toString()
    }

    /**
     * This type and HeaderSummarySpaceItem below are rows with constant keys, so every instance of
     * either type matches every other instance of the same type.
     */
    class HeaderPlayButtonSpaceItem : ListItem() {
        override val contentTag
            get() = HeaderPlayButtonSpaceItem::class.java.simpleName
        override val itemTag
            get() = ""
    }

    class HeaderSummarySpaceItem : ListItem() {
        override val contentTag
            get() = HeaderSummarySpaceItem::class.java.simpleName
        override val itemTag
            get() = ""
    }

    /**
     * Most headers from here on share one pattern. contentTag is the type name, an underscore and
     * the view model's hashCode, and itemTag is constant. Identity never differs between
     * instances, and only a view model with a different hashCode changes a key.
     */
    class HeaderActionMyPlaylistItem(
        val viewModel: ActionViewModel2
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderActionMyPlaylistItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderEditPlaylistItem(
        val viewModel: HeaderEditPlaylistViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderEditPlaylistItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    /**
     * Identity follows the track held in currentItemMusicLive at the moment the tag is read, so
     * the same header can report different itemTags as that live value changes.
     */
    class HeaderDownloadMusicItem(
        val viewModel: ItemMusicViewModel2
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderDownloadMusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * If the live value is null, the safe call yields null and the string template prints it
         * as text, giving HeaderDownloadMusicItem_null. Every such header without a track shares
         * that key.
         */
        override val itemTag
            get() = "${HeaderDownloadMusicItem::class.java.simpleName}_${viewModel.currentItemMusicLive.value?.trackId}"
    }

    class HeaderDownloadVideoItem(
        val viewModel: ItemVideoViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderDownloadVideoItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Same rule for video: the trackId of itemVideoData's current value, or the text null
         * while the value is unset.
         */
        override val itemTag
            get() = "${HeaderDownloadVideoItem::class.java.simpleName}_${viewModel.itemVideoData.value?.trackId}"
    }

    class HeaderExpandDescriptionItem(
        val viewModel: TitleDescriptionViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderExpandDescriptionItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is the current title and description values joined by an underscore. For
         * example, title A and description B give A_B, so editing either text changes identity,
         * not just content.
         */
        override val itemTag
            get() = viewModel.title.value + "_" + viewModel.description.value
    }

    class HeaderLyricsItem(
        val viewModel: HeaderLyricsViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderLyricsItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderShareItem(
        val viewModel: BaseViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderShareItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderShowArtistItem(
        val viewModel: ItemArtistViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderShowArtistItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderShowAlbumItem(
        val viewModel: ItemAlbumViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderShowAlbumItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderShowPlaylistItem(
        val viewModel: ItemPlaylistViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderShowPlaylistItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderSyncLibraryItem(
        val viewModel: HeaderSyncLibraryViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderSyncLibraryItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderSelectAllItem(
        val viewModel: HeaderSelectAllViewModel
    ) : ListItem() {
        /**
         * The prefix is a literal string, not taken from the class name, so renaming the class
         * leaves this key unchanged.
         */
        override val contentTag
            get() = "HeaderSelectAllViewModel_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    /**
     * This header, HeaderLastPlayAddItem, HeaderNextPlayAddAlbumItem and
     * HeaderLastPlayAddAlbumItem return empty strings for both keys. Their instances cannot be
     * told apart by tag, whatever view model they carry.
     */
    class HeaderNextPlayAddItem(
        val viewModel: ItemMusicViewModel
    ) : ListItem() {
        override val contentTag
            get() = ""
        override val itemTag
            get() = ""
    }

    class HeaderLastPlayAddItem(
        val viewModel: ItemMusicViewModel3
    ) : ListItem() {
        override val contentTag
            get() = ""
        override val itemTag
            get() = ""
    }

    class HeaderNextPlayAddAlbumItem(
        val viewModel: AlbumViewModel2
    ) : ListItem() {
        override val contentTag
            get() = ""
        override val itemTag
            get() = ""
    }

    class HeaderLastPlayAddAlbumItem(
        val viewModel: AlbumViewModel
    ) : ListItem() {
        override val contentTag
            get() = ""
        override val itemTag
            get() = ""
    }

    /**
     * Both keys use PlaylistItem's name as the prefix. For the same playlistId, this header and a
     * PlaylistItem report the same itemTag; for example, id 5 gives PlaylistItem_5 for both.
     */
    class HeaderPlaylistItem(
        val itemPlaylist: ItemPlaylist,
        val viewModel: PlaylistDetailViewModel3
    ) : ListItem() {
        override val contentTag
            get() = "${PlaylistItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${PlaylistItem::class.java.simpleName}_${itemPlaylist.playlistId}"
    }

    /**
     * Identity comes from profile.id. Content comes from the profile object's own hashCode, so
     * content changes whenever that hashCode does.
     */
    class HeaderProfileItem(
        val profile: Profile
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderProfileItem::class.java.simpleName}_${profile.hashCode()}"
        override val itemTag
            get() = "${HeaderProfileItem::class.java.simpleName}_${profile.id}"
    }

    /**
     * Like the play-add headers above, this one and HeaderLastPlayAddPlaylistItem return empty
     * strings for both keys.
     */
    class HeaderNextPlayAddPlaylistItem(
        val viewModel: PlaylistViewModel
    ) : ListItem() {
        override val contentTag
            get() = ""
        override val itemTag
            get() = ""
    }

    class HeaderLastPlayAddPlaylistItem(
        val viewModel: PlaylistDetailViewModel2
    ) : ListItem() {
        override val contentTag
            get() = ""
        override val itemTag
            get() = ""
    }

    /**
     * Follows the header pattern: the view model's hashCode sets content, and identity is
     * constant.
     */
    class HeaderShowProfileItem(
        val viewModel: PlaylistItemViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderShowProfileItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderEditPlaylistDetail(
        val viewModel: MyPlaylistDetailViewModel2
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderEditPlaylistDetail::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderReportContents(
        val viewModel: PlaylistItemViewModel2
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderReportContents::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderDeletePlaylist(
        val viewModel: PlaylistDeleteViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderDeletePlaylist::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    class HeaderProfileReportContents(
        val viewModel: ProfileViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderProfileReportContents::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = ""
    }

    /**
     * number and count are held for the row but enter neither key, so every disc header has the
     * same itemTag regardless of which disc it labels.
     */
    class HeaderDiscNumberItem(
        val number: Int,
        val count: Int
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderDiscNumberItem::class.java.simpleName}}"
        override val itemTag
            get() = ""
    }

    /**
     * divider is private and shows up only through visibleDivider. Pass false to hide this title
     * row's divider; the default keeps it.
     */
    class HeaderSortFilterTitleItem(
        val labelString: String,
        private val divider: Boolean = true
    ) : ListItem() {
        /**
         * String.hashCode depends only on the characters, so contentTag changes only when
         * labelString changes, the same condition that changes itemTag.
         */
        override val contentTag
            get() = "${HeaderSortFilterTitleItem::class.java.simpleName}_${labelString.hashCode()}"
        override val itemTag
            get() = "${HeaderSortFilterTitleItem::class.java.simpleName}_$labelString"
        override val visibleDivider
            get() = divider
    }

    /**
     * Check rows always report no divider, whatever the surrounding rows do.
     */
    class HeaderSortFilterCheckItem(
        val labelStrings: List<String>,
        val viewModel: OrderListFilterMenuViewModel
    ) :
        ListItem() {
        /**
         * List.hashCode is computed from the elements in order, so reordering or editing the
         * labels changes contentTag.
         */
        override val contentTag
            get() = "${HeaderSortFilterCheckItem::class.java.simpleName}_${labelStrings.hashCode()}"
        /**
         * The template uses the list's toString. For example, labels A and B give
         * HeaderSortFilterCheckItem_[A, B].
         */
        override val itemTag
            get() = "${HeaderSortFilterCheckItem::class.java.simpleName}_$labelStrings"
        override val visibleDivider
            get() = false
    }

    /**
     * Toggle rows keep the default divider. Their keys depend only on labelString, not on the view
     * model.
     */
    class HeaderSortFilterToggleItem(
        val labelString: String,
        val viewModel: OrderListFilterMenuViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${HeaderSortFilterToggleItem::class.java.simpleName}_${labelString.hashCode()}"
        override val itemTag
            get() = "${HeaderSortFilterToggleItem::class.java.simpleName}_$labelString"
    }

    /**
     * The message text is the identity, so changing the text produces a new row rather than
     * updated content.
     */
    class EmptyMessage(
        val message: String
    ) : ListItem() {
        override val contentTag
            get() = EmptyMessage::class.java.simpleName
        override val itemTag
            get() = message
    }

    class InfoItem(
        val itemInfo: ItemInfo,
        val infoType: InfoType,
        val viewModel: HomeItemInfoViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${InfoItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Joins the item title with infoType.name, so the same title under two info types yields
         * two distinct identities.
         */
        override val itemTag
            get() = "${InfoItem::class.java.simpleName}_${itemInfo.title}_${infoType.name}"
    }

    class SearchGenreItem(
        val itemGenre: Genre,
        val viewModel: SearchItemGenreViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${SearchGenreItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is the genre's themeId; content is the view model's hashCode.
         */
        override val itemTag
            get() = "${SearchGenreItem::class.java.simpleName}_${itemGenre.themeId}"
    }

    /**
     * The three flags default to false, false and true and enter neither key, so toggling one
     * alone leaves the tags as they were.
     */
    class MusicItem(
        val viewModel: ItemMusicViewModel2,
        val isDisplayRank: Boolean = false,
        val isNewArrival: Boolean = false,
        val showArtistName: Boolean = true
    ) : ListItem() {
        override val contentTag
            get() = "${MusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * As with HeaderDownloadMusicItem, identity is the current trackId and reads
         * MusicItem_null while the live value is unset. The two types differ only by prefix.
         */
        override val itemTag
            get() = "${MusicItem::class.java.simpleName}_${viewModel.currentItemMusicLive.value?.trackId}"
    }

    class LocalMusicItem(
        val viewModel: LocalMusicViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${LocalMusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Local tracks are keyed by msMediaId from the current itemMusic value, printed as the
         * text null while that value is unset.
         */
        override val itemTag
            get() = "${LocalMusicItem::class.java.simpleName}_${viewModel.itemMusic.value?.msMediaId}"
    }

    /**
     * trackNumber and showArtistName enter neither key.
     */
    class AlbumMusicItem(
        val viewModel: ItemMusicViewModel2,
        val trackNumber: Int,
        val showArtistName: Boolean = false
    ) : ListItem() {
        override val contentTag
            get() = "${AlbumMusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * itemTag is the bare type name, so every AlbumMusicItem shares one identity and only the
         * view model's hashCode in contentTag separates rows.
         */
        override val itemTag
            get() = AlbumMusicItem::class.java.simpleName
    }

    class LocalAlbumMusicItem(
        val viewModel: LocalMusicViewModel,
        val trackNumber: Int,
        val showArtistName: Boolean = false
    ) : ListItem() {
        override val contentTag
            get() = "${LocalAlbumMusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Same shape as AlbumMusicItem: one shared identity for all instances, with rows separated
         * only by the view model's hashCode.
         */
        override val itemTag
            get() = LocalAlbumMusicItem::class.java.simpleName
    }

    /**
     * Cloud artist keyed by artistId. changeMargin defaults to false and stays out of the keys.
     */
    class ArtistItem(
        val itemArtist: ItemArtist.Cloud,
        val viewModel: ArtistDetailViewModel,
        val changeMargin: Boolean = false
    ) : ListItem() {
        override val contentTag
            get() = "${ArtistItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${ArtistItem::class.java.simpleName}_${itemArtist.artistId}"
    }

    class OfflineArtistItem(
        val artistName: String,
        val viewModel: ItemOfflineArtistViewModel
    ) : ListItem() {
        /**
         * Both keys reuse ArtistItem's name as the prefix, and identity is the artist name. A name
         * N gives ArtistItem_N, so two offline artists with the same name share an itemTag.
         */
        override val contentTag
            get() = "${ArtistItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${ArtistItem::class.java.simpleName}_$artistName"
    }

    /**
     * Four flags with defaults false, false, false and true; none reaches a key. Identity is
     * playlistId and content is the view model's hashCode.
     */
    class PlaylistItem(
        val itemPlaylist: ItemPlaylist,
        val viewModel: PlaylistDetailBaseViewModel,
        val isDisplayRank: Boolean = false,
        val isNewArrival: Boolean = false,
        val changeMargin: Boolean = false,
        val availableFlag: Boolean = true
    ) : ListItem() {
        override val contentTag
            get() = "${PlaylistItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${PlaylistItem::class.java.simpleName}_${itemPlaylist.playlistId}"
    }

    class AlbumItem(
        val itemAlbum: ItemAlbum.Cloud,
        val viewModel: AlbumDetailViewModel2,
        val isNewArrival: Boolean = false,
        val showArtistName: Boolean = true
    ) : ListItem() {
        override val contentTag
            get() = "${AlbumItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is the cloud albumId, for example AlbumItem_3 for album 3.
         */
        override val itemTag
            get() = "${AlbumItem::class.java.simpleName}_${itemAlbum.albumId}"
    }

    class OfflineAlbumItem(
        val itemAlbum: ItemAlbum,
        val viewModel: ItemOfflineAlbumViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${AlbumItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Picks albumId for Cloud and msAlbumId for Local, both under the AlbumItem prefix, so a
         * cloud album 3 gives AlbumItem_3 here too. The when has no else branch, so a new
         * ItemAlbum subtype needs its own branch.
         */
        override val itemTag
            get() = when (itemAlbum) {
                is ItemAlbum.Cloud -> "${AlbumItem::class.java.simpleName}_${itemAlbum.albumId}"
                is ItemAlbum.Local -> "${AlbumItem::class.java.simpleName}_${itemAlbum.msAlbumId}"
            }
    }

    /**
     * Borrows the AlbumItem prefix for both keys, so its itemTag equals an AlbumItem's for the
     * same albumId. isNewArrival stays out of the keys.
     */
    class NewReleaseItem(
        val itemAlbum: ItemAlbum.Cloud,
        val viewModel: ItemCardAlbumViewModel2,
        val isNewArrival: Boolean = false
    ) : ListItem() {
        override val contentTag
            get() = "${AlbumItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${AlbumItem::class.java.simpleName}_${itemAlbum.albumId}"
    }

    class VideoItem(
        val viewModel: ItemVideoViewModel,
        val lifecycleOwner: LifecycleOwner,
        val isDisplayRank: Boolean = false,
        val isNewArrival: Boolean = false,
        val showArtistName: Boolean = true
    ) : ListItem() {
        override val contentTag
            get() = "${VideoItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is the trackId in itemVideoData's current value. The lifecycle owner and three
         * flags enter neither key.
         */
        override val itemTag
            get() = "${VideoItem::class.java.simpleName}_${viewModel.itemVideoData.value?.trackId}"
    }

    class LocalVideoItem(
        val itemVideo: ItemVideo.Local,
        val viewModel: ItemVideoViewModel
    ) : ListItem() {
        /**
         * Both keys use the VideoItem prefix. Identity comes from the given local item's
         * msMediaId, not from the view model.
         */
        override val contentTag
            get() = "${VideoItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${VideoItem::class.java.simpleName}_${itemVideo.msMediaId}"
    }

    class MyPlaylistItem(
        val itemMyPlaylist: ItemMyPlaylist,
        val viewModel: ItemMyPlaylistViewModel
    ) : ListItem() {
        /**
         * Content is built from the playlist fields rather than a view model: name, description,
         * image URL and published flag joined by underscores. Editing any of them marks the
         * content as changed.
         */
        override val contentTag
            get() = itemMyPlaylist.playlistName + "_" + itemMyPlaylist.description + "_" + itemMyPlaylist.imageUrl + "_" + itemMyPlaylist.isPublished
        /**
         * Identity includes isPublished as well as myPlaylistId. For example, id 9 published gives
         * MyPlaylistItem_9_true, so publishing or unpublishing yields a new identity, not only new
         * content.
         */
        override val itemTag
            get() = "${MyPlaylistItem::class.java.simpleName}_${itemMyPlaylist.myPlaylistId}_${itemMyPlaylist.isPublished}"
    }

    class EditMyPlaylistItem(
        val itemMyPlaylist: ItemMyPlaylist,
        val viewModel: ItemEditMyPlaylistViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${EditMyPlaylistItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Keyed by myPlaylistId alone, so unlike MyPlaylistItem, a change to the published flag
         * keeps the same identity.
         */
        override val itemTag
            get() = "${EditMyPlaylistItem::class.java.simpleName}_${itemMyPlaylist.myPlaylistId}"
    }

    class AddMusicToMyPlaylistItem(
        val itemMyPlaylist: ItemMyPlaylist,
        val viewModel: ItemMyPlaylistViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${AddMusicToMyPlaylistItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Same keying as EditMyPlaylistItem, under its own prefix.
         */
        override val itemTag
            get() = "${AddMusicToMyPlaylistItem::class.java.simpleName}_${itemMyPlaylist.myPlaylistId}"
    }

    /**
     * itemId is private and used only in itemTag. This type, AddMusicItem, RankingMusicItem and
     * the two Checkable types all take their identity from this caller-supplied id.
     */
    class EditMusicItem(
        private val itemId: String,
        val viewModel: ItemEditMusicViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${EditMusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${EditMusicItem::class.java.simpleName}_$itemId"
    }

    class AddMusicItem(
        private val itemId: String,
        val viewModel: ItemAddMusicViewModel
    ) :
        ListItem() {
        override val contentTag
            get() = "${AddMusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${AddMusicItem::class.java.simpleName}_$itemId"
    }

    class RankingMusicItem(
        val itemId: String, val viewModel: ItemMusicViewModel2
    ) : ListItem() {
        override val contentTag
            get() = "${RankingMusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${RankingMusicItem::class.java.simpleName}_$itemId"
    }

    class CheckableMusicItem(
        private val itemId: String,
        val viewModel: MusicItemViewModel2
    ) : ListItem() {
        override val contentTag
            get() = "${CheckableMusicItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${CheckableMusicItem::class.java.simpleName}_$itemId"
    }

    class CheckableVideoItem(
        private val itemId: String,
        val viewModel: ItemVideoViewModel3
    ) : ListItem() {
        override val contentTag
            get() = "${CheckableVideoItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${CheckableVideoItem::class.java.simpleName}_$itemId"
    }

    /**
     * itemMusic enters neither key; identity is the separate itemId passed by the caller.
     */
    class MusicPlayerItem(
        val itemMusic: ItemMusic,
        val viewModel: ItemMusicPlayerViewModel,
        private val itemId: String
    ) : ListItem() {
        override val contentTag
            get() = "${MusicPlayerItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${MusicPlayerItem::class.java.simpleName}_$itemId"
    }

    class MusicCardItem(
        val itemMusic: ItemMusic,
        val viewModel: MusicItemViewModel,
        val lifecycleOwner: LifecycleOwner
    ) : ListItem() {
        override val contentTag
            get() = "${MusicCardItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Picks trackId for cloud tracks and msMediaId for local ones under MusicPlayerItem's
         * prefix. A MusicPlayerItem whose itemId equals that value has the same itemTag as this
         * card.
         */
        override val itemTag
            get() = when (itemMusic) {
                is ItemMusic.Cloud -> "${MusicPlayerItem::class.java.simpleName}_${itemMusic.trackId}"
                is ItemMusic.Local -> "${MusicPlayerItem::class.java.simpleName}_${itemMusic.msMediaId}"
            }
    }

    class DownloadMusicItem(
        val itemMusic: ItemMusic.Cloud,
        val fileInfo: FileInfo.Music,
        val viewModel: FileInfoViewModel
    ) : ListItem() {
        /**
         * Content adds the track's onetimeUrl after the hashCode, so a new URL for the same track
         * marks the content as changed while the trackId-based identity stays.
         */
        override val contentTag
            get() = "${DownloadMusicItem::class.java.simpleName}_${viewModel.hashCode()}_${itemMusic.onetimeUrl}"
        override val itemTag
            get() = "${DownloadMusicItem::class.java.simpleName}_${itemMusic.trackId}"
    }

    class DownloadedVideoItem(
        val itemVideo: ItemVideo.Cloud,
        val viewModel: FileInfoViewModel2
    ) : ListItem() {
        /**
         * Same rule for video: a changed onetimeUrl changes content, and trackId keeps the
         * identity.
         */
        override val contentTag
            get() = "${DownloadedVideoItem::class.java.simpleName}_${viewModel.hashCode()}_${itemVideo.onetimeUrl}"
        override val itemTag
            get() = "${DownloadedVideoItem::class.java.simpleName}_${itemVideo.trackId}"
    }

    class PlaylistCardItem(
        val itemPlaylist: ItemPlaylist,
        val playlistType: PlaylistType,
        val viewModel: ItemCardPlaylistViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${PlaylistCardItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Joins playlistId with the playlist type's name, so one playlist shown under two types
         * gives two identities. For example, id 4 under type T gives PlaylistCardItem_4_T.
         */
        override val itemTag
            get() = "${PlaylistCardItem::class.java.simpleName}_${itemPlaylist.playlistId}_${playlistType.name}"
    }

    class RecommendPlaylistCardItem(
        val itemRecommend: ItemPlaylist.Recommend,
        val viewModel: ItemCardRecommendViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${RecommendPlaylistCardItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is the recommended playlist's playlistId.
         */
        override val itemTag
            get() = "${RecommendPlaylistCardItem::class.java.simpleName}_${itemRecommend.playlistId}"
    }

    class AlbumCardItem(
        val itemAlbum: ItemAlbum,
        val viewModel: ItemCardAlbumViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${AlbumCardItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Same branching and AlbumItem prefix as OfflineAlbumItem, so a card and a list row for
         * one album share an itemTag.
         */
        override val itemTag
            get() = when (itemAlbum) {
                is ItemAlbum.Cloud -> "${AlbumItem::class.java.simpleName}_${itemAlbum.albumId}"
                is ItemAlbum.Local -> "${AlbumItem::class.java.simpleName}_${itemAlbum.msAlbumId}"
            }
    }

    class VideoCardItem(
        val itemVideo: ItemVideo,
        val viewModel: ItemVideoViewModel2,
        val lifecycleOwner: LifecycleOwner) : ListItem() {
        override val contentTag
            get() = "${VideoCardItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Uses this class's own prefix, with msMediaId for local videos and trackId for cloud
         * videos; the when needs a branch for any new ItemVideo subtype.
         */
        override val itemTag
            get() = when (itemVideo) {
                is ItemVideo.Local -> "${VideoCardItem::class.java.simpleName}_${itemVideo.msMediaId}"
                is ItemVideo.Cloud -> "${VideoCardItem::class.java.simpleName}_${itemVideo.trackId}"
            }
    }

    class MenuArrowItem(
        val menuItem: MenuItem,
        val viewModel: ItemMenuViewModel,
        val isActive: Boolean = true
    ) : ListItem() {
        override val contentTag
            get() = "${MenuArrowItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is menuItem's string form from the template. isActive defaults to true and
         * enters neither key.
         */
        override val itemTag
            get() = "${MenuArrowItem::class.java.simpleName}_$menuItem"
    }

    class MenuNoArrowItem(
        val menuItem: MenuItem,
        val viewModel: ItemMenuViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${MenuNoArrowItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Keyed like MenuArrowItem but under its own prefix, so the same menuItem shown both ways
         * yields two identities.
         */
        override val itemTag
            get() = "${MenuNoArrowItem::class.java.simpleName}_$menuItem"
    }

    class MenuInformationItem(
        val menuItem: MenuItem,
        val viewModel: ItemMenuInformationViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${MenuInformationItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Same keying by menuItem's string form.
         */
        override val itemTag
            get() = "${MenuInformationItem::class.java.simpleName}_$menuItem"
    }

    class MenuNonClickableItem(val title: String) : ListItem() {
        override val contentTag
            get() = MenuNonClickableItem::class.java.simpleName
        /**
         * The title text is the identity.
         */
        override val itemTag
            get() = title
    }

    class MenuTitleItem(@StringRes val titleRes: Int) : ListItem() {
        override val contentTag
            get() = MenuTitleItem::class.java.simpleName
        /**
         * The string resource id is the identity, printed as a decimal number, not as the resolved
         * text.
         */
        override val itemTag
            get() = titleRes.toString()
    }

    /**
     * currentValue may be null; it and itemType stay out of the keys, which use the view model's
     * hashCode and the title resource id.
     */
    class SettingItem(
        @StringRes val titleRes: Int,
        val viewModel: SettingItemViewModel,
        val currentValue: ObservableField<String>?,
        val itemType: SettingItemHandler
    ) : ListItem() {
        override val contentTag
            get() = "${SettingItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${SettingItem::class.java.simpleName}_$titleRes"
    }

    class SettingNoArrowItem(
        @StringRes val titleRes: Int,
        val viewModel: SettingItemViewModel,
        val itemType: SettingItemHandler
    ) : ListItem() {
        /**
         * Keys match SettingItem's scheme under its own prefix.
         */
        override val contentTag
            get() = "${SettingNoArrowItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${SettingNoArrowItem::class.java.simpleName}_$titleRes"
    }

    /**
     * checked is an observable value that neither key reads, so toggling it changes no tag.
     */
    class SettingSwitchItem(
        @StringRes val titleRes: Int,
        val viewModel: SettingItemSwitchViewModel,
        val checked: ObservableField<Boolean>,
        val itemType: SettingSwitchItemType
    ) : ListItem() {
        override val contentTag
            get() = "${SettingSwitchItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${SettingSwitchItem::class.java.simpleName}_$titleRes"
    }

    class SettingInformationItem(
        val currentText: ObservableField<String>?,
        val viewModel: SettingItemViewModel,
        val itemType: SettingItemHandler
    ) : ListItem() {
        override val contentTag
            get() = "${SettingInformationItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is itemType's string form, so two information rows of the same type share an
         * itemTag.
         */
        override val itemTag
            get() = "${SettingInformationItem::class.java.simpleName}_$itemType"
    }

    /**
     * currentText may be null. Neither it nor the enabled flag reaches a key; identity comes from
     * itemType's string form.
     */
    class SettingEditTextItem(
        val currentText: ObservableField<String>?,
        val enabled: ObservableField<Boolean>,
        val viewModel: SettingItemEditTextViewModel,
        val itemType: SettingEditTextItemType
    ) : ListItem() {
        override val contentTag
            get() = "${SettingEditTextItem::class.java.simpleName}_${viewModel.hashCode()}"
        override val itemTag
            get() = "${SettingEditTextItem::class.java.simpleName}_$itemType"
    }

    class SettingEditTextWithButtonItem(
        val currentText: ObservableField<String>?,
        val viewModel: SettingItemEditTextViewModel,
        val itemType: SettingEditTextWithButtonItemType
    ) : ListItem() {
        override val contentTag
            get() = "${SettingEditTextWithButtonItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Same keying as SettingEditTextItem, with identity from itemType's string form.
         */
        override val itemTag
            get() = "${SettingEditTextWithButtonItem::class.java.simpleName}_$itemType"
    }

    class SettingMiddleTitleItem(
        @StringRes val titleRes: Int
    ) : ListItem() {
        override val contentTag
            get() = MenuTitleItem::class.java.simpleName
        /**
         * Identity is the title resource id printed as a number.
         */
        override val itemTag
            get() = titleRes.toString()
    }

    class InformationItem(
        val itemInfo: ItemInfo,
        val viewModel: ItemInfoViewModel
    ) : ListItem() {
        override val contentTag
            get() = "${InformationItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is the notice's noticeId.
         */
        override val itemTag
            get() = "${InformationItem::class.java.simpleName}_${itemInfo.noticeId}"
    }

    class OpenLicenseItem(
        val itemOpenLicense: OpenLicense
    ) : ListItem() {
        /**
         * The roles are swapped here. itemTag is the constant type name, so all license rows share
         * one identity, and content comes from the license's titleRes.
         */
        override val contentTag
            get() = "${OpenLicenseItem::class.java.simpleName}_${itemOpenLicense.titleRes}"
        override val itemTag
            get() = OpenLicenseItem::class.java.simpleName
    }

    class HomeTopicsItem(
        val itemTopics: HomeItemTopics,
        val viewModel: HomeItemTopicsViewModel
    ) : ListItem() {
        /**
         * Content is the title and link URL joined by an underscore.
         */
        override val contentTag
            get() = itemTopics.title + "_" + itemTopics.linkUrl
        /**
         * Identity prefixes topicsId with the literal HomeItemTopics_, which is not this class's
         * name.
         */
        override val itemTag
            get() = "HomeItemTopics_" + itemTopics.topicsId
    }

    class HomeSlot(
        val itemSlot: Slot,
        val playlistViewModel: ItemCardPlaylistViewModelImpl,
        val albumViewModel: AlbumCardViewModel,
        val artistViewModel: SlotItemCardArtistViewModel
    ) : ListItem() {
        /**
         * Keys come from the slot data, not from the three view models. Content uses slotId.
         */
        override val contentTag
            get() = "${HomeSlot::class.java.simpleName}_${itemSlot.slotId}"
        /**
         * Identity uses the slot's hashCode, so any change that alters that hashCode gives a new
         * identity even with the same slotId.
         */
        override val itemTag
            get() = "${HomeSlot::class.java.simpleName}_${itemSlot.hashCode()}"
    }

    class HomeFavoriteSlot(
        val itemSlot: FavoriteSlot,
        val playlistViewModel: ItemCardPlaylistViewModelImpl,
        val albumViewModel: AlbumCardViewModel2,
        val artistViewModel: SlotItemCardArtistViewModel,
        val favoriteViewmodel: SlotItemCardFavoriteMusicViewModel
    ) :
        ListItem() {
        /**
         * Content uses slotCategory and identity uses the FavoriteSlot's hashCode, as with
         * HomeSlot. None of the four card view models enters a key.
         */
        override val contentTag
            get() = "${HomeFavoriteSlot::class.java.simpleName}_${itemSlot.slotCategory}"
        override val itemTag
            get() = "${HomeFavoriteSlot::class.java.simpleName}_${itemSlot.hashCode()}"
    }

    class EqualizerPresetItem(val viewModel: PresetViewModel, val preset: Preset) : ListItem() {
        override val contentTag
            get() = EqualizerPresetItem::class.java.simpleName
        /**
         * Identity is the preset name. The elvis operator turns a null name into an empty string,
         * so all nameless presets share one itemTag.
         */
        override val itemTag
            get() = preset.name ?: ""
    }

    class FooterProgressItem(val viewModel: FooterLoadMoreViewModel) : ListItem() {
        override val contentTag
            get() = "${VideoCardItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is constant; only the view model's hashCode in contentTag varies.
         */
        override val itemTag
            get() = ""
    }

    class FooterResultMoreItem(val count: Int, val viewModel: FooterResultMoreViewModel) :
        ListItem() {
        override val contentTag
            get() = "${FooterResultMoreItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is the count as text. For example, 20 gives 20, the same string a
         * HeaderSummaryItem with that count produces.
         */
        override val itemTag
            get() = count.toString()
    }

    class FooterCloseItem(val viewModel: FooterCloseViewModel) : ListItem() {
        override val contentTag
            get() = "${FooterCloseItem::class.java.simpleName}_${viewModel.hashCode()}"
        /**
         * Identity is constant, and content follows the view model's hashCode.
         */
        override val itemTag
            get() = ""
    }

    /**
     * Margin footers with constant keys, so every instance of one type matches every other
     * instance of that type.
     */
    class FooterMarginItem : ListItem() {
        override val contentTag
            get() = FooterMarginItem::class.java.simpleName
        override val itemTag
            get() = ""
    }

    class FooterMiniPlayerMarginItem : ListItem() {
        override val contentTag
            get() = FooterMiniPlayerMarginItem::class.java.simpleName
        override val itemTag
            get() = ""
    }

    /**
     * paddingHeight enters neither key, so changing the height alone leaves both tags as they
     * were.
     */
    class FooterPlayerControlMarginItem(val paddingHeight: Int) : ListItem() {
        override val contentTag
            get() = FooterPlayerControlMarginItem::class.java.simpleName
        override val itemTag
            get() = ""
    }
}
