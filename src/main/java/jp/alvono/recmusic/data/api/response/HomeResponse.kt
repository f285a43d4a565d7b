package jp.alvono.recmusic.data.api.response

/**
 * Every list defaults to an empty array, so a home payload that omits a section yields no items
 * rather than null. Being arrays, these fields make the generated equals and hashCode compare by
 * identity, not contents. Result alone stays nullable with no default value.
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
