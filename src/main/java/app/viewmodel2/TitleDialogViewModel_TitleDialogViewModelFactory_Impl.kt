package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import javax.inject.Provider

/**
 * What Dagger generates for [TitleDialogViewModel.TitleDialogViewModelFactory]: builds TitleDialogViewModel from the arguments of create and the
 * injected dependencies.
 */
class TitleDialogViewModel_TitleDialogViewModelFactory_Impl() : TitleDialogViewModel.TitleDialogViewModelFactory {
    override fun create(title: String, rightWord: String): TitleDialogViewModel = TitleDialogViewModel(title, rightWord)
}
