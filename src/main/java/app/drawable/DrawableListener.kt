package app.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

/**
 * Callbacks on the load status of a request, each receiving the drawable to show.
 */
interface DrawableListener {
    /**
     * Callback invoked when a load is started.
     *
     */
    @MainThread
    fun onLoadStarted(drawable: Drawable?)

    /**
     * Callback indicating the load request failed.
     *
     */
    @MainThread
    fun onLoadFailed(drawable: Drawable?)

    /**
     * Callback invoked when the load is cleared.
     */
    @MainThread
    fun onLoadCleared(drawable: Drawable?)
}
