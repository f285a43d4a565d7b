package app.viewmodel2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.event.Event
import app.repository.MediatorDetailObserver
import app.repository.MediatorSourceObserver
import app.result.Result
import app.ui2.SwitchObserver
import app.ui2.SwitchObserver2
import app.ui2.SwitchingObserver
import app.usecase.DrawableBitmapConverter
import app.usecase.FavoriteUseCase
import app.usecase.UserProfileUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.view.GridImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What Dagger generates for [PlaylistDetailViewModel3.PlaylistViewModelFactory]: builds PlaylistDetailViewModel3 from the arguments of create and the
 * injected dependencies.
 */
class PlaylistDetailViewModel3_PlaylistViewModelFactory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val userProfileUseCaseProvider: Provider<UserProfileUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val imageResourceUseCaseProvider: Provider<DrawableBitmapConverter>,
) : PlaylistDetailViewModel3.PlaylistViewModelFactory {
    override fun create(canEdit: Boolean, showHeader: Boolean, isOfficial: Boolean, item: ItemPlaylist): PlaylistDetailViewModel3 = PlaylistDetailViewModel3(canEdit, showHeader, isOfficial, item, favoriteUseCaseProvider.get(), userProfileUseCaseProvider.get(), apiErrorHandlerProvider.get(), imageResourceUseCaseProvider.get())
}
