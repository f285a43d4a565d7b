/*
 * Two audio quality choices, each carrying its own bitrate number.
 */
package app.settings

enum class AudioBitrate(val bitrate: Int) : ChoiceValue {
    QUALITY_NORMAL(128),
    QUALITY_HIGH(320);
}
