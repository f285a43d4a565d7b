/*
 * Passes actionName straight to ActionViewModel2 and adds only a Factory that takes the name.
 */
package app.viewmodel2

class NamedActionViewModel(
    actionName: String
) : ActionViewModel2(
    actionName
) {
    interface Factory {
        fun create(actionName: String): NamedActionViewModel
    }
}
