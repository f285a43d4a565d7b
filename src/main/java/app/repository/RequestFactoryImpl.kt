/*
 * Builds the header set for a request from the session state: guests get DefaultHeaders, keyed
 * sessions get AuthHeaders carrying the session's key, and logged-in sessions get ShopHeaders with
 * the login launcher. Every result has the user agent set before it is returned.
 */
package app.repository

import app.settings.AppPreferences
import app.webclient.AuthHeaders
import app.webclient.DefaultHeaders
import app.webclient.RequestHeaders
import app.webclient.SessionState
import app.webclient.ShopHeaders
import config.Configuration

class RequestFactoryImpl(
    private val preferenceStorage: AppPreferences,
    private val loginRepository: app.repository.AppPreferences,
    private val shopRepository: ShopPlayerService,
    private val userAgentProvider: AppInfo2,
    private val facebookLoginRepository: LoginLauncher,
    private val environmentRepository: FlagProvider,
    private val remoteConfig: Configuration
) : MediaSourceResolver {

    override fun resolveSource(requestType: SessionState): RequestHeaders {
        // Read once per call, before the branch, so each header type gets the same value.
        val userAgent = userAgentProvider.getUserAgent()
        // The when has no else branch, so it covers the three SessionState cases shown.
        return when (requestType) {
            is SessionState.Guest -> DefaultHeaders(
                loginRepository,
                shopRepository,
                preferenceStorage,
                environmentRepository,
                remoteConfig
            )
            is SessionState.Keyed -> AuthHeaders(
                loginRepository,
                shopRepository,
                environmentRepository,
                preferenceStorage,
                requestType.key,
                remoteConfig
            )
            is SessionState.LoggedIn -> ShopHeaders(
                remoteConfig,
                preferenceStorage,
                environmentRepository,
                facebookLoginRepository,
                loginRepository,
                shopRepository
            )
        }.also {
            it.userAgent = userAgent
        }
    }
}
