package app.viewmodel2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.event.Event
import app.common.EventFactory
import app.usecase.LibraryUseCase
import app.usecase.PermissionUseCase
import app.usecase.SettingUseCaseHolder as ThumbnailUseCase
import app.usecase.CurrentProfileUseCase
import app.usecase.WidgetUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dialog.DialogManager
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylistItem
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPlaylistEditViewModel @AssistedInject constructor(
    val libraryUseCase: LibraryUseCase,
    val widgetUseCase: WidgetUseCase,
    val permissionUseCase: PermissionUseCase,
    val firebaseAnalyticsHelper: AnalyticsLogger,
    val apiErrorHandler: ApiErrorHandler,
    val thumbnailUseCase: ThumbnailUseCase,
    val userProfileUseCase: CurrentProfileUseCase,
    val dialogManager: DialogManager,
    @Assisted val initData: MyPlaylistDetail.Edit,
) : ViewModel() {
    private val _playlistName = MutableLiveData<String>().apply { value = initData.playlistName }
    val playlistName: MutableLiveData<String> = _playlistName

    val description = MutableLiveData<String>().apply { value = initData.description }

    // 画像URL
    val imageUrl = MutableLiveData<String>().apply { value = initData.imageUrl }

    /**
     * True only when the URL is non-null and non-empty.
     */
    val imageLoaded = MediatorLiveData<Boolean>().apply {
        addSource(imageUrl) {
            value = !it.isNullOrEmpty()
        }
    }

    private val _saveClick: MutableLiveData<Event<Unit>> = EventFactory.createEventLiveData()
    val saveClick = _saveClick

    // 画像ファイルのURI
    private val _imageUri = MutableLiveData<Uri>()
    val imageUri: LiveData<Uri> = _imageUri

    /** The picked image file (the fragment's picker); its observer opens the thumbnail editor. */
    fun setImageUri(uri: Uri) {
        _imageUri.value = uri
    }

    /** Forgets the picked image file once a save was tried (StartLoadingAction). */
    fun clearUris() {
        _imageUri.value = null
    }

    // 画像ファイルのバイトデータ
    val imageBytes = MutableLiveData<ByteArray>()
    /**
     * The picked image's bytes decoded for the thumbnail preview.
     */
    val processedImage = MediatorLiveData<Bitmap>().apply {
        addSource(imageBytes) {
            value = BitmapFactory.decodeByteArray(it, 0, it.size)
        }
    }

    /**
     * Copied into a new list so edits here do not alter initData's list.
     */
    private val _playlistItems = MutableLiveData<List<ItemMyPlaylistItem>>().apply { value = initData.myPlaylistItemList.toList() }
    val playlistItems: LiveData<List<ItemMyPlaylistItem>> = _playlistItems

    /** Takes one item (a row's delete button) out of the edited list. */
    fun removeItem(item: ItemMyPlaylistItem) {
        _playlistItems.value = _playlistItems.value.orEmpty() - item
    }

    /** Appends the tracks picked on the add-music screen (request 301) to the edited list. */
    fun addItems(musics: List<ItemMusic>) {
        val items = _playlistItems.value.orEmpty()
        _playlistItems.value = items + musics.mapIndexed { index, music -> ItemMyPlaylistItem(items.size + index, music) }
    }

    // ローディング状態
    val _loading = MutableLiveData<Boolean>().apply { value = false }
    val loading: LiveData<Boolean> = _loading

    /** Ends the loading state the save started (StartLoadingAction). */
    fun onLoadingComplete() {
        _loading.value = false
    }

    val _saveResult: MutableLiveData<Event<Boolean>> = EventFactory.createEventLiveData()
    val saveResult: LiveData<Event<Boolean>> = _saveResult

    private val _published = MutableLiveData<Boolean>().apply { value = initData.isPublished }
    val published: MutableLiveData<Boolean> = _published

    /** The publish switch's new state becomes the published flag. */
    fun onUpdateCheckBox(checked: Boolean) {
        _published.value = checked
    }

    /**
     * Stored inverted: true when the playlist is not available.
     */
    val _unavailable = MutableLiveData<Boolean>().apply { value = initData.availableFlag.not() }
    val unavailable: LiveData<Boolean> = _unavailable

    /**
     * Loads the user's profile (fetchUserProfile); a -600 failure marks the playlist unavailable.
     */
    init {
        viewModelScope.launch {
            fetchUserProfile()
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(initData: MyPlaylistDetail.Edit): MyPlaylistEditViewModel
    }
}
