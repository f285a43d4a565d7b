package jp.alvono.recmusic.model

// Interface for menu items
interface MenuItem {
    /**
     * Resource id of the item's title text.
     */
    val titleRes: Int
}
