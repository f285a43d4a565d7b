package app.viewmodel2


/**
 * What Dagger generates for [TitleHeaderViewModel.TitleHeaderViewModelFactory]: builds TitleHeaderViewModel from the arguments of create and the
 * injected dependencies.
 */
class TitleHeaderViewModel_TitleHeaderViewModelFactory_Impl() : TitleHeaderViewModel.TitleHeaderViewModelFactory {
    override fun create(leftIconRes: Int, rightIconRes: Int, title: String): TitleHeaderViewModel = TitleHeaderViewModel(title, leftIconRes, rightIconRes)
}
