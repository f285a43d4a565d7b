/*
 * Holds one video's stream with its atpToken, DRM type and license server.
 */
package jp.alvono.recmusic.model

data class VideoDrmInfo(
        val stream: String,
        val atpToken: String,
        val drmType: String,
        val licenseServer: String
)
