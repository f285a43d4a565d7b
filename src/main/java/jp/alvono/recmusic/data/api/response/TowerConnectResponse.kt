/*
 * Nests two HttpResponse data classes; each defaults result to null, but message has no default
 * and must be passed, even as null.
 */
package jp.alvono.recmusic.data.api.response

class TowerConnectResponse {
    data class AccountAssociationResponse(
        override val result: Long?=null,
        override val message: String?
    ) : HttpResponse

    data class SettingResponse(
        override val result: Long?=null,
        override val message: String?,
        val mailAddress: String?,
    ) : HttpResponse
}
