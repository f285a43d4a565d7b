/*
 * Groups sixteen home-screen sections into one immutable value that is passed around as a unit.
 */
package jp.alvono.recmusic.model

/**
 * The notice and maintenance sections are bare ItemInfo lists, unlike the dedicated wrapper types
 * used for the other fourteen fields.
 */
data class Home(
    val homeNewReleaseAlbum: HomeNewReleaseAlbum,
    val homeTopicsLink: HomeTopics,
    val homeSlot: HomeSlot,
    val homeTowerRecordsPlaylist: HomeTowerRecordsPlaylist,
    val homeFavoriteList: HomeFavoriteList,
    val homeRecommend: HomeRecommend,
    val homePlaybackHistory: HomePlaybackHistory,
    val homeRanking: HomeRanking,
    val homeVideo: HomeVideo,
    val homeFeatureBanner: HomeFeatureBanner,
    val homeRecommendAlbum: HomeRecommendAlbum,
    val homeArtistPlaylist: HomeArtistPlaylist,
    val homeThemePlaylist: HomeThemePlaylist,
    val homeNoticeList: List<ItemInfo>,
    val homeMaintenanceList: List<ItemInfo>,
    val homeNewsList: HomeNewsList
)
