/*
 * Nested data classes model the boot payload. BootInfoResponse carries the HttpResponse result and
 * message, refresh intervals, a device id, and arrays of domains, paths, themes, environments and
 * shop strings. Every property has a default: scalars default to null and arrays to empty, so a
 * payload with missing keys still constructs.
 */
package jp.alvono.recmusic.data.api.response

class BootResponse {

  /**
   * Data class equals and hashCode compare the Array properties by reference, not by content.
   */
  data class BootInfoResponse(
    override val result: Long? = null,
    override val message: String? = null,
    val appName: String? = null,
    val homeRefreshInterval: Long? = null,
    val infoRefreshInterval: Long? = null,
    val deviceId: String? = null,
    val registerImageUrl: String? = null,
    val webviewDomainList: Array<WebViewDomain> = emptyArray(),
    val themeList: Array<ThemeResponse> = emptyArray(),
    val webviewPathList: Array<WebViewPath> = emptyArray(),
    val environmentList: Array<PreStages> = emptyArray(),
    val shopList: Array<String> = emptyArray()
  ) : HttpResponse

  data class WebViewDomain(
    val domain: String? = null
  )

  /**
   * displayOrder is a String here; the mappers turn it into a Long.
   */
  data class ThemeResponse(
    val themeId: Long? = null,
    val themeName: String? = null,
    val comment: String? = null,
    val imageUrl: String? = null,
    val displayOrder: String? = null,
  )

  data class WebViewPath(
    val path: String? = null
  )

  data class PreStages(
    val name: String? = null,
    val api: String? = null,
    val web: String? = null,
  )

}
