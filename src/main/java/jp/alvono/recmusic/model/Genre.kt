/*
 * Immutable record describing a genre theme for display, with an ordering number.
 */
package jp.alvono.recmusic.model

data class Genre(
    val themeId: Long,
    val themeName: String,
    val imageUrl: String,
    val comment: String,
    val displayOrder: Long,
)
