/*
 * Fetches a Widevine offline license for a DASH download and returns its key set ID as Base64
 * text, or null on any failure. loadOfflineLicense builds a license data source from the tracker
 * with the DRM token. It then reads the first period of the manifest held by the DownloadHelper
 * and loads a format carrying DRM init data. An OfflineLicenseHelper downloads the license for
 * that format. Exceptions are logged rather than thrown.
 */
package app.download

import android.util.Base64
import logging.Logger
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Assertions
import jp.alvono.recmusic.model.VideoDrmInfo

internal class OfflineLicenseLoader(
    private val tracker: VideoDownloadTracker,
    private val drmInfo: VideoDrmInfo,
    private val downloadHelper: DownloadHelper
) {

    suspend fun loadOfflineLicense(): String? {
        // Declared outside the try so the finally block can release it even when a later step
        // throws.
        var session: OfflineLicenseHelper? = null
        try {
            val licenseDataSourceFactory = tracker.exoDataSourceUseCase.exoDataSourceRepository
                .createUrlDataSource(drmInfo.atpToken)

            // A missing or non-DASH manifest returns null before any helper exists; finally still
            // runs with session null.
            val manifest = downloadHelper.manifest as? DashManifest ?: return null
            session = OfflineLicenseHelper.newWidevineInstance(
                drmInfo.licenseServer,
                licenseDataSourceFactory,
                DrmSessionEventListener.EventDispatcher()
            )

            // Only period 0 is read, so DRM data in later periods is never requested.
            val period = manifest.getPeriod(0)
            val format = DashUtil.loadFormatWithDrmInitData(licenseDataSourceFactory.createDataSource(), period)

            val keySetId = if (format != null) {
                synchronized(session) {
                    // A null drmInitData throws IllegalArgumentException, which the catch below
                    // logs before returning null.
                    Assertions.checkArgument(format.drmInitData != null)
                    session.downloadLicense(format)
                }
            } else null

            if (keySetId != null) {
                // NO_WRAP keeps the encoded key set ID on one line with no trailing newline.
                return Base64.encodeToString(keySetId, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            // Runs on every exit path once the helper has been created, including the early
            // returns.
            session?.release()
        }
        return null
    }
}
