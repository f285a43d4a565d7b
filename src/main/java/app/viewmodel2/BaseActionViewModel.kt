/*
 * Declares a view-model base with one abstract toggle action.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

abstract class BaseActionViewModel : ViewModel() {

    abstract fun toggle()
}
