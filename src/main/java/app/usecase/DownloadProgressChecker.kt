/*
 * Reports an update when accountId exceeds userId. No accountId means false, and a missing userId
 * counts as -1, so accountId 0 alone gives true.
 */
package app.usecase

import app.repository.LongSettings

/**
 * 保存済みの2つのIDを比較し、更新があるかを判定するクラスです。
 *
 * @property cacheRepository IDを保持するRepository
 */
class DownloadProgressChecker(
    val cacheRepository: LongSettings,
) {
    fun isUpdateAvailable(): Boolean {
        val accountId = cacheRepository.accountId ?: return false
        val userId = cacheRepository.userId ?: -1
        return accountId > userId
    }
}
