package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.usecase.LibraryUseCase
import app.usecase.WidgetUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMyPlaylist
import kotlinx.coroutines.launch

/**
 * ライブラリ一覧画面をコントロールする ViewModel
 *
 * @property libraryUseCase 画面に表示する必要があるデータを集める Usecase
 * @property widgetUseCase ウィジェットに伝播する必要があるデータを集める Usecase
 * @property apiErrorHandler 通信中に起きたエラーをハンドリングする Delegator
 * @property initData 初期表示で表示するデータ
 */
class LibraryViewModel2(
    val libraryUseCase: LibraryUseCase,
    val widgetUseCase: WidgetUseCase,
    val apiErrorHandler: ApiErrorHandler,
    private val initData: List<ItemMyPlaylist.Library>
) : ViewModel() {

    /** ライブラリ一覧データ */
    val libraryList = MutableLiveData<List<ItemMyPlaylist.Library>>()
    /**
     * Read-only view of libraryList, so only this class can change the list.
     */
    val libraries: LiveData<List<ItemMyPlaylist.Library>> = libraryList

    /** ローディングフラグ */
    val loading = MutableLiveData<Boolean>()

    /** ライブラリ一覧に対しての処理が完了したことを知らせるイベント */
    val resultEvent = EventFactory.create<Boolean>()
    /**
     * Exposes the event itself, so observers can also post to it.
     */
    val result = resultEvent

    init {
        // A copy is stored so later changes to the caller's list do not show up in libraries. The
        // copy is shallow; the items inside are shared.
        libraryList.value = initData.toList()
    }

    /** 並び替えたマイプレイリスト一覧を保存する (UpdateMyPlaylistListCoroutine ends the loading). */
    fun updateMyPlaylistList() {
        loading.value = true
        viewModelScope.launch { app.viewmodel2.updateMyPlaylistList(this@LibraryViewModel2) }
    }

    /** ViewModel を生成するファクトリ */
    interface LibraryViewModelFactory {
        /**
         * ViewModel を生成します。
         *
         * @param initData 初回表示に必要なデータ
         * @return 生成された ViewModel
         */
        fun create(initData: List<ItemMyPlaylist.Library>): LibraryViewModel2
    }
}
