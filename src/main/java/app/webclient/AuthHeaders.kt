/*
 * Builds the header list for authenticated requests, reading session, shop, boot-settings and
 * configuration state anew on each call. Entries are appended in a fixed order: Authorization,
 * Cookie, customdata, User-Agent, shop id, virtual-calendar, test-bot; each is conditional except
 * User-Agent.
 */
package app.webclient

import app.repository.AppPreferences
import app.repository.FlagProvider
import app.repository.ShopPlayerService
import app.settings.BootDao
import app.settings.MembershipStatus
import config.Configuration as KeyValueStore
import app.net.ApiHostResolver
import app.net.StringUtils
import okio.ByteString.Companion.toByteString
import java.nio.charset.StandardCharsets

/**
 * Auth request headers.
 */
class AuthHeaders(
    val session: AppPreferences,
    val shop: ShopPlayerService,
    val stateProvider: FlagProvider,
    val user: BootDao,
    val customData: String?,
    val network: KeyValueStore,
): RequestHeaders() {

    /**
     * Resolved once when the object is built, so later changes to user do not alter which
     * environment buildHeaders detects.
     */
    val apiHost: String = ApiHostResolver.getApiHost(user)

    /**
     * Build headers.
     *
     */
    override fun buildHeaders(): List<Pair<String, String>> {
        return buildList {
            // いわゆる「ベーシック認証」のカスタムヘッダ
            val env = ApiHostResolver.detectEnvironment(apiHost)
            // A non-zero environment from the host adds a Basic header: the credential literal is
            // encoded as ISO-8859-1 bytes and then Base64.
            if (env != 0) {
                val tmp = "<BASIC_AUTH_USER>:<BASIC_AUTH_PASSWORD>"
                    .toByteArray(StandardCharsets.ISO_8859_1)
                val basicAuthorization = tmp.toByteString().base64()
                add("Authorization" to "Basic $basicAuthorization")
            }

            val cookie = buildCookieHeader(
                session.getPlayingMusicKey(),
                shop.getSavedNetworkName()
            )
            // When both keys are empty the string is empty, so no Cookie header is sent at all.
            if (cookie.isNotEmpty()) {
                add("Cookie" to cookie)
            }

            customData?.let {
                add("customdata" to it)
            }

            add("User-Agent" to userAgent)

            if (shop.hasNetworkId()) {
                shop.getNetworkId()?.let {
                    add("x-trm-shopid" to it.toString())
                }
            }

            if (stateProvider.isFlagSet()) {
                if (user.virtualCalendarDatetimeEnabled) {
                    user.virtualCalendarDatetime?.let {
                        add("x-trm-vdatetime" to StringUtils.formatDate(it, "yyyy-MM-dd HH:mm:00"))
                    }
                }
                if (user.virtualCalendarMembershipStatusEnabled) {
                    val num = when (user.virtualCalendarMembershipStatus) {
                        MembershipStatus.NON_MEMBER -> 0
                        MembershipStatus.MEMBER -> 1
                    }
                    add("x-trm-vstatus" to num.toString())
                }

                // Both branches add the same marker, so it appears once when the flag is set or,
                // failing that, when network.isEnabled is true.
                add("x-auto-test-bot" to "1")
            } else if (network.isEnabled) {
                add("x-auto-test-bot" to "1")
            }
        }
    }
}
