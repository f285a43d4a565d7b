/*
 * Handles a delete event from the equalizer screen. It finds the preset whose name equals the
 * settings key and applies it to the fragment's equalizer with the flag true. It then removes that
 * name from the stored custom preset list and updates the selected key. A null event or a null
 * equalizer does nothing.
 */
package app.ui2

import android.media.audiofx.Equalizer
import app.event.Event
import jp.alvono.recmusic.model.Preset
import jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel

class EqualizerPresetDeleteHandler(
    private val viewModel: EqualizerViewModel,
    private val fragment: EqualizerFragment
) : Function1<Event<*>?, Unit> {

    override operator fun invoke(event: Event<*>?) {
        event?.let {
            val settingKey: String = viewModel.getSettingsJson()
            val selectPreset = fragment.presets.filter { it.name == settingKey }
            // At least one preset must match the key; otherwise [0] throws
            // IndexOutOfBoundsException.
            val index = fragment.presets.indexOf(selectPreset[0])
            val preset = fragment.presets.filter { it.name == settingKey }[0]
            fragment.equalizer?.let { equalizer ->
                fragment.applyPreset(
                    equalizer,
                    index, preset, true
                )

                // Drop the preset from the saved preset names
                with(fragment.equalizerViewModel) {
                    var savedPresetNames = settingUseCase.repository.equalizerCustomizedPresetList.toMutableList()
                    // Only the first matching name is removed before the whole list is written
                    // back.
                    savedPresetNames.remove(preset.name)
                    settingUseCase.repository.setEqualizerCustomizedPresetList(savedPresetNames.toList())
                }
                fragment.equalizerViewModel.updateSelectedKey(preset.name)
            }
        }
    }
}
