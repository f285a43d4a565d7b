package app.viewmodel2

import jp.alvono.recmusic.model.Preset

/**
 * What Dagger generates for [PresetViewModel.Factory]: builds PresetViewModel from the arguments of create and the
 * injected dependencies.
 */
class PresetViewModel_Factory_Impl() : PresetViewModel.Factory {
    override fun create(toastResourceId: Boolean, subMenuEnabled: Boolean, preset: Preset): PresetViewModel = PresetViewModel(toastResourceId, subMenuEnabled, preset)
}
