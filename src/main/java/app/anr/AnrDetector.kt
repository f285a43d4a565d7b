/*
 * Looks for a not-responding entry of this app's uid among the activity manager's processes in
 * error state. It captures the main thread's stack as JSON text and sends an AnrReport with the
 * entry's short message. A report goes out only when that stack differs from the last one sent and
 * AnrReporter.shouldReport allows it.
 */
package app.anr

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.belvera.BelveRa
import app.report.AnrReport
import app.report.AnrReporter
import app.task.TaskQueue
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {
    // region Internal properties

    private val uid = Process.myUid()

    /**
     * Holds the JSON stack text of the last report sent, so the same hang seen again on a later
     * call is not reported twice.
     */
    private var dump = ""

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private val guard = TaskQueue(1)

    // endregion

    // region Internal methods

    @VisibleForTesting
    fun reportAnr(activityManager: ActivityManager) {
        // Returns at once while BelveRa shields this class. Any failure below goes to
        // BelveRa.reportCrash and is not rethrown.
        if (BelveRa.isShielded(AnrDetector::class.java)) return
        try {
            // processesInErrorState returns null when no process is in an error state; the safe
            // call then skips the loop.
            activityManager.processesInErrorState?.forEach {
                // Matching on uid rather than pid lets any process of this app match, while crash
                // entries and other apps' entries are skipped.
                if (it.condition != ProcessErrorStateInfo.NOT_RESPONDING || it.uid != uid) {
                    return@forEach
                }
                val mainThread = Looper.getMainLooper().thread
                // Each frame becomes one string element, so a three-frame stack gives a
                // three-element array.
                val stack = JSONArray().let { array ->
                    mainThread.stackTrace.forEach { element ->
                        array.put(element.toString())
                    }
                    array.toString()
                }
                // Report each distinct main thread stack only once.
                if (stack != dump && AnrReporter.shouldReport(mainThread)) {
                    // dump is set before send, so a send that throws still marks this stack as
                    // reported.
                    dump = stack
                    AnrReport(it.shortMsg, stack).send()
                }
            }
        } catch (e: Throwable) {
            BelveRa.reportCrash(AnrDetector::class.java, e)
        }
    }

    // endregion
}
