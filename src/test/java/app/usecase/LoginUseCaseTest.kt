package app.usecase

import jp.alvono.recmusic.ui.viewmodel.WebViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The login job's membership check: the web login's cookies, stored by WebFragment's page-finished step
 * (LoginUseCase.updateAndCheckUserId, Backend.signIn), say whether the user is a member (SettingsScreensTest logs a
 * member in and out).
 */
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {
    /** A signed-in user without membership is no member: the member-only actions are refused (dialog 102). */
    @Test
    fun nonMemberIsRefused() {
        Backend().use { backend ->
            val login = backend.viewModel<WebViewModel>().loginUseCase
            backend.signIn("free@example.com", "free-pass")
            assertTrue(login.isLoggedIn())
            assertFalse(login.isMember())
            assertFalse(login.handleSessionState())
        }
    }
}
