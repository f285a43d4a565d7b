package app.viewmodel2


/**
 * What Dagger generates for [NamedActionViewModel.Factory]: builds NamedActionViewModel from the arguments of create and the
 * injected dependencies.
 */
class NamedActionViewModel_Factory_Impl() : NamedActionViewModel.Factory {
    override fun create(actionName: String): NamedActionViewModel = NamedActionViewModel(actionName)
}
