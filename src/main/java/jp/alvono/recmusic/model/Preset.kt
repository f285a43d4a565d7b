/*
 * Holds a numbered, named preset with integer band values, empty by default; DEF_VALUE names the
 * default.
 */
package jp.alvono.recmusic.model

data class Preset(
        val numberOfPreset: Short,
        val name: String,
        val bands: ArrayList<Int> = ArrayList(0)
) {
    companion object {
        const val DEF_VALUE = "Normal"
    }
}
