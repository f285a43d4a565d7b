package app.settings

import jp.alvono.recmusic.data.api.response.BootResponse

/**
 * The app's stored settings and state ("trm_app" preferences), as AppPreferences keeps them.
 */
interface BootDao {
    var lastVersionCode: Long?
    var musicCacheSize: CacheSize
    var videoCacheSize: CacheSize
    var cacheSaveLocation: StorageLocation
    var soundQuality: AudioBitrate
    var playMusicWifiOnly: Boolean
    var imageQuality: AudioQuality
    var playVideoWifiOnly: Boolean
    var pushEnabled: Boolean
    var launchScreen: HomeTab
    var deviceId: String?
    var hashedDeviceId: String?
    var sessionKey: String?
    var userId: String?
    var userStatus: Long?
    var paymentStatus: Long?
    var loginType: Long?
    var myProfileId: Long?
    var allowDomainList: List<String>
    var allowWebViewPathList: List<String>
    var frontEnvironment: ServerStage
    var frontEnvironmentWeb: String?
    var frontEnvironmentApi: String?
    var frontEnvironmentName: String?
    var environmentList: List<BootResponse.PreStages?>
    var enabledShopIdList: List<String>
    var lyricsTextSize: Long?
    var storagePermissionAsked: Boolean
    fun markStoragePermissionAsked()
    var firstTimeSetting: Boolean
    fun markFirstTimeSetting()
    var homeRefreshInterval: Long?
    var infoRefreshInterval: Long?
    var registerImageUrl: String?
    var authCheckDate: Long?
    var pushMessageId: String?
    var firebaseToken: String?
    var bootCount: Long?
    var virtualCalendarDatetime: Long?
    var virtualCalendarDatetimeEnabled: Boolean
    var virtualCalendarMembershipStatus: MembershipStatus
    var virtualCalendarMembershipStatusEnabled: Boolean
    var virtualBssidEnabled: Boolean
    var drmLicenseServer: String?
    var cacheSaveDuringPlaybackMusic: AutoCacheChoice
    var cacheSaveDuringPlaybackVideo: AutoCacheChoice
    var webPopupHideUrlPathList: List<String>
    var musicRepeatMode: Long?
    var musicShuffleEnabled: Boolean
    var musicPlaylist: String?
    var musicPlaylistPosition: Long?
    var videoPlaylist: String?
    var videoPlaylistPosition: Long?
    var videoFieldId: String?
    var equalizerEnabled: Boolean
    var equalizerPreset: String?
    var equalizerSettingsBandLevel: String?
    var equalizerCustomPresetBandLevel: String?
    var equalizerCustomizedPresetList: List<String>
    var agreementPrivacyPolicyFlag: Long?
    var agreementTermsOfServiceFlag: Long?
    var systemUiNightMode: Int?
    var tooltipDisplayed: Boolean
    fun markTooltipDisplayed()
    var agreementCommunityGuideLineFlag: Long?
    var orderListSortOrder: SortOrder2
    var orderListFavoriteFilter: Boolean
    var orderListStreamFilter: Boolean
    var nextOrderSeq: Long?
    var isOrderHistoryLinked: Boolean
    var forceNotLinkage: Boolean
    var orderListLayoutOption: ListLayout
    var orderListRefetchedDate: String?
    var towerConnectStatus: Long?
    var orderListRefetchedStatus: Boolean
    var appVersionEnabled: Boolean
}
