/*
 * Three audio quality levels offered as a stored settings choice.
 */
package app.settings

enum class AudioQuality : ChoiceValue {
    QUALITY_LOW,
    QUALITY_NORMAL,
    QUALITY_HIGH,
}
