/*
 * View model built from an action name, created through its nested factory interface.
 */
package app.viewmodel2

class ActionNameViewModel(actionName: String) :
    ActionViewModel2(actionName) {
    interface ActionNameViewModelFactory {
        fun create(actionName: String): ActionNameViewModel
    }
}
