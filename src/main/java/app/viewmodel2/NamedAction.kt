package app.viewmodel2

/**
 * Passes actionName unchanged to ActionCommand.
 */
class NamedAction(actionName: String) : ActionCommand(actionName) {

    /**
     * Lets callers create a NamedAction without calling its constructor.
     */
    interface NamedActionFactory {
        fun create(actionName: String): NamedAction
    }
}
