/*
 * Maps a stored constant name back to CacheSize; an unknown name throws.
 */
package app.settings

object CacheSizeParser : EnumParser {
    override fun parse(s: String): ChoiceValue = CacheSize.valueOf(s)
}
