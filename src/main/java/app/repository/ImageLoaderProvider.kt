/*
 * Supplies the ImageLoader instance that callers should use for image loading.
 */
package app.repository

import image.ImageLoader

interface ImageLoaderProvider {
    fun getImageLoader(): ImageLoader
}
