/*
 * Marks objects whose crashes were caught while enabled, then logs the throwable and sends a
 * crash-shield report if the reporting policy allows; callers check the mark with isShielded.
 */
package app.belvera

import report.AnrReport
import report.ErrorLogger
import settings.ReportingPolicy
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled = false

    @JvmStatic
    fun reportCrash(obj: Any, th: Throwable) {
        if (!enabled) return
        shieldedObjects.add(obj)

        if (!ReportingPolicy.isEnabled()) return
        ErrorLogger.log(th)
        AnrReport(th, AnrReport.Type.CrashShield).send()
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean = shieldedObjects.contains(obj)
}
