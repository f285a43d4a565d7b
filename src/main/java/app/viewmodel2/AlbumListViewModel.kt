/*
 * Keeps the state of the album list screen: the album list, a loading flag and an error event,
 * each exposed to the view as LiveData. Construction calls loadByMoreType, which picks a fetch by
 * moreType, turns loading on and launches that fetch in viewModelScope. The private suspend
 * helpers call the album use case on the IO dispatcher, then switch to Main to clear loading and
 * pass HTTP error codes to apiErrorHandler.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.result.Result
import app.usecase.AlbumUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// アルバム一覧画面をコントロールするレイヤー
class AlbumListViewModel(
    val apiErrorHandler: ApiErrorHandler,
    private val moreType: Int,
    val albumUseCase: AlbumUseCase
) : ViewModel() {

    /** アルバム一覧データ */
    val albumList = MutableLiveData<List<ItemAlbum>>()
    /**
     * Read-only view of the same albumList object, so anything written to albumList is what
     * observers of albums see.
     */
    val albums: LiveData<List<ItemAlbum>> = albumList

    /** ローディングフラグ */
    val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading

    /** エラーイベント */
    val errorEvent = EventFactory.create<Unit>()
    /**
     * Same object as errorEvent, exposed under a second name with the same type.
     */
    val error = errorEvent

    /**
     * Runs while the view model is being built, so an unknown moreType makes construction itself
     * throw.
     */
    init {
        loadByMoreType()
    }

    // 全て見るタグに応じた情報を取得するユースケースに渡す
    fun loadByMoreType() {
        // For example, moreType 2 turns loading on and launches the new-release fetch; 1 launches
        // the recommended fetch; any other value throws.
        when (moreType) {
            1 -> {
                // Set before launching so the view shows loading at once; setting value needs the
                // main thread.
                loading.value = true
                viewModelScope.launch { fetchRecommendAlbumList() }
            }

            2 ->{
                loading.value = true
                viewModelScope.launch { fetchNewReleaseAlbumList(this@AlbumListViewModel) }
            }

            else -> throw IllegalArgumentException("Unknown more type $moreType")
        }
    }

    /** ViewModel を生成するファクトリ */
    interface AlbumListViewModelFactory {
        /**
         * ViewModel を生成します。
         *
         * @param moreType アルバムの種別
         * @return 生成された ViewModel
         */
        fun create(moreType: Int): AlbumListViewModel
    }

    /** おすすめアルバムを取得するコルーチン */
    private suspend fun fetchRecommendAlbumListCoroutine() {
        val albumAndImageResult = withContext(Dispatchers.IO) { albumUseCase.invokeRecommendAlbumList() }

        // LiveData value can only be set on the main thread, hence the switch back from IO.
        withContext(Dispatchers.Main) {
            when (albumAndImageResult) {
                is Result.Success -> {
                    loading.value = false
                }
                is Result.Failure -> {
                    // Only an HttpResponseException failure clears loading and is reported by its
                    // errorCode.
                    if (albumAndImageResult.exception is HttpResponseException) {
                        loading.value = false
                        apiErrorHandler.requestShowApiError(albumAndImageResult.exception.errorCode)
                    }
                }
            }
        }
    }
    /** 新しくリリースされたアルバムを取得するコルーチン */
    private suspend fun fetchNewReleaseAlbumListCoroutine() {
        val albumResult = withContext(Dispatchers.IO) { albumUseCase.invokeNewReleaseAlbumList() }

        withContext(Dispatchers.Main) {
            // Here loading is cleared on every outcome, and only HTTP failures are reported.
            if (albumResult is Result.Failure && albumResult.exception is HttpResponseException) {
                apiErrorHandler.requestShowApiError(albumResult.exception.errorCode)
            }
            loading.value = false
        }
    }
}
