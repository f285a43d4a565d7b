/*
 * Turns a layout id and an inflated root view into the matching binding object, and answers two
 * reverse lookups: tag string to layout id, and small integer to property name. The static
 * layoutIds table renumbers 198 R.layout values as 1 to 198. getDataBinder checks that the view's
 * tag is the exact "layout/<name>_0" string for that number and calls one constructor. Numbers are
 * split into blocks of 50: blocks 0 and 1 are switched inline, and blocks 2 and 3 go to
 * createHeaderAndItemBinding and createItemAndToolbarBinding. All tables are filled once in static
 * blocks, and the methods here only read them.
 */
package jp.alvono.recmusic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AgreementTermsOfServiceBinding;
import app.databinding.AlbumCardBinding3;
import app.databinding.AlbumCardBindingImpl;
import app.databinding.AlbumDetailBinding;
import app.databinding.AlbumListBinding;
import app.databinding.AlbumNameBinding;
import app.databinding.AppbarHeaderOfflineAlbumDetailBinding;
import app.databinding.AppbarHeaderProfileBinding;
import app.databinding.ArtistCardBinding;
import app.databinding.ArtistCardBindingImpl;
import app.databinding.ArtistDetailBindingImpl;
import app.databinding.ArtistListBinding;
import app.databinding.ArtistListBinding2;
import app.databinding.CloudItemBinding2;
import app.databinding.ComposeFrameBinding2;
import app.databinding.ContentCardBinding;
import app.databinding.DiscHeaderBinding;
import app.databinding.DownloadItemBinding;
import app.databinding.DownloadItemBinding2;
import app.databinding.DownloadLabelBindingImpl;
import app.databinding.EmptyLayoutBinding;
import app.databinding.EmptyViewBinding;
import app.databinding.EmptyViewBinding2;
import app.databinding.FooterCloseBinding3;
import app.databinding.FooterProgressBinding;
import app.databinding.FooterResultMoreBinding;
import app.databinding.FragmentAddMusicBinding;
import app.databinding.FragmentAddMusicMyPlaylistBinding;
import app.databinding.FragmentAgreementPrivacyPolicyBinding;
import app.databinding.FragmentAlbumListBinding;
import app.databinding.FragmentBottomSheetBinding;
import app.databinding.FragmentCloudMusicCacheDeleteBinding;
import app.databinding.FragmentCloudVideoCacheDeleteBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentDeletePlaybackHistoryMusicBinding;
import app.databinding.FragmentDeletePlaybackHistoryVideoBinding;
import app.databinding.FragmentEditMyPlaylistDetailBinding;
import app.databinding.FragmentEditMyPlaylistListBinding;
import app.databinding.FragmentEqualizerBinding;
import app.databinding.FragmentFavoriteAlbumBinding;
import app.databinding.FragmentFavoriteMusicBinding;
import app.databinding.FragmentFavoriteVideoBinding;
import app.databinding.FragmentFirstTimeSettingBinding;
import app.databinding.FragmentGiftDetailBinding;
import app.databinding.FragmentGiftListBinding;
import app.databinding.FragmentHistoryBinding;
import app.databinding.FragmentInStorePlayCheckBinding;
import app.databinding.FragmentInStorePlayStartBinding;
import app.databinding.FragmentInStorePlayUsingBinding;
import app.databinding.FragmentLibraryBinding;
import app.databinding.FragmentLyricBinding;
import app.databinding.FragmentMenuBinding;
import app.databinding.FragmentMiniPlayerBinding;
import app.databinding.FragmentMoreContentsBinding;
import app.databinding.FragmentOfflineBinding;
import app.databinding.FragmentOfflineChildMusicBinding;
import app.databinding.FragmentPagerChildMusicBinding;
import app.databinding.FragmentPlayerBinding2;
import app.databinding.FragmentPlaylistListBinding;
import app.databinding.FragmentRankingBinding;
import app.databinding.FragmentSearchGenrePlaylistListBinding;
import app.databinding.FragmentSearchResultAllBinding;
import app.databinding.FragmentSearchResultBinding;
import app.databinding.FragmentSettingBinding;
import app.databinding.FragmentVideoListBinding2;
import app.databinding.FragmentVideoPlayerBinding;
import app.databinding.FragmentWebBinding;
import app.databinding.GenreListBinding;
import app.databinding.HeaderActionMyPlaylistBinding;
import app.databinding.HeaderAlbumBinding;
import app.databinding.HeaderEditPlaylistBinding;
import app.databinding.HeaderEditPlaylistDetailBinding;
import app.databinding.HeaderExpandInfoBinding;
import app.databinding.HeaderLabelBinding;
import app.databinding.HeaderLastPlayAddAlbumBinding;
import app.databinding.HeaderLyricsBinding;
import app.databinding.HeaderOfflineAlbumBinding;
import app.databinding.HeaderOfflineAlbumMusicsBinding;
import app.databinding.HeaderOfflineFilterBinding2;
import app.databinding.HeaderPlayButtonBinding2;
import app.databinding.HeaderSelectAllBinding2;
import app.databinding.HeaderShowProfileBinding;
import app.databinding.HeaderShowShareBinding;
import app.databinding.HeaderSummaryCountsBinding;
import app.databinding.HeaderSummaryWithDownloadAndSortButtonBinding;
import app.databinding.HeaderSyncLibraryBinding2;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeItemBannerBinding2;
import app.databinding.HomeItemInfoBindingImpl;
import app.databinding.ImageStartActionBinding;
import app.databinding.ImageStartBinding;
import app.databinding.ImageStartBinding2;
import app.databinding.ImageStartTextBinding;
import app.databinding.InfoDetailBinding2;
import app.databinding.ItemAlbumBinding;
import app.databinding.ItemCardAlbumBindingImpl;
import app.databinding.ItemCardVideoBinding;
import app.databinding.ItemHomeTopicsBinding;
import app.databinding.ItemListCheckableMusicBinding;
import app.databinding.ItemListEditMusicBinding;
import app.databinding.ItemListEditMyPlaylistBinding;
import app.databinding.ItemListInfoBinding;
import app.databinding.ItemListMusicABinding;
import app.databinding.ItemListMusicPlayerBinding;
import app.databinding.ItemListMusicRankingBinding;
import app.databinding.ItemListMyPlaylistBinding;
import app.databinding.ItemListNewReleaseABinding;
import app.databinding.ItemListSettingMiddleTitleBinding;
import app.databinding.ItemListSettingSwitchBinding;
import app.databinding.ItemListVideoABinding;
import app.databinding.ItemListVideoLocalBinding;
import app.databinding.ItemMusicBinding;
import app.databinding.ItemMusicBinding2;
import app.databinding.ItemMyPlaylistBindingImpl;
import app.databinding.ItemOpenLicenseBinding;
import app.databinding.ItemPagerHomeDailyRankingBinding;
import app.databinding.ItemTitleArrowBinding;
import app.databinding.ItemVideoBinding2;
import app.databinding.ItemVideoBinding3;
import app.databinding.LastNavigationBinding;
import app.databinding.LaunchActivityBindingImpl;
import app.databinding.LayoutAlbumDetailThreeButtonsBinding;
import app.databinding.LayoutBottomPlayerControlBinding;
import app.databinding.LayoutLyricBinding;
import app.databinding.LayoutMiniPlayerPaddingBinding;
import app.databinding.LayoutMyPlaylistDetailTwoButtonsBinding;
import app.databinding.LayoutPlayerControlViewBinding;
import app.databinding.LayoutPlayingListTwoButtonsBinding;
import app.databinding.LayoutPlaylistDetailUserProfileBinding;
import app.databinding.LayoutSearchBarBinding;
import app.databinding.LocalItemBinding;
import app.databinding.LocalItemBinding2;
import app.databinding.MainActivityForPlayerBinding;
import app.databinding.MenuItemBinding2;
import app.databinding.MenuItemBindingImpl;
import app.databinding.MenuItemBindingImpl2;
import app.databinding.MiniPlayerPaddingBinding;
import app.databinding.MusicCountBinding;
import app.databinding.MusicCountBinding2;
import app.databinding.MusicItemBinding;
import app.databinding.MusicItemBinding3;
import app.databinding.MusicItemBindingImpl;
import app.databinding.MyPlaylistDetailBindingImpl;
import app.databinding.NextTrackBinding;
import app.databinding.NowPlayingLastBinding;
import app.databinding.OfflineArtistItemBinding;
import app.databinding.PagerBinding3;
import app.databinding.PlaceholderBinding;
import app.databinding.PlaceholderBinding2;
import app.databinding.PlayerNavBinding;
import app.databinding.PlayerNextBindingImpl;
import app.databinding.PlaylistBindingImpl;
import app.databinding.PlaylistCardBinding;
import app.databinding.PlaylistCardBinding2;
import app.databinding.PlaylistItemBinding;
import app.databinding.PlaylistItemBinding3;
import app.databinding.PlaylistItemBindingImpl;
import app.databinding.PlaylistListBinding;
import app.databinding.PlaylistSummaryBinding;
import app.databinding.PresetItemBinding;
import app.databinding.PrivatePlaylistBinding2;
import app.databinding.ProfileBinding2;
import app.databinding.ProfileBinding4;
import app.databinding.ProgressOverlayBinding;
import app.databinding.RecommendPlaylistCardBinding;
import app.databinding.RecyclerInfoBinding;
import app.databinding.SearchFragmentBinding;
import app.databinding.SearchHistoryBindingImpl;
import app.databinding.SearchHistoryItemBinding;
import app.databinding.SearchItemGenreBindingImpl;
import app.databinding.SearchResultBinding2;
import app.databinding.SettingEditTextBinding;
import app.databinding.SettingItemBinding;
import app.databinding.SettingItemBinding3;
import app.databinding.SettingItemBindingImpl;
import app.databinding.SettingItemEditTextBinding2;
import app.databinding.SingleTextBinding2;
import app.databinding.SingleViewBinding2;
import app.databinding.SlotBinding;
import app.databinding.SlotItemCardFavoriteMusicBindingImpl;
import app.databinding.SortHeaderBinding;
import app.databinding.StartImageBinding;
import app.databinding.StartImageBinding2;
import app.databinding.StartImageBindingImpl;
import app.databinding.TextLabelBinding;
import app.databinding.TextLineBinding;
import app.databinding.TitleBinding;
import app.databinding.ToolbarDefaultBinding;
import app.databinding.ToolbarDetailBinding;
import app.databinding.ToolbarLeftRightButtonBinding;
import app.databinding.ToolbarLyricBinding;
import app.databinding.ToolbarMyPlaylistDetailBinding;
import app.databinding.ToolbarPlayerBinding;
import app.databinding.ToolbarRightButtonBinding;
import app.databinding.VideoControlsBinding;
import app.databinding.VideoItemBinding;
import app.databinding.WebErrorBinding;
import app.databinding.WebErrorFragmentBinding;

/**
 * Unknown input yields null or 0 from every lookup here rather than an exception. The only throws
 * come from a known layout whose root view has no tag or the wrong tag. Each successful
 * getDataBinder call builds a fresh binding object with new. Nothing is cached between calls, so
 * two calls on the same view give two distinct bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout values; values are the dense local numbers 1 to 198 that the switches
     * below use. SparseIntArray.get returns 0 for a key it does not hold, so 0 is kept free to
     * mean unknown and getDataBinder tests for a value above 0. The initial capacity of 198 equals
     * the number of puts, so the array is sized once. A new layout needs three things: an entry
     * here, a case in the block its number falls in, and a tag key in InnerLayoutIdLookup. Without
     * all three it either returns null or throws.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(198);

    static {
        // Numbering starts at 1 and rises by one per entry in the order listed, which is sorted by
        // layout name. The number alone decides the block, since block = (number - 1) / 50, so
        // activity_main at 1 lands in block 0. Inserting a layout in the middle shifts every later
        // number and can move some across a block edge, so the switch cases must be renumbered
        // with it. SparseIntArray.put on a key already present overwrites it, so each R.layout
        // value must appear once.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.activity_player, 2);
        layoutIds.put(R.layout.activity_splash, 3);
        layoutIds.put(R.layout.appbar_header_myplaylist, 4);
        layoutIds.put(R.layout.appbar_header_offline_album_detail, 5);
        layoutIds.put(R.layout.appbar_header_profile, 6);
        layoutIds.put(R.layout.exo_player_control_view, 7);
        layoutIds.put(R.layout.footer_close, 8);
        layoutIds.put(R.layout.footer_margin, 9);
        layoutIds.put(R.layout.footer_margin_mini_player, 10);
        layoutIds.put(R.layout.footer_margin_player_control, 11);
        layoutIds.put(R.layout.footer_progress, 12);
        layoutIds.put(R.layout.footer_result_more, 13);
        layoutIds.put(R.layout.fragment_add_music, 14);
        layoutIds.put(R.layout.fragment_add_music_my_playlist, 15);
        layoutIds.put(R.layout.fragment_agreement_privacy_policy, 16);
        layoutIds.put(R.layout.fragment_agreement_terms_of_service, 17);
        layoutIds.put(R.layout.fragment_album_detail_offline, 18);
        layoutIds.put(R.layout.fragment_album_list, 19);
        layoutIds.put(R.layout.fragment_artist_detail, 20);
        layoutIds.put(R.layout.fragment_bottom_sheet, 21);
        layoutIds.put(R.layout.fragment_cloud_music_cache_delete, 22);
        layoutIds.put(R.layout.fragment_cloud_video_cache_delete, 23);
        layoutIds.put(R.layout.fragment_delete_playback_history_music, 24);
        layoutIds.put(R.layout.fragment_delete_playback_history_video, 25);
        layoutIds.put(R.layout.fragment_edit_my_playlist_detail, 26);
        layoutIds.put(R.layout.fragment_edit_my_playlist_list, 27);
        layoutIds.put(R.layout.fragment_equalizer, 28);
        // fragment_favorite (29) sorts before fragment_favorite_album (30) because the shorter
        // name is a prefix of the longer one. The same rule orders every name-and-extension pair
        // in this table.
        layoutIds.put(R.layout.fragment_favorite, 29);
        layoutIds.put(R.layout.fragment_favorite_album, 30);
        layoutIds.put(R.layout.fragment_favorite_artist, 31);
        layoutIds.put(R.layout.fragment_favorite_music, 32);
        layoutIds.put(R.layout.fragment_favorite_playlist, 33);
        layoutIds.put(R.layout.fragment_favorite_video, 34);
        layoutIds.put(R.layout.fragment_first_time_setting, 35);
        layoutIds.put(R.layout.fragment_gift_detail, 36);
        layoutIds.put(R.layout.fragment_gift_list, 37);
        layoutIds.put(R.layout.fragment_history, 38);
        layoutIds.put(R.layout.fragment_home, 39);
        layoutIds.put(R.layout.fragment_in_store_play_check, 40);
        layoutIds.put(R.layout.fragment_in_store_play_start, 41);
        layoutIds.put(R.layout.fragment_in_store_play_using, 42);
        layoutIds.put(R.layout.fragment_info_detail, 43);
        layoutIds.put(R.layout.fragment_info_list, 44);
        layoutIds.put(R.layout.fragment_library, 45);
        layoutIds.put(R.layout.fragment_lyric, 46);
        layoutIds.put(R.layout.fragment_menu, 47);
        layoutIds.put(R.layout.fragment_mini_player, 48);
        layoutIds.put(R.layout.fragment_more_contents, 49);
        layoutIds.put(R.layout.fragment_my_playlist_detail, 50);
        // First entry of block 1: (51 - 1) / 50 = 1, so fragment_offline is resolved by the second
        // inline switch rather than the first.
        layoutIds.put(R.layout.fragment_offline, 51);
        layoutIds.put(R.layout.fragment_offline_child_music, 52);
        layoutIds.put(R.layout.fragment_pager_child_album, 53);
        layoutIds.put(R.layout.fragment_pager_child_artist, 54);
        layoutIds.put(R.layout.fragment_pager_child_music, 55);
        layoutIds.put(R.layout.fragment_pager_child_playlist, 56);
        layoutIds.put(R.layout.fragment_pager_child_video, 57);
        layoutIds.put(R.layout.fragment_player, 58);
        layoutIds.put(R.layout.fragment_playlist_list, 59);
        layoutIds.put(R.layout.fragment_ranking, 60);
        layoutIds.put(R.layout.fragment_search, 61);
        layoutIds.put(R.layout.fragment_search_genre_playlist_list, 62);
        // fragment_search_history keeps 63 only while the six other fragment_search names around
        // it stay as listed. Adding one more fragment_search layout before it would make it 64 and
        // require moving its case.
        layoutIds.put(R.layout.fragment_search_history, 63);
        layoutIds.put(R.layout.fragment_search_result, 64);
        layoutIds.put(R.layout.fragment_search_result_all, 65);
        layoutIds.put(R.layout.fragment_search_result_contents, 66);
        layoutIds.put(R.layout.fragment_search_theme, 67);
        layoutIds.put(R.layout.fragment_setting, 68);
        layoutIds.put(R.layout.fragment_splash, 69);
        layoutIds.put(R.layout.fragment_user_profile_detail, 70);
        layoutIds.put(R.layout.fragment_video_list, 71);
        layoutIds.put(R.layout.fragment_video_player, 72);
        layoutIds.put(R.layout.fragment_web, 73);
        layoutIds.put(R.layout.fragment_web_popup, 74);
        layoutIds.put(R.layout.header_action_my_playlist, 75);
        layoutIds.put(R.layout.header_album, 76);
        layoutIds.put(R.layout.header_album_action_my_playlist, 77);
        layoutIds.put(R.layout.header_delete_playlist, 78);
        layoutIds.put(R.layout.header_disc_number, 79);
        layoutIds.put(R.layout.header_download_music, 80);
        layoutIds.put(R.layout.header_download_playlist, 81);
        layoutIds.put(R.layout.header_download_video, 82);
        layoutIds.put(R.layout.header_edit_playlist, 83);
        layoutIds.put(R.layout.header_edit_playlist_detail, 84);
        layoutIds.put(R.layout.header_expand_info, 85);
        layoutIds.put(R.layout.header_label, 86);
        layoutIds.put(R.layout.header_label_with_more, 87);
        layoutIds.put(R.layout.header_last_play_add, 88);
        layoutIds.put(R.layout.header_last_play_add_album, 89);
        layoutIds.put(R.layout.header_last_play_add_playlist, 90);
        layoutIds.put(R.layout.header_lyrics, 91);
        layoutIds.put(R.layout.header_music, 92);
        layoutIds.put(R.layout.header_music_local, 93);
        layoutIds.put(R.layout.header_next_play_add, 94);
        layoutIds.put(R.layout.header_next_play_add_album, 95);
        layoutIds.put(R.layout.header_next_play_add_playlist, 96);
        layoutIds.put(R.layout.header_offline_album, 97);
        layoutIds.put(R.layout.header_offline_album_musics, 98);
        layoutIds.put(R.layout.header_play_button, 99);
        // Last entry of block 1: (100 - 1) / 50 = 1 by integer division, so 100 still belongs with
        // 51 to 100 and is handled inline.
        layoutIds.put(R.layout.header_play_button_space, 100);
        // (101 - 1) / 50 = 2, the first number handed to createHeaderAndItemBinding.
        layoutIds.put(R.layout.header_playlist, 101);
        layoutIds.put(R.layout.header_profile, 102);
        layoutIds.put(R.layout.header_profile_report_contents, 103);
        layoutIds.put(R.layout.header_report_contents, 104);
        layoutIds.put(R.layout.header_select_all, 105);
        layoutIds.put(R.layout.header_show_album, 106);
        layoutIds.put(R.layout.header_show_artist, 107);
        layoutIds.put(R.layout.header_show_playlist, 108);
        layoutIds.put(R.layout.header_show_profile, 109);
        layoutIds.put(R.layout.header_show_share, 110);
        layoutIds.put(R.layout.header_summary, 111);
        layoutIds.put(R.layout.header_summary_counts, 112);
        layoutIds.put(R.layout.header_summary_number, 113);
        layoutIds.put(R.layout.header_summary_space, 114);
        layoutIds.put(R.layout.header_summary_with_download_and_sort_button, 115);
        layoutIds.put(R.layout.header_summary_with_offline_filter, 116);
        layoutIds.put(R.layout.header_summary_with_sort_button, 117);
        layoutIds.put(R.layout.header_sync_library, 118);
        layoutIds.put(R.layout.header_video, 119);
        // item_card_album at 120 opens the item_ names. They run through 178 and span both helper
        // methods, with the split between 150 and 151.
        layoutIds.put(R.layout.item_card_album, 120);
        layoutIds.put(R.layout.item_card_artist, 121);
        layoutIds.put(R.layout.item_card_favorite, 122);
        layoutIds.put(R.layout.item_card_favorite_album, 123);
        layoutIds.put(R.layout.item_card_favorite_playlist, 124);
        layoutIds.put(R.layout.item_card_music, 125);
        layoutIds.put(R.layout.item_card_playlist, 126);
        layoutIds.put(R.layout.item_card_recommend, 127);
        layoutIds.put(R.layout.item_card_video, 128);
        layoutIds.put(R.layout.item_compose_view, 129);
        layoutIds.put(R.layout.item_empty_message, 130);
        layoutIds.put(R.layout.item_home_banner, 131);
        layoutIds.put(R.layout.item_home_daily_ranking, 132);
        layoutIds.put(R.layout.item_home_info, 133);
        layoutIds.put(R.layout.item_home_topics, 134);
        layoutIds.put(R.layout.item_list_add_music, 135);
        layoutIds.put(R.layout.item_list_add_music_my_playlist, 136);
        layoutIds.put(R.layout.item_list_album_a, 137);
        layoutIds.put(R.layout.item_list_album_offline, 138);
        layoutIds.put(R.layout.item_list_artist_a, 139);
        layoutIds.put(R.layout.item_list_artist_offline, 140);
        layoutIds.put(R.layout.item_list_checkable_music, 141);
        layoutIds.put(R.layout.item_list_checkable_video, 142);
        layoutIds.put(R.layout.item_list_cloud_music_downloaded, 143);
        layoutIds.put(R.layout.item_list_cloud_video_downloaded, 144);
        layoutIds.put(R.layout.item_list_edit_music, 145);
        layoutIds.put(R.layout.item_list_edit_my_playlist, 146);
        layoutIds.put(R.layout.item_list_info, 147);
        layoutIds.put(R.layout.item_list_menu, 148);
        layoutIds.put(R.layout.item_list_menu_information, 149);
        layoutIds.put(R.layout.item_list_menu_no_arrow, 150);
        // (151 - 1) / 50 = 3, so from here on getDataBinder delegates to
        // createItemAndToolbarBinding.
        layoutIds.put(R.layout.item_list_menu_non_clickable, 151);
        layoutIds.put(R.layout.item_list_menu_title, 152);
        layoutIds.put(R.layout.item_list_music_a, 153);
        layoutIds.put(R.layout.item_list_music_album, 154);
        layoutIds.put(R.layout.item_list_music_local, 155);
        layoutIds.put(R.layout.item_list_music_local_album, 156);
        layoutIds.put(R.layout.item_list_music_player, 157);
        layoutIds.put(R.layout.item_list_music_ranking, 158);
        layoutIds.put(R.layout.item_list_my_playlist, 159);
        layoutIds.put(R.layout.item_list_new_release_a, 160);
        layoutIds.put(R.layout.item_list_playlist_a, 161);
        // item_list_setting at 162 is followed by six longer item_list_setting names, 163 to 168,
        // each with its own case in createItemAndToolbarBinding.
        layoutIds.put(R.layout.item_list_setting, 162);
        layoutIds.put(R.layout.item_list_setting_edit_text, 163);
        layoutIds.put(R.layout.item_list_setting_edit_text_with_button, 164);
        layoutIds.put(R.layout.item_list_setting_information, 165);
        layoutIds.put(R.layout.item_list_setting_middle_title, 166);
        layoutIds.put(R.layout.item_list_setting_no_arrow, 167);
        layoutIds.put(R.layout.item_list_setting_switch, 168);
        layoutIds.put(R.layout.item_list_slot, 169);
        layoutIds.put(R.layout.item_list_video_a, 170);
        layoutIds.put(R.layout.item_list_video_local, 171);
        layoutIds.put(R.layout.item_open_license, 172);
        layoutIds.put(R.layout.item_pager_home_daily_ranking, 173);
        layoutIds.put(R.layout.item_preset, 174);
        layoutIds.put(R.layout.item_search_genre, 175);
        layoutIds.put(R.layout.item_search_history, 176);
        layoutIds.put(R.layout.item_search_result_more, 177);
        layoutIds.put(R.layout.item_search_result_section_header, 178);
        layoutIds.put(R.layout.layout_album_detail_three_buttons, 179);
        layoutIds.put(R.layout.layout_bottom_player_control, 180);
        layoutIds.put(R.layout.layout_lyric, 181);
        layoutIds.put(R.layout.layout_mini_player_padding, 182);
        layoutIds.put(R.layout.layout_my_playlist_detail_two_buttons, 183);
        layoutIds.put(R.layout.layout_player_control_view, 184);
        layoutIds.put(R.layout.layout_playing_list_two_buttons, 185);
        layoutIds.put(R.layout.layout_playlist_detail_user_profile, 186);
        layoutIds.put(R.layout.layout_private_playlist, 187);
        layoutIds.put(R.layout.layout_search_bar, 188);
        layoutIds.put(R.layout.layout_search_loading, 189);
        layoutIds.put(R.layout.layout_video_exo_shutter, 190);
        layoutIds.put(R.layout.layout_web_error, 191);
        layoutIds.put(R.layout.toolbar_default, 192);
        layoutIds.put(R.layout.toolbar_detail, 193);
        layoutIds.put(R.layout.toolbar_left_right_button, 194);
        layoutIds.put(R.layout.toolbar_lyric, 195);
        layoutIds.put(R.layout.toolbar_my_playlist_detail, 196);
        layoutIds.put(R.layout.toolbar_player, 197);
        // Highest number in use: (198 - 1) / 50 = 3. A number of 199 or 200 would still reach
        // createItemAndToolbarBinding but match no case there. A number of 201 or above gives
        // block 4, which no branch of getDataBinder tests. Either way the result is null.
        layoutIds.put(R.layout.toolbar_right_button, 198);
    }

    /**
     * Resolves one root view in this order: layoutId, then local number via layoutIds, then block,
     * then switch case, then tag check, then a new binding. It returns null only when layoutId is
     * not in layoutIds. For a known id every path either returns a binding or throws, because each
     * case ends in a return or a throw and every number from 1 to 198 has a case in its block.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // Any layoutId that was never put into layoutIds reads as 0. That skips the whole block
        // below, and the method returns null without reading the view's tag at all.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once here and passed down, so every inline case and both helper
            // methods compare against the same value.
            final Object tag = view.getTag();
            // A known layout whose root view carries no tag is refused here with a
            // RuntimeException, before the block split. A null tag therefore never reaches the
            // per-case checks, so getDataBinder never turns it into an IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Integer division groups local numbers in fifties: 1 to 50 give 0, 51 to 100 give 1,
            // 101 to 150 give 2, and 151 to 198 give 3. For example, fragment_home is 39 and (39 -
            // 1) / 50 = 0; header_playlist is 101 and (101 - 1) / 50 = 2. Subtracting 1 first
            // keeps 50 in block 0 and 100 in block 1, rather than starting the next block.
            int numPages = (localizedLayoutId - 1) / 50;
            // Block 0 covers numbers 1 to 50, and every one of them has a case below. This branch
            // therefore always returns or throws, and control never falls through to the block 1
            // test.
            if(numPages == 0) {
                // The switch is on the local number, not on layoutId, so the case labels stay
                // small dense integers whatever the actual R.layout values are.
                switch(localizedLayoutId) {
                    // Trace: R.layout.activity_main goes through layoutIds to 1, then (1 - 1) / 50
                    // = 0 selects this case. The root tag must then be the exact string tested
                    // next.
                    case  1: {
                        // Calling equals on the literal keeps the test null-safe and lets tag be
                        // any Object; a tag that is not an equal String simply fails. Only the
                        // "_0" spelling is accepted for each layout, the same form used as keys in
                        // InnerLayoutIdLookup.
                        if ("layout/activity_main_0".equals(tag)) {
                            // The constructor takes the view first and the component second, the
                            // reverse of getDataBinder's own parameter order. Every case in this
                            // file passes them the same way.
                            return new MainActivityForPlayerBinding(view, component);
                        }
                        // A known layout with a wrong tag throws instead of returning null. The
                        // message carries the received tag, so a log shows both the layout name
                        // expected and the value the view actually held.
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    }
                    // A caller that passes R.layout.activity_player for a view tagged
                    // "layout/activity_main_0" lands here, gets 2, and throws. The tag must belong
                    // to the same layout as the id, not merely be some known tag.
                    case  2: {
                        if ("layout/activity_player_0".equals(tag)) {
                            return new FragmentContainerBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
                    }
                    // Number 3 follows activity_player in name order. A view of activity_splash
                    // passed with any other known layout id fails that layout's case, not this
                    // one, because the id alone picks the case.
                    case  3: {
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new LaunchActivityBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                    }
                    // To trace a layout to its binding class, follow the tag string in the case.
                    // For appbar_header_myplaylist the class built is AlbumNameBinding.
                    case  4: {
                        if ("layout/appbar_header_myplaylist_0".equals(tag)) {
                            return new AlbumNameBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for appbar_header_myplaylist is invalid. Received: " + tag);
                    }
                    case  5: {
                        if ("layout/appbar_header_offline_album_detail_0".equals(tag)) {
                            return new AppbarHeaderOfflineAlbumDetailBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for appbar_header_offline_album_detail is invalid. Received: " + tag);
                    }
                    case  6: {
                        if ("layout/appbar_header_profile_0".equals(tag)) {
                            return new AppbarHeaderProfileBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for appbar_header_profile is invalid. Received: " + tag);
                    }
                    // exo_player_control_view gets 7 because it sorts after the appbar_ names and
                    // before the footer_ names. Moving it in layoutIds without moving this case
                    // would make its views throw.
                    case  7: {
                        if ("layout/exo_player_control_view_0".equals(tag)) {
                            return new VideoControlsBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for exo_player_control_view is invalid. Received: " + tag);
                    }
                    case  8: {
                        if ("layout/footer_close_0".equals(tag)) {
                            return new FooterCloseBinding3(view, component);
                        }
                        throw new IllegalArgumentException("The tag for footer_close is invalid. Received: " + tag);
                    }
                    // footer_margin is 9 and footer_margin_mini_player is 10. Because equals
                    // compares whole strings, a view tagged "layout/footer_margin_mini_player_0"
                    // never satisfies this case even though its tag begins with the same words.
                    case  9: {
                        if ("layout/footer_margin_0".equals(tag)) {
                            return new EmptyViewBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for footer_margin is invalid. Received: " + tag);
                    }
                    case  10: {
                        if ("layout/footer_margin_mini_player_0".equals(tag)) {
                            return new EmptyViewBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for footer_margin_mini_player is invalid. Received: " + tag);
                    }
                    // Example of a mismatch: a view tagged "layout/footer_margin_0" passed with
                    // R.layout.footer_margin_player_control reaches 11 and throws "The tag for
                    // footer_margin_player_control is invalid. Received: layout/footer_margin_0".
                    case  11: {
                        if ("layout/footer_margin_player_control_0".equals(tag)) {
                            return new SingleViewBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for footer_margin_player_control is invalid. Received: " + tag);
                    }
                    case  12: {
                        if ("layout/footer_progress_0".equals(tag)) {
                            return new FooterProgressBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for footer_progress is invalid. Received: " + tag);
                    }
                    case  13: {
                        if ("layout/footer_result_more_0".equals(tag)) {
                            return new FooterResultMoreBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for footer_result_more is invalid. Received: " + tag);
                    }
                    case  14: {
                        if ("layout/fragment_add_music_0".equals(tag)) {
                            return new FragmentAddMusicBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_add_music is invalid. Received: " + tag);
                    }
                    // fragment_add_music_my_playlist (15) follows fragment_add_music (14).
                    // Swapping the two numbers in layoutIds without swapping these cases would
                    // make both layouts throw, since each id would then select the other layout's
                    // tag test.
                    case  15: {
                        if ("layout/fragment_add_music_my_playlist_0".equals(tag)) {
                            return new FragmentAddMusicMyPlaylistBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_add_music_my_playlist is invalid. Received: " + tag);
                    }
                    case  16: {
                        if ("layout/fragment_agreement_privacy_policy_0".equals(tag)) {
                            return new FragmentAgreementPrivacyPolicyBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_agreement_privacy_policy is invalid. Received: " + tag);
                    }
                    case  17: {
                        if ("layout/fragment_agreement_terms_of_service_0".equals(tag)) {
                            return new AgreementTermsOfServiceBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_agreement_terms_of_service is invalid. Received: " + tag);
                    }
                    // 18 and 19 are both fragment_album_ names, with detail_offline before list
                    // because d sorts before l. Each layout still needs its own id to reach its
                    // own case.
                    case  18: {
                        if ("layout/fragment_album_detail_offline_0".equals(tag)) {
                            return new AlbumDetailBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_album_detail_offline is invalid. Received: " + tag);
                    }
                    case  19: {
                        if ("layout/fragment_album_list_0".equals(tag)) {
                            return new FragmentAlbumListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_album_list is invalid. Received: " + tag);
                    }
                    // Number 20 sits in block 0 because (20 - 1) / 50 = 0. Classes ending in Impl
                    // are built here exactly like the rest, from the view and the component only.
                    case  20: {
                        if ("layout/fragment_artist_detail_0".equals(tag)) {
                            return new ArtistDetailBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_artist_detail is invalid. Received: " + tag);
                    }
                    case  21: {
                        if ("layout/fragment_bottom_sheet_0".equals(tag)) {
                            return new FragmentBottomSheetBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_bottom_sheet is invalid. Received: " + tag);
                    }
                    case  22: {
                        if ("layout/fragment_cloud_music_cache_delete_0".equals(tag)) {
                            return new FragmentCloudMusicCacheDeleteBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_cloud_music_cache_delete is invalid. Received: " + tag);
                    }
                    case  23: {
                        if ("layout/fragment_cloud_video_cache_delete_0".equals(tag)) {
                            return new FragmentCloudVideoCacheDeleteBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_cloud_video_cache_delete is invalid. Received: " + tag);
                    }
                    // The two fragment_delete_playback_history layouts take 24 and 25 and differ
                    // only in their last word. A video view passed with the music layout id fails
                    // here rather than being bound with the music class.
                    case  24: {
                        if ("layout/fragment_delete_playback_history_music_0".equals(tag)) {
                            return new FragmentDeletePlaybackHistoryMusicBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_delete_playback_history_music is invalid. Received: " + tag);
                    }
                    case  25: {
                        if ("layout/fragment_delete_playback_history_video_0".equals(tag)) {
                            return new FragmentDeletePlaybackHistoryVideoBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_delete_playback_history_video is invalid. Received: " + tag);
                    }
                    case  26: {
                        if ("layout/fragment_edit_my_playlist_detail_0".equals(tag)) {
                            return new FragmentEditMyPlaylistDetailBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_edit_my_playlist_detail is invalid. Received: " + tag);
                    }
                    case  27: {
                        if ("layout/fragment_edit_my_playlist_list_0".equals(tag)) {
                            return new FragmentEditMyPlaylistListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_edit_my_playlist_list is invalid. Received: " + tag);
                    }
                    case  28: {
                        if ("layout/fragment_equalizer_0".equals(tag)) {
                            return new FragmentEqualizerBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + tag);
                    }
                    // fragment_favorite at 29 and fragment_favorite_album at 30 differ only by a
                    // suffix. Each case checks its own full tag, so a favorite-album view passed
                    // with the favorite layout id throws here instead of being given a
                    // PagerBinding3.
                    case  29: {
                        if ("layout/fragment_favorite_0".equals(tag)) {
                            return new PagerBinding3(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
                    }
                    case  30: {
                        if ("layout/fragment_favorite_album_0".equals(tag)) {
                            return new FragmentFavoriteAlbumBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_favorite_album is invalid. Received: " + tag);
                    }
                    case  31: {
                        if ("layout/fragment_favorite_artist_0".equals(tag)) {
                            return new ArtistListBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_favorite_artist is invalid. Received: " + tag);
                    }
                    case  32: {
                        if ("layout/fragment_favorite_music_0".equals(tag)) {
                            return new FragmentFavoriteMusicBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_favorite_music is invalid. Received: " + tag);
                    }
                    case  33: {
                        if ("layout/fragment_favorite_playlist_0".equals(tag)) {
                            return new PlaylistBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_favorite_playlist is invalid. Received: " + tag);
                    }
                    case  34: {
                        if ("layout/fragment_favorite_video_0".equals(tag)) {
                            return new FragmentFavoriteVideoBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_favorite_video is invalid. Received: " + tag);
                    }
                    // Trace: R.layout.fragment_first_time_setting goes through layoutIds to 35,
                    // and (35 - 1) / 50 = 0, so the first inline switch handles it.
                    case  35: {
                        if ("layout/fragment_first_time_setting_0".equals(tag)) {
                            return new FragmentFirstTimeSettingBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_first_time_setting is invalid. Received: " + tag);
                    }
                    case  36: {
                        if ("layout/fragment_gift_detail_0".equals(tag)) {
                            return new FragmentGiftDetailBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_gift_detail is invalid. Received: " + tag);
                    }
                    case  37: {
                        if ("layout/fragment_gift_list_0".equals(tag)) {
                            return new FragmentGiftListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_gift_list is invalid. Received: " + tag);
                    }
                    case  38: {
                        if ("layout/fragment_history_0".equals(tag)) {
                            return new FragmentHistoryBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                    }
                    // Round trip: getLayoutId("layout/fragment_home_0") returns
                    // R.layout.fragment_home through InnerLayoutIdLookup. layoutIds turns that
                    // into 39, (39 - 1) / 50 = 0, and this case accepts the same string and builds
                    // a HomeFragmentBinding.
                    case  39: {
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new HomeFragmentBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    }
                    case  40: {
                        if ("layout/fragment_in_store_play_check_0".equals(tag)) {
                            return new FragmentInStorePlayCheckBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_in_store_play_check is invalid. Received: " + tag);
                    }
                    case  41: {
                        if ("layout/fragment_in_store_play_start_0".equals(tag)) {
                            return new FragmentInStorePlayStartBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_in_store_play_start is invalid. Received: " + tag);
                    }
                    case  42: {
                        if ("layout/fragment_in_store_play_using_0".equals(tag)) {
                            return new FragmentInStorePlayUsingBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_in_store_play_using is invalid. Received: " + tag);
                    }
                    // fragment_info_detail (43) and fragment_info_list (44) are neighbours in both
                    // tables, so their tag strings and numbers must move together if either name
                    // changes.
                    case  43: {
                        if ("layout/fragment_info_detail_0".equals(tag)) {
                            return new InfoDetailBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_info_detail is invalid. Received: " + tag);
                    }
                    case  44: {
                        if ("layout/fragment_info_list_0".equals(tag)) {
                            return new RecyclerInfoBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_info_list is invalid. Received: " + tag);
                    }
                    case  45: {
                        if ("layout/fragment_library_0".equals(tag)) {
                            return new FragmentLibraryBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
                    }
                    // Example message: a view tagged "layout/fragment_library_0" passed with
                    // R.layout.fragment_lyric reaches 46 and throws "The tag for fragment_lyric is
                    // invalid. Received: layout/fragment_library_0".
                    case  46: {
                        if ("layout/fragment_lyric_0".equals(tag)) {
                            return new FragmentLyricBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_lyric is invalid. Received: " + tag);
                    }
                    case  47: {
                        if ("layout/fragment_menu_0".equals(tag)) {
                            return new FragmentMenuBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
                    }
                    case  48: {
                        if ("layout/fragment_mini_player_0".equals(tag)) {
                            return new FragmentMiniPlayerBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_mini_player is invalid. Received: " + tag);
                    }
                    case  49: {
                        if ("layout/fragment_more_contents_0".equals(tag)) {
                            return new FragmentMoreContentsBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_more_contents is invalid. Received: " + tag);
                    }
                    // Last number of block 0: (50 - 1) / 50 = 0, so 50 stays here. Without the
                    // minus one, 50 / 50 = 1 would send it to the block 1 switch, which has no
                    // case 50, and the method would return null.
                    case  50: {
                        if ("layout/fragment_my_playlist_detail_0".equals(tag)) {
                            return new MyPlaylistDetailBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_my_playlist_detail is invalid. Received: " + tag);
                    }
                }
            }
            // Block 1 covers 51 to 100, and each number there has a case. This test is reached
            // only when the block is not 0, since the block 0 branch never completes normally for
            // its numbers.
            if(numPages == 1) {
                switch(localizedLayoutId) {
                    // Trace: R.layout.fragment_offline goes to 51, then (51 - 1) / 50 = 1 selects
                    // this case. It yields a FragmentOfflineBinding when the tag is
                    // "layout/fragment_offline_0".
                    case  51: {
                        if ("layout/fragment_offline_0".equals(tag)) {
                            return new FragmentOfflineBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_offline is invalid. Received: " + tag);
                    }
                    case  52: {
                        if ("layout/fragment_offline_child_music_0".equals(tag)) {
                            return new FragmentOfflineChildMusicBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_offline_child_music is invalid. Received: " + tag);
                    }
                    // fragment_pager_child_album through fragment_pager_child_video take 53 to 57
                    // in name order. Each expects its own tag, so the five pager layouts cannot
                    // share one layout id here.
                    case  53: {
                        if ("layout/fragment_pager_child_album_0".equals(tag)) {
                            return new AlbumListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pager_child_album is invalid. Received: " + tag);
                    }
                    case  54: {
                        if ("layout/fragment_pager_child_artist_0".equals(tag)) {
                            return new ArtistListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pager_child_artist is invalid. Received: " + tag);
                    }
                    case  55: {
                        if ("layout/fragment_pager_child_music_0".equals(tag)) {
                            return new FragmentPagerChildMusicBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pager_child_music is invalid. Received: " + tag);
                    }
                    case  56: {
                        if ("layout/fragment_pager_child_playlist_0".equals(tag)) {
                            return new PlaylistListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pager_child_playlist is invalid. Received: " + tag);
                    }
                    case  57: {
                        if ("layout/fragment_pager_child_video_0".equals(tag)) {
                            return new PlaylistSummaryBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pager_child_video is invalid. Received: " + tag);
                    }
                    // Trace: R.layout.fragment_player gives 58, and (58 - 1) / 50 = 1. It sorts
                    // after the five fragment_pager_child names because e comes after a at the
                    // sixth letter after fragment_p.
                    case  58: {
                        if ("layout/fragment_player_0".equals(tag)) {
                            return new FragmentPlayerBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                    }
                    case  59: {
                        if ("layout/fragment_playlist_list_0".equals(tag)) {
                            return new FragmentPlaylistListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_playlist_list is invalid. Received: " + tag);
                    }
                    case  60: {
                        if ("layout/fragment_ranking_0".equals(tag)) {
                            return new FragmentRankingBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
                    }
                    // Seven layouts from 61 to 67 begin with fragment_search. Exact equality on
                    // the whole tag keeps "layout/fragment_search_0" from matching any of the
                    // longer names, such as fragment_search_result_all.
                    case  61: {
                        if ("layout/fragment_search_0".equals(tag)) {
                            return new SearchFragmentBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                    }
                    case  62: {
                        if ("layout/fragment_search_genre_playlist_list_0".equals(tag)) {
                            return new FragmentSearchGenrePlaylistListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search_genre_playlist_list is invalid. Received: " + tag);
                    }
                    case  63: {
                        if ("layout/fragment_search_history_0".equals(tag)) {
                            return new SearchHistoryBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
                    }
                    case  64: {
                        if ("layout/fragment_search_result_0".equals(tag)) {
                            return new FragmentSearchResultBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
                    }
                    // fragment_search_result (64), fragment_search_result_all (65) and
                    // fragment_search_result_contents (66) form one prefix group. A tag for any of
                    // them fails the other two cases.
                    case  65: {
                        if ("layout/fragment_search_result_all_0".equals(tag)) {
                            return new FragmentSearchResultAllBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search_result_all is invalid. Received: " + tag);
                    }
                    case  66: {
                        if ("layout/fragment_search_result_contents_0".equals(tag)) {
                            return new SearchResultBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search_result_contents is invalid. Received: " + tag);
                    }
                    case  67: {
                        if ("layout/fragment_search_theme_0".equals(tag)) {
                            return new GenreListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search_theme is invalid. Received: " + tag);
                    }
                    case  68: {
                        if ("layout/fragment_setting_0".equals(tag)) {
                            return new FragmentSettingBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                    }
                    case  69: {
                        if ("layout/fragment_splash_0".equals(tag)) {
                            return new MiniPlayerPaddingBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                    }
                    // Trace: R.layout.fragment_user_profile_detail gives 70, and (70 - 1) / 50 =
                    // 1, so it is resolved in this inline switch with a tag ending "_detail_0".
                    case  70: {
                        if ("layout/fragment_user_profile_detail_0".equals(tag)) {
                            return new ProfileBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_user_profile_detail is invalid. Received: " + tag);
                    }
                    case  71: {
                        if ("layout/fragment_video_list_0".equals(tag)) {
                            return new FragmentVideoListBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
                    }
                    case  72: {
                        if ("layout/fragment_video_player_0".equals(tag)) {
                            return new FragmentVideoPlayerBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
                    }
                    // fragment_web (73) and fragment_web_popup (74) are another prefix pair. A
                    // popup view passed with the fragment_web id throws, and the message names
                    // fragment_web.
                    case  73: {
                        if ("layout/fragment_web_0".equals(tag)) {
                            return new FragmentWebBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
                    }
                    case  74: {
                        if ("layout/fragment_web_popup_0".equals(tag)) {
                            return new WebErrorFragmentBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_web_popup is invalid. Received: " + tag);
                    }
                    // header_action_my_playlist at 75 opens the run of header_ layouts, which
                    // spans two blocks: 75 to 100 are handled here and 101 to 119 in
                    // createHeaderAndItemBinding.
                    case  75: {
                        if ("layout/header_action_my_playlist_0".equals(tag)) {
                            return new HeaderActionMyPlaylistBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_action_my_playlist is invalid. Received: " + tag);
                    }
                    case  76: {
                        if ("layout/header_album_0".equals(tag)) {
                            return new HeaderAlbumBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_album is invalid. Received: " + tag);
                    }
                    case  77: {
                        if ("layout/header_album_action_my_playlist_0".equals(tag)) {
                            return new ImageStartTextBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_album_action_my_playlist is invalid. Received: " + tag);
                    }
                    case  78: {
                        if ("layout/header_delete_playlist_0".equals(tag)) {
                            return new ImageStartBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_delete_playlist is invalid. Received: " + tag);
                    }
                    // Example message: a view tagged "layout/header_label_0" passed with
                    // R.layout.header_disc_number reaches 79 and throws "The tag for
                    // header_disc_number is invalid. Received: layout/header_label_0".
                    case  79: {
                        if ("layout/header_disc_number_0".equals(tag)) {
                            return new DiscHeaderBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_disc_number is invalid. Received: " + tag);
                    }
                    // The three header_download layouts take 80, 81 and 82, ordered music,
                    // playlist, video by name. Each number selects exactly one tag test.
                    case  80: {
                        if ("layout/header_download_music_0".equals(tag)) {
                            return new DownloadItemBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_download_music is invalid. Received: " + tag);
                    }
                    case  81: {
                        if ("layout/header_download_playlist_0".equals(tag)) {
                            return new DownloadLabelBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_download_playlist is invalid. Received: " + tag);
                    }
                    case  82: {
                        if ("layout/header_download_video_0".equals(tag)) {
                            return new DownloadItemBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_download_video is invalid. Received: " + tag);
                    }
                    case  83: {
                        if ("layout/header_edit_playlist_0".equals(tag)) {
                            return new HeaderEditPlaylistBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_edit_playlist is invalid. Received: " + tag);
                    }
                    case  84: {
                        if ("layout/header_edit_playlist_detail_0".equals(tag)) {
                            return new HeaderEditPlaylistDetailBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_edit_playlist_detail is invalid. Received: " + tag);
                    }
                    case  85: {
                        if ("layout/header_expand_info_0".equals(tag)) {
                            return new HeaderExpandInfoBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_expand_info is invalid. Received: " + tag);
                    }
                    case  86: {
                        if ("layout/header_label_0".equals(tag)) {
                            return new HeaderLabelBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_label is invalid. Received: " + tag);
                    }
                    case  87: {
                        if ("layout/header_label_with_more_0".equals(tag)) {
                            return new ContentCardBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_label_with_more is invalid. Received: " + tag);
                    }
                    // header_last_play_add and its _album and _playlist extensions take 88 to 90.
                    // The bare name comes first because a name sorts before its own extensions.
                    case  88: {
                        if ("layout/header_last_play_add_0".equals(tag)) {
                            return new LastNavigationBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_last_play_add is invalid. Received: " + tag);
                    }
                    case  89: {
                        if ("layout/header_last_play_add_album_0".equals(tag)) {
                            return new HeaderLastPlayAddAlbumBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_last_play_add_album is invalid. Received: " + tag);
                    }
                    case  90: {
                        if ("layout/header_last_play_add_playlist_0".equals(tag)) {
                            return new NowPlayingLastBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_last_play_add_playlist is invalid. Received: " + tag);
                    }
                    case  91: {
                        if ("layout/header_lyrics_0".equals(tag)) {
                            return new HeaderLyricsBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_lyrics is invalid. Received: " + tag);
                    }
                    case  92: {
                        if ("layout/header_music_0".equals(tag)) {
                            return new MusicItemBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_music is invalid. Received: " + tag);
                    }
                    case  93: {
                        if ("layout/header_music_local_0".equals(tag)) {
                            return new LocalItemBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_music_local is invalid. Received: " + tag);
                    }
                    // header_next_play_add, header_next_play_add_album and
                    // header_next_play_add_playlist take 94, 95 and 96. Their tags differ only at
                    // the end, so each case must test its own complete string.
                    case  94: {
                        if ("layout/header_next_play_add_0".equals(tag)) {
                            return new PlayerNavBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_next_play_add is invalid. Received: " + tag);
                    }
                    case  95: {
                        if ("layout/header_next_play_add_album_0".equals(tag)) {
                            return new PlayerNextBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_next_play_add_album is invalid. Received: " + tag);
                    }
                    case  96: {
                        if ("layout/header_next_play_add_playlist_0".equals(tag)) {
                            return new NextTrackBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_next_play_add_playlist is invalid. Received: " + tag);
                    }
                    case  97: {
                        if ("layout/header_offline_album_0".equals(tag)) {
                            return new HeaderOfflineAlbumBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_offline_album is invalid. Received: " + tag);
                    }
                    case  98: {
                        if ("layout/header_offline_album_musics_0".equals(tag)) {
                            return new HeaderOfflineAlbumMusicsBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_offline_album_musics is invalid. Received: " + tag);
                    }
                    // header_play_button at 99 is the next-to-last inline number. Its extension
                    // header_play_button_space takes 100, the last one in block 1.
                    case  99: {
                        if ("layout/header_play_button_0".equals(tag)) {
                            return new HeaderPlayButtonBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_play_button is invalid. Received: " + tag);
                    }
                    // Number 100 is the last one handled inline: (100 - 1) / 50 = 1.
                    // header_playlist, which sorts right after header_play_button_space, gets 101
                    // and moves to the first helper.
                    case  100: {
                        if ("layout/header_play_button_space_0".equals(tag)) {
                            return new PlaceholderBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for header_play_button_space is invalid. Received: " + tag);
                    }
                }
            }
            // Block 2 (101 to 150) is handed off with the tag already checked for null. The
            // helper's result, whether a binding or a throw, becomes this method's result.
            if(numPages == 2) {
                return createHeaderAndItemBinding(component,view,localizedLayoutId,tag);
            }
            // Block 3 (151 to 198) is handed off the same way. The helper throws on a wrong tag,
            // returns a binding on a match, and returns null only for numbers it has no case for,
            // such as 199 or 200.
            if(numPages == 3) {
                return createItemAndToolbarBinding(component,view,localizedLayoutId,tag);
            }
        }
        // Reached only when layoutId is absent from layoutIds, or when a block 3 number has no
        // case. For numbers 1 to 198 the switches and helpers above always return or throw first.
        return null;
    }

    /**
     * Builds bindings for local numbers 101 to 150 with the same rule as the inline switches:
     * exact tag string, or IllegalArgumentException. Any other number, such as 42 or 151, matches
     * no case and gives null. It is public and static and does not test tag for null itself. A
     * direct call with a null tag for 105 therefore fails the equals test and throws
     * IllegalArgumentException with "Received: null", instead of the RuntimeException
     * getDataBinder raises.
     */
    public static ViewDataBinding createHeaderAndItemBinding(DataBindingComponent component,
            View view, int localizedLayoutId, Object tag) {
        // The switch uses the local number from layoutIds. A direct caller must convert a layout
        // id through layoutIds first, not pass the layout id itself.
        switch(localizedLayoutId) {
            // Trace: R.layout.header_playlist gives 101, and (101 - 1) / 50 = 2, so getDataBinder
            // calls this helper. This case needs the tag "layout/header_playlist_0" to return a
            // PlaylistItemBinding3.
            case  101: {
                if ("layout/header_playlist_0".equals(tag)) {
                    return new PlaylistItemBinding3(view, component);
                }
                throw new IllegalArgumentException("The tag for header_playlist is invalid. Received: " + tag);
            }
            case  102: {
                if ("layout/header_profile_0".equals(tag)) {
                    return new ProfileBinding4(view, component);
                }
                throw new IllegalArgumentException("The tag for header_profile is invalid. Received: " + tag);
            }
            // header_profile (102) and header_profile_report_contents (103) share a prefix. Exact
            // equality keeps a report-contents tag from passing case 102.
            case  103: {
                if ("layout/header_profile_report_contents_0".equals(tag)) {
                    return new StartImageBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_profile_report_contents is invalid. Received: " + tag);
            }
            case  104: {
                if ("layout/header_report_contents_0".equals(tag)) {
                    return new ImageStartActionBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_report_contents is invalid. Received: " + tag);
            }
            case  105: {
                if ("layout/header_select_all_0".equals(tag)) {
                    return new HeaderSelectAllBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for header_select_all is invalid. Received: " + tag);
            }
            // header_show_album, header_show_artist and header_show_playlist take 106 to 108,
            // followed by header_show_profile and header_show_share at 109 and 110. That makes
            // five header_show numbers in a row.
            case  106: {
                if ("layout/header_show_album_0".equals(tag)) {
                    return new ImageStartBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for header_show_album is invalid. Received: " + tag);
            }
            case  107: {
                if ("layout/header_show_artist_0".equals(tag)) {
                    return new StartImageBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for header_show_artist is invalid. Received: " + tag);
            }
            case  108: {
                if ("layout/header_show_playlist_0".equals(tag)) {
                    return new StartImageBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for header_show_playlist is invalid. Received: " + tag);
            }
            case  109: {
                if ("layout/header_show_profile_0".equals(tag)) {
                    return new HeaderShowProfileBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_show_profile is invalid. Received: " + tag);
            }
            case  110: {
                if ("layout/header_show_share_0".equals(tag)) {
                    return new HeaderShowShareBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_show_share is invalid. Received: " + tag);
            }
            // Seven header_summary layouts occupy 111 to 117. The bare header_summary comes first
            // because a shorter name sorts before its extensions, so its number is the lowest of
            // the group.
            case  111: {
                if ("layout/header_summary_0".equals(tag)) {
                    return new MusicCountBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_summary is invalid. Received: " + tag);
            }
            case  112: {
                if ("layout/header_summary_counts_0".equals(tag)) {
                    return new HeaderSummaryCountsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_summary_counts is invalid. Received: " + tag);
            }
            case  113: {
                if ("layout/header_summary_number_0".equals(tag)) {
                    return new MusicCountBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for header_summary_number is invalid. Received: " + tag);
            }
            // Example message: a view tagged "layout/header_summary_0" passed with
            // R.layout.header_summary_space reaches 114 and throws "The tag for
            // header_summary_space is invalid. Received: layout/header_summary_0".
            case  114: {
                if ("layout/header_summary_space_0".equals(tag)) {
                    return new EmptyLayoutBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_summary_space is invalid. Received: " + tag);
            }
            case  115: {
                if ("layout/header_summary_with_download_and_sort_button_0".equals(tag)) {
                    return new HeaderSummaryWithDownloadAndSortButtonBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_summary_with_download_and_sort_button is invalid. Received: " + tag);
            }
            case  116: {
                if ("layout/header_summary_with_offline_filter_0".equals(tag)) {
                    return new HeaderOfflineFilterBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for header_summary_with_offline_filter is invalid. Received: " + tag);
            }
            case  117: {
                if ("layout/header_summary_with_sort_button_0".equals(tag)) {
                    return new SortHeaderBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_summary_with_sort_button is invalid. Received: " + tag);
            }
            case  118: {
                if ("layout/header_sync_library_0".equals(tag)) {
                    return new HeaderSyncLibraryBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for header_sync_library is invalid. Received: " + tag);
            }
            case  119: {
                if ("layout/header_video_0".equals(tag)) {
                    return new VideoItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for header_video is invalid. Received: " + tag);
            }
            // Trace: R.layout.item_card_album gives 120, and (120 - 1) / 50 = 2. It is the first
            // item_ layout and still falls in this helper's range.
            case  120: {
                if ("layout/item_card_album_0".equals(tag)) {
                    return new ItemCardAlbumBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_album is invalid. Received: " + tag);
            }
            case  121: {
                if ("layout/item_card_artist_0".equals(tag)) {
                    return new ArtistCardBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_artist is invalid. Received: " + tag);
            }
            case  122: {
                if ("layout/item_card_favorite_0".equals(tag)) {
                    return new SlotItemCardFavoriteMusicBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_favorite is invalid. Received: " + tag);
            }
            case  123: {
                if ("layout/item_card_favorite_album_0".equals(tag)) {
                    return new AlbumCardBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_favorite_album is invalid. Received: " + tag);
            }
            case  124: {
                if ("layout/item_card_favorite_playlist_0".equals(tag)) {
                    return new PlaylistCardBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_favorite_playlist is invalid. Received: " + tag);
            }
            // The item_card group runs from 120 to 128. item_card_music sits at 125, between the
            // favorite cards and the playlist card, in name order.
            case  125: {
                if ("layout/item_card_music_0".equals(tag)) {
                    return new ItemMusicBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_music is invalid. Received: " + tag);
            }
            case  126: {
                if ("layout/item_card_playlist_0".equals(tag)) {
                    return new PlaylistCardBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_playlist is invalid. Received: " + tag);
            }
            case  127: {
                if ("layout/item_card_recommend_0".equals(tag)) {
                    return new RecommendPlaylistCardBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_recommend is invalid. Received: " + tag);
            }
            case  128: {
                if ("layout/item_card_video_0".equals(tag)) {
                    return new ItemCardVideoBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_card_video is invalid. Received: " + tag);
            }
            case  129: {
                if ("layout/item_compose_view_0".equals(tag)) {
                    return new ComposeFrameBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_compose_view is invalid. Received: " + tag);
            }
            case  130: {
                if ("layout/item_empty_message_0".equals(tag)) {
                    return new TextLineBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_empty_message is invalid. Received: " + tag);
            }
            case  131: {
                if ("layout/item_home_banner_0".equals(tag)) {
                    return new HomeItemBannerBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
            }
            // Trace: R.layout.item_home_daily_ranking gives 132, and (132 - 1) / 50 = 2, so it is
            // handled here. item_pager_home_daily_ranking is a separate layout at 173 in the other
            // helper.
            case  132: {
                if ("layout/item_home_daily_ranking_0".equals(tag)) {
                    return new PlaylistItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_home_daily_ranking is invalid. Received: " + tag);
            }
            case  133: {
                if ("layout/item_home_info_0".equals(tag)) {
                    return new HomeItemInfoBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_home_info is invalid. Received: " + tag);
            }
            case  134: {
                if ("layout/item_home_topics_0".equals(tag)) {
                    return new ItemHomeTopicsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_home_topics is invalid. Received: " + tag);
            }
            case  135: {
                if ("layout/item_list_add_music_0".equals(tag)) {
                    return new MusicItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_add_music is invalid. Received: " + tag);
            }
            case  136: {
                if ("layout/item_list_add_music_my_playlist_0".equals(tag)) {
                    return new ItemMyPlaylistBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_add_music_my_playlist is invalid. Received: " + tag);
            }
            case  137: {
                if ("layout/item_list_album_a_0".equals(tag)) {
                    return new AlbumCardBinding3(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_album_a is invalid. Received: " + tag);
            }
            case  138: {
                if ("layout/item_list_album_offline_0".equals(tag)) {
                    return new ItemAlbumBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_album_offline is invalid. Received: " + tag);
            }
            // item_list_artist_a (139) and item_list_artist_offline (140) differ only in their
            // last word. Each id selects only its own tag test.
            case  139: {
                if ("layout/item_list_artist_a_0".equals(tag)) {
                    return new ArtistCardBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_artist_a is invalid. Received: " + tag);
            }
            case  140: {
                if ("layout/item_list_artist_offline_0".equals(tag)) {
                    return new OfflineArtistItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_artist_offline is invalid. Received: " + tag);
            }
            case  141: {
                if ("layout/item_list_checkable_music_0".equals(tag)) {
                    return new ItemListCheckableMusicBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_checkable_music is invalid. Received: " + tag);
            }
            case  142: {
                if ("layout/item_list_checkable_video_0".equals(tag)) {
                    return new ItemVideoBinding3(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_checkable_video is invalid. Received: " + tag);
            }
            case  143: {
                if ("layout/item_list_cloud_music_downloaded_0".equals(tag)) {
                    return new CloudItemBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_cloud_music_downloaded is invalid. Received: " + tag);
            }
            // item_list_cloud_music_downloaded (143) and item_list_cloud_video_downloaded (144)
            // follow the checkable pair (141, 142). All four are bound by different classes picked
            // only through their tags.
            case  144: {
                if ("layout/item_list_cloud_video_downloaded_0".equals(tag)) {
                    return new ItemVideoBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_cloud_video_downloaded is invalid. Received: " + tag);
            }
            case  145: {
                if ("layout/item_list_edit_music_0".equals(tag)) {
                    return new ItemListEditMusicBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_edit_music is invalid. Received: " + tag);
            }
            case  146: {
                if ("layout/item_list_edit_my_playlist_0".equals(tag)) {
                    return new ItemListEditMyPlaylistBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_edit_my_playlist is invalid. Received: " + tag);
            }
            case  147: {
                if ("layout/item_list_info_0".equals(tag)) {
                    return new ItemListInfoBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_info is invalid. Received: " + tag);
            }
            // item_list_menu (148), item_list_menu_information (149) and item_list_menu_no_arrow
            // (150) stay in this helper. item_list_menu_non_clickable (151) and
            // item_list_menu_title (152) belong to createItemAndToolbarBinding. The group is split
            // only by the fifty-number boundary.
            case  148: {
                if ("layout/item_list_menu_0".equals(tag)) {
                    return new MenuItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_menu is invalid. Received: " + tag);
            }
            case  149: {
                if ("layout/item_list_menu_information_0".equals(tag)) {
                    return new MenuItemBindingImpl2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_menu_information is invalid. Received: " + tag);
            }
            // Last number of block 2: (150 - 1) / 50 = 2. Adding a layout that sorts before
            // item_list_menu_no_arrow would push it to 151 and into the other helper, which would
            // then need this case.
            case  150: {
                if ("layout/item_list_menu_no_arrow_0".equals(tag)) {
                    return new MenuItemBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_menu_no_arrow is invalid. Received: " + tag);
            }
        }
        // Reached for any number outside 101 to 150, since those are the only labels above.
        // getDataBinder never sends such a number here, but a direct caller can.
        return null;
    }

    /**
     * Same contract as createHeaderAndItemBinding, for numbers 151 to 198. A matching tag builds
     * the binding, and a mismatched or null tag throws IllegalArgumentException naming the layout.
     * Any other number returns null, including 199 or 200, which block 3's arithmetic would also
     * route here. It does not test tag for null itself.
     */
    public static ViewDataBinding createItemAndToolbarBinding(DataBindingComponent component,
            View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Trace: R.layout.item_list_menu_non_clickable gives 151, and (151 - 1) / 50 = 3, so
            // it reaches this helper. This case accepts only
            // "layout/item_list_menu_non_clickable_0".
            case  151: {
                if ("layout/item_list_menu_non_clickable_0".equals(tag)) {
                    return new SingleTextBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_menu_non_clickable is invalid. Received: " + tag);
            }
            case  152: {
                if ("layout/item_list_menu_title_0".equals(tag)) {
                    return new TextLabelBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_menu_title is invalid. Received: " + tag);
            }
            case  153: {
                if ("layout/item_list_music_a_0".equals(tag)) {
                    return new ItemListMusicABinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_music_a is invalid. Received: " + tag);
            }
            // The item_list_music layouts take 153 to 158. item_list_music_local (155) and
            // item_list_music_local_album (156) are a prefix pair, kept apart by whole-string
            // equality.
            case  154: {
                if ("layout/item_list_music_album_0".equals(tag)) {
                    return new MusicItemBinding3(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_music_album is invalid. Received: " + tag);
            }
            case  155: {
                if ("layout/item_list_music_local_0".equals(tag)) {
                    return new LocalItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_music_local is invalid. Received: " + tag);
            }
            case  156: {
                if ("layout/item_list_music_local_album_0".equals(tag)) {
                    return new ItemMusicBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_music_local_album is invalid. Received: " + tag);
            }
            case  157: {
                if ("layout/item_list_music_player_0".equals(tag)) {
                    return new ItemListMusicPlayerBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_music_player is invalid. Received: " + tag);
            }
            case  158: {
                if ("layout/item_list_music_ranking_0".equals(tag)) {
                    return new ItemListMusicRankingBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_music_ranking is invalid. Received: " + tag);
            }
            // Example message: a view tagged "layout/item_list_music_player_0" passed with
            // R.layout.item_list_my_playlist reaches 159 and throws "The tag for
            // item_list_my_playlist is invalid. Received: layout/item_list_music_player_0".
            case  159: {
                if ("layout/item_list_my_playlist_0".equals(tag)) {
                    return new ItemListMyPlaylistBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_my_playlist is invalid. Received: " + tag);
            }
            case  160: {
                if ("layout/item_list_new_release_a_0".equals(tag)) {
                    return new ItemListNewReleaseABinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_new_release_a is invalid. Received: " + tag);
            }
            case  161: {
                if ("layout/item_list_playlist_a_0".equals(tag)) {
                    return new PlaylistItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_playlist_a is invalid. Received: " + tag);
            }
            // The seven item_list_setting layouts, 162 to 168, each have their own tag.
            // item_list_setting_edit_text (163) and item_list_setting_edit_text_with_button (164)
            // share a prefix, and exact equality keeps either tag from passing the other's case.
            case  162: {
                if ("layout/item_list_setting_0".equals(tag)) {
                    return new SettingItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_setting is invalid. Received: " + tag);
            }
            case  163: {
                if ("layout/item_list_setting_edit_text_0".equals(tag)) {
                    return new SettingEditTextBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_setting_edit_text is invalid. Received: " + tag);
            }
            case  164: {
                if ("layout/item_list_setting_edit_text_with_button_0".equals(tag)) {
                    return new SettingItemEditTextBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_setting_edit_text_with_button is invalid. Received: " + tag);
            }
            case  165: {
                if ("layout/item_list_setting_information_0".equals(tag)) {
                    return new SettingItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_setting_information is invalid. Received: " + tag);
            }
            case  166: {
                if ("layout/item_list_setting_middle_title_0".equals(tag)) {
                    return new ItemListSettingMiddleTitleBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_setting_middle_title is invalid. Received: " + tag);
            }
            case  167: {
                if ("layout/item_list_setting_no_arrow_0".equals(tag)) {
                    return new SettingItemBinding3(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_setting_no_arrow is invalid. Received: " + tag);
            }
            case  168: {
                if ("layout/item_list_setting_switch_0".equals(tag)) {
                    return new ItemListSettingSwitchBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_setting_switch is invalid. Received: " + tag);
            }
            case  169: {
                if ("layout/item_list_slot_0".equals(tag)) {
                    return new SlotBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_slot is invalid. Received: " + tag);
            }
            case  170: {
                if ("layout/item_list_video_a_0".equals(tag)) {
                    return new ItemListVideoABinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_video_a is invalid. Received: " + tag);
            }
            case  171: {
                if ("layout/item_list_video_local_0".equals(tag)) {
                    return new ItemListVideoLocalBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_list_video_local is invalid. Received: " + tag);
            }
            // Trace: R.layout.item_open_license gives 172, and (172 - 1) / 50 = 3, so this helper
            // handles it.
            case  172: {
                if ("layout/item_open_license_0".equals(tag)) {
                    return new ItemOpenLicenseBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_open_license is invalid. Received: " + tag);
            }
            case  173: {
                if ("layout/item_pager_home_daily_ranking_0".equals(tag)) {
                    return new ItemPagerHomeDailyRankingBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_pager_home_daily_ranking is invalid. Received: " + tag);
            }
            case  174: {
                if ("layout/item_preset_0".equals(tag)) {
                    return new PresetItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_preset is invalid. Received: " + tag);
            }
            case  175: {
                if ("layout/item_search_genre_0".equals(tag)) {
                    return new SearchItemGenreBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_search_genre is invalid. Received: " + tag);
            }
            case  176: {
                if ("layout/item_search_history_0".equals(tag)) {
                    return new SearchHistoryItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
            }
            // item_search_result_more (177) and item_search_result_section_header (178) are the
            // last item_ layouts. After them the layout_ names begin.
            case  177: {
                if ("layout/item_search_result_more_0".equals(tag)) {
                    return new ItemTitleArrowBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_search_result_more is invalid. Received: " + tag);
            }
            case  178: {
                if ("layout/item_search_result_section_header_0".equals(tag)) {
                    return new TitleBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_search_result_section_header is invalid. Received: " + tag);
            }
            // layout_album_detail_three_buttons at 179 begins the layout_ names, which run to 191.
            // Tags for them carry the word layout twice, as in "layout/layout_lyric_0", because
            // every tag starts with "layout/" before the layout name.
            case  179: {
                if ("layout/layout_album_detail_three_buttons_0".equals(tag)) {
                    return new LayoutAlbumDetailThreeButtonsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_album_detail_three_buttons is invalid. Received: " + tag);
            }
            case  180: {
                if ("layout/layout_bottom_player_control_0".equals(tag)) {
                    return new LayoutBottomPlayerControlBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_bottom_player_control is invalid. Received: " + tag);
            }
            case  181: {
                if ("layout/layout_lyric_0".equals(tag)) {
                    return new LayoutLyricBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_lyric is invalid. Received: " + tag);
            }
            case  182: {
                if ("layout/layout_mini_player_padding_0".equals(tag)) {
                    return new LayoutMiniPlayerPaddingBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_mini_player_padding is invalid. Received: " + tag);
            }
            case  183: {
                if ("layout/layout_my_playlist_detail_two_buttons_0".equals(tag)) {
                    return new LayoutMyPlaylistDetailTwoButtonsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_my_playlist_detail_two_buttons is invalid. Received: " + tag);
            }
            // layout_player_control_view (184) sorts before layout_playing_list_two_buttons (185)
            // because e comes before i. Both come before layout_playlist_detail_user_profile
            // (186).
            case  184: {
                if ("layout/layout_player_control_view_0".equals(tag)) {
                    return new LayoutPlayerControlViewBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_player_control_view is invalid. Received: " + tag);
            }
            case  185: {
                if ("layout/layout_playing_list_two_buttons_0".equals(tag)) {
                    return new LayoutPlayingListTwoButtonsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_playing_list_two_buttons is invalid. Received: " + tag);
            }
            case  186: {
                if ("layout/layout_playlist_detail_user_profile_0".equals(tag)) {
                    return new LayoutPlaylistDetailUserProfileBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_playlist_detail_user_profile is invalid. Received: " + tag);
            }
            case  187: {
                if ("layout/layout_private_playlist_0".equals(tag)) {
                    return new PrivatePlaylistBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_private_playlist is invalid. Received: " + tag);
            }
            // layout_search_bar (188) and layout_search_loading (189) are neighbours. A loading
            // view passed with the search bar id throws here with its own tag in the message.
            case  188: {
                if ("layout/layout_search_bar_0".equals(tag)) {
                    return new LayoutSearchBarBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
            }
            case  189: {
                if ("layout/layout_search_loading_0".equals(tag)) {
                    return new ProgressOverlayBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_search_loading is invalid. Received: " + tag);
            }
            case  190: {
                if ("layout/layout_video_exo_shutter_0".equals(tag)) {
                    return new PlaceholderBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_video_exo_shutter is invalid. Received: " + tag);
            }
            case  191: {
                if ("layout/layout_web_error_0".equals(tag)) {
                    return new WebErrorBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_web_error is invalid. Received: " + tag);
            }
            // toolbar_default at 192 opens the seven toolbar_ layouts that end the table. A layout
            // sorting after toolbar_right_button would get 199 and, without a new case here, would
            // make getDataBinder return null.
            case  192: {
                if ("layout/toolbar_default_0".equals(tag)) {
                    return new ToolbarDefaultBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
            }
            case  193: {
                if ("layout/toolbar_detail_0".equals(tag)) {
                    return new ToolbarDetailBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for toolbar_detail is invalid. Received: " + tag);
            }
            case  194: {
                if ("layout/toolbar_left_right_button_0".equals(tag)) {
                    return new ToolbarLeftRightButtonBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for toolbar_left_right_button is invalid. Received: " + tag);
            }
            case  195: {
                if ("layout/toolbar_lyric_0".equals(tag)) {
                    return new ToolbarLyricBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for toolbar_lyric is invalid. Received: " + tag);
            }
            case  196: {
                if ("layout/toolbar_my_playlist_detail_0".equals(tag)) {
                    return new ToolbarMyPlaylistDetailBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for toolbar_my_playlist_detail is invalid. Received: " + tag);
            }
            case  197: {
                if ("layout/toolbar_player_0".equals(tag)) {
                    return new ToolbarPlayerBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for toolbar_player is invalid. Received: " + tag);
            }
            // Highest local number: (198 - 1) / 50 = 3. Like every other message, this one names
            // the expected layout and the tag actually received.
            case  198: {
                if ("layout/toolbar_right_button_0".equals(tag)) {
                    return new ToolbarRightButtonBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for toolbar_right_button is invalid. Received: " + tag);
            }
        }
        // No case matched, so the number was outside 151 to 198. Null is returned rather than an
        // exception.
        return null;
    }

    /**
     * Handles a binding built from several root views. It returns null for a null or empty array
     * and for an id absent from layoutIds. For a known id it only insists that the first view has
     * a tag, and then it also returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Checked before the table lookup so that views[0] below cannot fail on a null or empty
        // array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload; 0 means the layout id is not in layoutIds and
        // the tag is never read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, with null.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: turns a tag string such as
     * "layout/fragment_home_0" into the matching R.layout value. It returns 0 for null or an
     * unknown tag and never throws. The result is the layout id itself, which getDataBinder then
     * turns into a local number through layoutIds.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag short-circuits to 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // HashMap.get gives null for a tag with no entry, for example "layout/fragment_home_1" or
        // a tag without the "layout/" prefix.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test must come before unboxing. Unboxing a null Integer would throw
        // NullPointerException instead of reporting 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a property number to its name through InnerBrLookup: 0 gives "_all", 54 gives "title"
     * and 59 gives "webViewErrorViewModel". Numbers outside 0 to 59 return null, because
     * SparseArray.get yields null for a missing key; no exception is thrown.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * A fresh ArrayList and a fresh mapper instance are built on every call, so nothing is cached
     * and each caller gets its own list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single entry added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is needed because that class has the same simple name as this
        // one, DataBinderMapperImpl, and Java cannot refer to both by simple name in one file.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Property-number-to-name table read by convertBrIdToString. Its 60 keys run from 0 to 59
     * without gaps and follow the names in sorted order. A new name inserted in that order would
     * shift the numbers of every name after it.
     */
    public static final class InnerBrLookup {
        /**
         * Capacity 60 equals the number of puts in the static block below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(60);

        static {
            // Key 0 is "_all". It sorts first because the underscore comes before every lowercase
            // letter.
            sKeys.put(0, "_all");
            sKeys.put(1, "albumDetail");
            sKeys.put(2, "artistName");
            sKeys.put(3, "availableFlag");
            sKeys.put(4, "changeMargin");
            sKeys.put(5, "contentType");
            sKeys.put(6, "contentsViewModel");
            sKeys.put(7, "count");
            sKeys.put(8, "currentText");
            sKeys.put(9, "currentValue");
            sKeys.put(10, "dataSize");
            sKeys.put(11, "emptyMessage");
            sKeys.put(12, "enabled");
            sKeys.put(13, "fileInfo");
            sKeys.put(14, "footerCloseViewModel");
            sKeys.put(15, "genre");
            sKeys.put(16, "headerActionPlaylistViewModel");
            sKeys.put(17, "headerPlayButtonViewModel");
            sKeys.put(18, "headerViewModel");
            sKeys.put(19, "imgUrl");
            sKeys.put(20, "infoType");
            sKeys.put(21, "isActive");
            sKeys.put(22, "isChecked");
            sKeys.put(23, "isFavorite");
            sKeys.put(24, "isMore");
            sKeys.put(25, "isMusic");
            sKeys.put(26, "isPrivatePlaylist");
            sKeys.put(27, "isPublished");
            // The item-prefixed names run from 28 to 40, ordered by the word after item. itemType
            // (39) sorts after itemTopics (38) because y comes after o.
            sKeys.put(28, "itemAlbum");
            sKeys.put(29, "itemArtist");
            sKeys.put(30, "itemBanner");
            sKeys.put(31, "itemHistory");
            sKeys.put(32, "itemInfo");
            sKeys.put(33, "itemMusic");
            sKeys.put(34, "itemMyPlaylist");
            sKeys.put(35, "itemOfflineAlbum");
            sKeys.put(36, "itemPlaylist");
            sKeys.put(37, "itemRecommend");
            sKeys.put(38, "itemTopics");
            sKeys.put(39, "itemType");
            sKeys.put(40, "itemVideo");
            sKeys.put(41, "label");
            sKeys.put(42, "menuItem");
            sKeys.put(43, "message");
            sKeys.put(44, "number");
            sKeys.put(45, "openLicense");
            sKeys.put(46, "playerViewModel");
            sKeys.put(47, "playlistDetail");
            sKeys.put(48, "playlistType");
            sKeys.put(49, "profile");
            sKeys.put(50, "recommendItemPlaylist");
            sKeys.put(51, "sectionTitle");
            sKeys.put(52, "showArtistName");
            sKeys.put(53, "slot");
            sKeys.put(54, "title");
            sKeys.put(55, "titleRes");
            sKeys.put(56, "trackNumber");
            // viewModel (57) and viewmodel (58) differ only in case. They are separate keys with
            // separate numbers, and the capital M sorts before the lowercase m, which fixes their
            // order.
            sKeys.put(57, "viewModel");
            sKeys.put(58, "viewmodel");
            // Last key, 59; convertBrIdToString returns null for 60 and above.
            sKeys.put(59, "webViewErrorViewModel");
        }
    }

    /**
     * Tag-string-to-layout-id table read by getLayoutId. It holds the same 198 layouts as
     * layoutIds, in the same order. Each key is exactly the string the matching switch case
     * compares against, so renaming a layout means changing the switch, this table and layoutIds
     * together.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * Keys are full tag strings, including the "layout/" prefix and "_0" suffix. Values are
         * boxed R.layout values that getLayoutId unboxes.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(198);

        static {
            // First key, matching case 1's string. getLayoutId on it returns
            // R.layout.activity_main, which layoutIds maps back to 1.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_player_0", R.layout.activity_player);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/appbar_header_myplaylist_0", R.layout.appbar_header_myplaylist);
            sKeys.put("layout/appbar_header_offline_album_detail_0", R.layout.appbar_header_offline_album_detail);
            sKeys.put("layout/appbar_header_profile_0", R.layout.appbar_header_profile);
            sKeys.put("layout/exo_player_control_view_0", R.layout.exo_player_control_view);
            sKeys.put("layout/footer_close_0", R.layout.footer_close);
            sKeys.put("layout/footer_margin_0", R.layout.footer_margin);
            sKeys.put("layout/footer_margin_mini_player_0", R.layout.footer_margin_mini_player);
            sKeys.put("layout/footer_margin_player_control_0", R.layout.footer_margin_player_control);
            sKeys.put("layout/footer_progress_0", R.layout.footer_progress);
            sKeys.put("layout/footer_result_more_0", R.layout.footer_result_more);
            sKeys.put("layout/fragment_add_music_0", R.layout.fragment_add_music);
            sKeys.put("layout/fragment_add_music_my_playlist_0", R.layout.fragment_add_music_my_playlist);
            sKeys.put("layout/fragment_agreement_privacy_policy_0", R.layout.fragment_agreement_privacy_policy);
            sKeys.put("layout/fragment_agreement_terms_of_service_0", R.layout.fragment_agreement_terms_of_service);
            sKeys.put("layout/fragment_album_detail_offline_0", R.layout.fragment_album_detail_offline);
            sKeys.put("layout/fragment_album_list_0", R.layout.fragment_album_list);
            sKeys.put("layout/fragment_artist_detail_0", R.layout.fragment_artist_detail);
            sKeys.put("layout/fragment_bottom_sheet_0", R.layout.fragment_bottom_sheet);
            sKeys.put("layout/fragment_cloud_music_cache_delete_0", R.layout.fragment_cloud_music_cache_delete);
            sKeys.put("layout/fragment_cloud_video_cache_delete_0", R.layout.fragment_cloud_video_cache_delete);
            sKeys.put("layout/fragment_delete_playback_history_music_0", R.layout.fragment_delete_playback_history_music);
            sKeys.put("layout/fragment_delete_playback_history_video_0", R.layout.fragment_delete_playback_history_video);
            sKeys.put("layout/fragment_edit_my_playlist_detail_0", R.layout.fragment_edit_my_playlist_detail);
            sKeys.put("layout/fragment_edit_my_playlist_list_0", R.layout.fragment_edit_my_playlist_list);
            sKeys.put("layout/fragment_equalizer_0", R.layout.fragment_equalizer);
            // getLayoutId("layout/fragment_favorite_0") returns R.layout.fragment_favorite, which
            // layoutIds turns into 29, the case that checks this same string.
            sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
            sKeys.put("layout/fragment_favorite_album_0", R.layout.fragment_favorite_album);
            sKeys.put("layout/fragment_favorite_artist_0", R.layout.fragment_favorite_artist);
            sKeys.put("layout/fragment_favorite_music_0", R.layout.fragment_favorite_music);
            sKeys.put("layout/fragment_favorite_playlist_0", R.layout.fragment_favorite_playlist);
            sKeys.put("layout/fragment_favorite_video_0", R.layout.fragment_favorite_video);
            sKeys.put("layout/fragment_first_time_setting_0", R.layout.fragment_first_time_setting);
            sKeys.put("layout/fragment_gift_detail_0", R.layout.fragment_gift_detail);
            sKeys.put("layout/fragment_gift_list_0", R.layout.fragment_gift_list);
            sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_in_store_play_check_0", R.layout.fragment_in_store_play_check);
            sKeys.put("layout/fragment_in_store_play_start_0", R.layout.fragment_in_store_play_start);
            sKeys.put("layout/fragment_in_store_play_using_0", R.layout.fragment_in_store_play_using);
            sKeys.put("layout/fragment_info_detail_0", R.layout.fragment_info_detail);
            sKeys.put("layout/fragment_info_list_0", R.layout.fragment_info_list);
            sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
            sKeys.put("layout/fragment_lyric_0", R.layout.fragment_lyric);
            sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
            sKeys.put("layout/fragment_mini_player_0", R.layout.fragment_mini_player);
            sKeys.put("layout/fragment_more_contents_0", R.layout.fragment_more_contents);
            sKeys.put("layout/fragment_my_playlist_detail_0", R.layout.fragment_my_playlist_detail);
            sKeys.put("layout/fragment_offline_0", R.layout.fragment_offline);
            sKeys.put("layout/fragment_offline_child_music_0", R.layout.fragment_offline_child_music);
            sKeys.put("layout/fragment_pager_child_album_0", R.layout.fragment_pager_child_album);
            sKeys.put("layout/fragment_pager_child_artist_0", R.layout.fragment_pager_child_artist);
            sKeys.put("layout/fragment_pager_child_music_0", R.layout.fragment_pager_child_music);
            sKeys.put("layout/fragment_pager_child_playlist_0", R.layout.fragment_pager_child_playlist);
            sKeys.put("layout/fragment_pager_child_video_0", R.layout.fragment_pager_child_video);
            sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
            sKeys.put("layout/fragment_playlist_list_0", R.layout.fragment_playlist_list);
            sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/fragment_search_genre_playlist_list_0", R.layout.fragment_search_genre_playlist_list);
            sKeys.put("layout/fragment_search_history_0", R.layout.fragment_search_history);
            sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
            sKeys.put("layout/fragment_search_result_all_0", R.layout.fragment_search_result_all);
            sKeys.put("layout/fragment_search_result_contents_0", R.layout.fragment_search_result_contents);
            sKeys.put("layout/fragment_search_theme_0", R.layout.fragment_search_theme);
            sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
            sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
            sKeys.put("layout/fragment_user_profile_detail_0", R.layout.fragment_user_profile_detail);
            sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
            sKeys.put("layout/fragment_video_player_0", R.layout.fragment_video_player);
            sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
            sKeys.put("layout/fragment_web_popup_0", R.layout.fragment_web_popup);
            sKeys.put("layout/header_action_my_playlist_0", R.layout.header_action_my_playlist);
            sKeys.put("layout/header_album_0", R.layout.header_album);
            sKeys.put("layout/header_album_action_my_playlist_0", R.layout.header_album_action_my_playlist);
            sKeys.put("layout/header_delete_playlist_0", R.layout.header_delete_playlist);
            sKeys.put("layout/header_disc_number_0", R.layout.header_disc_number);
            sKeys.put("layout/header_download_music_0", R.layout.header_download_music);
            sKeys.put("layout/header_download_playlist_0", R.layout.header_download_playlist);
            sKeys.put("layout/header_download_video_0", R.layout.header_download_video);
            sKeys.put("layout/header_edit_playlist_0", R.layout.header_edit_playlist);
            sKeys.put("layout/header_edit_playlist_detail_0", R.layout.header_edit_playlist_detail);
            sKeys.put("layout/header_expand_info_0", R.layout.header_expand_info);
            sKeys.put("layout/header_label_0", R.layout.header_label);
            sKeys.put("layout/header_label_with_more_0", R.layout.header_label_with_more);
            sKeys.put("layout/header_last_play_add_0", R.layout.header_last_play_add);
            sKeys.put("layout/header_last_play_add_album_0", R.layout.header_last_play_add_album);
            sKeys.put("layout/header_last_play_add_playlist_0", R.layout.header_last_play_add_playlist);
            sKeys.put("layout/header_lyrics_0", R.layout.header_lyrics);
            sKeys.put("layout/header_music_0", R.layout.header_music);
            sKeys.put("layout/header_music_local_0", R.layout.header_music_local);
            sKeys.put("layout/header_next_play_add_0", R.layout.header_next_play_add);
            sKeys.put("layout/header_next_play_add_album_0", R.layout.header_next_play_add_album);
            sKeys.put("layout/header_next_play_add_playlist_0", R.layout.header_next_play_add_playlist);
            sKeys.put("layout/header_offline_album_0", R.layout.header_offline_album);
            sKeys.put("layout/header_offline_album_musics_0", R.layout.header_offline_album_musics);
            sKeys.put("layout/header_play_button_0", R.layout.header_play_button);
            sKeys.put("layout/header_play_button_space_0", R.layout.header_play_button_space);
            // The key for header_playlist leads to 101 through layoutIds. That is the first number
            // resolved by createHeaderAndItemBinding rather than inline.
            sKeys.put("layout/header_playlist_0", R.layout.header_playlist);
            sKeys.put("layout/header_profile_0", R.layout.header_profile);
            sKeys.put("layout/header_profile_report_contents_0", R.layout.header_profile_report_contents);
            sKeys.put("layout/header_report_contents_0", R.layout.header_report_contents);
            sKeys.put("layout/header_select_all_0", R.layout.header_select_all);
            sKeys.put("layout/header_show_album_0", R.layout.header_show_album);
            sKeys.put("layout/header_show_artist_0", R.layout.header_show_artist);
            sKeys.put("layout/header_show_playlist_0", R.layout.header_show_playlist);
            sKeys.put("layout/header_show_profile_0", R.layout.header_show_profile);
            sKeys.put("layout/header_show_share_0", R.layout.header_show_share);
            sKeys.put("layout/header_summary_0", R.layout.header_summary);
            sKeys.put("layout/header_summary_counts_0", R.layout.header_summary_counts);
            sKeys.put("layout/header_summary_number_0", R.layout.header_summary_number);
            sKeys.put("layout/header_summary_space_0", R.layout.header_summary_space);
            sKeys.put("layout/header_summary_with_download_and_sort_button_0", R.layout.header_summary_with_download_and_sort_button);
            sKeys.put("layout/header_summary_with_offline_filter_0", R.layout.header_summary_with_offline_filter);
            sKeys.put("layout/header_summary_with_sort_button_0", R.layout.header_summary_with_sort_button);
            sKeys.put("layout/header_sync_library_0", R.layout.header_sync_library);
            sKeys.put("layout/header_video_0", R.layout.header_video);
            sKeys.put("layout/item_card_album_0", R.layout.item_card_album);
            sKeys.put("layout/item_card_artist_0", R.layout.item_card_artist);
            sKeys.put("layout/item_card_favorite_0", R.layout.item_card_favorite);
            sKeys.put("layout/item_card_favorite_album_0", R.layout.item_card_favorite_album);
            sKeys.put("layout/item_card_favorite_playlist_0", R.layout.item_card_favorite_playlist);
            sKeys.put("layout/item_card_music_0", R.layout.item_card_music);
            sKeys.put("layout/item_card_playlist_0", R.layout.item_card_playlist);
            sKeys.put("layout/item_card_recommend_0", R.layout.item_card_recommend);
            sKeys.put("layout/item_card_video_0", R.layout.item_card_video);
            sKeys.put("layout/item_compose_view_0", R.layout.item_compose_view);
            sKeys.put("layout/item_empty_message_0", R.layout.item_empty_message);
            sKeys.put("layout/item_home_banner_0", R.layout.item_home_banner);
            sKeys.put("layout/item_home_daily_ranking_0", R.layout.item_home_daily_ranking);
            sKeys.put("layout/item_home_info_0", R.layout.item_home_info);
            sKeys.put("layout/item_home_topics_0", R.layout.item_home_topics);
            sKeys.put("layout/item_list_add_music_0", R.layout.item_list_add_music);
            sKeys.put("layout/item_list_add_music_my_playlist_0", R.layout.item_list_add_music_my_playlist);
            sKeys.put("layout/item_list_album_a_0", R.layout.item_list_album_a);
            sKeys.put("layout/item_list_album_offline_0", R.layout.item_list_album_offline);
            sKeys.put("layout/item_list_artist_a_0", R.layout.item_list_artist_a);
            sKeys.put("layout/item_list_artist_offline_0", R.layout.item_list_artist_offline);
            sKeys.put("layout/item_list_checkable_music_0", R.layout.item_list_checkable_music);
            sKeys.put("layout/item_list_checkable_video_0", R.layout.item_list_checkable_video);
            sKeys.put("layout/item_list_cloud_music_downloaded_0", R.layout.item_list_cloud_music_downloaded);
            sKeys.put("layout/item_list_cloud_video_downloaded_0", R.layout.item_list_cloud_video_downloaded);
            sKeys.put("layout/item_list_edit_music_0", R.layout.item_list_edit_music);
            sKeys.put("layout/item_list_edit_my_playlist_0", R.layout.item_list_edit_my_playlist);
            sKeys.put("layout/item_list_info_0", R.layout.item_list_info);
            sKeys.put("layout/item_list_menu_0", R.layout.item_list_menu);
            sKeys.put("layout/item_list_menu_information_0", R.layout.item_list_menu_information);
            sKeys.put("layout/item_list_menu_no_arrow_0", R.layout.item_list_menu_no_arrow);
            // The key for item_list_menu_non_clickable leads to 151, the first number resolved by
            // createItemAndToolbarBinding.
            sKeys.put("layout/item_list_menu_non_clickable_0", R.layout.item_list_menu_non_clickable);
            sKeys.put("layout/item_list_menu_title_0", R.layout.item_list_menu_title);
            sKeys.put("layout/item_list_music_a_0", R.layout.item_list_music_a);
            sKeys.put("layout/item_list_music_album_0", R.layout.item_list_music_album);
            sKeys.put("layout/item_list_music_local_0", R.layout.item_list_music_local);
            sKeys.put("layout/item_list_music_local_album_0", R.layout.item_list_music_local_album);
            sKeys.put("layout/item_list_music_player_0", R.layout.item_list_music_player);
            sKeys.put("layout/item_list_music_ranking_0", R.layout.item_list_music_ranking);
            sKeys.put("layout/item_list_my_playlist_0", R.layout.item_list_my_playlist);
            sKeys.put("layout/item_list_new_release_a_0", R.layout.item_list_new_release_a);
            sKeys.put("layout/item_list_playlist_a_0", R.layout.item_list_playlist_a);
            sKeys.put("layout/item_list_setting_0", R.layout.item_list_setting);
            sKeys.put("layout/item_list_setting_edit_text_0", R.layout.item_list_setting_edit_text);
            sKeys.put("layout/item_list_setting_edit_text_with_button_0", R.layout.item_list_setting_edit_text_with_button);
            sKeys.put("layout/item_list_setting_information_0", R.layout.item_list_setting_information);
            sKeys.put("layout/item_list_setting_middle_title_0", R.layout.item_list_setting_middle_title);
            sKeys.put("layout/item_list_setting_no_arrow_0", R.layout.item_list_setting_no_arrow);
            sKeys.put("layout/item_list_setting_switch_0", R.layout.item_list_setting_switch);
            sKeys.put("layout/item_list_slot_0", R.layout.item_list_slot);
            sKeys.put("layout/item_list_video_a_0", R.layout.item_list_video_a);
            sKeys.put("layout/item_list_video_local_0", R.layout.item_list_video_local);
            sKeys.put("layout/item_open_license_0", R.layout.item_open_license);
            sKeys.put("layout/item_pager_home_daily_ranking_0", R.layout.item_pager_home_daily_ranking);
            sKeys.put("layout/item_preset_0", R.layout.item_preset);
            sKeys.put("layout/item_search_genre_0", R.layout.item_search_genre);
            sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
            sKeys.put("layout/item_search_result_more_0", R.layout.item_search_result_more);
            sKeys.put("layout/item_search_result_section_header_0", R.layout.item_search_result_section_header);
            sKeys.put("layout/layout_album_detail_three_buttons_0", R.layout.layout_album_detail_three_buttons);
            sKeys.put("layout/layout_bottom_player_control_0", R.layout.layout_bottom_player_control);
            sKeys.put("layout/layout_lyric_0", R.layout.layout_lyric);
            sKeys.put("layout/layout_mini_player_padding_0", R.layout.layout_mini_player_padding);
            sKeys.put("layout/layout_my_playlist_detail_two_buttons_0", R.layout.layout_my_playlist_detail_two_buttons);
            sKeys.put("layout/layout_player_control_view_0", R.layout.layout_player_control_view);
            sKeys.put("layout/layout_playing_list_two_buttons_0", R.layout.layout_playing_list_two_buttons);
            sKeys.put("layout/layout_playlist_detail_user_profile_0", R.layout.layout_playlist_detail_user_profile);
            sKeys.put("layout/layout_private_playlist_0", R.layout.layout_private_playlist);
            sKeys.put("layout/layout_search_bar_0", R.layout.layout_search_bar);
            sKeys.put("layout/layout_search_loading_0", R.layout.layout_search_loading);
            sKeys.put("layout/layout_video_exo_shutter_0", R.layout.layout_video_exo_shutter);
            sKeys.put("layout/layout_web_error_0", R.layout.layout_web_error);
            sKeys.put("layout/toolbar_default_0", R.layout.toolbar_default);
            sKeys.put("layout/toolbar_detail_0", R.layout.toolbar_detail);
            sKeys.put("layout/toolbar_left_right_button_0", R.layout.toolbar_left_right_button);
            sKeys.put("layout/toolbar_lyric_0", R.layout.toolbar_lyric);
            sKeys.put("layout/toolbar_my_playlist_detail_0", R.layout.toolbar_my_playlist_detail);
            sKeys.put("layout/toolbar_player_0", R.layout.toolbar_player);
            // Last key, matching case 198. A tag string missing from this table makes getLayoutId
            // return 0 even if the switch has a case for it.
            sKeys.put("layout/toolbar_right_button_0", R.layout.toolbar_right_button);
        }
    }
}
