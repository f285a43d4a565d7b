/*
 * Lets any implementer expose one shared ImageLoader to callers.
 */
package app.common

public interface ImageLoaderProvider {

    public val imageLoader: ImageLoader
}
