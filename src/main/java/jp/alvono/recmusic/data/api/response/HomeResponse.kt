/*
 * Turns the home screen API reply into the app's Home model and into Room entities for notices,
 * maintenance entries and news. HomeResponse holds one array per home section. toHome maps each
 * array to its section model, attaches a fixed title and looks up download state in the downloaded
 * lists the caller passes in. The three toRoom functions work apart from toHome and from each
 * other. Each converts one whole list and marks an item read when the caller's list of read
 * records holds an entry with the same id.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoInfo
import app.db.entity.NewsEntity
import app.db.entity.Notice
import app.db.entity.RoomMaintenanceEntity
import jp.alvono.recmusic.model.Home
import jp.alvono.recmusic.model.HomeArtistPlaylist
import jp.alvono.recmusic.model.HomeFavoriteList
import jp.alvono.recmusic.model.HomeFeatureBanner
import jp.alvono.recmusic.model.HomeItemBanner
import jp.alvono.recmusic.model.HomeItemNews
import jp.alvono.recmusic.model.HomeItemTopics
import jp.alvono.recmusic.model.HomeNewReleaseAlbum
import jp.alvono.recmusic.model.HomeNewsList
import jp.alvono.recmusic.model.HomePlaybackHistory
import jp.alvono.recmusic.model.HomeRanking
import jp.alvono.recmusic.model.HomeRecommend
import jp.alvono.recmusic.model.HomeRecommendAlbum
import jp.alvono.recmusic.model.HomeSlot
import jp.alvono.recmusic.model.HomeThemePlaylist
import jp.alvono.recmusic.model.HomeTopics
import jp.alvono.recmusic.model.HomeTowerRecordsPlaylist
import jp.alvono.recmusic.model.HomeVideo
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemInfo
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo

/**
 * Server reply for the home screen, holding one array per home section plus notices, maintenance
 * entries and news. Each array defaults to empty, result to null and message to an empty string.
 * This lets toHome map every section without null checks on the arrays themselves.
 */
data class HomeResponse(
    override val result: Long? = null,
    override val message: String = "",

    val newReleaseAlbumList: Array<ResponseDataAlbum.Common> = arrayOf(),
    val topicsLinkList: Array<Topics> = arrayOf(),
    val slotList: Array<Slot> = arrayOf(),
    val favoriteList: Array<Favorite> = arrayOf(),
    val towerRecordsPlaylistList: Array<ResponseDataPlaylist.Common> = arrayOf(),
    val recommendPlaylistList: Array<ResponseDataPlaylist.Recommend> = arrayOf(),
    val playbackHistoryList: Array<Music.Mixed> = arrayOf(),
    val musicRankingList: Array<Music.Cloud> = arrayOf(),

    val videoList: Array<ResponseDataVideo.Common> = arrayOf(),
    val featureBannerList: Array<Banner> = arrayOf(),
    val recommendAlbumList: Array<ResponseDataAlbum.Common> = arrayOf(),
    val recommendArtistPlaylistList: Array<ResponseDataPlaylist.Common> = arrayOf(),
    val themePlaylistList: Array<ResponseDataPlaylist.Common> = arrayOf(),

    // お知らせ
    val noticeList: Array<Info> = arrayOf(),
    val maintenanceList: Array<Info> = arrayOf(),
    val newsList: Array<News> = arrayOf()
) : HttpResponse

/**
 * Section titles are fixed strings set here, not read from the response, and the feature banner
 * section gets an empty title. Notices and maintenance entries are cut to their first three after
 * mapping, so five notices give the first three in response order; news is not cut. A slot with no
 * category falls back to ALBUM. Each downloaded-list lookup scans the list once per item, and when
 * several entries share a trackId the first one wins.
 */
fun HomeResponse.toHome(
    downloadedCloudMusicList: List<DownloadedMusicEntity>,
    downloadedCloudVideoList: List<DownloadedVideoInfo>,
): Home {
    // Builds the home model from the response, replacing missing numbers with -1 (0 in favorites)
    // and missing strings with "", so the UI never sees null fields. isFavorite is true only when
    // isFavorite is exactly true; null counts as false. Download state for playback history,
    // ranking and video is resolved by matching trackId against the given downloaded lists.
    return Home(
        homeNewReleaseAlbum = HomeNewReleaseAlbum(
            title = "ニューリリース",
            itemAlbums = newReleaseAlbumList.map { common ->
                ItemAlbum.Cloud(
                    albumId = common.albumId ?: -1L,
                    albumTitle = common.albumTitle ?: "",
                    artistId = common.artistId ?: -1L,
                    artistName = common.artistName ?: "",
                    imageUrl = common.imageUrl ?: "",
                    trackCount = common.trackCount ?: -1,
                    salesDate = common.salesDate ?: "",
                    isFavorite = common.isFavorite == true,
                )
            }
        ),
        homeTopicsLink = HomeTopics(
            title = "ピックアップ",
            itemTopics = topicsLinkList.map { topics ->
                HomeItemTopics(
                    topicsId = topics.topicsId ?: -1L,
                    title = topics.title ?: "",
                    linkUrl = topics.linkUrl ?: "",
                    urlType = topics.urlType ?: -1L,
                )
            }
        ),
        homeSlot = HomeSlot(
            title = "スロット",
            slotList = slotList.map { slot ->
                Slot(
                    slotId = slot.slotId ?: -1L,
                    slotTitle = slot.slotTitle ?: "",
                    slotCategory = slot.slotCategory ?: Slot.SlotCategory.ALBUM,
                    slotContentsList = slot.slotContentsList ?: emptyArray(),
                )
            }
        ),
        homeTowerRecordsPlaylist = HomeTowerRecordsPlaylist(
            title = "タワーレコードプレイリスト",
            itemPlaylists = towerRecordsPlaylistList.map { common ->
                ItemPlaylist.Playlist(
                    playlistId = common.playlistId ?: -1L,
                    playlistName = common.playlistName ?: "",
                    imageUrl = common.imageUrl ?: "",
                    description = common.description ?: "",
                    isFavorite = common.isFavorite == true,
                    playlistType = common.playlistType ?: -1L,
                    profile = common.profile?.convertResponseProfileToProfile() ?: jp.alvono.recmusic.model.Profile.EMPTY,
                )
            }
        ),
        homeFavoriteList = HomeFavoriteList(
            title = "お気に入り",
            favoriteSlotList = run {
                // Copies each favorite with defaults filled in: 0 instead of -1 for missing ids
                // and types, an empty FourImagesUrl and a Profile of 0 and empty strings;
                // availableFlag is copied unchanged. The slot-building loop below reads these
                // copies, not the raw response entries.
                val favorites = favoriteList.map { favorite ->
                    Favorite(
                        category = favorite.category ?: 0,
                        imageUrl = favorite.imageUrl ?: "",
                        fourImagesUrl = favorite.fourImagesUrl ?: FourImagesUrl(),
                        title = favorite.title ?: "",
                        albumTitle = favorite.albumTitle ?: "",
                        albumId = favorite.albumId ?: 0,
                        artistName = favorite.artistName ?: "",
                        artistId = favorite.artistId ?: 0,
                        playlistId = favorite.playlistId ?: 0L,
                        playlistName = favorite.playlistName ?: "",
                        userPlaylistId = favorite.userPlaylistId ?: 0L,
                        playlistType = favorite.playlistType ?: 0L,
                        profile = favorite.profile ?: Profile(0L, "", ""),
                        availableFlag = favorite.availableFlag,
                    )
                }
                // Adds exactly one FavoriteSlot per favorite, in response order and with no
                // filtering, so slot i matches favoriteList entry i. An entry whose category maps
                // to none of the four handled categories is still added, with null contents.
                mutableListOf<FavoriteSlot>().apply {
                    favorites.forEach { favorite ->
                        val slotCategory = favorite.category?.let {
                            // A null category leaves slotCategory null, and the when below then
                            // sends it to the else branch, so that slot gets null contents.
                            FavoriteSlot.SlotCategory.fromValue(it)
                        }
                        add(
                            FavoriteSlot(
                                slotCategory = slotCategory,
                                slotContentsList = when (slotCategory) {
                                    // The description is always empty for playlist favorites here,
                                    // and the cover falls back to an empty string when imageUrl is
                                    // missing.
                                    FavoriteSlot.SlotCategory.PLAYLIST -> SlotContent.Playlist(
                                        playlistId = favorite.playlistId ?: 0L,
                                        userPlaylistId = favorite.userPlaylistId ?: 0L,
                                        playlistName = favorite.playlistName ?: "",
                                        description = "",
                                        imageUrl = favorite.imageUrl ?: "",
                                        imageUrls = favorite.fourImagesUrl?.run {
                                            // Gives exactly four URLs whenever fourImagesUrl is
                                            // present and keeps gaps as empty strings, so having
                                            // only imageUrl1 = a gives a followed by three empty
                                            // strings; an absent fourImagesUrl gives an empty
                                            // list.
                                            listOf(
                                                imageUrl1 ?: "",
                                                imageUrl2 ?: "",
                                                imageUrl3 ?: "",
                                                imageUrl4 ?: ""
                                            )
                                        } ?: emptyList(),
                                        playlistType = favorite.playlistType ?: 0,
                                        profile = favorite.profile,
                                        availableFlag = favorite.availableFlag,
                                    )

                                    // salesDate is not carried by the favorite response, so it is
                                    // always an empty string here.
                                    FavoriteSlot.SlotCategory.ALBUM -> SlotContent.Album(
                                        albumTitle = favorite.albumTitle ?: "",
                                        albumId = favorite.albumId ?: 0L,
                                        artistName = favorite.artistName ?: "",
                                        artistId = favorite.artistId ?: 0L,
                                        salesDate = "",
                                        imageUrl = favorite.imageUrl ?: "",
                                    )

                                    // isFavorite is set to true for every artist here, since each
                                    // entry comes from the favorite list; no flag from the
                                    // response is read.
                                    FavoriteSlot.SlotCategory.ARTIST -> SlotContent.Artist(
                                        artistId = favorite.artistId ?: 0L,
                                        artistName = favorite.artistName ?: "",
                                        imageUrl = favorite.imageUrl ?: "",
                                        isFavorite = true
                                    )

                                    // The favorite songs entry takes its display name from the
                                    // favorite's title field.
                                    FavoriteSlot.SlotCategory.FAVORITE_MUSICS -> SlotContent.FavoriteMusics(
                                        name = favorite.title ?: "",
                                        imageUrl = favorite.imageUrl ?: ""
                                    )

                                    else -> null
                                }
                            )
                        )
                    }
                }
            }
        ),
        homeRecommend = HomeRecommend(
            title = "あなたにおすすめ",
            itemRecommend = recommendPlaylistList.map { recommend ->
                ItemPlaylist.Recommend(
                    playlistId = recommend.playlistId ?: -1L,
                    playlistName = recommend.playlistName ?: "",
                    imageUrl = recommend.fourImagesUrl?.imageUrl1 ?: "",
                    imageUrls = recommend.fourImagesUrl?.run {
                        // Follows the same four-slot rule as favorite playlists: four entries with
                        // empty strings for missing URLs, or an empty list when fourImagesUrl is
                        // absent. The imageUrl above is simply the first of these URLs.
                        listOf(
                            imageUrl1 ?: "",
                            imageUrl2 ?: "",
                            imageUrl3 ?: "",
                            imageUrl4 ?: "",
                        )
                    } ?: emptyList(),
                    description = recommend.description ?: "",
                    isFavorite = recommend.isFavorite == true,
                    playlistType = recommend.playlistType ?: -1L,
                    profile = recommend.profile?.convertResponseProfileToProfile() ?: jp.alvono.recmusic.model.Profile.EMPTY,
                )
            }
        ),
        homePlaybackHistory = HomePlaybackHistory(
            title = "再生履歴",
            itemMusics = playbackHistoryList.map { mixed ->
                Music.Mixed.convertResponseMusicToItemMusic(
                    musicResponse = mixed,
                    downloadedCloudMusic = downloadedCloudMusicList.firstOrNull { it.trackId == mixed.trackId }
                )
            }
        ),
        homeRanking = HomeRanking(
            title = "ランキング",
            itemMusics = musicRankingList.map { cloud ->
                ItemMusic.Cloud.convertResponseMusicToItemMusic(
                    cloudMusic = cloud,
                    downloadedMusic = downloadedCloudMusicList.firstOrNull { it.trackId == cloud.trackId }
                )
            }
        ),
        homeVideo = HomeVideo(
            title = "ミュージックビデオ",
            itemVideos = videoList.map { common ->
                common.toItemVideo(
                    downloadedCloudVideoList.firstOrNull {
                        // A video with no matching trackId in the downloaded list passes null to
                        // toItemVideo; with duplicates, the first match is used.
                        it.trackId == common.trackId
                    }
                )
            }
        ),
        homeFeatureBanner = HomeFeatureBanner(
            title = "",
            itemBanners = featureBannerList.map { banner ->
                HomeItemBanner(
                    bannerId = banner.bannerId ?: -1L,
                    imageUrl = banner.imageUrl ?: "",
                    linkUrl = banner.linkUrl ?: "",
                )
            }
        ),
        homeRecommendAlbum = HomeRecommendAlbum(
            title = "アルバム",
            itemAlbums = recommendAlbumList.map { common ->
                ItemAlbum.Cloud(
                    albumId = common.albumId ?: -1L,
                    albumTitle = common.albumTitle ?: "",
                    artistId = common.artistId ?: -1L,
                    artistName = common.artistName ?: "",
                    imageUrl = common.imageUrl ?: "",
                    trackCount = common.trackCount ?: -1,
                    salesDate = common.salesDate ?: "",
                    isFavorite = common.isFavorite == true,
                )
            }
        ),
        homeArtistPlaylist = HomeArtistPlaylist(
            title = "アーティストプレイリスト",
            itemPlaylists = recommendArtistPlaylistList.map { common ->
                ItemPlaylist.Playlist(
                    playlistId = common.playlistId ?: -1L,
                    playlistName = common.playlistName ?: "",
                    imageUrl = common.imageUrl ?: "",
                    description = common.description ?: "",
                    isFavorite = common.isFavorite == true,
                    playlistType = common.playlistType ?: -1L,
                    profile = common.profile?.convertResponseProfileToProfile() ?: jp.alvono.recmusic.model.Profile.EMPTY,
                )
            }
        ),
        homeThemePlaylist = HomeThemePlaylist(
            title = "テーマプレイリスト",
            itemPlaylists = themePlaylistList.map { common ->
                ItemPlaylist.Playlist(
                    playlistId = common.playlistId ?: -1L,
                    playlistName = common.playlistName ?: "",
                    imageUrl = common.imageUrl ?: "",
                    description = common.description ?: "",
                    isFavorite = common.isFavorite == true,
                    playlistType = common.playlistType ?: -1L,
                    profile = common.profile?.convertResponseProfileToProfile() ?: jp.alvono.recmusic.model.Profile.EMPTY,
                )
            }
        ),
        homeNoticeList = noticeList
            .map { info ->
                ItemInfo(
                    noticeId = info.noticeId ?: -1L,
                    date = info.date ?: -1L,
                    title = info.title ?: "",
                    description = info.text ?: ""
                )
            }
            .take(3),
        homeMaintenanceList = maintenanceList
            .map { info ->
                ItemInfo(
                    noticeId = info.noticeId ?: -1L,
                    date = info.date ?: -1L,
                    title = info.title ?: "",
                    description = info.text ?: ""
                )
            }
            .take(3),
        homeNewsList = HomeNewsList(
            title = "ニュース",
            newsList = newsList.map { news ->
                HomeItemNews(
                    newsId = news.newsId ?: -1L,
                    newsUrl = news.newsUrl ?: "",
                    newsImageUrl = news.newsImageUrl ?: "",
                    startDate = news.startDate ?: "",
                )
            }
        )
    )
}

/**
 * Builds one maintenance entity for every maintenance entry in response order, not just the three
 * kept by toHome. isRead is true when any record in readMaintenanceList has the same noticeId. For
 * example, ids 10 and 11 with only 11 in the read list give false, then true. An empty read list
 * marks every entry unread.
 */
fun HomeResponse.toRoomMaintenanceEntityList(readMaintenanceList: List<RoomMaintenanceEntity>): List<RoomMaintenanceEntity> {
    // Each lookup scans the whole read list, so the cost grows with the size of both lists.
    return maintenanceList.map { info ->
        Info.convertResponseInfoToRoomMaintenanceEntity(
            info = info,
            isRead = readMaintenanceList.any { info.noticeId == it.noticeId }
        )
    }
}

/**
 * Uses the same read-matching rule as the maintenance conversion, applied to the full notice list
 * and matched on noticeId.
 */
fun HomeResponse.toRoomNoticeEntityList(readNoticeList: List<Notice>): List<Notice> {
    return noticeList.map { info ->
        Info.convertResponseInfoToRoomNoticeEntity(
            info = info,
            isRead = readNoticeList.any { info.noticeId == it.noticeId }
        )
    }
}

/**
 * Marks each news item read when readNewsList holds an entry with the same newsId. Every news item
 * is converted, and duplicates in the read list change nothing.
 */
fun HomeResponse.toRoomNewsEntityList(readNewsList: List<NewsEntity>): List<NewsEntity> {
    return newsList.map { news ->
        News.convertResponseNewsToRoomNewsEntity(
            news = news,
            isRead = readNewsList.any { news.newsId == it.newsId }
        )
    }
}
