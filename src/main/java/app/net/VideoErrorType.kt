package app.net

/**
 * Kind of a video playback error, as VideoPlayer reports it with PlaybackError. Listeners branch
 * on the ordinal: 0 shows the play-error toast, 1 the error dialog, 2 replays the current video.
 */
enum class VideoErrorType {
    /** Shown as the play-error toast. */
    PLAYBACK,

    /** Player and load errors; shown as an error dialog. */
    SOURCE,

    /** A DRM session failure; the current video is played again. */
    DRM,

    /** The licence server refused (403). */
    FORBIDDEN,
}
