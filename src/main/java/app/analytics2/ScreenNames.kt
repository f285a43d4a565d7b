/*
 * Translates Japanese screen names into fixed snake_case screen IDs within the analytics2 package.
 * The object holds a single read-only map, built once when the object is first accessed, that
 * pairs each screen name with its ID. getScreenId looks a name up in that map and returns
 * "unknown" for null or for any name the map lacks. Because the map is the only state and is never
 * changed, callers need no setup or call order before asking for an ID.
 */
package app.analytics2

/**
 * Being a Kotlin object, this is a single shared instance, so every caller reads the same map and
 * no instance has to be created or passed around.
 */
object ScreenNames {
    /**
     * Keys must match the caller's string exactly, character for character, including full-width
     * parentheses and the katakana spelling as written here. Any difference, such as an extra
     * space, misses the entry and yields "unknown". mapOf keeps insertion order, and when a key
     * appears more than once only the last pair's value is stored, so the later pair decides the
     * result. Adding a screen means adding one pair here, and getScreenId picks it up with no
     * other change. The map is public, so other code can also read or iterate the pairs directly.
     * Values are not checked for uniqueness, so two names can share one ID.
     */
    val screenIds = mapOf(
        "スプラッシュ" to "splash",
        "起動時設定画面" to "initial_setting",
        "ホーム" to "home",
        "ホーム_ニューリリースアルバム一覧" to "home_more_new_release_album",
        "ホーム_あなたにおすすめプレイリスト一覧" to "home_more_recommend",
        "ホーム_デイリーランキング楽曲一覧" to "home_more_ranking_music",
        "ホーム_デイリーランキングプレイリスト一覧" to "home_more_ranking_playlist",
        "ホーム_デイリーランキングミュージックビデオ一覧" to "home_more_ranking_video",
        "ホーム_ミュージックビデオ一覧" to "home_more_video",
        "ホーム_タワレコスタッフこだわり選曲一覧" to "home_more_towerrecords_playlist",
        "ホーム_あなたにおすすめアルバム一覧" to "home_more_recommend_album",
        "ホーム_あなたにおすすめアーティストプレイリスト一覧" to "home_more_recommend_artist_playlist",
        "ホーム_テーマプレイリスト一覧" to "home_more_theme_playlist",
        "お知らせ詳細" to "information",
        "検索" to "search",
        "検索_検索結果_すべてタブ" to "search_result",
        "検索_テーマ毎プレイリスト一覧" to "search_theme_playlist",
        "検索_検索結果_すべてタブ" to "search_result",
        "検索_検索結果_アーティストタブ" to "search_result_more_artist",
        "検索_検索結果_プレイリストタブ" to "search_result_more_playlist",
        "検索_検索結果_楽曲タブ" to "search_result_more_music",
        "検索_検索結果_アルバムタブ" to "search_result_more_album",
        "検索_検索結果_ビデオタブ" to "search_result_more_video",
        "検索_検索結果_タイアップ（TV・CM・映画）タブ" to "search_result_more_tieup",
        "プレイリスト詳細" to "detail_playlist",
        "ユーザープレイリスト詳細" to "detail_user_playlist",
        "アルバム詳細" to "detail_album",
        "アーティスト詳細" to "detail_artist",
        "アーティスト詳細楽曲一覧" to "detail_artist_more_music",
        "アーティスト詳細アルバム一覧" to "detail_artist_more_album",
        "アーティスト詳細ミュージックビデオ一覧" to "detail_artist_more_video",
        "アーティスト詳細関連プレイリスト一覧" to "detail_artist_more_related_playlist",
        "アーティスト詳細関連ユーザープレイリスト一覧" to "detail_artist_more_related_user_playlist",
        "アルバム詳細関連プレイリスト一覧" to "detail_album_more_related_playlist",
        "アルバム詳細関連ユーザープレイリスト一覧" to "detail_album_more_related_user_playlist",
        "ライブラリ" to "library",
        "ライブラリ_Myプレイリスト一覧編集" to "library_my_playlist_sort",
        "ライブラリ_Myプレイリスト詳細" to "library_my_playlist_detail",
        "ライブラリ_Myプレイリスト詳細編集" to "library_my_playlist_detail_edit",
        "ライブラリ_Myプレイリスト詳細編集_Myプレイリストサムネイル設定" to "library_my_playlist_thumbnail",
        "ライブラリ_楽曲追加先プレイリスト選択画面" to "library_music_add_playlist",
        "ライブラリ_Myプレイリスト楽曲追加_配信楽曲" to "library_music_add_select_delivery",
        "ライブラリ_Myプレイリスト楽曲追加_お気に入り" to "library_music_add_select_favorite",
        "ライブラリ_Myプレイリスト楽曲追加_オフライン楽曲" to "library_music_add_select_offline",
        "ライブラリ_お気に入り_楽曲" to "library_favorite_music",
        "ライブラリ_お気に入り_アルバム" to "library_favorite_album",
        "ライブラリ_お気に入り_ミュージックビデオ" to "library_favorite_video",
        "ライブラリ_お気に入り_アーティスト" to "library_favorite_artist",
        "ライブラリ_お気に入り_プレイリスト" to "library_favorite_playlist",
        "ライブラリ_オフライン_アーティスト" to "library_offline_artist",
        "ライブラリ_オフライン_楽曲" to "library_offline_music",
        "ライブラリ_オフライン_アルバム" to "library_offline_album",
        "ライブラリ_オフライン_ビデオ" to "library_offline_video",
        "ライブラリ_オフライン_アーティスト詳細_楽曲" to "library_offline_artist_detail_music",
        "ライブラリ_オフライン_アーティスト詳細_アルバム" to "library_offline_artist_detail_album",
        "ライブラリ_オフライン_アーティスト詳細_ミュージックビデオ" to "library_offline_artist_detail_video",
        "ライブラリ_オフライン_アルバム詳細" to "library_offline_album_detail",
        "ライブラリ_再生履歴_楽曲" to "library_history_music",
        "ライブラリ_再生履歴_アルバム" to "library_history_album",
        "ライブラリ_再生履歴_プレイリスト" to "library_history_playlist",
        "ライブラリ_再生履歴_ミュージックビデオ" to "library_history_video",
        "ライブラリ_再生履歴_楽曲_削除" to "library_history_music_delete",
        "ライブラリ_再生履歴_ミュージックビデオ_削除" to "library_history_video_delete",
        "楽曲フルプレイヤー" to "music_full_player",
        "楽曲ミニプレイヤー" to "music_mini_player",
        "楽曲フルプレイヤー_楽曲一覧" to "player_music_list",
        "ミュージックビデオフルプレイヤー" to "video_full_player",
        "ミュージックビデオミニプレイヤー" to "video_mini_player",
        "歌詞画面" to "lyrics",
        "その他" to "other",
        "その他_お知らせ" to "other_information",
        "その他_お知らせ_サービスからのお知らせ一覧" to "other_information_service",
        "その他_お知らせ_メンテナンス・障害一覧" to "other_information_maintenance",
        "その他_お知らせ_サービスについて" to "other_service",
        "その他_設定" to "other_settings",
        "その他_設定_キャッシュ削除_楽曲" to "other_settings_cache_clear_music",
        "その他_設定_キャッシュ削除_動画" to "other_settings_cache_clear_video",
        "その他_スリープタイマー設定" to "other_sleep_timer",
        "その他_契約に関して" to "other_contract",
        "その他_アプリケーション" to "other_application",
        "その他_アプリケーション_アプリケーション情報" to "other_application_information",
        "その他_アプリケーション_アプリケーション情報_オープンライセンス" to "other_application_information_open_license",
        "WebView" to "web_view",
        "バックグラウウンド" to "background",
        "店頭視聴利用確認" to "in_store_full_play_check",
        "店頭視聴利用開始" to "in_store_full_play_agreement",
        "店頭視聴利用終了" to "in_store_full_play_finish",
        "特典一覧" to "gift_list",
        "特典詳細" to "gift_detail",
        "特典画像ビューワー" to "gift_image_viewer",
        "初回連携画面" to "order_history_first_time",
        "初回連携中画面" to "order_history_sync",
        "購入履歴一覧" to "order_history_list",
        "プライバシーポリシー同意" to "privacy_policy_agreement",
        "利用規約同意" to "terms_agreement",
        "コミュニティガイドライン同意" to "community_guideline_agreement",
        "プロフィール詳細（自分）" to "detail_my_profile",
        "プロフィール詳細（他人）" to "detail_profile",
        "プロフィール編集" to "detail_my_profile_edit",
        "プロフィールサムネイル設定" to "detail_my_profile_thumbnail",
    )

    /**
     * 取得方法,画面名を渡すと画面IDが返ってくる
     */
    fun getScreenId(screen: String?): String {
        // A null argument finds no entry, just like an unlisted name, and both fall through the
        // elvis operator to "unknown", so this never returns null. For example, "ホーム" returns
        // "home", "ホーム " with a trailing space returns "unknown", and null returns "unknown".
        return screenIds[screen] ?: "unknown"
    }
}
