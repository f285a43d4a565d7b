/*
 * Stores the app's settings, session data and player state in one private SharedPreferences file
 * named "trm_app". The file is not opened when the object is built: each property hands the same
 * lazy handle to a typed preference delegate, so the file is opened on the first property read or
 * write. Each delegate gets a numeric key, a default value and, for enum values, a parser that
 * converts the stored value. The two device ID properties pick a different key when the SDK level
 * is Android 10 or higher. Callers are meant to get the shared object through getInstance rather
 * than by building their own.
 */
package app.settings

import android.content.Context
import android.os.Build

/**
 * Implements BootDao by backing every overridden property with a delegate, so reading or writing a
 * property reads or writes its entry in the shared preferences file. Properties that share the
 * same key number would share one stored entry.
 */
class AppPreferences(context: Context) : BootDao {

    /** 設定値を保持する SharedPreferences（初回アクセス時に取得）*/
    private val observableState = lazy { context.applicationContext.getSharedPreferences("trm_app", Context.MODE_PRIVATE) }
    /** 最終バージョンコード*/
    override var lastVersionCode: Long? by LongPreference(observableState, 1, null)
    /** ミュージック キャッシュサイズ*/
    override var musicCacheSize by EnumPreference(observableState, 2, CacheSize.SIZE_1GB, CacheSizeParser)
    /** ムービーキャッシュサイズ*/
    override var videoCacheSize by EnumPreference(observableState, 3, CacheSize.SIZE_1GB, CacheSizeParser)
    /** キャッシュ保存先*/
    override var cacheSaveLocation by EnumPreference(observableState, 4, StorageLocation.INTERNAL_STORAGE, StorageLocationParser)
    /** 音質*/
    override var soundQuality by EnumPreference(observableState, 5, AudioBitrate.QUALITY_NORMAL, AudioBitrateParser)
    /** WiFi時のみ音楽再生*/
    override var playMusicWifiOnly by BooleanPreference(observableState, 7, false)
    /** 画質*/
    override var imageQuality by EnumPreference(observableState, 8, AudioQuality.QUALITY_NORMAL, QualityParser)
    /** WiFi時のみムービー再生*/
    override var playVideoWifiOnly by BooleanPreference(observableState, 9, true)
    /** プッシュ通知*/
    override var pushEnabled by BooleanPreference(observableState, 10, true)
    /** 起動画面 */
    override var launchScreen: HomeTab by EnumPreference(observableState, 11, HomeTab.HOME, HomeTabParser)
    /** デバイスID（Android 10 以上では別キーに保存）*/
    override var deviceId: String? by StringPreference(spref = observableState, key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 12 else 13, defaultValue = null, encrypt = false)
    /** ハッシュ化デバイスID（Android 10 以上では別キーに保存）*/
    override var hashedDeviceId: String? by StringPreference(spref = observableState, key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 14 else 15, defaultValue = null, encrypt = false)
    /** セッションキー*/
    override var sessionKey: String? by StringPreference(spref = observableState, key = 16, defaultValue = null, encrypt = false)
    /** ユーザーID*/
    override var userId: String? by StringPreference(spref = observableState, key = 17, defaultValue = null, encrypt = false)
    /** ユーザーステータス*/
    override var userStatus: Long? by LongPreference(observableState, 18,null)
    /** 決済ステータス*/
    override var paymentStatus: Long? by LongPreference(observableState, 19,null)
    /** ログイン種別*/
    override var loginType: Long? by LongPreference(observableState, 20,null)
    /** マイページ ID*/
    override var myProfileId: Long? by LongPreference(observableState, 21,null)
    /** 許可ドメインリスト
     */
    override var allowDomainList by StringListPreference(observableState, 22)
    /** WebView許可パスリスト
     */
    override var allowWebViewPathList by StringListPreference(observableState, 23)
    /** 接続サーバー環境
     */
    override var frontEnvironment by EnumPreference(observableState, 24, ServerStage.PRE_STAGE2, StageParser, true)
    /** 接続サーバー環境 - Web
     */
    override var frontEnvironmentWeb by StringPreference(observableState, 25, null, true)
    /** 接続サーバー環境 - API
     */
    override var frontEnvironmentApi by StringPreference(observableState, 26, null, true)
    /** 接続サーバー環境 - 名称
     */
    override var frontEnvironmentName by StringPreference(observableState, 27, null, true)
    /** 接続サーバー環境 - リスト
     */
    override var environmentList by PreStagesPreference(observableState)
    /** 有効なIDリスト
     */
    override var enabledShopIdList by StringListPreference(observableState, 29)
    /** 歌詞テキストサイズ*/
    override var lyricsTextSize: Long? by LongPreference(observableState, 30,null)

    /** ストレージアクセス許可確認済みフラグ*/
    override var storagePermissionAsked by BooleanPreference(observableState, 31, false)
    /**
     * Sets the key 31 flag to true through its delegate. This class has no matching reset method,
     * so only a direct write to storagePermissionAsked can clear the flag.
     */
    override fun markStoragePermissionAsked() {
        storagePermissionAsked = true
    }

    /** 初回セットアップ完了フラグ*/
    override var firstTimeSetting by BooleanPreference(observableState, 32, false)
    /**
     * Sets the key 32 first-time setup flag to true. As with the other mark methods, it writes
     * through the delegated setter and does not read the current value first.
     */
    override fun markFirstTimeSetting() {
        firstTimeSetting = true
    }

    /** ホーム画面データ自動リフレッシュ間隔
     */
    override var homeRefreshInterval: Long? by LongPreference(observableState, 33,null)
    /** 情報画面データ自動リフレッシュ間隔
     */
    override var infoRefreshInterval: Long? by LongPreference(observableState, 34,null)

    /** 登録画像のURL
     *
     */
    override var registerImageUrl: String? by StringPreference(spref = observableState, key = 35, defaultValue = "", encrypt = false)

    /** 前回認証チェック日時
     */
    override var authCheckDate: Long? by LongPreference(observableState, 36,null)

    /** プッシュメッセージの通知ID
     */
    override var pushMessageId: String? by StringPreference(spref = observableState, key = 37, defaultValue = "", encrypt = false)


    /** FirebaseToken */
    override var firebaseToken: String? by StringPreference(observableState, 38, null, encrypt = false)
    /** アプリ起動回数 */
    override var bootCount: Long? by LongPreference(observableState, 39,null)

    /** 仮想カレンダー日時 */
    override var virtualCalendarDatetime: Long? by LongPreference(observableState, 40,null)
    /** 仮想カレンダー日時の有効設定
     */
    override var virtualCalendarDatetimeEnabled: Boolean by BooleanPreference(observableState, 41,false)

    /** 仮想ユーザステータス
     */
    override var virtualCalendarMembershipStatus: MembershipStatus by EnumPreference(observableState, 42, MembershipStatus.NON_MEMBER, MembershipStatusParser)
    /**
     * ユーザーステータスの仮想
     */
    override var virtualCalendarMembershipStatusEnabled: Boolean by BooleanPreference(observableState, 43, false)
    /**
     * BSSIDの仮想
     */
    override var virtualBssidEnabled: Boolean by BooleanPreference(observableState, 46, false)
    /** DRM 認証 サーバー*/
    override var drmLicenseServer: String? by StringPreference(observableState, 48,null, false)
    /** ミュージック再生と同時に自動キャッシュ*/
    override var cacheSaveDuringPlaybackMusic: AutoCacheChoice by EnumPreference(observableState, 49, AutoCacheChoice.PLAYING_ONLY, AutoCacheChoiceParser)
    /** ビデオ再生と同時に自動キャッシュ*/
    override var cacheSaveDuringPlaybackVideo: AutoCacheChoice by EnumPreference(observableState, 50, AutoCacheChoice.NOT_SAVE, AutoCacheChoiceParser)
    /** Webポップアップ非表示URLパスリスト*/
    override var webPopupHideUrlPathList by StringListPreference(observableState, 51)

    /** リピートモード*/
    override var musicRepeatMode: Long? by LongPreference(spref = observableState, key = 52, defaultValue = null)
    /** シャッフルモード*/
    override var musicShuffleEnabled: Boolean by BooleanPreference(spref = observableState, key = 53, defaultValue = false)
    /** プレイリスト*/
    override var musicPlaylist: String? by StringPreference(spref = observableState, key = 54, defaultValue = null, encrypt = false)
    /** プレイリスト再生位置*/
    override var musicPlaylistPosition: Long? by LongPreference(spref = observableState, key = 55, defaultValue = null)



    /**
     * Video playlist, stored as a single nullable string under key 56. It pairs with
     * videoPlaylistPosition, in the same way musicPlaylist pairs with musicPlaylistPosition.
     */
    override var videoPlaylist: String? by StringPreference(spref = observableState, key = 56, defaultValue = null, encrypt = false)



    /**
     * Position within the video playlist, stored under key 57. It defaults to null, so callers
     * must handle the case where no position has been saved.
     */
    override var videoPlaylistPosition: Long? by LongPreference(spref = observableState, key = 57, defaultValue = null)



    /**
     * Nullable string under key 58, with no value until it is first written.
     */
    override var videoFieldId: String? by StringPreference(spref = observableState, key = 58, defaultValue = null, encrypt = false)




    /**
     * Equalizer on/off switch under key 59. It is off until it is explicitly set.
     */
    override var equalizerEnabled: Boolean by BooleanPreference(spref = observableState, key = 59, defaultValue = false)




    /**
     * Name or identifier of the selected equalizer preset, stored under key 60. It defaults to
     * null.
     */
    override var equalizerPreset: String? by StringPreference(spref = observableState, key = 60, defaultValue = null, encrypt = false)




    /**
     * Band levels for the current equalizer settings, kept as one string under key 61. Any parsing
     * of the string happens outside this class.
     */
    override var equalizerSettingsBandLevel: String? by StringPreference(spref = observableState, key = 61, defaultValue = null, encrypt = false)




    /**
     * Band levels for the custom preset, kept separate from the current settings under key 62.
     */
    override var equalizerCustomPresetBandLevel: String? by StringPreference(spref = observableState, key = 62, defaultValue = null, encrypt = false)




    /**
     * List of custom equalizer presets under key 63. Like the other list properties, it passes no
     * explicit default value.
     */
    override var equalizerCustomizedPresetList by StringListPreference(observableState, 63)

    /** プライバシーポリシー同意済みフラグ*/
    override var agreementPrivacyPolicyFlag: Long? by LongPreference(spref = observableState, key = 64, defaultValue = null)
    /** 利用規約同意済みフラグ*/
    override var agreementTermsOfServiceFlag: Long? by LongPreference(spref = observableState, key = 65, defaultValue = null)


    /** システムUIのナイトモード設定*/
    override var systemUiNightMode: Int? by IntegerPreference(observableState, -1)

    /**
     * Tooltip-shown flag under key 67. It defaults to false, so the tooltip counts as not shown
     * until markTooltipDisplayed runs.
     */
    override var tooltipDisplayed: Boolean by BooleanPreference(spref = observableState, key = 67, defaultValue = false)
    /**
     * Marks the tooltip as shown by writing true to key 67. Calling it more than once only
     * rewrites the same value.
     */
    override fun markTooltipDisplayed() {
        tooltipDisplayed = true
    }

    /** 利用者投稿注意事項に同意済みフラグ
     */
    override var agreementCommunityGuideLineFlag: Long? by LongPreference(spref = observableState, key = 68, defaultValue = -1)

    /** 購入履歴リストのソート順*/
    override var orderListSortOrder: SortOrder2 by EnumPreference(spref = observableState, key = 69, defaultValue = SortOrder2.PURCHASE_DATA_ASC, parser = SortOrderParser)
    /** 購入履歴リストのお気に入りフィルタ
     */
    override var orderListFavoriteFilter: Boolean by BooleanPreference(spref = observableState, key = 71, defaultValue = false)
    /** 購入履歴リストのストリーミングフィルタ
     */
    override var orderListStreamFilter: Boolean by BooleanPreference(spref = observableState, key = 72, defaultValue = true)
    /** 次の注文シーケンス番号*/
    override var nextOrderSeq: Long? by LongPreference(spref = observableState, key = 70, defaultValue = -1)
    /** 購入履歴連携済みフラグ
     */
    override var isOrderHistoryLinked: Boolean by BooleanPreference(spref = observableState, key = 73, defaultValue = false)

    /**
     * Boolean under key 74 with a default of false. It has no explicit type because the type is
     * inferred from the delegate.
     */
    override var forceNotLinkage by BooleanPreference(spref = observableState, key = 74, defaultValue = false)

    /** 購入リスト 表示形式*/
    override var orderListLayoutOption: ListLayout by EnumPreference(spref = observableState, key = 75, defaultValue = ListLayout.DEFAULT_LIST, parser = ListLayoutParser)
    /** 購入リストを最後に再取得した日時*/
    override var orderListRefetchedDate: String? by StringPreference(spref = observableState, key = 76, defaultValue = null, encrypt = false)
    /**
     * Unlike most of the Long properties here, this one defaults to 0L instead of null.
     */
    override var towerConnectStatus: Long? by LongPreference(spref = observableState, key = 77, defaultValue = 0L)
    /**
     * Boolean under key 78 that defaults to false. It sits next to orderListRefetchedDate, which
     * holds its date as a string under key 76.
     */
    override var orderListRefetchedStatus: Boolean by BooleanPreference(spref = observableState, key = 78, defaultValue = false)

    /**
     * Boolean under key 79, given positionally with a default of false and no explicit encrypt
     * argument.
     */
    override var appVersionEnabled: Boolean by BooleanPreference(observableState, 79, false)

    /**
     * Holds the single shared instance of the class, created lazily by getInstance.
     */
    companion object factory {
        // Volatile makes an instance assigned inside the lock visible to threads that read it on
        // the fast path outside the lock.
        @Volatile
        private var instance: AppPreferences? = null

        // Only the context from the first successful call is used, and its application context is
        // resolved when the file is first opened. Contexts passed in later calls are ignored once
        // the instance exists.
        fun getInstance(context: Context): AppPreferences {
            // Returns the existing instance without locking when it is already set. Otherwise it
            // takes the lock on the companion object.
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance. Building the instance is cheap because the
                // preferences file is opened lazily.
                instance ?: AppPreferences(context).apply {
                    // The instance is assigned inside apply, so it is stored before the lock is
                    // released and the same object is returned.
                    instance = this
                }
            }
        }
    }

}
