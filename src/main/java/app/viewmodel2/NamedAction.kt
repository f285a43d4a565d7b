package app.viewmodel2

/**
 * Passes actionName unchanged to ActionViewModel2.
 */
class NamedAction(actionName: String) : ActionViewModel2(actionName) {

    /**
     * Lets callers create a NamedAction without calling its constructor.
     */
    interface NamedActionFactory {
        fun create(actionName: String): NamedAction
    }
}
