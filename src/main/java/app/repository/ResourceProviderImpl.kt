/*
 * Implements ResourceProvider on top of the Resources object, which it takes from the Context
 * once, at construction.
 */
package app.repository

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri

import jp.alvono.recmusic.R

class ResourceProviderImpl(context: Context) : ResourceProvider {

    private val resources: Resources = context.resources

    override fun getString(resId: Int): String = resources.getString(resId)

    /**
     * This overload is not part of the interface. The formatArgs fill the string's format
     * specifiers.
     */
    fun getString(resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)

    /**
     * Builds an android.resource URI for the shuffle drawable from its package, type and entry
     * names, so a ContentResolver can open it without the numeric ID.
     */
    override fun getIconUri(): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(R.drawable.ic_track_list_play_shuffle_vector))
        .appendPath(resources.getResourceTypeName(R.drawable.ic_track_list_play_shuffle_vector))
        .appendPath(resources.getResourceEntryName(R.drawable.ic_track_list_play_shuffle_vector))
        .build()

    companion object {
        fun getString(context: Context, resId: Int): String = context.getString(resId)

        // The !! throws NullPointerException when provider is null.
        fun getString(provider: ResourceProvider?, resId: Int): String = provider!!.getString(resId)
    }
}
