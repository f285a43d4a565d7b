package app.flow.collect

import config.FragmentTarget4

/**
 * Supplies the current value as an Int.
 */
object FlowCollector : ValueSupplier {
    override fun get(): Any {
        val entries = SupplierRegistry.entries
        // The source value is a long; it is exposed as an Int
        return FragmentTarget4.instance.get().value().toInt()
    }
}
