package jp.alvono.recmusic.data.api.response

/**
 * ユーザプレイリスト結果.
 */
class UserPlaylistResponse {

    /**
     * マイプレイリスト.
     *
     * @param result         結果
     * @param message        結果メッセージ
     * @param userPlaylistList ユーザープレイリスト一覧
     */
    data class UserPlaylistListResponse(
            override val result: Long? = null,
            override val message: String? = null,
            val userPlaylistList: Array<UserPlaylistList> = emptyArray()
    ) : HttpResponse

    /**
     * マイプレイリスト(詳細).
     * @param result              結果
     * @param message             結果メッセージ
     * @param userPlaylistId      プレイリスト ID
     * @param playlistName        プレイリスト名
     * @param description         プレイリスト説明文
     * @param imageUrl            画像 URL
     * @param profileId           プロフィール ID
     * @param profileName         プロフィール名
     * @param profileImageUrl     プロフィール画像 URL
     * @param trackCount          トラック数
     * @param playTimeNormal      再生時間(通常音質)
     * @param playTimeHigh        再生時間(ハイレゾ)
     * @param dataSizeNormal      データサイズ(通常)
     * @param dataSizeHigh        データサイズ(ハイレゾ)
     * @param trackList           楽曲一覧
     * @param isFavorite          お気に入りフラグ
     * @param playlistType        プレイリスト種別
     * @param profile             プロファイル情報
     */
    data class UserPlaylistDetailResponse(
            override val result: Long? = null,
            override val message: String? = null,
            val userPlaylistId: Long? = null,
            val playlistName: String? = null,
            val description: String? = null,
            val imageUrl: String? = null,
            val profileId: Long? = null,
            val profileName: String? = null,
            val profileImageUrl: String? = null,
            val trackCount: Int? = null,
            val playTimeNormal: Float? = null,
            val playTimeHigh: Float? = null,
            val dataSizeNormal: Float? = null,
            val dataSizeHigh: Float? = null,
            val trackList: Array<Music.Mixed> = emptyArray(),
            val isFavorite: Boolean? = null,
            val playlistType: Long? = null,
            val profile: Profile? = null
    ) : HttpResponse

    /**
     * 連続再生結果.
     * @param result         結果
     * @param message        結果メッセージ
     * @param userPlaylistId プレイリスト ID
     * @param playlistName   プレイリスト名
     * @param description    プレイリスト説明文
     * @param imageUrl       画像 URL
     * @param isFavorite     お気に入りフラグ
     * @param playlistType   プレイリスト種別
     * @param profile        プロフィール情報
     * @param trackList  楽曲一覧
     **/
    data class UserPlaylistPlayResponse(
            override val result: Long? = null,
            override val message: String? = null,
            val userPlaylistId: Long? = null,
            val playlistName: String? = null,
            val description: String? = null,
            val imageUrl: String? = null,
            val isFavorite: Boolean? = null,
            val playlistType: Long? = null,
            val profile: Profile? = null,
            val trackList: Array<Music.Mixed> = emptyArray()
    ) : HttpResponse

    /**
     * ユーザプレイリストアイテム.
     */
    data class UserPlaylistList(
            val userPlaylistId: Long? = null,
            val playlistName: String? = null,
            val description: String? = null,
            val imageUrl: String? = null,
            val playlistType: Long? = null,
            val isFavorite: Boolean? = null,
            val profile: Profile? = null
    )

    /**
     * プロフィール.
     */
    data class Profile(
            val profileId: Long? = null,
            val profileName: String? = null,
            val imageUrl: String? = null
    )
}
