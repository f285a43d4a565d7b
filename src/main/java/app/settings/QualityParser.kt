/*
 * Maps a stored constant name back to AudioQuality; an unknown name throws.
 */
package app.settings

object QualityParser : EnumParser {
    override fun parse(s: String): ChoiceValue = AudioQuality.valueOf(s)
}
