/*
 * Hilt view model that holds the detail of one user playlist. Its assisted factory supplies the
 * playlist id at runtime, while Hilt injects the library use case and the API error handler.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.usecase.LibraryUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.MyPlaylistDetail

@HiltViewModel(assistedFactory = MyPlaylistDetailViewModel2.MyPlaylistDetailViewModelFactory::class)
class MyPlaylistDetailViewModel2 @AssistedInject constructor(
    val libraryUseCase: LibraryUseCase,
    val apiErrorHandler: ApiErrorHandler,
    @Assisted val myPlaylistId: Long
) : ViewModel() {
    /* ロジックへのbind */
    val detailState = MutableLiveData<MyPlaylistDetail.Mixed?>()
    /**
     * Read-only view of detailState. Writes still go through detailState, which is public.
     */
    val detail:LiveData<MyPlaylistDetail.Mixed?> = detailState

    /**
     * Callers must create this view model through create(myPlaylistId), because Hilt cannot
     * provide the id.
     */
    @AssistedFactory
    interface MyPlaylistDetailViewModelFactory {
        fun create(myPlaylistId: Long) : MyPlaylistDetailViewModel2
    }
}
