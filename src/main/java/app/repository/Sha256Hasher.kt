/*
 * Resolves a string to the uppercase hex SHA-256 digest of its UTF-8 bytes, which is always 64
 * characters long. Null or empty input, or any Throwable raised while hashing, yields null.
 */
package app.repository

import java.nio.charset.Charset
import java.security.MessageDigest

class Sha256Hasher : StringResolver {
    private val hexChars = "0123456789ABCDEF".toCharArray()

    override fun resolve(input: String?): String? {
        if (input == null) return null
        if (input.isEmpty()) return null
        return try {
            val md = MessageDigest.getInstance("SHA-256")
            val bytes = input.toByteArray(Charset.forName("UTF-8"))
            md.update(bytes, 0, bytes.size)
            val digest = md.digest()
            val sb = java.lang.StringBuilder()
            for (b in digest) {
                // Masking with 0xFF turns a signed byte into 0–255. For example, -85 becomes 171,
                // whose high nibble 10 and low nibble 11 print as "AB".
                val i = b.toInt() and 0xFF
                sb.append(hexChars[i ushr 4])
                sb.append(hexChars[i and 0xF])
            }
            return sb.toString()
        } catch (th: Throwable) {
            null
        }
    }
}
