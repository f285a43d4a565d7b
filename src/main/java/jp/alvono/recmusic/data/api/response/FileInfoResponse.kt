/*
 * Defines two response shapes, one for music and one for video, each with HttpResponse's result
 * and message plus a track id and normal and high play times and data sizes, all nullable and
 * defaulting to null.
 */
package jp.alvono.recmusic.data.api.response

class FileInfoResponse {
    data class MusicFileInfoResponse(

        override val result: Long? = null,
        override val message: String? = null,
        val trackId: Long? = null,
        val playTimeNormal: Long? = null,
        val playTimeHigh: Long? = null,
        val dataSizeNormal: Long? = null,
        val dataSizeHigh: Long? = null,
    ) : HttpResponse

    /**
     * The fields are the same as in the music response, but it is a separate type, so it gets its
     * own toModel extension.
     */
    data class VideoFileInfoResponse(

        override val result: Long? = null,
        override val message: String? = null,
        val trackId: Long? = null,
        val playTimeNormal: Long? = null,
        val playTimeHigh: Long? = null,
        val dataSizeNormal: Long? = null,
        val dataSizeHigh: Long? = null,
    ) : HttpResponse
}
