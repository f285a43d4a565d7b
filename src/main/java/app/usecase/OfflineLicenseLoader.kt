/*
 * Downloads an offline DRM license for the first period of a DASH manifest and returns it as
 * Base64 text, or null when no license is obtained. One data source factory from the use case's
 * provider feeds both the license helper and the period read, and the helper is released however
 * the call ends.
 */
package app.usecase

import android.util.Base64
import logging.Logger
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.util.Assertions

class OfflineLicenseLoader(
    val useCase: VideoUseCase,
    val sourceId: String,
    val drmUuid: String,
    val request: DashManifest
) {
    suspend operator fun invoke(): String? {
        var drmSession: OfflineLicenseHelper? = null

        try {
            // The cast throws if the provider returns another factory type, and the catch below
            // turns that into null.
            val dataSourceFactory =
                useCase.exoDataSourceRepository.createUrlDataSource(sourceId) as OkHttpDataSource.Factory
            drmSession = OfflineLicenseHelper.newWidevineInstance(
                drmUuid,
                dataSourceFactory,
                DrmSessionEventListener.EventDispatcher()
            )

            val mediaDrmInitData = DashUtil.loadFormatWithDrmInitData(
                dataSourceFactory.createDataSource(),
                request.getPeriod(0)
            )

            // Null init data means no format was found for the period, so no license is requested.
            val licenseBytes = if (mediaDrmInitData != null) {
                synchronized(drmSession) {
                    Assertions.checkArgument(mediaDrmInitData.drmInitData != null)
                    drmSession.downloadLicense(mediaDrmInitData)
                }
            } else {
                null
            }
            if (licenseBytes == null) {
                return null
            }
            // NO_WRAP keeps the encoded license on one line.
            val data = Base64.encodeToString(licenseBytes, Base64.NO_WRAP)
            return data
        } catch (e: Exception) {
            Logger.e(e)
            return null
        } finally {
            drmSession?.release()
        }
    }
}
