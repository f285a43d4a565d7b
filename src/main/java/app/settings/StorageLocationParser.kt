/*
 * Maps a stored constant name back to StorageLocation; an unknown name throws.
 */
package app.settings

object StorageLocationParser: EnumParser {
    override fun parse(s: String): ChoiceValue = StorageLocation.valueOf(s)
}
