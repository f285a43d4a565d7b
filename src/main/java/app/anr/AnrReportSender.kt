/*
 * Uploads stored ANR reports unless ANR reporting is disabled. It reads the files in AnrReporter's
 * directory that pass ReportFileFilter(0), keeps the valid AnrReports and sorts them with
 * AnrReportComparator(0). It then uploads at most the first five under "anr_reports".
 */
package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.config.AppFeatures
import app.belvera.BelveRa
import app.report.AnrReport
import app.report.AnrReporter
import app.report.ReportFileFilter
import app.upload.ReportUploadCallback
import org.json.JSONArray
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportSender {
    // region Internal properties

    private val uploading = AtomicBoolean(false)

    // endregion

    // region Public methods

    @VisibleForTesting
    fun sendStoredReports() {
        // Returns at once while BelveRa shields this class. Failures go to
        // BelveRa.reportCrash.
        if (BelveRa.isShielded(AnrReportSender::class.java)) return
        try {
            if (AppFeatures.isAnrDisabled()) {
                return
            }
            val directory = AnrReporter.reportDirectory()
            // A null directory or a null listFiles result gives an empty array, so an empty JSON
            // array is still uploaded.
            val files: Array<File> = directory?.listFiles(ReportFileFilter(0)) ?: emptyArray()
            val reports = files
                .map { AnrReport(it) }
                .filter { it.isValid }
                .sortedWith(AnrReportComparator(0))
            // At most five reports are sent at once.
            val top5 = JSONArray().also { array ->
                (0 until minOf(reports.size, 5)).forEach { array.put(reports[it]) }
            }
            // The callback gets the whole sorted list, not only the five put in top5.
            AnrReporter.upload("anr_reports", top5, ReportUploadCallback(reports))
        } catch (e: Throwable) {
            BelveRa.reportCrash(AnrReportSender::class.java, e)
        }
    }
    // endregion
}
