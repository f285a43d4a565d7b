/*
 * Holds the profile update request body: profile ID, name and image URL.
 */
package jp.alvono.recmusic.data.api.request

class UserProfileRequest {
    /**
     * ユーザープロファイルリクエスト
     */
    data class UserProfileUpdateRequest(
        val profileId: Long,
        val profileName: String,
        val imageUrl: String,
    )
}
