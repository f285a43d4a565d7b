package app.usecase

import android.provider.Settings
import app.net.ApiHostResolver
import jp.alvono.recmusic.ui.viewmodel.WebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The in-app web pages job: the boot stores the allow-list (boot/info's web view domains and paths); the web screen
 * (WebViewModel.webViewUseCase) then opens the site's pages inside the app and sends any other address to the browser.
 */
@RunWith(RobolectricTestRunner::class)
class UrlPolicyTest {
    @Test
    fun theBootAllowListDecidesWhichPagesOpenInTheApp() {
        Backend().use { backend ->
            val settings = backend.component.userRepositoryProvider.get()
            settings.setAllowDomainList(emptyList())  // as before the first boot
            settings.setAllowWebViewPathList(emptyList())
            val web = backend.viewModel<WebViewModel>().webViewUseCase
            val faq = ApiHostResolver.buildWebUrl(backend.context, "/faq")
            assertFalse(web.isAllowedUrl(faq))

            Settings.Secure.putString(backend.context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")  // Robolectric has none
            val launch = backend.component.firstTimeSettingUseCaseProvider.get()
            runBlocking(Dispatchers.IO) { launch.bootInfo(0) }
            assertTrue(web.isAllowedUrl(faq))
            assertFalse(web.isAllowedUrl("https://elsewhere.example/faq"))
        }
    }
}
