package app.usecase

import app.repository.CloudItemOperations

/**
 * Keeps a cloud item repository for share operations.
 */
class ShareUseCase(
    private val shareRepository: CloudItemOperations
) {

}
