package app.viewmodel2

import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [CloudItemViewModel.Factory]: builds CloudItemViewModel from the arguments of create and the
 * injected dependencies.
 */
class CloudItemViewModel_Factory_Impl() : CloudItemViewModel.Factory {
    override fun create(item: ItemMusic.Cloud): CloudItemViewModel = CloudItemViewModel(item)
}
