package app.viewmodel2

import jp.alvono.recmusic.model.ItemVideo

/**
 * What Dagger generates for [ItemVideoViewModel2.ItemVideoViewModelFactory]: builds ItemVideoViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class ItemVideoViewModel2_ItemVideoViewModelFactory_Impl() : ItemVideoViewModel2.ItemVideoViewModelFactory {
    override fun create(video: ItemVideo.Cloud): ItemVideoViewModel2 = ItemVideoViewModel2(video)
}
