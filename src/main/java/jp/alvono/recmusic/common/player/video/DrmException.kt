/*
 * Wraps a cause and builds its message from the context strings in messages, e.g. ["a","b"] with
 * cause "x" gives "a: b: x".
 */
package jp.alvono.recmusic.common.player.video

class DrmException(override val cause: Exception) : java.lang.Exception(cause) {
    var messages = ArrayList<String>()

    override val message: String
        get() = messages.joinToString(separator = ": ") + ": ${cause.message}"
}
