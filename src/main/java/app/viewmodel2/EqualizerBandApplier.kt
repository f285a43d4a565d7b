/*
 * Applies saved equalizer band levels by sending one set-band-level command per band through the
 * media session. Each band's level comes from the selected custom preset when the preset has that
 * band, otherwise from the default band JSON. Stored levels are offsets from the lowest level in
 * the equalizer's range.
 */
package app.viewmodel2

import android.media.audiofx.Equalizer
import android.os.Bundle
import app.media2.EqualizerCommand
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import org.json.JSONObject

class EqualizerBandApplier(
        private val enabled: Boolean,
        private val playerViewModel: MainActivityForPlayerViewModel, private val equalizer: Equalizer) : (Int, Bundle?) -> Unit {

    override operator fun invoke(band: Int, extras: Bundle?) {
        if (!enabled) return

        val settingUseCase = playerViewModel.settingUseCase
        // デフォルトのバンドJSONを取得
        var defaultJson = settingUseCase.repository.equalizerSettingsBandLevel
        val defaultObject = if(defaultJson != null){ JSONObject(defaultJson) } else { JSONObject() }
        // カスタムのプリセットのバンドJSONを取得
        val customObjects = settingUseCase.getEqualizerPresets()
        val customObject = customObjects.get(settingUseCase.repository.equalizerPreset) as JSONObject?
        for (i in 0 until equalizer.numberOfBands) {
            var json : JSONObject
            // The preset wins over the default for each band; a band found in neither is skipped,
            // so no command is sent for it.
            if (customObject != null && customObject!!.has(i.toString())) {
                json = customObject!!
            } else if (defaultObject.has(i.toString())) {
                json = defaultObject
            } else{
                continue
            }
            // Levels are stored as strings, so a non-numeric value throws NumberFormatException.
            val level = json.getString(i.toString()).toInt()
            // A null range ends the loop, so no later band is sent.
            val levelRange = equalizer.bandLevelRange ?: break
            val lower = levelRange[0].toInt()
            // Example: with a range of -1500..1500 and a stored 1200, the band is set to -300.
            val newLevel = level + lower
            // apply equalizer band
            val bundle = Bundle()
            bundle.putShort("equalizer_band_id", i.toShort())
            bundle.putShort("equalizer_band_level", newLevel.toShort())
            playerViewModel.mediaSessionConnection.sendCommand("equalizer_set_band_level", bundle, EqualizerCommand)
        }
    }
}
