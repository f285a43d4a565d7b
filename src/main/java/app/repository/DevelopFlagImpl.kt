/*
 * Reports the flag by comparing two fixed strings, so its answer never changes at runtime.
 */
package app.repository

import android.text.TextUtils

class DevelopFlagImpl : FlagProvider {
    override fun isFlagSet(): Boolean {
        return TextUtils.equals("product", "develop")
    }
}
