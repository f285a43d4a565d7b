/*
 * Holds the request body sent at boot, carrying a possibly null imei.
 */
package jp.alvono.recmusic.data.api.request

class BootRequest {
    data class BootInfoRequest(
        val imei: String?
    )
}
