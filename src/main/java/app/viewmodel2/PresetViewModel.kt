/*
 * Holds one preset and two boolean flags as LiveData. An assisted-injection factory supplies all
 * three values at construction.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.Preset

class PresetViewModel @AssistedInject constructor(
    @Assisted toastResourceId: Boolean,
    @Assisted subMenuEnabled: Boolean,
    @Assisted preset: Preset
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(toastResourceId: Boolean, subMenuEnabled: Boolean, preset: Preset): PresetViewModel
    }

    private val presetData = MutableLiveData<Preset>(preset)
    val presetView: LiveData<Preset> = presetData

    private val eventData = MutableLiveData<Event<Preset>>()
    val eventView: LiveData<Event<Preset>> = eventData

    /**
     * firstFlagData is seeded from subMenuEnabled, the second argument, and secondFlagData from
     * toastResourceId, the first.
     */
    val firstFlagData = MutableLiveData<Boolean>(subMenuEnabled)
    /**
     * Each View property is the same object as its Data field, typed as LiveData. Because these
     * Data fields are public, callers can still write them directly.
     */
    val firstFlagView: LiveData<Boolean> = firstFlagData

    val secondFlagData = MutableLiveData<Boolean>(toastResourceId)
    val secondFlagView: LiveData<Boolean> = secondFlagData


}
