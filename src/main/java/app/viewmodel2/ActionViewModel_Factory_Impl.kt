package app.viewmodel2


/**
 * What Dagger generates for [ActionViewModel.Factory]: builds ActionViewModel from the arguments of create and the
 * injected dependencies.
 */
class ActionViewModel_Factory_Impl() : ActionViewModel.Factory {
    override fun create(actionName: String): ActionViewModel = ActionViewModel(actionName)
}
