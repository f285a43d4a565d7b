/*
 * Holds a StorageDirectories and exposes it to this module as downloadDirectoryRepository.
 */
package app.usecase

import app.repository.StorageDirectories

class DownloadDirectoryHolder(
    internal val downloadDirectoryRepository: StorageDirectories
)
