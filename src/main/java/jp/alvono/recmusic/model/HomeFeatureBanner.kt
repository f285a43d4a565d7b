/*
 * Pairs a section title with its ordered list of banner items.
 */
package jp.alvono.recmusic.model

data class HomeFeatureBanner(
    val title: String,
    val itemBanners: List<HomeItemBanner>
)
