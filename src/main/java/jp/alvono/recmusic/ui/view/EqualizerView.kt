/*
 * Builds one equal-width column per band, each a slider turned upright above a label with the
 * band's frequency. Callers set the bands and the max first, then call setupBands, which builds
 * the views from that state. A band's index in the list is its id everywhere: the listener,
 * setBandLevel and the slider list all use it. Setting a level from code also reaches the
 * listener, through the slider's change callback, with fromUser false.
 */
package jp.alvono.recmusic.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * One vertical slider per equalizer band, labelled with the band's centre frequency in Hz.
 * Levels are offsets from the lowest level (0..max); changes go to [bandListener].
 */
class EqualizerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnBandLevelChangeListener {
        fun onBandLevelChanged(bandId: Int, level: Int, fromUser: Boolean)
    }

    var bandListener: OnBandLevelChangeListener? = null

    private var bands: List<Int> = emptyList()
    private var max: Int = 0
    private val seekBars = mutableListOf<SeekBar>()

    init {
        orientation = HORIZONTAL
    }

    fun setBands(bands: List<Int>) {
        this.bands = bands
    }

    /**
     * Existing sliders get the new max too, so this works before or after setupBands.
     */
    fun setMax(max: Int) {
        this.max = max
        seekBars.forEach { it.max = max }
    }

    /**
     * The old columns and sliders are dropped first, so a second call rebuilds the views instead
     * of adding to them.
     */
    fun setupBands() {
        removeAllViews()
        seekBars.clear()
        bands.forEachIndexed { bandId, frequency ->
            val column = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            val seekBar = SeekBar(context).apply {
                max = this@EqualizerView.max
                // The slider is turned upright: up raises the level.
                rotation = 270f
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        bandListener?.onBandLevelChanged(bandId, progress, fromUser)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            }
            val label = TextView(context).apply {
                text = "$frequency"
                gravity = Gravity.CENTER
            }
            // A height of 0 with weight 1 lets the slider take the column's height left over after
            // the label.
            column.addView(seekBar, LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f))
            column.addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(column, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            seekBars.add(seekBar)
        }
    }

    fun setBandLevel(bandId: Int, level: Int) {
        // An id with no slider, such as any id before setupBands, is ignored.
        seekBars.getOrNull(bandId)?.progress = level
    }
}
