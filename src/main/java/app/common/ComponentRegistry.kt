/*
 * Holds the image pipeline's components as five read-only lists. Fetchers, decoders and cache key
 * factories are each paired with a Class, while interceptors and transformer factories stand
 * alone. Builder copies every list into a new mutable list with toMutableList, so edits through it
 * never change the registry it came from.
 */
package app.common

import app.cache.key.CacheKey
import app.decode.Decoder
import app.fetch.Fetcher
import app.intercept.Interceptor
import app.transform.Transformer

public class ComponentRegistry(
    public val interceptors: List<Interceptor>,
    public val fetchers: List<Pair<Fetcher<*, *>, Class<*>>>,
    public val decoders: List<Pair<Decoder<*>, Class<*>>>,
    public val map: List<Pair<CacheKey.Factory<*>, Class<*>>>,
    public val transformers: List<Transformer.Factory>,
) {

    /**
     * Gives a registry whose five lists are all empty, which is the usual starting point for a
     * Builder.
     */
    public constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    /**
     * Mutable copy of a [ComponentRegistry]'s lists.
     */
    public class Builder(registry: ComponentRegistry) {
        @JvmField
        public val interceptors: MutableList<Interceptor> = registry.interceptors.toMutableList()

        @JvmField
        public val fetchers: MutableList<Pair<Fetcher<*, *>, Class<*>>> = registry.fetchers.toMutableList()

        @JvmField
        public val decoders: MutableList<Pair<Decoder<*>, Class<*>>> = registry.decoders.toMutableList()

        @JvmField
        public val map: MutableList<Pair<CacheKey.Factory<*>, Class<*>>> = registry.map.toMutableList()

        @JvmField
        public val transformers: MutableList<Transformer.Factory> = registry.transformers.toMutableList()

        // Appends to the end, so duplicates are kept and entries stay in the order they were
        // added.
        public fun addFetcher(fetcher: Fetcher<*, *>, type: Class<*>) {
            fetchers.add(fetcher to type)
        }

        // Key factories are stored in the list named map; like fetchers, each is appended with its
        // Class.
        public fun addKeyFactory(factory: CacheKey.Factory<*>, type: Class<*>) {
            map.add(factory to type)
        }
    }
}
