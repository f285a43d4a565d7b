/*
 * The information list reply keeps notices and maintenance items in separate arrays, which default
 * to empty.
 */
package jp.alvono.recmusic.data.api.response

class InformationResponse {

    data class InformationListResponse(
        override val result: Long? = null,
        override val message: String = "",
        val noticeList: Array<Info> = emptyArray(),
        val maintenanceList: Array<Info> = emptyArray()
    ) : HttpResponse
}
