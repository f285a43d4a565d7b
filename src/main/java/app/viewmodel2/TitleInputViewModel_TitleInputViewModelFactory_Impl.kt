package app.viewmodel2


/**
 * What Dagger generates for [TitleInputViewModel.TitleInputViewModelFactory]: builds TitleInputViewModel from the arguments of create and the
 * injected dependencies.
 */
class TitleInputViewModel_TitleInputViewModelFactory_Impl() : TitleInputViewModel.TitleInputViewModelFactory {
    override fun create(_title: String, _leftWord: String, _rightWord: String, _rightWordVisible: Boolean): TitleInputViewModel = TitleInputViewModel(_title, _leftWord, _rightWord, _rightWordVisible)
}
