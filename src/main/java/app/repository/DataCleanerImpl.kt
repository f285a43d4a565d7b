/*
 * Refreshes by asking ActivityManager to clear all of this app's user data, which also stops its
 * process; the helper argument is not kept.
 */
package app.repository

import android.app.ActivityManager
import android.content.Context
import jp.alvono.recmusic.ApplicationLifecycleHelper

class DataCleanerImpl(context: Context, helper: ApplicationLifecycleHelper) : Refreshable {

    private val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    override fun refresh() {
        activityManager.clearApplicationUserData()
    }
}
