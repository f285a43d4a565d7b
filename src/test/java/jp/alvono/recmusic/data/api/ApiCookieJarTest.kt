/*
 * Works on the ApiCookieJar instance directly with OkHttp cookies. Each test saves cookies as if
 * they came from responses for the API URL, then checks what loadForRequest hands back for that
 * URL, for another host and for the login-success path. The jar is shared, so the @After clear
 * keeps one test's cookies from reaching the next.
 */
package jp.alvono.recmusic.data.api

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The session cookies the API host sets are sent back to it, and only to it. */
class ApiCookieJarTest {
    private val jar = ApiCookieJar.getInstance()
    private val api = "https://api.catalog.example/home".toHttpUrl()

    @After
    fun clear() = jar.clearCookies()

    /**
     * The default domain is catalog.example. A cookie built with domain() is not host-only, so it
     * also matches api.catalog.example.
     */
    private fun cookie(name: String, value: String, domain: String = "catalog.example") =
        Cookie.Builder().name(name).value(value).domain(domain).build()

    @Test
    fun sessionCookieGoesBackToItsDomainOnly() {
        jar.saveFromResponse(api, listOf(cookie("session", "s1")))
        assertEquals(listOf("s1"), jar.loadForRequest(api).map { it.value })
        assertTrue(jar.loadForRequest("https://other.test/".toHttpUrl()).isEmpty())
    }

    @Test
    fun newerCookieReplacesOldAndDeletedOneIsDropped() {
        jar.saveFromResponse(api, listOf(cookie("session", "s1"), cookie("shop", "x")))
        // The second batch sets session to s2 and sets shop to the value "deleted". The test
        // expects s2 to replace s1 and shop to be dropped entirely.
        jar.saveFromResponse(api, listOf(cookie("session", "s2"), cookie("shop", "deleted")))
        assertEquals(listOf("session=s2"), jar.loadForRequest(api).map { "${it.name}=${it.value}" })
    }

    @Test
    fun loginRedirectBatchIsKeptForTheLoginSuccessPathAlone() {
        jar.saveFromResponse(api, listOf(cookie("session", "s1")))
        // Saved in a batch of its own, after the session batch. The asserts below expect the two
        // batches to be served to different paths.
        jar.saveFromResponse(api, listOf(cookie("login_redirect_url", "/home")))
        val success = "https://catalog.example/login/success".toHttpUrl()
        assertEquals(listOf("login_redirect_url"), jar.loadForRequest(success).map { it.name })
        assertEquals(listOf("session"), jar.loadForRequest(api).map { it.name })
    }
}
