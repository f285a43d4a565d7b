/*
 * Declares a ViewModel with no state whose only member is an empty nested interface.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

class EventViewModel : ViewModel() {

    interface EventHandler
}
