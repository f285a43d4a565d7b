package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.model.Preset

/**
 * What Dagger generates for [PresetViewModel.Factory]: builds PresetViewModel from the arguments of create and the
 * injected dependencies.
 */
class PresetViewModel_Factory_Impl() : PresetViewModel.Factory {
    override fun create(toastResourceId: Boolean, subMenuEnabled: Boolean, preset: Preset): PresetViewModel = PresetViewModel(toastResourceId, subMenuEnabled, preset)
}
