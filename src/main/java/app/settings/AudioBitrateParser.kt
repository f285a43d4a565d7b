/*
 * Maps a stored constant name back to AudioBitrate; an unknown name throws.
 */
package app.settings

object AudioBitrateParser: EnumParser {
    override fun parse(s: String): ChoiceValue = AudioBitrate.valueOf(s)
}
