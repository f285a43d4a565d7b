package app.viewmodel2


/**
 * What Dagger generates for [ActionNameViewModel.ActionNameViewModelFactory]: builds ActionNameViewModel from the arguments of create and the
 * injected dependencies.
 */
class ActionNameViewModel_ActionNameViewModelFactory_Impl() : ActionNameViewModel.ActionNameViewModelFactory {
    override fun create(actionName: String): ActionNameViewModel = ActionNameViewModel(actionName)
}
