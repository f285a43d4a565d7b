/*
 * Maps a stored constant name back to ServerStage; an unknown name throws.
 */
package app.settings

object StageParser : EnumParser {
    override fun parse(s: String): ChoiceValue = ServerStage.valueOf(s)
}
