package app.viewmodel2

import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

private suspend fun playMyPlaylistContinuation(
    viewModel: MainActivityForPlayerViewModel,
    it: MyPlaylistDetail.Default
) {
    // Always passes "select" as the second argument to addPlaylistItem (the my-playlist play start).
    viewModel.playUseCase.playRepository.addPlaylistItem(it.myPlaylistId, "select")
}
