/*
 * Defines named analytics parameters, each of which copies a String value into an Android Bundle
 * under a fixed key name. A BundleKey pairs a key name with a BundleWriter, and the companion
 * object holds one shared instance per parameter. The writer's write method takes the Bundle, the
 * key and the value as arguments, so it does not read the key name from the BundleKey itself. The
 * writers come in two forms: one stores the value exactly as given, and the other keeps at most
 * its first 100 characters. Several entries reuse the same key name, so they all write to the same
 * Bundle slot.
 */
package app.analytics2

import android.os.Bundle
import androidx.annotation.Size

// Some writers cut the value to its first 100 characters before storing it.
class BundleKey<T>(@Size(min = 1, max = 40) var keyName: String, var writer: BundleWriter<T>) {
    companion object {
        /**
         * Pass-through writer: the value is stored unchanged whatever its length, and an empty
         * string is stored as an empty string rather than skipped.
         */
        val userIdentifier = BundleKey("ユーザー識別子", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val memberType = BundleKey("会員種別", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val deviceId = BundleKey("DeviceID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * Truncating writer: length and substring count UTF-16 chars, and the test is strictly
         * greater than 100. A 100-char value is stored whole, while a 150-char value keeps chars 0
         * to 99 and drops the last 50.
         */
        val screenId = BundleKey("スクリーンID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val contentName = BundleKey("コンテンツ名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val playlistName = BundleKey("プレイリスト名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val albumName = BundleKey("アルバム名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val songName = BundleKey("楽曲名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val artistName = BundleKey("アーティスト名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        /**
         * This entry truncates, but startSeconds and endSeconds further down pass their values
         * through unchanged.
         */
        val seconds = BundleKey("秒数", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val fieldId = BundleKey("フィールドID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val searchWord = BundleKey("検索ワード", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val playbackType = BundleKey("再生種別", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val musicVideoName = BundleKey("MV名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        /**
         * From this entry on, the writers store values untouched. Only the name, text, title and
         * play-type entries further down truncate again.
         */
        val settingValue = BundleKey("設定値", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val repeatType = BundleKey("リピートタイプ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val startSeconds = BundleKey("開始秒数", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val endSeconds = BundleKey("終了秒数", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * This key name is identical to the one used by division. Both call putString, so
         * whichever is written to a given Bundle last replaces the other's value.
         */
        val category = BundleKey("区分", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val targetPlaylistId = BundleKey("編集先プレイリストID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val cacheLocation = BundleKey("キャッシュ保存先", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val audioQualitySetting = BundleKey("音質設定", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val songWifiOnly = BundleKey("楽曲WiFi通信のみ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val songOfflineSave = BundleKey("楽曲オフライン再生保存", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val songCacheSizeSetting = BundleKey("楽曲キャッシュ容量設定", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val videoQualitySetting = BundleKey("画質設定", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val videoWifiOnly = BundleKey("動画WiFi通信のみ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val videoOfflineSave = BundleKey("動画オフライン再生保存", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val videoCacheSizeSetting = BundleKey("動画キャッシュ容量設定", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val pushNotificationSetting = BundleKey("PUSH通知設定", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val launchScreenSetting = BundleKey("アプリ起動設定画面", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val sleepTimerDuration = BundleKey("スリープタイマー時間", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val sortCondition = BundleKey("ソート条件", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val filterCondition = BundleKey("絞り込み条件", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val switchTarget = BundleKey("切り替え先", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * This entry stores the value unchanged, like its neighbours, so any length reaches the
         * Bundle.
         */
        val playbackViaUrlScheme = BundleKey("URLスキーム経由の再生", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val songType = BundleKey("楽曲種別", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val bannerId = BundleKey("バナーID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * Although the name suggests numbers, the rank is typed and stored as a String, like every
         * other value here.
         */
        val searchResultRank = BundleKey("検索結果順位", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val selectionType = BundleKey("選択種別", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * As with the other counts, the value is a String, so callers convert numbers before
         * writing.
         */
        val contentCount = BundleKey("コンテンツ数", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val contentType = BundleKey("コンテンツ種別", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val contentId = BundleKey("コンテンツID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val referrerSource = BundleKey("遷移元ソース", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val referrerMedium = BundleKey("遷移元媒体", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val imageUrl = BundleKey("画像URL", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val bonusId = BundleKey("特典ID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val bonusImageUrl = BundleKey("特典画像URL", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val newsId = BundleKey("ニュースID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val widgetSize = BundleKey("ウィジェットサイズ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val visibility = BundleKey("公開状態", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val playlistId = BundleKey("プレイリストID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val userPlaylistId = BundleKey("ユーザープレイリストID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val profileId = BundleKey("プロフィールID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val hasName = BundleKey("名前設定有無", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val hasImage = BundleKey("画像設定有無", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val albumId = BundleKey("アルバムID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * This is a pass-through String like the other count entries, and the writer neither
         * checks nor converts the value.
         */
        val purchaseHistoryTotalCount = BundleKey("購入履歴全件数", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val availableAlbumCount = BundleKey("配信中アルバム件数", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val additionalFetchCount = BundleKey("追加取得件数", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * This entry shares its key name with category, so writing both into one Bundle leaves
         * only the later value.
         */
        val division = BundleKey("区分", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val linkDuration = BundleKey("連携所要時間", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val notFavoritedOnly = BundleKey("お気に入り未登録のみ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val availableAlbumsOnly = BundleKey("配信中のアルバムのみ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * This entry truncates at 100 chars, like searchWord, but the two use different key names.
         */
        val searchText = BundleKey("検索文字列", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val condition = BundleKey("条件", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val displayFormat = BundleKey("表示形式", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val updateResult = BundleKey("更新結果", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val updateCount = BundleKey("更新件数", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val refetchType = BundleKey("再取得タイプ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * In the before and after groups, the ID entries pass values through, while the name,
         * title and artist entries truncate to 100 chars.
         */
        val beforeAlbumId = BundleKey("更新前_アルバムID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val beforeAlbumName = BundleKey("更新前_アルバム名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val beforeArtistName = BundleKey("更新前_アーティスト名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        /**
         * This product ID is stored whole, like the album IDs in the before and after groups.
         */
        val beforeProductId = BundleKey("更新前_商品ID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val beforeProductTitle = BundleKey("更新前_商品タイトル", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val beforeProductArtistName = BundleKey("更新前_商品アーティスト名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val afterAlbumId = BundleKey("更新後_アルバムID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val afterAlbumName = BundleKey("更新後_アルバム名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val afterArtistName = BundleKey("更新後_アーティスト名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        /**
         * This entry is an after-update title, so it truncates like its before-update counterpart.
         */
        val afterProductTitle = BundleKey("更新後_商品タイトル", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val afterProductArtistName = BundleKey("更新後_商品アーティスト名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val loginType = BundleKey("ログイン種別", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * This entry shares its key name with songId and differs only in truncating. A 120-char ID
         * written here keeps 100 chars, but written through songId it keeps all 120.
         */
        val truncatedSongId = BundleKey("楽曲ID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        /**
         * This is the same key as truncatedSongId, and it stores the value untouched. If both
         * write to one Bundle, the later putString wins.
         */
        val songId = BundleKey("楽曲ID", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * This entry shares its key name with playbackType, and both truncate, so for the same
         * value they store identical data. Writing both into one Bundle leaves only the later
         * value.
         */
        val playType = BundleKey("再生種別", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val connectionState = BundleKey("通信状態", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * Item names are cut at 100 chars, using the same strictly-greater-than test as the other
         * truncating entries.
         */
        val itemName = BundleKey("項目名", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, if (100 < value.length) value.substring(0, 100) else value)
        })
        val premiumFlag = BundleKey("プレミアムフラグ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val carPlayContents = BundleKey("選択コンテンツ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val shuffleState = BundleKey("状態", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val editType = BundleKey("編集タイプ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        val settingState = BundleKey("設定有無", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
        /**
         * This is the last entry, a pass-through writer. Its flag is stored as whatever String the
         * caller supplies, not as a boolean.
         */
        val localFlag = BundleKey("ローカル楽曲フラグ", BundleWriter<String> { b, keyName, value ->
            b.putString(keyName, value)
        })
    }
    /**
     * A fun interface lets each entry supply its writer as a lambda. The in variance means a
     * writer declared for a supertype, such as BundleWriter<Any>, can be used where a
     * BundleWriter<String> is expected.
     */
    fun interface BundleWriter<in V> {
        /**
         * Every implementation shown here calls Bundle.putString, which replaces any value already
         * stored under the same key. Writing a second value under a key therefore overwrites the
         * first rather than adding to it.
         */
        fun write(bundle: Bundle, key: String, value: V)
    }
}
