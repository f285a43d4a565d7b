package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.usecase.FileInfoUseCase
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemVideo

/**
 * What Dagger generates for [FileInfoViewModel2.Factory]: builds FileInfoViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class FileInfoViewModel2_Factory_Impl(
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
) : FileInfoViewModel2.Factory {
    override fun create(): FileInfoViewModel2 = FileInfoViewModel2(fileInfoUseCaseProvider.get())
}
