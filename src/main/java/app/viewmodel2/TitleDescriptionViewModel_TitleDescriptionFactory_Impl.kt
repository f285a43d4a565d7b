package app.viewmodel2


/**
 * What Dagger generates for [TitleDescriptionViewModel.TitleDescriptionFactory]: builds TitleDescriptionViewModel from the arguments of create and the
 * injected dependencies.
 */
class TitleDescriptionViewModel_TitleDescriptionFactory_Impl() : TitleDescriptionViewModel.TitleDescriptionFactory {
    override fun create(title: String, description: String): TitleDescriptionViewModel = TitleDescriptionViewModel(title, description)
}
