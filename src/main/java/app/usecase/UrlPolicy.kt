/*
 * Decides whether a URL may be opened and keeps the set of paths whose web popup is hidden, both
 * backed by the settings and blocked-URL repositories. The checks in isAllowedUrl run in a fixed
 * order, and the first one that matches decides.
 */
package app.usecase

import android.net.Uri
import app.repository.AppInfo2
import app.repository.AppSettings
import app.repository.MediaSourceResolver
import app.repository.SearchHistoryRepository
import app.repository.UploadClient

/**
 * 通信UseCase
 */
class UrlPolicy internal constructor(
    val trackRepository: MediaSourceResolver,
    val playlistRepository: AppInfo2,
    private val settingsRepository: AppSettings,
    val blockedUrlRepository: SearchHistoryRepository,
    val cacheRepository: UploadClient,
) {
    fun isAllowedUrl(url: String): Boolean {
        //http/httpsのみを許可する
        return if (!url.startsWith("http:") && !url.startsWith("https:")) {
            false
        } else if (blockedUrlRepository.getBlockedUrls().any { blocked -> url == blocked }) {
            false // ブロックリスト内のURLはNG
        } else if (settingsRepository.allowDomainList
                .any { host ->
                    val urlHost = Uri.parse(url).host
                    // For entry "example.com", the hosts "example.com" and "a.example.com" match
                    // but "badexample.com" does not; for ".example.com", only subdomains match. A
                    // URL without a host matches no entry.
                    urlHost == host ||
                        urlHost?.endsWith(if (host.startsWith(".")) host else ".$host") == true
                }
        ) {
            true // 許可リストに含まれている場合はOK
        } else {
            // 許可リストに含まれていない場合は、前方一致リストに含まれていればOK
            val blocked =
                !settingsRepository.allowWebViewPathList.any { blocked -> url.startsWith(blocked) }
            // Here blocked means that no prefix in allowWebViewPathList matched the URL.
            if (blocked) {
                false
            } else {
                true
            }
        }
    }

    /** The web popup of [path] is not shown again (its check box set); a path is stored once. */
    fun addWebPopupHidePath(path: String) {
        // distinct keeps a single copy, so adding a path twice stores it once.
        settingsRepository.webPopupHideUrlPathList = (settingsRepository.webPopupHideUrlPathList + path).distinct()
    }

    /** The web popup of [path] may show again (its check box cleared). */
    fun removeWebPopupHidePath(path: String) {
        // Removes the first occurrence; a path that is not stored leaves the list as it is.
        settingsRepository.webPopupHideUrlPathList = settingsRepository.webPopupHideUrlPathList - path
    }
}
