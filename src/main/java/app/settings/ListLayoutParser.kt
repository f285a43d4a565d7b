/*
 * Maps a stored constant name back to ListLayout; an unknown name throws.
 */
package app.settings

object ListLayoutParser : EnumParser {
    override fun parse(s: String): ChoiceValue = ListLayout.valueOf(s)
}
