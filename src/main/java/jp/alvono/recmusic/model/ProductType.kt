package jp.alvono.recmusic.model

/**
 * Maps the music and video product kinds to integer codes 1 and 2.
 */
enum class ProductType(val type: Int) {
    MUSIC(1),
    VIDEO(2);
}
