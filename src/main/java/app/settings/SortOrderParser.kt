/*
 * Maps a stored constant name back to SortOrder2; an unknown name throws.
 */
package app.settings

object SortOrderParser : EnumParser {
    override fun parse(s: String): ChoiceValue = SortOrder2.valueOf(s)
}
