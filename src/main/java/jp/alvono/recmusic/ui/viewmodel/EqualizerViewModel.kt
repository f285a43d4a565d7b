/*
 * Holds equalizer UI state and stores equalizer settings through the settings repository. Band
 * moves from the equalizer view reach BandLevelLiveData, which republishes each one as a
 * BandLevelChanged value. saveBandLevel and savePresetBandLevel store levels as JSON objects keyed
 * by band key, the second inside a map of presets by name. updateSelectedKey flags whether a key
 * is in the customized preset list.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.media.audiofx.Equalizer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.alvono.recmusic.ui.view.EqualizerView
import org.json.JSONObject
import app.usecase.SettingsUseCase2
import app.common.EventFactory

class EqualizerViewModel(
        val settingUseCase: SettingsUseCase2
) : ViewModel() {

    val equalizerStateSource = MutableLiveData<Equalizer>()
    val equalizerState = equalizerStateSource
    val bandLevelChangedSource = MutableLiveData<Boolean>()
    val bandLevelChanged = bandLevelChangedSource
    val presetStateSource = EventFactory.create<Unit>()
    val presetState = presetStateSource
    val enabledState = MutableLiveData(false)
    val bandLevelListener = BandLevelLiveData()


    /**
     * The enabled flag starts false and is set from the stored equalizer switch before any observer
     * attaches.
     */
    init {
        enabledState.value = (settingUseCase.repository.equalizerEnabled)
        val equalizerPresetState = MutableLiveData<String>()
        equalizerPresetState.value = settingUseCase.repository.equalizerPreset
    }

    inner class BandLevelLiveData : LiveData<BandLevelChanged>(), EqualizerView.OnBandLevelChangeListener {
        override fun onBandLevelChanged(bandId: Int, level: Int, fromUser: Boolean) {
            // Assigning value directly means this listener must be called on the main thread.
            value = BandLevelChanged(bandId, level, fromUser)
        }
    }

    data class BandLevelChanged(
            val bandId: Int,
            val level: Int,
            val fromUser: Boolean
    )

    fun getSettingsJson(): String {
        return settingUseCase.repository.equalizerPreset ?: ""
    }

    /** Stores the name of the preset now selected; getSettingsJson reads it back. */
    fun updateSelectedName(name: String) {
        settingUseCase.repository.setEqualizerPreset(name)
    }

    fun saveBandLevel(level: Int, key: String) {
        // Starts from the stored JSON, or a new object when none is stored, sets only this key and
        // writes the whole object back, so other keys survive; e.g. {"a":3} saved with key "b" and
        // level 5 becomes {"a":3,"b":5}.
        val jsonObject =
                settingUseCase.repository.equalizerSettingsBandLevel?.let { JSONObject(it) } ?: JSONObject()
        jsonObject.put(key, level)
        settingUseCase.repository.setEqualizerSettingsBandLevel(jsonObject.toString())
    }

    fun savePresetBandLevel(
            level: Int,
            presetName: String,
            key: String
    ) {
        val jsonObjectMap: Map<String, JSONObject> =
                settingUseCase.getEqualizerPresets()
        // Copied into a mutable map so the named preset can be added or replaced; a preset not yet
        // stored starts as an empty object, and all other presets are saved back unchanged.
        val mutableJsonObjectMap =
                mutableMapOf<String, JSONObject>().apply { putAll(jsonObjectMap) }
        val jsonObject = mutableJsonObjectMap[presetName] ?: JSONObject()
        jsonObject.put(key, level)
        mutableJsonObjectMap[presetName] = jsonObject
        settingUseCase.saveEqualizerPresets(mutableJsonObjectMap.toMap())
    }

    fun updateSelectedKey(key: String) {
        bandLevelChangedSource.value = (settingUseCase.repository.equalizerCustomizedPresetList.contains(key))
    }
}
