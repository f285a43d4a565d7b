/*
 * Resolves a ViewModel lazily from a store and factory, keyed by the class's qualified name plus a
 * supplied suffix, and caches the instance after the first access so the producers are not called
 * again.
 */
package app.ui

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

    private var cachedViewModel: VM? = null

    override val value: VM
        get() = cachedViewModel ?: run {
            // Distinct suffixes give separate instances in one store, e.g. "app.X:1" and
            // "app.X:2", while equal suffixes share one.
            val key = "${viewModelClass.qualifiedName}:${keyProducer()}"
            ViewModelProvider(
                store = storeProducer(),
                factory = factoryProducer()
            ).get(key, viewModelClass.java).also {
                cachedViewModel = it
            }
        }

    override fun isInitialized(): Boolean = cachedViewModel != null

}
