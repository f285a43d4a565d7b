/*
 * Maps a stored constant name back to HomeTab; an unknown name throws.
 */
package app.settings

object HomeTabParser : EnumParser {
    override fun parse(s: String): ChoiceValue = HomeTab.valueOf(s)
}
