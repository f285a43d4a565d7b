package app.viewmodel2

import jp.alvono.recmusic.model.ItemVideo

/**
 * What Dagger generates for [ItemVideoViewModel3.ItemVideoViewModelFactory]: builds ItemVideoViewModel3 from the arguments of create and the
 * injected dependencies.
 */
class ItemVideoViewModel3_ItemVideoViewModelFactory_Impl() : ItemVideoViewModel3.ItemVideoViewModelFactory {
    override fun create(itemVideo: ItemVideo.Cloud): ItemVideoViewModel3 = ItemVideoViewModel3(itemVideo)
}
