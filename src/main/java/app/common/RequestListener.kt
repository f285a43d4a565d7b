/*
 * Declares image request callbacks, each marked to run on the main thread or on a worker thread.
 * Every body is empty, so an implementer overrides only the stages it cares about. Four callbacks
 * override ImageRequest.Listener and the rest are added here. The nested Defaults interface
 * declares nothing but its own shared DEFAULT_CONFIG instance.
 */
package app.common

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import app.image.ImageRequest
import app.image.SuccessResult

/**
 * Callbacks for the stages of an image request. Every callback does nothing by default.
 */
public interface RequestListener : ImageRequest.Listener {

    public companion object {
        /**
         * One shared object that overrides nothing, for places that need a listener but no
         * reactions.
         */
        @JvmField
        public val NO_OP_LISTENER: RequestListener = object : RequestListener {}
    }

    @MainThread
    public override fun onStateChanged() {
    }

    @MainThread
    public override fun onSuccess(result: SuccessResult) {
    }

    /**
     * WorkerThread callbacks such as this one may run off the main thread, so overrides must not
     * touch views.
     */
    @WorkerThread
    public fun onBackgroundStart() {
    }

    @WorkerThread
    public fun onBackgroundEnd() {
    }

    @MainThread
    public fun onPrepare() {
    }

    @WorkerThread
    public fun onLoadStart() {
    }

    @MainThread
    public fun onProgress() {
    }

    @MainThread
    public fun onPrepareEnd() {
    }

    @MainThread
    public fun onLayoutStart() {
    }

    @WorkerThread
    public fun onLoadEnd() {
    }

    @WorkerThread
    public fun onProcessStart() {
    }

    @MainThread
    public fun onLayoutEnd() {
    }

    @WorkerThread
    public fun onProcessEnd() {
    }

    @MainThread
    public fun onDisplayStart() {
    }

    @MainThread
    public fun onDisplayEnd() {
    }

    @MainThread
    public override fun onCancel() {
    }

    @MainThread
    public override fun onStart() {
    }

    @MainThread
    public fun onFinish() {
    }

    public interface Defaults {
        public companion object {
            @JvmField
            public val DEFAULT_CONFIG: Defaults = object : Defaults {}
        }
    }
}
