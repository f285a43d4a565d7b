/*
 * Subclasses ActionViewModel2 unchanged and adds a Factory that builds one per action name.
 */
package app.viewmodel2

class ActionViewModel(actionName: String) : ActionViewModel2(actionName) {
    interface Factory {
        fun create(actionName: String): ActionViewModel
    }
}
