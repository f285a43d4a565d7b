package jp.alvono.recmusic.data.api.response

/**
 * ユーザープロフィールレスポンスまとめクラス
 */
class UserProfileResponse {
    /**
     * ユーザープロフィール詳細取得
     * @property profileId プロフィールID
     * @property profileName プロフィールの名前
     * @property imageUrl 画像のURL
     * @property isEditable 編集許可フラグ
     * @property userPlaylistList プレイリストのリスト
     */
    data class ProfileDetailResponse(
        override val result: Long?,
        override val message: String?,
        val profileId: Long? = null,
        val profileName: String? = null,
        val imageUrl: String? = null,
        val isEditable: Boolean? = null,
        val userPlaylistList: Array<UserPlaylistResponse.UserPlaylistList> = emptyArray()
    ) : HttpResponse
}
