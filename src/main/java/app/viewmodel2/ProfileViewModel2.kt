/*
 * Backs a profile editing screen. The name starts from the given Profile, and MediatorLiveData
 * fields recompute whether it is valid and savable on each name change. Posted picture bytes are
 * decoded into a Bitmap for preview.
 */
package app.viewmodel2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import dialog.DialogManager
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.Profile
import app.common.EventFactory
import app.usecase.CurrentProfileUseCase
import app.usecase.LibraryUseCase
import app.usecase.PermissionUseCase
import app.usecase.SettingUseCaseHolder

class ProfileViewModel2(
    initData: Profile,
    val userProfileUseCase: CurrentProfileUseCase,
    val permissionUseCase: PermissionUseCase,
    val thumbnailUseCase: SettingUseCaseHolder,
    val apiErrorHandler: ApiErrorHandler,
    val dialogManager: DialogManager,
    libraryUseCase: LibraryUseCase,
    ) : ViewModel() {

    private val nameLiveData = MutableLiveData<String>()
    val name = nameLiveData

    val saveEventLiveData: MutableLiveData<Event<Unit>> = EventFactory.eventLiveData()
    val saveEvent = saveEventLiveData

    private val pictureLiveData = MutableLiveData<Uri>()
    val picture = pictureLiveData

    val loadingLiveData = MutableLiveData<Boolean>()
    val loading = loadingLiveData

    // 外部からの通知、UI層でハンドリングする
    private val profileLiveData: MutableLiveData<Event<Profile>> = EventFactory.eventLiveData()
    val profile = profileLiveData

    private val deleteEventLiveData: MutableLiveData<Event<Unit>> = EventFactory.eventLiveData()
    val deleteEvent = deleteEventLiveData


    /**
     * Initializers run in file order, so this runs before the mediators below exist. They still
     * pick up this name once observed, because an active mediator receives its source's current
     * value.
     */
    init {
         nameLiveData.value = initData.name

    }

    val nameValid = MediatorLiveData<Boolean>().apply {
        value = false

        addSource(name) {
            // Null or empty names are invalid; any other length passes here.
            value = !it.isNullOrEmpty()
        }
    }

    val saveEnabled = MediatorLiveData<Boolean>().apply {
        value = false

        addSource(
            name,
        ) {
            // Savable only for 1 to 49 characters that differ from the starting name: with
            // starting name "Ann", "Ann" gives false and "Anna" gives true.
            value = it.isNotEmpty() && it.length < 50 && initData.name != it
        }
    }

    val pictureBytesLiveData = MutableLiveData<ByteArray>()

    /**
     * The posted picture bytes decoded for the avatar preview; unset until some bytes are posted.
     */
    val uploadEnabled = MediatorLiveData<Bitmap>().apply {
        addSource(pictureBytesLiveData) {
            // decodeByteArray yields null for bytes it cannot decode, so the posted Bitmap can be
            // null.
            value = BitmapFactory.decodeByteArray(it, 0, it.size)
        }
    }

    /**
     * 初期データ
     */
    val initialProfile: Profile = initData.copy(userProfileUseCase.getProfileId())

    interface Factory {
        fun create(initData: Profile): ProfileViewModel2
    }
}
