/*
 * Holds an image URI parsed from the string given at construction, plus done and image-byte events
 * for observers; the nested factory builds instances from that URI string.
 */
package app.viewmodel2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.usecase.SettingUseCaseHolder

// サムネイルを扱う ViewModel
class ThumbnailViewModel(
    imageUriString: String,
    val thumbnailUseCase: SettingUseCaseHolder
) : ViewModel() {

    /** 画像の URI */
    val imageUri = MutableLiveData<Uri>()

    /** 完了イベント */
    val doneEvent = EventFactory.create<Unit>()
    /**
     * Same object as doneEvent under a second name.
     */
    val done = doneEvent

    /** 画像 byte */
    val bytesEvent = EventFactory.create<ByteArray>()
    /**
     * Same object as bytesEvent under a second name.
     */
    val bytes = bytesEvent

    init {
        // Uri.parse does not validate, so a malformed string still yields a Uri here.
        imageUri.value = Uri.parse(imageUriString)
    }

    interface ThumbnailViewModelFactory {
        fun create(imageUriString: String): ThumbnailViewModel
    }
}
