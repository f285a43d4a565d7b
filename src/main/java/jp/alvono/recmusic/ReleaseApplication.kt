/*
 * Runs the AppContext startup, then plants Timber's DebugTree so that Timber log calls produce
 * output.
 */
package jp.alvono.recmusic

import androidx.compose.runtime.internal.StabilityInferred
import app.di.AppContext
import timber.log.Timber
import timber.log.Timber.DebugTree

@StabilityInferred(parameters = 0)
class ReleaseApplication : AppContext() {

    override fun onCreate() {
        // The base initialization runs first, before the logging setup.
        super.onCreate()

        plantTimber()
    }


    /**
     *
     * Releaseversionで必要なTimberの設定
     */
    private fun plantTimber() {
        Timber.plant(DebugTree())
    }

}
