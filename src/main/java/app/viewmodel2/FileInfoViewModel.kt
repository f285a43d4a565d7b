/*
 * Exposes two events that each carry an ItemMusic, plus a checked flag that starts false, and is
 * built from a FileInfoUseCase through its nested factory interface.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.usecase.FileInfoUseCase
import jp.alvono.recmusic.model.ItemMusic

class FileInfoViewModel(val fileInfoUseCase: FileInfoUseCase) : ViewModel() {

    interface FileInfoViewModelFactory {
        fun create(): FileInfoViewModel
    }

    val itemEvent = EventFactory.create<ItemMusic>()
    val itemEventLive = itemEvent
    val fileInfoEvent = EventFactory.create<ItemMusic>()
    val fileInfoEventLive = fileInfoEvent
    val checked = ObservableField<Boolean>(false)
}
