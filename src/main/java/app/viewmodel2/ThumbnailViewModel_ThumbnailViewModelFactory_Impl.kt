package app.viewmodel2

import app.usecase.SettingUseCaseHolder
import javax.inject.Provider

/**
 * What Dagger generates for [ThumbnailViewModel.ThumbnailViewModelFactory]: builds ThumbnailViewModel from the arguments of create and the
 * injected dependencies.
 */
class ThumbnailViewModel_ThumbnailViewModelFactory_Impl(
    private val thumbnailUseCaseProvider: Provider<SettingUseCaseHolder>,
) : ThumbnailViewModel.ThumbnailViewModelFactory {
    override fun create(imageUriString: String): ThumbnailViewModel = ThumbnailViewModel(imageUriString, thumbnailUseCaseProvider.get())
}
