/*
 * Lazily gets a ViewModel from a store and a factory supplied by callbacks, and keeps it after the
 * first access. The lookup key joins the class's qualified name with keyProducer's result, so one
 * store can hold several instances of the same class.
 */
package app.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class ViewModelLazy2<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val keyProducer: () -> String,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {

    private var cached: VM? = null

    override val value: VM
        get() {
            var viewModel = cached
            if (viewModel == null) {
                val store = storeProducer()
                val factory = factoryProducer()
                viewModel = ViewModelProvider(store, factory).let { provider ->
                    val key = "${viewModelClass.qualifiedName}:${keyProducer.invoke()}"
                    val modeClass = viewModelClass.java
                    provider[key, modeClass]
                }
                cached = viewModel
            }
            return viewModel
        }

    override fun isInitialized(): Boolean = cached != null
}
