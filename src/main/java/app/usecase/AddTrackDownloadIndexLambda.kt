/*
 * Copies stored download records for the given track ids into the tracker's downloadsById map and
 * downloadIndexStore, skipping any record whose cached download already has the same state.
 */
package app.usecase

class AddTrackDownloadIndexLambda(private val useCase: DownloadUseCase, private val trackIds: List<Long>) {
    operator fun invoke() {
        useCase.downloadTracker.loadAllDownloadRecords().filter {
            it.request.id.toLong() in trackIds
        }.forEach {
            useCase.downloadTracker.downloadsById[it.request.id]?.let { download ->
                if (download.state == it.state) return@forEach
            }

            useCase.downloadTracker.downloadsById[it.request.id] = it
            useCase.downloadTracker.downloadIndexStore.putDownload(it)
        }
    }
}
