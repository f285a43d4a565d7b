package app.viewmodel2

import app.usecase.FileInfoUseCase
import javax.inject.Provider

/**
 * What Dagger generates for [FileInfoViewModel.FileInfoViewModelFactory]: builds FileInfoViewModel from the arguments of create and the
 * injected dependencies.
 */
class FileInfoViewModel_FileInfoViewModelFactory_Impl(
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
) : FileInfoViewModel.FileInfoViewModelFactory {
    override fun create(): FileInfoViewModel = FileInfoViewModel(fileInfoUseCaseProvider.get())
}
