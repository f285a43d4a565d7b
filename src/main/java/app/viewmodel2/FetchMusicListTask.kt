/*
 * Delegates to the favorite use case's fetchMusicList and returns its result untyped.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel

suspend fun fetchMusicListTask(model: SlotItemCardFavoriteMusicViewModel): Any? {
    return model.favoriteUseCase.fetchMusicList()
}
