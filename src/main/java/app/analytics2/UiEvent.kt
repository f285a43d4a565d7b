package app.analytics2

import androidx.annotation.Size

/**
 * UIイベント
 */
enum class UiEvent(@Size(max = 40L, min = 1L) val label: String) {

    //region 起動時

    // 画面表示
    DISPLAYED_SCREEN("画面表示"),

    //endregion

    //region 共通

    // 楽曲のシェア
    SHARE_MUSIC("単曲シェア"),

    // プレイリストのシェア
    SHARE_PLAYLIST("一括シェア"),

    //endregion

    //region プレイヤーUI

    // 再生再開
    PLAY_MUSIC("再生再開"),

    // 一時停止
    PAUSE_MUSIC("一時停止"),

    // 曲送り
    SKIP_NEXT_MUSIC("曲送り"),

    // 曲戻し
    SKIP_PREVIOUS_MUSIC("曲戻し"),

    // シーク
    SEEK_MUSIC("シーク"),

    // MV再生再開
    PLAY_VIDEO("MV再生再開"),

    // MV一時停止
    PAUSE_VIDEO("MV一時停止"),

    // MV曲送り
    SKIP_NEXT_VIDEO("MV曲送り"),

    // MV曲戻し
    SKIP_PREVIOUS_VIDEO("MV曲戻し"),

    // MVシーク
    SEEK_VIDEO("MVシーク"),

    // 楽曲リスト表示
    VIEW_MUSIC_LIST("楽曲リスト表示"),

    // シャッフル
    SHUFFLE("シャッフル"),

    // リピート
    REPEAT("リピート"),

    //endregion

    //region 検索画面

    // 検索実行
    SEARCH_KEYWORD("検索"),

    //endregion

    //region 設定画面

    // 起動時設定
    FIRST_TIME_SETTING("起動時設定"),

    // アプリ設定情報表示
    APP_SETTINGS("アプリ設定情報"),

    // スリープタイマー
    SLEEP_TIMER("スリープタイマー"),

    // ログアウト
    LOGOUT("ログアウト"),

    // 楽曲キャッシュ一括削除
    DELETE_CACHE_ALL_MUSIC("楽曲キャッシュ一括削除"),

    // 動画キャッシュ一括削除
    DELETE_CACHE_ALL_VIDEO("動画キャッシュ一括削除"),

    //endregion

    //region 楽曲リスト画面

    // MV再生開始
    START_VIDEO("MV再生開始"),

    // 楽曲再生開始
    START_MUSIC("楽曲再生開始"),

    // 一括ダウンロード
    DOWNLOAD_ALL("一括ダウンロード"),

    // 楽曲ダウンロード
    DOWNLOAD_SINGLE_MUSIC("単曲ダウンロード"),

    // 楽曲キャッシュ削除
    DELETE_CACHE_SINGLE_MUSIC("単曲キャッシュ削除"),

    // MV動画ダウンロード
    DOWNLOAD_SINGLE_VIDEO("MV単曲ダウンロード"),

    // MV動画キャッシュ削除
    DELETE_CACHE_SINGLE_VIDEO("MV単曲キャッシュ削除"),

    //endregion

    //region お気に入り編集

    // 楽曲お気に入り登録
    ADD_FAVORITE_MUSIC("単曲お気に入り登録"),

    // 楽曲お気に入り解除
    REMOVE_FAVORITE_MUSIC("単曲お気に入り解除"),

    // MV楽曲お気に入り登録
    ADD_FAVORITE_VIDEO("MV単曲お気に入り登録"),

    // MV楽曲お気に入り解除
    REMOVE_FAVORITE_VIDEO("MV単曲お気に入り解除"),

    // アルバムお気に入り登録
    ADD_FAVORITE_ALBUM("アルバムお気に入り登録"),

    // アルバムお気に入り解除
    REMOVE_FAVORITE_ALBUM("アルバムお気に入り解除"),

    // アーティストお気に入り登録
    ADD_FAVORITE_ARTIST("アーティストお気に入り登録"),

    // アーティストお気に入り解除
    REMOVE_FAVORITE_ARTIST("アーティストお気に入り解除"),

    // プレイリストお気に入り登録
    ADD_FAVORITE_PLAYLIST("プレイリストお気に入り登録"),

    // プレイリストお気に入り解除
    REMOVE_FAVORITE_PLAYLIST("プレイリストお気に入り解除"),

    //endregion

    //region お気に入りTOP

    // お気に入り並び替え
    FAVORITE_SORT_ORDER("お気に入り並び替え"),

    // オフライン絞り込み
    OFFLINE_FILTER("オフライン絞り込み"),

    //endregion

    //region プレイリストに追加画面

    // プレイリスト追加
    ADD_PLAYLIST_SINGLE_MUSIC("プレイリスト追加"),

    // 一括プレイリスト追加
    ADD_PLAYLIST_ALL_MUSIC("一括プレイリスト追加"),

    // プレイリスト編集完了
    EDITED_MYPLAYLIST("プレイリスト編集完了"),

    //endregion

    //region 歌詞表示画面

    // 歌詞表示
    VIEW_LYRICS("歌詞閲覧"),

    //endregion

    // アーティスト詳細表示
    ARTIST_DETAIL("アーティスト詳細"),

    // アルバム詳細表示
    ALBUM_DETAIL("アルバム詳細"),

    // プレイリスト詳細表示
    PLAYLIST_DETAIL("プレイリスト詳細"),

    // 秒送り
    FORWARD("秒送り"),

    // 秒戻し
    REPLAY("秒戻し"),

    // コンテキストメニュー楽曲選択
    CTX_MENU_MUSIC("楽曲コンテキストメニュー"),

    // コンテキストメニュー動画選択
    CTX_MENU_VIDEO("動画コンテキストメニュー"),

    // コンテキストメニュー再生リスト選択
    CTX_MENU_PLAYING_LIST("楽曲リストコンテキストメニュー"),

    // プレイヤー切り替え
    SWITCH_PLAYER("プレイヤー切り替え"),

    // コンテキストメニューアルバム選択
    CTX_MENU_ALBUM("アルバムコンテキストメニュー"),

    // バナー
    BANNER("バナー"),

    //region 検索画面

    // アーティスト検索選択
    SEARCH_RESULT_SELECT_ARTIST("アーティスト検索結果選択"),

    // プレイリスト検索選択
    SEARCH_RESULT_SELECT_PLAYLIST("プレイリスト検索結果選択"),

    // 楽曲検索選択
    SEARCH_RESULT_SELECT_MUSIC("楽曲検索結果選択"),

    // アルバム検索選択
    SEARCH_RESULT_SELECT_ALBUM("アルバム検索結果選択"),

    // ミュージックビデオ検索選択
    SEARCH_RESULT_SELECT_VIDEO("ミュージックビデオ検索結果選択"),

    // タイアップ選択(タイアップ検索)
    SEARCH_RESULT_SELECT_TIE_UP("タイアップ検索結果選択"),

    //endregion

    //次に再生
    PLAY_NEXT("次に再生"),

    //最後に再生
    PLAY_LAST("最後に再生"),

    //region 再生リスト

    //楽曲を選択してプレイリストへ追加
    ADD_PLAYING_LIST_SELECT_MUSIC("楽曲を選択してプレイリストへ追加"),

    // 楽曲削除
    REMOVE_TRACK_FROM_PLAYING_LIST("再生リストから削除"),

    //endregion

    //region 店舗視聴

    // 店舗視聴遷移
    IN_STORE_PLAY_TO_CHECK("店舗視聴遷移"),

    // 店舗視聴利用確認
    IN_STORE_PLAY_WHEN_CHECK("店舗視聴利用確認"),

    // 店舗視聴利用開始
    IN_STORE_PLAY_WHEN_START("店舗視聴利用開始"),

    // 店舗視聴利用終了
    IN_STORE_PLAY_WHEN_FINISH("店舗視聴利用終了"),

    //endregion

    //region 再生回数キャンペーン

    // 再生回数CP画像ダウンロード
    CAMPAIGN_IMAGE_DOWNLOAD("再生回数CP画像ダウンロード"),

    //endregion

    //region 特典情報

    //特典一覧選択
    GIFT_LIST_SELECT("特典一覧選択"),

    // 特典画像ダウンロード
    GIFT_IMAGE_DOWNLOAD("特典画像ダウンロード"),

    //endregion

    //region ニュース

    // ニュース表示
    VIEW_NEWS("ニュース表示"),

    // ニュース画像タップ
    NEWS_IMAGE_TAP("ニュース画像タップ"),

    // ニュース閉じるボタンのタップ
    NEWS_CLOSE_TAP("ニュース閉じるタップ"),

    //endregion

    //region 使用規約

    // プライバシーポリシー遷移
    AGREEMENT_TR_PRIVACY_POLICY("サンプルストアプライバシーポリシー遷移"),

    // プライバシーポリシー遷移
    AGREEMENT_CR_PRIVACY_POLICY("エグザンプル配信プライバシーポリシー遷移"),

    // アプリケーションプライバシーポリシー遷移
    AGREEMENT_APP_PRIVACY_POLICY("アプリケーションプライバシーポリシー遷移"),

    // プライバシーポリシー同意
    AGREEMENT_PRIVACY_POLICY("プライバシーポリシー同意"),

    // TRメンバーズ利用規約遷移
    AGREEMENT_TR_TERMS("TRメンバーズ利用規約遷移"),

    // CR利用規約遷移
    AGREEMENT_CR_TERMS("CR利用規約遷移"),

    // ｄアカウント利用規約遷移
    AGREEMENT_D_TERMS("ｄアカウント利用規約遷移"),

    // 利用規約同意
    AGREEMENT_TERMS("利用規約同意"),

    //endregion

    //region ウィジェット

    // ウィジェットMyプレイリスト遷移
    WIDGET_TRANSITION_TO_MY_PLAYLIST("ウィジェットMyプレイリスト遷移"),

    // ウィジェットお気に入り楽曲遷移
    WIDGET_TRANSITION_TO_FAVORITE_MUSIC("ウィジェットお気に入り楽曲遷移"),

    // ウィジェット再生履歴楽曲遷移
    WIDGET_TRANSITION_TO_PLAYBACK_HISTORY_MUSIC("ウィジェット再生履歴楽曲遷移"),

    //endregion

    //region お気に入り

    // ユーザープレイリストお気に入り登録
    ADD_FAVORITE_USER_PLAYLIST("ユーザープレイリストお気に入り登録"),

    // ユーザープレイリストお気に入り解除
    REMOVE_FAVORITE_USER_PLAYLIST("ユーザープレイリストお気に入り解除"),

    //endregion

    // ユーザープレイリスト作成者タップ
    USER_PLAYLIST_CREATOR_TAP("ユーザープレイリスト作成者タップ"),

    // Myプレイリスト追加_プレイリスト
    ADD_PLAYLIST_FROM_PLAYLIST("Myプレイリスト追加_プレイリスト"),

    // Myプレイリスト追加_ユーザープレイリスト
    ADD_PLAYLIST_FROM_USER_PLAYLIST("Myプレイリスト追加_ユーザープレイリスト"),

    // Myプレイリスト追加_アルバム
    ADD_PLAYLIST_FROM_ALBUM("Myプレイリスト追加_アルバム"),

    // プロフィール編集完了
    EDITED_USER_PROFILE("プロフィール編集完了"),

    //region 購入履歴連携

    // 購入履歴連携開始
    ORDER_HISTORY_LINKAGE_START("購入履歴連携開始"),

    // 購入履歴連携キャンセル
    ORDER_HISTORY_LINKAGE_CANCEL("購入履歴連携キャンセル"),

    // 購入履歴連携完了
    ORDER_HISTORY_LINKAGE_FINISH("購入履歴連携完了"),

    //endregion

    //region 購入履歴

    // 購入履歴一覧検索
    ORDER_HISTORY_LIST_SEARCH("購入履歴一覧検索"),

    // 購入履歴一覧並び替え
    ORDER_HISTORY_LIST_SORT("購入履歴一覧並び替え"),

    // 購入履歴一覧絞り込み
    ORDER_HISTORY_LIST_FILTER("購入履歴一覧絞り込み"),

    // アルバム表示方法
    ORDER_HISTORY_LIST_LAYOUT_OPTION("アルバム表示方法"),

    // 購入履歴商品情報更新
    ORDER_HISTORY_LIST_UPDATE("購入履歴商品情報更新"),

    // 購入履歴商品情報再取得
    ORDER_HISTORY_REFETCH_ITEM("購入履歴商品情報再取得"),

    //endregion

    //region アカウント紐付け

    // アカウント紐付け登録(TOWER_CONNECT)
    TOWER_CONNECT_LOGIN("アカウント紐付け登録"),

    // アカウント紐付け解除(TOWER_CONNECT)
    TOWER_CONNECT_LOGOUT("アカウント紐付け解除"),

    //endregion

    /**
     * 配信権の切れた楽曲をキャッシュから削除したことを示す
     */
    UNPUBLISH_MUSIC_ERROR(label = "許諾切れ楽曲キャッシュ削除"),

    /** 車載器楽曲再生開始 */
    CAR_PLAY_START(label = "車載器楽曲再生開始")

}
