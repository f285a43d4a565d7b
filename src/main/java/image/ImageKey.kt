/*
 * Builds a Glide cache key from an image type and a three-day period counter, so keys are equal
 * only for the same type within the same window.
 */
package image

import com.bumptech.glide.load.Key
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

class ImageKey(imageType: String) :
    Key {

    // The refresh interval part changes every three days, so cached images expire then.
    val key: String = "ImageKey{refreshInterval=${System.currentTimeMillis() / TimeUnit.DAYS.toMillis(3)}&imageType=$imageType}"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The whole key string, counter included, feeds the disk cache digest.
        messageDigest.update(key.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        // For example, seven days after the epoch the counter is 2, and it stays 2 until day nine.
        return if (other is ImageKey) {
            this.key == other.key
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return key
    }
}
