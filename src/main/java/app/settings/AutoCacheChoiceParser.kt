/*
 * Maps a stored constant name back to AutoCacheChoice; an unknown name throws.
 */
package app.settings

object AutoCacheChoiceParser : EnumParser {
    override fun parse(s: String): ChoiceValue = AutoCacheChoice.valueOf(s)
}
