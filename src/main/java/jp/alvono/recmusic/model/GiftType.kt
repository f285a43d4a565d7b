/*
 * Closed set of three media kinds a gift can be: image, movie or music.
 */
package jp.alvono.recmusic.model

enum class GiftType {
    IMAGE,
    MOVIE,
    MUSIC
}
