package app.ui3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The fragment's own view model of class [VM] stored under [key], so one fragment holds one
 * instance per key (one per list row), made by the factory [factoryProducer] gives.
 */
inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline key: () -> String,
    noinline factoryProducer: () -> ViewModelProvider.Factory,
): Lazy<VM> = ViewModelLazy2(VM::class, key, ViewModelStoreProducer { this }, factoryProducer)
