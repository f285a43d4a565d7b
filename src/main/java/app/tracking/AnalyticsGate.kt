/*
 * Decides whether analytics may be sent. It reports false while CrashGuard marks this class as
 * crashing, when the application context is blocked, on an emulator, or when the connectivity
 * lookup finds nothing. Any throwable is reported to CrashGuard and also yields false.
 */
package app.tracking

import android.content.Context
import androidx.annotation.RestrictTo
import device.EmulatorCheck
import guard.CrashGuard
import sdk.AppContext

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnalyticsGate {
    @JvmField
    val restrictedEvents = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

    @JvmStatic
    fun isEnabled(): Boolean {
        if (CrashGuard.isCrashing(AnalyticsGate::class.java)) return false
        return try {
            if (AppContext.isBlocked(AppContext.applicationContext())) false
            else if (EmulatorCheck.isEmulator()) false
            else connectivityAllowed()
        } catch (t: Throwable) {
            CrashGuard.report(AnalyticsGate::class.java, t)
            false
        }
    }

    // 結果は ConnectivityCache に一度だけ保持する
    private fun connectivityAllowed(): Boolean {
        if (CrashGuard.isCrashing(ConnectivityCache::class.java)) return false
        return try {
            // The lookup runs only while the cache is null; once a Boolean is stored, later calls
            // reuse it without looking again.
            if (ConnectivityCache.available == null) {
                val context: Context = AppContext.applicationContext()
                ConnectivityCache.available = ConnectivityCache.find(context) != null
            }
            ConnectivityCache.available ?: false
        } catch (t: Throwable) {
            CrashGuard.report(ConnectivityCache::class.java, t)
            false
        }
    }
}
