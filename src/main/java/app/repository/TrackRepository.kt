/*
 * Gives download managers for four index kinds, each on internal or external storage, plus four
 * getters that leave the location to the implementation.
 */
package app.repository

interface TrackRepository {
    fun getExternalPriorityIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getExternalDefaultIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getInternalPriorityVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getInternalPriorityIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getExternalVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager
    /**
     * getVideoIndex, getPriorityIndex, getPriorityVideoIndex and getDefaultIndex name no location;
     * in CacheIndexProviderImpl they pick one from the saved cache location.
     */
    fun getVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getInternalVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getInternalDefaultIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getPriorityIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getExternalPriorityVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getPriorityVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager
    fun getDefaultIndex(): com.google.android.exoplayer2.offline.DownloadManager
}
