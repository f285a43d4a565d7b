package app.ui2

import app.event.Event
import app.viewmodel2.AlbumDetailViewModel
import kotlin.Function1

// リスナー：アルバム詳細のイベントを処理
class AlbumDetailShower(
    private val fragment: AlbumDetailFragment,
    private val fragment2: AlbumDetailFragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        // A null event, or one taken before, is ignored. The UI state is cast without a check, so it
        // must already be AlbumDetailUiState.
        event?.contentIfNotHandled ?: return
        fragment2.mainViewModel.albumPlay(
            (fragment.detailViewModel.uiStateFlow.value as AlbumDetailViewModel.AlbumDetailUiState).albumDetail,
            true,
            "アルバム詳細",
            arrayOf(AlbumDetailFragment.TAG, *fragment2.fromIdentifiers),
            fragment2.fromScheme
        )
    }
}
