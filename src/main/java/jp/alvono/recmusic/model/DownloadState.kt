/*
 * Download status as two flags plus progress; only Downloading passes a progress, so the others
 * keep 0f.
 */
package jp.alvono.recmusic.model

sealed class DownloadState(val isQueued: Boolean, val isDownloaded : Boolean, val progress : Float = 0f) {
    object None : DownloadState(false, false)
    object Queued : DownloadState(true, false)
    class Downloading(progress : Float) : DownloadState(true, false, progress)
    object Downloaded : DownloadState(false, true)
}
