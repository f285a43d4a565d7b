package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.toDefault
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

class MyPlaylistDetailHandler(
    private val owner: MyPlaylistDetailFragment,
    private val owner2: MyPlaylistDetailFragment,
    private val viewModel: DetailButtonsViewModel,
    private val viewModel1: DetailButtonsViewModel,
) : (Event<*>?) -> Unit {
    /**
     * Acts only for a list event and a mixed playlist detail.
     */
    override fun invoke(event: Event<*>?) {
        (event?.value as List<*>?)?.let {
            (owner.playlistDetailViewModel.playlistDetail.value as MyPlaylistDetail.Mixed?)?.let { mixed ->
                if (!viewModel.isProcessing() && viewModel1.isReady()) {
                    // Shown only when the first model is not processing and the second is ready,
                    // which avoids opening during work.
                    owner2.showDetail(owner, mixed.toDefault(false), false)
                }
            }
        }
    }
}
