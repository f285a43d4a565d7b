/*
 * Models a polling push reply: a result code, a message and an array of entries, each holding an
 * optional polling id.
 */
package jp.alvono.recmusic.data.api.response

class PollingResponse {

    data class PollingPushResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val pollingIdList: Array<PollingPushDetail> = emptyArray()
    ) : HttpResponse

    data class PollingPushDetail(val pollingId: String? = null)
}
