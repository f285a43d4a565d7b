/*
 * Maps each play type to the integer code that play history records store as playType.
 */
package jp.alvono.recmusic.model

enum class PlayType(val type: Int) {
    POLLING(1),
    PLAY_OVER(2),
}
