package app.viewmodel2


/**
 * What Dagger generates for [TitleDialogViewModel.TitleDialogViewModelFactory]: builds TitleDialogViewModel from the arguments of create and the
 * injected dependencies.
 */
class TitleDialogViewModel_TitleDialogViewModelFactory_Impl() : TitleDialogViewModel.TitleDialogViewModelFactory {
    override fun create(title: String, rightWord: String): TitleDialogViewModel = TitleDialogViewModel(title, rightWord)
}
