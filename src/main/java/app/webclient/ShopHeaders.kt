/*
 * Builds headers for shop requests: shop id first, then Cookie, then the virtual datetime and
 * test-bot markers; unlike the other builders it adds no User-Agent or membership status.
 */
package app.webclient

import app.repository.FlagProvider
import app.repository.ShopPlayerService
import app.repository.AppPreferences
import app.repository.LoginLauncher
import app.settings.BootDao
import config.Configuration as KeyValueStore
import app.net.StringUtils

/**
 * Shop request headers.
 */
class ShopHeaders(
    val network: KeyValueStore,
    val user: BootDao,
    val stateProvider: FlagProvider,
    val store: LoginLauncher,
    val session: AppPreferences,
    val shop: ShopPlayerService,
): RequestHeaders() {

    override fun buildHeaders(): List<Pair<String, String>> {
        return buildList {
            // No header unless hasNetworkId() is true and getNetworkId() is non-null.
            if (shop.hasNetworkId()) {
                shop.getNetworkId()?.let {
                    add("x-trm-shopid" to it.toString())
                }
            }

            val cookie = buildCookieHeader(
                session.getPlayingMusicKey(),
                shop.getSavedNetworkName()
            )
            if (cookie.isNotEmpty()) {
                add("Cookie" to cookie)
            }

            // When the flag is set the test-bot marker is added even if
            // virtualCalendarDatetimeEnabled is false or the datetime is null.
            if (stateProvider.isFlagSet()) {
                if (user.virtualCalendarDatetimeEnabled) {
                    user.virtualCalendarDatetime?.let {
                        add("x-trm-vdatetime" to StringUtils.formatDate(it, "yyyy-MM-dd HH:mm:00"))
                    }
                }

                add("x-auto-test-bot" to "1")
            } else if (network.isEnabled) {
                add("x-auto-test-bot" to "1")
            }
        }
    }
}
