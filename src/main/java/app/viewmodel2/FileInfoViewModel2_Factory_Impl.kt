package app.viewmodel2

import app.usecase.FileInfoUseCase
import javax.inject.Provider

/**
 * What Dagger generates for [FileInfoViewModel2.Factory]: builds FileInfoViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class FileInfoViewModel2_Factory_Impl(
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
) : FileInfoViewModel2.Factory {
    override fun create(): FileInfoViewModel2 = FileInfoViewModel2(fileInfoUseCaseProvider.get())
}
