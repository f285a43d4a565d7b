/*
 * Takes a profile from an event once and opens the profile detail screen, but only for a logged-in
 * user who is not a shop user.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.LibraryViewModel
import jp.alvono.recmusic.model.Profile

// プロフィールを受け取り、条件を満たせばプロフィール詳細画面を開く。
class ProfileHandler(
    private val host: LibraryFragment,
    private val fragment: LibraryFragment,
    private val accountState: LibraryViewModel,
) : (Event<Any?>?) -> Unit {
    override fun invoke(event: Event<Any?>?) {
        // 制限中でなく、ログイン済みの場合のみ遷移する
        val profile: Profile = event?.contentIfNotHandled as Profile? ?: return
        // These checks run after the content is taken, so a blocked event is consumed and is never
        // retried.
        if (accountState.shopUseCase.isShopUser()) return
        if (!accountState.loginUseCase.isLoggedIn()) return
        UserProfileDetailFragment.Navigator.open(fragment, profile)
    }
}
