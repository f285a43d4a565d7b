package app.usecase

import android.webkit.CookieManager
import app.result.Result
import jp.alvono.recmusic.ui.viewmodel.WebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The login / logout job: the web login ends at /login/success with the session cookies in the web view's cookie
 * store; WebFragment's page-finished step (LoginUseCase.updateAndCheckUserId) stores them, so the user is a member
 * and the API calls carry the session; logout forgets the session and the cookies.
 */
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {
    @Test
    fun webLoginMakesAMemberAndLogoutEndsTheSession() {
        Backend().use { backend ->
            val login = backend.viewModel<WebViewModel>().loginUseCase
            backend.server.setMember("member@example.com", true)
            webLogin(backend, "member@example.com", "member-pass")
            login.updateAndCheckUserId()
            assertTrue(login.isLoggedIn())
            assertTrue(login.isMember())
            val favoriteUseCase = backend.component.favoriteUseCaseProvider.get()
            val favorites = runBlocking(Dispatchers.IO) { favoriteUseCase.fetchMusicList() }
            assertTrue("$favorites", favorites is Result.Success)

            runBlocking { login.logout() }
            assertFalse(login.isLoggedIn())
            assertEquals("", login.userPreferences.getPlayingMusicKey())
            assertNull(CookieManager.getInstance().getCookie(backend.server.baseUrl()))
        }
    }

    /** A signed-in user without membership is no member: the member-only actions are refused (dialog 102). */
    @Test
    fun nonMemberIsRefused() {
        Backend().use { backend ->
            val login = backend.viewModel<WebViewModel>().loginUseCase
            webLogin(backend, "free@example.com", "free-pass")
            login.updateAndCheckUserId()
            assertTrue(login.isLoggedIn())
            assertFalse(login.isMember())
            assertFalse(login.handleSessionState())
        }
    }

    /** The web view's part of the web login: it posts the form and keeps the cookies the answer sets. */
    private fun webLogin(backend: Backend, loginId: String, password: String) {
        val form = FormBody.Builder().add("loginId", loginId).add("password", password).build()
        OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(backend.server.baseUrl() + "login").post(form).build()).execute().use { answer ->
                assertEquals("/login/success", answer.header("Location"))
                answer.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(backend.server.baseUrl(), it) }
            }
    }
}
