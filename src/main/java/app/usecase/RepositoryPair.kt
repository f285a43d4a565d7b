/*
 * Holds a contents remote source together with a download repository.
 */
package app.usecase

import app.repository.ContentsRemoteSource
import app.repository.DownloadRepository2

class RepositoryPair(
    val repository: ContentsRemoteSource,
    val videoRepository: DownloadRepository2
)
