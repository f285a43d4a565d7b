/*
 * Turns playback, queue, list, playlist, favorite, search and purchase-history actions into
 * analytics events sent through FirebaseAnalytics.logEvent, and echoes each one to Logger.d.
 * Public log methods check their inputs and return early when a required value is null. They then
 * turn items and flags into display strings and pass typed BundleKey/value pairs to one of the
 * logEventN helpers, or to logPlayback. Every helper starts from createBaseBundle, which reads
 * three common values from the UserSessionReader, then writes each non-null parameter through its
 * key's writer. No field changes between calls, so each event builds a fresh Bundle and the
 * methods need no call order.
 */
package app.analytics2

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.model.SortOrder


import app.usecase.UserSessionReader

import logging.Logger

/**
 * Keeps no mutable state: firebaseAnalytics receives every finished bundle, and tracker is read
 * anew by createBaseBundle each time an event is built.
 */
class AnalyticsLogger(
    val firebaseAnalytics: FirebaseAnalytics,
    val tracker: UserSessionReader
) {

    // MARK: - Playback
    fun logPlayMusic(screenName: String?, musicTitle: String?, trackId: String?, artistName: String?, totalPlaySeconds: Int, isOnline: Boolean) {
        // Title and artist are both required, so a null in either drops the whole event, while a
        // null trackId is still logged, as an empty string.
        musicTitle ?: return
        artistName ?: return
        // totalPlaySeconds is divided by 1000 with integer division before it becomes a string, so
        // 125999 is logged as "125" and 999 as "0"; the Boolean picks the online or offline label.
        logEvent6(
            UiEvent.PLAY_MUSIC,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.songName, musicTitle, // 楽曲名
            BundleKey.songId, trackId ?: "", // 楽曲ID
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.seconds, (totalPlaySeconds / 1000).toString(), // 再生秒数
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
        )
    }

    /**
     * Unpacks an ItemMusic for logPlayMusic: only ItemMusic.Cloud supplies a trackId, so any other
     * kind logs an empty song ID, and a null title or artist on the item still drops the event
     * inside logPlayMusic.
     */
    fun logPlayMusicItem(screenName: String?, music: ItemMusic?, totalPlaySeconds: Int, isOnline: Boolean) {
        music ?: return
        logPlayMusic(
            screenName = screenName,
            musicTitle = music.title,
            trackId = (music as? ItemMusic.Cloud)?.trackId?.toString(),
            artistName = music.artistName,
            totalPlaySeconds = totalPlaySeconds,
            isOnline = isOnline
        )
    }

    /**
     * Same fields, null checks and seconds conversion as logPlayMusic, sent under the pause event.
     */
    fun logPauseMusic(screenName: String?, musicTitle: String?, trackId: String?, artistName: String?, totalPlaySeconds: Int, isOnline: Boolean) {
        musicTitle ?: return
        artistName ?: return
        logEvent6(
            UiEvent.PAUSE_MUSIC,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.songName, musicTitle, // 楽曲名
            BundleKey.songId, trackId ?: "", // 楽曲ID
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.seconds, (totalPlaySeconds / 1000).toString(), // 再生秒数
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
        )
    }

    /**
     * Mirrors logPlayMusicItem, including the empty song ID for non-Cloud items, but forwards to
     * logPauseMusic.
     */
    fun logPauseMusicItem(screenName: String?, music: ItemMusic?, totalPlaySeconds: Int, isOnline: Boolean) {
        music ?: return
        logPauseMusic(
            screenName = screenName,
            musicTitle = music.title,
            trackId = (music as? ItemMusic.Cloud)?.trackId?.toString(),
            artistName = music.artistName,
            totalPlaySeconds = totalPlaySeconds,
            isOnline = isOnline
        )
    }

    /**
     * Same fields and null rules as logPlayMusic, logged as the skip-previous event; the caller
     * passes the fields directly.
     */
    fun logSkipPreviousMusic(screenName: String?, musicTitle: String?, trackId: String?, artistName: String?, totalPlaySeconds: Int, isOnline: Boolean) {
        musicTitle ?: return
        artistName ?: return
        logEvent6(
            UiEvent.SKIP_PREVIOUS_MUSIC,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.songName, musicTitle, // 楽曲名
            BundleKey.songId, trackId ?: "", // 楽曲ID
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.seconds, (totalPlaySeconds / 1000).toString(), // 再生秒数
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
        )
    }

    /**
     * Same fields and null rules as logPlayMusic under the skip-next event; logSkipNextMusicItem
     * feeds it from an ItemMusic.
     */
    fun logSkipNextMusic(screenName: String?, musicTitle: String?, trackId: String?, artistName: String?, totalPlaySeconds: Int, isOnline: Boolean) {
        musicTitle ?: return
        artistName ?: return
        logEvent6(
            UiEvent.SKIP_NEXT_MUSIC,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.songName, musicTitle, // 楽曲名
            BundleKey.songId, trackId ?: "", // 楽曲ID
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.seconds, (totalPlaySeconds / 1000).toString(), // 再生秒数
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
        )
    }

    /**
     * A null item returns early; a non-Cloud item logs an empty song ID, as in logPlayMusicItem.
     */
    fun logSkipNextMusicItem(screenName: String?, music: ItemMusic?, totalPlaySeconds: Int, isOnline: Boolean, ) {
        music ?: return
        logSkipNextMusic(
            screenName = screenName,
            musicTitle = music.title,
            trackId = (music as? ItemMusic.Cloud)?.trackId?.toString(),
            artistName = music.artistName,
            totalPlaySeconds = totalPlaySeconds,
            isOnline = isOnline
        )
    }

    /**
     * Unlike the music variants, a null screenName stops the event here, while the video's title
     * and artist are passed on without a check.
     */
    fun logPlayVideo(screenName: String?, video: ItemVideo?, totalPlaySeconds: Int, isOnline: Boolean) {
        screenName ?: return
        video ?: return
        // A null value is left out of the bundle, as in every logEventN.
        logEvent6(
            UiEvent.PLAY_VIDEO,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.musicVideoName, video.videoTitle, // 動画タイトル
            BundleKey.songId, (video as? ItemVideo.Cloud)?.trackId?.toString() ?: "", // 動画ID
            BundleKey.artistName, video.artistName, // アーティスト名
            BundleKey.seconds, (totalPlaySeconds / 1000).toString(), // 再生秒数
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
        )
    }

    /**
     * Logs the same fields as logPlayVideo except the video ID, which is why this event goes
     * through logEvent5 instead of logEvent6.
     */
    fun logPauseVideo(screenName: String?, video: ItemVideo?, totalPlaySeconds: Int, isOnline: Boolean) {
        screenName ?: return
        video ?: return
        logEvent5(
            UiEvent.PAUSE_VIDEO,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.musicVideoName, video.videoTitle, // 動画タイトル
            BundleKey.artistName, video.artistName, // アーティスト名
            BundleKey.seconds, (totalPlaySeconds / 1000).toString(), // 再生秒数
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
        )
    }

    /**
     * Same fields and null rules as logPlayVideo under the skip-previous video event; a non-Cloud
     * video logs an empty video ID.
     */
    fun logSkipPreviousVideo(screenName: String?, video: ItemVideo?, totalPlaySeconds: Int, isOnline: Boolean) {
        screenName ?: return
        video ?: return
        logEvent6(
            UiEvent.SKIP_PREVIOUS_VIDEO,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.musicVideoName, video.videoTitle, // 動画タイトル
            BundleKey.songId, (video as? ItemVideo.Cloud)?.trackId?.toString() ?: "", // 動画ID
            BundleKey.artistName, video.artistName, // アーティスト名
            BundleKey.seconds, (totalPlaySeconds / 1000).toString(), // 再生秒数
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン"
        )
    }

    /**
     * Same as logSkipPreviousVideo, but sent under the skip-next video event.
     */
    fun logSkipNextVideo(screenName: String?, video: ItemVideo?, totalPlaySeconds: Int, isOnline: Boolean) {
        screenName ?: return
        video ?: return
        logEvent6(
            UiEvent.SKIP_NEXT_VIDEO,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.musicVideoName, video.videoTitle, // 動画タイトル
            BundleKey.songId, (video as? ItemVideo.Cloud)?.trackId?.toString() ?: "", // 動画ID
            BundleKey.artistName, video.artistName, // アーティスト名
            BundleKey.seconds, (totalPlaySeconds / 1000).toString(), // 再生秒数
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
        )
    }

    /**
     * The play type is always the fixed song-selected label here, whereas logStartMusic takes it
     * from the caller.
     */
    fun logStartVideo(screenKey: String, isOnline: Boolean) {
        logEvent3(
            UiEvent.START_VIDEO,
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
            BundleKey.playType, "曲指定", // 再生タイプ
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
        )
    }

    // MARK: - Playback Queue

    fun logStartMusic(
        playType: String?,
        screenKey: String?,
        fieldId: String,
        contentsName: String,
        isOnline: Boolean,
        isPremium: Boolean = false,
    ) {
        // No early return: playType and screenKey may be null, and a null playType is simply left
        // out by logEvent6; isPremium becomes "1" or "0" and defaults to false.
        logEvent6(
            UiEvent.START_MUSIC,
            BundleKey.playType, playType, // 再生タイプ
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
            BundleKey.fieldId, fieldId, // フィールドID名
            BundleKey.contentName, contentsName, // コンテンツ名
            BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン", // オンライン/オフライン
            BundleKey.premiumFlag, if (isPremium) "1" else "0",
        )
    }

    /**
     * All three inputs are required, and any null one means no event is sent.
     */
    fun logPlayNext(screenName: String?, musicTitle: String?, artistName: String?) {
        screenName ?: return
        musicTitle ?: return
        artistName ?: return
        logEvent3(
            UiEvent.PLAY_NEXT,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.songName, musicTitle, // 楽曲名
            BundleKey.artistName, artistName, // アーティスト名
        )
    }

    /**
     * Same checks and fields as logPlayNext, logged under the play-last event.
     */
    fun logPlayLast(screenName: String?, musicTitle: String?, artistName: String?) {
        screenName ?: return
        musicTitle ?: return
        artistName ?: return
        logEvent3(
            UiEvent.PLAY_LAST,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.songName, musicTitle, // 楽曲名
            BundleKey.artistName, artistName, // アーティスト名
        )
    }

    /**
     * A null screenName or a null isShuffle logs nothing; otherwise the raw screenName is sent as
     * the field ID next to a readable content label derived from it.
     */
    fun logCarPlayStart(screenName: String?, isShuffle: Boolean?) {
        screenName ?: return
        isShuffle?.let { isShuffle ->
            val playType = if (isShuffle) "シャッフル" else "曲指定"
            // The first matching substring wins, so order matters: "offline_favorite" contains
            // "favorite", which is tested before "offline", and gets the favorites label. A name
            // matching none of the patterns gets an empty string, which is still written because
            // it is not null.
            val screenNameText = when {
                screenName.contains("my_playlist") -> "MYプレイリスト"
                screenName.contains("favorite") -> "お気に入り"
                screenName.contains("recommend") -> "あなたにおすすめ"
                screenName.contains("history") -> "再生履歴"
                screenName.contains("new_release_album") -> "ニューリリース"
                screenName.contains("ranking") -> "ランキング"
                screenName.contains("offline") -> "オフライン"
                else -> ""
            }
            val eventName = UiEvent.CAR_PLAY_START

            logEvent3(
                eventNameKey = eventName,
                BundleKey.playType, playType, // 再生タイプ
                BundleKey.carPlayContents, screenNameText, // 選択コンテンツ
                BundleKey.fieldId, screenName,
            )
        }
    }

    // MARK: - List

    fun logAddPlaylistAllMusic(screenKey: String, contentsName: String) {
        // Both parameters are non-null types, so no early return is needed before logging the
        // screen and content name.
        logEvent2(
            UiEvent.ADD_PLAYLIST_ALL_MUSIC,
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
            BundleKey.contentName, contentsName, // コンテンツ名
        )
    }


    /**
     * Same two fields as logAddPlaylistAllMusic, sent under the download-all event.
     */
    fun logDownloadAll(screenKey: String, contentsName: String) {
        logEvent2(
            UiEvent.DOWNLOAD_ALL,
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
            BundleKey.contentName, contentsName, // コンテンツ名
        )
    }

    /**
     * Only a null sortOrder cancels the event; a null screenName is still passed on to
     * getScreenId.
     */
    fun logFavoriteSortOrder(screenName: String?, sortOrder: SortOrder?) {
        sortOrder ?: return
        logEvent2(
            UiEvent.FAVORITE_SORT_ORDER,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.sortCondition, when (sortOrder) { // ソート順
                // The when is used as a value without an else branch, so it must cover every
                // SortOrder; adding a constant to SortOrder stops compilation here until it is
                // given a label.
                SortOrder.NEW -> "新しい"
                SortOrder.OLD -> "古い"
                SortOrder.TITLE -> "タイトル"
                SortOrder.ARTIST_NAME -> "アーティスト名"
            },
        )
    }

    /**
     * Only a null playlist name cancels the event.
     */
    fun logSharePlaylist(screenKey: String, playlistName: String?) {
        playlistName ?: return
        logEvent2(
            UiEvent.SHARE_PLAYLIST,
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
            BundleKey.playlistName, playlistName, // プレイリスト名
        )
    }

    /**
     * Only the item itself is required; its title and artist are passed as they are, and logEvent3
     * drops either one if it is null.
     */
    fun logViewLyrics(screenKey: String, music: ItemMusic?) {
        music ?: return
        logEvent3(
            UiEvent.VIEW_LYRICS,
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
            BundleKey.songName, music.title, // 楽曲名
            BundleKey.artistName, music.artistName, // アーティスト名
        )
    }

    // MARK: - List System

    fun logShuffle(isOn: Int, screenName: String?, contentsName: String?) {
        // isOn is compared only with 1: a value of 1 logs ON, and any other value, such as 0 or 2,
        // logs OFF. A null contentsName returns early, and the value is sent under the
        // playlist-name key.
        contentsName ?: return
        logEvent3(
            UiEvent.SHUFFLE,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.shuffleState, if (isOn == 1) "ON" else "OFF", // 状態
            BundleKey.playlistName, contentsName, // プレイリスト名
        )
    }


    // MARK: - Playlist

    fun logFavoritePlaylist(screenKey: String, playlist: ItemPlaylist?) {
        playlist ?: return
        // User playlists log their numeric playlist and profile IDs; every other ItemPlaylist kind
        // logs its name instead. In both branches isFavorite picks the event: true sends the
        // remove event and false the add event.
        when (playlist) {
            is ItemPlaylist.User -> {
                logEvent3(
                    if (playlist.isFavorite) UiEvent.REMOVE_FAVORITE_USER_PLAYLIST else UiEvent.ADD_FAVORITE_USER_PLAYLIST,
                    BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
                    BundleKey.userPlaylistId, (playlist.playlistId).toString(), // プレイリストID
                    BundleKey.profileId, (playlist.profile.id).toString(), // ユーザID
                )
            }
            else -> {
                // The name comes before the screen ID here, the reverse of most events; the bundle
                // keys are named, so only the order of the debug lines differs.
                logEvent2(
                    if (playlist.isFavorite) UiEvent.REMOVE_FAVORITE_PLAYLIST else UiEvent.ADD_FAVORITE_PLAYLIST,
                    BundleKey.playlistName, playlist.playlistName, // プレイリスト名
                    BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
                )
            }
        }
    }

    // The visibility label follows the first flag and the setting label the second
    fun logEditedNewPlaylist(isPublic: Boolean?, isSettingOn: Boolean?) {
        isSettingOn ?: return
        // The visibility label follows isPublic and the setting label isSettingOn; a null value
        // of either returns before logging.
        isPublic ?: return
        logEvent3(
            UiEvent.EDITED_MYPLAYLIST,
            BundleKey.editType, "新規", // 編集タイプ
            BundleKey.visibility, if (isPublic) "公開" else "非公開", // 公開/非公開
            BundleKey.settingState, if (isSettingOn) "設定あり" else "設定なし", // 設定有無
        )
    }

    /**
     * Unlike the new-playlist event, this one adds the playlist ID; a null isPublic or isSettingOn
     * returns before anything is logged.
     */
    fun logEditedExistingPlaylist(playlistId: Long?, isPublic: Boolean?, isSettingOn: Boolean?) {
        playlistId!!
        isPublic ?: return
        isSettingOn ?: return
        logEvent4(
            UiEvent.EDITED_MYPLAYLIST,
            BundleKey.editType, "既存", // 編集タイプ
            BundleKey.playlistId, playlistId.toString(), // プレイリストID
            BundleKey.visibility, if (isPublic) "公開" else "非公開", // 公開/非公開
            BundleKey.settingState, if (isSettingOn) "設定あり" else "設定なし", // 設定有無
        )
    }

    // MARK: - Music

    fun logFavoriteMusic(screenKey: String, music: ItemMusic.Cloud?) {
        // Accepts only ItemMusic.Cloud; isFavorite set to true sends the remove event and false
        // the add event.
        music ?: return
        logEvent3(
            if (music.isFavorite) UiEvent.REMOVE_FAVORITE_MUSIC else UiEvent.ADD_FAVORITE_MUSIC,
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
            BundleKey.songName, music.title, // 楽曲名
            BundleKey.artistName, music.artistName, // アーティスト名
        )
    }

    // MARK: - Album

    fun logFavoriteAlbum(screenKey: String, album: ItemAlbum.Cloud?) {
        // Same toggle rule as logFavoriteMusic: the isFavorite value passed in picks the remove or
        // add event.
        album ?: return
        logEvent2(
            if (album.isFavorite) UiEvent.REMOVE_FAVORITE_ALBUM else UiEvent.ADD_FAVORITE_ALBUM,
            BundleKey.albumName, album.albumTitle, // アルバム名
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
        )
    }

    // MARK: - Artist

    fun logFavoriteArtist(screenKey: String, artist: ItemArtist.Cloud?) {
        // Same toggle rule for artists: true logs the remove event and false the add event, with
        // the artist name as the first parameter.
        artist ?: return
        logEvent2(
            if (artist.isFavorite) UiEvent.REMOVE_FAVORITE_ARTIST else UiEvent.ADD_FAVORITE_ARTIST,
            BundleKey.artistName, artist.artistName, // アーティスト名
            BundleKey.screenId, ScreenNames.getScreenId(screenKey), // スクリーンID
        )
    }

    // MARK: - Video

    fun logFavoriteVideo(screenName: String?, video: ItemVideo?) {
        screenName ?: return
        video ?: return
        // A video that is not ItemVideo.Cloud is skipped without logging, even after both null
        // checks pass.
        if (video is ItemVideo.Cloud) {
            logEvent3(
                if (video.isFavorite) UiEvent.REMOVE_FAVORITE_VIDEO else UiEvent.ADD_FAVORITE_VIDEO,
                BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
                BundleKey.musicVideoName, video.videoTitle, // 動画タイトル
                BundleKey.artistName, video.artistName, // アーティスト名
            )
        }
    }

    // MARK: - SearchResult

    fun logSearchResultMusic(
        searchResultNo: Int,
        screenName: String?,
        searchWord: String?,
        artistName: String?,
        musicTitle: String?,
    ) {
        // The artist, title and screen are required; searchWord may be null and is then left out
        // of the bundle.
        artistName ?: return
        musicTitle ?: return
        screenName ?: return
        // searchResultNo is treated as zero-based: index 0 is logged as rank "1" and index 9 as
        // "10".
        logEvent5(
            UiEvent.SEARCH_RESULT_SELECT_MUSIC,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.searchWord, searchWord, // 検索ワード
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.songName, musicTitle, // 楽曲名
            BundleKey.searchResultRank, (searchResultNo + 1).toString(), // 順番
        )
    }

    fun logSearchResultAlbum(
        screenName: String?,
        searchWord: String?,
        albumTitle: String?,
        artistName: String?,
        searchResultNo: Int,
        albumType: String?,
    ) {
        albumTitle ?: return
        artistName ?: return
        screenName ?: return
        // The album type goes under the shared content-type key, which logSearchResultPlaylist
        // also uses for the playlist type; a null albumType or searchWord is dropped.
        logEvent6(
            UiEvent.SEARCH_RESULT_SELECT_ALBUM,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.searchWord, searchWord, // 検索ワード
            BundleKey.searchResultRank, (searchResultNo + 1).toString(), // 順番
            BundleKey.albumName, albumTitle, // アルバム名
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.contentType, albumType, // アルバム種別
        )
    }

    fun logSearchResultArtist(
        screenName: String?,
        searchResultNo: Int,
        searchWord: String?,
        artistName: String?,
    ) {
        artistName ?: return
        screenName ?: return
        // Only the artist and screen are required; the rank is again searchResultNo plus one.
        logEvent4(
            UiEvent.SEARCH_RESULT_SELECT_ARTIST,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.searchWord, searchWord, // 検索ワード
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.searchResultRank, (searchResultNo + 1).toString(), // 順番
        )
    }

    fun logSearchResultVideo(
        searchResultNo: Int,
        screenName: String?,
        searchWord: String?,
        artistName: String?,
        videoTitle: String?,
    ) {
        artistName ?: return
        videoTitle ?: return
        screenName ?: return
        // The video title goes under the video-name key, and the rank is searchResultNo plus one,
        // as in the other search events.
        logEvent5(
            UiEvent.SEARCH_RESULT_SELECT_VIDEO,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.searchWord, searchWord, // 検索ワード
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.musicVideoName, videoTitle, // 動画タイトル
            BundleKey.searchResultRank, (searchResultNo + 1).toString(), // 順番
        )
    }

    fun logSearchResultPlaylist(
        searchResultNo: Int,
        screenName: String?,
        searchWord: String?,
        playlistName: String?,
        playlistType: String?,
    ) {
        // Only the playlist name and screen are required; a null search word or playlist type is
        // dropped from the bundle.
        playlistName ?: return
        screenName ?: return
        logEvent5(
            UiEvent.SEARCH_RESULT_SELECT_PLAYLIST,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.searchWord, searchWord, // 検索ワード
            BundleKey.searchResultRank, (searchResultNo + 1).toString(), // 順番
            BundleKey.playlistName, playlistName, // プレイリスト名
            BundleKey.contentType, playlistType, // プレイリストタイプ
        )
    }

    fun logSearchResultTieUp(
        searchResultNo: Int,
        screenName: String?,
        searchWord: String?,
        artistName: String?,
        title: String?,
    ) {
        artistName ?: return
        title ?: return
        screenName ?: return
        // The tie-up title is logged under the song-name key that music results also use.
        logEvent5(
            UiEvent.SEARCH_RESULT_SELECT_TIE_UP,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.searchWord, searchWord, // 検索ワード
            BundleKey.artistName, artistName, // アーティスト名
            BundleKey.songName, title, // タイトル
            BundleKey.searchResultRank, (searchResultNo + 1).toString(), // 順番
        )
    }

    fun logPurchaseHistory(
        screenName: String?,
        beforeItem: OrderAlbum?,
        afterItem: OrderAlbum?,
    ) {
        // Both snapshots are required. Unlike the other events, this one passes literal key
        // strings to each BundleKey writer instead of keyName, and sends under a fixed event name
        // instead of a UiEvent label.
        beforeItem ?: return
        afterItem ?: return
        val res = createBaseBundle().apply {
            screenName?.let { BundleKey.refetchType.writer.write(this, "再取得タイプ", it) } // パラメータ1
            // The before album ID and product ID come from toString, so they are written every
            // time; the titles and names are written only when they are non-null.
            beforeItem.itemAlbum.albumId.toString()?.let { BundleKey.beforeAlbumId.writer.write(this, "更新前_アルバムID", it) } // パラメータ2
            beforeItem.itemAlbum.albumTitle?.let { BundleKey.beforeAlbumName.writer.write(this, "更新前_アルバム名", it) } // パラメータ3
            beforeItem.itemAlbum.artistName?.let { BundleKey.beforeArtistName.writer.write(this, "更新前_アーティスト名", it) } // パラメータ4
            beforeItem.itemId.toString()?.let { BundleKey.beforeProductId.writer.write(this, "更新前_商品ID", it) } // パラメータ5
            beforeItem.itemTitle?.let { BundleKey.beforeProductTitle.writer.write(this, "更新前_商品タイトル", it) } // パラメータ6
            beforeItem.itemArtistName?.let { BundleKey.beforeProductArtistName.writer.write(this, "更新前_商品アーティスト名", it) } // パラメータ7

            // The after album ID is always written: an album ID of -1 becomes an empty string, so
            // -1L logs "" while 42L logs "42".
            BundleKey.afterAlbumId.writer.write(
                this,
                "更新後_アルバムID",
                if (afterItem.itemAlbum.albumId != -1L) afterItem.itemAlbum.albumId.toString() else ""
            ) // パラメータ8
            afterItem.itemAlbum.albumTitle?.let { BundleKey.afterAlbumName.writer.write(this, "更新後_アルバム名", it) } // パラメータ9
            afterItem.itemAlbum.artistName?.let { BundleKey.afterArtistName.writer.write(this, "更新後_アーティスト名", it) } // パラメータ10
            afterItem.itemTitle?.let { BundleKey.afterProductTitle.writer.write(this, "更新後_商品タイトル", it) } // パラメータ11
            afterItem.itemArtistName?.let { BundleKey.afterProductArtistName.writer.write(this, "更新後_商品アーティスト名", it) } // パラメータ12
        }
        // The bundle is sent before the debug line is printed; that line repeats the same values,
        // including nulls that were left out of the bundle.
        firebaseAnalytics.logEvent("購入履歴商品情報再取得", res)
        Logger.d(
            """
            event name:${"購入履歴商品情報再取得"}
            param1 key:${"再取得タイプ"}, param1 value:$screenName
            param2 key:${"更新前_アルバムID"}, param2 value:${beforeItem.itemAlbum.albumId}
            param3 key:${"更新前_アルバム名"}, param3 value:${beforeItem.itemAlbum.albumTitle}
            param4 key:${"更新前_アーティスト名"}, param4 value:${beforeItem.itemAlbum.artistName}
            param5 key:${"更新前_商品ID"}, param5 value:${beforeItem.itemId.toString()}
            param6 key:${"更新前_商品タイトル"}, param6 value:${beforeItem.itemTitle}
            param7 key:${"更新前_商品アーティスト名"}, param7 value:${beforeItem.itemArtistName}
            param8 key:${"更新後_アルバムID"}, param8 value:${
                if (afterItem.itemAlbum.albumId != -1L) afterItem.itemAlbum.albumId.toString()
                else ""
            }
            param9 key:${"更新後_アルバム名"}, param9 value:${afterItem.itemAlbum.albumTitle}
            param10 key:${"更新後_アーティスト名"}, param10 value:${afterItem.itemAlbum.artistName}
            param11 key:${"更新後_商品タイトル"}, param10 value:${afterItem.itemTitle}            
            param12 key:${"更新後_商品アーティスト名"}, param12 value:${afterItem.itemArtistName}            
            """.trimIndent(),
        )
    }

    // MARK: - General
    fun createBaseBundle(): Bundle {
        // Every event bundle starts here with three common entries read from tracker at call time,
        // so a change in the session shows up in the next event built.
        val res = Bundle()
        BundleKey.userIdentifier.writer.write(
            bundle = res,
            key = "ユーザー識別子",
            value = tracker.readLoginValue()
        )
        BundleKey.memberType.writer.write(
            bundle = res,
            key = "会員種別",
            value = tracker.loginRepository.getPlayingAlbumId().value.toString()
        )
        BundleKey.deviceId.writer.write(
            bundle = res,
            key = "DeviceID",
            value = tracker.readSettingValue()
        )
        return res
    }

    /**
     * Sends an event that carries only the common entries from createBaseBundle.
     */
    fun logEvent(eventNameKey: UiEvent) {
        val res = createBaseBundle()
        firebaseAnalytics.logEvent(eventNameKey.label, res)
        Logger.d("event name:${eventNameKey.label}, no param")
    }

    /**
     * Keeps a fixed layout of seven parameters; only the second key is chosen by the caller, and
     * null values are left out of the bundle.
     */
    fun logPlayback(
        eventNameKey: UiEvent,
        screenId: String?,
        paramKey2: BundleKey<String>,
        paramValue2: String?,
        musicId: String?,
        artistName: String?,
        startSeconds: String?,
        endSeconds: String?,
        connectionState: String?
    ) {
        val res = createBaseBundle().apply {
            screenId?.let { BundleKey.screenId.writer.write(this, "スクリーンID", it) } // パラメータ1
            // paramKey2 is written under its own keyName, while the six fixed slots use literal
            // key strings.
            paramValue2?.let { paramKey2.writer.write(this, paramKey2.keyName, it) } // パラメータ2
            musicId?.let { BundleKey.songId.writer.write(this, "楽曲ID", it) } // パラメータ3
            artistName?.let { BundleKey.artistName.writer.write(this, "アーティスト名", it) } // パラメータ4
            startSeconds?.let { BundleKey.startSeconds.writer.write(this, "開始秒数", it) } // パラメータ5
            endSeconds?.let { BundleKey.endSeconds.writer.write(this, "終了秒数", it) } // パラメータ6
            connectionState?.let { BundleKey.connectionState.writer.write(this, "通信状態", it) } // パラメータ7
        }
        firebaseAnalytics.logEvent(eventNameKey.label, res)
        // The debug text lists all seven slots, so a value that was dropped as null still appears
        // as "null" here.
        Logger.d("""
            event name:${eventNameKey.label}
            param1 key:${"スクリーンID"}, param1 value:$screenId
            param2 key:${paramKey2.keyName}, param2 value:$paramValue2
            param3 key:${"楽曲ID"}, param3 value:$musicId
            param4 key:${"アーティスト名"}, param4 value:$artistName
            param5 key:${"開始秒数"}, param5 value:$startSeconds
            param6 key:${"終了秒数"}, param6 value:$endSeconds
            param7 key:${"通信状態"}, param7 value:$connectionState
            """.trimIndent())
    }

    /**
     * V1 and V2 let each BundleKey carry its own value type, and the key's writer receives the
     * value only after the null check.
     */
    fun <V1, V2> logEvent2(
        eventNameKey: UiEvent,
        param1Key: BundleKey<V1>,
        param1Value: V1?,
        param2Key: BundleKey<V2>,
        param2Value: V2?
    ) {
        val res = createBaseBundle().apply {
            param1Value?.let { param1Key.writer.write(this, param1Key.keyName, it) }
            param2Value?.let { param2Key.writer.write(this, param2Key.keyName, it) }
        }
        firebaseAnalytics.logEvent(eventNameKey.label, res)
        // The debug line prints both values even when one was null and left out of the bundle.
        Logger.d("""
            event name:${eventNameKey.label}
            param1 key:${param1Key.keyName}, param1 value:$param1Value
            param2 key:${param2Key.keyName}, param2 value:$param2Value
            """.trimIndent(),
        )
    }

    /**
     * Six typed key/value pairs, each written through its own key's writer in argument order.
     */
    fun <V1, V2, V3, V4, V5, V6> logEvent6(
        eventNameKey: UiEvent,
        param1Key: BundleKey<V1>,
        param1Value: V1?,
        param2Key: BundleKey<V2>,
        param2Value: V2?,
        param3Key: BundleKey<V3>,
        param3Value: V3?,
        param4Key: BundleKey<V4>,
        param4Value: V4?,
        param5Key: BundleKey<V5>,
        param5Value: V5?,
        param6Key: BundleKey<V6>,
        param6Value: V6?
    ) {
        val res = createBaseBundle().apply {
            // As in logEvent2 and logEvent5, a null value is left out of the bundle.
            param1Value?.let { param1Key.writer.write(this, param1Key.keyName, it) }
            param2Value?.let { param2Key.writer.write(this, param2Key.keyName, it) }
            param3Value?.let { param3Key.writer.write(this, param3Key.keyName, it) }
            param4Value?.let { param4Key.writer.write(this, param4Key.keyName, it) }
            param5Value?.let { param5Key.writer.write(this, param5Key.keyName, it) }
            param6Value?.let { param6Key.writer.write(this, param6Key.keyName, it) }
        }
        firebaseAnalytics.logEvent(eventNameKey.label, res)
        // The debug line shows all six pairs, including any that were null and therefore absent
        // from the bundle.
        Logger.d("""
            event name:${eventNameKey.label}
            param1 key:${param1Key.keyName}, param1 value:$param1Value
            param2 key:${param2Key.keyName}, param2 value:$param2Value
            param3 key:${param3Key.keyName}, param3 value:$param3Value
            param4 key:${param4Key.keyName}, param4 value:$param4Value
            param5 key:${param5Key.keyName}, param5 value:$param5Value
            param6 key:${param6Key.keyName}, param6 value:$param6Value
            """.trimIndent(),
        )
    }
    /**
     * A null value is left out of the bundle.
     */
    fun logEvent1(eventNameKey: UiEvent, paramName: BundleKey<String>, paramValue: String?) {
        val res = createBaseBundle().apply {
            paramValue?.let { paramName.writer.write(this, paramName.keyName, it) }
        }
        firebaseAnalytics.logEvent(eventNameKey.label, res)
        Logger.d("event name:${eventNameKey.label}, " +
                "param key:${paramName.keyName}, " +
                "param value:$paramValue")
    }

    /**
     * The first key is fixed to String values, while the second and third are generic, so callers
     * can pair a String screen ID with values of any type.
     */
    fun <V2, V3> logEvent3(
        eventNameKey: UiEvent,
        paramName1: BundleKey<String>,
        paramValue1: String?,
        paramName2: BundleKey<V2>,
        paramValue2: V2?,
        paramName3: BundleKey<V3>,
        paramValue3: V3?
    ) {
        val res = createBaseBundle().apply {
            // A null value is left out of the bundle, as in logEvent6.
            paramValue1?.let { paramName1.writer.write(this, paramName1.keyName, it) }
            paramValue2?.let { paramName2.writer.write(this, paramName2.keyName, it) }
            paramValue3?.let { paramName3.writer.write(this, paramName3.keyName, it) }
        }
        firebaseAnalytics.logEvent(eventNameKey.label, res)
        Logger.d("""
            event name:${eventNameKey.label}
            param1 key:${paramName1.keyName}, param1 value:$paramValue1
            param2 key:${paramName2.keyName}, param2 value:$paramValue2
            param3 key:${paramName3.keyName}, param3 value:$paramValue3
            """.trimIndent(),
        )
    }

    /**
     * The first key takes String values and the other four are generic; null values are skipped in
     * the bundle but still printed in the debug text.
     */
    fun <V2, V3, V4, V5> logEvent5(
        eventNameKey: UiEvent,
        paramName1: BundleKey<String>,
        paramValue1: String?,
        paramName2: BundleKey<V2>,
        paramValue2: V2?,
        paramName3: BundleKey<V3>,
        paramValue3: V3?,
        paramName4: BundleKey<V4>,
        paramValue4: V4?,
        paramName5: BundleKey<V5>,
        paramValue5: V5?
    ) {
        val res = createBaseBundle().apply {
            paramValue1?.let { paramName1.writer.write(this, paramName1.keyName, it) }
            paramValue2?.let { paramName2.writer.write(this, paramName2.keyName, it) }
            paramValue3?.let { paramName3.writer.write(this, paramName3.keyName, it) }
            paramValue4?.let { paramName4.writer.write(this, paramName4.keyName, it) }
            paramValue5?.let { paramName5.writer.write(this, paramName5.keyName, it) }
        }
        firebaseAnalytics.logEvent(eventNameKey.label, res)
        Logger.d("""
            event name:${eventNameKey.label}
            param1 key:${paramName1.keyName}, param1 value:$paramValue1
            param2 key:${paramName2.keyName}, param2 value:$paramValue2
            param3 key:${paramName3.keyName}, param3 value:$paramValue3
            param4 key:${paramName4.keyName}, param4 value:$paramValue4
            param5 key:${paramName5.keyName}, param4 value:$paramValue5
            """.trimIndent(),
        )
    }

    /**
     * Keys one and four take String values and keys two and three are generic, which lets callers
     * put a String flag such as the local flag last.
     */
    fun <V2, V3> logEvent4(
        eventNameKey: UiEvent,
        paramName1: BundleKey<String>,
        paramValue1: String?,
        paramName2: BundleKey<V2>,
        paramValue2: V2?,
        paramName3: BundleKey<V3>,
        paramValue3: V3?,
        paramName4: BundleKey<String>,
        paramValue4: String?
    ) {
        val res = createBaseBundle().apply {
            // Each value is written only when non-null.
            paramValue1?.let { paramName1.writer.write(this, paramName1.keyName, it) }
            paramValue2?.let { paramName2.writer.write(this, paramName2.keyName, it) }
            paramValue3?.let { paramName3.writer.write(this, paramName3.keyName, it) }
            paramValue4?.let { paramName4.writer.write(this, paramName4.keyName, it) }
        }

        firebaseAnalytics.logEvent(eventNameKey.label, res)
        Logger.d("""
            event name:${eventNameKey.label}
            param1 key:${paramName1.keyName}, param1 value:$paramValue1
            param2 key:${paramName2.keyName}, param2 value:$paramValue2
            param3 key:${paramName3.keyName}, param3 value:$paramValue3
            param4 key:${paramName4.keyName}, param4 value:$paramValue4
            """.trimIndent(),
        )
    }

    /**
     * A null screen name or album logs nothing. The local flag is "0" for ItemAlbum.Cloud and "1"
     * for ItemAlbum.Local, and because the when is used as a value, a new ItemAlbum subtype must
     * be mapped here before this compiles.
     */
    fun logContextMenuAlbum(screenName: String?, album: ItemAlbum?) {
        screenName ?: return
        album ?: return
        logEvent4(
            UiEvent.CTX_MENU_ALBUM,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.albumName, album.albumTitle, // アルバム名
            BundleKey.artistName, album.artistName, // アーティスト名
            BundleKey.localFlag, when (album) { is ItemAlbum.Cloud -> "0"; is ItemAlbum.Local -> "1" }, // ローカル楽曲なら1
        )
    }

    /**
     * Same rules as logContextMenuAlbum for music: the flag is "0" for ItemMusic.Cloud and "1" for
     * ItemMusic.Local, and the when must cover every ItemMusic subtype.
     */
    fun logContextMenuMusic(screenName: String?, music: ItemMusic?) {
        screenName ?: return
        music ?: return
        logEvent4(
            UiEvent.CTX_MENU_MUSIC,
            BundleKey.screenId, ScreenNames.getScreenId(screenName), // スクリーンID
            BundleKey.songName, music.title, // 楽曲名
            BundleKey.artistName, music.artistName, // アーティスト名
            BundleKey.localFlag, when (music) { is ItemMusic.Cloud -> "0"; is ItemMusic.Local -> "1" }, // ローカル楽曲なら1
        )
    }
}
