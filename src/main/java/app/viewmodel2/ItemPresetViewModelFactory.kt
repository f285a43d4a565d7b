/*
 * Adapts the assisted PresetViewModel.Factory to ViewModelProvider.Factory. It captures a preset
 * and its editable and selected flags so the provider can build a PresetViewModel from them.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.Preset

class ItemPresetViewModelFactory(
    private val preset: Preset,
    private val factory: PresetViewModel.Factory,
    private val isEditable: Boolean,
    private val isSelected: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(isEditable, isSelected, preset) as T
    }
}
