/*
 * Declares profile reads and writes: a GET of one profile by Long ID, and a POST that sends a
 * UserProfileUpdateRequest as a JSON body. Both decode into
 * UserProfileResponse.ProfileDetailResponse, so callers can handle the update result with the same
 * code as the detail result.
 */
package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.request.UserProfileRequest
import jp.alvono.recmusic.data.api.response.UserProfileResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The update call's Content-Type header is fixed to JSON, while the body itself is serialized by
 * the converter configured on the Retrofit instance.
 */
interface UserProfileService {

    /**
     * /profile/{profileId} - プロファイル詳細取得
     * プロファイル情報を取得する。
     */
    @RequireAuth
    @GET("profile/{profileId}")
    suspend fun getUserProfileDetailAsync(
            @Path("profileId") profileId: Long
    ): Response<UserProfileResponse.ProfileDetailResponse>

    /**
     * /profile/update - プロファイル情報更新
     * プロファイル情報を更新する。
     */
    @RequireAuth
    @Headers("Content-Type: application/json")
    @POST("profile/update")
    suspend fun postUserProfileUpdateAsync(
            @Body
            profileDetailRequest: UserProfileRequest.UserProfileUpdateRequest
    ): Response<UserProfileResponse.ProfileDetailResponse>
}
