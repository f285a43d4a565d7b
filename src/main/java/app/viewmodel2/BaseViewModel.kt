/*
 * Base class that makes each subclass supply its own load entry point.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

abstract class BaseViewModel: ViewModel() {
    abstract fun load()
}
