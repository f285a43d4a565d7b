/*
 * Builds the general request header list: Cookie when a key exists, always User-Agent, shop id
 * when present, then the virtual-calendar and test-bot headers; it sends no Authorization or
 * customdata.
 */
package app.webclient

import app.repository.FlagProvider
import app.repository.ShopPlayerService
import app.repository.AppPreferences
import app.settings.BootDao
import app.settings.MembershipStatus
import app.net.StringUtils
import config.Configuration as KeyValueStore

/**
 * Default request headers.
 */
class DefaultHeaders(
    val session: AppPreferences,
    val shop: ShopPlayerService,
    val user: BootDao,
    val stateProvider: FlagProvider,
    val network: KeyValueStore,
): RequestHeaders() {

    override fun buildHeaders(): List<Pair<String, String>> {
        return buildList {
            val cookie = buildCookieHeader(
                session.getPlayingMusicKey(),
                shop.getSavedNetworkName()
            )
            if (cookie.isNotEmpty()) {
                add("Cookie" to cookie)
            }

            add("User-Agent" to userAgent)

            // Needs both hasNetworkId() and a non-null getNetworkId(); the id is sent via
            // toString().
            if (shop.hasNetworkId()) {
                shop.getNetworkId()?.let {
                    add("x-trm-shopid" to it.toString())
                }
            }

            if (stateProvider.isFlagSet()) {
                if (user.virtualCalendarDatetimeEnabled) {
                    user.virtualCalendarDatetime?.let {
                        // The pattern has a literal 00 where seconds would go, so the minute is
                        // the finest precision sent.
                        add("x-trm-vdatetime" to StringUtils.formatDate(it, "yyyy-MM-dd HH:mm:00"))
                    }
                }
                if (user.virtualCalendarMembershipStatusEnabled) {
                    // Exhaustive when over the enum without else: MEMBER sends 1 and NON_MEMBER
                    // sends 0, and a new constant would stop compilation until it is mapped here.
                    val num = when (user.virtualCalendarMembershipStatus) {
                        MembershipStatus.NON_MEMBER -> 0
                        MembershipStatus.MEMBER -> 1
                    }
                    add("x-trm-vstatus" to num.toString())
                }

                add("x-auto-test-bot" to "1")
            } else if (network.isEnabled) {
                add("x-auto-test-bot" to "1")
            }
        }
    }
}
