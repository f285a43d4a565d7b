/*
 * Looks up string resources by ID and supplies an icon URI. The companion forwards text lookups to
 * a provider.
 */
package app.repository

import android.net.Uri

import androidx.annotation.StringRes

interface ResourceProvider {
    fun getString(@StringRes resId: Int): String
    fun getIconUri(): Uri

    companion object {
        fun text(provider: ResourceProvider, @StringRes resId: Int): String = provider.getString(resId)
    }
}
