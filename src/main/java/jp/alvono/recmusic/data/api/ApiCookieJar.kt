package jp.alvono.recmusic.data.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * ApiCookieJar provides cookie storage and management for HTTP requests.
 * It implements OkHttp's CookieJar interface to handle cookie persistence
 * with domain-specific storage.
 */
class ApiCookieJar private constructor() : CookieJar {

    // Map to store cookies by domain
    private val cookieStore = mutableMapOf<String, MutableList<Cookie>>()

    // Separate storage for login redirect cookies
    private val redirectCookieStore = mutableListOf<Cookie>()

    /**
     * Clears all cookies from the domain-specific storage.
     */
    @Synchronized
    fun clearCookies() {
        // Only the domain store is emptied; cookies held for the login success path survive this
        // call.
        cookieStore.clear()
    }

    /**
     * Loads cookies for a specific HTTP request URL.
     *
     * @param url The HTTP URL for which cookies are being requested.
     * @return List of applicable cookies for the request.
     */
    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Return redirect cookies for specific URL path
        return if (url.encodedPath == "/login/success") {
            // On this path the redirect cookies are returned alone, and domain cookies are never
            // added to them.
            redirectCookieStore.toList()
        } else {
            // Retrieve domain-specific cookies
            cookieStore.keys.filter { domainMatches(url.host, it) }
                .flatMap { domain -> cookieStore[domain] ?: emptyList() }
        }
    }

    /**
     * A host matches its own domain or any subdomain. The dot is required, so "a.example.com"
     * matches "example.com" but "badexample.com" does not.
     */
    private fun domainMatches(host: String, domain: String): Boolean {
        return host.equals(domain, ignoreCase = true) ||
            host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * Saves cookies from an HTTP response.
     *
     * @param url The HTTP URL from which cookies were received.
     * @param cookies List of cookies to be stored.
     */
    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Handle redirect cookies separately
        val redirectCookie = cookies.find { it.name.contains("login_redirect_url") }
        // One redirect cookie diverts the whole response batch, so none of these cookies reach the
        // domain store.
        if (redirectCookie != null) {
            redirectCookieStore.clear()
            // The previous batch is replaced rather than merged.
            redirectCookieStore.addAll(cookies)
            return
        }

        // Group cookies by their domain
        val cookieMap = mutableMapOf<String, MutableList<Cookie>>()
        cookies.forEach { cookie ->
            val domain = if (cookie.domain.isNotEmpty()) cookie.domain else url.host
            // A cookie with an empty domain is filed under the host of the URL that set it.
            cookieMap.computeIfAbsent(domain) { mutableListOf() }.add(cookie)
        }

        // Update cookie storage for each domain
        cookieMap.forEach { (domain, newCookies) ->
            val existingCookies = cookieStore[domain] ?: mutableListOf()

            // Merge cookies, ensuring unique cookie names
            existingCookies.forEach { existingCookie ->
                if (newCookies.any { it.name == existingCookie.name }.not()) {
                    // Incoming cookies win on a name clash. A stored cookie is kept only when no
                    // new cookie shares its name.
                    newCookies.add(existingCookie)
                }
            }

            // Replace existing cookies for the domain, removing deleted cookies
            cookieStore[domain] = newCookies.filterNot { it.value == "deleted" }.toMutableList()
        }
    }

    companion object {
        // Singleton instance with volatile annotation for thread-safe access
        @Volatile
        private var instance: ApiCookieJar? = null

        /**
         * Provides a thread-safe singleton instance of ApiCookieJar.
         * Uses double-checked locking pattern for efficient initialization.
         *
         * @return Singleton instance of ApiCookieJar
         */
        fun getInstance(): ApiCookieJar {
            // The second null check inside the lock stops two threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: ApiCookieJar().also { instance = it }
            }
        }
    }
}
