package app.viewmodel2


/**
 * What Dagger generates for [NamedAction.NamedActionFactory]: builds NamedAction from the arguments of create and the
 * injected dependencies.
 */
class NamedAction_NamedActionFactory_Impl() : NamedAction.NamedActionFactory {
    override fun create(actionName: String): NamedAction = NamedAction(actionName)
}
